package antivirus.power.security.booster.applock.util.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.prefs.CpuPreferences;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.ui.wifi.safe.WifiSpeedActivity;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NotifyShortCutManagerTest {

    private static Notification toolbar(NotificationManager manager) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (String.valueOf(NotifyShortCutManager.class.getName().hashCode()).equals(n.getChannelId())) return n;
        }
        return null;
    }

    @Test
    public void toolbarSwitchedOnShowsMemoryTemperatureBatteryAndEachShortcutOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 75 % of memory used, a CPU sensor at 41 °C and the battery at 20 %.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File sensor = File.createTempFile("thermal", "temp");
        try (FileWriter writer = new FileWriter(sensor)) {
            writer.write("41000");
        }
        CpuPreferences.getInstance().setCpuTempPath(sensor.getPath());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 20));
        shadowOf(Looper.getMainLooper()).idle();

        // The settings page's toolbar switch: off takes the toolbar away, on brings it back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.start(host);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat toolbarSwitch = (SwitchCompat) settings.findViewById(R.id.setting_notification_toggle);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(toolbarSwitch.isChecked());
        toolbarSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toolbar(manager));
        toolbarSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = toolbar(manager);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("75%",
                ((TextView) view.findViewById(R.id.notify_shortcut_boost_progress_txt)).getText().toString());
        assertEquals("41" + new GeneralSettingsImpl(app).getTempUnit(),
                ((TextView) view.findViewById(R.id.notify_shortcut_cpu_temp_txt)).getText().toString());
        assertEquals(R.mipmap.notify_shortcut_battery_highlight, shadowOf(((ImageView) view
                .findViewById(R.id.notify_shortcut_battery_img)).getDrawable()).getCreatedFromResId());

        int[] shortcuts = {R.id.notify_shortcut_main, R.id.notify_shortcut_boost, R.id.notify_shortcut_clean,
                R.id.notify_shortcut_battery, R.id.notify_shortcut_cpu, R.id.notify_shortcut_wifi};
        Class<?>[] screens = {BottomMainActivity.class, BoostActivity.class, CleanUpActivity.class,
                BatteryActivity.class, CpuActivity.class, WifiSpeedActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            view.findViewById(shortcuts[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
