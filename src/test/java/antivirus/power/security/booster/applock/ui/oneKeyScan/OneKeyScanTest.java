package antivirus.power.security.booster.applock.ui.oneKeyScan;

import static antivirus.power.security.booster.applock.data.scan.ScanServerTest.install;
import static antivirus.power.security.booster.applock.memory.BoostActivityTest.openFromMain;
import static antivirus.power.security.booster.applock.memory.BoostActivityTest.used;
import static antivirus.power.security.booster.applock.ui.main.scancomplete.ScanCompleteActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.memory.MemoryRepositoryImpl;
import antivirus.power.security.booster.applock.data.scan.LorlebexScanner;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.trust.TrustListStoreImpl;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.ui.main.scancomplete.ScanCompleteActivity;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/** The one-key scan as the home status card starts it, against the replacement scan server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class,
        qualifiers = "w360dp-h2400dp")
public class OneKeyScanTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
        ReflectionHelpers.setStaticField(LorlebexScanner.class, "instance", null);
        new MemoryRepositoryImpl(app).setMemoryJunkScanTime(0);
        // stubs/signatures.tsv lists the md5 of this text as Android.Trojan.StubSample, score 9.
        install(app, "com.example.infected", "lorlebex stub sample\n");
        install(app, "com.example.clean", "an ordinary app\n");
    }

    @After
    public void tearDown() {
        StubServer.clearHosts();
        server.stop();
        ReflectionHelpers.setStaticField(LorlebexScanner.class, "instance", null);
    }

    @Test
    public void homeCardScanFindsVirusPrivacyAndJunkAndOpensTheResultScreen() throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", "secret"));
        long now = System.currentTimeMillis();
        used(app, "com.example.clean", now);

        ActivityController<OneKeyActivity> scan = runScan(openFromMain(m -> m.findViewById(R.id.bottom_main_scan_state_tv), OneKeyActivity.class));
        assertEquals("100", ((TextView) scan.get().findViewById(R.id.common_scan_progress_tv)).getText().toString());
        assertTrue(scan.get().isFinishing());

        String cards = resultCards(scan);
        assertTrue(cards, cards.contains("Android.Trojan.StubSample"));
        assertTrue(cards, cards.contains(app.getString(R.string.scan_result_type_clip)));
        assertTrue(cards, cards.contains(app.getString(R.string.scan_result_type_junk)));
        assertFalse(cards, cards.contains(app.getString(R.string.scan_result_type_cloud_fail)));
    }

    @Test
    public void trustedVirusIsSkippedSoNothingFoundShowsTheEndPageAndServerDownShowsCloudFailed() throws Exception {
        new TrustListStoreImpl(app).addTrusted("com.example.infected");
        new GeneralSettingsImpl(app).setRealTimeScan(true);
        ActivityController<OneKeyActivity> scan = runScan(openFromMain(m -> m.findViewById(R.id.bottom_main_scan_state_tv), OneKeyActivity.class));
        assertFalse(scan.get().isFinishing());
        assertTrue(scan.get().getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) instanceof EndViewFragment);

        server.stop();
        ReflectionHelpers.setStaticField(LorlebexScanner.class, "instance", null);
        new GeneralSettingsImpl(app).setRealTimeScan(false);
        String cards = resultCards(runScan(new Intent(app, OneKeyActivity.class)));
        assertTrue(cards, cards.contains(app.getString(R.string.scan_result_type_cloud_fail)));
    }

    @Test
    public void anAppsCacheIsListedAsJunk() throws Exception {
        PackageStats cache = new PackageStats("com.example.clean");
        cache.cacheSize = 4096;
        shadowOf(app.getPackageManager()).addPackage(app.getPackageManager().getPackageInfo("com.example.clean", 0), cache);
        String cards = resultCards(runScan(new Intent(app, OneKeyActivity.class)));
        assertTrue(cards, cards.contains(app.getString(R.string.scan_result_type_junk_hint, 1)));
    }

    @Test
    public void twoVirusesUninstalledAndIgnoredTakeTheHomeCardOutOfDanger() throws Exception {
        install(app, "com.example.infected2", "lorlebex stub sample two\n");
        new GeneralSettingsImpl(app).setRealTimeScan(true);
        ActivityController<OneKeyActivity> scan = runScan(openFromMain(m -> m.findViewById(R.id.bottom_main_scan_state_tv), OneKeyActivity.class));
        ScanCompleteActivity screen = resultScreen(scan);
        assertEquals(app.getString(R.string.main_status_danger), homeCard());

        virusRow(screen, "com.example.infected").findViewById(R.id.sacnresult_uninstall_tv).performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.infected", uninstall.getDataString());
        shadowOf(app.getPackageManager()).deletePackage("com.example.infected");
        shadowOf(screen).receiveResult(uninstall, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        virusRow(screen, "com.example.infected2").findViewById(R.id.sacnresult_cancel_tv).performClick();
        assertTrue(new TrustListStoreImpl(app).isTrusted("com.example.infected2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(texts(screen.findViewById(R.id.scan_result_recycler)).contains("StubSample"));

        String card = homeCard();
        assertFalse(card, app.getString(R.string.main_status_danger).equals(card));
    }

    /** The status card's title on a new main screen. */
    private String homeCard() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMainActivity.start(splash);
        BottomMainActivity main = Robolectric.buildActivity(BottomMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) main.findViewById(R.id.bottom_main_scan_state_tv)).getText().toString();
    }

    private static View virusRow(ScanCompleteActivity screen, String packageName) {
        RecyclerView list = screen.findViewById(R.id.scan_result_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(packageName + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + packageName + " in " + texts(list));
    }

    /** Runs the scan's ticks (main looper clock) and its cloud and rx work (real threads) to the end. */
    private ActivityController<OneKeyActivity> runScan(Intent intent) throws InterruptedException {
        ActivityController<OneKeyActivity> controller = Robolectric.buildActivity(OneKeyActivity.class, intent).setup();
        OneKeyActivity activity = controller.get();
        long deadline = System.currentTimeMillis() + 60000;
        while (!activity.isFinishing() && activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) == null
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return controller;
    }

    /** The texts of the result screen's cards. */
    private String resultCards(ActivityController<OneKeyActivity> scan) {
        return texts(resultScreen(scan).findViewById(R.id.scan_result_recycler));
    }

    /** The result screen, opened with the intent the finished scan started. */
    private ScanCompleteActivity resultScreen(ActivityController<OneKeyActivity> scan) {
        assertTrue(scan.get().isFinishing());
        Intent result = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(ScanCompleteActivity.class.getName(), result.getComponent().getClassName());
        ScanCompleteActivity screen = Robolectric.buildActivity(ScanCompleteActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
