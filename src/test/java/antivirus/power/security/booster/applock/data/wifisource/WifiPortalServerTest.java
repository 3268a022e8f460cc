package antivirus.power.security.booster.applock.data.wifisource;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import stubs.server.StubServer;

/** The Wi-Fi portal check against the stub server's portal host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class WifiPortalServerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/signatures.tsv"));
        server.pointHostsHere();
    }

    @After
    public void tearDown() {
        StubServer.clearHosts();
        server.stop();
    }

    @Test
    public void portalCheckSees204() {
        WifiScanRepository repository = new WifiScanRepository(RuntimeEnvironment.getApplication());

        assertEquals(204, repository.loadAllEntries().toBlocking().first().code());
    }
}
