package antivirus.power.security.booster.applock.ui.wifi.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.server.StubServer;

/** The speed test, opened from the Wi-Fi home, with the stub server serving the speed file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiSpeedActivityTest {

    private WifiTestRig rig;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        rig = new WifiTestRig();
        server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
        rig.connect(true, -50);
    }

    @After
    public void tearDown() {
        StubServer.clearHosts();
        server.stop();
        rig.release();
    }

    private WifiSpeedActivity open() {
        return Robolectric.buildActivity(WifiSpeedActivity.class,
                rig.clickOnHome(R.id.wifi_speed_test_layout, WifiSpeedActivity.class)).setup().get();
    }

    @Test
    public void runsNineSecondsAndShowsTheRatedSpeedOnTheEndPage() {
        WifiSpeedActivity activity = open();
        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.wifi_speed_name_tv)).getText().toString());

        rig.runFor(8, 2048);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout));
        rig.runFor(1, 2048);
        assertEquals(activity.getString(R.string.wifi_speed_level_high), WifiTestRig.endPageText(activity, R.id.end_page_tittle_tv));
        // 2048 KB/s, read a little under the rate (see WifiTestRig.assertSpeedNear).
        String info = WifiTestRig.endPageText(activity, R.id.end_page_info_tv);
        assertTrue(info, info.matches("Current speed: (1\\.9|2\\.0)MB/s"));
    }

    @Test
    public void ratesOrdinaryAndLowBands() {
        // Above 1024 KB/s is fast, above 128 ordinary, the rest slow (a speed reads a little under the rate).
        int[] speeds = {1024, 140, 120};
        int[] levels = {R.string.wifi_speed_level_ordinary, R.string.wifi_speed_level_ordinary, R.string.wifi_speed_level_low};
        for (int i = 0; i < speeds.length; i++) {
            WifiSpeedActivity activity = open();
            rig.runFor(9, speeds[i]);
            assertEquals(activity.getString(levels[i]), WifiTestRig.endPageText(activity, R.id.end_page_tittle_tv));
        }
    }
}
