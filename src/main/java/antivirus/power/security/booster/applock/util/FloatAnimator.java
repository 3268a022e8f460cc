/*
 * Drives a float value through ValueAnimator and reports each frame to one listener. start ramps
 * up from zero over ten seconds; animateTo or animateToFast then cut that ramp short and move from
 * the last recorded value to a target. The running flag keeps start from restarting and is cleared
 * by stop or when the fast animation ends. start must run before the other methods, since they use
 * the animator it creates.
 */
package antivirus.power.security.booster.applock.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class FloatAnimator {

    private ValueAnimator animator;
    private boolean running;
    private ValueChangeListener listener;
    /**
     * Only the listener installed by start records this value, so both animateTo variants begin
     * from where the first ramp was stopped.
     */
    private float currentValue;

    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public FloatAnimator(ValueChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        animator = ValueAnimator.ofFloat(0, 52428800f);
        animator.setDuration(10000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    currentValue = (Float) animation.getAnimatedValue();
                    listener.onValueChanged(currentValue);
                }
            }
        });
        animator.start();
    }

    public void animateTo(long clearedSize) {
        // Replacing the values with the current one before end() makes the jump to the end value
        // report currentValue, so the listener is not handed the ramp's top value.
        animator.setFloatValues(currentValue);
        animator.end();
        animator = ValueAnimator.ofFloat(currentValue, clearedSize);
        animator.setDuration(10000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (listener != null) {
                    listener.onValueChanged((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        animator.start();
    }

    public void animateToFast(long clearedSize) {
        animator.setFloatValues(currentValue);
        animator.end();
        animator = ValueAnimator.ofFloat(currentValue, clearedSize);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (listener != null) {
                    listener.onValueChanged((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the fast variant clears the flag, so after animateTo alone, start stays
                // blocked until stop is called.
                running = false;
            }
        });
        animator.start();
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        animator.end();
    }

}
