package antivirus.power.security.booster.applock.ui.wifi.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.wifi.result.WifiResultActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import stubs.server.StubServer;

/** The Wi-Fi security scan, opened from the Wi-Fi home's circle, against the stub server's hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiSafeActivityTest {

    private WifiTestRig rig;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        rig = new WifiTestRig();
        server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
    }

    @After
    public void tearDown() {
        StubServer.clearHosts();
        server.stop();
        rig.release();
    }

    private WifiSafeActivity openScan(boolean secured, int rssi) {
        rig.connect(secured, rssi);
        Intent scan = rig.clickOnHome(R.id.wifi_circle_bg_layout, WifiSafeActivity.class);
        return Robolectric.buildActivity(WifiSafeActivity.class, scan).setup().get();
    }

    @Test
    public void securedNetworkWithGoodSignalEndsOnTheEndPageWithItsSpeed() {
        WifiSafeActivity activity = openScan(true, -50);
        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.wifi_safe_name_tv)).getText().toString());
        rig.runFor(14, 512);

        int[] items = {R.id.wifi_safe_item_one_view, R.id.wifi_safe_item_two_view, R.id.wifi_safe_item_three_view,
                R.id.wifi_safe_item_four_view, R.id.wifi_safe_item_five_view, R.id.wifi_safe_item_six_view};
        for (int item : items) {
            ImageView icon = (ImageView) activity.findViewById(item).findViewById(R.id.wifi_safe_img);
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertEquals(R.mipmap.wifi_security_completed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        String speed = ((TextView) activity.findViewById(R.id.wifi_speed_kb_tv)).getText().toString();
        WifiTestRig.assertSpeedNear(512, speed);
        assertEquals(activity.getString(R.string.wifi_security), WifiTestRig.endPageText(activity, R.id.end_page_tittle_tv));
        assertEquals("Current speed: " + speed, WifiTestRig.endPageText(activity, R.id.end_page_info_tv));
    }

    @Test
    public void openNetworkWithWeakSignalListsBothRisks() {
        WifiSafeActivity activity = openScan(false, -80);
        rig.runFor(14, 512);

        LinearLayout reasons = openResult(activity, R.string.wifi_result_risk,
                activity.getString(R.string.wifi_result_no_encryption_sub, "HomeNet"));
        assertEquals(2, reasons.getChildCount());
        assertEquals(activity.getString(R.string.wifi_result_no_encryption), ((TextView) reasons.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.wifi_result_low_signal_strength), ((TextView) reasons.getChildAt(1)).getText().toString());
    }

    @Test
    public void portalOrNoInternetEndsOnTheRiskResult() throws Exception {
        // A captive portal answers every plain-http request with its own sign-in page.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html><body>Sign in to HomeNet</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        WifiSafeActivity activity = openScan(true, -50);
        rig.runFor(8, 0);
        portal.stop(0);
        String detail = activity.getString(R.string.wifi_result_disconnected_sub, "HomeNet");
        LinearLayout reasons = openResult(activity, R.string.wifi_result_disconnected, detail);
        assertEquals(activity.getString(R.string.wifi_result_captive_portal), ((TextView) reasons.getChildAt(0)).getText().toString());

        // No internet: nothing answers any more (the stopped portal's port is closed).
        activity = openScan(true, -50);
        rig.runFor(8, 0);
        reasons = openResult(activity, R.string.wifi_result_disconnected, detail);
        assertEquals(1, reasons.getChildCount());
        assertEquals(activity.getString(R.string.wifi_result_no_network), ((TextView) reasons.getChildAt(0)).getText().toString());
    }

    @Test
    public void aPortalCheckFailingAtOnceStillEndsOnTheEndPage() throws Exception {
        // The portal-check host can't be reached; the others answer. The speed step then runs at
        // the timer's ninth tick.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/generate_204")) {
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        proxy.start();
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        WifiSafeActivity activity = openScan(true, -50);
        rig.runFor(14, 512);
        proxy.stop(0);
        assertEquals(activity.getString(R.string.wifi_security), WifiTestRig.endPageText(activity, R.id.end_page_tittle_tv));
    }

    /** The scan closed itself and started the risk result; opens it and returns its reasons list. */
    private LinearLayout openResult(WifiSafeActivity activity, int title, String detail) {
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiResultActivity.class.getName(), next.getComponent().getClassName());
        WifiResultActivity result = Robolectric.buildActivity(WifiResultActivity.class, next).setup().get();
        assertEquals(result.getString(title), ((TextView) result.findViewById(R.id.wifi_result_title_tv)).getText().toString());
        assertEquals(detail, ((TextView) result.findViewById(R.id.wifi_result_content_tv)).getText().toString());
        return (LinearLayout) result.findViewById(R.id.wifi_result_reasons_layout);
    }
}
