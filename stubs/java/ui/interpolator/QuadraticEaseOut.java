// Replacement for the easing interpolator ui.interpolator.QuadraticEaseOut (not served): quadratic ease-out, -t(t - 2).
package ui.interpolator;

import android.view.animation.Interpolator;

public class QuadraticEaseOut implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return -input * (input - 2);
    }
}
