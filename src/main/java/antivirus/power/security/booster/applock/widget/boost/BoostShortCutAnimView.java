/*
 * Runs a short rocket launch animation on child views bound from the inflated layout.
 * startAnimation shakes the rocket container and lifts the rocket, then starts the rain and a
 * moving cloud. launchRocket cancels that, dips the container and then flies it up, and finally
 * fades and hides the whole view. launchRocket depends on startAnimation having run first, because
 * it cancels the set that startAnimation stores. Detaching ends any running animators and stops
 * the rain.
 */
package antivirus.power.security.booster.applock.widget.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Random;

public class BoostShortCutAnimView extends FrameLayout {
    /**
     * ButterKnife binds these fields in onFinishInflate, and they stay null until then.
     */
    @BindView(R.id.memory_boost_shortcut_cloud)
    View mCloud;
    @BindView(R.id.memory_boost_shortcut_smoke_cloud)
    View mSmokeCloud;
    @BindView(R.id.memory_boost_shortcut_rocket)
    View mRocket;
    @BindView(R.id.memory_boost_cloud_rocket_anim_view)
    View mAnimView;
    @BindView(R.id.memory_boost_shortcut_cloud_anim)
    View mAnimCloud;
    @BindView(R.id.memory_boost_shortcut_gear)
    View mGear;
    @BindView(R.id.memory_boost_shortcut_circle_rainy_view)
    CircleRainyView mCircleRainyView;

    /**
     * Created once by getShakeAnim and ended in onDetachedFromWindow.
     */
    private ObjectAnimator shakeAnimator;
    private AnimatorSet animatorSet;

    public BoostShortCutAnimView(Context context) {
        this(context, null);
    }

    /**
     * No binding happens here. Views are bound only through onFinishInflate, which runs when this
     * view is inflated from XML.
     */
    public BoostShortCutAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The rotation applies to every child, so the rocket's translationY moves it diagonally on
        // screen.
        setRotation(45);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps animators to their final values. The null checks cover detaching before
        // startAnimation has run.
        if (animatorSet != null) {
            animatorSet.end();
        }
        if (shakeAnimator != null) {
            shakeAnimator.end();
        }
        mCircleRainyView.stopRain();
    }

    /**
     * The shake repeats forever, so this set never ends on its own; launchRocket cancels it.
     */
    public void startAnimation() {
        ObjectAnimator shakeAnim = getShakeAnim();
        ObjectAnimator showRocketAnim = getShowRocketAnim();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(shakeAnim, showRocketAnim);
        animatorSet.start();
    }

    public void launchRocket() {
        // Throws NullPointerException if startAnimation has not run. Cancelling the set also
        // cancels its child, the endless shake.
        animatorSet.cancel();
        mAnimCloud.setVisibility(GONE);
        mCloud.setVisibility(VISIBLE);
        AnimatorSet shootAnimatorSet = getShootAnim();
        shootAnimatorSet.start();

    }

    private AnimatorSet getShootAnim() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Dips the container 25 px over 200 ms while the cloud fades over 150 ms. From 500 ms, the
        // container flies up by twice this view's height.
        ObjectAnimator rocketAnimator = ObjectAnimator.ofFloat(mAnimView,
                "translationY", 25);
        rocketAnimator.setDuration(200);

        ObjectAnimator cloudAnimator = ObjectAnimator.ofFloat(mCloud, "alpha", 1, 0);
        cloudAnimator.setDuration(150);

        // Uses this view's height at the moment launchRocket is called.
        ObjectAnimator rocketMoveAnimator = ObjectAnimator.ofFloat(mAnimView,
                "translationY", -getHeight() * 2);
        rocketMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getDuration returns the 500 ms set below, so this check passes on the first
                // update and the smoke cloud shows as soon as the move begins.
                if (animation.getDuration() >= 350) {
                    mSmokeCloud.setVisibility(VISIBLE);
                }
            }
        });
        rocketMoveAnimator.setStartDelay(500);
        rocketMoveAnimator.setDuration(500);

        animatorSet.playTogether(cloudAnimator, rocketAnimator, rocketMoveAnimator);
        // Once every part has ended, the rocket container is hidden and the whole view starts
        // fading.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimView.setVisibility(INVISIBLE);
                ObjectAnimator finishAnim = getFinishAnim();
                finishAnim.start();
            }
        });
        return animatorSet;
    }

    private ObjectAnimator getFinishAnim() {
        // Fades the whole view over 650 ms, then sets it GONE so it no longer takes space or
        // touches.
        ObjectAnimator finishAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        finishAnim.setDuration(650);
        finishAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BoostShortCutAnimView.this.setVisibility(GONE);
            }
        });
        return finishAnim;
    }

    private ObjectAnimator getShowRocketAnim() {
        // Lifts the rocket 25 px over 200 ms. The rain and the moving cloud start only when this
        // lift ends.
        ObjectAnimator showRocketAnim = ObjectAnimator.ofFloat(mRocket, "translationY", -25);
        showRocketAnim.setDuration(200);
        showRocketAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCircleRainyView.startRain(300);
                mAnimCloud.setVisibility(VISIBLE);
            }
        });
        return showRocketAnim;
    }

    /**
     * Works like the shake in BoostRocketView, but with offsets of 4 to 7 px. For example, nextInt
     * results of 0 and 3 give 0, -4, 7, 0.
     */
    private ObjectAnimator getShakeAnim() {
        if (shakeAnimator == null) {
            final Random random = new Random();
            shakeAnimator = ObjectAnimator.ofFloat(mAnimView, "translationX", 0,
                    (-random.nextInt(4)) - 4, random.nextInt(4) + 4, 0);
            shakeAnimator.setDuration(20);
            shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    shakeAnimator.setFloatValues(0, (-random.nextInt(4)) - 4,
                            random.nextInt(4) + 4, 0);
                }
            });
        }
        return shakeAnimator;
    }
}
