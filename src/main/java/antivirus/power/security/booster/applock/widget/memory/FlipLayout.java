/*
 * Frame that requires exactly two children from its layout. It treats the first as the visible
 * front and the second as a back face hidden at alpha 0, and it pushes both cameras far back so
 * that 3D rotations keep a mild perspective.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FlipLayout extends FrameLayout {

  private View frontView;
  private View backView;

  public FlipLayout(Context context) {
    this(context, null);
  }

  public FlipLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Checked once inflation has added the children; any other count fails with
    // IllegalArgumentException.
    if (getChildCount() != 2) {
      throw new IllegalArgumentException("child must be 2");
    }
    frontView = getChildAt(0);
    backView = getChildAt(1);
    backView.setAlpha(0);
    applyCameraDistance();
  }

  private void applyCameraDistance() {
    // Scaled by density so the perspective matches across screen densities; at density 2.0 the
    // distance is 32000 px.
    float dist = 16000 * getResources().getDisplayMetrics().density;
    frontView.setCameraDistance(dist);
    backView.setCameraDistance(dist);
  }
}
