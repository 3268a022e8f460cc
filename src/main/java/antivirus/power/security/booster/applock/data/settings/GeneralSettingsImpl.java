/*
 * Reads and writes the general app toggles and the temperature unit. Most of them are kept in a
 * Tray AppPreferences store, keyed either by string resources or by literal keys, while the
 * safe-lock flag goes through PrefsUtil instead. Some setters have side effects: real-time scan
 * starts or stops RealTimeScanService, turning WiFi auto scan on logs an analytics event, and
 * turning safe lock on asks ScreenLockManager to start. Usage-access state is not stored here; it
 * is queried from MiuiPermissionUtils on each call.
 */
package antivirus.power.security.booster.applock.data.settings;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.toggle.SwitchableBase;
import antivirus.power.security.booster.applock.service.RealTimeScanService;
import antivirus.power.security.booster.applock.ui.screenlock.ScreenLockManager;
import antivirus.power.security.booster.applock.util.MiuiPermissionUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.google.common.base.Preconditions;
import com.solvaria.screen.PrefsUtil;

import net.grandcentrix.tray.AppPreferences;

public class GeneralSettingsImpl extends SwitchableBase implements GeneralSettings {

    private Context context;
    private AppPreferences preferences;

    public GeneralSettingsImpl(Context context) {
        // Keeps the application context rather than the caller's context. A null context fails
        // with NullPointerException in getApplicationContext before checkNotNull runs.
        this.context = Preconditions.checkNotNull(context.getApplicationContext());
        this.preferences = new AppPreferences(this.context);
    }

    @Override
    public boolean isRealTimeScan() {
        return preferences.getBoolean(context.getString(R.string.setting_key_real_time), false);
    }

    @Override
    public void setRealTimeScan(boolean enabled) {
        // The value is saved first, and the service is then started or stopped on every call, even
        // when the stored value did not change.
        preferences.put(context.getString(R.string.setting_key_real_time), enabled);
        if (enabled) {
            RealTimeScanService.start(context);
        } else {
            RealTimeScanService.stop(context);
        }
    }

    @Override
    public boolean isWifiAutoScan() {
        return preferences.getBoolean(context.getString(R.string.setting_key_wifi_auto_scan), false);
    }

    @Override
    public void setWifiAutoScan(boolean enabled) {
        if (enabled) {
            // The event is logged only when enabling, and before the new value is stored.
            AnalyticsTracker.umeng().trackEvent("wifi_auto_scan_open");
        }
        preferences.put(context.getString(R.string.setting_key_wifi_auto_scan), enabled);
    }

    @Override
    public boolean isSafeLock() {
        // Kept under a literal key in PrefsUtil, apart from the AppPreferences store used by the
        // other settings here.
        return PrefsUtil.getBoolean(context, "SETTINGS_SAFE_LOCK_KEY", false);
    }

    @Override
    public void setSafeLock(boolean enabled) {
        PrefsUtil.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", enabled);
        if (enabled){
            // Only enabling triggers the lock manager; disabling just stores false.
            ScreenLockManager.getInstance(context).startIfEnabled();
        }
    }

    @Override
    public boolean isUsageAccessGranted() {
        return MiuiPermissionUtils.isLockEnabled(context);
    }

    @Override
    public boolean isNotificationEnabled() {
        // Notifications default to on when the key has never been written.
        return preferences.getBoolean("KEY_NOTIFICATION_TOGGLE", true);
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        preferences.put("KEY_NOTIFICATION_TOGGLE", enabled);
    }

    @Override
    public boolean isFloatBallShown() {
        return preferences.getBoolean("FLOAT_BALL_SHOW", false);
    }

    @Override
    public void setFloatBallShown(boolean status) {
        preferences.put("FLOAT_BALL_SHOW", status);
    }

    @Override
    public boolean isFloatBallLaunchShown() {
        return preferences.getBoolean("FLOAT_BALL_LAUNCH_SHOW", false);
    }

    @Override
    public void setFloatBallLaunchShown(boolean status) {
        preferences.put("FLOAT_BALL_LAUNCH_SHOW", status);
    }

    @Override
    public void setChargeDialogShown(boolean status) {
        preferences.put("KEY_CHARGE_DIALOG_SHOW", status);
    }

    @Override
    public boolean isChargeDialogShown() {
        return preferences.getBoolean("KEY_CHARGE_DIALOG_SHOW", false);
    }

    @Override
    public void setAutoClean(boolean status) {
        preferences.put("KEY_AUTO_CLEAN_SW", status);
    }

    @Override
    public boolean isAutoClean() {
        // Auto clean defaults to on, unlike the other display flags here, which default to off.
        return preferences.getBoolean("KEY_AUTO_CLEAN_SW", true);
    }

    @Override
    public String getTempUnit() {
        // The unit is stored as its localized label, and defaults to the Celsius label, which
        // matches the first entry of getTempUnitOptions in the same locale.
        return preferences.getString("TEMP_UNIT", context.getString(R.string.common_unit_celsius));
    }

    @Override
    public void setTempUnit(String tempUnit) {
        preferences.put("TEMP_UNIT", tempUnit);
    }

    @Override
    public String[] getTempUnitOptions() {
        // The order is Celsius, then Fahrenheit; the labels are resolved through
        // FreeSecurityApplication.getSafeContext() rather than the stored context.
        return new String[]{
                FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_celsius),
                FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_fahrenheit)
        };
    }

    @Override
    public String getTempUnitTitle() {
        return FreeSecurityApplication.getSafeContext().getString(R.string.setting_temp_unit);
    }
}
