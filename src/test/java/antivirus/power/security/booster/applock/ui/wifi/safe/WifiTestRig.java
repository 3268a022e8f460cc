package antivirus.power.security.booster.applock.ui.wifi.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Shared set-up of the Wi-Fi tests: a connected Wi-Fi, the home screen, and a clock for Rx and traffic. */
public class WifiTestRig {

    public final Application app = RuntimeEnvironment.getApplication();
    public final TestScheduler scheduler = new TestScheduler();
    private long rxBytes;

    public WifiTestRig() {
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
        ShadowTrafficStats.setTotalRxBytes(0);
        // Animations end at once, so the screens' endless blinks don't keep idle() busy.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
    }

    public void release() {
        RxJavaHooks.reset();
        ShadowTrafficStats.restoreDefaults();
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
    }

    /** Connects Wi-Fi "HomeNet" (WPA when secured) at the given signal. */
    public void connect(boolean secured, int rssi) {
        // WifiHelper keeps the managers of the first application it saw; this test's are fresh.
        ReflectionHelpers.setStaticField(WifiHelper.class, "instance", null);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"HomeNet\"");
        shadowOf(info).setRssi(rssi);
        for (WifiConfiguration old : wifi.getConfiguredNetworks()) {
            wifi.removeNetwork(old.networkId);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"HomeNet\"";
        config.allowedKeyManagement.set(secured ? WifiConfiguration.KeyMgmt.WPA_PSK : WifiConfiguration.KeyMgmt.NONE);
        shadowOf(info).setNetworkId(wifi.addNetwork(config));
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /** The Wi-Fi home, then a click on one of its entries; returns the intent that click started. */
    public Intent clickOnHome(int viewId, Class<?> expected) {
        WifiConnectionActivity.start(app);
        WifiConnectionActivity home = Robolectric.buildActivity(WifiConnectionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        home.findViewById(viewId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the given seconds with the download counter growing by kbPerSecond each second. */
    public void runFor(int seconds, int kbPerSecond) {
        settle();
        for (int i = 0; i < seconds; i++) {
            rxBytes += kbPerSecond * 1024L;
            ShadowTrafficStats.setTotalRxBytes((int) rxBytes);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
            settle();
        }
    }

    /** Lets scheduled work, TaskRunner's background readings and the main looper catch up. */
    public void settle() {
        for (int k = 0; k < 3; k++) {
            scheduler.triggerActions();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String endPageText(android.support.v4.app.FragmentActivity activity, int id) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * The screens' layout frames move the clock a little beside each second, so a measured speed
     * reads up to a few percent under the rate.
     */
    public static void assertSpeedNear(int kbPerSecond, String text) {
        assertTrue(text, text.endsWith("KB/s"));
        int kb = Integer.parseInt(text.substring(0, text.length() - "KB/s".length()));
        assertTrue(text, kb <= kbPerSecond && kb >= kbPerSecond * 0.95);
    }
}
