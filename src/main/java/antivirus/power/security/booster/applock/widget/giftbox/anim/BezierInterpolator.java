/*
 * Maps animation progress through a cubic Bézier curve that runs from (0,0) to (1,1) and uses two
 * given control points. getInterpolation steps the curve parameter in 4096 slices until the
 * curve's x reaches the input. It then returns the curve's y at that slice, and the next call
 * resumes the scan from the slice found last time.
 */
package antivirus.power.security.booster.applock.widget.giftbox.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    private final PointF controlPoint1 = new PointF();
    private final PointF controlPoint2 = new PointF();
    private int lastIndex = 0;

    public BezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        controlPoint1.x = controlX1;
        controlPoint1.y = controlY1;
        controlPoint2.x = controlX2;
        controlPoint2.y = controlY2;
    }

    @Override
    public float getInterpolation(float input) {
        float time = 0f;
        // Starting at lastIndex assumes the input rises between calls. The index returns to 0 only
        // once the output passes 0.999.
        for (int pos = lastIndex; pos < 4096; pos++) {
            time = pos * 1.f / 4096;
            double x = cubicBezier(time, 0, controlPoint1.x, controlPoint2.x, 1);
            if (x >= input) {
                lastIndex = pos;
                break;
            }
        }
        // If no slice reaches the input, time is left at 4095/4096.
        double value = cubicBezier(time, 0, controlPoint1.y, controlPoint2.y, 1);
        if (value > 0.999) {
            value = 1;
            lastIndex = 0;
        }
        return (float) value;
    }

    /**
     * With p0 = 0 and p3 = 1, t = 0.5 gives 0.375 × (p1 + p2) + 0.125, so p1 = 0.25 and p2 = 0.75
     * give 0.5.
     */
    public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
        double mt = 1 - t;
        return p0 * mt * mt * mt + 3 * p1 * mt * mt * t + 3 * p2 * mt * t * t + p3 * t * t * t;
    }
}
