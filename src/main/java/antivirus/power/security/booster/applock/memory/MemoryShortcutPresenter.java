package antivirus.power.security.booster.applock.memory;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.memory.MemoryRepository;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import f.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the shortcut screen: either scan and stop running apps or reuse a recent boost, then show
 * the result and close.
 */
public class MemoryShortcutPresenter implements MemoryShortcutContract.Presenter {
    private MemoryRepository dataManager;
    private MemoryShortcutContract.View2 view;
    /**
     * Every delayed and scanning call below is added here, so onPageHidden acts on the whole set.
     */
    private f.i.b_2 subscriptions;

    private List<Security> securityList = new ArrayList<>();
    private long totalSize;
    private boolean firstRun = true;

    public MemoryShortcutPresenter(MemoryRepository dataManager, MemoryShortcutContract.View2 view) {
        this.dataManager = com.google.a.a.a_2.a(dataManager);
        this.view = com.google.a.a.a_2.a(view);
        this.view.onValue(this);
        subscriptions = new f.i.b_2();
    }

    @Override public void onPageShown() {
        // Runs only on the first resume; later resumes do nothing.
        if (firstRun) {
            view.startAnim();
            view.showBoostBackground();
            scanIfStale();
            firstRun = false;
        }
    }

    @Override public void onPageHidden() {
        subscriptions.c();
    }

    /**
     * isCalledScan is true only after a fresh scan and stop. The boost time is then recorded, so a
     * reopen within two minutes skips scanning.
     */
    public void showResult(final boolean isCalledScan) {
        view.stopAnim();

        // The result appears 2000 ms after the rocket launch. Without a scan that is 3500 + 2000 =
        // 5500 ms after the page first shows.
        subscriptions.a(dataManager.observeDelay(2_000)
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .a(handleResult -> {
                    view.showResult(dataManager.formatTime(totalSize));
                    if (isCalledScan) {
                        dataManager.recordBoostTime();
                        dataManager.setRandomMemoryPercent(dataManager.getRandomMemoryPercent());
                    }
                }));
    }

    @Override
    public void finishFlow() {
        subscriptions.a(dataManager.observeDelay(3_000)
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .a(aLong -> view.closeShortcut()));
    }

    private void deleteSecurities(List<Security> securityList) {
        subscriptions.a(dataManager.stopApps(securityList)
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .b(new l<List<Security>>() {

                    @Override public void a(List<Security> securityList) {

                    }

                    // Failure and completion both lead to the result, so it appears, with the
                    // boost time recorded, even when stopping apps fails.
                    @Override public void a(Throwable e) {
                        showResult(true);
                    }

                    @Override public void a() {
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
        subscriptions.a(dataManager.scanRunningApps(true)
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .b(new l<List<Security>>() {

                    // Clears any earlier scan so sizes are not counted twice.
                    @Override public void b_() {
                        super.b_();
                        securityList.clear();
                        totalSize = 0;
                    }

                    @Override public void a(List<Security> securityList) {
                        // Sizes add up across every emitted list; lists totalling 3 and 5 give
                        // totalSize 8.
                        for (Security security : securityList) {
                            totalSize += security.getSize();
                        }
                        MemoryShortcutPresenter.this.securityList.addAll(securityList);
                    }

                    // Whatever was collected is still stopped when the scan itself fails.
                    @Override public void a(Throwable e) {
                        deleteAll();
                    }

                    @Override public void a() {
                        deleteAll();
                    }
                }));
    }

    private void showShortResult() {
        // totalSize stays 0 on this path unless an earlier scan set it.
        subscriptions.a(dataManager.observeDelay(3_500)
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .a(aLong -> showResult(false)));
    }
}
