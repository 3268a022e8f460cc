package antivirus.power.security.booster.applock;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of the manifest's FreeSecurityApplication (its Test-prefixed
 * name): the host has no native library folder, so SoLoader is put in test mode before the
 * app's own onCreate initialises Fresco. ButterKnife's click debounce is a static flag that its
 * main-looper post turns back on; a test that ends right after a click leaves it off, so each
 * test's app turns it on again. The battery and charging monitors are process-wide singletons that
 * keep the first app's context, so each test's app starts without them, as a fresh process would.
 */
public class TestFreeSecurityApplication extends FreeSecurityApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.solvaria.screen.battery.BatteryMonitor.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.solvaria.screen.battery.ChargingMonitor.class, "instance", null);
        // The notification-click notifier, the toolbar, the lock screen's settings and its window keep the first app too.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                antivirus.power.security.booster.applock.receiver.AppActionNotifier.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                antivirus.power.security.booster.applock.util.notification.NotifyShortCutManager.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                antivirus.power.security.booster.applock.ui.screenlock.ScreenLockManager.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.solvaria.screen.service.LockScreenController.class, "instance", null);
        // The ad switch keeps the first app's store, and the billing stand-in what a test bought.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.solvaria.ads.AdSettings.class, "settingsStore", null);
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                antivirus.power.security.booster.applock.util.billing.BillingHelper.class, "ownedPurchases").clear();
        // The support library caches the listener-access setting; a fresh settings store has none.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                android.support.v4.app.NotificationManagerCompat.class, "sEnabledNotificationListeners", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                android.support.v4.app.NotificationManagerCompat.class, "sEnabledNotificationListenerPackages",
                new java.util.HashSet<String>());
        super.onCreate();
    }
}
