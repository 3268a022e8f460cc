/*
 * A RelativeLayout with no behavior of its own. Its constructors chain to the three-argument one,
 * which only passes its arguments to the parent.
 */
package antivirus.power.security.booster.applock.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleViewLayout extends RelativeLayout {

  public RippleViewLayout(Context context) {
    this(context, null);
  }

  public RippleViewLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RippleViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
