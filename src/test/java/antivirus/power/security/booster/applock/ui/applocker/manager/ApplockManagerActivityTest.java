package antivirus.power.security.booster.applock.ui.applocker.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.ui.applocker.service.FreeSecurityApplockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app-lock manager as the Tools tab opens it: first setup without a password, the list with one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ApplockManagerActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ApplockManagerActivity startFromTab() {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApplockManagerActivity.start(tab, 0);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        ApplockManagerActivity manager = Robolectric.buildActivity(ApplockManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void withoutAPasswordTheDefaultLockPageShows() {
        ApplockManagerActivity manager = startFromTab();

        assertTrue(manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock)
                instanceof ApplockDefaultLockAppFragment);
        assertFalse(manager.isFinishing());
    }

    @Test
    public void withAPasswordTheListShowsAndTheLockServiceStarts() {
        LockSettingsStore store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");

        ApplockManagerActivity manager = startFromTab();

        assertTrue(manager.getSupportFragmentManager().findFragmentById(R.id.fm_applock)
                instanceof ApplockManagerFragment);
        assertFalse(manager.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FreeSecurityApplockService.class.getName(), service.getComponent().getClassName());
    }
}
