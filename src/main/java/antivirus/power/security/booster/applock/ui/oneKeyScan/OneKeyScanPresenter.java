/*
 * Runs a one-key scan in three phases: a cloud virus scan, a privacy scan of internet history,
 * search history and clipboard, and a memory and cache junk scan. A progress bar ticks from 1 to
 * 100 alongside them. Each phase's done callback sets its flag and restores the step delay.
 * updateProgress reads those flags to slow ticks while a phase is still open, and reports phase
 * results to the view at ticks 80, 90 and 100. At 100, finishScan updates the daily scan streak
 * and then shows either the clean page or a warning built from every collected list.
 */
package antivirus.power.security.booster.applock.ui.oneKeyScan;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.data.status.MainStatusStore;
import antivirus.power.security.booster.applock.data.trust.TrustListStore;
import antivirus.power.security.booster.applock.util.DateUtil;
import antivirus.power.security.booster.applock.util.HandlerHolder;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.NetworkUtil;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.lorlebex.sdk.data.AppInfo;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Acts as its own handler callback: the weak-reference handler delivers each delayed MSG_PROGRESS
 * back into onMessage, which runs the next tick.
 */
public class OneKeyScanPresenter implements OneKeyScanContract.OneKeyPresenter, HandlerHolder.MessageCallback {
    /**
     * What-code of the tick message; hiding the page and reset() both remove any queued copy, so
     * no stale tick fires.
     */
    static final int MSG_PROGRESS = 256;

    /**
     * True from onPageShown until onPageHidden or reset(); tick handling, startScan and the
     * memory-scan callbacks all do nothing while it is false.
     */
    private boolean running;
    /**
     * Set from network availability at start and cleared when the cloud scan reports an error
     * through onProgress; it gates the tick-80 virus report and becomes the result's network flag.
     */
    private boolean quickMode;
    /**
     * Never cleared in the shown code, so onPageShown starts the scan at most once per presenter,
     * even after the page is hidden and shown again.
     */
    private boolean started;

    /**
     * Tick counter, raised before each check so the first tick shows 1; only reset() puts it back
     * to 0.
     */
    private int progress;
    /**
     * Milliseconds until the next tick; it grows by 50 per tick while a phase is pending and
     * returns to 100 when any phase finishes.
     */
    private int stepDelay = 100;

    /**
     * Apps judged infected; every entry here also appears in suspiciousList.
     */
    private List<Security> virusList = new ArrayList<>();
    private List<Security> suspiciousList = new ArrayList<>();
    private List<Security> internetHistory = new ArrayList<>();
    private List<Security> searchHistory = new ArrayList<>();
    private List<Security> clipboardList = new ArrayList<>();
    /**
     * Running-app results from the memory scan; cacheResults below holds cache junk items, and the
     * two are joined at tick 100.
     */
    private List<Security> cachedList = new ArrayList<>();

    private List<Security> cacheResults = new ArrayList<>();

    private HandlerHolder.WeakReferenceHandler handler;

    private CleanRepository scanRepository;
    private MemoryRepository memoryRepository;
    private TrustListStore whiteListRepository;
    private ConfigProvider configSource;
    private AppPreferences settingsRepository;
    private CleanStore cleanSource;
    private GeneralSettings generalSettings;

    /**
     * Package names shown one at a time during the scan, filled once from the repository's ignored
     * packages; its size also scales the background animation.
     */
    private List<String> messages = new ArrayList<>();

    private CompositeSubscription subscriptions;
    private final OneKeyScanContract.OneKeyView view;
    private MainStatusStore statusStore;

    /**
     * Completion flags for the three phases; startScan3 clears them and each phase's done callback
     * sets its own.
     */
    private boolean virusScanDone;
    private boolean historyScanDone;
    private boolean cacheScanDone;

    /**
     * Stores the collaborators, registers with the view, creates a handler bound to this callback
     * and copies the ignored package names that drive the name display.
     */
    public OneKeyScanPresenter(CleanRepository scanRepository, MemoryRepository memoryRepository,
                               GeneralSettings generalSettings, TrustListStore whiteListRepository, AppPreferences
                                       settingsRepository,
                               CleanStore cleanSource, ConfigProvider configSource, MainStatusStore statusStore, OneKeyScanContract.OneKeyView view) {
        this.view = checkNotNull(view);
        this.scanRepository = checkNotNull(scanRepository);
        this.memoryRepository = checkNotNull(memoryRepository);
        this.whiteListRepository = checkNotNull(whiteListRepository);
        this.settingsRepository = checkNotNull(settingsRepository);
        this.cleanSource = cleanSource;
        this.generalSettings = generalSettings;
        this.statusStore = checkNotNull(statusStore);
        this.configSource = checkNotNull(configSource);

        subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
        handler = new HandlerHolder.WeakReferenceHandler(this);
        messages.addAll(this.scanRepository.getIgnoredPackages());
    }

    @Override
    public void onPageShown() {
        // Guards against a second start when the page is shown again.
        if (!running && !started) {
            running = true;
            startScan3();
            started = true;
        }
    }

    @Override
    public void onPageHidden() {
        // Stopping the scanner, dropping subscriptions and removing the queued tick together halt
        // every phase; since started stays true, showing the page again does not restart.
        if (running) {
            running = false;
            scanRepository.stopScanner();
            subscriptions.clear();
            handler.removeMessages(MSG_PROGRESS);
        }
    }

    /**
     * Starts all three phases at once: the virus scan only with a network, then the privacy chain
     * and the junk check; the view learns the virus mode before the other phases begin.
     */
    private void startScan3() {
        virusScanDone = false;
        historyScanDone = false;
        cacheScanDone = false;

        // The virus scan runs only with a network. Without one, virusScanDone stays false until
        // tick 91 marks it done, so every tick from 71 to 90 adds 50 ms.
        quickMode = NetworkUtil.isNetworkAvailable();

        virusList.clear();
        suspiciousList.clear();

        if (quickMode) {
            scanVirus();
        } else {
            // Without a network, only the delay is reset here; the virus phase is later closed by
            // tick 91 in updateProgress.
            resetStepDelay();
        }

        view.onVirusScan(quickMode);

        scanInternetHistory();

        checkCache();
    }

    /**
     * Feeds scanner results into the virus lists; onResults or an onProgress call ends the phase.
     */
    public void scanVirus() {
        scanRepository.startVirusScan(new com.lorlebex.sdk.network.ScanListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onResults(List<com.lorlebex.sdk.data.ScanResult> list) {
                onVirusScanDone(virusList, suspiciousList);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResult(int i, int total, com.lorlebex.sdk.data.ScanResult result) {
                // Builds one record per scanned app from the package name, the app label, the
                // score, the APK path and the cloud virus name.
                Security security = new Security();
                String pkgName = result.getPackageName();
                security.setPackageName(pkgName);
                security.setLabel(PackageHelper.getAppLabel(pkgName));
                security.setScore(result.getScore());
                security.setApkPath(result.getPath());

                final StringBuilder builder = new StringBuilder();
                for (String summary : result.getSummary()) {
                    Logger.debug("TL", "appInfo.getSummary():" + summary);
                    builder.append(FreeSecurityApplication.getAppContext().getString(R.string.virus_content, summary));
                }

                // The last character of the joined text is cut. With no summaries the text stays
                // empty and is left as is, so substring never runs on a length of zero.
                String virusDes = builder.toString();
                if (!TextUtils.isEmpty(virusDes)) {
                    virusDes = virusDes.substring(0, virusDes.length() - 1);
                }
                security.setVirusDes(virusDes);

                security.setVirusNameInCloud(result.getVirusName());

                // Every result goes into the suspicious list once, with duplicates found through
                // Security's contains check.
                if (!suspiciousList.contains(security)) {
                    suspiciousList.add(security);
                }

                // An app counts as a virus with a score of 8 or more, or with a score of 6 or more
                // and a cloud name containing EICAR. It must also not be on the trust list. For
                // example, score 7 with an EICAR name counts; score 7 with another name, or score
                // 9 when trusted, stays only suspicious.
                boolean hasVirus = false;
                if (security.getScore() >= 6 && !TextUtils.isEmpty(security.getVirusNameInCloud()) && security
                        .getVirusNameInCloud().contains("EICAR")) {
                    hasVirus = true;
                }

                // EICAR file
                if ((security.getScore() >= 8 || hasVirus) && !whiteListRepository.isTrusted(security
                        .getPackageName())) {
                    if (!virusList.contains(security)) {
                        virusList.add(security);
                    }
                }
            }

            @Override
            public void onBatchResult(int total, List<AppInfo> list) {

            }

            @Override
            public void onProgress(int progress) {
                // Carries the cloud scan's error code: the result shows the cloud-failed card.
                quickMode = false;
                // Closing the phase here also stops the tick slowdown, and the cleared quickMode
                // makes tick 80 skip the virus report.
                onVirusScanDone(virusList, suspiciousList);
            }
        });
    }

    /**
     * May run more than once, from onResults, onProgress or tick 91; each call marks the phase
     * done, restores the delay and stores the current virus list size as the virus count.
     */
    private void onVirusScanDone(List<Security> virusList, List<Security> suspiciousList) {
        virusScanDone = true;

        resetStepDelay();
        setVirusCount(virusList.size());
    }

    /**
     * First link of the privacy chain, internet then search then clipboard. Each link starts the
     * next on both completion and error, so the phase always reaches onHistoryScanDone. Work runs
     * on the computation scheduler, and results are added to the lists on the main thread.
     */
    public void scanInternetHistory() {
        subscriptions.add(scanRepository.scanInternetHistory().subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onNext(Security item) {
                        Logger.debug("messi", "internet history title : " + item.getTitle() + " url : " + item
                                .getUrl());
                        internetHistory.add(item);
                    }

                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "scanInternetHistory onCompleted=" + internetHistory.size());
                        scanSearchHistory();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("messi", "scanInternetHistory error : " + e.getMessage());
                        scanSearchHistory();
                    }
                }));
    }

    public void scanSearchHistory() {
        subscriptions.add(scanRepository.scanSearchHistory().subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onNext(Security item) {
                        Logger.debug("messi", "search history title : " + item.getTitle() + " url : " + item
                                .getUrl());
                        searchHistory.add(item);
                    }

                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "scanSearchHistory onCompleted=" + searchHistory.size());
                        scanClipboard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("messi", "scanSearchHistory error : " + e.getMessage());
                        scanClipboard();
                    }


                }));
    }

    public void scanClipboard() {
        subscriptions.add(scanRepository.scanClipboard().subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(new Subscriber<Security>() {
                    @Override
                    public void onNext(Security item) {
                        Logger.debug("messi", "clip board count : " + item
                                .getClipCount());
                        clipboardList.add(item);
                    }

                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "scanClipBoard onCompleted=" + clipboardList.size());
                        onHistoryScanDone(internetHistory, searchHistory, clipboardList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("messi", "scanClipBoard error : " + e.getMessage());
                        onHistoryScanDone(internetHistory, searchHistory, clipboardList);
                    }
                }));
    }

    /**
     * Stores the number of non-empty categories, not items. For example, 12 history entries, no
     * searches and 1 clip store 2.
     */
    private void onHistoryScanDone(List<Security> internetHistory, List<Security> searchHistory, List<Security>
            clipboardList) {
        historyScanDone = true;

        resetStepDelay();

        int num = 0;
        if (!internetHistory.isEmpty()) {
            num++;
        }
        if (!searchHistory.isEmpty()) {
            num++;
        }
        if (!clipboardList.isEmpty()) {
            num++;
        }

        setThreatCount(num);
    }

    /**
     * A memory junk scan recorded within the last 120000 ms (two minutes) makes the phase finish
     * at once with whatever the junk lists hold; otherwise the memory scan runs, followed by the
     * cache scan.
     */
    public void checkCache() {
        //if within record time, get dat from cache
        long scanTime = memoryRepository.getMemoryJunkScanTime();
        if ((System.currentTimeMillis() - scanTime) < 120000L) {
            onCacheScanDone(cachedList, cacheResults);
        } else {
            loadCacheFromNetwork();
        }
    }

    /**
     * Flattens the repository's list into single items; completion and error both close the phase,
     * so a failed cache scan still lets ticks past 90 run at full speed.
     */
    public void loadCacheData() {
        Subscription subscription = scanRepository.scanCacheJunk().flatMap(Observable::from).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(new Observer<Security>() {
                    @Override
                    public void onNext(Security cache) {
                        cacheResults.add(cache);
                    }

                    @Override
                    public void onCompleted() {
                        Logger.info("messi", "getCacheData onCompleted");
                        onCacheScanDone(cachedList, cacheResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCacheScanDone(cachedList, cacheResults);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Marks the last phase done; the lists are only read later, at tick 100 and in finishScan.
     */
    private void onCacheScanDone(List<Security> cachedList, List<Security> cacheResults) {
        cacheScanDone = true;
        resetStepDelay();
    }

    @Override
    public boolean isScanning() {
        return running;
    }

    /**
     * Sets only the flag; unlike onVirusScanDone, it neither restores the delay nor stores a virus
     * count.
     */
    @Override
    public void setVirusScanDone(boolean virusScanDone) {
        this.virusScanDone = virusScanDone;
    }

    public void resetStepDelay() {
        stepDelay = 100;
    }

    /**
     * Collects running apps only while the scan is live and chains into loadCacheData on
     * completion or error; if the page was hidden meanwhile, the cache phase is never started.
     */
    private void loadCacheFromNetwork() {
        subscriptions.add(memoryRepository.scanRunningApps(true).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(new Subscriber<List<Security>>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug("messi", "onCompleted ");
                        if (running) {
                            loadCacheData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("messi", "error : " + e.getMessage());
                        if (running) {
                            loadCacheData();
                        }
                    }

                    @Override
                    public void onNext(List<Security> Securitys) {
                        if (running) {
                            cachedList.addAll(Securitys);
                        }
                    }

                }));
    }

    /**
     * True only when no virus was found and isRiskFound (the real-time scan setting) is on.
     */
    @Override
    public boolean isVirusSafe() {
        return virusList.isEmpty() && isRiskFound();
    }

    @Override
    public boolean isSafe() {
        // True when all three privacy lists are empty.
        return (internetHistory.isEmpty() && searchHistory.isEmpty() && clipboardList.isEmpty()) ? true : false;
    }

    public void setLastScanTime(long time) {
        settingsRepository.setOneKeyScanFragment(time);
    }

    @Override
    public int getRiskCount() {
        return scanRepository.getVirusNum();
    }

    public void setVirusCount(int virusCount) {
        scanRepository.setVirusNum(virusCount);
    }

    public void setThreatCount(int threatCount) {
        scanRepository.setPrivacyNum(threatCount);
    }

    public int getScanRound() {
        return scanRepository.getSafeScanTimes();
    }

    public void setScanRound(int statusStore) {
        scanRepository.setSafeScanTimes(statusStore);
    }

    /**
     * Reports the general real-time scan setting, not a scan result.
     */
    @Override
    public boolean isRiskFound() {
        return generalSettings.isRealTimeScan();
    }

    @Override
    public void onMessage(Message msg) {
        // Ticks that arrive after the scan stops are dropped.
        switch (msg.what) {
            case MSG_PROGRESS: {
                if (running) {
                    updateProgress();
                }
                break;
            }
        }
    }

    /**
     * Advances the bar one step and schedules the next tick, so the ticks form a single
     * self-renewing chain that ends at 100.
     */
    private void updateProgress() {
        if (!running) {
            return;
        }

        progress++;

        // Past 100 nothing more reaches the view; no tick is queued after 100 anyway.
        if (progress > 100) {
            return;
        }

        // Background positions before and after the step. With 21 names, tick 40 gives 20 / 100 *
        // 40 = 8.0 and tick 41 gives 8.2; the view animates between them over stepDelay.
        float oldBg = computeProgressFraction();

        // Slows the bar while a phase is still pending. While the virus phase is open, each tick
        // from 71 to 90 adds 50 ms, and a tick past 90 marks it done. Once it is done, an open
        // history phase adds 50 ms per tick past 80,
        // and an open cache phase past 90. Otherwise ticks run at 50 ms. Each phase's done
        // callback puts the delay back to 100.
        if (!virusScanDone) {
            // Worked case with the virus phase open from a delay of 100: ticks 1 to 70 run at 100
            // ms, tick 71 gives 150, and tick 90 gives 100 + 20 * 50 = 1100. Tick 91 then forces
            // the phase done and drops to 50.
            if (progress > 90) {
                onVirusScanDone(virusList, suspiciousList);
                stepDelay = 50;
            } else if (progress > 70) {
                stepDelay += 50;
            }
        } else if (!historyScanDone && progress > 80) {
            stepDelay += 50;
        } else if (!cacheScanDone && progress > 90){
            stepDelay += 50;
        } else {
            stepDelay = 50;
        }

        float newBg = computeProgressFraction();
        view.updateProgress(progress, stepDelay);
        view.animateProgress(oldBg, newBg, stepDelay);

        // Reported only when the cloud scan ran and did not fail. The count shown adds one when
        // the device is judged safe, so a clean result with 0 viruses shows 1.
        if (progress == 80 && quickMode) {
            // virus scan finished
            int virusCount = scanRepository.getVirusNum();
            // Copies the stored virus count into the field used for the privacy-and-virus summary.
            scanRepository.setScanPrivacyVirusNum(virusCount);
            boolean isVirusSafe = (virusList.isEmpty() && !isRiskFound());
            int totalAppCount = isVirusSafe ? virusCount + 1 : virusCount;
            view.onVirusScanFinished(isVirusSafe, totalAppCount);

            // start history scan
            view.onPrivacyScanStarted();

        }

        if (progress == 90) {
            // history scan finished
            int privacyCount = internetHistory.size() + searchHistory.size() + clipboardList.size();
            view.onPrivacyScanFinished(privacyCount);
        }

        if (progress == 100) {
            // Memory entries come first, followed by cache entries, in a new list, so the view
            // cannot change the presenter's lists.
            List<Security> cacheList = new ArrayList<>();
            cacheList.addAll(cachedList);
            cacheList.addAll(cacheResults);
            view.onJunkScanFinished(cacheList);
        }

        // Only ticks below 100 queue a successor, which ends the chain at 100.
        if (progress < 100) {
            handler.sendEmptyMessageDelayed(MSG_PROGRESS, stepDelay);
        }

        if (progress >= 100) {
            finishScan();
        }
    }

    @Override
    public void setProgress(int progress) {
        // Clamps the index to the last package name. For example, with 20 names a progress of 25
        // shows index 19. An empty list shows no name.
        if (messages.isEmpty()) {
            return;
        }
        if (messages.size() <= progress) {
            progress = messages.size() - 1;
        }
        view.updatePackageName(messages.get(progress));
    }

    /**
     * The view's entry point for the first tick; later ticks come from the handler.
     */
    @Override
    public void startScan() {
        if (running) {
            updateProgress();
        }
    }

    /**
     * Returns to idle: no subscriptions, no queued tick, progress 0 and delay 100. The result
     * lists and phase flags are left as they are.
     */
    public void reset() {
        subscriptions.clear();
        running = false;
        resetStepDelay();
        progress = 0;
        handler.removeMessages(MSG_PROGRESS);
    }

    /**
     * Records a successful scan and the daily streak right away, then acts on the delayed emission
     * of emptyStringAfter(1000). The scan round is raised before the result is chosen, and
     * completion calls reset().
     */
    private void finishScan() {
        settingsRepository.setSuccessScan(true);

        updateScanTimes();

        subscriptions.add(scanRepository.emptyStringAfter(1000).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread()).subscribe(new Subscriber<String>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("onekeyScan", "startSuccess---onnext");
                        int getScanRound = getScanRound();
                        getScanRound++;
                        setScanRound(getScanRound);
                        view.dismissDialog();
                        // The clean page needs no virus (with real-time scan on), no privacy
                        // entries and both junk lists empty; anything else goes to the warning
                        // page.
                        if (isVirusSafe() && isSafe() && cachedList.isEmpty() && cacheResults.isEmpty()) {
                            view.showResultPage();
                            EventBus.getInstance().post("refresh_memory_notice");
                            EventBus.getInstance().post("MAIN_STATUS_OPTIMIZED");
                        } else {
                            // The battery-lock flag is set when the config reports isNatAdEnabled,
                            // the safe lock is off and the battery lock has not been ignored.
                            ScanResult2 result = new ScanResult2.ScanResultBuilder().withVirusApps(virusList)
                                    .withAllApps(suspiciousList).withInternetHistories(internetHistory)
                                    .withSearchHistories(searchHistory).withClipContents(clipboardList)
                                    .withMemoryJunks(cachedList).withCacheJunks(cacheResults)
                                    .withRealTime(isRiskFound()).withNetWork(quickMode)
                                    .withBatteryLock(configSource.isNatAdEnabled() && !generalSettings.isSafeLock() && !scanRepository.isBatteryLockIgnored())
                                    .build();
                            view.showWarning(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("onekeyScan", "startSuccess---completed");
                        reset();
                    }
                }));

    }

    /**
     * Stored count of the consecutive days on which the scan has run.
     */
    public int getScanTimes() {
        return scanRepository.getContinueDay();
    }

    public void setScanTimes(int scanTimes) {
        scanRepository.setContinueDay(scanTimes);
    }

    /**
     * Day difference between now and the last one-key scan time saved by setLastScanTime.
     */
    public long getElapsedDays() {
        return DateUtil.daysBetween(System.currentTimeMillis(), settingsRepository.getOneKeyScanFragment());
    }

    /**
     * Streak rule: a difference below 0 or above 1 restarts the count at 1, exactly 1 adds one
     * day, and 0 (the same day) leaves it unchanged. For example, a streak of 3 with yesterday's
     * scan becomes 4. The scan time is saved last, so the next call measures from this scan.
     */
    private void updateScanTimes() {
        if (getElapsedDays() < 0 || getElapsedDays() > 1) {
            // more than 1 day interval, reset
            setScanTimes(1);

        } else if (getElapsedDays() == 1) {
            int times = getScanTimes();
            setScanTimes(++times);
        }
        setLastScanTime(System.currentTimeMillis());
    }

    /**
     * Scales the current progress onto the range of package-name indexes.
     *
     * @return value between 0 and the last index of the package-name list
     */
    private float computeProgressFraction() {
        // Example with 11 names at tick 50: (11 - 1) / 100 * 50 = 5.0.
        return (messages.size() - 1) / 100.0f * progress;
    }

    /**
     * The view reports the junk size and the privacy counts through these setters, which store
     * them in the scan repository for later screens.
     */
    @Override
    public void setJunkSize(String result) {
        scanRepository.setJunkSize(result);
    }

    @Override
    public void savePrivacyCount(int size) {
        scanRepository.setPrivacyAllNum(size);
    }

    @Override
    public void saveJunkSize(String junkSize) {
        scanRepository.setScanJunkSize(junkSize);
    }

    @Override
    public void savePrivacyRiskCount(int riskCount) {
        scanRepository.setScanPrivacyAllNum(riskCount);
    }

    @Override
    public int getScanStatus() {
        // Reads the main status from the status store.
        return statusStore.getStatus();
    }
}
