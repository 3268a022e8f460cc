/*
 * Runs the launch screen and lets StartPresenter choose between two paths. On a first start, the
 * presenter triggers startSplashAnimation, which plays the preparing view and then slides the
 * hidden text, the scan button and the privacy link up from below the screen. Tapping scan marks
 * the first start done and opens the main page. On later starts, showAdContent hides the intro
 * views and loads a native ad, and the presenter navigates on a timer that the ad callbacks cancel
 * or restart. onDestroy stops the preparing view, the pending navigation and any slide animators.
 */
package antivirus.power.security.booster.applock.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.preference.TrayAppPreferences;
import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.notify.setting.NoticeSettingActivity;
import antivirus.power.security.booster.applock.service.FloatWindowController;
import antivirus.power.security.booster.applock.ui.browser.BrowserActivity;
import antivirus.power.security.booster.applock.util.ViewAnimations;
import antivirus.power.security.booster.applock.util.WindowParamsUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.notification.EmptyNotification;
import antivirus.power.security.booster.applock.widget.splash.SplashAdView;
import antivirus.power.security.booster.applock.widget.splash.SplashView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.android.notifylibrary.manager.NotifyStatusManager;
import com.solvaria.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

public final class StartActivity extends BaseActivity implements StartContract.View, SplashAdView.SplashAdLoadListener {

    @BindView(R.id.splash_contain_rl)
    LinearLayout mSplashContain;

    @BindView(R.id.splash_hidden_tv)
    TextView mHiddenTv;

    @BindView(R.id.splash_scan_tv)
    TextView mScanTv;

    @BindView(R.id.ly_splash_privacy)
    LinearLayout mLinearLayout;

    @BindView(R.id.tv_privacy_content)
    TextView mPrivacyContent;

    @BindView(R.id.splash_root_rl)
    ConstraintLayout mSplashRootRl;

    @BindView(R.id.splash_preparing_layout)
    SplashView mPreparingView;

    @BindView(R.id.splash_ad_layout)
    SplashAdView mAdView;

    @BindView(R.id.splash_battery_layout)
    RelativeLayout mBatteryLayout;
    /**
     * Candidate root backgrounds for the ad path. initFragments adds exactly one resource and
     * showAdContent picks a random index, so the list must not be empty when that runs.
     */
    private List<Integer> splashBackgrounds = new ArrayList<>();
    private StartContract.Presenter presenter;
    private ObjectAnimator hiddenAnimator;
    private ObjectAnimator scanAnimator;
    private ObjectAnimator privacyAnimator;
    /**
     * Full display height in pixels. It is used as the offscreen parking position and as the start
     * value of every slide animation.
     */
    private int screenHeight;
    /**
     * Gates the back button: when true, back runs clickClose instead of the default back
     * behaviour.
     */
    private boolean closeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ScreenUtils.hasNavigationBar(this)) {
            hideSystemUi();
        }
        // Makes the status bar translucent with zero alpha, so the splash background shows behind
        // it.
        com.jaeger.library.StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    public void setPresenter(StartContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onPageShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Override
    protected void initFragments() {
        // The presenter registers itself through setPresenter inside its constructor and reads the
        // first-start flag there, so it exists before onResume calls onPageShown.
        new StartPresenter(
                new NotifyStatusManager(this),
                new TrayAppPreferences(this),
                new GeneralSettingsImpl(this),
                new RemoteConfigSource(this),
                new AdManagerImpl(this),
                this
        );
        // screenHeight must be measured before the views below are parked at it and before any
        // slide animator is built from it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        mPrivacyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mPrivacyContent.getPaint().setAntiAlias(true);//抗锯齿
        // Setting y to screenHeight puts each view's top edge at the bottom of the display. The
        // views stay hidden until the slide animators move them to y = 0.
        mHiddenTv.setY(screenHeight);
        mScanTv.setY(screenHeight);
        mLinearLayout.setY(screenHeight);

        splashBackgrounds.add(R.mipmap.splash_bg);
        // The battery layout starts transparent and gone. clickClose later fades it from 1 to 0
        // and marks it gone again.
        mBatteryLayout.setAlpha(0f);
        mBatteryLayout.setBackgroundResource(android.R.color.transparent);
        mBatteryLayout.setVisibility(View.GONE);

        // The ad view stays fully transparent until onAdShown fades it in, so it is not seen while
        // loading.
        mAdView.setAlpha(0f);
        mAdView.setOnAdLoadListener(this);
    }

    /**
     * Finishes the screen when another component posts the ACTIVITY_FINISH_EVENT string on the
     * event bus. Any other string is ignored.
     */
    @Override
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "ACTIVITY_FINISH_EVENT":
                finish();
                break;
        }
    }

    @Override
    public void openMainPage() {
        BottomMainActivity.start(this);
        // Passing 0, 0 suppresses the transition animation so the switch looks instant, and finish
        // removes the splash from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void openFirstLaunchMainPage() {
        BottomMainActivity.startFirstLaunch(this);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the scheduled navigation here stops a pending timer from opening the main
        // page after this activity is gone.
        mPreparingView.release();
        presenter.cancelScheduled();

        cancelAnimator(scanAnimator);
        cancelAnimator(privacyAnimator);
        cancelAnimator(hiddenAnimator);
    }

    /**
     * Listeners are removed first so that cancel and end fire no end callback; end then snaps the
     * property to its final value. A null animator, meaning that slide never started, is skipped.
     */
    private void cancelAnimator(ObjectAnimator objectAnimator) {
        if (null != objectAnimator) {
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
            objectAnimator.end();
        }
    }

    @Override
    public void startSplashAnimation() {
        // The end listener is attached before play so the slide-ups begin when the preparing
        // animation finishes. Each slide runs 900 ms from screenHeight to 0 with an overshoot
        // tension of 0.5. The scan button starts 150 ms and the privacy link 300 ms after the
        // hidden text, which staggers the entry.
        mPreparingView.prepare();
        mPreparingView.setOnAnimatorEndListener(new SplashView.SplashAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                hiddenAnimator = ViewAnimations.createSlideYAnimator(mHiddenTv, 900, screenHeight, 0);
                hiddenAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                hiddenAnimator.start();
                scanAnimator = ViewAnimations.createSlideYAnimator(mScanTv, 900, screenHeight, 0);
                scanAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                scanAnimator.setStartDelay(150);
                scanAnimator.start();
                privacyAnimator = ViewAnimations.createSlideYAnimator(mLinearLayout, 900, screenHeight, 0);
                privacyAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                privacyAnimator.setStartDelay(300);
                privacyAnimator.start();
            }
        });
        mPreparingView.play();
    }


    @OnClick(R.id.full_close_img)
    public void clickClose() {
        // closeEnabled is cleared first so later back presses use the default behaviour. The
        // battery layout then fades from 1 to 0 over 200 ms and is set gone at the end. Finally,
        // the preparing view replays with the same staggered slide-ups as startSplashAnimation.
        closeEnabled = false;
        ObjectAnimator objectAnimator = ViewAnimations.createAlphaAnimator(mBatteryLayout, 1f, 0f, 200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBatteryLayout.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();

        mPreparingView.setOnAnimatorEndListener(new SplashView.SplashAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                hiddenAnimator = ViewAnimations.createSlideYAnimator(mHiddenTv, 900, screenHeight, 0);
                hiddenAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                hiddenAnimator.start();
                scanAnimator = ViewAnimations.createSlideYAnimator(mScanTv, 900, screenHeight, 0);
                scanAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                scanAnimator.setStartDelay(150);
                scanAnimator.start();
                privacyAnimator = ViewAnimations.createSlideYAnimator(mLinearLayout, 900, screenHeight, 0);
                privacyAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                privacyAnimator.setStartDelay(300);
                privacyAnimator.start();
            }
        });
        mPreparingView.play();
    }

    @OnClick(R.id.full_open_btn)
    public void clickOpen() {
        // Stores the smart lock setting, then takes the same close path as the close image.
        presenter.setSafeLock(true);
        clickClose();
    }

    @Override
    public void showAdContent() {
        // The intro views are hidden so that only the ad area and the background remain.
        mSplashContain.setVisibility(View.GONE);
        mPreparingView.setVisibility(View.GONE);
        mBatteryLayout.setVisibility(View.GONE);

        Random random = new Random();
        // With one background in the list, nextInt(1) always returns 0, so the single splash image
        // is chosen.
        mSplashRootRl.setBackgroundResource(splashBackgrounds.get(random.nextInt(splashBackgrounds.size())));
        // The presenter supplies the placement ids, and the outcome comes back through onAdShown
        // and onAdFinished.
        mAdView.loadAd(presenter.getPlacementIds());
    }

    @Override
    public void openFullSmartLock() {
        AnalyticsTracker.umeng().trackEvent("splash_smart_lock_guide_show");
        FullActivity.start(this);
    }

    @Override
    public void openNoticeSetting() {
        AnalyticsTracker.umeng().trackEvent("notify_manager_dialog_show");
        NoticeSettingActivity.start(this, true);
    }

    @OnClick(R.id.splash_scan_tv)
    public void firstStart() {

        AnalyticsTracker.appsFlyer().trackEvent("开启应用后直接进行一键扫描");
        AnalyticsTracker.umeng().trackEvent("splash_scan_click");

        // The first-start flag is cleared and an EmptyNotification is posted before leaving, so
        // the next launch takes the ad path.
        presenter.markFirstStartDone();
        EventBus.getInstance().post(new EmptyNotification());
        openFirstLaunchMainPage();

        // The floating ball is turned on only when remote config enables auto boost and the app is
        // allowed to draw overlays; both must hold.
        if (presenter.isAutoBoostEnabled() && WindowParamsUtils.canDrawOverlays(this)) {
            presenter.setFloatBallShown(true);
            FloatWindowController.getInstance(this).startIfAllowed();
        }
    }

    @OnClick(R.id.ly_splash_privacy)
    public void privacyContent() {
        BrowserActivity.start(this, getString(R.string.settings_privacy_policy), getString(R.string.url_privacy));
    }

    @Override
    public void onAdShown() {
        // Cancelling the 5000 ms timer the presenter scheduled keeps a loaded ad on screen until
        // onAdFinished. The ad fades in over 200 ms while the root switches to the ad backdrop.
        presenter.cancelScheduled();

        ViewAnimations.createAlphaAnimator(mAdView, 0f, 1f, 200).start();
        mSplashRootRl.setBackgroundResource(R.mipmap.splash_ad_bg);
    }

    @Override
    public void onAdFinished() {
        // Navigates with zero delay once the ad is done. scheduleNavigation cancels any earlier
        // timer first.
        presenter.scheduleNavigation(0);
    }

    @Override
    public void onBackPressed() {
        if (closeEnabled) {
            clickClose();
        } else {
            super.onBackPressed();
        }
    }
}
