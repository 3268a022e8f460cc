/*
 * Overlay that counts a number up from 0 to a total. showProgress fades it in over 300 ms, then
 * counts at 500 ms per step, handing the caller's listener to the combined animation. hide fades
 * it out over 300 ms, sets it GONE and forwards the end event. The animating flag stays true from
 * showProgress until hide's fade ends or cancelAnimations runs.
 */
package antivirus.power.security.booster.applock.widget.privatephoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class PrivatePhotoMoveLoading extends FrameLayout {
    private TextView progressNumText, progressTotalText, lineText;
    private boolean animating;
    private AnimatorSet showAnimator;
    private ObjectAnimator hideAnimator;

    public PrivatePhotoMoveLoading(Context context) {
        this(context, null);
    }

    public PrivatePhotoMoveLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivatePhotoMoveLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.layout_photo_move_loading, this);
        setBackgroundColor(Color.parseColor("#ccffffff"));
        progressNumText = (TextView) findViewById(R.id.private_photo_progress_num_txt);
        progressTotalText = (TextView) findViewById(R.id.private_photo_progress_total_txt);
        lineText = (TextView) findViewById(R.id.private_photo_line_txt);
    }

    public void showProgress(int total, final AnimatorListenerAdapter listener) {
        animating = true;
        // Alpha is zeroed before VISIBLE so the overlay never appears at full opacity before the
        // fade starts.
        setAlpha(0);
        setVisibility(View.VISIBLE);
        progressTotalText.setText(total + "");
        showAnimator = new AnimatorSet();
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        oa.setDuration(300);

        ValueAnimator va = ValueAnimator.ofInt(0, total);
        va.setStartDelay(300);
        // Counting starts after the 300 ms fade and lasts 500 ms per step: total 4 counts for 2000
        // ms, while total 0 has zero duration.
        va.setDuration(500 * total);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                // The line text appears with the first update rather than at inflation.
                lineText.setVisibility(View.VISIBLE);
                int currentValue = (int) va.getAnimatedValue();
                progressNumText.setText(currentValue + "");
            }
        });

        showAnimator.playTogether(oa, va);
        // Added to the set, so the listener's end fires after both children finish: for total 4
        // that is 300 + 2000 = 2300 ms.
        showAnimator.addListener(listener);
        showAnimator.start();
    }

    public void hide(final AnimatorListenerAdapter listener) {
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                setVisibility(View.GONE);
                // The caller's listener must be non-null; it runs after the view is already GONE.
                listener.onAnimationEnd(animation);
            }
        });
        hideAnimator.start();
    }

    public void cancelAnimations() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            // end() jumps to the final alpha and fires end callbacks, so hide's listener still
            // runs and the view still goes GONE.
            hideAnimator.end();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.end();
        }
        // Cleared here as well, because ending the show set alone never resets it.
        this.animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

}
