/*
 * Draws a horizontal bar of colored segments over a free-space background and grows the segments
 * from zero to full width with an animation. onDraw starts the animation when animationPending is
 * set; each tick stores a step from 0 to 50 in animatedValue and invalidates, so drawSegments
 * repaints at the new scale.
 */
package antivirus.power.security.booster.applock.widget.storage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.R;

public class DistributionView extends View {

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (animationPending) {
      startAnimation();
      animationPending = false;
    } else {
      drawSegments(canvas);
    }
  }

  /**
   * Each entry is a fraction of the view width for one segment, drawn left to right. colors holds
   * color resource ids at the same indexes, so it needs at least as many entries.
   */
  private float values[];

  private int colors[];

  private Paint paint;

  private int duration;

  private int animatedValue;

  private boolean animationPending;

  private void drawSegments(Canvas canvas) {
    paint.setDither(true);
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setAntiAlias(true);
    float startX = 0;
    int w = getWidth(), h = getHeight();
    paint.setColor(ContextCompat.getColor(getContext(), R.color.storage_free));
    canvas.drawRect(startX, 0f, w, h, paint);
    if (values == null || colors == null) {
      return;
    }
    for (int i = 0; i < values.length; i++) {
      paint.setColor(ContextCompat.getColor(getContext(), colors[i]));

      // A segment's width is values[i] * w scaled by animatedValue / 50. For example, a fraction
      // of 0.25, a width of 400 and step 25 give 0.25 * 400 * 25 / 50 = 50 px, which becomes 100
      // px once the step reaches 50.
      float endX = startX + values[i] * w * animatedValue * 1.0f / 50;
      canvas.drawRect(startX, 0, endX, h, paint);
      startX = endX;
    }
  }

  private void startAnimation() {
    ValueAnimator animator = ValueAnimator.ofInt(0, 50);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        animatedValue = (int) valueAnimator.getAnimatedValue();
        invalidate();
      }
    });
    animator.setDuration(duration);
    animator.start();
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public DistributionView(Context context) {
    this(context, null);
  }

  public DistributionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DistributionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint();
  }
}
