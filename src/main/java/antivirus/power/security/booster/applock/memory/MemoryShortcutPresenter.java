/*
 * Drives the shortcut boost flow for its view. On the first onPageShown it starts the animation
 * and background. If the last boost is at least two minutes old, it scans running apps and stops
 * the Security items found; otherwise it waits 3500 ms and shows a result without scanning. After
 * a scan, the stop step calls showResult(true), which stops the animation, waits 2000 ms, shows
 * the summed size and records the boost, and finishFlow closes the view after 3000 ms. Every
 * stream subscription goes into one CompositeSubscription that onPageHidden clears.
 */
package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class MemoryShortcutPresenter implements MemoryShortcutContract.Presenter {
    private MemoryRepository dataManager;
    private MemoryShortcutContract.View view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Filled by scanSecurities and handed to stopApps; each scan empties it when it starts.
     */
    private List<Security> securityList = new ArrayList<>();
    /**
     * Sum of getSize over the items found by the current scan, formatted for the result. It is
     * reset when a scan starts and stays 0 on the path without a scan.
     */
    private long totalSize;
    /**
     * Makes onPageShown run the flow only once per presenter, so a later resume does not restart
     * it.
     */
    private boolean firstRun = true;

    public MemoryShortcutPresenter(MemoryRepository dataManager, MemoryShortcutContract.View view) {
        this.dataManager = com.google.common.base.Preconditions.checkNotNull(dataManager);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override public void onPageShown() {
        if (firstRun) {
            view.startAnim();
            view.showBoostBackground();
            scanIfStale();
            firstRun = false;
        }
    }

    @Override public void onPageHidden() {
        subscriptions.clear();
    }

    public void showResult(final boolean isCalledScan) {
        view.stopAnim();

        // The result appears on the main thread when observeDelay(2_000) emits. Only the scan path
        // (isCalledScan true) records the boost time and stores the random memory percent again.
        subscriptions.add(dataManager.observeDelay(2_000)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(handleResult -> {
                    view.showResult(dataManager.formatTime(totalSize));
                    if (isCalledScan) {
                        dataManager.recordBoostTime();
                        dataManager.setRandomMemoryPercent(dataManager.getRandomMemoryPercent());
                    }
                }));
    }

    @Override
    public void finishFlow() {
        // The close happens when observeDelay(3_000) emits; the subscription sits in the
        // composite, so hiding the page first cancels the close.
        subscriptions.add(dataManager.observeDelay(3_000)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(aLong -> view.closeShortcut()));
    }

    private void deleteSecurities(List<Security> securityList) {
        // Both onError and onCompleted call showResult(true), so the result still appears and the
        // boost is still recorded if stopping the apps fails. Per-item emissions are ignored.
        subscriptions.add(dataManager.stopApps(securityList)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {

                    @Override public void onNext(List<Security> securityList) {

                    }

                    @Override public void onError(Throwable e) {
                        showResult(true);
                    }

                    @Override public void onCompleted() {
                        showResult(true);
                    }
                }));
    }

    public void deleteAll() {
        deleteSecurities(securityList);
    }

    private void scanIfStale() {
        long lastBoostTime = dataManager.getLastBoostTime();
        // If the last cleaning done less than two minutes, do not trigger scanning.
        boolean lessThanTwoMinutes = System.currentTimeMillis() - lastBoostTime >= 2 * 60_000L;
        if (lessThanTwoMinutes) {
            scanSecurities();
        } else {
            showShortResult();
        }
    }

    private void scanSecurities() {
        subscriptions.add(dataManager.scanRunningApps(true)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<List<Security>>() {

                    // onStart runs on subscription before any emission, so each scan starts from
                    // an empty list and a zero size.
                    @Override public void onStart() {
                        super.onStart();
                        securityList.clear();
                        totalSize = 0;
                    }

                    @Override public void onNext(List<Security> securityList) {
                        for (Security security : securityList) {
                            totalSize += security.getSize();
                        }
                        MemoryShortcutPresenter.this.securityList.addAll(securityList);
                    }

                    @Override public void onError(Throwable e) {
                        // A failed scan still goes on to stop whatever was collected before the
                        // error, so the flow still reaches a result.
                        deleteAll();
                    }

                    @Override public void onCompleted() {
                        deleteAll();
                    }
                }));
    }

    private void showShortResult() {
        // On the path without a scan, showResult(false) runs when observeDelay(3_500) emits. It
        // shows the unscanned size of 0 and records nothing.
        subscriptions.add(dataManager.observeDelay(3_500)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(aLong -> showResult(false)));
    }
}
