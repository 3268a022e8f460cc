/*
 * Content for the app-lock reminder notification. populateViews shows an app icon and the reminder
 * text and hides the open button; the icon comes from the package name set through setData, or,
 * when that is null or empty, from the first installed package in PackageHelper's messaging list.
 * A click sends the broadcast from AppActionNotifier.openAppLockClickIntent.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;

public class AppLockNotification extends BaseNotificationContent<String> {

    @Override
    public void populateViews(RemoteViews views) {
        Drawable iconDrawable = null;

        if (TextUtils.isEmpty(value)) {
            // 取第一个已安装应用的图标
            for (String clazz : PackageHelper.getMessagingAppPackages()) {
                if (PackageHelper.isPackageInstalled(clazz)) {
                    iconDrawable = PackageHelper.getAppIcon(clazz);
                    break;
                }
            }
        } else {
            iconDrawable = PackageHelper.getAppIcon(value);
        }
        Bitmap iconBitmap = BitmapHelper.drawableToBitmap(iconDrawable);
        // When no bitmap comes back, the bundled default icon is used.
        if (iconBitmap != null) {
            setIconBitmap(views, iconBitmap);
        } else {
            setIconResource(views, R.mipmap.applock_default_show_notify);
        }
        setContentText(views, getContext().getString(R.string.applock_notify_remind_message));
        hideOpenText(views);
    }

    @Override
    public PendingIntent getContentIntent() {
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same notificationId
        // request code, so only the newest one fires.
        return PendingIntent.getBroadcast(getContext(), notificationId, AppActionNotifier.openAppLockClickIntent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override public void setData(Object data) {
        // Anything other than a String or null throws ClassCastException.
        this.value = (String) data;
    }

    @Override public int getTypeId() {
        return 200001;
    }
}
