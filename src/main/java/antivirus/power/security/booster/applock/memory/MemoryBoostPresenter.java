/*
 * Feeds the memory boost page. loadApps subscribes to the repository's scanned-app stream, cuts
 * each emitted list down to boostable apps with AppListHelper, and hands the result to the view on
 * the main thread. The other presenter methods pass memory percent, junk size, boost time and kill
 * requests straight to the repository. Only one stream subscription is kept, and onPageHidden
 * cancels it.
 */
package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.data.unlock.UnlockCounter;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.fast.android.boostlibrary.utils.AppListHelper;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * Presenter of the memory boost page.
 */

public class MemoryBoostPresenter implements MemoryBoostContract.Presenter {
    private MemoryRepository dataManager;
    private ConfigProvider configSource;
    private UnlockCounter unlockCounter;
    private MemoryBoostContract.View view;
    /**
     * Holds the subscription from the latest loadApps call; onPageHidden dereferences it, so
     * loadApps must have run before the page is first hidden.
     */
    private Subscription subscription;

    public MemoryBoostPresenter(MemoryRepository dataSource,
                                ConfigProvider configSource,
                                UnlockCounter unlockCounter,
                                MemoryBoostContract.View view) {
        this.dataManager = dataSource;
        this.configSource = configSource;
        this.unlockCounter = unlockCounter;
        this.view = view;
        // The view receives this presenter only after all dependencies are stored, so it can call
        // any method right away.
        this.view.setPresenter(this);
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void loadApps() {
        subscription = dataManager
                .observeScannedApps(true)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<com.fast.android.boostlibrary.model.RunningAppInfo>>() {

            @Override
            public void onNext(List<com.fast.android.boostlibrary.model.RunningAppInfo> items) {
                if (view != null) {
                    // Each emission replaces the shown list with its boostable subset. Errors and
                    // completion are ignored, so the view keeps the last list it received.
                    view.showApps(AppListHelper.filterBoostable(items));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public int getRandomMemoryPercent() {
        return dataManager.getRandomMemoryPercent();
    }

    @Override
    public void setRandomMemoryPercent(int randomMemoryPercent) {
        dataManager.setRandomMemoryPercent(randomMemoryPercent);
    }

    @Override
    public void killBoostedApps(List<com.fast.android.boostlibrary.model.RunningAppInfo> appIntentList) {
        dataManager.killBoostedApps(appIntentList);
    }

    @Override
    public void recordBoostTime() {
        dataManager.recordBoostTime();
    }

    @Override
    public boolean needsRefresh() {
        return dataManager.needsRefresh();
    }

    @Override
    public long getMemoryJunkSize() {
        return dataManager.getMemoryJunkSize();
    }

    @Override
    public void setMemoryJunkSize(long size) {
        dataManager.setMemoryJunkSize(size);
    }

    @Override
    public void onPageHidden() {
        // Stops further lists from reaching the view; the next loadApps call starts a fresh
        // stream.
        subscription.unsubscribe();
    }
}
