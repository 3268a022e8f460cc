/*
 * Fills the memory notification from the list of running apps: a title with the app count
 * highlighted, styling from the NotificationConfig spec, an open button and up to eight app icons.
 * It uses its own layout and asks for high priority, and a click sends
 * AppActionNotifier.batteryIssuesIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.SpanUtils;
import antivirus.power.security.booster.applock.util.notification.style.NotificationConfig;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public class MemoryNotification extends BaseNotificationContent<List<RunningAppInfo>> {

    @Override
    public void populateViews(RemoteViews views) {
        NotificationConfig config = getSpec();
        Context context = getContext();
        // The count string is both the format argument and the text to highlight, in the big text
        // size and the danger color; with 5 apps the "5" inside the title is styled. A null list
        // throws NullPointerException here.
        CharSequence highlightedText = SpanUtils.highlightText(context.getString(config.getTitleRes(),
                String.valueOf(value.size())), String.valueOf(value.size()),
                getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(getContext(), R.color.common_danger_color), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        setIconResource(views, config.getIconRes());
        setTitleText(views, highlightedText);
        setTitleColor(views, ContextCompat.getColor(getContext(), config.getTitleColorRes()));
        setRootBackground(views, config.getRootBackgroundRes());
        showDescriptionLayout(views);
        setOpenText(views, getContext().getString(config.getOpenTextRes()));
        setOpenBackground(views, config.getOpenBackgroundRes());
        // All eight slots are reset first, so slots past the end of the list end up empty; an
        // empty list leaves all eight blank.
        for (int k = 0; k < 8; k++) {
            NotificationHelper.updateIconSlot(views, k, "");
        }
        for (int i = 0; i < value.size(); i++) {
            // With 12 apps only indices 0 to 7 are drawn, while the title still counts 12.
            if (i > 7) {
                // 只展示8个
                break;
            }
            NotificationHelper.updateIconSlot(views, i, value.get(i).getPackageName());
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId, AppActionNotifier.batteryIssuesIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override public void setData(Object data) {
        this.value = (List<RunningAppInfo>) data;
    }

    @Override public int getTypeId() {
        return 900004;
    }

    @Override public int getLayoutId() {
        return R.layout.common_notify_memory_layout;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }
}
