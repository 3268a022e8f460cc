package antivirus.power.security.booster.applock.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.memory.MemoryRepositoryImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        shadows = ProcessMemoryShadow.class)
public class MemoryShortcutActivityTest {

    @Test
    public void shortcutStopsTheRunningAppsShowsFreedThenTheRecentBoostResult() {
        Application app = RuntimeEnvironment.getApplication();
        BoostActivityTest.install(app, "com.example.music", "Music", System.currentTimeMillis() - 60 * 1000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.music", 4343, new String[]{"com.example.music"})));
        ProcessMemoryShadow.setPss(4343, 20 * 1024);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memoryInfo);

        // the launcher shortcut's intent (res/xml/memory_boost_shortcuts.xml), resolved by the manifest
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(app, MemoryShortcutActivity.class.getName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        MemoryShortcutActivity activity = Robolectric.buildActivity(MemoryShortcutActivity.class, intent).setup().get();
        TextView desc = activity.findViewById(R.id.memory_boost_shortcut_result_desc_txt);
        waitFor(() -> desc.getText().length() > 0);
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        assertEquals(app.getString(R.string.memory_boost_result_size, "20.0MB"), desc.getText().toString());
        assertTrue(new MemoryRepositoryImpl(app).getLastBoostTime() > 0);
        // no ad to show: the shortcut closes itself
        waitFor(activity::isFinishing);

        // again within two minutes: no scan, the recent-boost result
        MemoryShortcutActivity again = Robolectric.buildActivity(MemoryShortcutActivity.class, intent).setup().get();
        TextView againDesc = again.findViewById(R.id.memory_boost_shortcut_result_desc_txt);
        waitFor(() -> againDesc.getText().length() > 0);
        assertEquals(app.getString(R.string.memory_boost_result_no_size), againDesc.getText().toString());
    }

    /** The shortcut's delays run on real time (2 to 3.5 s), so this waits longer than the screens' waits. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
