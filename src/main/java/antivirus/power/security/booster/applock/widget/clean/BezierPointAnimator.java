/*
 * Builds an infinitely restarting animator that moves a point along a quadratic Bezier curve from
 * the start point to the end point, bent toward the control point, using BezierPointEvaluator. All
 * three points must be set first, or createAnimator returns null. The instance registers itself as
 * the update listener, copying each animated point into currentPoint and storing the reversed
 * fraction. Callers then poll getCurrentX, getCurrentY and getFraction while the animator runs.
 * currentPoint stays null until createAnimator succeeds.
 */
package antivirus.power.security.booster.applock.widget.clean;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.Interpolator;

public class BezierPointAnimator implements ValueAnimator.AnimatorUpdateListener{

    private Point startPoint;
    private Point endPoint;
    private Point controlPoint;
    private Point currentPoint;

    private int steps = 4;
    /**
     * Starts at 0; once updates arrive it falls from 1 toward 0 within each cycle.
     */
    private float fraction = 0;

    public BezierPointAnimator(){
    }

    public void setStartPoint(Point point){
        this.startPoint = point;
    }

    public void setEndPoint(Point point){
        this.endPoint = point;
    }

    public void setControlPoint(Point point){
        this.controlPoint = point;
    }

    public ValueAnimator createAnimator(long delay, long duration, Interpolator interpolator){
        if(startPoint != null && endPoint != null && controlPoint != null){
            // A separate Point, so the set() calls on each update never change startPoint.
            currentPoint = new Point(startPoint.x, startPoint.y);
            ValueAnimator animator = ValueAnimator.ofObject(new BezierPointEvaluator(controlPoint), startPoint, endPoint);
            animator.addUpdateListener(this);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(interpolator);
            animator.setStartDelay(delay);
            return animator;
        }

        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point tempPoint = (Point) animation.getAnimatedValue();
        currentPoint.set(tempPoint.x, tempPoint.y);
        // Reversed progress, e.g. 25% into a cycle stores 0.75.
        fraction = 1 - animation.getAnimatedFraction();
    }

    public int getCurrentX(){
        return currentPoint.x;
    }

    public int getCurrentY(){
        return currentPoint.y;
    }

    public float getFraction(){
        return fraction;
    }

    public int getSteps(){
        return steps;
    }
}
