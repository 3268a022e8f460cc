/*
 * Builds a notification about a list of running apps, choosing layout and content by the style
 * number of the NotificationConfig that getSpec caches. NotificationSender calls getLayoutId
 * before populateViews, so both methods read the same cached style. Styles 0 and 3 pair the memory
 * layout with an app icon strip. Styles 1 and 2 use the remind layout with the app count in the
 * title. The list arrives through setData.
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
import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public class AppListNotification extends BaseNotificationContent<List<RunningAppInfo>> {

    @Override
    public int getLayoutId() {
        NotificationConfig spec = getSpec();
        int style = spec.getStyle();
        // Style 0 or 3 selects the layout holding the icon slots; any other value, including ones
        // outside 0 to 3, gets the remind layout.
        if (style == 0 || style == 3) {
            return R.layout.common_notify_memory_layout;
        } else {
            return R.layout.common_notify_remind_layout;
        }
    }

    @Override
    public void populateViews(RemoteViews remoteViews) {
        NotificationConfig spec = getSpec();
        int style = spec.getStyle();

        setIconResource(remoteViews, spec.getIconRes());
        if (style == 0 || style == 3) {
            String temp = getContext().getString(spec.getExtraTextRes());
            setTitleText(remoteViews, SpanUtils.highlightText(
                    getContext().getString(spec.getTitleRes(), temp),
                    temp,
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setTitleColor(remoteViews, ContextCompat.getColor(getContext(), spec.getTitleColorRes()));
            showDescriptionLayout(remoteViews);
            // Clearing all eight slots with an empty package name hides every image and the
            // ellipsis, so slots beyond a short list end up GONE.
            for (int i = 0; i < 8; i++) {
                NotificationHelper.updateIconSlot(remoteViews, i, "");
            }
            // Stops at eight entries: updateIconSlot draws icons for slots 0 to 5, shows "..." in
            // slot 6 and ignores slot 7. With ten apps, six icons and the ellipsis appear; with
            // three, slots 0 to 2 get icons and 3 to 6 stay hidden.
            for (int i = 0; i < value.size() && i <= 7; i++) {
                RunningAppInfo appInfo = value.get(i);
                NotificationHelper.updateIconSlot(remoteViews, i, appInfo.getPackageName());
            }
            setOpenBackground(remoteViews, spec.getOpenBackgroundRes());
            setOpenText(remoteViews, getContext().getString(spec.getOpenTextRes()));
            setRootBackground(remoteViews, spec.getRootBackgroundRes());
        } else if (style == 1 || style == 2) {
            // The list size, e.g. "5", is both the title argument and the highlighted span, and no
            // icon slots are filled. A style outside 0 to 3 matches neither branch, so only the
            // icon is set.
            setTitleText(remoteViews, SpanUtils.highlightText(
                    getContext().getString(spec.getTitleRes(), value.size() + ""),
                    value.size() + "",
                    getContext().getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                    ContextCompat.getColor(getContext(), R.color.common_danger_color),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE));
            setTitleColor(remoteViews, ContextCompat.getColor(getContext(), spec.getTitleColorRes()));
            setDescriptionColor(remoteViews, ContextCompat.getColor(getContext(), spec.getDescriptionColorRes()));
            setRootBackground(remoteViews, spec.getRootBackgroundRes());
            setOpenBackground(remoteViews, spec.getOpenBackgroundRes());
            setOpenText(remoteViews, getContext().getString(spec.getOpenTextRes()));
            setDescriptionText(remoteViews, getContext().getString(spec.getDescriptionRes()));
            hideCorner(remoteViews);
        }
    }

    @Override
    public PendingIntent getContentIntent() {
        return PendingIntent.getBroadcast(getContext(), notificationId,
                AppActionNotifier.runningAppMemoryClickIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void setData(Object data) {
        // Needs a List; its elements are read as RunningAppInfo when the views are filled.
        this.value = (List<RunningAppInfo>) data;
    }

    @Override
    public int getTypeId() {
        return 400002;
    }

    @Override
    public boolean isHighPriority() {
        return true;
    }

}
