package antivirus.power.security.booster.applock;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of the manifest's FreeSecurityApplication (its Test-prefixed
 * name): the host has no native library folder, so SoLoader is put in test mode before the
 * app's own onCreate initialises Fresco.
 */
public class TestFreeSecurityApplication extends FreeSecurityApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
