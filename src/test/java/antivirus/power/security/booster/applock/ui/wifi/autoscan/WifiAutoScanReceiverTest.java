package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;

import com.lorlebex.sdk.service.ServiceWifiChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Auto-scan: a new Wi-Fi connection shows the scanning overlay, then the SDK's verdict and the notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiAutoScanReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Test
    public void newConnectionShowsScanThenSafeOrErrorViewAndNotifies() {
        // Frames only as the clock moves, so the scanning overlay's endless animation can't keep the looper busy;
        // idle() below lets the clock run a few frames.
        ShadowChoreographer.setPaused(true);
        ReflectionHelpers.setStaticField(WifiHelper.class, "instance", null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"CafeNet\"");
        shadowOf(wifi).setConnectionInfo(info);

        // Auto-scan off: a connection shows nothing.
        new GeneralSettingsImpl(app).setWifiAutoScan(false);
        assertNull(connect("[WPA2-PSK-CCMP][ESS]"));
        assertNull(verdict());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(800001));

        new GeneralSettingsImpl(app).setWifiAutoScan(true);
        View scanning = connect("[WPA2-PSK-CCMP][ESS]");
        assertEquals(1, overlays().size());
        assertEquals("CafeNet", ((TextView) scanning.findViewById(R.id.wifi_auto_scan_wifi_name_tv)).getText().toString());
        View safe = verdict();
        assertEquals(1, overlays().size());
        assertEquals(app.getString(R.string.wifi_auto_scan_window_safty),
                ((TextView) safe.findViewById(R.id.wifi_auto_scan_result)).getText().toString());
        assertNotNull(shadowOf(nm).getNotification(800001));
        // The safe view's switch shows auto-scan on and turns it off.
        CompoundButton autoScan = (CompoundButton) safe.findViewById(R.id.wifi_auto_scan_status_sc);
        assertTrue(autoScan.isChecked());
        autoScan.setChecked(false);
        assertFalse(new GeneralSettingsImpl(app).isWifiAutoScan());
        new GeneralSettingsImpl(app).setWifiAutoScan(true);
        // No ad fills, so the safe view closes itself after 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(overlays().isEmpty());

        // An open network ("[ESS]" only) ends on the error view.
        connect("[ESS]");
        View error = verdict();
        assertEquals(1, overlays().size());
        assertEquals("CafeNet", ((TextView) error.findViewById(R.id.wifi_auto_scan_error_info_tv)).getText().toString());
        error.findViewById(R.id.wifi_auto_scan_error_go_tv).performClick();
        assertTrue(overlays().isEmpty());
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // So does an open network that lists other tags.
        connect("[WPS][ESS]");
        assertNotNull(verdict().findViewById(R.id.wifi_auto_scan_error_info_tv));
    }

    /** Connects with the given capabilities; returns the one overlay on screen (or null). */
    private View connect(String capabilities) {
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("CafeNet", "00:11:22:33:44:55", capabilities, -50, 2412)));
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        idle();
        List<View> overlays = overlays();
        return overlays.isEmpty() ? null : overlays.get(0);
    }

    /** Runs the scan SDK's service that WifiReceiver started; returns the overlay left on top (or null). */
    private View verdict() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceWifiChange.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(ServiceWifiChange.class, started).create().handleIntent();
        idle();
        assertNull(shadowOf(app).peekNextStartedService());
        List<View> overlays = overlays();
        return overlays.isEmpty() ? null : overlays.get(overlays.size() - 1);
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
