/*
 * Drives the lock view's ad and countdown. showLockView records in the config provider that the
 * view was shown, then starts the monitor source with the caller's listener and the ad manager's
 * placement ids. hideLockView stops the source, and getLockView returns its current NativeAd.
 * While the page is visible, a tick stream from the monitor source is polled on the main thread.
 * The first tick at which the source reports running tells the view the countdown finished and
 * ends the polling.
 */
package antivirus.power.security.booster.applock.giftbox;

import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.monitor.MonitorSource;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.solvaria.ads.NativeAd;
import rx.Subscription;

public class LockScreenController implements ShuffleContract.LockPresenter {

    /**
     * View callback that receives onCountdownFinished. It is checked non-null because onTick calls
     * it without a check.
     */
    private final ShuffleContract.LockView presenter;
    private final SchedulerProvider schedulers;
    private MonitorSource monitorSource;
    private ConfigProvider configSource;
    private AdManager adManager;
    /**
     * Kept so stopTimer can cancel polling. It stays null until startTimer first runs.
     */
    private Subscription subscription;

    public LockScreenController(ShuffleContract.LockView presenter, MonitorSource monitorSource,
        ConfigProvider configSource, AdManager adManager, SchedulerProvider schedulers) {
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
        this.monitorSource = monitorSource;
        this.configSource = configSource;
        this.adManager = adManager;
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);
    }

    @Override public void onPageShown() {
        startTimer();
    }

    @Override public void onPageHidden() {
        stopTimer();
    }

    public void startTimer() {

        // Ticks are produced on the computation scheduler and delivered on the main thread, so
        // onTick can call the view directly.
        subscription = monitorSource.ticks().subscribeOn(AppSchedulerProvider.getInstance().computation())
            .observeOn(schedulers.mainThread()).subscribe(it-> onTick(it));
    }

    private void onTick(Long it) {
        // A tick above 250 ends polling without notifying the view. For example, tick 251 stops
        // the subscription, while tick 250 still checks isRunning.
        if (it > 250) {
            // stop polling once more than 250 ticks have passed
            stopTimer();
        } else if (monitorSource.isRunning()) {
            presenter.onCountdownFinished();
            stopTimer();
        }
    }

    public void stopTimer() {
        // The null check covers a hide before any show. The unsubscribed check makes a second
        // call, such as after onTick already stopped, do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override public void showLockView(NativeAd.NativeAdListener listener) {
        configSource.markLockViewShown();
        monitorSource.start(listener, adManager.getNativePlacementIds(65536));
    }

    @Override public void hideLockView() {
        monitorSource.stop();
    }

    @Override public NativeAd getLockView() {
        return monitorSource.getMonitor();
    }


}
