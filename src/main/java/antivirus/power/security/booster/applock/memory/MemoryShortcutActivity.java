/*
 * Runs the screen opened from the memory boost shortcut. It builds a MemoryShortcutPresenter over
 * a MemoryRepositoryImpl, starts loading a native ad, and then serves as the view the presenter
 * drives. The presenter calls startAnim and showBoostBackground, and later stopAnim and
 * showResult. showResult either shows the loaded ad with a close button or asks the presenter to
 * finishFlow, which ends in closeShortcut. Pausing hides the presenter's page and closes the
 * screen, so the flow only runs while the activity stays in front.
 */
package antivirus.power.security.booster.applock.memory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseActivity;
import antivirus.power.security.booster.applock.data.ad.AdManager;
import antivirus.power.security.booster.applock.data.ad.AdManagerImpl;
import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.configsource.RemoteConfigSource;
import antivirus.power.security.booster.applock.data.memory.MemoryRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.PageRequest;
import antivirus.power.security.booster.applock.util.FragmentUtils;
import antivirus.power.security.booster.applock.util.ShortcutHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.widget.boost.BoostShortCutAnimView;
import antivirus.power.security.booster.applock.widget.boost.TransitionHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvaria.ads.NativeAd;

/**
 * Activity opened from the memory boost shortcut.
 */

public final class MemoryShortcutActivity extends BaseActivity implements MemoryShortcutContract.View {
    @BindView(R.id.memory_boost_shortcut_bg_view)
    View mBoostShortcutBg;
    @BindView(R.id.memory_boost_shortcut_result_layout)
    View mResultLayout;
    @BindView(R.id.memory_boost_shortcut_result_desc_txt)
    TextView mDescTxt;
    @BindView(R.id.memory_boost_short_cut_anim_view)
    BoostShortCutAnimView mBoostShortCutAnimView;
    @BindView(R.id.memory_boost_shortcut_layout)
    LinearLayout mShortcutLayout;
    @BindView(R.id.memory_boost_shortcut_close_img)
    ImageView mAdCloseImg;
    @BindView(R.id.screenlock_ad_rlyt)
    RelativeLayout mAdContainRlytView;
    @BindView(R.id.screenlock_ad_ps_llyt)
    LinearLayout mAdPsLayout;

    /**
     * Assigned only through setPresenter, which the presenter's constructor calls from initFragments.
     * onResume and onPause dereference it, so that constructor must run before the first resume.
     */
    private MemoryShortcutContract.Presenter presenter;
    private ConfigProvider configSource;
    /**
     * Created and loaded in initFragments. showResult reads isLoaded to choose between showing the
     * ad and closing the screen, and onDestroy releases it if it exists.
     */
    private NativeAd adManager;
    private TransitionHelper transitionHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the activity change on opening; closeShortcut and onBackPressed report it again
        // on the way out.
        FragmentUtils.notifyActivityChanged(this);

        AnalyticsTracker.umeng().trackEvent("boost_shortcut_click");
        AnalyticsTracker.appsFlyer().trackEvent("点击加速快捷方式图标");

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.common_fifty_black));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        presenter.onPageShown();
    }

    @Override protected void onPause() {
        super.onPause();
        // Cancels the presenter's streams and then finishes, so leaving the screen midway abandons
        // the boost flow instead of resuming it later.
        presenter.onPageHidden();
        closeShortcut();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.memory_boost_shortcut_activity;
    }

    @Override protected int getStatusBarColor() {
        return R.color.common_sixty_black;
    }

    @Override protected void initToolbar() {
    }

    @Override protected void initFragments() {
        transitionHelper = new TransitionHelper();

        MemoryRepositoryImpl dataManager = new MemoryRepositoryImpl(this);
        AdManager ads = new AdManagerImpl(this);
        configSource = new RemoteConfigSource(this);
        configSource.getLockerPolicyType();
        // Ad loading starts before the boost flow begins; showResult later shows the ad only if
        // loading has finished by then.
        adManager = NativeAd.createNativeAd(this, ads.getNativePlacementIds(16384));
        adManager.loadAd();

        // The presenter registers itself with this view.
        new MemoryShortcutPresenter(dataManager, this);
        // The ad container stays hidden until showResult finds a loaded ad.
        mAdContainRlytView.setVisibility(View.GONE);
        EventBus.getInstance().post(new PageRequest().setPage(1));
    }

    @Override public void setPresenter(MemoryShortcutContract.Presenter value) {
        this.presenter = value;
    }

    @Override public void showBoostBackground() {
        int percent = ShortcutHelper.getMemoryPercent();
        // Picks the background by current memory use. Above 80 (for example 85) gives the
        // red-to-yellow transition started through startTransitionDelayed with 2000. From 70 to 80
        // inclusive gives the yellow-to-blue transition started with 3000. Below 70 gives a static
        // blue background.
        if (percent > 80) {
            // Red to yellow effect.
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_red_to_yellow_oval_transition);
            transitionHelper.startTransitionDelayed(2000, mBoostShortcutBg);
        } else if (percent >= 70) {
            // Yellow to blue effect.
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_yellow_to_blue_oval_transition);
            transitionHelper.startTransition(3000, mBoostShortcutBg);
        } else {
            // Blue effect.
            mBoostShortcutBg.setBackgroundResource(R.drawable.common_scanning_gradient_blue_oval_bg);
        }
    }

    @Override public void startAnim() {
        mBoostShortCutAnimView.startAnimation();
    }

    @Override public void stopAnim() {
        mBoostShortCutAnimView.launchRocket();
    }

    @Override public void showResult(String desc) {
        // A null or empty size, or exactly "0MB", falls back to the no-size message; any other
        // text, such as "120MB", is put into the size message.
        boolean showResult2 = !TextUtils.isEmpty(desc) && !"0MB".equals(desc);
        if (showResult2) {
            mDescTxt.setText(getString(R.string.memory_boost_result_size, desc));
        } else {
            mDescTxt.setText(R.string.memory_boost_result_no_size);
        }

        showAnim(mShortcutLayout);
        showAnim(mResultLayout);
        EventBus.getInstance().post(new PageRequest().setPage(2));

        // With a loaded ad, the screen stays open until the close image is clicked or the activity
        // pauses. Without one, the presenter's finishFlow schedules the close.
        boolean adReady = adManager.isLoaded();
        if (adReady) {
            mAdCloseImg.setVisibility(View.VISIBLE);
            // Animates the layout change caused by making the ad container visible.
            TransitionManager.beginDelayedTransition(mShortcutLayout);
            mAdContainRlytView.setVisibility(View.VISIBLE);
            adManager.showIn(R.layout.screen_lock_ad_item, mAdPsLayout);
        } else {
            mAdCloseImg.setVisibility(View.GONE);
            presenter.finishFlow();
        }
    }

    @Override public void closeShortcut() {
        // finish() itself leads to onPause, which calls closeShortcut again; this check makes that
        // second call do nothing.
        if (!isFinishing()) {
            finish();
            FragmentUtils.notifyActivityChanged(this);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        FragmentUtils.notifyActivityChanged(this);
    }

    public void showAnim(View view) {
        // Fades the view from fully transparent to opaque over 500 ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        AnimatorSet showAnim = new AnimatorSet();
        showAnim.playTogether(alphaAnim);
        showAnim.setDuration(500L);
        showAnim.start();
    }

    @OnClick(R.id.memory_boost_shortcut_close_img)
    public void clickAdClose() {
        closeShortcut();
    }
}
