package antivirus.power.security.booster.applock.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.billing.BillingManager;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.status.MainStatusStore;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;
import antivirus.power.security.booster.applock.util.billing.Inventory;
import antivirus.power.security.booster.applock.util.billing.SkuDetails;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.data.NotifyStore;
import com.solvaria.ads.AdSettings;

import java.util.List;

/**
 * The main scan screen's presenter. The fragment calls many members under names that do not tell
 * their use; each one is written here for the use the fragment makes of it:
 * - status card (as the home tab's BottomTimerPresenter): getRiskCount minutes since the last
 *   scan (0 = never), getCacheSize viruses, getThreatCount privacy items, getTotalBytes days since
 *   the last scan, isUpdateAvailable real-time protection on, setRiskLevel the card's priority,
 *   getScanSummary the update download URL;
 * - drawer: private photos (isNotificationManaged/setOnekeyEnabled "new" mark, isBrowserSafe lock
 *   on, isAppLockEnabled password set, isBatteryOptimized unlocked), safe messages
 *   (isDeepScanEnabled/setDeepScanEnabled/setAppLockState "new" mark, isMemoryBoostEnabled lock
 *   on, isCpuCooled password set, isScanAllowed unlocked, isNotificationAccess/setWifiState the
 *   feature switch, getScanScore the apps with safe messages), isRootAllowed app lock password set,
 *   remove ads (isOverlayGranted, showScanResult billing setup and the plans, isScanFinished billing
 *   ready, requestPermissions the purchase, which turns ads off once paid), hideProgress rated;
 * - bottom sheet hot marks: isWifiState/setGitboxEnabled safe browser, isAppLockState/
 *   setBrowserEnabled app lock;
 * - back: isUsageStatsGranted float ball on, isWifiSecure/setStationEnabled the float ball offer
 *   still to make, setFloatBallEnabled, isSettingsOpen the exit-junk dialog's turn (every
 *   getGarbageExitFrequency-th exit, counted by refreshStatus), setExitDialogShown, getElapsedTime
 *   the junk size in bytes;
 * - setBatteryEnabled the feedback-and-rate dialog shown, setWifiAutoScanEnabled Wi-Fi auto scan,
 *   isNotificationEnabled/setWifiEnabled first visit of the screen.
 */
public class MainPresenterImpl implements MainContract.MainPresenter {

    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private final Context context;
    private final AppPreferences appPreferences;
    private final LockSettingsStore lockSettings;
    private final CleanRepository cleanRepository;
    private final CleanStore cleanStore;
    private final GeneralSettings settings;
    private final ConfigProvider config;
    private final MainStatusStore statusStore;
    private final NotifyControllerImpl notifyController;
    private final BillingManager billingManager;
    private final SharedPreferences marks;
    private final MainContract.MainView view;

    private long lastScanTime;
    private int virusCount;
    private int privacyCount;

    public MainPresenterImpl(Context context, AppPreferences appPreferences, LockSettingsStore lockSettings,
                             CleanRepository cleanRepository, CleanStore cleanStore, GeneralSettings settings,
                             ConfigProvider config, MainStatusStore statusStore,
                             NotifyControllerImpl notifyController, BillingManager billingManager,
                             MainContract.MainView view) {
        this.context = context.getApplicationContext();
        this.appPreferences = appPreferences;
        this.lockSettings = lockSettings;
        this.cleanRepository = cleanRepository;
        this.cleanStore = cleanStore;
        this.settings = settings;
        this.config = config;
        this.statusStore = statusStore;
        this.notifyController = notifyController;
        this.billingManager = billingManager;
        this.marks = this.context.getSharedPreferences("main_scan_marks", Context.MODE_PRIVATE);
        this.view = view;
        view.setPresenter(this);
    }

    @Override public void onPageShown() {
    }

    @Override public void onPageHidden() {
    }

    // Status card

    /** Reads the last scan and its counts; called before each status card. */
    @Override public void collapseBottomSheet() {
        lastScanTime = appPreferences.getOneKeyScanFragment();
        virusCount = cleanRepository.getVirusNum();
        privacyCount = cleanRepository.getPrivacyNum();
    }

    @Override public int getRiskCount() {
        return lastScanTime <= 0 ? 0 : (int) Math.max(1, (System.currentTimeMillis() - lastScanTime) / MINUTE);
    }

    @Override public int getCacheSize() {
        return virusCount;
    }

    @Override public int getThreatCount() {
        return privacyCount;
    }

    @Override public long getTotalBytes() {
        return lastScanTime <= 0 ? 0 : (System.currentTimeMillis() - lastScanTime) / DAY;
    }

    @Override public boolean isUpdateAvailable() {
        return settings.isRealTimeScan();
    }

    @Override public void setRiskLevel(int riskLevel) {
        statusStore.setStatus(riskLevel);
    }

    @Override public String getScanSummary() {
        return config.getUpdateConfig().getDownloadUrl();
    }

    // Private photos

    @Override public boolean isNotificationManaged() {
        return appPreferences.isNewPrivatePhoto();
    }

    @Override public void setOnekeyEnabled(boolean enabled) {
        appPreferences.setNewPrivatePhoto(enabled);
    }

    @Override public boolean isBrowserSafe() {
        return lockSettings.isLockPrivatePhoto();
    }

    @Override public boolean isAppLockEnabled() {
        return isPasswordSet();
    }

    @Override public boolean isBatteryOptimized() {
        return lockSettings.isUnlockPrivatePhoto();
    }

    // Safe messages

    @Override public boolean isDeepScanEnabled() {
        return appPreferences.isNewSafeMessage();
    }

    @Override public void setDeepScanEnabled(boolean enabled) {
        appPreferences.setNewSafeMessage(enabled);
    }

    @Override public void setAppLockState(boolean enabled) {
        appPreferences.setNewSafeMessage(enabled);
    }

    @Override public boolean isMemoryBoostEnabled() {
        return lockSettings.isLockSafeMessage();
    }

    @Override public boolean isCpuCooled() {
        return isPasswordSet();
    }

    @Override public boolean isScanAllowed() {
        return lockSettings.isUnlockSafeMessage();
    }

    @Override public boolean isNotificationAccess() {
        return notifyController.isSafeMessageEnabled();
    }

    @Override public void setWifiState(boolean state) {
        notifyController.setSafeMessageEnabled(state);
    }

    @Override public int getScanScore() {
        return NotifyStore.getInstance(context).getAppNotifications(NotifyStore.TYPE_SECONDARY).size();
    }

    // App lock

    @Override public boolean isRootAllowed() {
        return isPasswordSet();
    }

    private boolean isPasswordSet() {
        return !TextUtils.isEmpty(lockSettings.getMemoAnswer());
    }

    // Remove ads

    @Override public boolean isOverlayGranted() {
        return WindowParamsUtils.canDrawOverlays(context);
    }

    /** Sets billing up, then hands the remove-ads purchases and plans to the drawer's dialog. */
    @Override public void showScanResult() {
        billingManager.startSetup(() -> billingManager.loadSubscriptions(null, new BillingManager.SubscriptionListener() {
            @Override public void onQueryFinished(Inventory inventory) {
                view.setRemoveAdSkus(billingManager.getRemoveAdsPurchases(inventory),
                        billingManager.getRemoveAdsDetails(inventory));
            }

            @Override public void onSubscriptionError() {
            }
        }));
    }

    @Override public boolean isScanFinished() {
        return billingManager.isReady();
    }

    @Override public void requestPermissions(Activity activity, String permission, List<String> s) {
        billingManager.subscribe(activity, permission, null, s, 10001, new BillingManager.PurchaseListener() {
            @Override public void onPurchaseError() {
            }

            @Override public void onPurchaseFinished(SkuDetails purchase) {
                if (purchase != null) {
                    AdSettings.setShowAd(context, false);
                }
            }
        }, "");
    }

    @Override public void hideProgress() {
        cleanRepository.setClickRate(true);
    }

    // Bottom sheet hot marks

    @Override public boolean isWifiState() {
        return marks.getBoolean("browser_hot", true);
    }

    @Override public void setGitboxEnabled(boolean enabled) {
        marks.edit().putBoolean("browser_hot", enabled).apply();
    }

    @Override public boolean isAppLockState() {
        return marks.getBoolean("app_lock_hot", true);
    }

    @Override public void setBrowserEnabled(boolean enabled) {
        marks.edit().putBoolean("app_lock_hot", enabled).apply();
    }

    // Back: float ball offer, then exit-junk dialog

    @Override public boolean isUsageStatsGranted() {
        return settings.isFloatBallShown();
    }

    @Override public void setFloatBallEnabled(boolean enabled) {
        settings.setFloatBallShown(enabled);
    }

    @Override public boolean isWifiSecure() {
        return !marks.getBoolean("float_ball_offered", false);
    }

    @Override public void setStationEnabled(boolean enabled) {
        marks.edit().putBoolean("float_ball_offered", !enabled).apply();
    }

    /** No scan runs from this screen itself. */
    @Override public boolean isScanRunning() {
        return false;
    }

    /** Counts one exit of the main screen. */
    @Override public void refreshStatus() {
        cleanRepository.incrementExitTimes();
    }

    @Override public boolean isSettingsOpen() {
        int frequency = config.getGarbageExitFrequency();
        return frequency > 0 && cleanRepository.getExitTimes() % frequency == 0;
    }

    @Override public void setExitDialogShown(boolean shown) {
        cleanRepository.setExitJunkDialogShown(shown);
    }

    @Override public long getElapsedTime() {
        return cleanStore.getStoredJunkSize();
    }

    // Others

    @Override public void setBatteryEnabled(boolean enabled) {
        cleanRepository.setFeedbackDialogShown(enabled);
    }

    @Override public void setWifiAutoScanEnabled(boolean enabled) {
        settings.setWifiAutoScan(enabled);
    }

    @Override public boolean isNotificationEnabled() {
        return marks.getBoolean("first_visit", true);
    }

    @Override public void setWifiEnabled(boolean enabled) {
        marks.edit().putBoolean("first_visit", enabled).apply();
    }

    /** The start animation is always played. */
    @Override public boolean isAnimationSkipped() {
        return false;
    }

    // Called by the fragment at start-up, on a shown bottom sheet and on ads; they have nothing
    // to load or keep here.

    @Override public void expandBottomSheet() {
    }

    @Override public void resetScan() {
    }

    @Override public void hideBottomSheet() {
    }

    @Override public void showBottomSheet() {
    }

    @Override public void showAd() {
    }

    @Override public void startScan() {
    }

    // Declared by the contract, not called by the fragment.

    @Override public void setNotificationManaged(boolean enabled) {
        setOnekeyEnabled(enabled);
    }

    @Override public void setNotificationEnabled(boolean enabled) {
        settings.setNotificationEnabled(enabled);
    }

    @Override public boolean isCleanupNeeded() {
        return cleanStore.isCleanDue();
    }

    @Override public boolean isDeepScanRunning() {
        return cleanStore.isCleaning();
    }

    @Override public boolean isMemoryBoosted() {
        return System.currentTimeMillis() - appPreferences.getLowMemoryBoostTime() < DAY;
    }

    @Override public boolean isPermissionGranted() {
        return settings.isUsageAccessGranted();
    }

    @Override public void refreshViews() {
        collapseBottomSheet();
    }

    @Override public void stopScan() {
    }

    @Override public void setCpuCoolerEnabled(boolean enabled) {
    }

    @Override public void setMemoryBoostEnabled(boolean enabled) {
    }
}
