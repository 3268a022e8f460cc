/*
 * Frame whose setters only store what its owner hands in: the size views, the current memory
 * percentage and a target percentage. It inflates no layout, so its children come from the layout
 * that declares it.
 */
package antivirus.power.security.booster.applock.widget.memory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MemoryBoostingView extends FrameLayout {

  private View sizeLayout;

  private View sizeInfoLayout;

  /**
   *  Value presentasi dari memory usage .
   */
  private int memoryPercent;

  /**
   * Target presentasi yang expected pada hasil boost memory
   */
  private int targetPercent;

  /**
   *  txt menunjukan presentasi dari memory usage
   */
  private TextView sizeText;

  /**
   *  txt menunjukan unit text
   */
  private TextView unitText;

  public MemoryBoostingView(Context context) {
    this(context, null);
  }

  public MemoryBoostingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends here and only calls super; no attributes are read.
   */
  public MemoryBoostingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @SuppressWarnings("UnusedDeclaration") public void setSizeTxt(TextView sizeText) {
    this.sizeText = sizeText;
  }

  @SuppressWarnings("UnusedDeclaration") public void setUnitTxt(TextView unitText) {
    this.unitText = unitText;
  }

  @SuppressWarnings("UnusedDeclaration") public void setSizeInfoLayout(View sizeInfoLayout) {
    this.sizeInfoLayout = sizeInfoLayout;
  }

  /**
   * Stored as given, with no check against 0–100.
   */
  public void setMemoryPercent(int memoryPercent) {
    this.memoryPercent = memoryPercent;
  }

  /**
   * Also stored without clamping, and nothing ties it to memoryPercent.
   */
  public void setTargetPercent(int targetPercent) {
    this.targetPercent = targetPercent;
  }

  public void setSizeLayout(View sizeLayout) {
    this.sizeLayout = sizeLayout;
  }
}
