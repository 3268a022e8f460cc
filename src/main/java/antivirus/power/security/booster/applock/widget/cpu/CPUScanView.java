/*
 * Layout whose overlay, lower view and scan line are bound by ButterKnife once inflation finishes.
 * stopAnimation cancels the animator field when it is set and running, and detaching from the
 * window calls stopAnimation.
 */
package antivirus.power.security.booster.applock.widget.cpu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CPUScanView extends PercentRelativeLayout {

    ValueAnimator animator;
    @BindView(R.id.cpu_scan_above_view) CropImageView mAboveView;
    @BindView(R.id.cpu_scan_below_view) View mBelowView;
    @BindView(R.id.cpu_scan_line) ImageView mLine;

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after XML inflation completes, so the bound fields are null before
        // this point.
        ButterKnife.bind(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps a running animator from continuing after the view leaves the window.
        stopAnimation();
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public CPUScanView(Context context) {
        this(context, null);
    }

    public CPUScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
