/*
 * Frame layout that forces its own size to a width:height ratio read from XML. It keeps either the
 * offered width or the offered height and derives the other from the ratio. Without both ratio
 * values it measures like a plain FrameLayout.
 */
package antivirus.power.security.booster.applock.widget.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.R;

public class FixedAspectRatioView extends FrameLayout {

  private int ratioWidth;
  private int ratioHeight;
  private int fixedDimension;

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (ratioHeight == 0 || ratioWidth == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    final int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
    final int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

    // fixedDimension 0 keeps the measured width, any other value keeps the measured height.
    int dimensionWidth = originalWidth;
    // Example: ratio 16:9 and an offered width of 1080 give height 1080 * 9 / 16 = 607, truncated
    // by integer division.
    int dimensionHeight = (dimensionWidth * ratioHeight) / ratioWidth;

    if (fixedDimension != 0) {
      dimensionHeight = originalHeight;
      dimensionWidth = (dimensionHeight * ratioWidth) / ratioHeight;
    }

    // Both sizes are passed as EXACTLY, so FrameLayout measures its children against the forced
    // size whatever mode the parent offered.
    super.onMeasure(MeasureSpec.makeMeasureSpec(dimensionWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(dimensionHeight, MeasureSpec.EXACTLY));
  }

  public FixedAspectRatioView(Context context) {
    this(context, null);
  }

  public FixedAspectRatioView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FixedAspectRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioView);
    // Each value defaults to 0. For either ratio value that disables the ratio; for fixedDimension
    // it keeps the width.
    ratioWidth = a.getInt(R.styleable.FixedAspectRatioView_ratioWidth, 0);
    ratioHeight = a.getInt(R.styleable.FixedAspectRatioView_ratioHeight, 0);
    fixedDimension = a.getInt(R.styleable.FixedAspectRatioView_fixedDimension, 0);
    a.recycle();
  }
}
