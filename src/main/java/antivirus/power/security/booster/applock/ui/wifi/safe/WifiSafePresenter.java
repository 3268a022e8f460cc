/*
 * Drives the wifi safe page. When a network title is present, it shows the network's name and
 * count and starts two repeating streams. One stream fills in the speed text and detail on each
 * tick; the other calls showCompleted every two seconds. Both streams live in the composite, so
 * hiding the page stops them and clears speedRunning, and the next show starts a fresh test. With
 * no title, the page is put into its idle state instead.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.wifisource.BoostSettings;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.fast.android.boostlibrary.util.TaskRunner;
import com.google.common.base.Preconditions;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

public class WifiSafePresenter implements WifiSafeContract.Presenter {

    public static final String TAG = "b";
    private final WifiSafeContract.WifiSafeDisplay display;
    private final BoostSettings wifiSource;
    /**
     * speedRunning keeps a repeated show from starting a second test while one is active.
     */
    private boolean speedRunning;
    private final SchedulerProvider schedulers;
    private CompositeSubscription subscriptions;

    public WifiSafePresenter(BoostSettings wifiSource, WifiSafeContract.WifiSafeDisplay display,
                             SchedulerProvider schedulerProvider) {
        this.wifiSource = Preconditions.checkNotNull(wifiSource);
        this.display = Preconditions.checkNotNull(display);
        this.schedulers = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();
        this.display.setPresenter(this);
    }


    @Override
    public void onPageShown() {
        // An empty or null title means there is no network to test, so the idle state is shown.
        if (!TextUtils.isEmpty(wifiSource.getTitle())) {
            if (!speedRunning) {
                startTest();
            }
        } else {
            resetState();
        }
    }

    @Override
    public void onPageHidden() {
        speedRunning = false;
        subscriptions.clear();
    }

    /**
     * Also clears the composite, which stops any running update streams.
     */
    @Override
    public void resetState() {
        display.setLoading(false);
        display.setStarted(true);
        display.setSpeedVisible(false);
        subscriptions.clear();
    }

    /**
     * The two-second completion stream is subscribed before the speed updates start. speedRunning
     * is set before the view is filled in.
     */
    @Override
    public void startTest() {
        scheduleUpdateDelay();
        speedRunning = true;
        display.setSsid(wifiSource.getTitle());
        display.setSignalLevel(wifiSource.getCount());
        display.setLoading(true);
        display.setStarted(false);
        display.setSpeedVisible(true);
        startSpeedUpdates();
    }

    private void startSpeedUpdates() {
        subscriptions.add(wifiSource.loadCountSince(1000L)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long val) {
                        onTick(val);
                    }

                    // Both getters run on a background thread, and the view is updated with their
                    // results on the UI thread. Nothing stops the stream except clearing the
                    // composite.
                    public void onTick(Long val) {
                        TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                final String text = wifiSource.getCountryCode();
                                final String detail = wifiSource.getDeviceId();
                                TaskRunner.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        display.setSpeedText(text);
                                        display.setDetail(detail);
                                    }
                                });
                            }
                        });
                    }
                }));
    }

    /**
     * Emits every 2000 ms and drops values under backpressure. It uses the AppSchedulerProvider
     * singleton rather than the injected schedulers, so a test scheduler passed in does not govern
     * it.
     */
    public void scheduleUpdateDelay() {
        subscriptions.add(Observable.interval(2000L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(l -> onDelayElapsed(l)));
    }

    private void onDelayElapsed(Long val) {
        display.showCompleted();
    }
}
