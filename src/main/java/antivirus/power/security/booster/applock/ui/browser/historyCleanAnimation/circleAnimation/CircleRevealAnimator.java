package antivirus.power.security.booster.applock.ui.browser.historyCleanAnimation.circleAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Reveals the target view in a growing circle from the centre of the source view, then tells the
 * listener. The listener may be set after start(); it is read when the animation ends.
 */
public class CircleRevealAnimator {

    private static final long DURATION = 500;

    private Activity activity;
    private View sourceView;
    private View targetView;
    private AnimationListener animationListener;

    public CircleRevealAnimator with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleRevealAnimator setSourceView(View sourceView) {
        this.sourceView = sourceView;
        return this;
    }

    public CircleRevealAnimator setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void start() {
        View root = activity.getWindow().getDecorView();
        int centerX = sourceView.getLeft() + sourceView.getWidth() / 2;
        int centerY = sourceView.getTop() + sourceView.getHeight() / 2;
        float endRadius = (float) Math.hypot(root.getWidth(), root.getHeight());
        targetView.setVisibility(View.VISIBLE);
        Animator animator = ViewAnimationUtils.createCircularReveal(targetView, centerX, centerY, 0, endRadius);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onCircleAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public interface AnimationListener {
        void onCircleAnimationEnd();
    }
}
