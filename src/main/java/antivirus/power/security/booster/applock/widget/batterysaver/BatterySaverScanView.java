/*
 * Shows a scanning effect in which a line sweeps up and back down while the view above it grows
 * and shrinks to follow the line. startScan posts its setup so that it runs once heights are
 * known, and the sweep repeats until stopScan cancels it. Detaching from the window also calls
 * stopScan. The scanning flag reports whether a sweep was started and has not been stopped.
 */
package antivirus.power.security.booster.applock.widget.batterysaver;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DisplayUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BatterySaverScanView extends PercentRelativeLayout
{
    @BindView(R.id.battery_saver_scan_line_view)
    View mLineView;
    @BindView(R.id.battery_saver_scan_below_view)
    View mBelowView;
    @BindView(R.id.battery_saver_scan_above_view)
    View mAboveView;

    /**
     * Set when the posted setup starts the animation; stopScan clears it only while the animation
     * is running.
     */
    private boolean   scanning;
    private AnimatorSet animatorSet;

    public BatterySaverScanView(Context context)
    {
        this(context, null);
    }

    public BatterySaverScanView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Binding happens here because the child views exist only once inflation has finished.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        stopScan();
    }

    private ValueAnimator getLineAnim()
    {
        // The offset is one percent of screen height, for example 19 px on a 1920 px tall screen
        // after the int cast.
        final int offset = (int) (DisplayUtil.getScreenHeight(FreeSecurityApplication.getAppContext()) * 0.01);
        mLineView.setTranslationY(offset);

        // Captured before the height is set to zero below; it is the upper bound for the height
        // that the update listener sets.
        final int aboveHeight = mAboveView.getHeight();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAboveView.getLayoutParams();
        params.height = 0;
        mAboveView.setLayoutParams(params);
        mAboveView.setVisibility(VISIBLE);

        // setLayoutParams only requests a new layout, so getHeight still reports the old height
        // here. With a height of 400 and an offset of 19, the value runs from -19 to 422.8, which
        // moves the line from 19 px below its place to 422.8 px above it.
        ValueAnimator lineAnim = ValueAnimator.ofFloat(-offset, mAboveView.getHeight() + offset * 1.2f);
        // REVERSE together with INFINITE repeats sends the line up and back down without end.
        lineAnim.setRepeatMode(ValueAnimator.REVERSE);
        lineAnim.setRepeatCount(ValueAnimator.INFINITE);
        lineAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float value = (float) animation.getAnimatedValue();
                mLineView.setTranslationY(-value);

                int targetHeight = (int) value;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAboveView.getLayoutParams();
                // The value range overshoots both ends by the offset, so the height is clamped to
                // 0..aboveHeight.
                if (targetHeight < 0)
                {
                    params.height = 0;
                }
                else if (targetHeight > aboveHeight)
                {
                    params.height = aboveHeight;
                }
                else
                {
                    params.height = targetHeight;
                }
                mAboveView.setLayoutParams(params);
            }
        });
        return lineAnim;
    }

    public void startScan()
    {
        // Posting defers the setup to a later message on the UI thread, after pending layout, so
        // getLineAnim sees measured heights.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                animatorSet = new AnimatorSet();
                // The set's duration and interpolator are applied to the line animator, so each
                // one-way sweep takes 1500 ms with easing at both ends.
                animatorSet.setDuration(1500);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.playTogether(getLineAnim());
                animatorSet.start();
                scanning = true;
            }
        });
    }

    public void stopScan()
    {
        if (animatorSet != null && animatorSet.isRunning())
        {
            animatorSet.cancel();
            scanning = false;
        }
    }

    public boolean isScanning()
    {
        return scanning;
    }

}
