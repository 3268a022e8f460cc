/*
 * Approximates a cubic Bézier timing curve by sampling the path once, at construction, into
 * parallel x and y tables. Each getInterpolation call then does a binary search on x and
 * interpolates linearly between the two nearest samples. The four-float constructor builds the
 * path from (0,0) to (1,1) and passes it to the sampling constructor.
 */
package antivirus.power.security.booster.applock.widget.anim.interpolator;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

class PathInterpolatorApi14 implements Interpolator
{
    /**
     * Arc-length step between samples; a smaller step gives more table entries and a finer curve.
     */
    private static final float PRECISION = 0.002f;

    private final float[] xs;
    private final float[] ys;

    public PathInterpolatorApi14(Path path)
    {
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        final float pathLength = pathMeasure.getLength();
        // The sample count grows with path length: a straight diagonal of length about 1.414 gives
        // 707 + 1 = 708 points, and the +1 keeps both end points.
        final int numPoints = (int) (pathLength / PRECISION) + 1;
        xs = new float[numPoints];
        ys = new float[numPoints];
        final float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i)
        {
            // Samples are evenly spaced by distance along the path, so the last one lands exactly
            // at the path's end.
            final float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xs[i] = position[0];
            ys[i] = position[1];
        }
    }

    public PathInterpolatorApi14(float controlX, float controlY, float controlX2, float controlY2)
    {
        this(createPath(controlX, controlY, controlX2, controlY2));
    }

    private static Path createPath(float controlX, float controlY, float controlX2, float controlY2)
    {
        final Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(controlX, controlY, controlX2, controlY2, 1f, 1f);
        return path;
    }

    @Override
    public float getInterpolation(float input)
    {
        // Inputs at or beyond the ends return the curve's end values without searching.
        if (input <= 0)
        {
            return 0;
        }
        else if (input >= 1)
        {
            return 1;
        }
        else
        {
            int startIndex = 0;
            int endIndex = xs.length - 1;

            // The search relies on xs being non-decreasing, which holds when both control x values
            // lie in 0..1. It keeps xs[start] <= input < xs[end] until the two indices are
            // neighbours.
            while (endIndex - startIndex > 1)
            {
                final int midIndex = (startIndex + endIndex) / 2;

                if (input < xs[midIndex])
                {
                    endIndex = midIndex;
                }
                else
                {
                    startIndex = midIndex;
                }
            }

            final float xRange = xs[endIndex] - xs[startIndex];

            // Two samples with the same x would make the division below divide by zero, so the
            // start y is returned instead.
            if (xRange == 0)
            {
                return ys[startIndex];
            }

            final float tInRange = input - xs[startIndex];
            final float fraction = tInRange / xRange;

            final float startY = ys[startIndex];
            final float endY = ys[endIndex];

            // Linear blend: an input halfway in x between samples with y 0.30 and 0.32 gives 0.31.
            return startY + (fraction * (endY - startY));
        }
    }
}
