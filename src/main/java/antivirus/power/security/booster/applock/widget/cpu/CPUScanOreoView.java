/*
 * Shows a scan effect: a scan line slides horizontally back and forth forever, and an overlay
 * image's width follows the line so it covers the distance the line has travelled. startAnimation
 * posts to the view's queue so child widths are measured. It then cancels any running animator and
 * starts a new one. stopAnimation cancels the running animator, and detaching from the window
 * calls it.
 */
package antivirus.power.security.booster.applock.widget.cpu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DisplayUtil;

public class CPUScanOreoView extends PercentRelativeLayout {

    public CPUScanOreoView(Context context) {
        this(context, null);
    }

    public CPUScanOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUScanOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.cpu_scan_oreo_view, this);
        aboveView = (CropImageView) findViewById(R.id.cpu_scan_above_view);
        scanLine = (ImageView) findViewById(R.id.cpu_scan_line);
    }

    /**
     * The latest animator; stopAnimation and isAnimating act on this one only.
     */
    ValueAnimator animator;
    CropImageView aboveView;
    ImageView scanLine;
    public void startAnimation() {
        post(new Runnable() {
            @Override
            public void run() {
                stopAnimation();
                createAnimator().start();
            }
        });
    }

    private ValueAnimator createAnimator() {
        final int screenWidth = DisplayUtil.getScreenWidth(getContext());

        // Places the line at the animation's start offset before the first frame draws.
        scanLine.setTranslationX(scanLine.getWidth());
        scanLine.setVisibility(VISIBLE);
        aboveView.setVisibility(VISIBLE);

        animator = ValueAnimator.ofFloat(scanLine.getWidth(), -screenWidth - scanLine.getWidth());
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float translationX = (float) animation.getAnimatedValue();
                scanLine.setTranslationX(translationX);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) aboveView.getLayoutParams();
                // The negated translation becomes the overlay width, clamped to 0..screenWidth. At
                // 40 the width is 0, at -500 it is 500, and at -1120 it is 1080.
                int visibleWidth = (int) -translationX;
                visibleWidth = Math.max(0, visibleWidth);
                visibleWidth = Math.min(visibleWidth, screenWidth);
                params.width = visibleWidth;
                aboveView.setLayoutParams(params);
            }
        });

        return animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public boolean isAnimating() {
        if (animator == null) {
            return false;
        }

        return animator.isRunning();
    }
}
