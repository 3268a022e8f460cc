package antivirus.power.security.booster.applock.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class StartActivityTest {

    private final TestScheduler scheduler = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void firstStartPlaysIntroAndScanOpensMainScreenInFirstLaunchMode() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();

        // The intro starts 1 s after the page shows, then the scan button slides in.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View scan = activity.findViewById(R.id.splash_scan_tv);
        assertEquals(0f, scan.getTranslationY(), 0.01f);

        scan.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_FIRST_LAUNCH", false));
        assertTrue(activity.isFinishing());
    }
}
