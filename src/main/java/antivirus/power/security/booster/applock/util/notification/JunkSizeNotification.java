/*
 * Shows a junk-size message whose one content line embeds the stored Long, formatted by
 * SizeFormatter. It has a browse-and-clean button, and tapping it broadcasts the junk-clean
 * intent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import com.fast.android.boostlibrary.util.SizeFormatter;

public class JunkSizeNotification extends BaseNotificationContent<Long> {

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.junkCleanIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.clean_notify_icon);
        // setContentText hides the title and description, so this line is the whole body. value
        // must be set through withData before the notification is built.
        setContentText(remoteViews, getContext().getString(R.string.clean_junks, SizeFormatter.format(value)));
        setOpenText(remoteViews, getContext().getString(R.string.scan_result_browse_clean));

    }

    @Override
    public void setData(Object data) {
        this.value = (Long) data;
    }

    @Override
    public int getTypeId() {
        return 900006;
    }

}
