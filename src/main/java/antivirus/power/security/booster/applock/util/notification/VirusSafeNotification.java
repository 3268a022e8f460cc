/*
 * Follows the same flow as VirusDangerNotification, but with the virus_safe corner, the safe title
 * and description strings, and main_open as button text. The String value from setData feeds the
 * icon, the label formatted into the title, and AppActionNotifier.virusSafeScanIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;

public class VirusSafeNotification extends BaseNotificationContent<String> {
    @Override
    public int getTypeId() {
        return 600001;
    }


    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconBitmap(remoteViews, BitmapHelper.drawableToBitmap(PackageHelper.getAppIcon(value)));
        setCornerBackground(remoteViews,R.mipmap.virus_safe);
        setTitleText(remoteViews,getContext().getString(R.string.virus_notify_safe_title,PackageHelper.getAppLabel(value)));
        setDescriptionText(remoteViews,getContext().getString(R.string.virus_notify_safe_des));
        setOpenText(remoteViews,getContext().getString(R.string.main_open));
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(),notificationId, AppActionNotifier.virusSafeScanIntent(value),PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object entity) {
        // Must run before populateViews and getContentIntent, which both read value. A non-String
        // entity throws ClassCastException.
        value = (String) entity;
    }
}
