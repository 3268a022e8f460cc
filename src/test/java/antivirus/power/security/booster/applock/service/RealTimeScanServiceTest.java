package antivirus.power.security.booster.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import antivirus.power.security.booster.applock.data.scan.LorlebexScanner;
import antivirus.power.security.booster.applock.data.scan.ScanServerTest;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;

import com.lorlebex.sdk.data.ConfigUtils;
import com.lorlebex.sdk.service.ServiceBk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.lang.reflect.Field;

import stubs.server.StubServer;

/**
 * Real-time protection: the setting starts RealTimeScanService, the SDK's ServiceBk scans each newly
 * installed package against the stub scan server, and the verdict becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class RealTimeScanServiceTest {

    private static final int VIRUS_DANGER = 500001;
    private static final int VIRUS_SAFE = 600001;

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
        resetScanner();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.clearHosts();
        server.stop();
        resetScanner();
    }

    @Test
    public void newlyInstalledPackagesRaiseDangerOrSafeNotification() throws Exception {
        new GeneralSettingsImpl(app).setRealTimeScan(true);

        // The system runs what the setting and the SDK start: RealTimeScanService, then ServiceBk.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RealTimeScanService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RealTimeScanService.class, started).create().startCommand(0, 1);
        waitFor(() -> server.getBaseUrl().equals(ConfigUtils.getString(app, "host_url", null)));
        Intent sdkService = shadowOf(app).getNextStartedService();
        assertEquals(ServiceBk.class.getName(), sdkService.getComponent().getClassName());
        ServiceBk serviceBk = Robolectric.buildService(ServiceBk.class, sdkService).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceBk.class), serviceBk.onBind(sdkService));
        // From Android 8.0 the system rejects a foreground notification without a channel.
        String channel = shadowOf(serviceBk).getLastForegroundNotification().getChannelId();
        assertNotNull(channel);
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // stubs/signatures.tsv lists the md5 of this text as Android.Trojan.StubSample, score 9.
        install("com.example.infected", "lorlebex stub sample\n");
        waitFor(() -> notifications.getNotification(VIRUS_DANGER) != null);
        assertNull(notifications.getNotification(VIRUS_SAFE));

        install("com.example.clean", "an ordinary app\n");
        waitFor(() -> notifications.getNotification(VIRUS_SAFE) != null);
    }

    @Test
    public void twoPackagesInstalledTogetherAreBothScanned() throws Exception {
        new GeneralSettingsImpl(app).setRealTimeScan(true);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(RealTimeScanService.class, started).create().startCommand(0, 1);
        waitFor(() -> server.getBaseUrl().equals(ConfigUtils.getString(app, "host_url", null)));
        Intent sdkService = shadowOf(app).getNextStartedService();
        ServiceBk serviceBk = Robolectric.buildService(ServiceBk.class, sdkService).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceBk.class), serviceBk.onBind(sdkService));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Both broadcasts arrive before the receiver's binding to ServiceBk connects.
        install("com.example.infected", "lorlebex stub sample\n");
        install("com.example.clean", "an ordinary app\n");
        waitFor(() -> notifications.getNotification(VIRUS_DANGER) != null
                && notifications.getNotification(VIRUS_SAFE) != null);
    }

    /** Installs a package with the given APK content and sends PACKAGE_ADDED as the system does. */
    private void install(String packageName, String apkContent) throws Exception {
        ScanServerTest.install(app, packageName, apkContent);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null)));
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.met() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("timed out", condition.met() ? Boolean.TRUE : null);
    }

    /** LorlebexScanner is a process singleton; each test builds its own client under the setting. */
    private static void resetScanner() throws Exception {
        Field instance = LorlebexScanner.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
