package antivirus.power.security.booster.applock.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.memory.BoostActivityTest;
import antivirus.power.security.booster.applock.memory.ProcessMemoryShadow;
import antivirus.power.security.booster.applock.ui.main.cpu.CpuActivityTest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        shadows = ProcessMemoryShadow.class, qualifiers = "w360dp-h1600dp")
public class BatteryActivityTest {

    @Test
    public void gridWithMinutesSavedHibernateStopsTheCheckedAppThenOptimal() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        BoostActivityTest.install(app, "com.example.music", "Music", now - 5 * 60 * 1000);
        BoostActivityTest.install(app, "com.example.game", "Game", now - 9 * 60 * 1000);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.music", 4646, new String[]{"com.example.music"}),
                new ActivityManager.RunningAppProcessInfo("com.example.game", 4647, new String[]{"com.example.game"})));
        ProcessMemoryShadow.KILLED.clear();

        // started the way the Tools tab's "Battery saver" row starts it
        Intent intent = BoostActivityTest.openFromMain(m -> CpuActivityTest.toolRow(m, 0), BatteryActivity.class);
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class, intent).setup().get();
        View hibernate = activity.findViewById(R.id.battery_saver_start_btn);
        BoostActivityTest.waitFor(() -> hibernate.getVisibility() == View.VISIBLE);
        RecyclerView grid = activity.findViewById(R.id.battery_saver_recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // the title and the two apps; each saves 5 to 10 minutes
        assertEquals(3, grid.getAdapter().getItemCount());
        TextView minutes = activity.findViewById(R.id.battery_saver_time_txt);
        int both = Integer.parseInt(minutes.getText().toString());
        assertTrue(both >= 10 && both <= 20);

        // uncheck the game: its minutes leave the total
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.battery_saver_item_name_txt);
            if (name != null && "Game".contentEquals(name.getText())) {
                ((CheckBox) grid.getChildAt(i).findViewById(R.id.battery_saver_item_checkbox)).setChecked(false);
            }
        }
        int music = Integer.parseInt(minutes.getText().toString());
        assertTrue(music >= 5 && music <= 10 && music < both);

        hibernate.performClick();
        BoostActivityTest.waitFor(() -> activity.findViewById(R.id.end_page_tittle_tv) != null);
        assertEquals(app.getString(R.string.battery_saver_hibernating_progress) + " " + music + " "
                + app.getString(R.string.battery_saver_unit),
                ((TextView) activity.findViewById(R.id.end_page_tittle_tv)).getText().toString());
        BoostActivityTest.waitFor(() -> !ProcessMemoryShadow.KILLED.isEmpty());
        assertEquals(Collections.singletonList("com.example.music"), ProcessMemoryShadow.KILLED);

        // again within five minutes: the "optimal" result
        BatteryActivity again = Robolectric.buildActivity(BatteryActivity.class, intent).setup().get();
        BoostActivityTest.waitFor(() -> again.findViewById(R.id.end_page_tittle_tv) != null);
        assertEquals(app.getString(R.string.clean_reached_optimal_status),
                ((TextView) again.findViewById(R.id.end_page_tittle_tv)).getText().toString());
    }
}
