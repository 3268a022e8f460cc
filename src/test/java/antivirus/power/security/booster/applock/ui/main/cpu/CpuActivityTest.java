package antivirus.power.security.booster.applock.ui.main.cpu;

import static antivirus.power.security.booster.applock.memory.BoostActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.main.bottom.ToolFragment;
import antivirus.power.security.booster.applock.memory.BoostActivityTest;
import antivirus.power.security.booster.applock.memory.ProcessMemoryShadow;
import antivirus.power.security.booster.applock.ui.main.cpu.prefs.CpuPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        shadows = ProcessMemoryShadow.class, qualifiers = "w360dp-h1600dp")
public class CpuActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The preferences are a process-wide singleton: later tests start with no cooling recorded. */
    @After
    public void forgetTheCooling() {
        CpuPreferences.getInstance().setCoolLastTime(0);
    }

    @Test
    public void scanShowsTheThermalFileAndTheAppsCoolingStopsThemThenOptimal() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // a thermal zone file in thousandths of a degree, as the kernel writes it
        File thermal = folder.newFile("temp");
        try (FileWriter writer = new FileWriter(thermal)) {
            writer.write("47500\n");
        }
        CpuPreferences.getInstance().setCpuTempPath(thermal.getAbsolutePath());
        CpuPreferences.getInstance().setCoolLastTime(0);
        long now = System.currentTimeMillis();
        BoostActivityTest.install(app, "com.example.music", "Music", now - 5 * 60 * 1000);
        BoostActivityTest.install(app, "com.example.game", "Game", now - 9 * 60 * 1000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.music", 4444, new String[]{"com.example.music"}),
                new ActivityManager.RunningAppProcessInfo("com.example.game", 4445, new String[]{"com.example.game"})));
        ProcessMemoryShadow.KILLED.clear();

        // started the way the Tools tab's "CPU cooler" row starts it
        Intent intent = BoostActivityTest.openFromMain(m -> toolRow(m, 2), CpuActivity.class);
        CpuActivity activity = Robolectric.buildActivity(CpuActivity.class, intent).setup().get();
        View cool = activity.findViewById(R.id.cpu_cool_btn);
        BoostActivityTest.waitFor(() -> cool.getVisibility() == View.VISIBLE);
        TextView temp = activity.findViewById(R.id.cpu_temp_txt);
        assertEquals("47" + app.getString(R.string.common_unit_celsius), temp.getText().toString());
        RecyclerView list = activity.findViewById(R.id.cpu_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(app.getString(R.string.cpu_app_list_title, 2),
                ((TextView) list.getChildAt(0).findViewById(R.id.cpu_list_item_title)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());

        // cooling stops both apps, records the time and ends on the result page
        cool.performClick();
        BoostActivityTest.waitFor(() -> activity.findViewById(R.id.end_page_tittle_tv) != null);
        assertEquals(app.getString(R.string.cpu_result_title), text(activity, R.id.end_page_tittle_tv));
        BoostActivityTest.waitFor(() -> ProcessMemoryShadow.KILLED.size() == 2);
        assertTrue(ProcessMemoryShadow.KILLED.containsAll(Arrays.asList("com.example.music", "com.example.game")));
        assertFalse(CpuPreferences.getInstance().isCoolCooldownOver());

        // again within ten minutes: the "optimal" result without a list
        CpuActivity again = Robolectric.buildActivity(CpuActivity.class, intent).setup().get();
        BoostActivityTest.waitFor(() -> again.findViewById(R.id.end_page_tittle_tv) != null);
        assertEquals(app.getString(R.string.clean_reached_optimal_status), text(again, R.id.end_page_tittle_tv));
    }

    /** The Tools tab's entry row at this index (0 battery, 1 clean, 2 CPU, 3 boost). */
    public static View toolRow(BottomMainActivity main, int index) {
        List<View> rows = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.bottom_main_fragment_recycler);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.bottom_main_item_title_tv) != null) {
                        rows.add(list.getChildAt(i));
                    }
                }
            }
        }
        return rows.get(index);
    }
}
