// Replacement for the easing interpolator ui.interpolator.CircleEaseOut (not served): circular ease-out, sqrt(1 - (t - 1)^2).
package ui.interpolator;

import android.view.animation.Interpolator;

public class CircleEaseOut implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sqrt(1 - (input - 1) * (input - 1));
    }
}
