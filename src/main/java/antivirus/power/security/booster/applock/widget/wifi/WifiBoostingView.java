package antivirus.power.security.booster.applock.widget.wifi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi boost animation: the icons of the apps being stopped shrink away one after another
 * in the middle of the view, then the listener hears the end.
 */
public class WifiBoostingView extends FrameLayout {

    private static final long ICON_DURATION = 400L;
    private static final long MIN_DURATION = 1000L;

    private final ImageView iconView;
    private ValueAnimator animator;

    public WifiBoostingView(Context context) {
        this(context, null);
    }

    public WifiBoostingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Loads the apps' icons through iconCache, then shows them one by one; listener gets
     * onAnimationEnd when the last one is gone.
     */
    public void startBoost(List<RunningAppInfo> apps, IconCache iconCache, final Animator.AnimatorListener listener) {
        final List<RunningAppInfo> boosting = new ArrayList<>(apps);
        iconCache.loadIcons(boosting, new IconCache.IconLoadListener() {
            @Override
            public void notifyDataReady() {
                runAnimation(boosting, listener);
            }

            @Override
            public void notifyCleanClicked() {
            }

            @Override
            public void notifyDataRefreshed() {
            }
        });
    }

    private void runAnimation(final List<RunningAppInfo> apps, Animator.AnimatorListener listener) {
        stopBoost();
        final int count = apps.size();
        animator = ValueAnimator.ofFloat(0f, Math.max(count, 1));
        animator.setDuration(Math.max(MIN_DURATION, count * ICON_DURATION));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int index = Math.min((int) value, count - 1);
                if (index >= 0) {
                    iconView.setImageDrawable(apps.get(index).getIcon());
                }
                // At the end (value == count) the last icon is gone.
                float phase = value >= count ? 0f : 1f - (value - (int) value);
                iconView.setScaleX(phase);
                iconView.setScaleY(phase);
                iconView.setAlpha(phase);
            }
        });
        animator.addListener(listener);
        animator.start();
    }

    public void stopBoost() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
