/*
 * Runs the gift-box shuffle screen: a circle view loops through a bounce with ripples and opening
 * shells until the ad countdown ends, then the loop stops and an ad layout is shown in its place.
 * Four translation animators are chained through end listeners: startDropAnimation lifts the
 * circle by travelDistance, startReturnAnimation brings it back, startLiftAnimation hops it by
 * shellTravel, and startSettleAnimation lands it, opens the shells and calls startDropAnimation
 * again. The adRequested and adShown flags, set from ad callbacks, break the loop, and
 * cancelAnimations strips listeners so a stopped animator cannot restart the chain.
 */
package antivirus.power.security.booster.applock.giftbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.base.BaseFragment;
import antivirus.power.security.booster.applock.util.NetworkUtil;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.widget.giftbox.anim.BezierInterpolator;
import antivirus.power.security.booster.applock.widget.giftbox.anim.ResIds;
import antivirus.power.security.booster.applock.widget.giftbox.widget.CircleAnimView;
import antivirus.power.security.booster.applock.widget.giftbox.widget.RippleAnimView;
import antivirus.power.security.booster.applock.widget.giftbox.widget.ShellAnimView;

import ui.interpolator.CircleEaseOut;
import ui.interpolator.QuadraticEaseIn;
import ui.interpolator.QuadraticEaseOut;
import ui.interpolator.SineEaseOut;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvaria.ads.NativeAd;

public class ShuffleFragment extends BaseFragment implements ShuffleContract.LockView, NativeAd.NativeAdListener {
    @BindView(R.id.shuffle_anim_circle_view) CircleAnimView mCircleAnimView;
    @BindView(R.id.shuffle_anim_layout_rlyt) RelativeLayout mRelativeLayout;
    @BindView(R.id.shuffle_anim_shell_left_view) ShellAnimView mLeftShellAnimView;
    @BindView(R.id.shuffle_anim_shell_right_view) ShellAnimView mRightShellAnimView;
    @BindView(R.id.shuffle_anim_particle_view) View mParticleView;
    @BindView(R.id.shuffle_anim_refresh_img) ImageView mShuffleRefreshImg;
    @BindView(R.id.shuffle_anim_contain_Rlyt) RelativeLayout mShuffleContainRlyt;
    @BindView(R.id.shuffle_ad_layout) FrameLayout mAdLayout;
    @BindView(R.id.shuffle_anim_tip_text) TextView mTipText;

    /**
     * One lift leg; a full loop takes 550 + 3 × 200 = 1150 ms.
     */
    private final int shuffleDurationMs = 550;
    private final int shortDurationMs = 200;
    /**
     * Index into ResIds.colorResIds that picks the circle color; it is static, so every instance
     * of this fragment shares it.
     */
    public static int sColorIndex;

    //position
    private float screenHeight = 50;
    /**
     * These defaults only hold until initViews replaces screen size, density, travelDistance and
     * shellTravel; shellOffsetX and startTranslationY keep their values.
     */
    private float screenWidth = 50;
    private float density = 2;
    private float startTranslationY = 0;
    private float travelDistance = 374;
    private float shellTravel = 146;
    private float shellOffsetX = 5;

    /**
     * Kept as fields so that cancelAnimations can reach the latest instance of each; every loop
     * replaces them with new animators.
     */
    private ObjectAnimator liftAnimator;
    private ObjectAnimator returnAnimator;
    private ObjectAnimator dropAnimator;
    private ObjectAnimator settleAnimator;

    private AnimatorSet leftShellOpenAnim;
    private AnimatorSet rightShellOpenAnim;
    private AnimatorSet leftShellFadeAnim;
    private AnimatorSet rightShellFadeAnim;
    private AnimatorSet rippleAnim;
    private ShuffleContract.LockPresenter presenter;

    // animation values and bezier curve points
    private final float defaultStrokeWidth = 5;
    private final float shellOpenAngle = 70;
    private final float shellOpenFullAngle = 110;
    /**
     * Control points passed to BezierInterpolator, for the circle's lift and for the shells'
     * vertical motion.
     */
    private final float dropCurveX1 = 0.27f;
    private final float dropCurveY1 = 0.41f;
    private final float dropCurveX2 = 0.25f;
    private final float dropCurveY2 = 1.07f;
    private final float liftCurveX1 = 0.66f;
    private final float liftCurveY1 = -1.2f;
    private final float liftCurveX2 = 0.78f;
    private final float liftCurveY2 = 0.25f;
    /**
     * adRequested is set when the ad countdown ends and is consumed at the end of the next lift;
     * adShown then keeps the loop from continuing.
     */
    private boolean adShown = false;
    private boolean adRequested = false;

    public static ShuffleFragment newInstance() {
        return new ShuffleFragment();
    }

    @Override
    protected void initViews(View rootView) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getContext().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        density = dm.density;

        // Example: a 1920 px tall screen gives travelDistance 1920 / 4.5 ≈ 426.7 px and
        // shellTravel ≈ 170.7 px.
        travelDistance = screenHeight / 4.5f;
        shellTravel = travelDistance / 2.5f;
        // resetShuffle calls the presenter, so setPresenter must have run before the views are
        // initialised.
        resetShuffle();
    }

    /**
     * Restarts the whole sequence: it clears both ad flags and the color index, hides the shells
     * and tip, starts the loop and asks the presenter to show the lock view for this fragment. The
     * refresh button also uses it after a failed ad.
     */
    public void resetShuffle() {
        mTipText.setVisibility(View.GONE);
        mShuffleContainRlyt.setVisibility(View.VISIBLE);
        sColorIndex = 0;
        adShown = false;
        adRequested = false;
        mLeftShellAnimView.setVisibility(View.GONE);
        mRightShellAnimView.setVisibility(View.GONE);
        startDropAnimation();
        presenter.showLockView(this);
    }

    @Override
    public void setPresenter(ShuffleContract.LockPresenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, so a missing presenter
        // fails here instead of at first use.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the presenter as page shown and page hidden.
        presenter.onPageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPageHidden();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gitbox_shuffle_fragment;
    }

    private void invalidateView(View view){
        view.invalidate();
    }

    private void startDropAnimation() {
        // Moves the circle from rest to -travelDistance over 550 ms; this is the long upward leg
        // of the loop.
        liftAnimator = ObjectAnimator.ofFloat(mCircleAnimView, "translationY", startTranslationY, -travelDistance);
        liftAnimator.setInterpolator(new BezierInterpolator(dropCurveX1, dropCurveY1, dropCurveX2, dropCurveY2));
        liftAnimator.setDuration(shuffleDurationMs);
        liftAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                // Advances the color index once per loop and wraps from the last index to 0.
                // Because resetShuffle sets it to 0 first, the first loop uses index 1 when the
                // array has more than one color.
                if (sColorIndex < ResIds.colorResIds.length - 1) {
                    sColorIndex++;
                } else {
                    sColorIndex = 0;
                }
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                // The ad is swapped in only when a lift ends, never mid-animation;
                // cancelAnimations here strips the listeners that could continue the chain.
                if (adRequested) {
                    adShown = true;
                    adRequested = false;
                    mShuffleRefreshImg.setVisibility(View.GONE);
                    mShuffleContainRlyt.setVisibility(View.GONE);
                    cancelAnimations();
                    presenter.getLockView()
                            .showIn(R.layout.shuffle_ad_layout, mAdLayout);
                }

                // adShown stays true after an ad is shown, so the loop ends here until
                // resetShuffle clears it.
                if (!adShown) {
                    startReturnAnimation();
                }
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        liftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // The particle view follows the circle only between 10% and 70% of the lift. With
                // travelDistance 426.7 px that band is 42.7 px to 298.7 px above rest; outside it,
                // the particle stays where it was last placed.
                if (travelDistance * 0.1f < -mCircleAnimView.getTranslationY() &&
                        travelDistance * 0.7 > -mCircleAnimView.getTranslationY()) {
                    mParticleView.setTranslationY(mCircleAnimView.getTranslationY());
                }
            }
        });
        liftAnimator.start();
    }

    /**
     * Brings the circle back to rest in 200 ms; on landing it emits a ripple and starts the short
     * hop.
     */
    private void startReturnAnimation() {
        returnAnimator =
                ObjectAnimator.ofFloat(mCircleAnimView, "translationY", -travelDistance, startTranslationY);
        returnAnimator.setInterpolator(new CircleEaseOut());
        returnAnimator.setDuration(shortDurationMs);
        returnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                addRipple();
                startLiftAnimation();
            }
        });
        returnAnimator.start();
    }

    private void startLiftAnimation() {
        // Short decelerating hop to -shellTravel, followed by startSettleAnimation.
        dropAnimator =
                ObjectAnimator.ofFloat(mCircleAnimView, "translationY", startTranslationY, -shellTravel);
        dropAnimator.setInterpolator(new QuadraticEaseOut());
        dropAnimator.setDuration(shortDurationMs);
        dropAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                startSettleAnimation();
            }
        });
        dropAnimator.start();
    }

    private void startSettleAnimation() {
        settleAnimator =
                ObjectAnimator.ofFloat(mCircleAnimView, "translationY", -shellTravel, startTranslationY);
        settleAnimator.setInterpolator(new QuadraticEaseIn());
        settleAnimator.setDuration(shortDurationMs);
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // On landing the circle emits a ripple, the shells open, the circle takes the
                // color for the current index, and the next lift starts, which closes the loop.
                addRipple();
                showShells();
                mCircleAnimView.setMPaintColor(getResources().getColor(ResIds.colorResIds[sColorIndex]));
                if (mCircleAnimView != null) {
                    invalidateView(mCircleAnimView);
                }
                startDropAnimation();
            }
        });
        settleAnimator.start();
    }

    /**
     * Alpha is reset to 1 because the previous fade left the shells transparent.
     */
    private void showShells() {
        if (mLeftShellAnimView != null && mRightShellAnimView != null) {
            mLeftShellAnimView.setAlpha(1);
            mRightShellAnimView.setAlpha(1);
            mLeftShellAnimView.setVisibility(View.VISIBLE);
            mRightShellAnimView.setVisibility(View.VISIBLE);
            animateShellsOpen();
        }
    }

    /**
     * Each shell moves outward by half of shellTravel and downward from -0.25 to +0.5 shellTravel,
     * while rotating from ±5 to ±70 degrees; the right shell mirrors the left. For example, a
     * shellTravel of 170.7 px moves each shell about 85 px sideways.
     */
    private void animateShellsOpen() {
        ObjectAnimator leftShellTransXAnim =
                ObjectAnimator.ofFloat(mLeftShellAnimView, "translationX", -shellOffsetX,
                        -shellTravel * 0.5f);
        ObjectAnimator leftShellTransYAnim =
                ObjectAnimator.ofFloat(mLeftShellAnimView, "translationY", -shellTravel * 0.25f,
                        shellTravel * 0.5f);
        leftShellTransYAnim.setInterpolator(
                new BezierInterpolator(liftCurveX1, liftCurveY1, liftCurveX2, liftCurveY2));

        ObjectAnimator leftShellRotateAnim =
                ObjectAnimator.ofFloat(mLeftShellAnimView, "rotation", -5, -shellOpenAngle);

        ObjectAnimator rightShellTransXAnim =
                ObjectAnimator.ofFloat(mRightShellAnimView, "translationX", shellOffsetX,
                        shellTravel * 0.5f);
        ObjectAnimator rightShellTransYAnim =
                ObjectAnimator.ofFloat(mRightShellAnimView, "translationY", -shellTravel * 0.25f,
                        shellTravel * 0.5f);
        rightShellTransYAnim.setInterpolator(
                new BezierInterpolator(liftCurveX1, liftCurveY1, liftCurveX2, liftCurveY2));

        ObjectAnimator rightShellRotateAnim =
                ObjectAnimator.ofFloat(mRightShellAnimView, "rotation", 5, shellOpenAngle);
        leftShellOpenAnim = new AnimatorSet();
        leftShellOpenAnim.play(leftShellTransXAnim).
                with(leftShellTransYAnim).
                with(leftShellRotateAnim);
        leftShellOpenAnim.setDuration(600);

        rightShellOpenAnim = new AnimatorSet();
        rightShellOpenAnim.play(rightShellTransXAnim).
                with(rightShellTransYAnim)
                .with(rightShellRotateAnim);
        rightShellOpenAnim.setDuration(600);
        // Both sets last 600 ms and start together, so the left set's end alone starts the fade
        // for both shells.
        leftShellOpenAnim.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                animateShellsFade();
            }
        });

        leftShellOpenAnim.start();
        rightShellOpenAnim.start();
    }

    /**
     * Continues the rotation from 70 to 110 degrees while fading to transparent over 400 ms.
     */
    private void animateShellsFade() {
        ObjectAnimator leftShellAlphaAnim =
                ObjectAnimator.ofFloat(mLeftShellAnimView, "alpha", 1, 0);
        ObjectAnimator leftShellRotateAnim =
                ObjectAnimator.ofFloat(mLeftShellAnimView, "rotation", -shellOpenAngle,
                        -shellOpenFullAngle);
        leftShellRotateAnim.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator rightShellAlphaAnim =
                ObjectAnimator.ofFloat(mRightShellAnimView, "alpha", 1, 0);
        ObjectAnimator rightShellRotateAnim =
                ObjectAnimator.ofFloat(mRightShellAnimView, "rotation", shellOpenAngle,
                        shellOpenFullAngle);
        rightShellRotateAnim.setInterpolator(new DecelerateInterpolator());

        leftShellFadeAnim = new AnimatorSet();
        leftShellFadeAnim.play(leftShellRotateAnim).
                with(leftShellAlphaAnim);
        leftShellFadeAnim.setDuration(400);

        rightShellFadeAnim = new AnimatorSet();
        rightShellFadeAnim.play(rightShellRotateAnim).
                with(rightShellAlphaAnim);
        rightShellFadeAnim.setDuration(400);

        // Copies the circle's current color onto the shells once they are invisible, so the next
        // showShells displays them in that color.
        leftShellFadeAnim.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (mCircleAnimView != null) {
                    mLeftShellAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
                    mRightShellAnimView.setMPaintColor(mCircleAnimView.getMPaintColor());
                }
                if (mLeftShellAnimView != null && mRightShellAnimView != null) {
                    invalidateView(mLeftShellAnimView);
                    invalidateView(mRightShellAnimView);
                }
            }
        });

        leftShellFadeAnim.start();
        rightShellFadeAnim.start();
    }

    /**
     * Runs after each landing, twice per loop, and each call adds a new RippleAnimView to the
     * layout.
     */
    private void addRipple() {
        if (mRelativeLayout != null && mCircleAnimView != null) {
            RippleAnimView rippleView = new RippleAnimView(getContext());
            rippleView.setMPaintColor(mCircleAnimView.getMPaintColor());
            mRelativeLayout.addView(rippleView);
            animateRipple(rippleView);
        }
    }

    /**
     * Grows the ripple's radii to 300 and 125 times density, fades it out and thickens its stroke
     * from 1 to 4 times density, all over 1200 ms. At density 2 the radii reach 600 px and 250 px.
     */
    private void animateRipple(final View rippleView) {
        ObjectAnimator rippleGrowXAnim =
                ObjectAnimator.ofFloat(rippleView, "mRippleRadiusX", 1, density * 300);
        rippleGrowXAnim.setInterpolator(new SineEaseOut());
        ObjectAnimator rippleGrowYAnim =
                ObjectAnimator.ofFloat(rippleView, "mRippleRadiusY", 1, density * 125);
        rippleGrowYAnim.setInterpolator(new QuadraticEaseOut());
        ObjectAnimator rippleFadeAnim = ObjectAnimator.ofFloat(rippleView, "alpha", 1, 0);
        rippleFadeAnim.setInterpolator(new SineEaseOut());
        ObjectAnimator rainWidthAnim =
                ObjectAnimator.ofFloat(rippleView, "mStrokeWidth", density, density * 4);
        rippleAnim = new AnimatorSet();
        rippleAnim.play(rippleGrowXAnim).
                with(rippleGrowYAnim).
                with(rippleFadeAnim).
                with(rainWidthAnim);
        rippleAnim.setDuration(1200);
        rippleAnim.start();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The presenter hides the lock view first, then the loop is stopped, so no animator
        // callback keeps running after destruction.
        presenter.hideLockView();
        cancelAnimations();
    }

    public void cancelAnimations() {
        cancelAnimator(returnAnimator);
        cancelAnimator(liftAnimator);
        cancelAnimator(settleAnimator);
        cancelAnimator(dropAnimator);
        cancelAnimator(rightShellOpenAnim);
        cancelAnimator(leftShellFadeAnim);
        cancelAnimator(rippleAnim);
        cancelAnimator(leftShellOpenAnim);
        cancelAnimator(rightShellFadeAnim);
    }

    /**
     * Listeners are removed before end(), so ending the animator does not fire onAnimationEnd and
     * start the next step of the loop. Null is skipped because each field stays null until its
     * step first runs.
     */
    public void cancelAnimator(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }

    /**
     * Retry after a failed ad. With a network connection it hides the button, notifies the
     * presenter and restarts through resetShuffle; without one it shows the no-network tip.
     */
    @OnClick(R.id.shuffle_anim_refresh_img) public void clickRefrashShuffle() {
        if (NetworkUtil.isNetworkAvailable()) {
            mShuffleRefreshImg.setVisibility(View.GONE);
            presenter.onPageShown();
            resetShuffle();
        } else {
            showTip(R.string.wifi_result_no_network);
        }
    }

    private void showTip(final int resId) {
        mTipText.setVisibility(View.VISIBLE);
        mTipText.setText(resId);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override public void onCountdownFinished() {
        // Only sets the flag; the ad is shown when the current lift ends.
        adRequested = true;
    }

    @Override
    public void onAdFailed(String reason) {
        // Stops the loop and replaces the animation with the refresh button and a retry tip.
        mShuffleContainRlyt.setVisibility(View.GONE);
        cancelAnimations();
        mShuffleRefreshImg.setVisibility(View.VISIBLE);
        showTip(R.string.scan_result_cloud_retry);
    }

    @Override
    public void onAdOpened() {
    }

    @Override public void onAdClicked() {
        // Closes the host activity and records the click with two analytics trackers.
        getActivity().finish();
        AnalyticsTracker.umeng().trackEvent("gitbox_shuffle_click");
        AnalyticsTracker.appsFlyer().trackEvent("\u968f\u673a\u5e7f\u544a\u70b9\u51fb");
    }

    @Override
    public void onAdClosed() {
    }
}
