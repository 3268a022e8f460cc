package antivirus.power.security.booster.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.configsource.model.ServiceConfig;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.ui.splash.StartActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;
import antivirus.power.security.booster.applock.widget.memory.BoostWindowView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The floating ball as the settings page's switch starts it: memory use, a tap that boosts, off removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class)
public class FloatWindowControllerTest {

    @Before
    public void freshController() {
        ReflectionHelpers.setStaticField(FloatWindowController.class, "instance", null);
    }

    private SettingsActivity openSettings() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.start(host);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void settingsSwitchShowsTheBallWhoseTapBoostsAndOffRemovesIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000L;
        info.availMem = 1000L;
        shadowOf(am).setMemoryInfo(info);
        installRecentlyUsed(app, "com.example.game");
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        ShadowSettings.setCanDrawOverlays(true);

        SettingsActivity settings = openSettings();
        SwitchCompat floatBall = (SwitchCompat) settings.findViewById(R.id.float_ball_swt);
        floatBall.performClick();
        assertTrue(new GeneralSettingsImpl(app).isFloatBallShown());
        assertEquals(1, overlays(windows, TextView.class).size());
        TextView ball = overlays(windows, TextView.class).get(0);
        assertEquals("75%", ball.getText().toString());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) ball.getLayoutParams()).type);

        // The tap opens the boost window, ends the boostable app and, after the spin, shows the done mark.
        ball.performClick();
        assertEquals(1, overlays(windows, BoostWindowView.class).size());
        BoostWindowView window = overlays(windows, BoostWindowView.class).get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        for (int i = 0; i < 200 && shadowOf(am).getBackgroundPackage() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(1f, window.findViewById(R.id.boost_window_ok).getAlpha(), 0.01f);

        // Off in settings removes every window.
        shadowOf(Looper.getMainLooper()).idle();
        floatBall.performClick();
        assertFalse(new GeneralSettingsImpl(app).isFloatBallShown());
        assertTrue(overlays(windows, TextView.class).isEmpty());
        assertTrue(overlays(windows, BoostWindowView.class).isEmpty());
    }

    @Test
    public void withoutOverlayPermissionTheSwitchAsksForItAndNothingShows() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        ShadowSettings.setCanDrawOverlays(false);

        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.float_ball_swt).performClick();

        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(new GeneralSettingsImpl(app).isFloatBallShown());
        assertTrue(overlays(windows, TextView.class).isEmpty());
    }

    @Test
    public void firstStartScanTapShowsTheBallWhenTheConfigTurnsAutoBoostOn() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000L;
        info.availMem = 1000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        ShadowSettings.setCanDrawOverlays(true);
        new RemoteConfigSource(app).setServiceConfig(
                new Gson().fromJson("{\"autoBoostEnabled\":true}", ServiceConfig.class));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        start.findViewById(R.id.splash_scan_tv).performClick();

        assertTrue(new GeneralSettingsImpl(app).isFloatBallShown());
        assertEquals(1, overlays(windows, TextView.class).size());
    }

    /** The windows added over other apps, leaving out the activities' own windows. */
    private static <T extends View> List<T> overlays(ShadowWindowManagerImpl windows, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (type.isInstance(view)) found.add(type.cast(view));
        }
        return found;
    }

    private static void installRecentlyUsed(Context context, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 120000).setLastTimeStamp(now - 60000)
                        .setLastTimeUsed(now - 60000).build());
    }
}
