/*
 * FrameLayout whose one- and two-argument constructors chain to the three-argument one, passing
 * null attributes and default style 0.
 */
package antivirus.power.security.booster.applock.widget.cpu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonResultImgLayout extends FrameLayout {

  public CommonResultImgLayout(Context context) {
    this(context, null);
  }

  public CommonResultImgLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonResultImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
