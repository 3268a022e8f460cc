/*
 * Drives the boost window's busy state and its exit. startBoosting spins the background and the
 * fan in opposite directions without end. startHide fades the background, shrinks away the centre
 * group and pops in the ok mark. Each start builds a fresh AnimatorSet into its field, so
 * cancelAnimations reaches only the latest ones. The hide set does not stop the spins; the owner
 * has to call cancelAnimations to end them.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import antivirus.power.security.booster.applock.R;

public class BoostWindowBoostingView extends PercentRelativeLayout {

  private View fanView;
  private View bgView;
  private View centerLayout;
  private View okView;

  private AnimatorSet boostingSet;
  private AnimatorSet hideSet;

  public BoostWindowBoostingView(Context context) {
    this(context, null);
  }

  public BoostWindowBoostingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BoostWindowBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.boost_window_boosting_view, this);
    bgView = findViewById(R.id.boost_window_bg);
    fanView = findViewById(R.id.boost_window_fan);
    okView = findViewById(R.id.boost_window_ok);
    centerLayout = findViewById(R.id.boost_center_layout);
  }

  /**
   * Deferred through post, so the spin starts from the view's message queue.
   */
  public void startBoosting() {
    post(new Runnable() {
      @Override public void run() {
        getBoostingAnim().start();
      }
    });
  }

  /**
   * Builds and starts synchronously. The listener's onAnimationEnd fires when the longest child
   * finishes, which is 300 ms of delay plus 600 ms, i.e. 900 ms after this call.
   */
  public void startHide(AnimatorListenerAdapter listener) {
    getHideAnim();
    hideSet.addListener(listener);
    hideSet.start();
  }

  /**
   * Both sets are cancelled; a null field means that phase never started.
   */
  public void cancelAnimations() {
    if (boostingSet != null) {
      boostingSet.cancel();
    }
    if (hideSet != null) {
      hideSet.cancel();
    }
  }

  private AnimatorSet getBoostingAnim() {
    boostingSet = new AnimatorSet();
    // The background turns clockwise once per 1500 ms while the fan turns counter-clockwise once
    // per 1000 ms; with infinite repeats, this set never ends on its own.
    ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(bgView, "rotation", 0f, 360f);
    rotateAnim.setDuration(1500);
    rotateAnim.setInterpolator(new LinearInterpolator());
    rotateAnim.setRepeatCount(Animation.INFINITE);
    rotateAnim.setRepeatMode(ValueAnimator.RESTART);

    ObjectAnimator rotateAnim2 = ObjectAnimator.ofFloat(fanView, "rotation", 0f, -360f);
    rotateAnim2.setDuration(1000);
    rotateAnim2.setInterpolator(new LinearInterpolator());
    rotateAnim2.setRepeatCount(Animation.INFINITE);
    rotateAnim2.setRepeatMode(ValueAnimator.RESTART);

    boostingSet.playTogether(rotateAnim, rotateAnim2);
    return boostingSet;
  }

  private AnimatorSet getHideAnim() {
    hideSet = new AnimatorSet();
    // Only alpha animates here: the background vanishes within 100 ms.
    ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(bgView, "alpha", 1f, 0f);
    rotateAnim.setDuration(100);

    ObjectAnimator alphaHide = ObjectAnimator.ofFloat(centerLayout, "alpha", 1f, 0f);
    alphaHide.setDuration(300);

    ObjectAnimator scaleHideX = ObjectAnimator.ofFloat(centerLayout, "scaleX", 1f, 0.2f);
    scaleHideX.setDuration(300);

    ObjectAnimator scaleHideY = ObjectAnimator.ofFloat(centerLayout, "scaleY", 1f, 0.2f);
    scaleHideY.setDuration(300);

    // The 300 ms delay starts the ok mark exactly as the centre group's 300 ms shrink and fade
    // reach zero.
    ObjectAnimator alphaShowOk = ObjectAnimator.ofFloat(okView, "alpha", 0f, 1f);
    alphaShowOk.setDuration(300);
    alphaShowOk.setStartDelay(300);

    // Four values over 600 ms, about 200 ms per step: the mark grows from 0.2 to 1, overshoots to
    // 1.2 and settles at 1.
    ObjectAnimator scaleShowOkX = ObjectAnimator.ofFloat(okView, "scaleX", 0.2f, 1f, 1.2f, 1f);
    scaleShowOkX.setDuration(600);
    scaleShowOkX.setStartDelay(300);

    ObjectAnimator scaleShowOkY = ObjectAnimator.ofFloat(okView, "scaleY", 0.2f, 1f, 1.2f, 1f);
    scaleShowOkY.setDuration(600);
    scaleShowOkY.setStartDelay(300);

    hideSet.playTogether(rotateAnim, alphaHide, scaleHideX, scaleHideY, alphaShowOk, scaleShowOkX,
        scaleShowOkY);
    return hideSet;
  }
}
