package antivirus.power.security.booster.applock.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.MainScanActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.wifi.boost.WifiBoostActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiConnectionActivity;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.SizeFormatter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NotificationFactoryTest {

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void eachAlertShowsItsTextAndItsTapOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = "com.example.game";
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName gameMain = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gameMain);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gameMain, launcher);
        RunningAppInfo running = new RunningAppInfo();
        running.setPackageName("com.example.game");

        // type, data, a text it shows (null: styled per install age), the screen its tap opens
        Object[][] alerts = {
                {100001, null, app.getString(R.string.notify_to_much_messages), NoticeSettingActivity.class.getName()},
                {200001, "com.example.game", app.getString(R.string.applock_notify_remind_message), ApplockManagerActivity.class.getName()},
                {300001, 3, app.getString(R.string.main_status_risky_info_problem, "3"), MainScanActivity.class.getName()},
                {400001, 85, "85%", BoostActivity.class.getName()},
                {400002, Arrays.asList(running), null, BoostActivity.class.getName()},
                {500001, "com.example.game", app.getString(R.string.virus_notify_danger_title, "Game"), MainScanActivity.class.getName()},
                {600001, "com.example.game", app.getString(R.string.virus_notify_safe_title, "Game"), gameMain.getClassName()},
                {600002, null, app.getString(R.string.notify_virus_update_title), MainScanActivity.class.getName()},
                {800001, "HomeNet", app.getString(R.string.wifi_auto_scan_notice_title) + ": HomeNet", WifiConnectionActivity.class.getName()},
                {900001, "52", "52", CpuActivity.class.getName()},
                {900002, 64, "64", CpuActivity.class.getName()},
                {900003, 15, "15%", BatteryActivity.class.getName()},
                {900004, Arrays.asList(running, running), "2", BatteryActivity.class.getName()},
                {900005, 30, "30", WifiBoostActivity.class.getName()},
                {900006, 3L << 20, app.getString(R.string.clean_junks, SizeFormatter.format(3L << 20)), CleanUpActivity.class.getName()},
        };
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Object[] alert : alerts) {
            int type = (Integer) alert[0];
            NotificationFactory.createNotifier(type).withData(alert[1]).showNotification();
            Notification notification = shadowOf(manager).getNotification(type);
            String shown = texts(notification.contentView.apply(app, new FrameLayout(app)));
            if (alert[2] != null) {
                assertTrue(type + " shows " + shown, shown.contains((String) alert[2]));
            }

            notification.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(String.valueOf(type), alert[3], started.getComponent().getClassName());
        }
    }
}
