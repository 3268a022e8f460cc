/*
 * Builds end-page models and drives ad loading for a page type. It uses remote config to pick the
 * page subtype and AdManager for placement ids and loading. When config's custom-service flag is
 * on, every model gets subtype 0 and native placement ids. Otherwise the subtype comes from a
 * config fallback value or from selectAdType over the device sources. The primary action binds
 * native and banner ad lists built from config ad ids and then loads an interstitial, while the
 * secondary actions only request loads. Each constructor sets its own subset of fields and leaves
 * the rest null.
 */
package antivirus.power.security.booster.applock.base;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.battery.BatterySaverStore;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.cpu.CpuScanner;
import antivirus.power.security.booster.applock.data.endviewsource.model.EndViewModel;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.search.ApiService;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.util.TemperatureUtils;

import com.facebook.common.internal.Preconditions;
import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.solvaria.ads.BannerAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.ad.model.AdIds;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import java.util.ArrayList;
import java.util.List;

public class EndViewRepository implements EndViewDataSource {
    /**
     * The notifiers and trialSource are set only by the eight-argument constructor. The memory,
     * CPU, battery and clean sources are set only by the nine-argument one.
     */
    protected ConfigProvider configSource;
    protected ApiService lockSource;
    protected GeneralSettings generalSettings;
    protected CleanRepository cleanRepository;
    protected AppPreferences trialSource;

    protected NotificationHelper primaryNotifier;
    protected NotificationHelper secondaryNotifier;
    protected MemoryRepository memoryRepository;
    protected CpuScanner adSource;
    protected BatterySaverStore batterySaverStore;
    protected CleanStore cleanSource;
    protected AdManager adManager;

    /**
     * Throws NullPointerException if any source except adManager is null.
     * adManager is stored unchecked, yet every ad method here calls it directly.
     */
    public EndViewRepository(ConfigProvider configSource, ApiService lockSource, GeneralSettings generalSettings, CleanRepository cleanRepository, NotificationHelper primaryNotifier,
                             NotificationHelper secondaryNotifier, AppPreferences trialSource, AdManager adManager) {
        this.configSource = Preconditions.checkNotNull(configSource);
        this.lockSource = Preconditions.checkNotNull(lockSource);
        this.cleanRepository = Preconditions.checkNotNull(cleanRepository);
        this.generalSettings = Preconditions.checkNotNull(generalSettings);
        this.primaryNotifier = Preconditions.checkNotNull(primaryNotifier);
        this.secondaryNotifier = Preconditions.checkNotNull(secondaryNotifier);
        this.trialSource = Preconditions.checkNotNull(trialSource);
        this.adManager = adManager;
    }

    /**
     * Throws NullPointerException for a null config, lock, card, theme, CPU, battery or clean
     * source. cleanRepository and adManager are stored without a check.
     */
    public EndViewRepository(ConfigProvider configSource, ApiService lockSource, GeneralSettings generalSettings, CleanRepository cleanRepository, MemoryRepository memoryRepository, CpuScanner adSource,
                             BatterySaverStore batterySaverStore, CleanStore cleanSource, AdManager adManager) {
        this.configSource = Preconditions.checkNotNull(configSource);
        this.lockSource = Preconditions.checkNotNull(lockSource);
        this.generalSettings = Preconditions.checkNotNull(generalSettings);
        this.memoryRepository = Preconditions.checkNotNull(memoryRepository);
        this.adSource = Preconditions.checkNotNull(adSource);
        this.batterySaverStore = Preconditions.checkNotNull(batterySaverStore);
        this.cleanSource = Preconditions.checkNotNull(cleanSource);
        this.cleanRepository = cleanRepository;
        this.adManager = adManager;
    }

    /**
     * True builds the pinned special model and false builds the unpinned normal one. Both treat
     * the custom-service flag and hot words the same way.
     */
    public EndViewModel buildEndViewModel(String title, int total, String subtitle, int type, boolean isPrimary) {
        if (isPrimary) {
            return buildSpecialModel(title, total, subtitle, type);
        }
        return buildNormalModel(title, total, subtitle, type);
    }

    @Override
    public EndViewModel buildEndViewModel(String title, int total, String subtitle, int type) {
        // The interface form always builds the special, pinned model.
        return buildEndViewModel(title, total, subtitle, type, true);
    }

    @Override
    public EndViewModel buildSecondaryEndViewModel(String title, int total, String subtitle, int type) {
        // The local named notPrimary holds the custom-service flag. When it is set, the subtype is
        // 0, the images use native ids and the model is marked visible.
        boolean notPrimary = isVerified();
        int subType;
        if (notPrimary) {
            subType = 0;
        } else {
            subType = getPrimaryState();
        }
        String subText = "";
        // Subtype 12 adds a CPU reading as text. getRating is taken as Celsius, converted when the
        // unit setting is Fahrenheit, then truncated to an int. For example, 37.8 with a
        // non-Fahrenheit unit gives "37 " followed by the unit. Other subtypes keep an empty
        // action text.
        if (subType == 12) {
            String tempUnit = generalSettings.getTempUnit();
            subText = (int) (TemperatureUtils.isFahrenheit(tempUnit) ? TemperatureUtils.celsiusToFahrenheit((float) getRating()) : (float) getRating()) + " " + tempUnit;
        }
        return new EndViewModel.Builder()
                .setResId(total)
                .setTitle(title)
                .setContent(subtitle)
                .setImages(getLockStatusTexts(type))
                .setVisible(notPrimary)
                .setType(subType)
                .setAction(subText)
                .setTags(getLockStatusLabels(type)).build();
    }

    public EndViewModel buildNormalModel(String title, int total, String subtitle, int type) {
        boolean notPrimary = isVerified();
        int subType;
        if (!notPrimary) {
            // Without the custom-service flag, the subtype is config's first fallback value.
            subType = getNormalCount();
        } else {
            subType = 0;
        }
        EndViewModel.Builder builder = new EndViewModel.Builder()
                .setTitle(title)
                .setResId(total)
                .setContent(subtitle)
                .setImages(getLockStatusTexts(type))
                .setVisible(notPrimary)
                .setTags(getLockStatusLabels(type))
                .setType(subType).setChecked(configSource.isPrimaryModeTwo());
        // Subtype 8 attaches the first hot-word group from the search service; get(0) throws
        // IndexOutOfBoundsException when that list is empty.
        if (subType == 8) {
            builder.setItems(getCardSource().getHotWords().get(0));
        }
        return builder.build();
    }


    /**
     * Same as buildNormalModel, except that it uses the second fallback value and pins the model.
     */
    public EndViewModel buildSpecialModel(String title, int total, String subtitle, int type) {
        boolean isPrimary = isVerified();
        int subType;
        if (!isPrimary) {
            subType = getSpecialCount();
        } else {
            subType = 0;
        }
        EndViewModel.Builder builder = new EndViewModel.Builder()
                .setTitle(title)
                .setResId(total)
                .setContent(subtitle)
                .setImages(getLockStatusTexts(type))
                .setVisible(isPrimary)
                .setTags(getLockStatusLabels(type))
                .setPinned(true).setChecked(configSource.isPrimaryModeTwo()).setType(subType);
        if (subType == 8) {
            builder.setItems(getCardSource().getHotWords().get(0));
        }
        return builder.build();
    }

    public boolean isVerified() {
        return configSource.isCustomServiceEnabled();
    }

    public int getNormalCount() {
        return configSource.getFallbackTypeA();
    }

    public int getSpecialCount() {
        return configSource.getFallbackTypeB();
    }

    public int getPrimaryState() {
        // Passes the memory, battery, CPU and clean sources, which only the nine-argument
        // constructor sets; after the eight-argument constructor they are null here.
        return configSource.selectAdType(memoryRepository, batterySaverStore, adSource, cleanSource);
    }

    public double getRating() {
        // adSource is the CPU scanner, and this value is what buildSecondaryEndViewModel shows
        // with a temperature unit.
        return adSource.getCpuUsage();
    }

    public void refreshLockItems(int type) {
        // Builds new native ad objects from config on each call and hands the whole list to the ad
        // manager.
        adManager.bindNativeAds(loadLockItems(type));
    }

    public List<ScreenState> loadLockItems(int type) {
        List<ScreenState> screenStates = new ArrayList<>();
        List<AdIds> adIds = new ArrayList<>();
        // Pick the ad id list configured for this page type
        if (type == 16385) {
            adIds.addAll(configSource.getMemoryEndPageConfig().getAds());
        } else if (type == 69632) {
            adIds.addAll(configSource.getChargeDialogConfig().getAds());
        } else if (type == 69633) {
            adIds.addAll(configSource.getBoostDialogConfig().getAds());
        } else {
            adIds.addAll(configSource.getOtherEndPageConfig().getAds());
        }

        // Each entry's count is its index in the list, so two configured ids give counts 0 and 1,
        // each wrapping a new native ad for its id.
        for (int i = 0, size = adIds.size(); i < size; i++) {
            AdIds ids = adIds.get(i);
            screenStates.add(new ScreenState().setCount(i).setModel(NativeAd.createNativeAd(FreeSecurityApplication.getAppContext(), ids.getAdId())));
        }
        return screenStates;
    }

    public void refreshThemeItems(int type) {
        List<ContentState> states = new ArrayList<>();
        List<AdIds> adIds = new ArrayList<>();
        // The banner id list is the same for every page type.
        adIds.addAll(configSource.getBannerEndPageConfig().getAds());
        for (int i = 0, size = adIds.size(); i < size; i++) {
            // Indices follow list order as in loadLockItems, and each entry wraps a new banner ad.
            states.add(new ContentState().setIndex(i).setData(BannerAd.createBannerAd(FreeSecurityApplication.getAppContext(), adIds.get(i).getAdId())));
        }
        adManager.bindInterstitialAds(states);
    }

    public HotWordGroups getCardSource() {
        return lockSource.getSettings();
    }

    public void onEndViewAction(int type, boolean primary) {
        // The primary path binds native ads, then banners, then loads an interstitial for the
        // type, in that order.
        if (primary) {
            refreshLockItems(type);
            refreshThemeItems(type);
            clearCardState(type);
        } else {
            onSecondaryAction2(type);
        }
    }

    @Override
    public void onPrimaryAction(int type) {
        onEndViewAction(type, true);
    }

    public void onSecondaryAction2(int type) {
        boolean hasCustomService = isVerified();
        if (hasCustomService) {
            // With the custom-service flag, only a native ad is loaded. Without it, an
            // interstitial is loaded first and then a native ad.
            adManager.loadNativeAd(type);
        } else {
            adManager.loadInterstitialAd(type);
            adManager.loadNativeAd(type);
        }
    }

    @Override
    public void onSecondaryAction(int type) {
        boolean hasCustomService = isVerified();
        // Unlike onSecondaryAction2, the path without the flag loads a native ad only when
        // selectAdType returns 14, so it depends on the sources from the nine-argument
        // constructor.
        if (hasCustomService) {
            adManager.loadNativeAd(type);
        } else {
            adManager.loadInterstitialAd(type);
            int subType = getPrimaryState();
            if (subType == 14) {
                adManager.loadNativeAd(type);
            }
        }
    }

    /**
     * Only requests an interstitial load for the type; nothing is cleared here.
     */
    public void clearCardState(int type) {
        adManager.loadInterstitialAd(type);
    }

    public String[] getLockStatusTexts(int type) {
        // Picks native placement ids when the custom-service flag is on and interstitial ids
        // otherwise; the result becomes the model's images.
        return isVerified() ? adManager.getNativePlacementIds(type) : adManager.getInterstitialPlacementIds(type);
    }

    public String[] getLockStatusLabels(int type) {
        // Always returns native placement ids, which become the model's tags whatever the flag
        // says.
        return adManager.getNativePlacementIds(type);
    }
}
