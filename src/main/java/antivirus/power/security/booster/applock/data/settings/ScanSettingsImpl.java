/*
 * Backs the scan and alert settings with a Tray AppPreferences store under literal keys, and
 * supplies the option lists a caller can choose from. Options come in five types by int code: 0
 * for regular-scan days, 1 for low-memory percent, 2 for low-battery percent, 3 for CPU
 * temperatures labelled in Celsius and 4 for the same temperatures labelled in Fahrenheit.
 * getOptionValues, getOptionLabels and indexOfValue all use this code, and their arrays are
 * parallel, so an index found in one selects the matching entry in the others. Each stored setting
 * has a getter with a default and a setter, and most have a reset that writes the same default
 * back.
 */
package antivirus.power.security.booster.applock.data.settings;

import android.content.Context;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.toggle.SwitchableBase;
import antivirus.power.security.booster.applock.util.TemperatureUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.google.common.base.Preconditions;

import net.grandcentrix.tray.AppPreferences;

public class ScanSettingsImpl extends SwitchableBase implements ScanSettings {

    /**
     * The last value, -1, lines up with the "never" label at index 4 of getOptionLabels(0) and
     * with the never analytics event in setRegularScanningDays.
     */
    public static final int[] REGULAR_SCAN_DAYS = new int[] {1, 3, 7, 15, -1};
    /**
     * The stored default of 80 sits at index 3.
     */
    public static final int[] LOW_MEMORY_PERCENTS = new int[]{50, 60, 70, 80, 90};
    /**
     * Values for both type 3 and type 4; the stored default of 50 sits at index 1.
     */
    public static final int[] CPU_TEMP_CELSIUS = new int[] {40, 50, 60};
    /**
     * The stored default of 20 sits at index 1.
     */
    public static final int[] LOW_BATTERY_PERCENTS = new int[] {10, 20, 30, 40, 50};

    /**
     * Built once when the class loads, by joining each number with the percent unit string, so
     * later changes to the application's resources do not reach these labels.
     */
    public static final String[] LOW_MEMORY_PERCENT_LABELS = {
            LOW_MEMORY_PERCENTS[0] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_MEMORY_PERCENTS[1] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_MEMORY_PERCENTS[2] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_MEMORY_PERCENTS[3] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_MEMORY_PERCENTS[4] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
    };

    public static final String[] LOW_BATTERY_PERCENT_LABELS = {
            LOW_BATTERY_PERCENTS[0] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_BATTERY_PERCENTS[1] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_BATTERY_PERCENTS[2] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_BATTERY_PERCENTS[3] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
            LOW_BATTERY_PERCENTS[4] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_percent),
    };

    /**
     * Parallel to CPU_TEMP_CELSIUS, so label i names value i.
     */
    public static final String[] CPU_TEMP_CELSIUS_LABELS = {
            CPU_TEMP_CELSIUS[0] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_celsius),
            CPU_TEMP_CELSIUS[1] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_celsius),
            CPU_TEMP_CELSIUS[2] + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_celsius),
    };

    /**
     * Each converted temperature is cut to an int before the unit is added, so a result such as
     * 122.6 would read 122. The labels stay parallel to CPU_TEMP_CELSIUS, which type 4 also
     * returns as its values.
     */
    public static final String[] CPU_TEMP_FAHRENHEIT_LABELS = {
            (int) TemperatureUtils.celsiusToFahrenheit(CPU_TEMP_CELSIUS[0]) + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_fahrenheit),
            (int) TemperatureUtils.celsiusToFahrenheit(CPU_TEMP_CELSIUS[1]) + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_fahrenheit),
            (int) TemperatureUtils.celsiusToFahrenheit(CPU_TEMP_CELSIUS[2]) + FreeSecurityApplication.getSafeContext().getString(R.string.common_unit_fahrenheit),
    };

    /**
     * Replaced with a new array on each getNotificationModeLabel call.
     */
    private String[] notificationLabels;
    /**
     * Filled only by getOptionLabels(0), which rebuilds it on every call.
     */
    private String[] regularScanLabels;

    private Context context;
    private AppPreferences preferences;

    /**
     * Keeps the result of Preconditions.checkNotNull on the application context and opens the preferences on that same
     * context.
     */
    public ScanSettingsImpl(Context context) {
        this.context = Preconditions.checkNotNull(context.getApplicationContext());
        this.preferences = new AppPreferences(this.context);
    }

    @Override
    public String getNotificationModeLabel(int value) {
        // Rebuilt on every call from getSafeContext, so the labels follow the current resources,
        // unlike the static label arrays.
        notificationLabels = new String[]{
                FreeSecurityApplication.getSafeContext().getString(R.string.settings_white_scan_dialog_title),
                FreeSecurityApplication.getSafeContext().getString(R.string.setting_memory_alert),
                FreeSecurityApplication.getSafeContext().getString(R.string.notification_setting_less_battery),
                FreeSecurityApplication.getSafeContext().getString(R.string.notification_setting_cpu_temperature)
        };
        // Values 3 and 4 both return the CPU temperature label, and any value outside 0 to 4
        // returns null.
        switch (value) {
            case 0:
                return notificationLabels[0];
            case 1:
                return notificationLabels[1];
            case 2:
                return notificationLabels[2];
            case 3:
                return notificationLabels[3];
            case 4:
                return notificationLabels[3];
            default:
                return null;
        }
    }

    @Override
    public String getRegularScanLabel(int value) {
        // The value must be one of REGULAR_SCAN_DAYS. For example, 7 gives index 2 and that label,
        // while 2 gives index -1 and labels[-1] throws ArrayIndexOutOfBoundsException.
        int index = indexOfValue(value, 0);
        String[] labels = getOptionLabels(0);
        return labels[index];
    }

    @Override
    public String[] getOptionLabels(int type) {
        switch (type) {
            case 0:
                // The first four labels format the same resource with each day count; the fifth
                // uses the never string for the -1 entry.
                regularScanLabels = new String[]{
                        FreeSecurityApplication.getSafeContext().getString(R.string.settings_regular_scan_one_day, REGULAR_SCAN_DAYS[0]),
                        FreeSecurityApplication.getSafeContext().getString(R.string.settings_regular_scan_one_day, REGULAR_SCAN_DAYS[1]),
                        FreeSecurityApplication.getSafeContext().getString(R.string.settings_regular_scan_one_day, REGULAR_SCAN_DAYS[2]),
                        FreeSecurityApplication.getSafeContext().getString(R.string.settings_regular_scan_one_day, REGULAR_SCAN_DAYS[3]),
                        FreeSecurityApplication.getSafeContext().getString(R.string.settings_regular_scan_never)
                };
                return regularScanLabels;
            case 1:
                return LOW_MEMORY_PERCENT_LABELS;
            case 2:
                return LOW_BATTERY_PERCENT_LABELS;
            case 3:
                return CPU_TEMP_CELSIUS_LABELS;
            case 4:
                // Types 3 and 4 differ only in their labels.
                return CPU_TEMP_FAHRENHEIT_LABELS;
            default:
                return null;
        }
    }

    @Override
    public int[] getOptionValues(int type) {
        switch (type) {
            case 0:
                return REGULAR_SCAN_DAYS;
            case 1:
                return LOW_MEMORY_PERCENTS;
            case 2:
                return LOW_BATTERY_PERCENTS;
            case 3:
                return CPU_TEMP_CELSIUS;
            case 4:
                // Type 4 returns the Celsius values, so a stored temperature stays in Celsius
                // whichever unit is shown.
                return CPU_TEMP_CELSIUS;
            default:
                return null;
        }
    }

    @Override
    public int indexOfValue(int value, int type) {
        // Uses the same type codes as getOptionValues; an unknown type gives -1 and no array is
        // searched.
        switch (type) {
            case 0:
                return findIndex(value, REGULAR_SCAN_DAYS);
            case 1:
                return findIndex(value, LOW_MEMORY_PERCENTS);
            case 2:
                return findIndex(value, LOW_BATTERY_PERCENTS);
            case 3:
                return findIndex(value, CPU_TEMP_CELSIUS);
            case 4:
                return findIndex(value, CPU_TEMP_CELSIUS);
            default:
                return -1;
        }
    }

    /**
     * Linear search that returns the first matching index, or -1. The option arrays hold distinct
     * values, so the first match is the only one.
     */
    private int findIndex(int value, int[] array) {
        for (int i = 0; i < array.length; i ++) {
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getNotificationMode() {
        // Defaults to 0, the first mode handled by getNotificationModeLabel.
        return preferences.getInt("KEY_NOTIFICATION_MODE", 0);
    }

    @Override
    public void setNotificationMode(int mode) {
        preferences.put("KEY_NOTIFICATION_MODE", mode);
    }

    @Override
    public int getRegularScanningDays() {
        // Defaults to 1 day, the same value that resetRegularScanningDays writes.
        return preferences.getInt("KEY_REGULAR_SCANNING_DAYS", 1);
    }

    @Override
    public void setRegularScanningDays(int days) {
        // Any int is saved, even one missing from REGULAR_SCAN_DAYS, which would then make
        // getRegularScanLabel throw. Events follow only for 3, 7 and -1, so 1 and 15 are saved
        // without one.
        preferences.put("KEY_REGULAR_SCANNING_DAYS", days);
        if (days == 3) {
            AnalyticsTracker.umeng().trackEvent("setting_regular_reminder_three");
        } else if (days == 7) {
            AnalyticsTracker.umeng().trackEvent("setting_regular_reminder_seven");
        } else if (days == -1) {
            AnalyticsTracker.umeng().trackEvent("setting_regular_reminder_never");
        }
    }

    @Override
    public void resetRegularScanningDays() {
        preferences.put("KEY_REGULAR_SCANNING_DAYS", 1);
    }

    @Override
    public boolean isDatabaseUpdateEnabled() {
        return preferences.getBoolean("KEY_DATABASE_UPDATE_TOGGLE", true);
    }

    @Override
    public void setDatabaseUpdateEnabled(boolean enabled) {
        preferences.put("KEY_DATABASE_UPDATE_TOGGLE", enabled);
    }

    @Override
    public void resetDatabaseUpdate() {
        preferences.put("KEY_DATABASE_UPDATE_TOGGLE", true);
    }

    @Override
    public int getLowMemoryPercent() {
        // Defaults to 80, the same value that resetLowMemoryPercent writes.
        return preferences.getInt("KEY_LOW_MEMORY_PERCENT", 80);
    }

    @Override
    public void setLowMemoryPercent(int percent) {
        preferences.put("KEY_LOW_MEMORY_PERCENT", percent);
    }

    @Override
    public void resetLowMemoryPercent() {
        preferences.put("KEY_LOW_MEMORY_PERCENT", 80);
    }

    @Override
    public boolean isStrangeWifiEnabled() {
        // Strange WiFi, WiFi boost, CPU optimization, battery optimizer and database update all
        // default to true, and their resets write true.
        return preferences.getBoolean("KEY_STRANGE_WIFI_TOGGLE", true);
    }

    @Override
    public void setStrangeWifiEnabled(boolean enabled) {
        preferences.put("KEY_STRANGE_WIFI_TOGGLE", enabled);
    }

    @Override
    public void resetStrangeWifi() {
        preferences.put("KEY_STRANGE_WIFI_TOGGLE", true);
    }

    @Override
    public boolean isWifiBoostEnabled() {
        return preferences.getBoolean("KEY_WIFI_BOOST_TOGGLE", true);
    }

    @Override
    public void setWifiBoostEnabled(boolean enabled) {
        preferences.put("KEY_WIFI_BOOST_TOGGLE", enabled);
    }

    @Override
    public void resetWifiBoost() {
        preferences.put("KEY_WIFI_BOOST_TOGGLE", true);
    }

    @Override
    public int getLowBatteryPercent() {
        // Defaults to 20, the same value that resetLowBattery writes.
        return preferences.getInt("KEY_LOW_BATTERY_PERCENT", 20);
    }

    @Override
    public void setLowBatteryPercent(int percent) {
        preferences.put("KEY_LOW_BATTERY_PERCENT", percent);
    }

    @Override
    public void resetLowBattery() {
        preferences.put("KEY_LOW_BATTERY_PERCENT", 20);
    }

    @Override
    public double getCpuHighTemp() {
        // Stored as a float and widened to double on return. The default 50 equals
        // CPU_TEMP_CELSIUS[1], but indexOfValue takes an int, so a caller must convert before
        // looking it up.
        return preferences.getFloat("KEY_CPU_HIGH_TEMP", 50f);
    }

    @Override
    public void setCpuHighTemp(float temp) {
        // Stored as given, with no check against CPU_TEMP_CELSIUS.
        preferences.put("KEY_CPU_HIGH_TEMP", temp);
    }

    @Override
    public void resetCpuHighTemp() {
        preferences.put("KEY_CPU_HIGH_TEMP", 50f);
    }

    @Override
    public boolean isCpuOptimizationEnabled() {
        return preferences.getBoolean("KEY_CPU_OPTIMIZATION_TOGGLE", true);
    }

    @Override
    public void setCpuOptimizationEnabled(boolean enabled) {
        preferences.put("KEY_CPU_OPTIMIZATION_TOGGLE", enabled);
    }

    @Override
    public void resetCpuOptimization() {
        preferences.put("KEY_CPU_OPTIMIZATION_TOGGLE", true);
    }

    @Override
    public void resetBatteryOptimizer() {
        // Writes true, the same default that isBatteryOptimizerEnabled falls back to.
        preferences.put("KEY_BATTERY_OPTIMIZER_TOGGLE", true);
    }

    @Override
    public boolean isBatteryOptimizerEnabled() {
        return preferences.getBoolean("KEY_BATTERY_OPTIMIZER_TOGGLE", true);
    }

    @Override
    public void setBatteryOptimizerEnabled(boolean enabled) {
        preferences.put("KEY_BATTERY_OPTIMIZER_TOGGLE", enabled);
    }
}
