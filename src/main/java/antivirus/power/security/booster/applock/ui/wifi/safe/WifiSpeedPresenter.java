/*
 * Runs the wifi speed test for a named network. The first show with a title starts a timer, whose
 * ticks store the average score as the threshold and show it as the speed. Alongside the timer it
 * starts a load that is only logged. Once the timer value passes 8, both are cancelled and the
 * last stored threshold is shown as the maximum speed. The timer and load are kept in their own
 * fields rather than in the composite, so hiding the page does not stop them.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.BoostSettings;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.fast.android.boostlibrary.util.TaskRunner;
import com.google.common.base.Preconditions;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class WifiSpeedPresenter implements WifiSpeedContract.Presenter {

    public static final String TAG = "f";
    private final WifiSpeedContract.WifiSpeedDisplay display;
    private final BoostSettings wifiSource;
    /**
     * noConnectionShown ensures the no-connection result is sent to the display at most once.
     */
    private boolean noConnectionShown;
    /**
     * started is never reset, so the timer and load start only on the first show that has a title.
     */
    private boolean started;
    private Subscription timer;
    private Subscription fileDownload;
    private final SchedulerProvider schedulers;
    private CompositeSubscription subscriptions;

    public WifiSpeedPresenter(BoostSettings wifiSource, WifiSpeedContract.WifiSpeedDisplay display,
                              SchedulerProvider schedulerProvider) {
        this.wifiSource = Preconditions.checkNotNull(wifiSource);
        this.display = Preconditions.checkNotNull(display);
        this.schedulers = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();
        this.display.setPresenter(this);
    }


    @Override
    public void onPageShown() {
        // The name is refreshed on every show with a title, even after the test has started.
        if (!TextUtils.isEmpty(wifiSource.getTitle())) {
            display.setSsid(wifiSource.getTitle());
            if (!started) {
                started = true;

                startTimer();
                downloadFile();
                // showCompleted is called right after the timer and load start, without waiting
                // for either of them.
                display.showCompleted();
            }
        }
    }

    @Override
    public void onPageHidden() {
        subscriptions.clear();
    }

    @Override
    public void showNoConnection() {
        // The result list holds the same no-connection message used as the title, as its single
        // entry.
        if (!noConnectionShown) {
            noConnectionShown = true;

            List<String> results = new ArrayList<>();
            results.add(wifiSource.getMessage(R.string.wifi_result_no_connection));

            display.showResult(wifiSource.getMessage(R.string.wifi_result_no_connection),
                    wifiSource.getMessage(R.string.wifi_result_no_connection_sub),
                    results
            );
        }
    }

    @Override
    public void cancelTimer() {
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
    }

    @Override
    public void cancelFileDownload() {
        if (fileDownload != null && !fileDownload.isUnsubscribed()) {
            fileDownload.unsubscribe();
        }
    }

    private void startTimer() {
        timer = wifiSource.loadCountSince(1000L)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long val) {
                        onTick(val);
                    }

                    // For example, every value from 8 down refreshes the threshold and speed,
                    // while a value of 9 or more ends the test.
                    public void onTick(Long val) {
                        if (val > 8L) {
                            finishSpeedTest();
                        } else {
                            TaskRunner.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    final double threshold = wifiSource.getAverageScore();
                                    TaskRunner.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            wifiSource.setScoreThreshold(threshold);
                                            display.setSpeed(threshold);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The load's results and errors are only logged, and an error does not end the speed test.
     */
    private void downloadFile() {
        fileDownload = wifiSource.loadIds()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.v("TAG", "file download onError: " + t.getMessage());
                    }

                    @Override
                    public void onNext(String response) {
                        Logger.v("TAG", "file download: " + response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * setMaxSpeed gets the threshold stored by the last completed background update, which can lag
     * the final tick.
     */
    private void finishSpeedTest() {
        cancelTimer();
        cancelFileDownload();
        display.setMaxSpeed(wifiSource.getScoreThreshold());
    }
}
