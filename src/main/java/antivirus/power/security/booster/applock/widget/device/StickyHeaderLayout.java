/*
 * Lets the user drag its last child (the content) up and down over the other children by changing
 * that child's top margin. The margin stays between 0 and the margin the child was inflated with
 * (maxTopMargin). onInterceptTouchEvent decides when a gesture becomes a drag, onTouchEvent moves
 * and clamps the margin, and on release an animator snaps it to one end. expandState records which
 * end was reached, and the callback receives the collapse fraction after every change.
 */
package antivirus.power.security.booster.applock.widget.device;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

public class StickyHeaderLayout extends FrameLayout {

  private View content;

  private int maxTopMargin;
  private FrameLayout.LayoutParams contentParams;
  private int lastTouchY;
  private int deltaY;

  /**
   * 0 means expanded at maxTopMargin, 1 means collapsed at margin 0; the value selects the snap
   * thresholds on release.
   */
  private int expandState;

  private ValueAnimator slideAnimator;

  /**
   * False by default, so no drag starts until setSlideEnable(true) is called.
   */
  private boolean slideEnabled;

  private ScrollCallback scrollCallback;

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!slideEnabled) {
      return super.onInterceptTouchEvent(ev);
    }

    // Fully expanded and touched above the content's top: the touch is left to the other children.
    if (contentParams.topMargin == maxTopMargin && ev.getY() < maxTopMargin) {
      return super.onInterceptTouchEvent(ev);
    }

    // While the content is partly shifted, every gesture is taken so the drag can continue.
    if (contentParams.topMargin > 0) {
      return true;
    }

    // Collapsed: take the gesture only when the content is already scrolled to its top and the
    // finger moves down. y stays 0 on ACTION_DOWN, so a press alone is never intercepted.
    if (!content.canScrollVertically(-1)) {
      final int action = ev.getAction();
      int y = 0;

      switch (action) {
        case MotionEvent.ACTION_DOWN:
          lastTouchY = (int) ev.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          y = (int) (ev.getY() - lastTouchY);
          break;
      }

      if (y > 0) {
        return true;
      }
    }

    return super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (contentParams.topMargin == maxTopMargin && event.getY() < maxTopMargin) {
      return super.onTouchEvent(event);
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = (int) event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // deltaY is measured from the previous event, not from the press, so the margin follows
        // the finger step by step.
        deltaY = (int) (event.getY() - lastTouchY);
        lastTouchY = (int) event.getY();

        if (contentParams.topMargin + deltaY <= 0) {
          contentParams.topMargin = 0;
        } else if (contentParams.topMargin + deltaY >= maxTopMargin) {
          contentParams.topMargin = maxTopMargin;
        } else {
          contentParams.topMargin += deltaY;
        }

        content.setLayoutParams(contentParams);

        if (scrollCallback != null) {
          // The fraction is 0 when fully expanded and 1 when collapsed. Example: maxTopMargin 500
          // and margin 250 give 0.5.
          scrollCallback.onScroll(1.0f * (maxTopMargin - contentParams.topMargin) / maxTopMargin);
        }
        break;
      case MotionEvent.ACTION_UP:
        // Snap with hysteresis. From expanded, the content springs back only if it is still at 80%
        // or more of maxTopMargin. From collapsed, it stays collapsed only at 20% or less. Example
        // with maxTopMargin 500: an expanded content dragged to 420 returns to 500, while one
        // dragged to 350 collapses to 0.
        if (expandState == 0) {
          if (contentParams.topMargin >= maxTopMargin * 0.8f) {
            slideAnimator = ValueAnimator.ofFloat(contentParams.topMargin, maxTopMargin);
            expandState = 0;
          } else {
            slideAnimator = ValueAnimator.ofFloat(contentParams.topMargin, 0.0f);
            expandState = 1;
          }
        } else {
          if (contentParams.topMargin <= maxTopMargin * 0.2f) {
            slideAnimator = ValueAnimator.ofFloat(contentParams.topMargin, 0.0f);
            expandState = 1;
          } else {
            slideAnimator = ValueAnimator.ofFloat(contentParams.topMargin, maxTopMargin);
            expandState = 0;
          }
        }

        slideAnimator.setDuration(300);
        slideAnimator.setInterpolator(new AccelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float value = (Float) valueAnimator.getAnimatedValue();
            contentParams.topMargin = (int) value;
            content.setLayoutParams(contentParams);

            if (scrollCallback != null) {
              scrollCallback.onScroll(1.0f * (maxTopMargin - contentParams.topMargin) / maxTopMargin);
            }
          }
        });
        slideAnimator.start();

        break;
    }

    // Returning true keeps the rest of the gesture's events coming here.
    return true;
  }

  public void setSlideEnable(boolean enable) {
    slideEnabled = enable;
  }

  public void setOnScrollCallback(ScrollCallback callback) {
    scrollCallback = callback;
  }

  public StickyHeaderLayout(Context context) {
    this(context, null);
  }

  public StickyHeaderLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // The content is the last child, drawn over the others. It starts fully expanded
    // (expandState 0), so the top margin it is laid out with is maxTopMargin.
    content = getChildAt(getChildCount() - 1);
    contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
    maxTopMargin = contentParams.topMargin;
  }

  public interface ScrollCallback {

    void onScroll(float angle);
  }
}
