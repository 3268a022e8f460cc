/*
 * Drives the launch flow from stored preferences and remote config. The constructor registers with
 * the view and reads the first-start flag once. onPageShown then either starts the intro animation
 * after one second or shows the ad and schedules navigation in five seconds, acting only on the
 * first show. A single subscription holds whichever timer is pending. After the normal main page
 * opens, showGuidesIfNeeded can open one guide screen once a day has passed since install and
 * since the last guide.
 */
package antivirus.power.security.booster.applock.ui.splash;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.preference.AppPreferences;
import antivirus.power.security.booster.applock.data.settings.GeneralSettings;
import antivirus.power.security.booster.applock.util.DateTimeUtils;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.quick.android.notifylibrary.controller.NotificationHelper;
import com.quick.android.notifylibrary.util.NotifyTextExtractor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class StartPresenter implements StartContract.Presenter {

    private NotificationHelper notificationHelper;
    private AppPreferences appPreferences;
    private GeneralSettings settings;
    private ConfigProvider config;
    private AdManager adManager;
    private StartContract.View view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Read once in the constructor, so clearing it later with markFirstStartDone does not change
     * this presenter's path.
     */
    private boolean firstStart;
    /**
     * Set at the end of every onPageShown, so resuming after a pause neither restarts the
     * animation nor reloads the ad.
     */
    private boolean hasShown;

    /**
     * The one pending timer, either the intro delay or navigation. cancelScheduled unsubscribes
     * it, and each new schedule cancels the old one first.
     */
    private Subscription scheduled;

    public StartPresenter(NotificationHelper notificationHelper,
                          AppPreferences appPreferences,
                          GeneralSettings settings,
                          ConfigProvider config,
                          AdManager adManager,
                          StartContract.View view) {
        this.notificationHelper = notificationHelper;
        this.appPreferences = appPreferences;
        this.settings = settings;
        this.config = config;
        this.adManager = adManager;
        this.view = view;

        this.view.setPresenter(this);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        firstStart = appPreferences.isFirstStart();
    }

    @Override
    public void onPageShown() {
        appPreferences.setFirstInstallTime(System.currentTimeMillis());
        // First launch plays the intro animation after a short delay; later launches show the ad and navigate on.
        if (firstStart) {
            // A resume after the first show returns here, so the one-second intro timer is not
            // restarted.
            if (hasShown) {
                return;
            }
            cancelScheduled();
            // The empty item only carries the delay. It is emitted after 1000 ms on the
            // computation scheduler and delivered on the main thread, where onCompleted starts the
            // animation. Errors are only printed.
            scheduled = Observable.just("")
                    .delay(1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AppSchedulerProvider.getInstance().computation())
                    .observeOn(AppSchedulerProvider.getInstance().mainThread())

                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onNext(String s) {
                        }

                        @Override
                        public void onCompleted() {
                            view.startSplashAnimation();
                        }
                    });
        } else {
            // Later starts show the ad and allow 5000 ms before navigating. The view's onAdShown
            // cancels this timer, and onAdFinished reschedules with zero delay.
            if (!hasShown) {
                view.showAdContent();
                scheduleNavigation(5000);
            }
        }
        hasShown = true;
    }

    @Override
    public void onPageHidden() {
        subscriptions.clear();
    }

    @Override
    public void markFirstStartDone() {
        appPreferences.setFirstStart(false);
    }

    @Override
    public void cancelScheduled() {
        if (scheduled != null && !scheduled.isUnsubscribed()) {
            scheduled.unsubscribe();
        }
    }

    @Override
    public void scheduleNavigation(long delayMillis) {
        cancelScheduled();
        // Same delay pattern as the intro timer, using the caller's delay. The subscriber runs on
        // the main thread, so it can open activities.
        scheduled = Observable.just("")
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(s -> {
                    // When isSecondaryModeTwo is false, the normal main page opens and a guide may
                    // follow. When it is true, the first-launch main page opens and no guide is
                    // shown.
                    if (!config.isSecondaryModeTwo()) {
                        view.openMainPage();
                        showGuidesIfNeeded();
                    } else {
                        view.openFirstLaunchMainPage();
                    }
                });
    }

    public void showGuidesIfNeeded() {
        // Both the install time and the last guide time must be at least a day old by
        // DateTimeUtils. The smart lock guide takes priority over the notice setting guide. The
        // show time is stamped even when neither guide is picked, which restarts the one-day wait.
        if (DateTimeUtils.isDaysExpired(appPreferences.getFirstInstallTime(), 1) && DateTimeUtils.isDaysExpired(appPreferences.getNotifyPermissionShowTime(), 1)) {
            if (config.isNatAdEnabled() && !settings.isSafeLock()) {
                view.openFullSmartLock();
            } else if (NotifyTextExtractor.isSupported() && !notificationHelper.isSafeMessageEnabled()) {
                view.openNoticeSetting();
            }
            appPreferences.setNotifyPermissionShowTime(System.currentTimeMillis());
        }
    }

    @Override
    public void setSafeLock(boolean enabled) {
        settings.setSafeLock(enabled);
    }

    @Override
    public void setFloatBallShown(boolean shown) {
        settings.setFloatBallShown(shown);
    }

    @Override
    public boolean isAutoBoostEnabled() {
        return config.isAutoBoostEnabled();
    }

    @Override
    public String[] getPlacementIds() {
        // The view passes these ids straight to SplashAdView.loadAd.
        return adManager.getNativePlacementIds(73728);
    }
}
