/*
 * Draws a circular scan indicator: a ring of short tick marks plus two filled wedges that grow as
 * progress goes from 0 to 100. The constructor reads colors, widths, angles and the starting
 * progress from styled attributes. onMeasure makes the view square and sizes the ring and disk
 * rects, and onDraw turns progress into a sweep angle. animateProgress drives setProgress through
 * an ObjectAnimator and, after the first animation ends, runs again back to zero.
 */
package antivirus.power.security.booster.applock.widget.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import antivirus.power.security.booster.applock.R;

public class ScanPrepareAnim extends View {

  private Paint backgroundPaint, progressPaint;

  private float backgroundProgressBarWidth, progressBarWidth;

  private float progress;
  // Angle between two elements in background
  private float angleStep;
  private RectF outerRect, innerRect;

  /**
   * color fills the wedges and backgroundColor strokes the ticks. startAngle is the first wedge's
   * start in degrees, where -90 is the top and angles grow clockwise.
   */
  private int color, backgroundColor, startAngle;

  public ScanPrepareAnim(Context context) {
    this(context, null);
  }

  public ScanPrepareAnim(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanPrepareAnim(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    startAngle = -90;
    angleStep = 2;
    outerRect = new RectF();
    innerRect = new RectF();
    // Each attribute falls back to the value set above or to a fixed default, and the TypedArray
    // is recycled even if a read throws.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScanPrepareAnim, defStyle, 0);
    try {
      backgroundColor = a.getColor(R.styleable.ScanPrepareAnim_scanBackgroundColor, Color.WHITE);
      angleStep = a.getFloat(R.styleable.ScanPrepareAnim_scanAngleStep, angleStep);
      startAngle = a.getInt(R.styleable.ScanPrepareAnim_scanStartAngle, startAngle);
      progress = a.getFloat(R.styleable.ScanPrepareAnim_scanProgress, 0);
      progressBarWidth = a.getDimension(R.styleable.ScanPrepareAnim_scanProgressBarWidth, 0);
      color = a.getColor(R.styleable.ScanPrepareAnim_scanColor, Color.BLACK);
      backgroundProgressBarWidth = a.getDimension(R.styleable.ScanPrepareAnim_scanBackgroundProgressBarWidth, 0);
    } finally {
      a.recycle();
    }
    // The ticks are strokes of the background ring; the wedges are filled.
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeWidth(backgroundProgressBarWidth);
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setColor(color);
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setStrokeWidth(progressBarWidth);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // At progress 50 the angle is 180, so the loop runs 90 times. Each pass draws a 1 degree tick
    // at start and another opposite it, then moves start by angleStep, and the two runs together
    // fill the ring. The count uses angle / 2 and ignores angleStep and startAngle, so the ticks
    // match angle only when angleStep is 2, and they always begin at the top.
    float angle = progress * 360 / 100;
    float start = -90;
    for (int i = 0; i < angle / 2; i++) {
      canvas.drawArc(outerRect, start, 1, false, backgroundPaint);
      canvas.drawArc(outerRect, start + 180, 1, false, backgroundPaint);
      start += angleStep;
    }
    // One wedge sweeps from startAngle and the other from the bottom (90), both by angle. With the
    // default startAngle of -90 and progress 50, they join into a full disk.
    canvas.drawArc(innerRect, startAngle, angle, true, progressPaint);
    canvas.drawArc(innerRect, 90, angle, true, progressPaint);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int suggestedMinHeight = getSuggestedMinimumHeight();
    int suggestedMinWidth = getSuggestedMinimumWidth();

    // ask the device for it's bounds
    int measuredHeight = getDefaultSize(suggestedMinHeight, heightMeasureSpec);
    int measuredWidth = getDefaultSize(suggestedMinWidth, widthMeasureSpec);

    // The view is a square of the smaller side. For example, a side of 200 and a larger stroke
    // width of 10 give an outer rect of 5..195 on both axes and an inner rect of 25..175, 20 px
    // inside the ring.
    int min = Math.min(measuredWidth, measuredHeight);

    // Calling setMeasuredDimension updates the view's internal saved width/height property.
    setMeasuredDimension(min, min);

    float mMaxWidth = progressBarWidth > backgroundProgressBarWidth ? progressBarWidth : backgroundProgressBarWidth;

    outerRect.set(0+mMaxWidth/2, 0+mMaxWidth/2, min-mMaxWidth/2, min-mMaxWidth/2);
    innerRect.set(0+mMaxWidth/2+20, 0+mMaxWidth/2+20, min-mMaxWidth/2-20, min-mMaxWidth/2-20);
  }

  //* * * * * * * * * * * * * * * * * * * * * * *
  // GETTERS/SETTERS
  //* * * * * * * * * * * * * * * * * * * * * * *

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    this.progress = progress <= 100 ? progress : 100;
    invalidate();
  }

  public float getProgressBarWidth() {
    return progressBarWidth;
  }

  public void setProgressBarWidth(float progressBarWidth) {
    this.progressBarWidth = progressBarWidth;
    progressPaint.setStrokeWidth(progressBarWidth);
    // requestLayout is needed because the rects are only recomputed in onMeasure.
    requestLayout();
    invalidate();
  }

  public float getBackgroundProgressBarWidth() {
    return backgroundProgressBarWidth;
  }

  public void setBackgroundProgressBarWidth(float backgroundProgressBarWidth) {
    this.backgroundProgressBarWidth = backgroundProgressBarWidth;
    backgroundPaint.setStrokeWidth(backgroundProgressBarWidth);
    requestLayout();
    invalidate();
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
    progressPaint.setColor(color);
    invalidate();
    requestLayout();
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  @Override public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    backgroundPaint.setColor(backgroundColor);
    invalidate();
    requestLayout();
  }

  ObjectAnimator progressAnimator;

  public void animateProgress(float progress, int duration) {
    if (progressAnimator != null){
      progressAnimator.cancel();
    }
    progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
    progressAnimator.setDuration(duration);
    progressAnimator.setInterpolator(new DecelerateInterpolator());
    progressAnimator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      // Android calls onAnimationEnd after a cancel as well, so cancelling the first animation
      // also triggers the run back to zero. restarted is only ever set to true, so that run's own
      // end finds it set and stops.
      @Override public void onAnimationEnd(Animator animation) {
        // Run back to zero once after the first animation completes
        if(!restarted){
          restarted = true;
          setProgressWithAnimation(0);
        }
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    progressAnimator.start();
  }
  boolean restarted;

  public void setProgressWithAnimation(float progress) {
    int duration = 1500;
    animateProgress(progress, duration);
  }
}
