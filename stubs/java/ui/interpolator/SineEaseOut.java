// Replacement for the easing interpolator ui.interpolator.SineEaseOut (not served): sine ease-out, sin(t * pi / 2).
package ui.interpolator;

import android.view.animation.Interpolator;

public class SineEaseOut implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(input * Math.PI / 2);
    }
}
