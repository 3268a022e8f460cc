// Replacement for the easing interpolator ui.interpolator.QuadraticEaseIn (not served): quadratic ease-in, t^2.
package ui.interpolator;

import android.view.animation.Interpolator;

public class QuadraticEaseIn implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
