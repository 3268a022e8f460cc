package antivirus.power.security.booster.applock.data.configsource.model;

import com.solvaria.ad.model.WeightedOption;

import java.util.List;

/**
 * The service config the config server sends (api/freesecurity/revenue) and RemoteConfigSource
 * stores as JSON; its fallback is built with the fluent setters.
 */
public class ServiceConfig {
    private int scanInterval;
    private int boostInterval;
    private int cleanInterval;
    private int cpuInterval;
    private boolean notificationEnabled;
    private boolean floatWindowEnabled;
    private String lockerType;
    private boolean shortcutEnabled;
    private boolean debugEnabled;
    private boolean lockerEnabled;
    private String chargeType;
    private String boostType;
    private String configVersion;
    private boolean autoCleanEnabled;
    private String cleanType;
    private boolean chargeLockEnabled;
    private boolean boostLockEnabled;
    private boolean cleanLockEnabled;
    private int lockerDelay;
    private String lockerMode;
    private String dialogType;
    private boolean autoStartEnabled;
    private int lockerPolicyWeight;
    private int primaryClickRate;
    private int secondaryClickRate;
    private int tertiaryClickRate;
    private int chargeInterval;
    private int chargeLimit;
    private int boostLimit;
    private int serviceDelay;
    private boolean reminderEnabled;
    private int primaryPriority;
    private int secondaryPriority;
    private int boostReminderLimit;
    private int boostDialogInterval;
    private int chargeDialogInterval;
    private int cleanDialogLimit;
    private int cleanDialogInterval;
    private int cpuDialogLimit;
    private int cpuDialogInterval;
    private int batteryDialogLimit;
    private int batteryDialogInterval;
    private int unlockInterval;
    private boolean unlockEnabled;
    private int unlockLimit;
    private boolean nativeAdEnabled;
    private boolean bannerAdEnabled;
    private boolean customServiceEnabled;
    private List<WeightedOption> lockerPolicyOptions;
    private String lockerPolicyType;
    private boolean autoBoostEnabled;
    private List<WeightedOption> primaryClickOptions;
    private List<WeightedOption> secondaryClickOptions;
    private List<WeightedOption> tertiaryClickOptions;
    private int serviceLimit;
    private int primaryMode;
    private int secondaryMode;
    private boolean chargeDialogEnabled;
    private int boostDialogLimit;
    private boolean natAdEnabled;
    private boolean nonNatAdEnabled;

    public ServiceConfig setScanInterval(int scanInterval) {
        this.scanInterval = scanInterval;
        return this;
    }

    public ServiceConfig setBoostInterval(int boostInterval) {
        this.boostInterval = boostInterval;
        return this;
    }

    public ServiceConfig setCleanInterval(int cleanInterval) {
        this.cleanInterval = cleanInterval;
        return this;
    }

    public ServiceConfig setCpuInterval(int cpuInterval) {
        this.cpuInterval = cpuInterval;
        return this;
    }

    public ServiceConfig setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
        return this;
    }

    public ServiceConfig setFloatWindowEnabled(boolean floatWindowEnabled) {
        this.floatWindowEnabled = floatWindowEnabled;
        return this;
    }

    public ServiceConfig setLockerType(String lockerType) {
        this.lockerType = lockerType;
        return this;
    }

    public ServiceConfig setShortcutEnabled(boolean shortcutEnabled) {
        this.shortcutEnabled = shortcutEnabled;
        return this;
    }

    public ServiceConfig setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public ServiceConfig setLockerEnabled(boolean lockerEnabled) {
        this.lockerEnabled = lockerEnabled;
        return this;
    }

    public ServiceConfig setChargeType(String chargeType) {
        this.chargeType = chargeType;
        return this;
    }

    public ServiceConfig setBoostType(String boostType) {
        this.boostType = boostType;
        return this;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public ServiceConfig setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
        return this;
    }

    public ServiceConfig setAutoCleanEnabled(boolean autoCleanEnabled) {
        this.autoCleanEnabled = autoCleanEnabled;
        return this;
    }

    public ServiceConfig setCleanType(String cleanType) {
        this.cleanType = cleanType;
        return this;
    }

    public ServiceConfig setChargeLockEnabled(boolean chargeLockEnabled) {
        this.chargeLockEnabled = chargeLockEnabled;
        return this;
    }

    public ServiceConfig setBoostLockEnabled(boolean boostLockEnabled) {
        this.boostLockEnabled = boostLockEnabled;
        return this;
    }

    public ServiceConfig setCleanLockEnabled(boolean cleanLockEnabled) {
        this.cleanLockEnabled = cleanLockEnabled;
        return this;
    }

    public ServiceConfig setLockerDelay(int lockerDelay) {
        this.lockerDelay = lockerDelay;
        return this;
    }

    public ServiceConfig setLockerMode(String lockerMode) {
        this.lockerMode = lockerMode;
        return this;
    }

    public ServiceConfig setDialogType(String dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public ServiceConfig setAutoStartEnabled(boolean autoStartEnabled) {
        this.autoStartEnabled = autoStartEnabled;
        return this;
    }

    public ServiceConfig setLockerPolicyWeight(int lockerPolicyWeight) {
        this.lockerPolicyWeight = lockerPolicyWeight;
        return this;
    }

    public ServiceConfig setPrimaryClickRate(int primaryClickRate) {
        this.primaryClickRate = primaryClickRate;
        return this;
    }

    public ServiceConfig setSecondaryClickRate(int secondaryClickRate) {
        this.secondaryClickRate = secondaryClickRate;
        return this;
    }

    public ServiceConfig setTertiaryClickRate(int tertiaryClickRate) {
        this.tertiaryClickRate = tertiaryClickRate;
        return this;
    }

    public ServiceConfig setChargeInterval(int chargeInterval) {
        this.chargeInterval = chargeInterval;
        return this;
    }

    public ServiceConfig setChargeLimit(int chargeLimit) {
        this.chargeLimit = chargeLimit;
        return this;
    }

    public ServiceConfig setBoostLimit(int boostLimit) {
        this.boostLimit = boostLimit;
        return this;
    }

    public ServiceConfig setServiceDelay(int serviceDelay) {
        this.serviceDelay = serviceDelay;
        return this;
    }

    public ServiceConfig setReminderEnabled(boolean reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
        return this;
    }

    public ServiceConfig setPrimaryPriority(int primaryPriority) {
        this.primaryPriority = primaryPriority;
        return this;
    }

    public ServiceConfig setSecondaryPriority(int secondaryPriority) {
        this.secondaryPriority = secondaryPriority;
        return this;
    }

    public ServiceConfig setBoostReminderLimit(int boostReminderLimit) {
        this.boostReminderLimit = boostReminderLimit;
        return this;
    }

    public ServiceConfig setBoostDialogInterval(int boostDialogInterval) {
        this.boostDialogInterval = boostDialogInterval;
        return this;
    }

    public ServiceConfig setChargeDialogInterval(int chargeDialogInterval) {
        this.chargeDialogInterval = chargeDialogInterval;
        return this;
    }

    public ServiceConfig setCleanDialogLimit(int cleanDialogLimit) {
        this.cleanDialogLimit = cleanDialogLimit;
        return this;
    }

    public ServiceConfig setCleanDialogInterval(int cleanDialogInterval) {
        this.cleanDialogInterval = cleanDialogInterval;
        return this;
    }

    public ServiceConfig setCpuDialogLimit(int cpuDialogLimit) {
        this.cpuDialogLimit = cpuDialogLimit;
        return this;
    }

    public ServiceConfig setCpuDialogInterval(int cpuDialogInterval) {
        this.cpuDialogInterval = cpuDialogInterval;
        return this;
    }

    public ServiceConfig setBatteryDialogLimit(int batteryDialogLimit) {
        this.batteryDialogLimit = batteryDialogLimit;
        return this;
    }

    public ServiceConfig setBatteryDialogInterval(int batteryDialogInterval) {
        this.batteryDialogInterval = batteryDialogInterval;
        return this;
    }

    public ServiceConfig setUnlockInterval(int unlockInterval) {
        this.unlockInterval = unlockInterval;
        return this;
    }

    public ServiceConfig setUnlockEnabled(boolean unlockEnabled) {
        this.unlockEnabled = unlockEnabled;
        return this;
    }

    public ServiceConfig setUnlockLimit(int unlockLimit) {
        this.unlockLimit = unlockLimit;
        return this;
    }

    public ServiceConfig setNativeAdEnabled(boolean nativeAdEnabled) {
        this.nativeAdEnabled = nativeAdEnabled;
        return this;
    }

    public ServiceConfig setBannerAdEnabled(boolean bannerAdEnabled) {
        this.bannerAdEnabled = bannerAdEnabled;
        return this;
    }

    public boolean isCustomServiceEnabled() {
        return customServiceEnabled;
    }

    public List<WeightedOption> getLockerPolicyOptions() {
        return lockerPolicyOptions;
    }

    public String getLockerPolicyType() {
        return lockerPolicyType;
    }

    public boolean isAutoBoostEnabled() {
        return autoBoostEnabled;
    }

    public List<WeightedOption> getPrimaryClickOptions() {
        return primaryClickOptions;
    }

    public List<WeightedOption> getSecondaryClickOptions() {
        return secondaryClickOptions;
    }

    public List<WeightedOption> getTertiaryClickOptions() {
        return tertiaryClickOptions;
    }

    public int getServiceLimit() {
        return serviceLimit;
    }

    public int getPrimaryMode() {
        return primaryMode;
    }

    public int getSecondaryMode() {
        return secondaryMode;
    }

    public boolean isChargeDialogEnabled() {
        return chargeDialogEnabled;
    }

    public int getBoostDialogLimit() {
        return boostDialogLimit;
    }

    public boolean isNatAdEnabled() {
        return natAdEnabled;
    }

    public boolean isNonNatAdEnabled() {
        return nonNatAdEnabled;
    }
}
