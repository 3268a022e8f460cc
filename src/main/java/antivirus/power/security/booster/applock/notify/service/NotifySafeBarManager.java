/*
 * Builds and maintains the ongoing foreground notification for NotifyService's secondary mode. The
 * notification shows up to eight app icons from getSecondaryNotifications and the secondary count,
 * in the safe_message_bar layout. Its body tap, and the separately exposed single-content action,
 * both arrive as broadcasts at this object. Either one calls
 * NoticeService.refreshActiveNotifications and records analytics events. refresh follows the same
 * first-show-then-repost flow as NotifyBarManager, and the constructor likewise cancels existing
 * notifications and reports manager failures to crash reporting without rethrowing.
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
import antivirus.power.security.booster.applock.ui.safemessage.SafeMessageManagerActivity;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.notification.BaseNotification;

import com.quick.android.notifylibrary.service.NotifyService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 隐私保护管理类
 */

public class NotifySafeBarManager extends BaseNotification {

    private static final String TAG = NotifySafeBarManager.class.getName();

    private static final String ACTION_CONTENT = TAG + ".CONTENT";
    /**
     * A second action that this receiver also listens for; other code obtains it through
     * singleContentIntent.
     */
    private static final String ACTION_SINGLE_CONTENT = TAG + ".SINGLE_CONTENT";

    private final NotifyService service;
    private PackageManager packageManager;

    private final PendingIntent broadcastIntent;

    /**
     * Returns a fresh Intent carrying only the action, with no package set, unlike
     * broadcastIntent.
     */
    public static Intent singleContentIntent() {
        return new Intent(ACTION_SINGLE_CONTENT);
    }

    public NotifySafeBarManager(NotifyService service) throws RemoteException {
        super(service);
        this.service = service;
        this.packageManager = service.getPackageManager();
        String packageName = this.service.getPackageName();

        Intent intent = new Intent(service, SafeMessageManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent intentBroadcast = new Intent(ACTION_CONTENT).setPackage(packageName);
        // It shares request code 130 with NotifyBarManager, but the action differs, so the two
        // PendingIntents do not match and neither replaces the other.
        broadcastIntent = PendingIntent.getBroadcast(this.service, 130, intentBroadcast, PendingIntent.FLAG_CANCEL_CURRENT);

        // Same clean-up as NotifyBarManager: caught NullPointerException and SecurityException are
        // reported with the service and the ":notify" process state, and construction carries on.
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

    public void refresh() {
        // Ensures channel "456" before posting; the builder uses that same id string.
        createChannel();

        // The first successful call registers the receiver and starts the foreground; isShowing
        // then sends later calls through show().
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
            // Both actions go into a single filter, so one registration covers the body tap and
            // the single-content broadcast.
            intentFilter.addAction(ACTION_SINGLE_CONTENT);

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

        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.safe_message_bar);

        // All eight slots are cleared before filling, so a shrinking list hides slots it no longer
        // uses; with five packages, slots 5–7 end up hidden.
        for (int i = 0; i < 8; i++) {
            setIconAt(views, i, "");
        }

        // Entries beyond the eighth reach setIconAt's default branch and are dropped, while the
        // count below still includes them.
        List<String> notifications = service.getSecondaryNotifications();
        for (int i = 0; i < notifications.size(); i++) {
            setIconAt(views, i, notifications.get(i));
        }

        // Unlike the primary bar, this layout gets no edit-button PendingIntent.
        views.setTextViewText(R.id.safe_message_bar_num_tv, String.valueOf(service.getSecondaryCount()));

        builder.setSmallIcon(R.mipmap.notify_statusbar_icon)
                .setContent(views)
                .setContentIntent(broadcastIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .setShowWhen(false);

        return builder.build();
    }

    /**
     * Maps positions 0–7 to the eight safe_message_bar icon views; any other index is ignored.
     */
    private void setIconAt(RemoteViews views, int index, String packageName) {
        switch (index) {
            case 0:
                bindIcon(views, R.id.safe_message_bar_icon_one_img, packageName);
                break;
            case 1:
                bindIcon(views, R.id.safe_message_bar_icon_two_img, packageName);
                break;
            case 2:
                bindIcon(views, R.id.safe_message_bar_icon_three_img, packageName);
                break;
            case 3:
                bindIcon(views, R.id.safe_message_bar_icon_four_img, packageName);
                break;
            case 4:
                bindIcon(views, R.id.safe_message_bar_icon_five_img, packageName);
                break;
            case 5:
                bindIcon(views, R.id.safe_message_bar_icon_six_img, packageName);
                break;
            case 6:
                bindIcon(views, R.id.safe_message_bar_icon_seven_img, packageName);
                break;
            case 7:
                bindIcon(views, R.id.safe_message_bar_icon_eight_img, packageName);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty package name hides the slot and clears its image. Otherwise the app icon is
     * converted to a Bitmap so RemoteViews can carry it into the notification.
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
        String action = intent.getAction();
        // Both branches cast the service to NoticeService, so this manager must only be
        // constructed with a NoticeService or the cast throws ClassCastException.
        if (ACTION_CONTENT.equals(action)) {
            ((NoticeService) service).refreshActiveNotifications();

            // A body tap records an event with two trackers, the second under its own event name.
            AnalyticsTracker.umeng().trackEvent("message_security_notify_click");
            AnalyticsTracker.appsFlyer().trackEvent("\u901a\u77e5\u680f\u70b9\u51fb\u4fe1\u606f\u5b89\u5168");
        } else if (ACTION_SINGLE_CONTENT.equals(action)) {
            ((NoticeService) service).refreshActiveNotifications();

            // A single-content broadcast records its event with one tracker only.
            AnalyticsTracker.umeng().trackEvent("message_security_timely_notify_click");
        }
    }

    @Override
    public int getNotificationId() {
        // The fixed id 456 serves as the startForeground id and the channel id, and is kept apart
        // from the primary bar's 455.
        return 456;
    }
}
