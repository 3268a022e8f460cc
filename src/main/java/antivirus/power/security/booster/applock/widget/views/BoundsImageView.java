/*
 * Draws the image, then outlines the canvas clip bounds with a white stroke whose width comes from
 * a dimension resource.
 */
package antivirus.power.security.booster.applock.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

public class BoundsImageView extends ImageView {
  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(getResources().getDimension(R.dimen.common_round_corner_big));
    paint.setStyle(Paint.Style.STROKE);

    // One Rect is reused and filled by getClipBounds, so drawing allocates nothing. The stroke is
    // centered on the rect edges, so only its inner half lands inside the clip.
    Rect rect = clipBounds;
    canvas.getClipBounds(rect);
    canvas.drawRect(rect, paint);
  }

  private Paint paint;
  private Rect clipBounds;

  public BoundsImageView(Context context) {
    this(context, null);
  }

  public BoundsImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BoundsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint();
    clipBounds = new Rect();
  }
}
