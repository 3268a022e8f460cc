/*
 * Shows an emoji image inside an outer image, both set from resource ids, and can spin the outer
 * image without end. startRotation builds and starts the rotation animator on the view's message
 * queue, and stopRotation cancels it. The animator field keeps its value after a cancel, so a
 * later startRotation sees it as non-null and does not create or start one again.
 */
package antivirus.power.security.booster.applock.widget.charge;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

public class EmojyView extends FrameLayout {
    private ImageView emojyImage;
    private ImageView outerImage;
    private ObjectAnimator rotationAnimator;

    public EmojyView(Context context) {
        this(context, null);
    }

    public EmojyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.emojy_view, this);
        this.emojyImage = (ImageView) findViewById(R.id.charge_dialog_emojy);
        this.outerImage = (ImageView) findViewById(R.id.charge_dialog_emojy_outer);
    }

    public void setEmojy(int emojyResId) {
        this.emojyImage.setImageResource(emojyResId);
    }

    public void setOuter(int outerResId) {
        this.outerImage.setImageResource(outerResId);
    }

    /**
     * The setup is posted to run on the UI thread after queued work. Because of the null check,
     * repeated calls create and start at most one animator.
     */
    public void startRotation() {
        post(new Runnable() {
            public void run() {
                if (EmojyView.this.rotationAnimator == null) {
                    EmojyView.this.rotationAnimator = ObjectAnimator.ofFloat(EmojyView.this.outerImage, "rotation", new float[]{0.0f, 360.0f});
                    // The outer image makes one full turn every 5000 ms and restarts from 0 each
                    // time. The linear interpolator keeps the speed even across repeats.
                    EmojyView.this.rotationAnimator.setDuration(5000);
                    EmojyView.this.rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
                    EmojyView.this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    EmojyView.this.rotationAnimator.setInterpolator(new LinearInterpolator());
                    EmojyView.this.rotationAnimator.start();
                }
            }
        });
    }

    /**
     * This only cancels an animator that exists and is running. A call made before startRotation's
     * posted runnable has run finds the field null and does nothing.
     */
    public void stopRotation() {
        if (this.rotationAnimator != null && this.rotationAnimator.isRunning()) {
            this.rotationAnimator.cancel();
        }
    }
}
