package antivirus.power.security.booster.applock.data.settings;

import antivirus.power.security.booster.applock.data.toggle.Switchable;

/**
 * Scan, memory, battery and CPU preferences. The option methods take a type code: ScanSettingsImpl
 * uses 0 for regular scan days, 1 for low memory, 2 for low battery, 3 for CPU Celsius and 4 for
 * CPU Fahrenheit.
 */
public interface ScanSettings extends Switchable {

    /**
     * Returns the label for a notification mode code. Codes the implementation does not handle
     * give null.
     */
    String getNotificationModeLabel(int value);

    /** @return the label of the given regular scanning interval. */
    String getRegularScanLabel(int value);

    /** @return the index of the value among the options of the given type, or -1. */
    int indexOfValue(int value, int type);

    /** @return the scan notification mode. */
    int getNotificationMode();

    /** sets the scan notification mode. */
    void setNotificationMode(int mode);

    /** @return the regular scanning interval in days. */
    int getRegularScanningDays();

    /** sets the regular scanning interval in days. */
    void setRegularScanningDays(int days);

    /** @return the display labels of the options of the given type. */
    String[] getOptionLabels(int type);

    /** @return the option values of the given type. */
    int[] getOptionValues(int type);

    /** resets regular scanning to default value */
    void resetRegularScanningDays();

    /** @return {@code true} where the database update is enabled, {@code false} otherwise. */
    boolean isDatabaseUpdateEnabled();

    /** enable or disable database update. */
    void setDatabaseUpdateEnabled(boolean enabled);

    /** resets the database update preference to default value. */
    void resetDatabaseUpdate();

    /** @return the currently set maximum memory usage percent. */
    int getLowMemoryPercent();

    /** sets the maximum memory usage. */
    void setLowMemoryPercent(int percent);

    /** resets the maximum memory usage to the default percent. */
    void resetLowMemoryPercent();

    /** @return {@code true} where the strange wifi is enabled, {@code false} otherwise. */
    boolean isStrangeWifiEnabled();

    /** enable or disable strange wifi. */
    void setStrangeWifiEnabled(boolean enabled);

    /** resets strange wifi preference to default value. */
    void resetStrangeWifi();

    /** @return {@code true} where the wifi boost is enabled, {@code false} otherwise. */
    boolean isWifiBoostEnabled();

    /** enable or disable wifi boost. */
    void setWifiBoostEnabled(boolean enabled);

    /** resets wifi boost preference to default value. */
    void resetWifiBoost();

    /** @return the low battery percent. */
    int getLowBatteryPercent();

    /** sets the low battery percent. */
    void setLowBatteryPercent(int percent);

    /** resets the low battery percent default value. */
    void resetLowBattery();

    /** @return the cpu high temperature. */
    double getCpuHighTemp();

    /** sets the cpu high temperature. */
    void setCpuHighTemp(float temp);

    /** resets the cpu high temperature to the default value. */
    void resetCpuHighTemp();

    /** @return {@code true} where the cpu optimization is enabled, {@code false} otherwise. */
    boolean isCpuOptimizationEnabled();

    /** enable or disable cpu optimization. */
    void setCpuOptimizationEnabled(boolean enabled);

    /** resets CPU optimization preference to default value. */
    void resetCpuOptimization();

    /** resets Battery optimizer preference to default value. */
    void resetBatteryOptimizer();

    /** @return {@code true} where the battery optimizer is enabled, {@code false} otherwise. */
    boolean isBatteryOptimizerEnabled();

    /** enable or disable battery optimizer. */
    void setBatteryOptimizerEnabled(boolean enabled);
}
