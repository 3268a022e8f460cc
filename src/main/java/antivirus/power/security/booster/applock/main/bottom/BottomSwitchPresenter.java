package antivirus.power.security.booster.applock.main.bottom;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.main.menu.MenuSource;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;

/**
 * Presenter of the more tab: the "new" marks and lock state of private photos and safe messages,
 * the update offer and the rating mark.
 */
public class BottomSwitchPresenter implements BottomContract.Presenter {

    private MenuSource menuSource;
    private LockSettingsStore lockSettings;
    private AppPreferences appPreferences;
    private NotifyControllerImpl notifyController;
    private ConfigProvider config;
    private CleanRepository cleanRepository;
    private BottomContract.View view;

    public BottomSwitchPresenter(MenuSource menuSource, LockSettingsStore lockSettings,
                                 AppPreferences appPreferences, NotifyControllerImpl notifyController,
                                 ConfigProvider config, CleanRepository cleanRepository,
                                 BottomContract.View view) {
        this.menuSource = menuSource;
        this.lockSettings = lockSettings;
        this.appPreferences = appPreferences;
        this.notifyController = notifyController;
        this.config = config;
        this.cleanRepository = cleanRepository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onPageShown() {
        view.showItems(menuSource.getMoreItems());
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void setRated(boolean flag) {
        cleanRepository.setClickRate(flag);
    }

    @Override
    public boolean isPhotoNew() {
        return appPreferences.isNewPrivatePhoto();
    }

    @Override
    public boolean isPhotoLockEnabled() {
        return lockSettings.isLockPrivatePhoto();
    }

    @Override
    public boolean isPhotoPasswordSet() {
        return !TextUtils.isEmpty(lockSettings.getMemoAnswer());
    }

    @Override
    public boolean isPhotoUnlocked() {
        return lockSettings.isUnlockPrivatePhoto();
    }

    @Override
    public boolean isMessageLockEnabled() {
        return lockSettings.isLockSafeMessage();
    }

    @Override
    public boolean isMessagePasswordSet() {
        return !TextUtils.isEmpty(lockSettings.getMemoAnswer());
    }

    @Override
    public boolean isMessageUnlocked() {
        return lockSettings.isUnlockSafeMessage();
    }

    @Override
    public boolean isMessageNew() {
        return appPreferences.isNewSafeMessage();
    }

    @Override
    public boolean isMessageEnabled() {
        return notifyController.isSafeMessageEnabled();
    }

    @Override
    public void setPhotoNew(boolean flag) {
        appPreferences.setNewPrivatePhoto(flag);
    }

    @Override
    public void setMessageNew(boolean flag) {
        appPreferences.setNewSafeMessage(flag);
    }

    @Override
    public boolean hasNewVersion() {
        return config.hasUpdateMajor() || config.hasUpdateMinor();
    }

    @Override
    public void setMessageEnabled(boolean flag) {
        notifyController.setSafeMessageEnabled(flag);
    }

    /**
     * The store address of the update; empty for the app's own page.
     */
    @Override
    public String getTitle() {
        return config.getUpdateConfig().getDownloadUrl();
    }
}
