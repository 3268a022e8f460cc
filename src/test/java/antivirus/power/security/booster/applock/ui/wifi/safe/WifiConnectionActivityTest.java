package antivirus.power.security.booster.applock.ui.wifi.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** The Wi-Fi home as the Tools tab opens it, on a connected Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiConnectionActivityTest {

    @Test
    public void showsConnectedSsidAndOpensTheSafetyScan() {
        Application app = RuntimeEnvironment.getApplication();
        // WifiHelper keeps the managers of the first application it saw; this test's are fresh.
        ReflectionHelpers.setStaticField(WifiHelper.class, "instance", null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        WifiConnectionActivity.start(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        WifiConnectionActivity activity = Robolectric.buildActivity(WifiConnectionActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.wifi_title_sub_connection_tv)).getText().toString());

        activity.findViewById(R.id.wifi_circle_bg_layout).performClick();
        assertEquals(WifiSafeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWifiOffersToOpenIt() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(WifiHelper.class, "instance", null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        WifiConnectionActivity.start(app);
        WifiConnectionActivity activity = Robolectric.buildActivity(WifiConnectionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_open_tv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_description_layout).getVisibility());
        assertTrue(!activity.findViewById(R.id.wifi_speed_test_layout).isClickable());
    }
}
