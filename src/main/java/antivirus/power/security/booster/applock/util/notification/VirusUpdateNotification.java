/*
 * Shows a fixed notification built only from resources: the notify_virus_update icon, title,
 * content and main_scan button text, with no data value involved. A tap sends the broadcast from
 * AppActionNotifier.virusUpdateScanIntent. That PendingIntent is created under notificationId with
 * FLAG_CANCEL_CURRENT, so a repeat replaces the earlier one.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;

public class VirusUpdateNotification extends BaseNotificationContent {

    @Override
    public int getTypeId() {
        return 600002;
    }

    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.notify_virus_update);
        setTitleText(remoteViews,getContext().getString(R.string.notify_virus_update_title));
        setDescriptionText(remoteViews,getContext().getString(R.string.notify_virus_update_content));

        setOpenText(remoteViews,getContext().getString(R.string.main_scan));
    }


    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(),notificationId, AppActionNotifier.virusUpdateScanIntent(),PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }
}
