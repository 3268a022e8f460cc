/*
 * Implements the settings model by passing each read and write straight to a LockSettingsStore.
 * The intruder threshold is the exception: it is saved after a 400 ms delay, which then closes the
 * view's dialog. The constructor registers the presenter with its view, and onPageHidden cancels
 * any save still waiting.
 */
package antivirus.power.security.booster.applock.ui.applocker.setting;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingContract.ApplockSettingView;
import antivirus.power.security.booster.applock.ui.applocker.setting.ApplockSettingContract.SettingsModel;

public class ApplockSettingPresenter implements SettingsModel {

    /**
     * Holds the pending delayed-save subscriptions; clear() unsubscribes them but leaves the
     * container usable for later adds.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    private LockSettingsStore settings;

    private ApplockSettingView view;

    /**
     * Calls view.setPresenter(this) here, so the presenter must be built before the fragment's views
     * are initialized.
     */
    public ApplockSettingPresenter(LockSettingsStore setting, ApplockSettingView view){
        // checkNotNull throws NullPointerException on a null argument, so no presenter is built
        // without a store and a view.
        this.settings = com.google.common.base.Preconditions.checkNotNull(setting);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.setPresenter(this);
    }
    /**
     * A threshold chosen less than 400 ms before the page is hidden is not stored, and its dialog
     * is not dismissed by the presenter.
     */
    @Override
    public void onPageHidden() {
        subscriptions.clear();
    }

    @Override
    public int getIntruderThreshold() {
        return settings.getIntrudersWrongNum();
    }

    /**
     * Writes immediately, without the delay or the dialog dismissal.
     */
    public void saveIntruderThreshold(int threshold) {
        settings.setIntrudersWrongNum(threshold);
    }

    @Override
    public boolean isIntrudersFound() {
        return settings.isIntrudersSwitchOn();
    }

    @Override
    public void setIntrudersFound(boolean isOpen) {
        settings.setIntrudersSwitchOn(isOpen);
    }

    @Override
    public int getLockType() {
        return settings.getUnlockPasswordStyle();
    }

    /**
     * Does not save here. The save and the dialog dismissal happen in onThresholdSaved, run from a
     * chain held in subscriptions. onPageHidden calls subscriptions.clear() on that same container.
     */
    @Override
    public void setIntruderThreshold(final int i) {
        // The emitted value only triggers the chain. For example, choosing the second option
        // passes 3, which is stored about 400 ms later on the Android main thread, where
        // dismissDialog has to run because it touches a dialog.
        subscriptions.add(Observable.just("")
                .delay(400, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> ApplockSettingPresenter.this
                        .onThresholdSaved(i, s)));
    }

    /**
     * The string parameter is the emitted trigger and is ignored.
     */
    private void onThresholdSaved(int threshold, String str) {
        saveIntruderThreshold(threshold);
        view.dismissDialog();
    }

    @Override
    public boolean isPhotoLockEnabled() {
        return settings.isLockPrivatePhoto();
    }

    @Override
    public void setPhotoLockEnabled(boolean isOpen) {
        settings.setLockPrivatePhoto(isOpen);
    }

    /**
     * The fragment uses this stored flag as its resumed marker to decide whether analytics events
     * are sent.
     */
    @Override
    public boolean isChecked() {
        return settings.isChecked();
    }

    @Override
    public void setPhotoScreenOffLock(boolean isOpen) {
        settings.setLockPrivatePhotoScreenOff(isOpen);
    }

    @Override
    public boolean isPhotoScreenOffLock() {
        return settings.isLockPrivatePhotoScreenOff();
    }

    @Override
    public void setMessageLockEnabled(boolean isOpen) {
        settings.setLockSafeMessage(isOpen);
    }

    @Override
    public boolean isMessageLockEnabled() {
        return settings.isLockSafeMessage();
    }

    @Override
    public void setMessageScreenOffLock(boolean isOpen) {
        settings.setLockSafeMessageScreenOff(isOpen);
    }

    @Override
    public boolean isMessageScreenOffLock() {
        return settings.isLockSafeMessageScreenOff();
    }

    @Override
    public void setChecked(boolean checked) {
        settings.setChecked(checked);
    }

    /**
     * Left empty, so showing the page subscribes nothing and onPageHidden's clear affects only
     * pending threshold saves.
     */
    @Override
    public void onPageShown() {

    }
}
