/*
 * A TextView that cancels its animator, if one exists, when the view leaves the window.
 */
package antivirus.power.security.booster.applock.widget.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountAnimationTextView extends TextView {

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Cancelling on detach stops animator updates from reaching a view that is no longer shown;
    // the null check covers the case where no animator exists.
    if(animator != null){
      animator.cancel();
    }
  }

  private ValueAnimator animator;

  public CountAnimationTextView(Context context) {
    this(context, null);
  }

  public CountAnimationTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
