/*
 * Interpolates linearly between two FloatHolder values for a ValueAnimator, returning a new holder
 * each frame so the start and end holders stay unchanged.
 */
package antivirus.power.security.booster.applock.widget.batterysaver;

import android.animation.TypeEvaluator;

public class FloatHolderEvaluator implements TypeEvaluator
{
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue)
    {
        return interpolate(fraction, (FloatHolder) startValue, (FloatHolder) endValue);
    }

    public FloatHolder interpolate(float t, FloatHolder startValue, FloatHolder endValue)
    {
        float start = startValue.value;
        float end = endValue.value;
        // At t = 0.5 between 100 and 370 this gives 235.
        float value = start + (end - start) * t ;

        return new FloatHolder(value);
    }
}
