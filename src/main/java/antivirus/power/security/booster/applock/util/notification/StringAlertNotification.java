/*
 * Shows a notification that embeds a String in its title or its description, depending on the
 * cached NotificationConfig style for type 900001. Icon, colors, open button and background always
 * come from the config. Tapping broadcasts AppActionNotifier.cpuCoolerIntent.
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

public class StringAlertNotification extends BaseNotificationContent<String> {

    @Override
    public void populateViews(RemoteViews remoteViews) {
        NotificationConfig spec = getSpec();
        setIconResource(remoteViews, spec.getIconRes());
        setOpenText(remoteViews, getContext().getString(spec.getOpenTextRes()));
        setOpenBackground(remoteViews, spec.getOpenBackgroundRes());
        setTitleColor(remoteViews, ContextCompat.getColor(getContext(), spec.getTitleColorRes()));
        setDescriptionColor(remoteViews, ContextCompat.getColor(getContext(), spec.getDescriptionColorRes()));

        setRootBackground(remoteViews, spec.getRootBackgroundRes());
        // Styles other than 0 and 1 set no title or description, which leaves both as the layout
        // defines them.
        int style = spec.getStyle();
        // Style 0 puts the string in the title, enlarged in the big size and danger color, with a
        // plain description.
        if (style == 0) {
            setTitleText(remoteViews, SpanUtils.highlightText(
                    getContext().getString(spec.getTitleRes(), value),
                    String.valueOf(value),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setDescriptionText(remoteViews, getContext().getString(spec.getDescriptionRes()));
        } else if (style == 1) {
            // Style 1 moves the highlighted string into the description, in the small size. It
            // still formats the title with the string, unhighlighted, and hides the corner.
            setDescriptionText(remoteViews, SpanUtils.highlightText(
                    getContext().getString(spec.getDescriptionRes(), value),
                    String.valueOf(value),
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_small_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setTitleText(remoteViews, getContext().getString(spec.getTitleRes(), value));
            hideCorner(remoteViews);
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.cpuCoolerIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        // A non-String data object fails this cast with ClassCastException.
        this.value = (String) data;
    }

    @Override
    public int getTypeId() {
        return 900001;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

}
