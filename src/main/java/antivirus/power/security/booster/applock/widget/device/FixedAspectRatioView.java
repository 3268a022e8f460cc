package antivirus.power.security.booster.applock.widget.device;

import android.widget.FrameLayout;

public class FixedAspectRatioView extends FrameLayout {

  private int ratioWidth;
  private int ratioHeight;
  private int fixedDimension;

  /**
   * Forces this view to an exact ratioWidth:ratioHeight size. At 16:9, a width of 1080 gives a
   * height of 607, because integer division truncates 607.5.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A zero in either term falls back to normal measuring and avoids dividing by zero.
    if (ratioHeight == 0 || ratioWidth == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    final int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
    final int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

    // fixedDimension 0 keeps the measured width, any other value keeps the measured height.
    int dimensionWidth = originalWidth;
    int dimensionHeight = (dimensionWidth * ratioHeight) / ratioWidth;

    if (fixedDimension != 0) {
      dimensionHeight = originalHeight;
      dimensionWidth = (dimensionHeight * ratioWidth) / ratioHeight;
    }

    super.onMeasure(MeasureSpec.makeMeasureSpec(dimensionWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(dimensionHeight, MeasureSpec.EXACTLY));
  }

  protected FixedAspectRatioView() {
    super(null);
  }
}
