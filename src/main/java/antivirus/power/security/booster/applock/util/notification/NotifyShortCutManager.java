/*
 * Builds and refreshes an ongoing shortcut notification showing memory use, CPU temperature and
 * battery state, and receives the clicks on its buttons. showNotification registers the single
 * instance as a receiver for six custom actions, builds RemoteViews whose buttons fire those
 * actions as broadcasts, and posts the notification under one fixed id. onReceive then collapses
 * the status bar, logs analytics and starts the matching screen. unregisterReceivers undoes the
 * registration and removes the notification. Callers use getInstance, which also fetches the
 * notification managers, and the receiversRegistered flag keeps repeated refreshes from
 * registering twice.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.device.model.DeviceItemStats;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiSpeedActivity;
import antivirus.power.security.booster.applock.util.StatusBarUtils;
import antivirus.power.security.booster.applock.util.TemperatureUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 通知栏快捷方式.
 */
public class NotifyShortCutManager extends BroadcastReceiver {

    /**
     * Holds the one object that is both the registered receiver and the notification builder.
     */
    private static NotifyShortCutManager instance;
    /**
     * The platform manager is used on Android 8.0+ and the compat manager below; both are set from
     * the application context inside getInstance.
     */
    private NotificationManager notificationManager;
    private NotificationManagerCompat compatManager;

    /**
     * - 打开主页
     * - 一键加速
     * - 手机清理
     * - 电池状态
     * - CPU
     * - WIFI加速
     */
    private static final String ACTION_MAIN = "antivirus.power.security.booster.applockaction_main";
    private static final String ACTION_BOOST = "antivirus.power.security.booster.applockaction_boost";
    private static final String ACTION_CLEAN = "antivirus.power.security.booster.applockaction_clean";
    private static final String ACTION_CPU = "antivirus.power.security.booster.applockaction_cpu";
    private static final String ACTION_BATTERY = "antivirus.power.security.booster.applockaction_battery";
    private static final String ACTION_WIFI = "antivirus.power.security.booster.applockaction_wifi";

    /**
     * When true, each showNotification also posts the stats to the app EventBus as
     * DeviceItemStats.
     */
    private boolean enabled;

    /**
     * Both the notification id and the channel id come from this value. It is the same in every
     * process, so each refresh, also after a restart, replaces the same notification.
     */
    private static final int notificationId=NotifyShortCutManager.class.getName().hashCode();


    /**
     * Double-checked creation under the class lock; the managers are fetched from the application
     * context once, right after construction.
     */
    public static NotifyShortCutManager getInstance() {
        if (instance == null) {
            synchronized (NotifyShortCutManager.class) {
                if (instance == null) {
                    instance = new NotifyShortCutManager();
                    instance.notificationManager = (NotificationManager) FreeSecurityApplication.getAppContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    instance.compatManager = NotificationManagerCompat.from(FreeSecurityApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private boolean receiversRegistered;

    /**
     * Called on every showNotification; receiversRegistered makes the registration happen once
     * until unregisterReceivers clears it.
     */
    private void registerReceivers() {
        if (!receiversRegistered) {
            // The filter lists the same six actions that showNotification puts in the button
            // PendingIntents.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_MAIN);
            intentFilter.addAction(ACTION_BOOST);
            intentFilter.addAction(ACTION_CLEAN);
            intentFilter.addAction(ACTION_CPU);
            intentFilter.addAction(ACTION_BATTERY);
            intentFilter.addAction(ACTION_WIFI);
            // Registers the singleton with the application context, so it receives the actions
            // until unregisterReceivers runs.
            FreeSecurityApplication.getAppContext().registerReceiver(instance, intentFilter);
            receiversRegistered = true;
        }
    }

    public void unregisterReceivers() {
        if (receiversRegistered) {
            // The flag is cleared before unregistering, so a later showNotification registers
            // again.
            receiversRegistered = false;
            FreeSecurityApplication.getAppContext().unregisterReceiver(instance);
            // Cancels the same fixed id used to post, on whichever manager posted it for this
            // Android version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(notificationManager!=null) {
                    notificationManager.cancel(notificationId);
                }
            } else {
                compatManager.cancel(notificationId);
            }
        }
    }


    /**
     * @param memoryProgress 百分比
     * @param temp           摄氏度
     * @param tempUnit       温度单位
     * @param batteryLevel   电池电量
     */
    public void showNotification(final int memoryProgress, final double temp, final String tempUnit,
                                 final int batteryLevel) {

        if (enabled) {
            EventBus.getInstance().post(new DeviceItemStats(memoryProgress, (float) temp,
                    batteryLevel));
        }

        // Registration happens before the PendingIntents are built, so clicks on a freshly posted
        // notification already have a receiver.
        registerReceivers();

        Context context = FreeSecurityApplication.getAppContext();

        // Request codes 0 to 5 and distinct actions keep the six PendingIntents apart;
        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent for each and replaces its extras.
        final PendingIntent mainIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_MAIN),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent boostIntent = PendingIntent.getBroadcast(context, 1, new Intent(ACTION_BOOST),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent cleanIntent = PendingIntent.getBroadcast(context, 2, new Intent(ACTION_CLEAN),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent batteryIntent = PendingIntent.getBroadcast(context, 3, new Intent(ACTION_BATTERY),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent cpuIntent = PendingIntent.getBroadcast(context, 4, new Intent(ACTION_CPU),
                PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent wifiIntent = PendingIntent.getBroadcast(context, 5, new Intent(ACTION_WIFI),
                PendingIntent.FLAG_UPDATE_CURRENT);


        // The layout is built fresh on each call, so every view state set below has to be set on
        // every path.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify_shortcut_layout);
        contentView.setOnClickPendingIntent(R.id.notify_shortcut_main, mainIntent);
        contentView.setOnClickPendingIntent(R.id.notify_shortcut_clean, cleanIntent);
        contentView.setOnClickPendingIntent(R.id.notify_shortcut_wifi, wifiIntent);

        // 内存百分比 0-100
        // 绿色：<50%
        // 黄色：50-70%
        // 红色：>=70%
        int colorResId;
        // Each branch shows one of three progress bars, hides the other two and sets the value on
        // the shown one; 65 takes the middle branch, so the yellow bar shows 65 and the label
        // reads "65%" in yellow, while exactly 70 already goes red.
        if (memoryProgress < 50) {
            colorResId = ContextCompat.getColor(context, R.color.notify_shortcut_progress_green);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.VISIBLE);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.GONE);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.GONE);
            contentView.setInt(R.id.notify_shortcut_boost_progress_green, "setProgress", memoryProgress);
        } else if (memoryProgress < 70) {
            colorResId = ContextCompat.getColor(context, R.color.notify_shortcut_progress_yellow);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.GONE);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.VISIBLE);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.GONE);
            contentView.setInt(R.id.notify_shortcut_boost_progress_yellow, "setProgress", memoryProgress);
        } else {
            colorResId = ContextCompat.getColor(context, R.color.notify_shortcut_progress_red);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.GONE);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.GONE);
            contentView.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.VISIBLE);
            contentView.setInt(R.id.notify_shortcut_boost_progress_red, "setProgress", memoryProgress);
        }
        // colorResId holds the color resolved in the branch above, not a resource id, as
        // setTextColor expects.
        contentView.setTextColor(R.id.notify_shortcut_boost_progress_txt, colorResId);
        contentView.setTextViewText(R.id.notify_shortcut_boost_progress_txt, memoryProgress + "%");

        contentView.setOnClickPendingIntent(R.id.notify_shortcut_boost, boostIntent);

        // Below 30 the highlighted battery icon is used: 29 highlights, 30 shows the normal one.
        boolean dangerBattery = batteryLevel < 30;
        int batteryResId = dangerBattery ? R.mipmap.notify_shortcut_battery_highlight : R.mipmap
                .notify_shortcut_battery_normal;
        contentView.setImageViewResource(R.id.notify_shortcut_battery_img, batteryResId);
        contentView.setOnClickPendingIntent(R.id.notify_shortcut_battery, batteryIntent);


        // The danger test runs on the Celsius value before any unit conversion, so the threshold
        // is 50 °C whatever the display unit; 50.0 itself stays normal.
        boolean dangerCpu = temp > 50.0;

        int cpuResId = dangerCpu ? R.mipmap.notify_shortcut_cpu_highlight : R.mipmap.notify_shortcut_cpu_normal;
        float realTemp;
        if (TemperatureUtils.isFahrenheit(tempUnit)) {
            realTemp = TemperatureUtils.celsiusToFahrenheit((float) temp);
        } else {
            realTemp = (float) temp;
        }
        // The cast truncates: when isFahrenheit is false, a reading of 48.9 shows as 48 followed
        // by tempUnit.
        contentView.setTextViewText(R.id.notify_shortcut_cpu_temp_txt, (int) realTemp + tempUnit);
        contentView.setImageViewResource(R.id.notify_shortcut_cpu_img, cpuResId);
        contentView.setOnClickPendingIntent(R.id.notify_shortcut_cpu, cpuIntent);

        // The channel id is the notification id as text, matching the channel created before
        // posting on 8.0+.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(notificationId));

        // Decoded on every refresh for the large icon.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.notify_statusbar_icon);
        try {
            // Ongoing keeps the user from swiping it away; PRIORITY_MAX applies below Android 8.0,
            // where channels take over with IMPORTANCE_DEFAULT.
            Notification notification = builder.setContent(contentView)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.notify_statusbar_icon)
                    .setLargeIcon(bitmap)
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager != null) {
                    // The channel is created before each notify; creating it again with the same
                    // id does not add a second channel.
                    NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(String.valueOf(notificationId)), "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                    // If the service lookup returned null, nothing is posted on 8.0+.
                    notificationManager.notify(notificationId, notification);
                }
            } else {
                compatManager.notify(notificationId, notification);
            }
        } catch (RuntimeException e) {
            // Failures while building or posting are reported to Bugly and not rethrown, so the
            // caller's refresh carries on.
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The shade is collapsed first so the screen started below is not covered by it.
        StatusBarUtils.collapseStatusBar(context);
        String action = intent.getAction();
        // Every click logs the generic event to both trackers; the per-button events below are
        // logged in addition.
        AnalyticsTracker.umeng().trackEvent("notify_shortcut_click");
        AnalyticsTracker.appsFlyer().trackEvent("点击通知栏快捷方式任意入口");
        switch (action) {
            // MAIN logs only the generic events; an action not matched here logs them and starts
            // nothing.
            case ACTION_MAIN:
                BottomMainActivity.start(context);
                break;
            case ACTION_BOOST:
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_boost_click");
                AnalyticsTracker.appsFlyer().trackEvent("通知栏快捷方式点击加速");
                BoostActivity.start(context);
                break;
            case ACTION_CLEAN:
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_clean_click");
                AnalyticsTracker.appsFlyer().trackEvent("通知栏快捷方式点击清理");
                CleanUpActivity.start(context);
                break;
            case ACTION_BATTERY:
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_battery_click");
                AnalyticsTracker.appsFlyer().trackEvent("通知栏快捷方式点击电池");
                BatteryActivity.launch(context);
                break;
            case ACTION_CPU:
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_cpu_click");
                AnalyticsTracker.appsFlyer().trackEvent("通知栏快捷方式点击CPU");
                CpuActivity.start(context);
                break;
            case ACTION_WIFI:
                AnalyticsTracker.umeng().trackEvent("notify_shortcut_wifi_click");
                AnalyticsTracker.appsFlyer().trackEvent("通知栏快捷方式点击网络加速");
                WifiSpeedActivity.start(context);
                break;
            default:
        }
    }
}
