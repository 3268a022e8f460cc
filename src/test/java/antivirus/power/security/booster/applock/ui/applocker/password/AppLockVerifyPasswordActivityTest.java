package antivirus.power.security.booster.applock.ui.applocker.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The password check the Tools tab puts in front of the app-lock manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class AppLockVerifyPasswordActivityTest {

    private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);

    private AppLockVerifyPasswordActivity verify;
    private VerifyPasswordFragment fragment;

    @Before
    public void setUp() {
        // A pattern password with its security answer, as first setup leaves them.
        GestureKeys.saveGesture(RuntimeEnvironment.getApplication(), PATTERN);
        LockSettingsStore store = new LockSettingsStore(RuntimeEnvironment.getApplication());
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.setMemoPosition(1);

        // The Tools tab starts the verify screen from its activity.
        AppCompatActivity tab = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppLockVerifyPasswordActivity.start(tab, 0);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        verify = Robolectric.buildActivity(AppLockVerifyPasswordActivity.class, intent).setup().get();
        fragment = (VerifyPasswordFragment) verify.getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
    }

    @Test
    public void rightPatternOpensTheManagerAndAWrongOneDoesNot() {
        assertFalse(fragment.onPatternComplete(Arrays.asList(0, 3, 6, 7)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());

        assertTrue(fragment.onPatternComplete(PATTERN));
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(ApplockManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("EXTRA_TYPE", -1));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void forgotWithTheRightAnswerLetsInAndAWrongAnswerDoesNot() {
        verify.showLockFragment();
        shadowOf(Looper.getMainLooper()).idle();
        ResetPasswordFragment reset = (ResetPasswordFragment) verify.getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);

        reset.mMemoResultEdt.setText("London");
        reset.mProtectBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());

        reset.mMemoResultEdt.setText("Paris");
        reset.mProtectBtn.performClick();
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(ApplockManagerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }
}
