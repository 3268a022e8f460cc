/*
 * Shows a scan-result notification built from fixed resources rather than a NotificationConfig. It
 * has a title chosen by the stored Integer count, a rescan suggestion and a scan button, and the
 * corner is hidden.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;

public class RiskyStatusNotification extends BaseNotificationContent<Integer> {

    @Override
    public void populateViews(RemoteViews remoteViews) {
        setIconResource(remoteViews, R.mipmap.scan_notify_icon);
        // Any count other than 1, including 0, uses the format with the number; e.g. 3 fills in
        // "3". Exactly 1 uses the separate string without a number. A null value fails on unboxing
        // here.
        if (value != 1) {
            setTitleText(remoteViews, getContext().getString(R.string.main_status_risky_info_problem, String.valueOf(value)));
        } else {
            setTitleText(remoteViews, getContext().getString(R.string.main_status_risky_today_info_problem));
        }
        setDescriptionText(remoteViews, getContext().getString(R.string.main_status_risky_suggest_rescan));
        setOpenText(remoteViews, getContext().getString(R.string.main_scan));
        hideCorner(remoteViews);
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.openScanClickIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        this.value = (Integer) data;
    }

    @Override
    public int getTypeId() {
        return 300001;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

}
