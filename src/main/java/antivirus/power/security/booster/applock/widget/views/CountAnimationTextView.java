package antivirus.power.security.booster.applock.widget.views;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class CountAnimationTextView extends TextView {

  /**
   * Cancelling on detach stops the animator from updating a view that is no longer shown.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if(animator != null){
      animator.cancel();
    }
  }

  private ValueAnimator animator;

  protected CountAnimationTextView() {
    super(null);
  }
}
