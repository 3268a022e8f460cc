package antivirus.power.security.booster.applock.ui.applocker.manager;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import f.f_2;
import f.l;
import f.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads installed package names, then locked packages, then one Security per app, saves the lock
 * list, and only then hands the full list to the view.
 */
public class ApplockManagerPresenter implements ApplockManagerContract.ApplockManagerView {
    private LockSettingsStore securityRepository;
    private ApplockManagerContract.ApplockListView view;

    private m loadSubscription;

    private boolean sortByName;
    private boolean initialized;
    private f.i.b_2 subscriptions;

    public ApplockManagerPresenter(LockSettingsStore securityRepository,
                                   ApplockManagerContract.ApplockListView view) {
        this.securityRepository = com.google.a.a.a_2.a(securityRepository);
        this.view = com.google.a.a.a_2.a(view);

        subscriptions = new f.i.b_2();

        // Registers with the view during construction, so the view has its presenter once this
        // returns.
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
        // Only the size of the locked list reaches the view.
        subscriptions.a(f_2.a(securityRepository.readLockedPackages())
                .f()
                .b(
                        AppSchedulerProvider.getInstance().computation())
                .a(
                        AppSchedulerProvider.getInstance().mainThread())
                .a((f.c.b_2<List>) this::reportLockedCount));
    }

    private void reportLockedCount(List<String> lockedPackages) {
        view.showLockedCount(lockedPackages.size());
    }

    @Override
    public void updateAppLockStatus(boolean locked, String packageName) {
        // Null or empty package names are ignored and nothing is saved.
        if (!TextUtils.isEmpty(packageName)) {
            subscriptions.a(
                    securityRepository.updateLockedPackage(locked, packageName).b
                            (AppSchedulerProvider.getInstance().computation()).a
                            (this::onSaveDone).b(AppSchedulerProvider.getInstance()
                            .mainThread()).a(
                            AppSchedulerProvider.getInstance().mainThread())
                            .a((f.c.b_2<List<String>>) this::reportUnlockedCount));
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
        // Kept in subscriptions so onPageHidden covers it. Errors are only printed; hideProgress
        // runs on completion.
        m subscription = securityRepository.saveLockedSecurities
                (locked, selectedItems)
                .b(
                        AppSchedulerProvider.getInstance().computation())
                .a(this::onLockDone)
                .b(
                        AppSchedulerProvider.getInstance().mainThread())
                .a(
                        AppSchedulerProvider.getInstance().mainThread())
                .b(new l<Boolean>() {
                    @Override
                    public void a() {
                        view.hideProgress();
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void a(Boolean done) {
                    }
                });

        subscriptions.a(subscription);
    }

    private void onLockDone() {
        view.refreshList();
    }


    @Override
    public String getPassword() {
        return securityRepository.getMemoAnswer();
    }

    @Override
    public void onPageShown() {
        // Loads once, until setLoaded(false) clears the flag.
        if (!initialized) {
            subscribeApps();
            initialized = true;
        }
    }

    @Override
    public void onPageHidden() {
        subscriptions.c();
    }

    private void subscribeApps() {
        // A previous installed-packages load is cancelled first, so only one runs through
        // loadSubscription.
        cancelLoading();

        loadSubscription = securityRepository.loadInstalledPackageNames()
                .b(AppSchedulerProvider.getInstance().computation())
                .a(this::onAppsLoaded)
                .a(AppSchedulerProvider.getInstance().mainThread())
                .a((f.c.b_2<List<String>>) this::loadAppDetails);
    }

    private void onAppsLoaded() {
        view.refreshList();
    }

    @Override
    public void cancelLoading() {
        if (loadSubscription != null && !loadSubscription.b()) {
            loadSubscription.a_();
        }
    }

    private void loadAppDetails(List<String> installedPackageNames) {
        subscriptions.a(securityRepository.loadLockedPackages()
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .a((f.c.b_2<List<String>>) lockedPackages -> buildSecurityList(installedPackageNames,
                        lockedPackages)));
    }

    private void buildSecurityList(List<String> installedPackageNames, List<String> lockedPackages) {
        fetchSecurities(installedPackageNames, lockedPackages);
    }

    private void fetchSecurities(List<String> installedPackageNames, List<String> lockedPackages) {
        // Items are collected in arrival order and handed on only on completion; an error drops
        // them and the view never gets a list.
        List<Security> securities = new ArrayList<>();
        subscriptions.a(securityRepository.observeSecurities(installedPackageNames,
                lockedPackages).b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .b(new l<Security>() {
                    @Override
                    public void a() {
                        updateLockState(lockedPackages, securities, sortByName);
                    }

                    @Override
                    public void a(Throwable e) {
                    }

                    @Override
                    public void a(Security security) {
                        securities.add(security);
                    }
                }));
    }

    private void updateLockState(List<String> lockedPackages, List<Security> securities,
                                 boolean sortByName) {
        subscriptions.a(securityRepository.saveLockedPackages(lockedPackages, sortByName)
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .b(new l<String>() {
                    @Override
                    public void a() {
                        // Everything is done!
                        view.showAppList(securities, lockedPackages.size());
                    }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void a(String packageName) {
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
        // Same stored flag that isSelectAllChecked reads.
        securityRepository.setNoActionUsageAccess(accessRequested);
    }

    @Override
    public boolean isSelectAllChecked() {
        return securityRepository.isNoActionUsageAccess();
    }
}
