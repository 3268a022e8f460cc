/*
 * Holds one ring oval: its current rect, an unchanged copy (originalRect) that expansion is
 * measured from, and its alpha.
 */
package antivirus.power.security.booster.applock.widget.device;

import android.graphics.RectF;

public class Dot {

  public int alpha;
  public float angle;
  public RectF rect;
  public RectF originalRect;

  public Dot(RectF rect, float angle, int alpha) {
    this.rect = rect;
    originalRect = new RectF(rect);
    this.angle = angle;
    this.alpha = alpha;
  }
}
