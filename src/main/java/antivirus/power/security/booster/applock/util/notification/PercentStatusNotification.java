/*
 * Shows a status notification whose title embeds an Integer value and the config's extra string,
 * both highlighted. The rest of its look comes from the cached NotificationConfig for type 900002.
 * Tapping broadcasts the intent from AppActionNotifier.cpuAppMoreIntent.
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

public class PercentStatusNotification extends BaseNotificationContent<Integer> {

    @Override
    public void populateViews(RemoteViews remoteViews) {
        NotificationConfig spec = getSpec();
        String temp = getContext().getString(spec.getExtraTextRes());
        // The title format takes two arguments, the number and then the extra string. Each one is
        // also passed as a span to enlarge and paint in the danger color. For value 75, the string
        // "75" is highlighted alongside the extra text.
        CharSequence ssb = SpanUtils.highlightTwoTexts(
                getContext().getString(spec.getTitleRes(), String.valueOf(value), temp),
                String.valueOf(value),
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                temp,
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setIconResource(remoteViews, spec.getIconRes());
        setTitleText(remoteViews, ssb);
        setTitleColor(remoteViews, ContextCompat.getColor(getContext(), spec.getTitleColorRes()));
        setDescriptionText(remoteViews, getContext().getString(spec.getDescriptionRes()));
        setDescriptionColor(remoteViews, ContextCompat.getColor(getContext(), spec.getDescriptionColorRes()));
        setOpenText(remoteViews, getContext().getString(spec.getOpenTextRes()));
        setOpenBackground(remoteViews, spec.getOpenBackgroundRes());
        setRootBackground(remoteViews, spec.getRootBackgroundRes());
        // Only styles 1 and 2 hide the corner. For other styles the corner keeps the layout's
        // visibility, since nothing here shows it.
        int style = spec.getStyle();
        if (style == 1 || style == 2) {
            hideCorner(remoteViews);
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.cpuAppMoreIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        // A non-Integer data object fails this cast with ClassCastException when withData runs.
        this.value = (Integer) data;
    }

    @Override
    public int getTypeId() {
        return 900002;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

}
