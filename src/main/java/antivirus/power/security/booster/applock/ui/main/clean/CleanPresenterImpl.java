/*
 * Sits between the clean screen, the clean store and the junk scanner. startScan either replays a
 * cached JunkTypeCache result or starts a scan on the service, and the scanner callbacks land here
 * and go on to the view as category lists, sizes and scan paths. The store holds the shared
 * cleaning flag: every forwarding callback checks it first, and onPageHidden sets it after
 * clearing the running-app subscription. Most other presenter methods delegate straight to the
 * store.
 */
package antivirus.power.security.booster.applock.ui.main.clean;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.data.cleansource.CleanStore;
import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.ui.main.clean.junk.JunkTypeCache;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.clean.JunkCleaner;
import com.superx.android.cleanlibrary.clean.JunkScanner;
import com.superx.android.cleanlibrary.model.BaseJunk;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays scanner callbacks to the view. Every callback is dropped while isCleaning() is true, so
 * no scan result reaches the view once cleaning has started or after onPageHidden().
 */
public class CleanPresenterImpl implements CleanContract.CleanPresenter,
        JunkScanner.ResultCallback, JunkScanner.ProgressCallback,
        JunkScanner.ScanCallback, JunkCleaner.CleanListener {

    private CleanContract.CleanView view;
    private CleanStore cleanSource;
    private MemoryRepository cleanRepository;
    /**
     * Owns the running-app subscriptions that loadRunningApps starts.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public CleanPresenterImpl(MemoryRepository cacheRepository, CleanStore source, CleanContract.CleanView cleanView) {
        this.view = cleanView;
        this.cleanRepository = cacheRepository;
        cleanSource = source;
        // subscriptions is created after this call, so the view must not call loadRunningApps from
        // inside setPresenter.
        view.setPresenter(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void startScan(CleanService service) {
        // The listener is registered before the cleaning check, so the service reports clean
        // events to this presenter even when the scan itself is skipped.
        service.setCleanListener(this);
        ArrayList<JunkType> junkTypes = JunkTypeCache.getInstance().getJunkTypes(true);
        // Once cleaning has begun, neither the cached replay nor a new scan happens.
        if (isCleaning()) {
            return;
        }
        // A cached list must hold at least six categories. Positions 4, 5, 1 and 2 are APK, temp,
        // cache and residual, the slots CleanUpActivity fills. The cached results are
        // replayed through the found callbacks instead of scanning again.
        if (junkTypes != null) {
            // reuse the result of an earlier scan
            onApkJunksFound(junkTypes.get(4).getJunks(), junkTypes.get(4).getSize());
            onTempJunksFound(junkTypes.get(5).getJunks(), junkTypes.get(5).getSize());
            onCacheJunksFound(junkTypes.get(1).getJunks(), junkTypes.get(1).getSize());
            onResidualJunksFound(junkTypes.get(2).getJunks(), junkTypes.get(2).getSize());
        } else {
            // With nothing cached, a real scan runs with this app's own package name in the
            // ignored list, and this object receives the result, progress and scan callbacks.
            List<String> ignoredPackages = new ArrayList<>();
            ignoredPackages.add(FreeSecurityApplication.getInstance().getPackageName());
            service.startScan(ignoredPackages, this, this, this);
        }
    }

    @Override
    public void loadRunningApps() {
        // Apps are read on the computation scheduler and delivered on the main thread, so
        // showRunningApps touches views only on the UI thread. The subscription goes into
        // subscriptions so that onPageHidden can cancel a load still in flight.
        subscriptions.add(cleanRepository.observeScannedApps(true).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<RunningAppInfo>>() {
                    @Override
                    public void onNext(List<RunningAppInfo> resultItems) {
                        if (view != null) {
                            view.showRunningApps(resultItems);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Errors are swallowed: the view simply never receives a list.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }


    /**
     * Timing, the due check, total size, cache refresh and the cleaning flag all delegate to the
     * store with no logic here.
     */
    @Override
    public void recordCleanTime() {
        cleanSource.recordCleanTime();
    }

    @Override
    public boolean isCleanDue() {
        return cleanSource.isCleanDue();
    }

    @Override
    public long getJunkTypesSize(List<JunkType> jts) {
        return cleanSource.getJunkTypesSize(jts);
    }

    @Override
    public void refreshJunkCache() {
        cleanSource.refreshJunkCache();
    }

    @Override
    public boolean isCleaning() {
        return cleanSource.isCleaning();
    }

    public void setCleaning(boolean cleaning) {
        cleanSource.setCleaning(cleaning);
    }

    public void scanJunk() {
        cleanSource.scanJunk();
    }

    @Override
    public void onPageHidden() {
        //取消订阅话题
        subscriptions.clear();
        setCleaning(true);
    }

    @Override
    public void onStart() {
        // Starting the page calls the store's own scanJunk, which is separate from startScan on
        // the service.
        scanJunk();
    }

    /**
     * Progress and finish events are ignored; the screen updates only from category results, sizes
     * and paths.
     */
    @Override
    public void onProgress(long size) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCacheJunksFound(List<BaseJunk> junks, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.showCacheJunks(junks, size);
        }
    }

    @Override
    public void onCacheJunkSize(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // Sizes go to updateCategorySize with fixed indexes: 0 here, 1 for residual, 4 for APK
            // and 5 for temp.
            view.updateCategorySize(0, size);
        }
    }

    @Override
    public void onNoCacheJunks() {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // With no cache junk the view still gets a call, with an empty list and size 0.
            view.showCacheJunks(new ArrayList<>(), 0);
        }
    }

    @Override
    public void onResidualJunksFound(List<BaseJunk> junks, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.showResidualJunks(junks, size);
        }
    }

    @Override
    public void onNoResidualJunks() {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.showResidualJunks(new ArrayList<>(), 0);
        }
    }

    @Override
    public void onResidualJunkSize(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.updateCategorySize(1, size);
        }
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onApkJunksFound(List<BaseJunk> junks, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.showApkJunks(junks, size);
        }
    }

    @Override
    public void onTempJunksFound(List<BaseJunk> junks, long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // The size shown is recomputed by the store from the junk list rather than taken from
            // the size argument, and a cached replay takes the same path.
            long junkSize = cleanSource.getJunkSize(junks);
            view.showTempJunks(junks, junkSize);
        }
    }

    @Override
    public void onScanPath(String path) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.showScanPath(path);
        }
    }

    @Override
    public void onApkJunkSize(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.updateCategorySize(4, size);
        }
    }

    @Override
    public void onTempJunkSize(long size) {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            view.updateCategorySize(5, size);
        }
    }

    @Override
    public void onNoFileJunks() {
        if (isCleaning()) {
            return;
        }
        if (view != null) {
            // One no-file event empties both file-based categories, APK and temp, each with size
            // 0.
            view.showApkJunks(new ArrayList(), 0);
            view.showTempJunks(new ArrayList(), 0);
        }
    }
}
