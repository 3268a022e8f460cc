/*
 * Wraps the platform PathInterpolator, which exists only from API 21; InterpolatorCompat calls it
 * only on such devices.
 */
package antivirus.power.security.booster.applock.widget.anim.interpolator;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

class PathInterpolatorApi21
{
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Interpolator create(float x1, float y1, float x2, float y2)
    {
        return new PathInterpolator(x1, y1, x2, y2);
    }
}
