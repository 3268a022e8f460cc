/*
 * Polls the repository for the foreground package on a computation scheduler, then decides on the
 * main thread whether to ask the view to show the lock screen. lastQuery is the package last let
 * through without a prompt and is passed with each new package to isPackageLocked. pendingQuery is
 * the package a lock was shown for, and restoreLastInput copies it into lastQuery once the view
 * reports dismissal. onPageShown restarts polling and onPageHidden stops it; the other methods
 * pass intruder-photo data through to the repository.
 */
package antivirus.power.security.booster.applock.ui.applocker.service;

import com.tencent.bugly.crashreport.CrashReport;

import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import rx.Observable;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class AppLockPresenter implements ServiceContract.Presenter {
    private static final String TAG = "b";

    private final SettingsStore repository;
    private final ServiceContract.View view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Subscription subscription;
    /**
     * Starts empty, so the first check passes "" as the previous package.
     */
    private String lastQuery = "";
    private String pendingQuery = "";

    public AppLockPresenter(SettingsStore repository, ServiceContract.View view) {
        this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        view.setPresenter(this);
    }

    // Polls the foreground app every 500 ms and asks the view to lock it when needed.
    private void startPolling() {
        // Cancels any running poll first, so repeated onPageShown calls never stack two intervals.
        stopPolling();
        subscription = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .map(this::getForegroundApp)
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new rx.functions.Action1<String>() {
                    @Override
                    public void call(String query) {
                        int passwordMode = repository.getUnlockPasswordStyle();
                        if (repository.isPackageLocked(lastQuery, query)) {
                            // A password style of 0 means no prompt is shown, and the package is
                            // recorded as let through.
                            if (passwordMode != 0) {
                                // lastQuery is left at the earlier package until restoreLastInput
                                // runs, so later ticks for the same package keep comparing against
                                // it.
                                pendingQuery = query;
                                view.showLockedApp(query, passwordMode, repository.isIntrudersSwitchOn(), repository.getIntrudersWrongNum());
                            } else {
                                lastQuery = query;
                            }
                        } else {
                            lastQuery = query;
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the interval stream, so polling stays stopped until
                        // onPageShown runs again.
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * The tick index is ignored; each tick only reads the current foreground package.
     */
    private String getForegroundApp(Long aLong) {
        return repository.getForegroundPackage();
    }

    private void stopPolling() {
        // Guards the state before the first start and after an earlier unsubscribe.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onPageShown() {
        startPolling();
    }

    @Override
    public void onPageHidden() {
        subscriptions.clear();
        stopPolling();
    }

    @Override
    public void restoreLastInput() {
        // Called after the lock view is dismissed, so the package that was locked now counts as
        // the previous one.
        lastQuery = pendingQuery;
    }

    @Override
    public void saveEvent(Photo photo) {
        repository.addIntruderPhoto(photo);
    }

    @Override
    public long getTimestamp() {
        return repository.getIntruderShowTime();
    }

    @Override
    public int getCount() {
        return repository.getIntruderNewPhotoCount();
    }

    @Override
    public void setCounter(int newCount) {
        repository.setIntruderNewPhotoCount(newCount);
    }
}
