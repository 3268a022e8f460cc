package antivirus.power.security.booster.applock.widget.views;

import android.widget.RelativeLayout;

/**
 * Declares no behaviour beyond RelativeLayout's.
 */
public class RippleViewLayout extends RelativeLayout {

  protected RippleViewLayout() {
    super(null);
  }
}
