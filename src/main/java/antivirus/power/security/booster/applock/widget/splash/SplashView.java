package antivirus.power.security.booster.applock.widget.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The first-start intro: the view fades and grows in, then tells its listener that it has ended.
 */
public class SplashView extends FrameLayout {

    public interface SplashAnimationEndListener {
        void onAnimationEnd();
    }

    private AnimatorSet animatorSet;
    private SplashAnimationEndListener listener;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAnimatorEndListener(SplashAnimationEndListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the start state of the intro and builds its animators.
     */
    public void prepare() {
        release();
        setAlpha(0f);
        setScaleX(0.6f);
        setScaleY(0.6f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1f));
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    public void play() {
        if (animatorSet == null) {
            prepare();
        }
        animatorSet.start();
    }

    public void release() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
