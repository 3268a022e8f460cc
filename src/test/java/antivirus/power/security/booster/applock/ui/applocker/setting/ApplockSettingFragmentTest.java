package antivirus.power.security.booster.applock.ui.applocker.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockServiceLauncher;
import antivirus.power.security.booster.applock.ui.applocker.password.ForgetPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.SettingPasswordFragment;
import antivirus.power.security.booster.applock.ui.applocker.password.VerifyPasswordFragment;
import antivirus.power.security.booster.applock.ui.photo.PrivatePhotoSettingVerifyPasswordActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app-lock settings, from the manager's gear and from the vault's settings check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ApplockSettingFragmentTest {

    private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);

    private Application app;
    private LockSettingsStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReflectionHelpers.setStaticField(ApplockServiceLauncher.class, "instance", null);
        GestureKeys.saveGesture(app, PATTERN);
        store = new LockSettingsStore(app);
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.setIntrudersWrongNum(2);
    }

    private static Fragment shown(AppCompatActivity activity, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void styleResetQuestionAndIntruderThresholdAreSaved() throws Exception {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApplockManagerActivity.start(tab, 0);
        ApplockManagerActivity manager = Robolectric.buildActivity(ApplockManagerActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        manager.findViewById(R.id.applock_toolbar_settings_flyt).performClick();
        ApplockSettingFragment settings = (ApplockSettingFragment) shown(manager, R.id.fm_applock);

        // Style: the PIN image opens setup in PIN mode; the PIN twice saves it and returns.
        settings.getView().findViewById(R.id.applock_setting_number_img).performClick();
        SettingPasswordFragment setup = (SettingPasswordFragment) shown(manager, R.id.fm_applock);
        assertFalse(setup.onPasswordComplete(Arrays.asList(1, 2, 3, 4)));
        assertTrue(setup.onPasswordComplete(Arrays.asList(1, 2, 3, 4)));
        assertEquals(1, store.getUnlockPasswordStyle());
        assertTrue(GestureKeys.isGestureMatch(app, Arrays.asList(1, 2, 3, 4)));

        // Reset password keeps the style; a mismatched confirmation saves nothing.
        settings = (ApplockSettingFragment) shown(manager, R.id.fm_applock);
        settings.getView().findViewById(R.id.applock_setting_reset_password_txt).performClick();
        setup = (SettingPasswordFragment) shown(manager, R.id.fm_applock);
        assertFalse(setup.onPasswordComplete(Arrays.asList(4, 3, 2, 1)));
        assertFalse(setup.onPasswordComplete(Arrays.asList(4, 3, 2, 0)));
        assertTrue(GestureKeys.isGestureMatch(app, Arrays.asList(1, 2, 3, 4)));
        assertTrue(setup.onPasswordComplete(Arrays.asList(4, 3, 2, 1)));
        assertTrue(GestureKeys.isGestureMatch(app, Arrays.asList(4, 3, 2, 1)));
        assertEquals(1, store.getUnlockPasswordStyle());

        // Question: a new answer replaces the old one and settings come back.
        settings = (ApplockSettingFragment) shown(manager, R.id.fm_applock);
        settings.getView().findViewById(R.id.applock_setting_question_txt).performClick();
        ForgetPasswordFragment question = (ForgetPasswordFragment) shown(manager, R.id.fm_applock);
        ((EditText) question.getView().findViewById(R.id.applock_memo_result_edt)).setText("Rome");
        question.getView().findViewById(R.id.applock_memo_btn).performClick();
        assertEquals("Rome", store.getMemoAnswer());
        settings = (ApplockSettingFragment) shown(manager, R.id.fm_applock);

        // Intruders: capture on, then the fourth choice is a threshold of 5, saved after a moment.
        settings.getView().findViewById(R.id.applock_setting_intruders_found_layout).performClick();
        assertTrue(store.isIntrudersSwitchOn());
        shadowOf(Looper.getMainLooper()).idle();
        settings.getView().findViewById(R.id.applock_setting_intruders_wrong_layout).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        choices.getListView().performItemClick(null, 3, 3);
        for (int i = 0; i < 50 && store.getIntrudersWrongNum() != 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, store.getIntrudersWrongNum());
        assertFalse(choices.isShowing());
    }

    @Test
    public void aStyleChangeRecreatedMidwayStillSavesThePinAndReturnsToSettings() {
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ApplockManagerActivity.start(tab, 0);
        ActivityController<ApplockManagerActivity> controller = Robolectric.buildActivity(
                ApplockManagerActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.applock_toolbar_settings_flyt).performClick();
        ((ApplockSettingFragment) shown(controller.get(), R.id.fm_applock)).getView()
                .findViewById(R.id.applock_setting_number_img).performClick();
        shown(controller.get(), R.id.fm_applock);

        // The screen turns while the PIN page is up.
        ApplockManagerActivity manager = controller.recreate().get();
        SettingPasswordFragment setup = (SettingPasswordFragment) shown(manager, R.id.fm_applock);
        assertFalse(setup.onPasswordComplete(Arrays.asList(1, 2, 3, 4)));
        assertTrue(setup.onPasswordComplete(Arrays.asList(1, 2, 3, 4)));
        assertEquals(1, store.getUnlockPasswordStyle());
        assertTrue(shown(manager, R.id.fm_applock) instanceof ApplockSettingFragment);
    }

    @Test
    public void photoLockAndItsScreenOffRelockAreSwitchedFromTheVaultSettings() {
        // The vault's settings check opens the settings of type 2 after the right pattern.
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrivatePhotoSettingVerifyPasswordActivity.startVerifyWithExtra(tab, 2, true);
        PrivatePhotoSettingVerifyPasswordActivity verify = Robolectric.buildActivity(
                PrivatePhotoSettingVerifyPasswordActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        VerifyPasswordFragment check = (VerifyPasswordFragment) shown(verify, R.id.common_content_layout);
        assertTrue(check.onPatternComplete(PATTERN));
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(ApplockSettingActivity.class.getName(), next.getComponent().getClassName());
        ApplockSettingActivity activity = Robolectric.buildActivity(ApplockSettingActivity.class, next).setup().get();
        ApplockSettingFragment settings = (ApplockSettingFragment) shown(activity, R.id.common_content_layout);

        // Relock is masked while the lock is off; the lock then relock turn on; lock off clears both.
        settings.getView().findViewById(R.id.applock_setting_add_lock_layout).performClick();
        assertTrue(store.isLockPrivatePhoto());
        assertFalse(store.isLockSafeMessage());
        shadowOf(Looper.getMainLooper()).idle();
        settings.getView().findViewById(R.id.applock_setting_add_re_lock_layout).performClick();
        assertTrue(store.isLockPrivatePhotoScreenOff());
        shadowOf(Looper.getMainLooper()).idle();
        settings.getView().findViewById(R.id.applock_setting_add_lock_layout).performClick();
        assertFalse(store.isLockPrivatePhoto());
        assertFalse(store.isLockPrivatePhotoScreenOff());
    }
}
