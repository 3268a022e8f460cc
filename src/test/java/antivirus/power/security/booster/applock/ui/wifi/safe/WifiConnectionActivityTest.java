package antivirus.power.security.booster.applock.ui.wifi.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The Wi-Fi home as the Tools tab opens it (WifiConnectionActivity.start). */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiConnectionActivityTest {

    private final WifiTestRig rig = new WifiTestRig();

    @After
    public void tearDown() {
        rig.release();
    }

    @Test
    public void showsConnectedSsidDevicesAndSpeedsAndOpensTheSafetyScan() {
        rig.connect(true, -50);
        WifiConnectionActivity.start(rig.app);
        WifiConnectionActivity activity = Robolectric.buildActivity(WifiConnectionActivity.class,
                shadowOf(rig.app).getNextStartedActivity()).setup().get();
        rig.settle();

        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.wifi_title_sub_connection_tv)).getText().toString());
        // The LAN devices come from /proc/net/arp; an empty table still counts this device.
        String devices = ((TextView) activity.findViewById(R.id.wifi_device_tv)).getText().toString();
        assertTrue(devices, devices.matches("[1-9]\\d* devices on this network"));

        // One second with 300 KB received and 40 KB sent.
        ShadowTrafficStats.setTotalRxBytes(300 * 1024);
        ShadowTrafficStats.setTotalTxBytes(40 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rig.scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        rig.settle();
        WifiTestRig.assertSpeedNear(300, ((TextView) activity.findViewById(R.id.wifi_speed_download_tv)).getText().toString());
        WifiTestRig.assertSpeedNear(40, ((TextView) activity.findViewById(R.id.wifi_speed_upload_tv)).getText().toString());

        activity.findViewById(R.id.wifi_circle_bg_layout).performClick();
        assertEquals(WifiSafeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWifiOffersToOpenIt() {
        ReflectionHelpers.setStaticField(WifiHelper.class, "instance", null);
        shadowOf((ConnectivityManager) rig.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        WifiConnectionActivity.start(rig.app);
        WifiConnectionActivity activity = Robolectric.buildActivity(WifiConnectionActivity.class,
                shadowOf(rig.app).getNextStartedActivity()).setup().get();
        rig.settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_open_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_description_layout).getVisibility());
        assertTrue(!activity.findViewById(R.id.wifi_speed_test_layout).isClickable());
        activity.findViewById(R.id.wifi_open_tv).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
