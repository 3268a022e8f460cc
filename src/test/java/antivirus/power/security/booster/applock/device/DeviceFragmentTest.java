package antivirus.power.security.booster.applock.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.device.model.DeviceScore;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.memory.BoostActivity;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.main.clean.CleanUpActivity;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivity;
import antivirus.power.security.booster.applock.ui.oneKeyScan.OneKeyActivity;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        qualifiers = "w360dp-h1600dp")
public class DeviceFragmentTest {

    private static String text(Activity activity, int item) {
        return ((TextView) activity.findViewById(item).findViewById(R.id.device_header_info_item_progress_txt))
                .getText().toString();
    }

    @Test
    public void reportShowsTilesScoreAndAdviceThatOpensItsFixAndTheScoreTapFollowsTheStatus() {
        Application app = RuntimeEnvironment.getApplication();
        // The device: memory 90% used, battery at 20% and 47 °C.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 20)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 470));

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMainActivity.start(splash);
        BottomMainActivity activity = Robolectric.buildActivity(BottomMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("90%", text(activity, R.id.device_header_info_item_memory));
        assertEquals("47 °C", text(activity, R.id.device_header_info_item_cpu));
        assertEquals("20%", text(activity, R.id.device_header_info_item_battery));
        // Four advice rows (scan, boost, CPU, battery) take 40 points.
        assertEquals("60", ((TextView) activity.findViewById(R.id.device_header_score_txt)).getText().toString());
        // Each advice row's button opens its fix.
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.device_recycler);
        Class<?>[] fixes = {OneKeyActivity.class, BoostActivity.class, CpuActivity.class, BatteryActivity.class};
        int tapped = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(R.id.device_optimize_item_btn);
            if (button != null && fixes[tapped] == CpuActivity.class) {
                assertEquals("CPU temperature is 47 °C", ((TextView) rows.getChildAt(i)
                        .findViewById(R.id.device_optimize_item_desc_txt)).getText().toString());
            }
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the looper
                assertEquals(fixes[tapped++].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertEquals(fixes.length, tapped);

        // The home card asks for a scan; boost (5) and junk (6) cards send the tap there instead.
        activity.findViewById(R.id.device_header_circle_view).performClick();
        assertEquals(OneKeyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBus.getInstance().post(new DeviceScore(5));
        activity.findViewById(R.id.device_header_circle_view).performClick();
        assertEquals(BoostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBus.getInstance().post(new DeviceScore(6));
        activity.findViewById(R.id.device_header_circle_view).performClick();
        assertEquals(CleanUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
