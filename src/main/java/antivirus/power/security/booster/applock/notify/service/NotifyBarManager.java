/*
 * Builds and maintains the ongoing foreground notification for NotifyService's primary mode. The
 * notification uses a custom layout with up to eight app icons from getPrimaryNotifications, the
 * primary count, and an edit button that opens NoticeSettingActivity. Tapping the body sends a
 * broadcast that this object receives, and it then opens NoticeManagerActivity. The first
 * updateNotification registers the receiver and promotes the service to the foreground, and later
 * calls repost through show() from BaseNotification. The constructor prepares both PendingIntents
 * and cancels existing notifications.
 */
package antivirus.power.security.booster.applock.notify.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.notify.manager.NoticeManagerActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.notification.BaseNotification;

import com.quick.android.notifylibrary.service.NotifyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 应用通知栏管理类
 */

public class NotifyBarManager extends BaseNotification {

    private static final String TAG = NotifyBarManager.class.getName();

    /**
     * Derived from the class name, so it differs from NotifySafeBarManager's action and each
     * receiver only handles its own taps.
     */
    private static final String ACTION_CONTENT = TAG + ".CONTENT";

    private final NotifyService service;
    private PackageManager packageManager;

    private final PendingIntent broadcastIntent;
    private final PendingIntent settingsIntent;

    public NotifyBarManager(NotifyService service) throws RemoteException {
        super(service);
        this.service = service;
        this.packageManager = service.getPackageManager();
        String packageName = this.service.getPackageName();

        Intent intent = new Intent(service, NoticeSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 130 with FLAG_CANCEL_CURRENT means an earlier matching PendingIntent is
        // cancelled and replaced each time a manager is constructed.
        settingsIntent = PendingIntent.getActivity(this.service, 130, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // setPackage limits delivery to this app, and the action matches the filter registered in
        // showForeground.
        Intent intentBroadcast = new Intent(ACTION_CONTENT).setPackage(packageName);
        broadcastIntent = PendingIntent.getBroadcast(this.service, 130, intentBroadcast, PendingIntent.FLAG_CANCEL_CURRENT);

        // Clears notifications left over from before. NullPointerException and SecurityException
        // from either manager are reported to crash reporting together with the service and
        // whether the ":notify" process is running, and are not rethrown, so construction still
        // completes.
        try {
            notificationManagerCompat.cancelAll();
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (NullPointerException e) {
            CrashReport.postCatchedException(new NullPointerException(
                    "mService is =" + service + "isProessRunning =" + PackageHelper.isProcessRunning(FreeSecurityApplication.getAppContext(), "antivirus.power.security.booster.applock:notify")));
        } catch (SecurityException e) {
            CrashReport.postCatchedException(new SecurityException(
                    "mService is =" + service + "isProessRunning =" + PackageHelper.isProcessRunning(FreeSecurityApplication.getAppContext(), "antivirus.power.security.booster.applock:notify")));
        }
    }

    public void updateNotification() {
        // The channel is ensured before every post; its id is the notification id as a string,
        // "455", the same one the builder uses.
        createChannel();

        // isShowing only becomes true inside showForeground, so the receiver is registered once;
        // if building returns null, the flag stays false and the next call tries again.
        if (!isShowing) {
            showForeground();
        } else {
            show();
        }
    }

    private void showForeground() {
        Notification notification = buildNotification();
        if (notification != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_CONTENT);

            service.registerReceiver(this, intentFilter);
            service.startForeground(getNotificationId(), notification);

            isShowing = true;
        }
    }

    @Override
    public Service getService() {
        return service;
    }

    @Override
    public Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service,
                String.valueOf(getNotificationId()));

        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.notify_message_bar);

        // All eight slots are hidden first so icons from a longer earlier list do not linger. With
        // three packages, slots 0–2 show and 3–7 stay gone, and packages past index 7 reach the
        // default branch and are ignored.
        for (int i = 0; i < 8; i++) {
            setIconAt(views, i, "");
        }

        List<String> notifications = service.getPrimaryNotifications();
        for (int i = 0; i < notifications.size(); i++) {
            setIconAt(views, i, notifications.get(i));
        }

        // The count comes from getPrimaryCount and not from the icons shown, so it can exceed
        // eight.
        views.setTextViewText(R.id.notify_message_bar_num_tv, String.valueOf(service.getPrimaryCount()));
        views.setOnClickPendingIntent(R.id.notify_message_bar_edit_img, settingsIntent);

        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContent(views)
                .setContentIntent(broadcastIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .setShowWhen(false);

        return builder.build();
    }

    /**
     * Maps positions 0–7 to the layout's eight fixed icon views; any other index does nothing.
     */
    private void setIconAt(RemoteViews views, int index, String packageName) {
        switch (index) {
            case 0:
                bindIcon(views, R.id.notify_message_bar_icon_one_img, packageName);
                break;
            case 1:
                bindIcon(views, R.id.notify_message_bar_icon_two_img, packageName);
                break;
            case 2:
                bindIcon(views, R.id.notify_message_bar_icon_three_img, packageName);
                break;
            case 3:
                bindIcon(views, R.id.notify_message_bar_icon_four_img, packageName);
                break;
            case 4:
                bindIcon(views, R.id.notify_message_bar_icon_five_img, packageName);
                break;
            case 5:
                bindIcon(views, R.id.notify_message_bar_icon_six_img, packageName);
                break;
            case 6:
                bindIcon(views, R.id.notify_message_bar_icon_seven_img, packageName);
                break;
            case 7:
                bindIcon(views, R.id.notify_message_bar_icon_eight_img, packageName);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty package name hides the slot and clears its bitmap. Otherwise the app icon is
     * turned into a Bitmap, because RemoteViews carries bitmaps rather than Drawables.
     */
    private void bindIcon(RemoteViews views, int viewId, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            views.setViewVisibility(viewId, View.VISIBLE);
            views.setImageViewBitmap(viewId, BitmapHelper.drawableToBitmap(PackageHelper.getAppIcon(packageName)));
        } else {
            views.setViewVisibility(viewId, View.GONE);
            views.setImageViewBitmap(viewId, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only actions in the filter from showForeground arrive here; the context passed in is the
        // one used to start the manager activity.
        String action = intent.getAction();
        if (ACTION_CONTENT.equals(action)) {
            NoticeManagerActivity.start(context);
        }
    }

    @Override
    public int getNotificationId() {
        // The fixed id 455 serves as the startForeground id and the channel id, and differs from
        // the secure bar's 456, so the two notifications are posted under separate ids.
        return 455;
    }
}
