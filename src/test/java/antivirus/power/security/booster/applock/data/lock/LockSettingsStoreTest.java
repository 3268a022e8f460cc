package antivirus.power.security.booster.applock.data.lock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = antivirus.power.security.booster.applock.TestFreeSecurityApplication.class)
public class LockSettingsStoreTest {
    @Test
    public void photoAndMessageLockFlagsAreSeparate() {
        LockSettingsStore store = new LockSettingsStore(RuntimeEnvironment.getApplication());
        store.setLockPrivatePhoto(true);
        store.setLockPrivatePhotoScreenOff(true);
        store.setUnlockPrivatePhoto(true);

        LockSettingsStore later = new LockSettingsStore(RuntimeEnvironment.getApplication());
        assertTrue(later.isLockPrivatePhoto());
        assertTrue(later.isLockPrivatePhotoScreenOff());
        assertTrue(later.isUnlockPrivatePhoto());
        assertFalse(later.isLockSafeMessage());
        assertFalse(later.isLockSafeMessageScreenOff());
        assertFalse(later.isUnlockSafeMessage());

        later.setLockSafeMessage(true);
        later.setLockPrivatePhoto(false);
        assertTrue(store.isLockSafeMessage());
        assertFalse(store.isLockPrivatePhoto());
        assertTrue(store.isUnlockPrivatePhoto());
    }
}
