package antivirus.power.security.booster.applock.util;

import android.animation.ValueAnimator;

/**
 * Reports a progress in percent through the listener: start creeps from 0 towards 99 over 10 s
 * while the work runs; complete runs from the given value to 100 in the given time.
 */
public class ProgressAnimator {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private final ProgressListener listener;
    private ValueAnimator animator;

    public ProgressAnimator(ProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        run(0f, 99f, 10000);
    }

    public void complete(float from, int duration) {
        run(from, 100f, duration);
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    private void run(float from, float to, long duration) {
        cancel();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
