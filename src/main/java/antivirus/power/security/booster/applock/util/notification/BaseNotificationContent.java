/*
 * Supplies shared defaults and view helpers for the notification content classes: a fixed small
 * icon, auto-cancel, no timestamp, not ongoing, maximum priority, and no sound when
 * DateTimeUtils.isNightTime is true. Subclasses keep their data in value and read their style
 * config through getSpec. NotificationSender sets notificationId before it asks for views and the
 * content intent. The helpers write into a RemoteViews built from getLayoutId's layout, and most
 * of them skip the write when given -1 or empty text, so the layout's own setup stays.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DateTimeUtils;
import antivirus.power.security.booster.applock.util.notification.style.NotificationConfig;
import antivirus.power.security.booster.applock.util.notification.style.NotifyController;

public abstract class BaseNotificationContent<T> implements NotificationContent {
    /**
     * Subclasses use it as the request code of their content PendingIntent; it stays 0 until
     * NotificationSender calls setNotificationId.
     */
    int notificationId;
    /**
     * Filled by setData in subclasses that override it; the base setData leaves it null.
     */
    T value;
    /**
     * Filled lazily by getSpec and then reused for the life of this object.
     */
    NotificationConfig spec;

    @Override
    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public int getPriority() {
        return Notification.PRIORITY_MAX;
    }

    @Override
    public int getDefaults() {
        // At night sound is left out, leaving only the lights and vibrate defaults.
        // NotificationSender applies this value, and getPriority, only when isHighPriority is
        // true.
        if (DateTimeUtils.isNightTime()) {
            return Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
        }
        // Sound, vibration and lights.
        return Notification.DEFAULT_ALL;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean shouldShowWhen() {
        return false;
    }

    @Override
    public boolean isAutoCancel() {
        return true;
    }

    @Override
    public boolean isHighPriority() {
        return false;
    }

    @Override
    public PendingIntent getDeleteIntent() {
        return null;
    }

    @Override
    public int getSmallIcon() {
        return R.mipmap.notify_statusbar_icon;
    }

    @Override
    public Context getContext() {
        return FreeSecurityApplication.getAppContext();
    }

    public NotificationConfig getSpec() {
        // The first call asks NotifyController for the config of getTypeId and caches it. Later
        // calls return the cached object, so getLayoutId and populateViews see one style.
        if (spec == null) {
            spec = new NotifyController().getStyle(getTypeId());
        }
        return spec;
    }

    protected void showTitle(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_title_txt, View.VISIBLE);
    }

    protected void hideTitle(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_title_txt, View.GONE);
    }

    protected void showDescription(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_description_txt, View.VISIBLE);
    }

    protected void hideDescription(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_description_txt, View.GONE);
    }

    protected void showContent(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_content_txt, View.VISIBLE);
    }

    protected void showDescriptionLayout(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_description_layout, View.VISIBLE);
    }

    protected void showOpenText(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_open_txt, View.VISIBLE);
    }

    protected void hideOpenText(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_open_txt, View.GONE);
    }

    protected void showCorner(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_corner_img, View.VISIBLE);
    }

    protected void hideCorner(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.common_notify_corner_img, View.GONE);
    }

    protected void setIconResource(RemoteViews remoteViews, int iconRes) {
        // -1 means no resource, and the layout's own background stays. RemoteViews invokes
        // setBackgroundResource on the view by name.
        if (iconRes != -1) {
            remoteViews.setInt(R.id.common_notify_img, "setBackgroundResource", iconRes);
        }
    }

    protected void setIconBitmap(RemoteViews remoteViews, Bitmap bitmap) {
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.common_notify_img, bitmap);
        }
    }

    protected void setTitleText(RemoteViews remoteViews, CharSequence text) {
        // Empty or null text leaves the title untouched, with the visibility that the layout or an
        // earlier call gave it.
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(R.id.common_notify_title_txt, text);
            showTitle(remoteViews);
        }
    }

    protected void setDescriptionText(RemoteViews remoteViews, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(R.id.common_notify_description_txt, text);
            showDescription(remoteViews);
        }
    }

    protected void setContentText(RemoteViews remoteViews, CharSequence text) {
        // Content text replaces the title and description lines; a later setTitleText or
        // setDescriptionText call would make them visible again.
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(R.id.common_notify_content_txt, text);
            showContent(remoteViews);
            hideTitle(remoteViews);
            hideDescription(remoteViews);
        }
    }

    protected void setOpenText(RemoteViews remoteViews, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(R.id.common_notify_open_txt, text);
            showOpenText(remoteViews);
        }
    }

    protected void setRootBackground(RemoteViews remoteViews, int rootBackground) {
        if (rootBackground != -1) {
            remoteViews.setInt(R.id.common_notify_root, "setBackgroundResource", rootBackground);
        }
    }

    protected void setOpenBackground(RemoteViews remoteViews, int openBackground) {
        if (openBackground != -1) {
            remoteViews.setInt(R.id.common_notify_open_txt, "setBackgroundResource", openBackground);
        }
    }

    protected void setTitleColor(RemoteViews remoteViews, int titleColor) {
        // No -1 check here, because the argument is a resolved color int, not a resource id.
        remoteViews.setTextColor(R.id.common_notify_title_txt, titleColor);
    }

    protected void setDescriptionColor(RemoteViews remoteViews, int descriptionColor) {
        remoteViews.setTextColor(R.id.common_notify_description_txt, descriptionColor);
    }

    protected void setCornerBackground(RemoteViews remoteViews, int cornerBackground) {
        // Unlike the other background setters, this one also makes the corner visible.
        if (cornerBackground != -1) {
            remoteViews.setInt(R.id.common_notify_corner_img, "setBackgroundResource", cornerBackground);
            showCorner(remoteViews);
        }
    }

    /**
     * A no-op for subclasses without data, so value stays null.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public int getLayoutId() {
        // This is the default layout for subclasses that don't override getLayoutId;
        // AppListNotification picks its layout by style.
        return R.layout.common_notify_remind_layout;
    }

}
