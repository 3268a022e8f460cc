package antivirus.power.security.booster.applock;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of the manifest's FreeSecurityApplication (its Test-prefixed
 * name): the host has no native library folder, so SoLoader is put in test mode before the
 * app's own onCreate initialises Fresco. ButterKnife's click debounce is a static flag that its
 * main-looper post turns back on; a test that ends right after a click leaves it off, so each
 * test's app turns it on again. The battery monitor is a process-wide singleton that keeps the
 * first app's context, so each test's app starts without one, as a fresh process would.
 */
public class TestFreeSecurityApplication extends FreeSecurityApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.solvaria.screen.battery.BatteryMonitor.class, "instance", null);
        super.onCreate();
    }
}
