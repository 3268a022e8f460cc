package antivirus.power.security.booster.applock;

import android.app.Application;
import android.content.Context;

import antivirus.power.security.booster.applock.data.chargesource.ChargeSourceStoreImpl;
import antivirus.power.security.booster.applock.data.language.LanguageRepository;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.receiver.AppActionNotifier;
import antivirus.power.security.booster.applock.receiver.NotificationClickObserver;
import antivirus.power.security.booster.applock.ui.main.cpu.util.CpuMonitor;
import antivirus.power.security.booster.applock.ui.screenlock.ScreenLockManager;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.notification.EmptyNotification;
import antivirus.power.security.booster.applock.util.notification.NotifyShortCutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fast.android.boostlibrary.core.MemoryUtils;
import com.solvaria.ads.AdSettings;
import com.solvaria.screen.PrefsUtil;
import com.solvaria.screen.battery.BatteryMonitor;

import org.greenrobot.eventbus.Subscribe;

/**
 * The app's Application: holds the application context for the code's static callers and
 * initialises the image library that the SimpleDraweeViews need; the lock screen shows its ads while
 * the app shows ads.
 */
public class FreeSecurityApplication extends Application {

    private static FreeSecurityApplication instance;

    public static FreeSecurityApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * A context whose resources follow the language chosen in the settings.
     */
    public static Context getSafeContext() {
        return new LanguageRepository(getAppContext()).getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        BatteryMonitor.getInstance(this).addObserver(new ChargeSourceStoreImpl(this));
        EventBus.getInstance().register(this);
        AppActionNotifier.getInstance(this).addObserver(new NotificationClickObserver(this));
        ScreenLockManager.getInstance(this).addListener(() -> AdSettings.isShowAd(this));
    }

    /**
     * The notification toolbar, refreshed with memory, CPU temperature and battery whenever an
     * EmptyNotification is posted (first start, toolbar switched on, fresh memory reading) while its
     * setting is on.
     */
    @Subscribe
    public void onToolbarRefresh(EmptyNotification event) {
        GeneralSettingsImpl settings = new GeneralSettingsImpl(getAppContext());
        if (settings.isNotificationEnabled()) {
            NotifyShortCutManager.getInstance().showNotification(MemoryUtils.getUsedMemoryPercent(getAppContext()),
                    CpuMonitor.getCpuUsage(), settings.getTempUnit(), PrefsUtil.getInt(getAppContext(), "BATTERY_LEVEL", 0));
        }
    }
}
