package antivirus.power.security.booster.applock.ui.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.chargesource.model.ChargeModel;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.ui.battery.BatteryActivity;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ChargingDialogActivityTest {

    @Test
    public void pluggingTheChargerOpensTheDialogWithTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        new GeneralSettingsImpl(app).setChargeDialogShown(true);

        // The battery as the system last reported it, then what it sends when a charger is
        // plugged in at 40%.
        app.sendStickyBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendStickyBroadcast(battery(40, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingDialogActivity.class.getName(), started.getComponent().getClassName());

        // Ten minutes into the session the dialog rates it fast, and nothing is gained yet over 40%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        ChargingDialogActivity dialog = Robolectric.buildActivity(ChargingDialogActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.charging_dialog_state_fast), text(dialog.findViewById(R.id.charge_dialog_status_txt)));
        assertEquals("0%", text(dialog.findViewById(R.id.charge_dialog_totalcharge_info).findViewById(R.id.charge_info_content_txt)));

        // The level rising while charging or the unplugging opens nothing more.
        app.sendStickyBroadcast(battery(75, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendStickyBroadcast(battery(75, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theTapGearAndCloseLeaveTheDialogAndAnUnpluggedSessionCountsOverchargeFromFull() {
        Application app = RuntimeEnvironment.getApplication();
        new GeneralSettingsImpl(app).setChargeDialogShown(true);
        app.sendStickyBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendStickyBroadcast(battery(40, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();

        // Its tap opens the battery saver, its gear the settings, its close only closes it.
        ChargingDialogActivity dialog = Robolectric.buildActivity(ChargingDialogActivity.class, started).setup().get();
        dialog.findViewById(R.id.charge_dialog_emojy_view).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(BatteryActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        dialog = Robolectric.buildActivity(ChargingDialogActivity.class, started).setup().get();
        dialog.findViewById(R.id.charge_dialog_setting_img).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        dialog = Robolectric.buildActivity(ChargingDialogActivity.class, started).setup().get();
        dialog.findViewById(R.id.charge_dialog_close_img).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());

        // A session plugged in an hour ago at 40%, full 25 minutes ago, unplugged 5 minutes ago:
        // overcharged from full to unplugging, 20 minutes (not the whole 55-minute session).
        long now = System.currentTimeMillis();
        ChargeModel model = new ChargeModel();
        model.startCharging(now - 60 * 60000L);
        model.setStartLevel(40);
        model.setLevel(100);
        model.setFullTime(now - 25 * 60000L);
        model.stopCharging(now - 5 * 60000L);
        model.setEndLevel(100);
        ChargingDialogActivity.start2(app, model);
        dialog = Robolectric.buildActivity(ChargingDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("0h  20min", text(dialog.findViewById(R.id.charge_dialog_overcharge_info).findViewById(R.id.charge_info_content_txt)));
        assertEquals("60%", text(dialog.findViewById(R.id.charge_dialog_totalcharge_info).findViewById(R.id.charge_info_content_txt)));
    }

    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
