/*
 * Builds the standard CSS ease-in-out cubic Bézier timing curve through the version-dependent
 * factory.
 */
package antivirus.power.security.booster.applock.widget.anim.interpolator;

import android.view.animation.Interpolator;

public class EaseInOutInterpolators
{
    public static Interpolator easeInOut()
    {
        return InterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f);
    }
}
