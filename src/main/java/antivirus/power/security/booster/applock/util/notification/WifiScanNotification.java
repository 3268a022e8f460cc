/*
 * Announces an automatic WiFi scan for a network name given as a String through setData. The value
 * is appended to the title, and a tap sends AppActionNotifier.wifiAutoSendIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;

public class WifiScanNotification extends BaseNotificationContent<String> {

    @Override
    public int getTypeId() {
        return 800001;
    }


    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.wifi_auto_scan_wifi_notice_icon);
        // Concatenation yields "<title>: <value>", for example "<title>: Office". A null value
        // would print as "null".
        setTitleText(remoteViews,getContext().getString(R.string.wifi_auto_scan_notice_title)+": " + value);
        setDescriptionText(remoteViews,getContext().getString(R.string.wifi_auto_scan_notice_advice));
        setOpenText(remoteViews,getContext().getString(R.string.wifi_scan));
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(),notificationId, AppActionNotifier.wifiAutoSendIntent(),PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

    @Override
    public void setData(Object entity) {
        // Must run before populateViews, which reads value.
        value = (String) entity;
    }

}
