/*
 * Shows a notification whose title embeds the stored Integer with a percent sign, e.g. 80 gives
 * "80%", without highlighting. Everything else comes from the cached NotificationConfig for type
 * 400001, and tapping broadcasts memoryOverEightyClickIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.notification.style.NotificationConfig;

public class ProgressNotification extends BaseNotificationContent<Integer> {

    @Override
    public void populateViews(RemoteViews remoteViews) {
        NotificationConfig spec = getSpec();
        // The order among these setters does not matter, since each writes a different view or
        // property.
        setRootBackground(remoteViews, spec.getRootBackgroundRes());
        setOpenBackground(remoteViews, spec.getOpenBackgroundRes());
        setIconResource(remoteViews, spec.getIconRes());
        setTitleText(remoteViews, getContext().getString(spec.getTitleRes(),value+"%"));
        setTitleColor(remoteViews, ContextCompat.getColor(getContext(), spec.getTitleColorRes()));
        setDescriptionColor(remoteViews, ContextCompat.getColor(getContext(), spec.getDescriptionColorRes()));
        setDescriptionText(remoteViews, getContext().getString(spec.getDescriptionRes()));
        setOpenText(remoteViews, getContext().getString(spec.getOpenTextRes()));
        // The corner is hidden for every style, since no style check is made here.
        hideCorner(remoteViews);
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.memoryOverEightyClickIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        this.value = (Integer) data;
    }

    @Override
    public int getTypeId() {
        return 400001;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

}
