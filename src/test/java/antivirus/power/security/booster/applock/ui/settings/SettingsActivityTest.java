package antivirus.power.security.booster.applock.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.service.RealTimeScanService;
import antivirus.power.security.booster.applock.ui.believe.WhiteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class SettingsActivityTest {

    @Test
    public void realTimeSwitchShowsStoredStateAndTogglingStoresItAndStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        GeneralSettingsImpl settings = new GeneralSettingsImpl(app);
        settings.setRealTimeScan(true);

        // As the More tab does: start the settings page from an activity context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchCompat realTime = (SwitchCompat) activity.findViewById(R.id.real_time_swt);
        assertTrue(realTime.isChecked());

        realTime.performClick();
        assertFalse(realTime.isChecked());
        assertFalse(settings.isRealTimeScan());

        shadowOf(app).clearStartedServices();
        realTime.performClick();
        assertTrue(settings.isRealTimeScan());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RealTimeScanService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void wifiChargeDialogAndAutoCleanSwitchesShowAndStoreTheirSettingsAndTheTrustListOpens() {
        Application app = RuntimeEnvironment.getApplication();
        GeneralSettingsImpl settings = new GeneralSettingsImpl(app);
        settings.setWifiAutoScan(false);
        settings.setChargeDialogShown(true);
        settings.setAutoClean(false);
        ShadowSettings.setCanDrawOverlays(true);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.start(host);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat wifi = (SwitchCompat) activity.findViewById(R.id.wifi_swt);
        SwitchCompat chargeDialog = (SwitchCompat) activity.findViewById(R.id.charge_dialog_swt);
        SwitchCompat autoClean = (SwitchCompat) activity.findViewById(R.id.auto_clean_swt);
        assertFalse(wifi.isChecked());
        assertTrue(chargeDialog.isChecked());
        assertFalse(autoClean.isChecked());

        wifi.performClick();
        chargeDialog.performClick();
        autoClean.performClick();
        assertTrue(settings.isWifiAutoScan());
        assertFalse(settings.isChargeDialogShown());
        assertTrue(settings.isAutoClean());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.setting_white_list_Llyt).performClick();
        assertEquals(WhiteListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
