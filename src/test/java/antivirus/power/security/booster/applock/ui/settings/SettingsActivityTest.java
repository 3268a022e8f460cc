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
import antivirus.power.security.booster.applock.data.settings2.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.service.RealTimeScanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
