/*
 * Runs the safe browser as two stacked fragments: a browsing fragment over a history-clean
 * fragment, each in its own container, with a BrowserSafePresenter driving the browsing fragment.
 * The launch flags come in as intent extras, read in initFragments and again in onNewIntent. The
 * first back press that gets through wipes WebStorage data and plays a circular reveal from the
 * content container to the clean fragment. When the reveal ends, the clean fragment starts its own
 * animation, and finishing a launcher launch also opens BottomMainActivity.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.main.bottom.BottomMainActivity;
import antivirus.power.security.booster.applock.ui.browser.historyCleanAnimation.HistoryCleanFragment;
import antivirus.power.security.booster.applock.ui.browser.historyCleanAnimation.circleAnimation.CircleRevealAnimator;
import antivirus.power.security.booster.applock.util.CustomToast;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.tencent.smtt.sdk.WebStorage;

public class BrowserSafeActivity extends BaseActivity implements CircleRevealAnimator.AnimationListener{

    private HistoryCleanFragment historyCleanFragment;
    private BrowserSafeFragment browserSafeFragment;
    /**
     * Set by the first back press that gets through. After that, back presses do nothing here, so
     * the storage wipe and the reveal run at most once per instance.
     */
    private boolean backHandled;
    private boolean startNotify;
    /**
     * Starts true and also reads as true when the extra is absent, so finish() opens
     * BottomMainActivity unless a caller passes false.
     */
    private boolean launcher = true;

    /**
     * lanuch is stored as EXTRA_LAUNCHER and, when true, also logs the shortcut-click event.
     * fromNotification is stored as EXTRA_START_NOTIFY.
     */
    public static void start (final Context context, final boolean lanuch, final boolean fromNotification) {
        final Intent intent = new Intent (context, BrowserSafeActivity.class);
        intent.putExtra ("EXTRA_START_NOTIFY", fromNotification);
        intent.putExtra ("EXTRA_LAUNCHER", lanuch);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (lanuch) {
            AnalyticsTracker.umeng().trackEvent("safe_brower_shortcut_click");
        }
        context.startActivity (intent);
    }

    @Override protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    /**
     * Runs when an existing instance is reused for a new launch. Both flags are overwritten, and
     * the current fragment opens search only when the new launch comes from a notification.
     */
    @Override protected void onNewIntent (Intent intent) {
        super.onNewIntent (intent);
        if (intent != null) {
            startNotify = intent.getBooleanExtra ("EXTRA_START_NOTIFY", false);
            launcher = intent.getBooleanExtra ("EXTRA_LAUNCHER", true);
            if (browserSafeFragment != null && startNotify) {
                browserSafeFragment.showSearch();
            }
        }
    }

    /**
     * Fragments are looked up by container id first, so instances restored by the fragment manager
     * are reused instead of being added twice. Only a newly created browsing fragment receives
     * startNotify.
     */
    @Override protected void initFragments() {
        final Intent intent = getIntent();
        if (intent != null) {
            startNotify = intent.getBooleanExtra ("EXTRA_START_NOTIFY", false);
            launcher = intent.getBooleanExtra ("EXTRA_LAUNCHER", true);
        }
        historyCleanFragment = (HistoryCleanFragment) getSupportFragmentManager().findFragmentById (R.id.browser_finish_fragment);
        if (historyCleanFragment == null) {
            historyCleanFragment = new HistoryCleanFragment();
            FragmentUtils.addFragment (getSupportFragmentManager(), historyCleanFragment, R.id.browser_finish_fragment);
        }
        browserSafeFragment = (BrowserSafeFragment) getSupportFragmentManager().findFragmentById (R.id.common_content_layout);
        if (browserSafeFragment == null) {
            browserSafeFragment = BrowserSafeFragment.newInstance(startNotify);
            FragmentUtils.addFragment (getSupportFragmentManager(), browserSafeFragment, R.id.common_content_layout);
        }
        new BrowserSafePresenter (new SearchRepositoryImpl (this), new RemoteConfigSource (this), new LockSettingsStore (this), browserSafeFragment);
    }

    /**
     * The intercept helper sees the press first; the fragment implements its BackInterceptor and
     * claims the press while search is open. The isClickAllowed throttle comes next, then the
     * one-time clean.
     */
    @Override public void onBackPressed() {
        if (com.github.backpress.helper.BackInterceptHelper.handleBackPressed(this)) {
            return;
        }
        if (!isClickAllowed()) {
            return;
        }
        if (!backHandled) {
            backHandled = true;
            WebStorage.getInstance().deleteAllData();
            playCleanAnimation();
        }
    }

    /**
     * Covers every finish, not only the back-press path.
     */
    @Override public void finish() {
        if (launcher) {
            BottomMainActivity.start(this);
        }
        super.finish();
    }

    public void playCleanAnimation() {
        final CircleRevealAnimator circleRevealAnimator = new CircleRevealAnimator();
        circleRevealAnimator.with (this).setSourceView (findViewById (R.id.common_content_layout)).setTargetView (findViewById (R.id.browser_finish_fragment)).start();
        circleRevealAnimator.setAnimationListener (this);
    }

    @Override public void onCircleAnimationEnd() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check
        // isFinishing instead. In both cases the clean animation is skipped once the activity is
        // going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        if (historyCleanFragment != null) {
            historyCleanFragment.startCleanAnimation();
            AnalyticsTracker.umeng().trackEvent("safe_browser_back");
        }
    }

    /**
     * Shows the data-cleaned toast and posts the finish event on every destroy, before the
     * base-class teardown.
     */
    @Override protected void onDestroy() {
        CustomToast.create().showText (getResources().getString (R.string.browse_data_cleaned));
        EventBus.getInstance().post ("finish_browse_safe_activity");
        super.onDestroy();
    }

    @Override protected void initToolbar() {

    }

    @Override protected int getLayoutId() {
        return R.layout.browser_safe_activity;
    }

    @Override protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

}
