/*
 * Stacks a radar scan image over a rocket view and drives a counting animation into a TextView
 * supplied from outside. Callers set memoryPercent, targetPercent and the text view before
 * startAnimation, because the counter reads them when it is built. startAnimation posts its work
 * to run later on the UI thread. stopAnimation stops the rocket, the radar and a running counter.
 */
package antivirus.power.security.booster.applock.widget.boost;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;

public class BoostAnimOreoView extends FrameLayout {
    private RadarScanImageView radarView;
    private BoostRocketView rocketView;

    private int targetPercent;
    private int memoryPercent;
    private TextView sizeText;
    private ValueAnimator countAnimator;

    private boolean running;

    public BoostAnimOreoView(Context context) {
        this(context, null);
    }

    public BoostAnimOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoostAnimOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Both children fill the frame. The radar is added second so it draws above the rocket,
        // and it stays hidden until the animation starts.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rocketView = new BoostRocketView(getContext());
        radarView = new RadarScanImageView(getContext());
        radarView.setImageResource(R.mipmap.boost_scan_ring);
        addView(rocketView, params);
        addView(radarView, params);
        radarView.setVisibility(View.GONE);
    }

    public void startAnimation() {
        // The work runs from the view's message queue rather than inside the caller. A
        // stopAnimation call made before it runs does not remove it.
        post(new Runnable() {
            @Override
            public void run() {
                running = true;
                rocketView.startAnimation();
                radarView.setVisibility(View.VISIBLE);
                radarView.startScan();

                startCountAnimation();
            }
        });
    }

    public void stopAnimation() {
        running = false;
        rocketView.stopAnimation();
        if (radarView != null) {
            radarView.stopScan();
        }
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
        }
    }

    private void startCountAnimation() {
        // Counts from memoryPercent to targetPercent over 5100 ms after a 400 ms delay. With 80
        // and 30, the text steps from 80 down to 30. sizeText must be set first, or the update
        // listener throws NullPointerException.
        countAnimator = ValueAnimator.ofInt(memoryPercent, targetPercent);
        countAnimator.setStartDelay(400);
        countAnimator.setDuration(5100);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                sizeText.setText(value + "");
            }
        });
        countAnimator.start();
    }

    /**
     * Passes through the background view of the inner rocket view.
     */
    public View getRocketBg() {
        return rocketView.getRecketBg();
    }

    public void setMemoryPercent(int memoryPercent) {
        this.memoryPercent = memoryPercent;
    }

    public void setTargetPercent(int targetPercent) {
        this.targetPercent = targetPercent;
    }

    public void setSizeTxt(TextView txt) {
        sizeText = txt;
    }
}
