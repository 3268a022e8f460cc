/*
 * Runs the cleanup that follows a scan as a chain of steps. Each step makes a repository call off
 * the main thread, updates the view, then clears the matching pending list in the shared
 * ScanResult2. The order is: the realtime-scan setting, the battery-lock finding, internet
 * histories, search histories, clip contents, then cache and memory junks. A step whose list is
 * already empty jumps straight to the next step. A step that did work passes control on only while
 * cloudScanning is true, so the same methods also act as single actions when that flag is off. The
 * chain ends in retryCloudScan, which clears the flag, and the counters it adjusts live in
 * CleanRepository.
 */
package antivirus.power.security.booster.applock.ui.main.scancomplete;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.trust.TrustListStore;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.google.common.base.Preconditions;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScanCompletePresenterImpl implements ScanCompleteContract.ScanPresenter {
    private final CleanRepository cleanRepository;
    private final MemoryRepository memoryRepository;

    private final GeneralSettings generalSettings;
    private final ConfigProvider configSource;
    private TrustListStore trustListStore;

    private final ScanCompleteContract.ScanView view;

    private final SchedulerProvider schedulers;

    /**
     * True while a full cleanup chain is running. Each completion handler checks it before
     * starting the next step, and onPageHidden keeps work alive while it is set. Only
     * setCloudScanEnabled and retryCloudScan assign it, and retryCloudScan only ever resets it to
     * false.
     */
    private boolean cloudScanning;
    /**
     * Guards openSettings so its work is subscribed once per presenter; nothing in this class sets
     * it back to false.
     */
    private boolean searchStarted;

    /**
     * Pending findings, also handed to the view by getResultRepository. The steps read its lists
     * to choose a path and clear each list once it is handled, so an already empty list turns its
     * step into a pass-through.
     */
    private ScanResult2 scanResultState;

    /**
     * Collects every in-flight pipeline so onPageHidden can cancel them together.
     */
    private CompositeSubscription subscriptions;

    /**
     * A null dependency fails here through checkNotNull. The view is registered last, after every
     * field is set, so any callback from setPresenter sees a complete presenter.
     */
    public ScanCompletePresenterImpl(CleanRepository cleanRepository, MemoryRepository memoryRepository, GeneralSettings generalSettings, ConfigProvider configSource, TrustListStore trustListStore, ScanResult2 scanResultState, ScanCompleteContract.ScanView view, SchedulerProvider schedulers) {
        this.cleanRepository = Preconditions.checkNotNull(cleanRepository);
        this.memoryRepository = Preconditions.checkNotNull(memoryRepository);

        this.generalSettings = Preconditions.checkNotNull(generalSettings);
        this.configSource = Preconditions.checkNotNull(configSource);
        this.trustListStore = Preconditions.checkNotNull(trustListStore);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulers);
        this.scanResultState = Preconditions.checkNotNull(scanResultState);
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public boolean isCloudScanning() {
        return cloudScanning;
    }

    @Override
    public void setCloudScanEnabled(boolean attached) {
        cloudScanning = attached;
    }

    /**
     * Leaving the page cancels pending work, except while a cleanup chain runs, so the chain can
     * still reach its final step. CompositeSubscription.clear unsubscribes the members but leaves
     * the composite usable for later add calls.
     */
    @Override
    public void onPageHidden() {
        if (!cloudScanning) {
            subscriptions.clear();
        }
    }

    @Override
    public ScanResult2 getResultRepository() {
        return scanResultState;
    }

    public boolean isRealTimeScanEnabled() {
        return generalSettings.isRealTimeScan();
    }

    public void setRealTimeScanEnabled(boolean value) {
        generalSettings.setRealTimeScan(value);
    }

    @Override
    public int getSecurityCount() {
        return cleanRepository.getVirusNum();
    }

    /**
     * Overwrites the stored virus count with value; it does not subtract from it.
     */
    @Override
    public void removeItemType(int value) {
        cleanRepository.setVirusNum(value);
    }

    /**
     * The privacy number, which stopScan, refreshList and showNoNetwork each lower by one per
     * call.
     */
    public int getTotalCount() {
        return cleanRepository.getPrivacyNum();
    }

    public void setTotalCount(int value) {
        cleanRepository.setPrivacyNum(value);
    }


    /**
     * With a null item this starts the whole chain through startScan2. Otherwise it resolves the
     * item through the repository and shows its package name as the view title.
     */
    @Override
    public void ignoreSecurity(Security security) {
        if (security == null) {
            startScan2();
        } else {
            subscriptions.add(cleanRepository.toSecuritySingle(security)
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Because doOnSubscribe sits below subscribeOn, this runs on the
                            // calling thread before the repository work starts. Each step passes
                            // its own fixed number to showCount.
                            view.showCount(3);
                        }
                    })
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(securityItem -> ScanCompletePresenterImpl.this.showSecurityName(securityItem)));
        }

    }

    private void showSecurityName(Security security) {
        String packageName = security.getPackageName();
        view.showTitle(packageName);
    }


    /**
     * When realtime scanning is already on, the first step has nothing to do, so the chain goes
     * straight to processSearchHistory. Otherwise it waits for getJunkSize plus a 200 ms delay,
     * then calls startScan.
     */
    public void startScan2() {
        if (isRealTimeScanEnabled()) {
            processSearchHistory();
        } else {
            subscriptions.add(cleanRepository.getJunkSize()
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showCount(1);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String value) {
                            onResult(value);
                        }

                        public void onResult(String result) {
                            // The emitted string is not used; only its arrival moves the chain on.
                            ScanCompletePresenterImpl.this.startScan();
                        }
                    }));
        }

    }

    /**
     * Turns realtime scanning on in both the settings and the shared result state and reports
     * progress step 1, but only if it was off, so a repeated call changes nothing. It continues
     * the chain only while cloudScanning is set.
     */
    @Override
    public void startScan() {
        if (!isRealTimeScanEnabled()) {
            view.showProgressPercent(1);
            view.showLoading();
            setRealTimeScanEnabled(true);
            scanResultState.setRealTime(true);
        }
        if (cloudScanning) {
            processSearchHistory();
        }
    }

    /**
     * If the result state holds no battery-lock finding, control goes straight to
     * cleanPrivacyRisks. Otherwise it waits for getScanJunkSize and a 200 ms delay, then calls
     * setBatteryLockEnabled(true).
     */
    public void processSearchHistory() {
        if (!scanResultState.isBatteryLock()) {
            cleanPrivacyRisks();
        } else {
            subscriptions.add(cleanRepository.getScanJunkSize()
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showCount(9);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String value) {
                            onResult(value);
                        }

                        public void onResult(String result) {
                            ScanCompletePresenterImpl.this.setBatteryLockEnabled(true);
                        }
                    }));
        }

    }

    /**
     * True turns on the safe-lock setting, and false marks the finding as ignored in the
     * repository. Either way the finding is cleared from the result state and progress step 9 is
     * shown. For example, processSearchHistory passes true, so setSafeLock(true) runs and
     * setBatteryLockIgnored is not called.
     */
    @Override
    public void setBatteryLockEnabled(boolean value) {
        if (value) {
            generalSettings.setSafeLock(true);
        } else {
            cleanRepository.setBatteryLockIgnored(true);
        }
        view.showProgressPercent(9);
        scanResultState.setBatteryLock(false);
        view.showLoading();

        if (cloudScanning) {
            cleanPrivacyRisks();
        }
    }

    /**
     * Clears internet histories through clearBookmarks after a 200 ms delay. An error and a normal
     * completion both lead to stopScan, so a failed clear still advances the chain. Emitted items
     * are ignored.
     */
    public void cleanPrivacyRisks() {
        if (scanResultState.getInternetHistories().isEmpty()) {
            cleanSecurityRisks();
        } else {
            subscriptions.add(cleanRepository.clearBookmarks()
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showCount(5);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(new Subscriber<Security>() {
                        @Override
                        public void onError(Throwable throwable) {
                            ScanCompletePresenterImpl.this.stopScan();
                        }

                        @Override
                        public void onNext(Security value) {
                        }

                        @Override
                        public void onCompleted() {
                            ScanCompletePresenterImpl.this.stopScan();
                        }
                    }));
        }

    }

    /**
     * Bookkeeping after internet histories are handled. The privacy number drops by one on every
     * call, while the total privacy number drops by the list size: with privacyAllNum 10 and 3
     * histories it becomes 7.
     */
    @Override
    public void stopScan() {
        setTotalCount(getTotalCount() - 1);
        if (!scanResultState.getInternetHistories().isEmpty()) {
            cleanRepository.setPrivacyAllNum(cleanRepository.getPrivacyAllNum() - scanResultState.getInternetHistories().size());
            view.showProgressPercent(5);
            view.showLoading();
            // Cleared only after its size was subtracted above. A repeat call therefore skips this
            // block, though the privacy number at the top still drops.
            scanResultState.getInternetHistories().clear();
        }
        if (cloudScanning) {
            cleanSecurityRisks();
        }

    }

    /**
     * Same pattern as cleanPrivacyRisks, for search histories through clearSearchHistory, always
     * ending in refreshList.
     */
    public void cleanSecurityRisks() {
        if (scanResultState.getSearchHistories().isEmpty()) {
            hideBatteryLock();
        } else {
            subscriptions.add(cleanRepository.clearSearchHistory()
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showCount(4);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(new Subscriber<Security>() {
                        @Override
                        public void onError(Throwable throwable) {
                            refreshList();
                        }

                        @Override
                        public void onNext(Security value) {
                        }

                        @Override
                        public void onCompleted() {
                            refreshList();
                        }
                    }));
        }
    }

    /**
     * Same bookkeeping as stopScan, applied to search histories with progress step 4, then
     * continues to hideBatteryLock while the chain runs.
     */
    @Override
    public void refreshList() {
        setTotalCount(getTotalCount() - 1);
        if (!scanResultState.getSearchHistories().isEmpty()) {
            cleanRepository.setPrivacyAllNum(cleanRepository.getPrivacyAllNum() - scanResultState.getSearchHistories().size());
            view.showProgressPercent(4);
            view.showLoading();
            scanResultState.getSearchHistories().clear();
        }
        if (cloudScanning) {
            hideBatteryLock();
        }
    }

    /**
     * Same bookkeeping for clip contents with progress step 6. The final step, onScanFinished,
     * follows only while cloudScanning is set.
     */
    @Override
    public void showNoNetwork() {
        setTotalCount(getTotalCount() - 1);
        if (!scanResultState.getClipContents().isEmpty()) {
            cleanRepository.setPrivacyAllNum(cleanRepository.getPrivacyAllNum() - scanResultState.getClipContents().size());
            view.showProgressPercent(6);
            view.showLoading();
            scanResultState.getClipContents().clear();
        }
        if (cloudScanning) {
            onScanFinished();
        }
    }

    /**
     * Handles clip contents through clearClipboard. An empty list goes straight to onScanFinished;
     * otherwise both outcomes end in showNoNetwork.
     */
    @Override
    public void hideBatteryLock() {
        if (scanResultState.getClipContents().isEmpty()) {
            onScanFinished();
        } else {
            subscriptions.add(cleanRepository.clearClipboard()
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showCount(6);
                        }
                    })
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(new Subscriber<Security>() {
                        @Override
                        public void onError(Throwable throwable) {
                            showNoNetwork();
                        }

                        @Override
                        public void onNext(Security value) {
                        }

                        @Override
                        public void onCompleted() {
                            showNoNetwork();
                        }
                    }));
        }
    }


    /**
     * Frees only the cache junks and never checks cloudScanning, so it stands outside the chain.
     * Completion and error both end in onSearchResultsCleared.
     */
    @Override
    public void showBatteryLock() {
        subscriptions.add(cleanRepository.freeStorageSpace(scanResultState.getCacheJunks())
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showResults();
                        view.showCount(7);
                    }
                })
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        ScanCompletePresenterImpl.this.onSearchResultsCleared();
                    }

                    @Override
                    public void onNext(List<Security> securities) {
                    }

                    @Override
                    public void onCompleted() {
                        ScanCompletePresenterImpl.this.onSearchResultsCleared();
                    }
                }));
    }

    /**
     * Shows step 7 if either junk list has entries, but clears only the cache list, so memory
     * junks stay for pauseScan or onScanFinished.
     */
    public void onSearchResultsCleared() {
        if (!scanResultState.getMemoryJunks().isEmpty() || !scanResultState.getCacheJunks().isEmpty()) {
            view.showProgressPercent(7);
            view.showLoading();
            scanResultState.getCacheJunks().clear();
        }
    }

    @Override
    public int getVirusCount() {
        return cleanRepository.getSolvedProblemNum();
    }

    /**
     * Memory-junk counterpart of showBatteryLock. It records the scan time before subscribing and
     * posts refresh_memory_notice only on completion, not on error.
     */
    @Override
    public void pauseScan() {
        memoryRepository.setMemoryJunkScanTime(System.currentTimeMillis());
        subscriptions.add(memoryRepository.stopApps(scanResultState.getMemoryJunks())
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showResults();
                        view.showCount(7);
                    }
                })
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        ScanCompletePresenterImpl.this.onBrowserHistoryCleared();
                    }

                    @Override
                    public void onNext(List<Security> securities) {
                    }

                    @Override
                    public void onCompleted() {
                        ScanCompletePresenterImpl.this.onBrowserHistoryCleared();
                        EventBus.getInstance().post("refresh_memory_notice");
                    }
                }));
    }

    /**
     * Clears only the memory list; cache junks are left in place.
     */
    public void onBrowserHistoryCleared() {
        if (!scanResultState.getMemoryJunks().isEmpty() || !scanResultState.getCacheJunks().isEmpty()) {
            view.showProgressPercent(7);
            view.showLoading();
            scanResultState.getMemoryJunks().clear();
        }
    }

    /**
     * Final chain step. The cache and memory work are combined through mergeWithTimeout and run on
     * the io scheduler rather than computation. Error and completion both reach retryCloudScan,
     * but refresh_memory_notice is posted only on completion, and the scan time is stored even if
     * the work fails.
     */
    @Override
    public void onScanFinished() {
        memoryRepository.setMemoryJunkScanTime(System.currentTimeMillis());
        subscriptions.add(cleanRepository.mergeWithTimeout(cleanRepository.freeStorageSpace(scanResultState.getCacheJunks()), memoryRepository.stopApps(scanResultState.getMemoryJunks()))
                .subscribeOn(AppSchedulerProvider.getInstance().io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showResults();
                        view.showCount(7);
                    }
                })
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        ScanCompletePresenterImpl.this.retryCloudScan();
                    }

                    @Override
                    public void onNext(List<Security> securities) {
                    }

                    @Override
                    public void onCompleted() {
                        ScanCompletePresenterImpl.this.retryCloudScan();
                        EventBus.getInstance().post("refresh_memory_notice");
                    }
                }));
    }

    /**
     * Clears both junk lists if either has entries, then ends the chain. The flag is reset and
     * showError called only if cloudScanning was set, so a direct call with the flag off just
     * clears.
     */
    @Override
    public void retryCloudScan() {
        if (!scanResultState.getMemoryJunks().isEmpty() || !scanResultState.getCacheJunks().isEmpty()) {
            view.showProgressPercent(7);
            view.showLoading();
            scanResultState.getMemoryJunks().clear();
            scanResultState.getCacheJunks().clear();
        }
        if (cloudScanning) {
            cloudScanning = false;
            view.showError();
        }
    }

    @Override
    public void openSettings() {
        if (!searchStarted) {
            searchStarted = true;
            subscriptions.add(cleanRepository.getJunkSizeSlow()
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String value) {
                            onResult(value);
                        }

                        public void onResult(String result) {
                            // Counts cleanups. A stored 4 becomes 5, and only at exactly 5, with
                            // isNewCountry true and isClickRate false, is hideProgress called;
                            // later counts skip it.
                            int count = ScanCompletePresenterImpl.this.cleanRepository.getCleanTimes() + 1;
                            ScanCompletePresenterImpl.this.cleanRepository.setCleanTimes(count);
                            if (ScanCompletePresenterImpl.this.configSource.isNewCountry() && !ScanCompletePresenterImpl.this.cleanRepository.isClickRate() && count == 5) {
                                ScanCompletePresenterImpl.this.view.hideProgress();
                            }
                            // These run whatever the count, after the check above.
                            ScanCompletePresenterImpl.this.cleanRepository.setFirstClean(false);
                            ScanCompletePresenterImpl.this.view.showEmpty();
                        }
                    }));
        }

    }


    @Override
    public void trustPackage(String packageName) {
        trustListStore.addTrusted(packageName);
    }

    /**
     * Stored as the solved-problem number, which getVirusCount reads back.
     */
    @Override
    public void setScanProgress(int time) {
        cleanRepository.setSolvedProblemNum(time);
    }

    @Override
    public void setCloudTitle(String title) {
        cleanRepository.setJunkSize(title);
    }

    /**
     * Same effect as trustPackage.
     */
    @Override
    public void addToTrustList(String packageName) {
        trustListStore.addTrusted(packageName);
    }
}
