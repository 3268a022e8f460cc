/*
 * Connects the general settings screen to its stores. loadView reads GeneralSettings, ScanSettings
 * and the ad flag of ConfigProvider and pushes each value to the view, while the setters write the
 * user's choices straight back. Values are read only when onPageShown runs. The delayed
 * showLoading is the only asynchronous work; its subscription sits in a CompositeSubscription that
 * onPageHidden clears.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.settings.ScanSettings;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.notification.EmptyNotification;
import antivirus.power.security.booster.applock.util.notification.NotifyShortCutManager;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import java.util.concurrent.TimeUnit;

public class GeneralSettingsPresenter implements GeneralSettingsContract.Presenter {
    private GeneralSettings settings;
    private GeneralSettingsContract.View view;
    private ScanSettings scanSettings;
    /**
     * Holds pending delayed work from showLoading. clear() in onPageHidden unsubscribes that work
     * but keeps the composite usable, so a later showLoading still works.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private final ConfigProvider configSource;
    private final CleanRepository userInfo;
    /**
     * Holds the no-action usage access flag, which setHideIcon writes and isStealthMode reads.
     */
    private SettingsStore shortcutStore;

    public GeneralSettingsPresenter(GeneralSettings settings, ConfigProvider configSource, CleanRepository userInfo, ScanSettings scanSettings, SettingsStore shortcutStore, GeneralSettingsContract.View view2) {
        this.settings = settings;
        this.view = view2;
        this.scanSettings = scanSettings;
        this.configSource = configSource;
        this.userInfo = userInfo;
        this.shortcutStore = shortcutStore;
        // Registers with the screen before subscriptions is created, so the screen must not call
        // onPageHidden from inside setPresenter.
        this.view.setPresenter(this);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onPageShown() {
        loadView();
    }

    @Override
    public void onPageHidden() {
        this.subscriptions.clear();
    }

    /**
     * Controls are filled from stored flags with different names: for example, showNotify gets the
     * wifi auto-scan flag and showStealth the charge dialog flag. showVibrate is the one value
     * taken from ConfigProvider.
     */
    private void loadView() {
        view.showFlag(isShortcutEnabled());
        view.showNotify(isVibrateEnabled());
        view.showSound(isSoundEnabled());
        view.showVibrate(configSource.isNatAdEnabled());
        view.showSelection(getScanCount());
        view.showAutoUpdate(isWifiOnly());
        view.showNotifyEnabled(isNotifyEnabled());
        view.showLock(isAutoClean());
        // The hide-icon state is drawn from the same float ball flag as the line above, not from
        // shortcutStore.
        view.showHideIcon(isNotifyEnabled());
        view.showStealth(isAutoUpdate());
        view.showAnimation(isAnimation());

    }

    public boolean isShortcutEnabled() {
        return settings.isRealTimeScan();
    }

    @Override
    public void setShortcutEnabled(boolean shortcutEnabled) {
        this.settings.setRealTimeScan(shortcutEnabled);
    }

    public boolean isVibrateEnabled() {
        return this.settings.isWifiAutoScan();
    }

    /**
     * The parameter is named vibrateEnabled, but it is stored as the wifi auto-scan flag, which
     * isVibrateEnabled reads back.
     */
    @Override
    public void setSoundEnabled(boolean vibrateEnabled) {
        this.settings.setWifiAutoScan(vibrateEnabled);
    }

    public boolean isSoundEnabled() {
        return this.settings.isSafeLock();
    }

    /**
     * Writes the safe lock flag, which isSoundEnabled reads, so this setter and the sound control
     * share one value.
     */
    @Override
    public void setVibrateEnabled(boolean soundEnabled) {
        this.settings.setSafeLock(soundEnabled);
    }

    @Override
    public void showLoading() {
        // Shows the settings after a 2 second delay, delivered on the scheduler of the provider.
        this.subscriptions.add(rx.Observable.just("").delay(2000L, TimeUnit.MILLISECONDS).observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(versionName -> GeneralSettingsPresenter.this.showOnlineVersion(versionName)));
    }

    /**
     * The emitted value is ignored; only showSettings runs, on the main thread.
     */
    private void showOnlineVersion(String versionName) {
        view.showSettings();
    }

    public boolean isWifiOnly() {
        return this.settings.isNotificationEnabled();
    }

    @Override
    public void setAutoUpdate(boolean wifiOnly) {
        this.settings.setNotificationEnabled(wifiOnly);
    }

    public int getScanCount() {
        return scanSettings.getNotificationMode();
    }

    @Override
    public boolean isNotifyEnabled() {
        return this.settings.isFloatBallShown();
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        this.settings.setFloatBallShown(enabled);
    }

    /**
     * Posts an EmptyNotification to the shared EventBus and returns without waiting for any
     * subscriber.
     */
    @Override
    public void showDialog() {
        EventBus.getInstance().post(new EmptyNotification());
    }

    public boolean isAutoClean() {
        return settings.isFloatBallLaunchShown();
    }

    @Override
    public void setLockEnabled(boolean enabled) {
        settings.setFloatBallLaunchShown(enabled);
    }

    /**
     * Unregisters the shortcut notification receivers, then records the close as an analytics
     * event.
     */
    @Override
    public void hideDialog() {
        NotifyShortCutManager.getInstance().unregisterReceivers();
        AnalyticsTracker.umeng().trackEvent("notify_shortcut_close");
    }

    @Override
    public String getVersionName() {
        // Falls back to the built-in version name when none is configured.
        String versionName = configSource.getServiceConfig().getConfigVersion();
        // A blank value such as three spaces trims to empty and yields the fallback. A value like
        // " 2.1 " is not blank and is returned with its spaces kept.
        if (versionName == null || TextUtils.isEmpty(versionName.trim())) {
            return "V201705b06A";
        }
        return versionName;
    }

    /**
     * Writes to shortcutStore, so isStealthMode reports this value; setStealthMode writes the
     * charge dialog flag of GeneralSettings instead.
     */
    @Override
    public void setHideIcon(boolean hide) {
        shortcutStore.setNoActionUsageAccess(hide);
    }

    @Override
    public boolean isStealthMode() {
        return shortcutStore.isNoActionUsageAccess();
    }

    /**
     * The language getters and setVersion all work on the temperature unit of GeneralSettings.
     * getLanguage returns the stored unit, setVersion replaces it, getLanguages lists the options
     * and getCurrentLanguage gives the title.
     */
    @Override
    public String getLanguage() {
        return settings.getTempUnit();
    }

    @Override
    public void setVersion(String version) {
        settings.setTempUnit(version);
    }

    @Override
    public String[] getLanguages() {
        return settings.getTempUnitOptions();
    }

    @Override
    public String getCurrentLanguage() {
        return settings.getTempUnitTitle();
    }

    @Override
    public void setStealthMode(boolean stealthMode) {
        settings.setChargeDialogShown(stealthMode);
    }

    public boolean isAutoUpdate() {
        return settings.isChargeDialogShown();
    }

    public boolean isAnimation() {
        return settings.isAutoClean();
    }

    @Override
    public void setAnimation(boolean animationFlag) {
        settings.setAutoClean(animationFlag);
    }

    /**
     * The SwitchView checked state is kept in GeneralSettings, not in this presenter.
     */
    @Override
    public void setChecked(boolean isChecked) {
        settings.setChecked(isChecked);
    }

    @Override
    public boolean isChecked() {
        return settings.isChecked();
    }


}
