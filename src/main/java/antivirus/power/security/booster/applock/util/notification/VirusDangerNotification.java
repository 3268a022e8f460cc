/*
 * Renders a warning notification for one app, with a virus_danger corner badge. The String from
 * setData supplies the icon, and its label fills the title's format argument. The same value is
 * passed into AppActionNotifier.virusDangerScanIntent, so the broadcast sent on tap is built for
 * the app the notification shows.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;

public class VirusDangerNotification extends BaseNotificationContent<String> {

    @Override
    public int getTypeId() {
        return 500001;
    }


    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconBitmap(remoteViews, BitmapHelper.drawableToBitmap(PackageHelper.getAppIcon(value)));
        setCornerBackground(remoteViews,R.mipmap.virus_danger);
        setTitleText(remoteViews,getContext().getString(R.string.virus_notify_danger_title, PackageHelper.getAppLabel(value)));
        setDescriptionText(remoteViews,getContext().getString(R.string.virus_notify_danger_des));
        setOpenText(remoteViews,getContext().getString(R.string.main_scan));
    }

    @Override
    public PendingIntent getContentIntent() {
        // With the request code tied to notificationId and FLAG_CANCEL_CURRENT, a repeat
        // notification replaces the earlier PendingIntent with one built for the current value.
        return PendingIntent.getBroadcast(getContext(),notificationId, AppActionNotifier.virusDangerScanIntent(value),PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object entity) {
        value = (String) entity;
    }

}
