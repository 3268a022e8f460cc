package antivirus.power.security.booster.applock.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.ui.browser.BrowserActivity;

import java.io.File;
import net.grandcentrix.tray.AppPreferences;
import stubs.server.StubServer;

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

    private StartActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void laterStartTriesTheAdAndTheFiveSecondFallbackOpensTheMainScreen() {
        new AppPreferences(RuntimeEnvironment.getApplication()).put("is_first_start", false);
        StartActivity activity = launch();
        ShadowLooper.idleMainLooper();

        // The intro is hidden for the ad, which answers no fill: nothing opens before 5 s.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_contain_rl).getVisibility());
        scheduler.advanceTimeBy(4900, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());

        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomMainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("EXTRA_FIRST_LAUNCH", false));
        // Installed just now: no daily guide follows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dailyGuideADayAfterInstallOffersSmartLockThenTheNotificationGuide() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(context);
        prefs.put("is_first_start", false);
        prefs.put("FIRST_INSTALL_TIME", System.currentTimeMillis() - 2 * 24 * 3600_000L);
        prefs.put("NEW_SERVICE_CONFIG", "{\"natAdEnabled\":true}");

        StartActivity activity = launch();
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // The guide opens over the main screen (the latest start is taken first).
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(BottomMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "Open" turns smart lock on and closes the guide.
        FullActivity full = Robolectric.buildActivity(FullActivity.class, guide).setup().get();
        full.findViewById(R.id.full_open_btn).performClick();
        assertTrue(new GeneralSettingsImpl(context).isSafeLock());
        assertTrue(full.isFinishing());

        // The guide waits a day; a day later, with smart lock on, the notification guide opens.
        activity = launch();
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        prefs.put("notify_permission_show_time", System.currentTimeMillis() - 25 * 3600_000L);
        new com.quick.android.notifylibrary.manager.NotifyStatusManager(context).setSafeMessageEnabled(false);
        activity = launch();
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("EXTRA_IS_GUIDE", false));
    }

    @Test
    public void privacyLinkOpensThePrivacyPage() {
        StartActivity activity = launch();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        activity.findViewById(R.id.ly_splash_privacy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());

        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        assertEquals(activity.getString(R.string.settings_privacy_policy),
                ((Toolbar) page.findViewById(R.id.browser_toolbar)).getTitle().toString());
        assertEquals(activity.getString(R.string.url_privacy),
                shadowOf((WebView) page.findViewById(R.id.browser_web_view)).getLastLoadedUrl());
    }

    /**
     * The README's start command: the launcher intent's screen, with the replacement server up,
     * printed as the text it shows once the intro has played.
     */
    @Test
    public void printStartScreen() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
        try {
            StartActivity activity = launch();
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            StringBuilder out = new StringBuilder();
            printTexts(activity.getWindow().getDecorView(), out);
            System.out.print(out);
            assertTrue(out.toString().contains(activity.getString(R.string.splash_hidden_text)));
        } finally {
            server.stop();
            StubServer.clearHosts();
        }
    }

    private static void printTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
