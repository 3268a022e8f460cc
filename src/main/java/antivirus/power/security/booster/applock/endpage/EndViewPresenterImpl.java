/*
 * Backs the end page: it registers itself with the view on construction, refreshes the view when
 * the page is shown and clears its subscriptions when hidden. The boolean setters each write one
 * flag to one of the injected settings stores, the ad getters hand out whatever AdManager holds,
 * and formatHotWord builds a search URL for a hot word. All state lives in the injected stores;
 * beyond references to them, the presenter keeps only the subscription container.
 */
package antivirus.power.security.booster.applock.endpage;

import static com.google.common.base.Preconditions.checkNotNull;

import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.endviewsource.EndViewSource;
import antivirus.power.security.booster.applock.data.search.ApiService;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public class EndViewPresenterImpl implements EndViewContract.Presenter {

  private final EndViewContract.View view;

  private final EndViewSource endViewSource;
  private final GeneralSettings       generalSettings;
  private final SettingsStore            flagStore;
  private final CleanRepository        cleanRepository;
  /**
   * Used only by formatHotWord, which takes both the user agent and the formatting from it.
   */
  private final ApiService           hotWordHelper;
  private final ConfigProvider             configStore;

  private final SchedulerProvider schedulerProvider;

  /**
   * Cleared, not replaced, in onPageHidden, so it stays usable afterwards.
   */
  private CompositeSubscription subscriptions;

  /**
   * Two separate helpers: setNotifyCleanup writes to notifyConfig and setNotifyBoost to
   * notifyStatus, both through setSafeMessageEnabled.
   */
  protected NotificationHelper notifyConfig;
  protected NotificationHelper        notifyStatus;
  protected AppPreferences userStore;

  private AdManager adManager;

  public EndViewPresenterImpl(EndViewSource source,
      GeneralSettings generalSettings,
      SettingsStore flagStore,
      CleanRepository cleanRepository,
      ApiService hotWordHelper,
      NotificationHelper notifyConfig,
      NotificationHelper notifyStatus,
      AppPreferences userStore,
      ConfigProvider configStore, AdManager adManager,
      EndViewContract.View view,
      SchedulerProvider provider) {
    // Every dependency except adManager is null-checked. A null adManager fails only when one
    // of the ad getters is called.
    this.endViewSource = checkNotNull(source);
    this.generalSettings = checkNotNull(generalSettings);
    this.flagStore = checkNotNull(flagStore);
    this.cleanRepository = checkNotNull(cleanRepository);
    this.hotWordHelper = checkNotNull(hotWordHelper);
    this.notifyConfig = checkNotNull(notifyConfig);
    this.notifyStatus = checkNotNull(notifyStatus);
    this.userStore = checkNotNull(userStore);
    this.configStore = checkNotNull(configStore);
    this.adManager = adManager;
    this.view = checkNotNull(view);
    this.schedulerProvider = checkNotNull(provider);

    // Hands this presenter to the view; the fragment's initViews closes the activity if this step
    // has not happened.
    this.view.setPresenter(this);
    subscriptions = new CompositeSubscription();
  }

  @Override public void onPageShown() {
    // The fragment's updateView reads its model and starts the icon animation.
    view.updateView();
  }

  @Override public void onPageHidden() {
    subscriptions.clear();
  }

  @Override public String formatHotWord(HotWord hotWord) {
    // Asks the ApiService for its user agent and passes it with the hot word to formatText; the
    // fragment posts the result as the search URL.
    return hotWordHelper.formatText(hotWordHelper.getUserAgent(), hotWord);
  }

  @Override public void setWifiScan(boolean scan) {
    generalSettings.setWifiAutoScan(scan);
  }

  @Override public void setBrowserDefault(boolean browserDefault) {
    // Stored as SettingsStore's no-action-usage-access setting.
    flagStore.setNoActionUsageAccess(browserDefault);
  }

  @Override public void setSmartLockEnabled(boolean smartLockEnabled) {
    // Writes userStore's new-private-photo flag.
    userStore.setNewPrivatePhoto(smartLockEnabled);
  }

  @Override public void setPrivatePhoto(boolean privateGalleryEnabled) {
    // Writes userStore's new-safe-message flag.
    userStore.setNewSafeMessage(privateGalleryEnabled);
  }

  @Override public void setNotifyBoost(boolean notifyEnabled) {
    notifyStatus.setSafeMessageEnabled(notifyEnabled);
  }

  @Override public void setNotifyCleanup(boolean notifyEnabled) {
    notifyConfig.setSafeMessageEnabled(notifyEnabled);
  }

  @Override public void setRateEnabled(boolean rateEnabled) {
    // Records the rate click in the CleanRepository.
    cleanRepository.setClickRate(rateEnabled);
  }

  @Override public void setSmartLockScreen(boolean lockEnabled) {
    generalSettings.setSafeLock(lockEnabled);
  }

  /**
   * Each ad getter delegates straight to adManager.
   */
  @Override public InterstitialAd getBatteryInfo() {
    return adManager.getInterstitialAd();
  }

  @Override public NativeAd getMemoryInfo() {
    return adManager.getNativeAd();
  }

  /**
   * The fragment passes this list and getHotWordList straight to the guide view.
   */
  @Override public List<ScreenState> getAppInfoList() {
    return adManager.getNativeAds();
  }

  @Override public List<ContentState> getHotWordList() {
    return adManager.getInterstitialAds();
  }
}
