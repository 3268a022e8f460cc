package antivirus.power.security.booster.applock;

import android.app.Application;
import android.content.Context;

import antivirus.power.security.booster.applock.data.chargesource.ChargeSourceStoreImpl;
import antivirus.power.security.booster.applock.data.language.LanguageRepository;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solvaria.screen.battery.BatteryMonitor;

/**
 * The app's Application: holds the application context for the code's static callers and
 * initialises the image library that the SimpleDraweeViews need.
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
    }
}
