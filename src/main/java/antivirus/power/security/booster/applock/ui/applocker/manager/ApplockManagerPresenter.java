/*
 * Loads the app list as a chain of store calls. Installed package names are loaded first and held
 * in loadSubscription; then locked packages are loaded, Security items are collected, and locked
 * packages are saved. Only when that last step completes does view.showAppList run. Every step
 * after the first is added to one CompositeSubscription, so onPageHidden's clear stops them, while
 * cancelLoading stops only the first. The initialized flag lets onPageShown start the chain once
 * until setLoaded(false). Toggle and bulk-lock requests are also saved through the same store and
 * tracked in the composite.
 */
package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ApplockManagerPresenter implements ApplockManagerContract.Presenter {
    private LockSettingsStore securityRepository;
    private ApplockManagerContract.ApplockListView view;

    /**
     * Kept outside the composite so cancelLoading can target it alone and clear does not touch it.
     */
    private Subscription loadSubscription;

    /**
     * Set through setIncludeSystemApps and handed to saveLockedPackages at the end of the load
     * chain.
     */
    private boolean sortByName;
    /**
     * While false, the next onPageShown starts a load; setLoaded(false) from the fragment forces a
     * reload.
     */
    private boolean initialized;
    /**
     * In RxJava 1, clear unsubscribes every member but leaves the composite usable for later adds,
     * which is what onPageHidden relies on.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public ApplockManagerPresenter(LockSettingsStore securityRepository,
                                   ApplockManagerContract.ApplockListView view) {
        this.securityRepository = com.google.common.base.Preconditions.checkNotNull(securityRepository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);

        subscriptions = new rx.subscriptions.CompositeSubscription();

        // Registers with the view during construction, so the view has its presenter as soon as
        // this object exists.
        this.view.setPresenter(this);
    }


    @Override
    public void setLoaded(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void setIncludeSystemApps(boolean sortByName) {
        this.sortByName = sortByName;
    }

    @Override
    public void loadSecurities() {
        // Wraps the store's locked package names in an Observable, gathers them into one list off
        // the main thread, and reports only its size.
        subscriptions.add(Observable.from(securityRepository.readLockedPackages())
                .toList()
                .subscribeOn(
                        AppSchedulerProvider.getInstance().computation())
                .observeOn(
                        AppSchedulerProvider.getInstance().mainThread())
                .subscribe(this::reportLockedCount));
    }

    private void reportLockedCount(List<String> lockedPackages) {
        view.showLockedCount(lockedPackages.size());
    }

    @Override
    public void updateAppLockStatus(boolean locked, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            subscriptions.add(
                    securityRepository.updateLockedPackage(locked, packageName).subscribeOn
                            (AppSchedulerProvider.getInstance().computation()).doOnSubscribe
                            (this::onSaveDone).subscribeOn(AppSchedulerProvider.getInstance()
                            .mainThread()).observeOn(
                            AppSchedulerProvider.getInstance().mainThread())
                            .subscribe(this::reportUnlockedCount));
        }
    }

    private void onSaveDone() {
        view.refreshList();
    }

    private void reportUnlockedCount(List<String> unlockedApps) {
        view.showUnlockedCount(unlockedApps.size());
    }

    @Override
    public void setAppsLocked(boolean locked, List<Security> selectedItems) {
        // Saves the lock state of every passed item; refreshList runs on subscription,
        // hideProgress on completion, and errors are only printed.
        Subscription subscription = securityRepository.saveLockedSecurities
                (locked, selectedItems)
                .subscribeOn(
                        AppSchedulerProvider.getInstance().computation())
                .doOnSubscribe(this::onLockDone)
                .subscribeOn(
                        AppSchedulerProvider.getInstance().mainThread())
                .observeOn(
                        AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean done) {
                    }
                });

        subscriptions.add(subscription);
    }

    private void onLockDone() {
        view.refreshList();
    }


    @Override
    public String getPassword() {
        return securityRepository.getMemoAnswer();
    }

    /**
     * Starts the load only once; the flag is set right after starting, not after the list arrives.
     */
    @Override
    public void onPageShown() {
        if (!initialized) {
            subscribeApps();
            initialized = true;
        }
    }

    @Override
    public void onPageHidden() {
        // Since initialized stays true, a chain stopped here is not restarted by the next
        // onPageShown unless setLoaded(false) is called first.
        subscriptions.clear();
    }

    private void subscribeApps() {
        // Cancelling first keeps at most one installed-package load active.
        cancelLoading();

        loadSubscription = securityRepository.loadInstalledPackageNames()
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .doOnSubscribe(this::onAppsLoaded)
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(this::loadAppDetails);
    }

    private void onAppsLoaded() {
        view.refreshList();
    }

    @Override
    public void cancelLoading() {
        // Null before the first load; an already unsubscribed load is left alone.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    private void loadAppDetails(List<String> installedPackageNames) {
        // The installed names are captured by the lambda and passed on with the locked packages
        // once they arrive.
        subscriptions.add(securityRepository.loadLockedPackages()
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(lockedPackages -> buildSecurityList(installedPackageNames,
                        lockedPackages)));
    }

    private void buildSecurityList(List<String> installedPackageNames, List<String> lockedPackages) {
        fetchSecurities(installedPackageNames, lockedPackages);
    }

    private void fetchSecurities(List<String> installedPackageNames, List<String> lockedPackages) {
        // Filled in onNext and read in onCompleted. onError is empty, so an error from
        // observeSecurities ends the chain without showing any list.
        List<Security> securities = new ArrayList<>();
        subscriptions.add(securityRepository.observeSecurities(installedPackageNames,
                lockedPackages).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onCompleted() {
                        updateLockState(lockedPackages, securities, sortByName);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Security security) {
                        securities.add(security);
                    }
                }));
    }

    private void updateLockState(List<String> lockedPackages, List<Security> securities,
                                 boolean sortByName) {
        // Both lists are captured here; the subscriber ignores each emitted package name and acts
        // only on completion.
        subscriptions.add(securityRepository.saveLockedPackages(lockedPackages, sortByName)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Everything is done!
                        view.showAppList(securities, lockedPackages.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String packageName) {
                    }
                }));
    }

    @Override
    public boolean isIntrudersEnabled() {
        return securityRepository.isIntrudersSwitchOn();
    }

    @Override
    public void setIntrudersEnabled(boolean on) {
        securityRepository.setIntrudersSwitchOn(on);
    }

    @Override
    public int getNewIntrudersCount() {
        return securityRepository.getIntruderNewPhotoCount();
    }

    @Override
    public void setAccessRequested(boolean accessRequested) {
        // Writes the same stored flag that isSelectAllChecked reads, so setting false here makes
        // the permission dialog stop appearing.
        securityRepository.setNoActionUsageAccess(accessRequested);
    }

    @Override
    public boolean isSelectAllChecked() {
        return securityRepository.isNoActionUsageAccess();
    }
}
