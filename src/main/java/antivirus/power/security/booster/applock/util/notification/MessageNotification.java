/*
 * Shows fixed text from string resources, a title and a description, with no open button. It
 * carries no data, so the inherited no-op setData applies.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;

public class MessageNotification extends BaseNotificationContent {

    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.notify_remind_message);
        setTitleText(remoteViews, getContext().getString(R.string.notify_to_much_messages));
        setDescriptionText(remoteViews, getContext().getString(R.string.notify_suggest_open_manager));
        hideOpenText(remoteViews);
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.messageManagerClickIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * isHighPriority stays false here, so NotificationSender skips the inherited priority and
     * night-aware defaults for this type.
     */
    @Override
    public int getTypeId() {
        return 100001;
    }


}
