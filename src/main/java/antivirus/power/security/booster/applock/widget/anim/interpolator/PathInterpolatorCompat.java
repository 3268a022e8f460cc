/*
 * Returns the sampled-path interpolator used below API 21 for the given four Bézier control
 * values.
 */
package antivirus.power.security.booster.applock.widget.anim.interpolator;

import android.view.animation.Interpolator;

class PathInterpolatorCompat
{
    public static Interpolator create(float x1, float y1, float x2, float y2)
    {
        return new PathInterpolatorApi14(x1, y1, x2, y2);
    }
}
