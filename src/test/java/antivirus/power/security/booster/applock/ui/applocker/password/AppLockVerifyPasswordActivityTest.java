package antivirus.power.security.booster.applock.ui.applocker.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.lock.util.GestureKeys;
import antivirus.power.security.booster.applock.ui.applocker.manager.ApplockManagerActivity;
import antivirus.power.security.booster.applock.util.notification.NotificationFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The password check in front of the app-lock manager, as the app-lock reminder's tap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class AppLockVerifyPasswordActivityTest {

    private static final List<Integer> PATTERN = Arrays.asList(0, 1, 2, 5);

    private AppLockVerifyPasswordActivity verify;
    private VerifyPasswordFragment fragment;

    @Before
    public void setUp() throws Exception {
        // A pattern password with its security answer, as first setup leaves them.
        GestureKeys.saveGesture(RuntimeEnvironment.getApplication(), PATTERN);
        LockSettingsStore store = new LockSettingsStore(RuntimeEnvironment.getApplication());
        store.setUnlockPasswordStyle(2);
        store.setMemoAnswer("Paris");
        store.setMemoPosition(1);

        // The app-lock reminder's tap asks for the password.
        Application app = RuntimeEnvironment.getApplication();
        NotificationFactory.createNotifier(200001).withData(null).showNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification(200001).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockVerifyPasswordActivity.class.getName(), intent.getComponent().getClassName());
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
