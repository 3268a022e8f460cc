/*
 * Builds a notification about a single app, identified by the String passed to setData.
 * PackageHelper turns that value into the icon bitmap and the label, and the description is a
 * fixed string. The button slot shows the current time instead of an action label. It uses its own
 * layout, and a tap sends the broadcast from NotifySafeBarManager.singleContentIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.notify.service.NotifySafeBarManager;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;

public class SafeBarNotification extends BaseNotificationContent<String> {

    @Override
    public int getTypeId() {
        return 900007;
    }


    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconBitmap(remoteViews, BitmapHelper.drawableToBitmap(PackageHelper.getAppIcon(value)));
        setTitleText(remoteViews,PackageHelper.getAppLabel(value));
        setDescriptionText(remoteViews,getContext().getString(R.string.safe_message_new));
        // formatTime receives the moment populateViews runs, so the time shown is when the views
        // were built, not when the event happened.
        setOpenText(remoteViews,NotificationHelper.formatTime(System.currentTimeMillis()));
    }

    @Override
    public void setData(Object entity) {
        value = (String) entity;
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(),notificationId,NotifySafeBarManager.singleContentIntent(),PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_notify_remind_time_layout;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }
}
