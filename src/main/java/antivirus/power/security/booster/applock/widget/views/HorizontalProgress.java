/*
 * Draws a flat progress bar: a background rectangle across the measured width and a progress
 * rectangle covering the progress percentage of it. onMeasure stores the measured size in barWidth
 * and barHeight, which onDraw reads. setProgress clamps the value and invalidates, and
 * animateProgress drives that setter through an ObjectAnimator on the "progress" property.
 */
package antivirus.power.security.booster.applock.widget.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import antivirus.power.security.booster.applock.R;

public class HorizontalProgress extends View {

  private Paint backgroundPaint, progressPaint;

  private float progress = 0.0f;
  /**
   * Field initializers run after the View constructor, so getResources() is already usable here.
   * The barHeight value set here is replaced at the first measure.
   */
  private int color = getResources().getColor(R.color.progressbar_progress_ff30c166);
  private int backgroundColor = getResources().getColor(R.color.progressbar_bg_ffd7dbd9);
  private float barWidth = 0;
  private float barHeight = getResources().getDimension(R.dimen.layout_dimens_3);

  /**
   * This is the only constructor, so code that builds the view directly must pass an AttributeSet
   * argument.
   */
  public HorizontalProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints(context);
  }

  private void initPaints(Context context) {
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setStyle(Paint.Style.FILL);

    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setColor(color);
    progressPaint.setStyle(Paint.Style.FILL);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Adjust progress to use in view
    float progressWidth = barWidth * progress / 100;

    //Draw background
    canvas.drawRect(0, 0, barWidth, barHeight, backgroundPaint);

    //Draw progress rectangle
    canvas.drawRect(0, 0, progressWidth, barHeight, progressPaint);
  }

  /**
   * Takes the default size for each spec and keeps it as the bar size. For example, an exact 300 x
   * 6 px spec gives a 300 x 6 bar, with a 120 px filled part at progress 40.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int suggestedMinHeight = getSuggestedMinimumHeight();
    int suggestedMinWidth = getSuggestedMinimumWidth();

    // ask the device for it's bounds
    int measuredHeight = getDefaultSize(suggestedMinHeight, heightMeasureSpec);
    int measuredWidth = getDefaultSize(suggestedMinWidth, widthMeasureSpec);

    // return the new w h.
    barHeight = measuredHeight;
    barWidth = measuredWidth;

    // Calling setMeasuredDimension updates the view's internal saved width/height property.
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    // Values above 100 become 100; values below 0 are not clamped.
    this.progress = progress <= 100 ? progress : 100;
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

  public void setProgressWithAnimation(float progress) {
    int duration = 1500;
    animateProgress(progress, duration);
  }

  public void animateProgress(float progress, int duration) {
    if (progressAnimator != null){
      progressAnimator.cancel();
    }
    // With a single target value, ObjectAnimator reads the start from getProgress, so the bar
    // animates from its current position. The previous animator is cancelled first so two
    // animators never drive the setter at once.
    progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
    progressAnimator.setDuration(duration);
    progressAnimator.setInterpolator(new DecelerateInterpolator());
    progressAnimator.start();
  }
}
