/*
 * Declares the app's configuration contract: ad placement groups (AdGroup) for end pages, the lock
 * screen, dialogs and the transparent screen, a ServiceConfig of feature switches and limits, and
 * an UpdateConfig. Each of these follows one pattern: fetch returns an Observable of the remote
 * value, set persists a value, and get reads the persisted one. In RemoteConfigSource, fetch and
 * set stay apart, so get sees a fetched value only after the caller passes it to set. The
 * remaining methods are flags and numbers derived from the stored ServiceConfig, plus an ad type
 * chosen from device state.
 */
package antivirus.power.security.booster.applock.data.configsource;

import antivirus.power.security.booster.applock.data.battery.BatterySaverStore;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.configsource.model.ServiceConfig;
import antivirus.power.security.booster.applock.data.configsource.model.UpdateConfig;
import antivirus.power.security.booster.applock.data.cpu.CpuScanner;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;

import com.solvaria.ad.model.AdGroup;

import rx.Observable;

public interface ConfigProvider {

    void setServiceConfig(ServiceConfig config);

    void setBannerEndPageConfig(AdGroup config);

    void setLockerMopubPercentage(String config);

    /**
     * Takes the ad flag the caller saw earlier and reports whether the current one differs from
     * it.
     */
    boolean hasNatChanged(boolean pre);

    AdGroup getBannerEndPageConfig();

    void setLockScreenConfig(AdGroup config);

    void setSafeLockEnabled(boolean config);

    AdGroup getBannerLockerConfig();

    void setMemoryEndPageConfig(AdGroup config);

    void setDevicePageVisible(boolean config);

    /**
     * Records when the gift box last asked for its ad.
     */
    void markLockViewShown();

    AdGroup getLockScreenConfig();

    void setOtherEndPageConfig(AdGroup config);

    AdGroup getMemoryEndPageConfig();

    void setChargeDialogConfig(AdGroup config);

    AdGroup getOtherEndPageConfig();

    void setBoostDialogConfig(AdGroup config);

    AdGroup getChargeDialogConfig();

    void setTransparentConfig(AdGroup config);

    AdGroup getBoostDialogConfig();

    AdGroup getTransparentConfig();

    ServiceConfig getServiceConfig();

    void setUpdateConfig(UpdateConfig config);

    UpdateConfig getUpdateConfig();

    boolean hasUpdateMajor();

    boolean hasUpdateMinor();

    boolean isCustomServiceEnabled();

    String getLockerPolicyType();

    /**
     * Returns an int ad type code picked from the battery, CPU, memory and clean state of the four
     * stores passed in.
     */
    int selectAdType(MemoryRepository memoryRepository, BatterySaverStore batterySaverStore,
            CpuScanner cpuScanner, CleanStore cleanStore);

    String getLockerMopubPercentage();

    int getGarbageExitFrequency();

    void setGarbageExitFrequency(int config);

    boolean isNewCountry();

    boolean isAutoBoostEnabled();

    boolean isPrimaryAdClickType();

    boolean isSecondaryAdClickType();

    boolean isTertiaryAdClickType();

    int getServiceLimit();

    boolean isPrimaryModeTwo();

    boolean isSecondaryModeTwo();

    boolean isChargeDialogEnabled();

    int getBoostDialogLimit();

    boolean isNatAdEnabled();

    /**
     * Return fixed ad type codes; RemoteConfigSource's A value equals selectAdType's fall-through
     * code.
     */
    int getFallbackTypeA();

    int getFallbackTypeB();

    Observable<AdGroup> fetchBannerEndPageConfig();

    Observable<AdGroup> fetchLockScreenConfig();

    Observable<AdGroup> fetchMemoryEndPageConfig();

    Observable<AdGroup> fetchOtherEndPageConfig();

    Observable<AdGroup> fetchChargeDialogConfig();

    Observable<AdGroup> fetchBoostDialogConfig();

    Observable<AdGroup> fetchTransparentConfig();

    Observable<ServiceConfig> fetchServiceConfig();

    Observable<UpdateConfig> fetchUpdateConfig();
}
