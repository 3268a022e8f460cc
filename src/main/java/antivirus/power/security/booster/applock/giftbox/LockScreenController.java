package antivirus.power.security.booster.applock.giftbox;

import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.monitor.MonitorSource;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.solvaria.ads.NativeAd;
import f.m;

/**
 * Ties lock-screen polling to page visibility. Ticks run only between onPageShown and
 * onPageHidden.
 */
public class LockScreenController implements ShuffleContract.LockView {

    private final ShuffleContract.LockPresenter presenter;
    private final SchedulerProvider schedulers;
    private MonitorSource lockManager;
    private ConfigProvider configSource;
    private AdManager windowConfig;
    private m subscription;

    public LockScreenController(ShuffleContract.LockPresenter presenter, MonitorSource lockManager,
        ConfigProvider configSource, AdManager windowConfig, SchedulerProvider schedulers) {
        this.presenter = com.google.a.a.a_2.a(presenter);
        this.lockManager = lockManager;
        this.configSource = configSource;
        this.windowConfig = windowConfig;
        this.schedulers = com.google.a.a.a_2.a(schedulers);
    }

    @Override public void onPageShown() {
        startTimer();
    }

    @Override public void onPageHidden() {
        stopTimer();
    }

    public void startTimer() {

        subscription = lockManager.ticks().b(AppSchedulerProvider.getInstance().computation())
            .a(schedulers.mainThread()).a(it-> onTick(it));
    }

    /**
     * After 250 ticks polling stops without notifying the presenter. On readiness the timer stops
     * right after the call, so the presenter is not told twice.
     */
    private void onTick(Long it) {
        if (it > 250) {
            // stop polling once more than 250 ticks have passed
            stopTimer();
        } else if (lockManager.isReady()) {
            presenter.onCountdownFinished();
            stopTimer();
        }
    }

    /**
     * Does nothing if startTimer() was never called.
     */
    public void stopTimer() {
        if (subscription != null && !subscription.b()) {
            subscription.a_();
        }
    }

    @Override public void showLockView(NativeAd.NativeAdListener listener) {
        configSource.markLockViewShown();
        lockManager.start(listener, windowConfig.getConfig(65536));
    }

    @Override public void hideLockView() {
        lockManager.stop();
    }

    @Override public NativeAd getLockView() {
        return lockManager.getNativeAd();
    }


}
