/*
 * Stacks a ScanPrepareTwoAnim beneath a ScanPrepareOneAnim, both centred and filling the layout,
 * and runs the prepare sequence as a chain of animators whose end listeners start the next step.
 * The usual path is animateScale, which grows oneAnim and then sweeps its progress to 50; that end
 * fades and rescales oneAnim and turns on twoAnim's ticks, and the fade's end starts the rotation
 * loop and calls showScanning. startPreparing sets the two shared flags so the zero-length reset
 * animations it triggers end quietly instead of moving the chain on. The listener must be set
 * before a chain reaches its end.
 */
package antivirus.power.security.booster.applock.widget.scanpreanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import antivirus.power.security.booster.applock.util.ViewAnimations;

public class ScanPrepareLayout extends RelativeLayout {

    private ScanPrepareOneAnim oneAnim;
    private ScanPrepareTwoAnim twoAnim;

    private ObjectAnimator loopAnimator;

    /**
     * When true, the next end of a oneAnim progress animation is swallowed instead of starting the
     * fade-out; startPreparing sets it and that first end clears it.
     */
    private boolean skipNextEnd;
    /**
     * When true, the next end of a twoAnim progress animation resets oneAnim instead of starting
     * the loop and calling showScanning.
     */
    private boolean resetPending;

    private OnAnimStatusListener statusListener;
    private LayoutParams layoutParams;

    public interface OnAnimStatusListener {
        void showScanning();
    }

    public ScanPrepareLayout(Context context) {
        super(context);
    }

    public ScanPrepareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ScanPrepareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // In the layout editor no children are built, so the animation methods have nothing to
        // work on there.
        if (isInEditMode()) {
            return;
        }

        // Both children read their ScanPrepareAnim attributes from attrs; the one-argument
        // constructor skips initViews and leaves both children unset.
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, enabling the centring rule.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        twoAnim = new ScanPrepareTwoAnim(context, attrs);
        oneAnim = new ScanPrepareOneAnim(context, attrs);
        // twoAnim is added first so that it draws beneath oneAnim.
        addView(twoAnim, layoutParams);
        addView(oneAnim, layoutParams);
    }

    /**
     * The zero-length twoAnim animation ends with resetPending set, so it clears that flag, hides
     * oneAnim's drawing, restores its alpha and sets its progress to 0; that oneAnim animation's
     * end is the one skipNextEnd swallows.
     */
    public void startPreparing() {
        resetPending = true;
        skipNextEnd = true;

        twoAnim.setANIM_TYPE(twoAnim.typeNone);
        animateTwoProgress(0f, 0);
        // The 60 second full-turn rotator is kept so the end listeners can start it and
        // onDetachedFromWindow can cancel it.
        loopAnimator = ViewAnimations.createRotationAnimator(twoAnim, 0f, 360f, 60000);
    }

    /**
     * The same values drive scaleX and scaleY together; once they finish, oneAnim switches to
     * drawing and its progress sweeps to 50 over 400 ms, where its two wedges fill the whole disc.
     */
    public void animateScale(int duration, float... values) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(oneAnim, "scaleX", values);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(oneAnim, "scaleY", values);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oneAnim.setANIM_TYPE(oneAnim.typeDraw);
                animateOneProgress(50f, 400);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
        });
    }

    public void animateOneProgress(float progress, int duration) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(oneAnim, "progress", progress);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (skipNextEnd) {
                    skipNextEnd = false;
                    return;
                }
                // oneAnim fades out while its scale runs from 0.33 back to 1, and twoAnim starts
                // drawing ticks for whatever progress it holds.
                fadeAndScaleOut(500, 0.33f, 1);
                twoAnim.setANIM_TYPE(twoAnim.typeDraw);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        mAnimator.start();
    }

    public void fadeAndScaleOut(int duration, float... values) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(oneAnim, "alpha", 1f, 0f);
        animatorAlpha.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(oneAnim, "scaleX", values);
        animatorScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(oneAnim, "scaleY", values);
        animatorScaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.setDuration(duration);
        animatorSet.playTogether(animatorAlpha, animatorScaleX, animatorScaleY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // loopAnimator is null until startPreparing has run, so the fade can finish
                // without starting any rotation.
                if (loopAnimator != null) {
                    loopAnimator.start();
                }
                statusListener.showScanning();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
        });
    }

    public void animateTwoProgress(float progress, int duration) {
        animateTwoProgressDelayed(progress, duration, 0);
    }

    public void animateTwoProgressDelayed(float progress, int duration, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(twoAnim, "progress", progress);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The reset branch set up by startPreparing: it runs once and then hands off to a
                // zero-length oneAnim animation.
                if (resetPending) {
                    resetPending = false;
                    oneAnim.setANIM_TYPE(oneAnim.typeNone);
                    oneAnim.setAlpha(1);
                    animateOneProgress(0f, 0);
                } else {
                    // Any later twoAnim progress animation ends the prepare phase directly, the
                    // same way the fade-out in fadeAndScaleOut does.
                    if (loopAnimator != null) {
                        loopAnimator.start();
                    }
                    statusListener.showScanning();
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        animator.setStartDelay(delay);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation loop when the view leaves the window.
        ViewAnimations.cancelObjectAnimator(loopAnimator);
    }

    public void setOnAnimStatusListener(OnAnimStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
