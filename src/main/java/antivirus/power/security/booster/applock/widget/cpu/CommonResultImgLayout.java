package antivirus.power.security.booster.applock.widget.cpu;

import android.widget.FrameLayout;

public class CommonResultImgLayout extends FrameLayout {

  /**
   * Only subclasses can call this, and it passes a null Context to FrameLayout.
   */
  protected CommonResultImgLayout() {
    super(null);
  }
}
