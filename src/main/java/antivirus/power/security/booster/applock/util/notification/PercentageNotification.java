/*
 * Shows a notification whose title embeds the stored Integer as a highlighted percentage. Icon,
 * texts, colors and backgrounds come from the cached NotificationConfig for type 900003. Tapping
 * broadcasts AppActionNotifier.batteryLowIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.SpanUtils;
import antivirus.power.security.booster.applock.util.notification.style.NotificationConfig;

public class PercentageNotification extends BaseNotificationContent<Integer> {

    @Override
    public void populateViews(RemoteViews remoteViews) {
        NotificationConfig spec = getSpec();
        int style = spec.getStyle();

        // For value 15, temp is "15%", which serves both as the format argument and as the
        // highlighted span. A null value would give "null%".
        String temp = value + "%";
        setTitleText(remoteViews, SpanUtils.highlightText(
                getContext().getString(spec.getTitleRes(), temp),
                temp,
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
        // Unlike PercentStatusNotification, only style 1 hides the corner, so style 2 keeps the
        // layout's corner. Calling this before the other setters is harmless because none of them
        // touch the corner view.
        if (style == 1) {
            hideCorner(remoteViews);
        }
        setTitleColor(remoteViews, ContextCompat.getColor(getContext(), spec.getTitleColorRes()));
        setIconResource(remoteViews, spec.getIconRes());
        setDescriptionText(remoteViews, getContext().getString(spec.getDescriptionRes()));
        setDescriptionColor(remoteViews, ContextCompat.getColor(getContext(), spec.getDescriptionColorRes()));
        setOpenText(remoteViews, getContext().getString(spec.getOpenTextRes()));
        setRootBackground(remoteViews, spec.getRootBackgroundRes());
        setOpenBackground(remoteViews, spec.getOpenBackgroundRes());
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.batteryLowIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        this.value = (Integer) data;
    }

    @Override
    public int getTypeId() {
        return 900003;
    }

    /**
     * Returning true makes NotificationSender apply maximum priority and the night-aware defaults.
     */
    @Override
    public boolean isHighPriority() {
        return true;
    }

}
