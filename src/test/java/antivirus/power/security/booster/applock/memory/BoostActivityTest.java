package antivirus.power.security.booster.applock.memory;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.memory.MemoryRepositoryImpl;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        shadows = ProcessMemoryShadow.class, qualifiers = "w360dp-h1600dp")
public class BoostActivityTest {

    @Test
    public void listsRunningAppsBoostStopsTheCheckedOneThenOptimalWithinTenMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        install(app, "com.example.music", "Music", now - 5 * 60 * 1000);
        install(app, "com.example.game", "Game", now - 20 * 60 * 1000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.music", 4242, new String[]{"com.example.music"}),
                new ActivityManager.RunningAppProcessInfo("com.example.game", 4243, new String[]{"com.example.game"})));
        ProcessMemoryShadow.setPss(4242, 30 * 1024);
        ProcessMemoryShadow.setPss(4243, 10 * 1024);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memoryInfo);

        // started the way the Home tab's boost shortcut starts it
        Intent intent = openFromMain(m -> m.findViewById(R.id.bottom_main_home_boost_layout), BoostActivity.class);
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();

        View list = activity.findViewById(R.id.memory_boost_list_layout);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        RecyclerView recycler = activity.findViewById(R.id.memory_boost_recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // the title row and the two running apps, both checked: 40 MB
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("40.0 MB", text(activity, R.id.memory_boost_size_txt));

        // uncheck the game, keep the music app checked
        for (int i = 1; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if ("Game".contentEquals(((TextView) row.findViewById(R.id.boost_list_name_txt)).getText())) {
                ((CheckBox) row.findViewById(R.id.boost_list_checkbox)).setChecked(false);
            }
        }
        assertEquals("30.0 MB", text(activity, R.id.memory_boost_size_txt));
        activity.findViewById(R.id.memory_boost_btn).performClick();

        waitFor(() -> shadowOf(am).getBackgroundPackage() != null);
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        assertFalse(new MemoryRepositoryImpl(app).needsRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.memory_boost_result_size, "30.0 MB"), text(activity, R.id.end_page_tittle_tv));

        // a second boost within the ten minutes goes straight to the "optimal" result
        BoostActivity again = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.end_page_tittle_tv) != null);
        assertEquals(app.getString(R.string.clean_reached_optimal_status), text(again, R.id.end_page_tittle_tv));
    }

    /** Opens the main screen and taps the view {@code item} finds there; returns the intent it sends. */
    public static Intent openFromMain(Function<BottomMainActivity, View> item, Class<?> expected) {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMainActivity.start(splash);
        BottomMainActivity main = Robolectric.buildActivity(BottomMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        item.apply(main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void install(Context context, String pkg, String label, long lastUsed) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        used(context, pkg, lastUsed);
    }

    public static void used(Context context, String pkg, long lastUsed) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(pkg)
                        .setFirstTimeStamp(lastUsed - 60 * 1000)
                        .setLastTimeStamp(lastUsed)
                        .setLastTimeUsed(lastUsed)
                        .build());
    }
}
