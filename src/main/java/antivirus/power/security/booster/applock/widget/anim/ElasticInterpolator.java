package antivirus.power.security.booster.applock.widget.anim;

import android.view.animation.Interpolator;

/**
 * Elastic ease-out: overshoots the end value and settles on it in shrinking swings.
 */
public class ElasticInterpolator implements Interpolator {

    private static final float PERIOD = 0.3f;

    @Override
    public float getInterpolation(float input) {
        if (input == 0f || input == 1f) {
            return input;
        }
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - PERIOD / 4) * (2 * Math.PI) / PERIOD) + 1);
    }
}
