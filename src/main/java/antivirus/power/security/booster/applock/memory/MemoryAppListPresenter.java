/*
 * Connects the memory app list view to a MemoryRepository. loadItems and loadTypes start
 * repository streams on the computation scheduler and deliver each emitted list to the view on the
 * main thread, while the other presenter methods pass straight through to the repository. Both
 * stream subscriptions share one CompositeSubscription, which onPageHidden clears together with
 * the repository cache. The constructor registers this presenter with the view, so the view holds
 * it before any load call can arrive.
 */
package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

/**
 * Presenter of the memory app list; passes data to its view.
 */

public class MemoryAppListPresenter implements MemoryAppListContract.Presenter, IconCache.IconLoadListener {
    private MemoryRepository dataManager;
    private MemoryAppListContract.View view;
    /**
     * Holds every subscription made by loadItems and loadTypes; clear() in onPageHidden
     * unsubscribes them but keeps the composite usable, so loads can start again once the page is
     * shown.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public MemoryAppListPresenter(MemoryAppListContract.View view, MemoryRepository dataManager) {
        this.view = view;
        this.dataManager = dataManager;
        // The composite is created only after this call, so no load may be triggered from inside
        // the view's setPresenter.
        this.view.setPresenter(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {
        // Drops the repository cache and cancels running streams, so no late list reaches the view
        // while the page is hidden.
        dataManager.clearCache();
        subscriptions.clear();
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
    public void loadItems() {
        // Each call adds a new subscription. Errors and completion are ignored, so a failed scan
        // leaves the shown list as it was.
        subscriptions.add(dataManager.observeScannedApps(false)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<com.fast.android.boostlibrary.model.RunningAppInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<com.fast.android.boostlibrary.model.RunningAppInfo> items) {
                        if (view != null) {
                            view.showItems(items);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }));
    }

    @Override
    public int getMemoryPercent() {
        return dataManager.getMemoryPercent();
    }

    @Override
    public void loadTypes() {
        // Here observeOn comes before subscribeOn, unlike loadItems. In RxJava the work still runs
        // on the computation scheduler and results still reach the view on the main thread, so the
        // order has no effect.
        Subscription typeSubscription = dataManager.getRandomPackages()
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .subscribe(new Subscriber<List<String>>() {

                    @Override
                    public void onNext(List<String> types) {
                        if (view != null) {
                            view.showTypes(types);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(typeSubscription);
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

    /**
     * The data-refreshed, clean-clicked and data-ready notifications from the page state listener
     * cause no action in this presenter.
     */
    @Override
    public void notifyDataRefreshed() {

    }

    @Override
    public void notifyCleanClicked() {

    }

    @Override
    public void notifyDataReady() {

    }
}
