package antivirus.power.security.booster.applock.data.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lorlebex.sdk.data.ScanResult;
import com.lorlebex.sdk.network.ScanListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** The app's cloud virus scan, run through LorlebexScanner against the stub scan server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class ScanServerTest {

    private StubServer server;
    private Context context;
    private List<ScanResult> results;
    private Integer error;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
        resetScanner();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.clearHosts();
        server.stop();
        resetScanner();
    }

    @Test
    public void packageWithListedMd5IsAVirusAndUnknownMd5IsClean() throws Exception {
        // stubs/signatures.tsv lists the md5 of this text as Android.Trojan.StubSample, score 9.
        install(context, "com.example.infected", "lorlebex stub sample\n");
        install(context, "com.example.clean", "an ordinary app\n");

        LorlebexScanner.getInstance(context).startScan(new ScanListener() {
            @Override public void onStart() { }
            @Override public void onProgress(int errorCode) { error = errorCode; }
            @Override public void onResult(int index, int total, ScanResult result) { }
            @Override public void onBatchResult(int total, List<com.lorlebex.sdk.data.AppInfo> apps) { }
            @Override public void onResults(List<ScanResult> all) { results = all; }
            @Override public void onFinish() { }
        });
        long deadline = System.currentTimeMillis() + 20000;
        while (results == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNull("scan error", error);
        assertNotNull("no scan results", results);
        Map<String, ScanResult> byPackage = new HashMap<>();
        for (ScanResult result : results) {
            byPackage.put(result.getPackageName(), result);
        }
        ScanResult infected = byPackage.get("com.example.infected");
        assertTrue(infected.getScore() >= 8);
        assertEquals("Android.Trojan.StubSample", infected.getVirusName());
        ScanResult clean = byPackage.get("com.example.clean");
        assertEquals(0, clean.getScore());
        assertEquals("", clean.getVirusName());
    }

    /** Installs a package whose APK file holds the given text. */
    public static void install(Context context, String packageName, String apkContent) throws Exception {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(apkContent.getBytes("UTF-8"));
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** LorlebexScanner is a process singleton; each test builds its own client under the setting. */
    private static void resetScanner() throws Exception {
        Field instance = LorlebexScanner.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
