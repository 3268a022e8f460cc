/*
 * Returns a cubic Bézier timing interpolator from the control points (x1, y1) and (x2, y2) of a
 * curve that runs from (0,0) to (1,1). On API 21 and later it uses the platform PathInterpolator;
 * below that it uses a sampled-path version.
 */
package antivirus.power.security.booster.applock.widget.anim.interpolator;

import android.os.Build;
import android.view.animation.Interpolator;

public class InterpolatorCompat
{
    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2)
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            return PathInterpolatorApi21.create(controlX1, controlY1, controlX2, controlY2);
        }
        else
        {
            return PathInterpolatorCompat.create(controlX1, controlY1, controlX2, controlY2);
        }
    }
}
