package antivirus.power.security.booster.applock.data.settings;

import antivirus.power.security.booster.applock.data.toggle.Switchable;

/**
 * General app switches and display preferences.
 */
public interface GeneralSettings extends Switchable {
    /** @return {@code true} where the real time scanning is enabled, {@code false} otherwise. */
    boolean isRealTimeScan();

    /** enable or disable real time scanning. */
    void setRealTimeScan(boolean enabled);

    /** @return {@code true} where the WIFI auto scanning is enabled, {@code false} otherwise. */
    boolean isWifiAutoScan();

    /** enable or disable WIFI auto scanning. */
    void setWifiAutoScan(boolean enabled);

    /** @return {@code true} where the safe lock is enabled, {@code false} otherwise. */
    boolean isSafeLock();

    /** enable or disable the safe lock. */
    void setSafeLock(boolean enabled);

    /**
     * Reports whether usage access is granted. The implementation reads no stored preference for
     * this.
     */
    boolean isUsageAccessGranted();

    /**
     * @return {@code true} where notifications are enabled, {@code false} otherwise.
     */
    boolean isNotificationEnabled();

    void setNotificationEnabled(boolean enabled);

    boolean isFloatBallShown();

    void setFloatBallShown(boolean status);

    boolean isFloatBallLaunchShown();

    void setFloatBallLaunchShown(boolean status);

    void setChargeDialogShown(boolean status);

    boolean isChargeDialogShown();

    void setAutoClean(boolean status);

    boolean isAutoClean();

    /**
     * The unit is held as the display text of a unit label, not as a code.
     */
    String getTempUnit();

    void setTempUnit(String tempUnit);

    /**
     * The options come in Celsius, Fahrenheit order.
     */
    String[] getTempUnitOptions();

    String getTempUnitTitle();
}
