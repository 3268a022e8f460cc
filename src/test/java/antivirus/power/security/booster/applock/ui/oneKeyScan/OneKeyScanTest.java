package antivirus.power.security.booster.applock.ui.oneKeyScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.memory.MemoryRepositoryImpl;
import antivirus.power.security.booster.applock.data.scan.LorlebexScanner;
import antivirus.power.security.booster.applock.data.settings2.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.trust.TrustListStoreImpl;
import antivirus.power.security.booster.applock.endpage.EndViewFragment;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.ui.main.scancomplete.ScanCompleteActivity;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowUsageStatsManager;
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
        install("com.example.infected", "lorlebex stub sample\n");
        install("com.example.clean", "an ordinary app\n");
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
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.clean")
                        .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now).build());

        ActivityController<OneKeyActivity> scan = runScan(openFromHomeCard());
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
        ActivityController<OneKeyActivity> scan = runScan(openFromHomeCard());
        assertFalse(scan.get().isFinishing());
        assertTrue(scan.get().getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) instanceof EndViewFragment);

        // The EICAR test file scores 6, a virus only because its name holds "EICAR"; the trusted app stays out.
        install("com.example.eicar", "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*");
        String cards = resultCards(runScan(new Intent(app, OneKeyActivity.class)));
        assertTrue(cards, cards.contains("EICAR"));
        assertFalse(cards, cards.contains("StubSample"));

        server.stop();
        ReflectionHelpers.setStaticField(LorlebexScanner.class, "instance", null);
        new GeneralSettingsImpl(app).setRealTimeScan(false);
        cards = resultCards(runScan(new Intent(app, OneKeyActivity.class)));
        assertTrue(cards, cards.contains(app.getString(R.string.scan_result_type_cloud_fail)));
    }

    private Intent openFromHomeCard() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMainActivity.start(splash);
        BottomMainActivity main = Robolectric.buildActivity(BottomMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) { }
        main.findViewById(R.id.bottom_main_scan_state_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OneKeyActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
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

    /** The texts of the result screen's cards, opened with the intent the finished scan started. */
    private String resultCards(ActivityController<OneKeyActivity> scan) {
        assertTrue(scan.get().isFinishing());
        Intent result = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(ScanCompleteActivity.class.getName(), result.getComponent().getClassName());
        ScanCompleteActivity screen = Robolectric.buildActivity(ScanCompleteActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return texts(screen.findViewById(R.id.scan_result_recycler));
    }

    private void install(String packageName, String apkContent) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(apkContent.getBytes("UTF-8"));
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
