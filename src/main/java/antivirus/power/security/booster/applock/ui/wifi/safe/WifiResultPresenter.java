/*
 * Runs the wifi safety scan as a chain of asynchronous checks. Each check starts the next one from
 * its result callback: connection, captive portal, internet, encryption, signal, then a delayed
 * speed step. A timer and a background load run alongside the chain from the moment the page is
 * first shown, and the timer keeps storing the average score as the threshold that the speed step
 * later reads. A connection, portal or internet failure ends the chain through setResult with one
 * reason. Encryption and signal failures only add reasons, and the chain goes on. The final speed
 * step either posts the collected risk result or, if nothing was found, schedules the end page.
 */
package antivirus.power.security.booster.applock.ui.wifi.safe;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.BoostSettings;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import com.fast.android.boostlibrary.util.TaskRunner;
import com.google.common.base.Preconditions;

import rx.Subscriber;
import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WifiResultPresenter implements WifiResultContract.Presenter {

    public static final String TAG = "d";

    private final WifiResultContract.WifiResultDisplay display;
    private final BoostSettings wifiSource;
    /**
     * riskTitle, riskDetail and riskReasons are the values passed to onScanFinished. The
     * encryption and signal steps append to riskReasons, while setResult replaces all three.
     */
    private String riskDetail;
    private String riskTitle;
    private List<String> riskReasons;
    /**
     * There is one field per pending step so that cancelChecks can unsubscribe each one. None of
     * these fields is added to subscriptions, so clearing that composite leaves them running.
     */
    private Subscription connectCheck;
    private Subscription portalCheck;
    private Subscription internetCheck;
    private Subscription encryptionCheck;
    private Subscription signalCheck;
    private Subscription timerSubscription;
    private Subscription pingCheck;
    private Subscription delayCheck;
    /**
     * postResult and postRecheck both store their delayed subscription here, so cancelResultPost
     * stops whichever of them was stored last.
     */
    private Subscription resultSubscription;
    /**
     * checking is true from the first onPageShown until setResult or onSpeedUpdate ends the scan.
     */
    private boolean checking;
    /**
     * initialized is set once and never cleared, so the scan chain can start at most once per
     * presenter.
     */
    private boolean initialized;
    private final SchedulerProvider schedulers;
    private CompositeSubscription subscriptions;
    /**
     * resultPosted guards postResult against scheduling showResult twice.
     */
    private boolean resultPosted;

    /**
     * checkNotNull throws on any null dependency before the presenter is handed to the display
     * through setPresenter.
     */
    public WifiResultPresenter(BoostSettings wifiSource, WifiResultContract.WifiResultDisplay display,
                               SchedulerProvider schedulerProvider) {
        checking = false;
        initialized = false;
        resultPosted = false;
        riskReasons = new ArrayList<>();
        this.wifiSource = Preconditions.checkNotNull(wifiSource);
        this.display = Preconditions.checkNotNull(display);
        this.schedulers = Preconditions.checkNotNull(schedulerProvider);
        subscriptions = new CompositeSubscription();
        this.display.setPresenter(this);
    }

    @Override
    public void onPageShown() {
        display.startIconAnimation();
        // On later shows only the icon animation restarts, because initialized stays true after
        // the first one. The connection check, timer and ping are started together, and only the
        // connection check leads on to the other checks.
        if (!checking && !initialized) {
            display.showWifiName(wifiSource.getTitle());
            checkConnection();
            startTimer();
            pingServer();
            initialized = true;
            checking = true;
        }
    }

    /**
     * Clears only the composite; the per-step subscriptions are stopped through cancelChecks
     * instead.
     */
    @Override
    public void onPageHidden() {
        display.endIconAnimation();
        subscriptions.clear();
    }

    @Override
    public void openSettings() {
        wifiSource.reset();
    }

    /**
     * Cancelling first keeps a late check callback from overwriting this result. Cancelling a
     * pending result post also resets resultPosted, so setResult can schedule a new post.
     */
    @Override
    public void showNoConnection() {
        cancelChecks();
        setResult(
                wifiSource.getMessage(R.string.wifi_result_no_connection),
                wifiSource.getMessage(R.string.wifi_result_no_connection_sub),
                wifiSource.getMessage(R.string.wifi_result_no_connection)
        );
    }

    @Override
    public void cancelChecks() {
        cancelConnectCheck();
        cancelPortalCheck();
        cancelInternetCheck();
        cancelEncryptionCheck();
        cancelSignalCheck();
        cancelAllChecks();
        cancelResultPost();
    }

    private void cancelConnectCheck() {
        if (connectCheck != null && !connectCheck.isUnsubscribed()) {
            connectCheck.unsubscribe();
        }
    }

    /**
     * This is the first link of the chain. The item from getFirstRecord is shown as loading, and
     * saveRecord's emitted item decides whether the chain goes on.
     */
    private void checkConnection() {
        display.startSecurityAnimation();
        final WifiCheckItem item = wifiSource.getFirstRecord();
        display.onItemOneLoading(item);
        connectCheck = wifiSource.saveRecord(item)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<WifiCheckItem>() {
                    @Override
                    public void call(WifiCheckItem item) {
                        onConnectResult(item);
                    }
                });
    }

    private void onConnectResult(WifiCheckItem item) {
        display.onItemOneLoaded(item);

        // An unchecked item ends the scan with the no-connection title and reason. The portal,
        // internet, encryption and signal checks and the speed step are then never started.
        if (!item.isChecked()) {
            wifiSource.refresh();

            setResult(
                    wifiSource.getMessage(R.string.wifi_result_no_connection),
                    wifiSource.getMessage(R.string.wifi_result_no_connection_sub),
                    wifiSource.getMessage(R.string.wifi_result_no_connection)
            );

        } else {
            checkPortal();
        }
    }

    private void cancelPortalCheck() {
        if (portalCheck != null && !portalCheck.isUnsubscribed()) {
            portalCheck.unsubscribe();
        }
    }

    /**
     * A portal is detected from the HTTP status of the loadAllEntries response rather than from
     * its body.
     */
    private void checkPortal() {
        final WifiCheckItem item = wifiSource.getLastRecord();
        display.onItemTwoLoading(item);
        portalCheck = wifiSource.loadAllEntries()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                        Logger.info("TAG", "==onResponse:" + response.code());
                        // Any answer other than 204 means the request was intercepted
                        boolean hasPortal = response.code() != 204;

                        // For example, a 302 redirect ends the scan with the captive-portal reason
                        // and the network title filled into the detail. A 204 marks item two as
                        // passed and moves on to the internet check.
                        if (hasPortal) {

                            setResult(
                                    wifiSource.getMessage(R.string.wifi_result_disconnected),
                                    wifiSource.getMessageOrDefault(R.string.wifi_result_disconnected_sub, wifiSource.getTitle()),
                                    wifiSource.getMessage(R.string.wifi_result_captive_portal)
                            );

                        } else {

                            item.setChecked(true);
                            item.setShown(true);
                            display.onItemTwoLoaded(item);
                            checkInternet();
                        }
                    }

                    // A failed request is treated as a pass. Item two is marked checked and the
                    // chain continues to the internet check before the source is stopped.
                    @Override
                    public void onError(Throwable t) {
                        Logger.info("TAG", "==onResponse:" + t.getMessage());
                        item.setChecked(true);
                        item.setShown(true);
                        display.onItemTwoLoaded(item);
                        checkInternet();
                        wifiSource.stop();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void cancelInternetCheck() {
        if (internetCheck != null && !internetCheck.isUnsubscribed()) {
            internetCheck.unsubscribe();
        }
    }

    /**
     * The result of loadNames is held back two seconds before it reaches the main thread, so item
     * three stays in its loading state for at least that long.
     */
    private void checkInternet() {
        final WifiCheckItem item = wifiSource.getLatestRecord();
        display.onItemThreeLoading(item);
        internetCheck = wifiSource.loadNames()
                .subscribeOn(schedulers.computation())
                .delay(2L, TimeUnit.SECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        item.setChecked(true);
                        item.setShown(true);
                        display.onItemThreeLoaded(item);
                        checkEncryption();
                    }

                    // Any error from loadNames marks item three as failed and ends the scan with
                    // the no-network reason. The encryption and later steps never run.
                    @Override
                    public void onError(Throwable e) {
                        item.setChecked(false);
                        item.setShown(true);
                        display.onItemThreeLoaded(item);
                        wifiSource.clearCache();
                        setResult(
                                wifiSource.getMessage(R.string.wifi_result_disconnected),
                                wifiSource.getMessageOrDefault(R.string.wifi_result_disconnected_sub, wifiSource.getTitle()),
                                wifiSource.getMessage(R.string.wifi_result_no_network)
                        );
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void cancelEncryptionCheck() {
        if (encryptionCheck != null && !encryptionCheck.isUnsubscribed()) {
            encryptionCheck.unsubscribe();
        }
    }

    /**
     * The fourth item is judged by the item that deleteRecord emits, not by the one shown as
     * loading.
     */
    private void checkEncryption() {
        final WifiCheckItem item = wifiSource.getOldestRecord();
        display.onItemFourLoading(item);
        encryptionCheck = wifiSource.deleteRecord(item)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<WifiCheckItem>() {
                    @Override
                    public void call(WifiCheckItem item) {
                        onEncryptionResult(item);
                    }
                });
    }

    private void onEncryptionResult(WifiCheckItem item) {
        display.onItemFourLoaded(item);

        // A missing encryption is a risk, not a stop. The reason and detail are recorded and the
        // signal check still runs.
        if (!item.isChecked()) {
            resetView();
            wifiSource.start();
            riskTitle = wifiSource.getMessage(R.string.wifi_result_risk);
            riskDetail = wifiSource.getMessageOrDefault(
                    R.string.wifi_result_no_encryption_sub,
                    wifiSource.getTitle());
            riskReasons.add(wifiSource.getMessage(R.string.wifi_result_no_encryption));
        }

        checkSignal();
    }

    private void cancelSignalCheck() {
        if (signalCheck != null && !signalCheck.isUnsubscribed()) {
            signalCheck.unsubscribe();
        }
    }

    private void checkSignal() {
        final WifiCheckItem item = wifiSource.getPreviousRecord();
        display.onItemFiveLoading(item);
        signalCheck = wifiSource.updateRecord(item)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<WifiCheckItem>() {
                    @Override
                    public void call(WifiCheckItem item) {
                        onSignalResult(item);
                    }
                });
    }

    /**
     * showSecurityFinished is called before the result is inspected, so the security stage always
     * closes once the signal check answers.
     */
    private void onSignalResult(WifiCheckItem item) {
        display.onItemFiveLoaded(item);
        display.showSecurityFinished();

        if (!item.isChecked()) {
            resetView();
            wifiSource.flush();
            riskTitle = wifiSource.getMessage(R.string.wifi_result_risk);
            // The signal detail is used only when no detail has been set yet, so an encryption
            // detail set earlier takes precedence. Both reasons are still listed: for example,
            // failing both checks gives two reasons and the encryption detail.
            if (TextUtils.isEmpty(riskDetail)) {
                riskDetail = wifiSource.getMessage(R.string.wifi_result_low_signal_strength_sub);
            }
            riskReasons.add(wifiSource.getMessage(R.string.wifi_result_low_signal_strength));
        }

        startSpeedTest();
    }

    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    private void cancelPingCheck() {
        if (pingCheck != null && !pingCheck.isUnsubscribed()) {
            pingCheck.unsubscribe();
        }
    }

    private void cancelDelayCheck() {
        if (delayCheck != null && !delayCheck.isUnsubscribed()) {
            delayCheck.unsubscribe();
        }
    }

    private void cancelAllChecks() {
        cancelTimer();
        cancelPingCheck();
        cancelDelayCheck();
    }

    /**
     * Each tick's value from loadCountSince goes to onTick. Ticks up to 8 refresh the score
     * threshold; the first value above 8 stops both the timer and the ping load.
     */
    private void startTimer() {
        timerSubscription = wifiSource.loadCountSince(1000L)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long val) {
                        onTick(val);
                    }

                    public void onTick(Long val) {
                        // Once the count passes 8, the timer and ping are cancelled. Until then
                        // each tick stores the current average score as the threshold that the
                        // speed step later reports.
                        if (val > 8L) {
                            cancelTimer();
                            cancelPingCheck();
                        } else {
                            // getAverageScore runs off the main thread, and only the store of the
                            // result is moved back onto the UI thread.
                            TaskRunner.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    final double threshold = wifiSource.getAverageScore();
                                    TaskRunner.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            wifiSource.setScoreThreshold(threshold);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Starts the loadIds load alongside the checks and ignores every event it emits. It is stopped
     * by the timer passing 8 or by cancelAllChecks.
     */
    private void pingServer() {
        pingCheck = wifiSource.loadIds()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Switches the view from the security circle to the dashboard. Item six then waits on
     * insertRecord plus a two-second delay before the speed is taken from the stored score
     * threshold.
     */
    private void startSpeedTest() {
        display.startScanningAnimation();
        display.setDashboardVisible(true);
        display.setCircleVisible(false);
        final WifiCheckItem item = wifiSource.getNextRecord();
        display.onItemSixLoading(item);
        delayCheck = wifiSource.insertRecord(item)
                .subscribeOn(schedulers.computation())
                .delay(2L, TimeUnit.SECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe(new Action1<WifiCheckItem>() {
                    @Override
                    public void call(WifiCheckItem item) {
                        onDelayElapsed(item);
                    }

                    // The reported speed is whatever threshold the timer stored last. If no tick
                    // has run yet, it is whatever getScoreThreshold returns at that point.
                    public void onDelayElapsed(WifiCheckItem item) {
                        display.onItemSixLoaded(item);
                        onSpeedUpdate(wifiSource.getScoreThreshold());
                    }

                });
    }

    private void cancelResultPost() {
        if (resultSubscription != null && !resultSubscription.isUnsubscribed()) {
            resultSubscription.unsubscribe();
            resultPosted = false;
        }
    }


    private void postResult() {
        // resultPosted is cleared only when a pending post is cancelled, so otherwise only the
        // first call schedules showResult.
        if (!resultPosted) {
            resultPosted = true;
            // showResult ignores the emitted false, so the delay is the only effect of this
            // observable.
            resultSubscription = Observable.just(false)
                    .delay(2L, TimeUnit.SECONDS)
                    .subscribeOn(schedulers.computation())
                    .observeOn(schedulers.mainThread())
                    .subscribe(value -> showResult(value));
        }
    }

    /**
     * Passes riskReasons itself rather than a copy, so a later setResult clear affects the same
     * list.
     */
    private void showResult(Boolean canceled) {
        display.onScanFinished(riskTitle, riskDetail, riskReasons);
    }

    /**
     * Unlike postResult, this neither checks nor sets resultPosted. It also overwrites
     * resultSubscription.
     */
    private void postRecheck() {
        resultSubscription = Observable.just(true)
                .delay(2L, TimeUnit.SECONDS)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(value -> onRecheck(value));
    }

    /**
     * reportWifiScanned fires only when the source has no pending work and the network title is
     * not already in the summary's cache list. The end page is shown in every case, with the
     * stored score threshold.
     */
    private void onRecheck(Boolean value) {
        boolean isPopular = !wifiSource.hasPendingWork();
        boolean isNew = !wifiSource.getSummary().getCacheList().contains(wifiSource.getTitle());
        if (isPopular && isNew) {
            display.reportWifiScanned();
        }
        display.showEndPage(wifiSource.getScoreThreshold());
    }

    /**
     * Ends the scan with exactly one reason. It clears checking, paints the risk background,
     * replaces the title and detail, and empties the reason list before adding the given reason,
     * so reasons from earlier steps are dropped.
     */
    private void setResult(String title, String detail, String reason) {
        checking = false;
        resetView();
        riskTitle = title;
        riskDetail = detail;
        riskReasons.clear();
        riskReasons.add(reason);
        postResult();
    }

    private void resetView() {
        display.showRiskBackground();
    }

    /**
     * The ending depends on whether any reason was collected. With none, for example when
     * encryption and signal both passed, the recheck and end page follow. With one or two reasons,
     * the risk result is posted.
     */
    private void onSpeedUpdate(double down) {
        Logger.debug(TAG, "speed \uff1a" + down);
        display.showSpeed(down);
        checking = false;
        if (riskReasons.isEmpty()) {
            postRecheck();
        } else {
            postResult();
        }
    }

    /**
     * True while the scan chain is running; it is false before the first show and after either
     * ending.
     */
    public boolean isChecking() {
        return checking;
    }
}
