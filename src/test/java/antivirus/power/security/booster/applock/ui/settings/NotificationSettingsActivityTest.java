package antivirus.power.security.booster.applock.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.widget.ListView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.settings.ScanSettingsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class NotificationSettingsActivityTest {

    @Test
    public void manualModeShowsAndStoresTheRegularScanAndLowBatteryChoices() {
        ScanSettingsImpl settings = new ScanSettingsImpl(RuntimeEnvironment.getApplication());
        settings.setNotificationMode(1);
        settings.setRegularScanningDays(7);
        settings.setLowBatteryPercent(10);

        // As the settings page does: NotificationSettingsActivity.start from an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationSettingsActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((AppCompatRadioButton) activity.findViewById(R.id.notification_setting_manual_mode_radio_btn)).isChecked());
        assertEquals("10%", ((TextView) activity.findViewById(R.id.notification_setting_low_battery_percent_txt)).getText().toString());
        TextView days = (TextView) activity.findViewById(R.id.notification_setting_regular_scanning_days_txt);
        assertEquals(settings.getRegularScanLabel(7), days.getText().toString());

        // The regular-scan dialog preselects the stored interval (7 days, index 2), not the
        // low-battery value.
        activity.findViewById(R.id.notification_setting_regular_scan_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(2, list.getCheckedItemPosition());
        list.performItemClick(null, 3, 3);
        assertEquals(15, settings.getRegularScanningDays());
        assertEquals(settings.getRegularScanLabel(15), days.getText().toString());

        // Bound clicks are debounced until the main looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.notification_setting_low_battery_layout).performClick();
        list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(0, list.getCheckedItemPosition());
        list.performItemClick(null, 2, 2);
        assertEquals(30, settings.getLowBatteryPercent());

        ((AppCompatRadioButton) activity.findViewById(R.id.notification_setting_intelligent_mode_radio_btn)).performClick();
        assertEquals(0, settings.getNotificationMode());
    }
}
