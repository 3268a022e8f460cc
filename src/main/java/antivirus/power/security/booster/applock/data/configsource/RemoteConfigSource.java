/*
 * Keeps the app's remote configuration in local preferences. Each fetch method sends the
 * parameters from buildRequestParams to NewConfigService and returns that call's Observable
 * without storing anything; the caller passes the emitted value to the matching setter, which
 * writes it as Gson JSON under a fixed AppPreferences key. Each getter parses that JSON back or,
 * when the key holds nothing, builds a default: ad groups, most with ids from bundled string-array
 * resources, a filled-in ServiceConfig, or an UpdateConfig at currentVersion. Derived checks such
 * as update availability, locker policy, click types and ad flags re-read the stored config on
 * every call, so a newly stored config takes effect at once.
 */
package antivirus.power.security.booster.applock.data.configsource;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.battery.BatterySaverStore;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.configsource.model.ConfigParams;
import antivirus.power.security.booster.applock.data.configsource.model.CountryConfig;
import antivirus.power.security.booster.applock.data.configsource.model.ServiceConfig;
import antivirus.power.security.booster.applock.data.configsource.model.UpdateConfig;
import antivirus.power.security.booster.applock.data.configsource.utils.NewConfigService;
import antivirus.power.security.booster.applock.data.cpu.CpuScanner;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.ui.screenlock.ScreenSafeLockService;
import antivirus.power.security.booster.applock.util.DeviceInfoUtils;
import antivirus.power.security.booster.applock.util.http.ApiClient;

import ads.mediation.AsAds;

import com.google.gson.Gson;
import com.solvaria.ad.model.AdGroup;
import com.solvaria.ad.model.AdIds;
import com.solvaria.ad.model.WeightedOption;
import com.solvaria.screen.PrefsUtil;

import rx.Observable;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 远端配置数据
 */
public class RemoteConfigSource implements ConfigProvider {

    /**
     * The application context taken in the constructor, so the source does not hold on to a
     * caller's activity.
     */
    private Context context;
    /**
     * Store for every setting this class reads and writes, except the safe-lock flag, which goes
     * through PrefsUtil.
     */
    private AppPreferences preferences;
    private NewConfigService configService;
    /**
     * One Gson instance does every JSON round trip between the model objects and the stored
     * strings.
     */
    private Gson gson;

    /**
     * App version code sent with each request and compared against stored update versions; the
     * constructor sets it to 2.
     */
    private int currentVersion;

    public RemoteConfigSource(final Context context) {
        // A null context fails at getApplicationContext; checkNotNull then rejects a null
        // application context.
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());
        preferences = new AppPreferences(this.context);
        configService = ApiClient.getInstance().createService(NewConfigService.class);
        gson = new Gson();

        currentVersion = 2;
    }

    /**
     * Builds the query afresh for every fetch, so the timestamp is the moment of the call. The
     * country is the locale's country code lowercased, e.g. US becomes us. The Android id fills
     * both androidId and deviceId; an empty Android id or advertising id is left unset rather than
     * sent as an empty value.
     */
    private Map<String, Object> buildRequestParams() {
        final ConfigParams params = new ConfigParams();
        params.setCountry(context.getResources().getConfiguration().locale.getCountry().toLowerCase());
        params.setPackageName("antivirus.power.security.booster.applock");
        params.setVersionCode(String.valueOf(currentVersion));
        params.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        params.setTimestamp(String.valueOf(System.currentTimeMillis()));

        final String andId = DeviceInfoUtils.getDeviceId(context);
        final String gadId = DeviceInfoUtils.getAdvertisingId(context);
        if (!TextUtils.isEmpty(andId)) {
            params.setAndroidId(andId);
            params.setDeviceId(andId);
        }
        if (!TextUtils.isEmpty(gadId)) {
            params.setAdvertisingId(gadId);
        }
        return params.toMap();
    }

    @Override
    public Observable<AdGroup> fetchBannerEndPageConfig() {
        return configService.getBannerEndPageConfig(buildRequestParams());
    }

    @Override
    public AdGroup getBannerEndPageConfig() {
        final String config = preferences.getString("COMMON_BANNER_END_PAGE_CONFIG", "");
        // An empty string and a missing key both land here; the default group has one AdIds entry
        // built from the all_banner resource array.
        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.all_banner)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }
        // Gson turns the text null, which a setter writes when given null, back into null, so this
        // getter and the others like it can return null instead of their default.
        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public void setBannerEndPageConfig(AdGroup config) {
        // Overwrites any earlier value under the same key that getBannerEndPageConfig reads.
        preferences.put("COMMON_BANNER_END_PAGE_CONFIG",
                gson.toJson(config));
    }

    @Override
    public AdGroup getBannerLockerConfig() {
        final String config = preferences.getString("COMMON_BANNER_LOCKER_CONFIG", "");
        // The default here is a group with an empty ad list rather than null, so callers can walk
        // its ads without a null check.
        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            commonConfig.setAds(adIdList);
            return commonConfig;
        }

        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public Observable<AdGroup> fetchLockScreenConfig() {
        return configService.getLockScreenConfig(buildRequestParams());
    }

    @Override
    public AdGroup getLockScreenConfig() {
        final String config = preferences.getString("COMMON_LOCK_SCREEN_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            // The lock screen's default ids come from screen_message_one_lock_native.
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.screen_message_one_lock_native)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }

        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public void setLockScreenConfig(AdGroup config) {
        preferences.put("COMMON_LOCK_SCREEN_CONFIG",
                gson.toJson(config));
    }

    @Override
    public Observable<AdGroup> fetchMemoryEndPageConfig() {
        return configService.getMemoryEndPageConfig(buildRequestParams());
    }

    @Override
    public void setMemoryEndPageConfig(AdGroup config) {
        preferences.put("COMMON_MEMORY_END_PAGE_CONFIG",
                gson.toJson(config));
    }

    @Override
    public AdGroup getMemoryEndPageConfig() {
        final String config = preferences.getString("COMMON_MEMORY_END_PAGE_CONFIG", "");

        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            // The memory and other end pages fall back to the same memory_boost_result_page_native
            // array.
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.memory_boost_result_page_native)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }
        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public Observable<AdGroup> fetchOtherEndPageConfig() {
        return configService.getOtherEndPageConfig(buildRequestParams());
    }

    @Override
    public AdGroup getOtherEndPageConfig() {
        final String config = preferences.getString("COMMON_OTHER_END_PAGE_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.memory_boost_result_page_native)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }
        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public void setOtherEndPageConfig(AdGroup config) {
        preferences.put("COMMON_OTHER_END_PAGE_CONFIG",
                gson.toJson(config));
    }

    @Override
    public Observable<AdGroup> fetchChargeDialogConfig() {
        return configService.getChargeDialogConfig(buildRequestParams());
    }

    @Override
    public AdGroup getChargeDialogConfig() {
        final String config = preferences.getString("COMMON_CHARGE_DIALOG_CONFIG", "");

        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.charge_dialog_page_native)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }
        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public void setChargeDialogConfig(AdGroup config) {
        preferences.put("COMMON_CHARGE_DIALOG_CONFIG",
                gson.toJson(config));
    }

    @Override
    public Observable<AdGroup> fetchBoostDialogConfig() {
        return configService.getBoostDialogConfig(buildRequestParams());
    }

    @Override
    public AdGroup getBoostDialogConfig() {
        final String config = preferences.getString("COMMON_BOOST_DIALOG_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            // The boost dialog and transparent screen share the screen_auto_boost_lock_native
            // default.
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.screen_auto_boost_lock_native)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }
        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public void setBoostDialogConfig(AdGroup config) {
        preferences.put("COMMON_BOOST_DIALOG_CONFIG",
                gson.toJson(config));
    }

    @Override
    public Observable<AdGroup> fetchTransparentConfig() {
        return configService.getTransparentConfig(buildRequestParams());
    }

    @Override
    public AdGroup getTransparentConfig() {
        final String config = preferences.getString("COMMON_TRANSPARENT_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            AdGroup commonConfig = new AdGroup();
            List<AdIds> adIdList = new ArrayList<>();
            adIdList.add(new AdIds().setAdId(context.getResources().getStringArray(R.array.screen_auto_boost_lock_native)));
            commonConfig.setAds(adIdList);
            return commonConfig;
        }
        return gson.fromJson(config, AdGroup.class);
    }

    @Override
    public void setTransparentConfig(AdGroup config) {
        preferences.put("COMMON_TRANSPARENT_CONFIG",
                gson.toJson(config));
    }

    @Override
    public Observable<ServiceConfig> fetchServiceConfig() {
        return configService.getServiceConfig(buildRequestParams());
    }

    @Override
    public ServiceConfig getServiceConfig() {
        // With nothing stored, a new default ServiceConfig is built on each call; every derived
        // check below calls this method, so it reparses or rebuilds the config each time.
        final String config = preferences.getString("NEW_SERVICE_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            // Each setter returns the ServiceConfig, which lets the chain build it in one
            // expression. The defaults turn on notifications, the locker and auto clean, and turn
            // off the float window, shortcut, debug, auto start, the charge, boost and clean
            // locks, the reminder, unlock and both ad flags. They set the scan and clean intervals
            // to 3, boost and CPU to 2, and every limit set here to 0.
            return new ServiceConfig()
                    .setScanInterval(3)
                    .setBoostInterval(2)
                    .setCleanInterval(3)
                    .setCpuInterval(2)
                    .setNotificationEnabled(true)
                    .setFloatWindowEnabled(false)
                    .setLockerType("1")
                    .setShortcutEnabled(false)
                    .setDebugEnabled(false)
                    .setLockerEnabled(true)
                    .setChargeType("1")
                    .setBoostType("1")
                    .setConfigVersion("V201705b06A")
                    .setAutoCleanEnabled(true)
                    .setCleanType("1")
                    .setChargeLockEnabled(false)
                    .setBoostLockEnabled(false)
                    .setCleanLockEnabled(false)
                    .setLockerDelay(0)
                    .setLockerMode("1")
                    .setDialogType("1")
                    .setAutoStartEnabled(false)
                    .setLockerPolicyWeight(0)
                    .setPrimaryClickRate(0)
                    .setSecondaryClickRate(0)
                    .setTertiaryClickRate(0)
                    .setChargeInterval(0)
                    .setChargeLimit(0)
                    .setBoostLimit(0)
                    .setServiceDelay(0)
                    .setReminderEnabled(false)
                    .setPrimaryPriority(0)
                    .setSecondaryPriority(0)
                    .setBoostReminderLimit(0)
                    .setBoostDialogInterval(0)
                    .setChargeDialogInterval(1)
                    .setCleanDialogLimit(0)
                    .setCleanDialogInterval(0)
                    .setCpuDialogLimit(0)
                    .setCpuDialogInterval(0)
                    .setBatteryDialogLimit(0)
                    .setBatteryDialogInterval(1)
                    .setUnlockInterval(1)
                    .setUnlockEnabled(false)
                    .setUnlockLimit(0)
                    .setNativeAdEnabled(false)
                    .setBannerAdEnabled(false);
        }
        return gson.fromJson(config, ServiceConfig.class);
    }

    @Override
    public void setServiceConfig(ServiceConfig config) {
        // A stored value replaces the built-in defaults entirely; getServiceConfig never merges
        // the two.
        preferences.put("NEW_SERVICE_CONFIG",
                gson.toJson(config));
    }

    /**
     * Not part of ConfigProvider; isNewCountry goes through it. With nothing stored, the device
     * counts as a new country.
     */
    public CountryConfig getNewCountryConfig() {
        final String config = preferences.getString("NEW_COUNTRY_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            return new CountryConfig().setNewCountry(true);
        }
        return gson.fromJson(config, CountryConfig.class);
    }

    @Override
    public Observable<UpdateConfig> fetchUpdateConfig() {
        return configService.getUpdateConfig(buildRequestParams());
    }

    @Override
    public UpdateConfig getUpdateConfig() {
        final String config = preferences.getString("UPDATE_CONFIG", "");
        if (TextUtils.isEmpty(config)) {
            // Both default versions equal currentVersion, so hasUpdateMajor and hasUpdateMinor
            // stay false until a stored config carries a higher number; the download URL defaults
            // to empty.
            return new UpdateConfig.UpdateConfigBuilder()
                    .setContent(context.getString(R.string.update_content))
                    .setMajorVersion(String.valueOf(currentVersion))
                    .setMinorVersion(String.valueOf(currentVersion))
                    .setDownloadUrl("")
                    .build();
        }
        return gson.fromJson(config, UpdateConfig.class);
    }

    @Override
    public void setUpdateConfig(UpdateConfig config) {
        preferences.put("UPDATE_CONFIG",
                gson.toJson(config));
    }

    @Override
    public boolean hasUpdateMajor() {
        // True only when the stored major version parses to an int above currentVersion: with
        // currentVersion 2, "3" gives true, while "2" and an empty string give false. A
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        final String majorVersion = getUpdateConfig().getMajorVersion();
        return !(TextUtils.isEmpty(majorVersion))
                && (Integer.valueOf(majorVersion) > currentVersion);
    }

    @Override
    public boolean hasUpdateMinor() {
        // Same test as hasUpdateMajor, applied to the minor version.
        final String minorVersion = getUpdateConfig().getMinorVersion();
        return !(TextUtils.isEmpty(minorVersion))
                && (Integer.valueOf(minorVersion) > currentVersion);
    }

    @Override
    public boolean hasNatChanged(boolean pre) {
        // The caller passes the flag it saw earlier; e.g. pre true and a current false gives true.
        return pre != isNatAdEnabled();
    }

    @Override
    public void setSafeLockEnabled(boolean config) {
        // Kept in PrefsUtil, not AppPreferences. Enabling also starts ScreenSafeLockService;
        // disabling only writes the flag and stops nothing here.
        PrefsUtil.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", config);

        if (config)
            ScreenSafeLockService.start(context);
    }

    @Override
    public boolean isCustomServiceEnabled() {
        return getServiceConfig().isCustomServiceEnabled();
    }

    @Override
    public String getLockerPolicyType() {
        final ServiceConfig config = getServiceConfig();

        String processType;
        // The keyword comes from an option picked by weight out of the config's locker policy
        // options. TYPE_AD_CLICK maps to "3"; otherwise the config's own locker policy type is
        // used, or "1" when that is empty.
        if (TextUtils.equals(WeightedOption.pickWeightedOption(config.getLockerPolicyOptions()).getKeyword(), "TYPE_AD_CLICK"))
            processType = "3";
        else {
            processType = config.getLockerPolicyType();
            if (TextUtils.isEmpty(processType))
                processType = "1";
        }

        return processType;
    }

    @Override
    public int selectAdType(MemoryRepository memoryRepository,
                            BatterySaverStore batterySaverStore, CpuScanner cpuScanner,
                            CleanStore cleanStore) {
        // Checks run in a fixed order and the first match wins: a stale battery saver with battery
        // percent 30 or below gives 11, an expired CPU scan at 50 or more gives 12, an expired
        // boost with memory at 80 or more gives 13, a stale clean gives 10, and anything else
        // gives 14. E.g. battery at 25 with a fresh saver, plus an expired scan at 60 CPU, returns
        // 12. Bounds are inclusive, so exactly 30 qualifies.
        if (batterySaverStore.isSaverStale()
                && batterySaverStore.getBatteryPercent() <= 30)
            return 11;
        if (cpuScanner.isScanExpired()
                && cpuScanner.getCpuUsage() >= 50.0d)
            return 12;
        if (memoryRepository.isBoostExpired()
                && memoryRepository.getMemoryPercent() >=80)
            return 13;
        if (cleanStore.isCleanStale())
            return 10;

        return 14;
    }

    @Override
    public String getLockerMopubPercentage() {
        // Kept as a string, "0" when never set.
        return preferences.getString("LOCKER_MOPUB_PERCENTAGE", "0");
    }

    @Override
    public void setLockerMopubPercentage(String config) {
        preferences.put("LOCKER_MOPUB_PERCENTAGE", config);
    }

    @Override
    public void setDevicePageVisible(boolean config) {
        preferences.put("KEY_SHOW_DEVICE_PAGE", config);
    }

    @Override
    public void markLockViewShown() {
        // Stores the current epoch time in milliseconds; each call overwrites the last one.
        preferences.put("KEY_LOCK_VIEW_SHOWN_TIME", System.currentTimeMillis());
    }

    @Override
    public int getGarbageExitFrequency() {
        // 3 until setGarbageExitFrequency stores another value.
        return preferences.getInt("KEY_FREQUENCY_GARBAGE_EXIT", 3);
    }

    @Override
    public void setGarbageExitFrequency(int config) {
        preferences.put("KEY_FREQUENCY_GARBAGE_EXIT", config);
    }

    @Override
    public boolean isNewCountry() {
        return getNewCountryConfig().isNewCountry();
    }

    @Override
    public boolean isAutoBoostEnabled() {
        return getServiceConfig().isAutoBoostEnabled();
    }

    @Override
    public boolean isPrimaryAdClickType() {
        // Picks one of the primary click options by weight from a freshly read config and reports
        // whether its keyword is TYPE_AD_CLICK. The secondary and tertiary variants below do the
        // same with their own option lists.
        return TextUtils.equals(WeightedOption.pickWeightedOption(getServiceConfig().getPrimaryClickOptions()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public boolean isSecondaryAdClickType() {
        return TextUtils.equals(WeightedOption.pickWeightedOption(getServiceConfig().getSecondaryClickOptions()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public boolean isTertiaryAdClickType() {
        return TextUtils.equals(WeightedOption.pickWeightedOption(getServiceConfig().getTertiaryClickOptions()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public int getServiceLimit() {
        return getServiceConfig().getServiceLimit();
    }

    @Override
    public boolean isPrimaryModeTwo() {
        // True only when the stored primary mode equals 2; the secondary check below works the
        // same way.
        return getServiceConfig().getPrimaryMode() == 2;
    }

    @Override
    public boolean isSecondaryModeTwo() {
        return getServiceConfig().getSecondaryMode() == 2;
    }

    @Override
    public boolean isChargeDialogEnabled() {
        return getServiceConfig().isChargeDialogEnabled();
    }

    @Override
    public int getBoostDialogLimit() {
        return getServiceConfig().getBoostDialogLimit();
    }

    @Override
    public boolean isNatAdEnabled() {
        // AsAds.isNat on the application context decides which of the two config flags gives the
        // answer.
        if (AsAds.isNat(FreeSecurityApplication.getAppContext())) {
            return getServiceConfig().isNatAdEnabled();
        }
        return getServiceConfig().isNonNatAdEnabled();
    }

    @Override
    public int getFallbackTypeA() {
        // Constant codes that stored config does not affect; 14 is also selectAdType's
        // fall-through result.
        return 14;
    }

    @Override
    public int getFallbackTypeB() {
        return 18;
    }
}
