/*
 * Runs a two-stage progress animation over an inflated layout. startScaleShow makes the wrapper
 * frame breathe at 1.2 scale and then spins the outer image without end. startPulse squeezes and
 * pops the inner image while the wrapper settles to 1, and stops the spin when the pulse ends. The
 * three animator fields let the pulse's end listener and cancelAnimations reach whichever rotation
 * is live. Call startScaleShow before startPulse if the spin is wanted; cancelAnimations tears
 * down both stages.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import antivirus.power.security.booster.applock.R;

public class BoostDialogBoostingView extends LinearLayout {

  private ImageView outerImage;
  private ImageView innerImage;
  private FrameLayout wrapper;

  private ObjectAnimator rotateAnim;
  private AnimatorSet scaleSet;
  private AnimatorSet pulseSet;

  public BoostDialogBoostingView(Context context) {
    this(context, null);
  }

  public BoostDialogBoostingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Inflates the layout into this view, so the three child lookups depend on those ids existing in
   * it.
   */
  public BoostDialogBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View.inflate(context, R.layout.boost_dialog_boosting_view, this);
    wrapper = (FrameLayout) findViewById(R.id.boost_dialog_boosting_anim_wrapper);
    outerImage = (ImageView) findViewById(R.id.boost_dialog_boosting_anim_outer);
    innerImage = (ImageView) findViewById(R.id.boost_dialog_boosting_anim_inner);
  }

  public void startScaleShow() {
    // Posting defers the start to the view's message queue instead of running it inside the
    // caller's frame.
    post(new Runnable() {
      @Override public void run() {
        getScaleShow().start();
      }
    });
  }

  public void startPulse(final AnimatorListenerAdapter listener) {
    post(new Runnable() {
      @Override public void run() {
        createPulse(listener).start();
      }
    });
  }

  /**
   * Order matters here. Cancelling a started AnimatorSet also delivers onAnimationEnd, so
   * cancelling scaleSet can start the rotation through its end listener, and cancelling rotateAnim
   * afterwards stops it again. Cancelling pulseSet likewise runs its end listeners, including the
   * caller's.
   */
  public void cancelAnimations() {
    if (scaleSet != null) {
      scaleSet.cancel();
    }
    if (rotateAnim != null) {
      rotateAnim.cancel();
    }
    if (pulseSet != null) {
      pulseSet.cancel();
    }
  }

  private AnimatorSet createPulse(final AnimatorListenerAdapter listener) {
    // Five keyframes split the 500 ms into four even steps: the inner image shrinks from 0.97 to
    // 0.9 over the first three, overshoots to 1.2, then rests at 1.
    ObjectAnimator imgScalePulseX =
        ObjectAnimator.ofFloat(innerImage, "scaleX", 0.97f, 0.93f, 0.9f, 1.2f, 1f);
    imgScalePulseX.setDuration(500);

    ObjectAnimator imgScalePulseY =
        ObjectAnimator.ofFloat(innerImage, "scaleY", 0.97f, 0.93f, 0.9f, 1.2f, 1f);
    imgScalePulseY.setDuration(500);

    // The wrapper holds 1.2 through the first three steps and only drops to 1 in the last, so it
    // shrinks back while the inner image pops.
    ObjectAnimator scalePulseX = ObjectAnimator.ofFloat(wrapper, "scaleX", 1.2f, 1.2f, 1.2f, 1.2f, 1f);
    scalePulseX.setDuration(500);

    ObjectAnimator scalePulseY = ObjectAnimator.ofFloat(wrapper, "scaleY", 1.2f, 1.2f, 1.2f, 1.2f, 1f);
    scalePulseY.setDuration(500);

    pulseSet = new AnimatorSet();
    pulseSet.playTogether(imgScalePulseX, imgScalePulseY, scalePulseX, scalePulseY);
    // Ending the pulse stops the endless spin started by the scale show; the caller's listener is
    // added afterwards, so it runs second.
    pulseSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (rotateAnim != null) {
          rotateAnim.cancel();
        }
      }
    });
    if (listener != null) {
      pulseSet.addListener(listener);
    }
    pulseSet.start();
    return pulseSet;
  }

  private AnimatorSet getScaleShow() {
    // Starts and ends at 1.2 with a dip to 1.1, which leaves the wrapper enlarged until the pulse
    // brings it down to 1.
    ObjectAnimator scalePulseX = ObjectAnimator.ofFloat(wrapper, "scaleX", 1.2f, 1.1f, 1.2f);
    scalePulseX.setDuration(500);

    ObjectAnimator scalePulseY = ObjectAnimator.ofFloat(wrapper, "scaleY", 1.2f, 1.1f, 1.2f);
    scalePulseY.setDuration(500);

    scaleSet = new AnimatorSet();
    scaleSet.playTogether(scalePulseX, scalePulseY);
    // Chains the rotation so that it begins only when this 500 ms breath ends or is cancelled.
    scaleSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        getRotateAnim().start();
      }
    });
    return scaleSet;
  }

  private ObjectAnimator getRotateAnim() {
    // Rotates from 360 to 0, i.e. counter-clockwise, one turn per 800 ms at constant speed,
    // repeating until cancelled; each call replaces the field with a new animator.
    rotateAnim = ObjectAnimator.ofFloat(outerImage, "rotation", 360.f, 0.f);
    rotateAnim.setDuration(800);
    rotateAnim.setInterpolator(new LinearInterpolator());
    rotateAnim.setRepeatCount(Animation.INFINITE);
    rotateAnim.setRepeatMode(ValueAnimator.RESTART);
    return rotateAnim;
  }

}
