package antivirus.power.security.booster.applock.ui.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.TestFreeSecurityApplication;
import antivirus.power.security.booster.applock.receiver.ScreenStateNotifier;
import antivirus.power.security.booster.applock.receiver.UserPresentNotifier;
import antivirus.power.security.booster.applock.ui.settings.SettingsActivity;

import com.solvaria.ad.adapter.MainAdapter;
import com.solvaria.screen.PrefsUtil;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The charging lock screen: the settings' smart-lock switch starts the service, which shows the lock when charging starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestFreeSecurityApplication.class, shadows = ScreenSafeLockServiceTest.PlainWallpaper.class)
public class ScreenSafeLockServiceTest {

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow can't load on android-all 15 (it names an
     * SDK 36 class), so the test host gets a plain one: a one-colour wallpaper.
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaper {
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected Drawable getDrawable() {
            return new ColorDrawable(Color.BLUE);
        }
    }

    @Before
    public void freshProcessSingletons() {
        ReflectionHelpers.setStaticField(ScreenStateNotifier.class, "instance", null);
        ReflectionHelpers.setStaticField(UserPresentNotifier.class, "instance", null);
    }

    @Test
    public void smartLockOnShowsTheLockWithTheBatteryWhenChargingStartsAndSlidingUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        // The settings page's smart-lock ("charge master") switch stores the flag and starts the service.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.start(host);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat smartLock = (SwitchCompat) settings.findViewById(R.id.boost_charge_swt);
        smartLock.performClick();
        assertTrue(smartLock.isChecked());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenSafeLockService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ScreenSafeLockService.class, started).create().startCommand(0, 1);

        // On battery at 60%, the screen turning off and on shows no lock.
        app.sendBroadcast(battery(60, BatteryManager.BATTERY_STATUS_DISCHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lockWindow(windows));

        // A charger is plugged in: the lock shows.
        app.sendBroadcast(battery(60, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        View lock = lockWindow(windows);
        assertEquals("60%", ((TextView) lock.findViewById(R.id.screen_lock_battery_text)).getText().toString());

        // Sliding to the slide page (page 0) unlocks.
        lock.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 480, 800);
        ((ViewPager) lock.findViewById(R.id.screen_lock_viewpager)).setCurrentItem(0, false);
        assertNull(lockWindow(windows));

        // Smart lock off: plugging in again shows nothing.
        shadowOf(Looper.getMainLooper()).idle();
        smartLock.performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lockWindow(windows));
    }

    @Test
    public void whileTheAppShowsAdsTheLockPageListsItsNativeAndBannerSlotsAndEachEndsAsNoFill() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Smart lock on, and a banner in the locker banner config (the lock screen config's native
        // slot is its default); the app's start handed the lock screen its ads switch.
        PrefsUtil.putBoolean(app, "SETTINGS_SAFE_LOCK_KEY", true);
        String nativeUnit = app.getResources().getStringArray(R.array.screen_message_one_lock_native)[1];
        String bannerUnit = app.getResources().getStringArray(R.array.all_banner)[1];
        new AppPreferences(app).put("COMMON_BANNER_LOCKER_CONFIG",
                "{\"ads\":[{\"adId\":[\"locker_banner\",\"" + bannerUnit + "\"]}]}");
        Robolectric.buildService(ScreenSafeLockService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        View lock = lockWindow(windows);
        RecyclerView ads = (RecyclerView) lock.findViewById(R.id.screen_lock_main_ad_recycler);
        assertTrue(ads.getAdapter() instanceof MainAdapter);
        lock.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lock.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        // A native row and a banner row, each with its one slot, whose load the ad stand-in ends as
        // no fill (code 3): the slot stays collapsed.
        assertEquals(2, ads.getAdapter().getItemCount());
        View nativeSlot = ((RecyclerView) ads.getChildAt(0).findViewById(R.id.screen_lock_ad_item_recycler)).getChildAt(0);
        View bannerSlot = ((RecyclerView) ads.getChildAt(1).findViewById(R.id.screen_lock_ad_item_recycler)).getChildAt(0);
        assertEquals(View.GONE, nativeSlot.findViewById(R.id.ad_card_view).getVisibility());
        assertEquals(View.GONE, bannerSlot.findViewById(R.id.banner_ad_view).getVisibility());
        assertEquals(Collections.singletonList("onAdFailedToLoad===code:3===" + nativeUnit), messages("NativeAdsManager"));
        assertEquals(Collections.singletonList("onAdFailedToLoad====" + bannerUnit), messages("BannerAdsManager"));
    }

    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** The lock overlay among the windows (the activities' own windows are there too). */
    private static View lockWindow(ShadowWindowManagerImpl windows) {
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.screen_lock_viewpager) != null) return view;
        }
        return null;
    }
}
