/*
 * Applies a base timing curve piecewise, treating the values as breakpoints on the input axis.
 * Within each segment between neighbouring breakpoints the base curve is scaled to fit, so the
 * output passes through every breakpoint exactly. create uses the ease-in-out curve. An input
 * outside every segment, or fewer than two breakpoints, gets the base curve applied to the raw
 * input.
 */
package antivirus.power.security.booster.applock.widget.anim.interpolator;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class SegmentedInterpolator implements Interpolator
{
    private float[]         values;
    private TimeInterpolator timeInterpolator;

    public SegmentedInterpolator(TimeInterpolator timeInterpolator, float... values)
    {
        this.timeInterpolator = timeInterpolator;
        this.values = values;
    }

    public static SegmentedInterpolator create(float... values)
    {
        // The constructor gets no values here, so the array stays empty until setValues replaces
        // it.
        SegmentedInterpolator interpolator = new SegmentedInterpolator(EaseInOutInterpolators.easeInOut());
        interpolator.setValues(values);
        return interpolator;
    }

    public void setValues(float... values)
    {
        this.values = values;
    }

    @Override
    public synchronized float getInterpolation(float input)
    {
        if (values.length > 1)
        {
            // The first segment that contains the input wins, so an input on a shared breakpoint
            // maps through the earlier segment, which returns that breakpoint itself.
            for (int i = 0; i < values.length - 1; i++)
            {
                float startValue = values[i];
                float endValue = values[i + 1];
                float totalValue = endValue - startValue;

                // Apply the base interpolator only within the segment that contains the input
                if (input >= startValue && input <= endValue)
                {
                    input -= startValue;
                    // Example with breakpoints 0, 0.5, 1 and input 0.25: the segment is 0..0.5,
                    // the local input is 0.5, the symmetric ease-in-out base gives 0.5 there, and
                    // the result is 0 + 0.5 * 0.5 = 0.25.
                    return startValue + timeInterpolator.getInterpolation(input / totalValue) * totalValue;
                }
            }
        }
        return timeInterpolator.getInterpolation(input);
    }
}
