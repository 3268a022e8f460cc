/*
 * Maps an animation fraction to a point on a quadratic Bezier curve between the start and end
 * points, with a fixed control point, so ValueAnimator.ofObject can animate Points along a curve.
 */
package antivirus.power.security.booster.applock.widget.clean;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierPointEvaluator implements TypeEvaluator {

  private Point controlPoint;

  public BezierPointEvaluator(Point controlPoint){
    this.controlPoint = controlPoint;
  }

  @Override public Object evaluate(float fraction, Object startValue, Object endValue) {
    return computePoint(fraction, (Point) startValue, (Point) endValue);
  }

  public Point computePoint(float t, Point start, Point end) {
    float oneT = 1.0f - t;
    // Example: start (0,0), control (50,100), end (100,0), t 0.5 gives x = 0 + 0.5*50 + 0.25*100 =
    // 50 and y = 0 + 0.5*100 + 0 = 50. The int casts truncate toward zero.
    int x = (int) (oneT * oneT * start.x + 2 * oneT * t * controlPoint.x + t * t * end.x);
    int y = (int) (oneT * oneT * start.y + 2 * oneT * t * controlPoint.y + t * t * end.y);
    return new Point(x, y);
  }
}
