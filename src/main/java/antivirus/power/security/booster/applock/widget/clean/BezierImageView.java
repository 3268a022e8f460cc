/*
 * An image view that travels along a curved path while it fades, shrinks and turns, then removes
 * itself from its parent. Callers set the start, end and control points and then ask
 * createAnimatorSet for an AnimatorSet, which they start themselves. The view listens to its own
 * point animator and moves itself to each animated Point.
 */
package antivirus.power.security.booster.applock.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class BezierImageView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {
    private Point controllPoint;
    private Point endPoint;
    private Point startPoint;

    public BezierImageView(Context context) {
        this(context, null);
    }

    public BezierImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setControllPoint(Point controllPoint) {
        this.controllPoint = controllPoint;
    }

    /**
     * This returns null unless all three points are set, so callers must set them first and check
     * the result. For example, with duration 600 the alpha goes from 0.5 to 0, the rotation goes
     * from the current angle to that angle plus 180, and both scales go from 1 to 0.3. All of
     * these run over 600 ms once the set's start delay has passed.
     */
    public AnimatorSet createAnimatorSet(long delay, long duration, Interpolator interpolator) {
        if (this.startPoint == null || this.endPoint == null || this.controllPoint == null) {
            return null;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.5f, 0.0f});
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(interpolator);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", new float[]{getRotation(), getRotation() + 180.0f});
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(interpolator);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0f, 0.3f});
        scaleXAnimator.setDuration(duration);
        scaleXAnimator.setInterpolator(interpolator);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0f, 0.3f});
        scaleYAnimator.setDuration(duration);
        scaleYAnimator.setInterpolator(interpolator);
        // The evaluator is built from the control point and produces Points between start and end.
        // Position uses its own linear interpolator, while the other four animators use the
        // interpolator passed in.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierPointEvaluator(this.controllPoint), new Object[]{this.startPoint, this.endPoint});
        valueAnimator.addUpdateListener(this);
        valueAnimator.setDuration(duration);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // When the path animation ends, the view removes itself from its parent, which is
                // cast to ViewGroup. The view must therefore still be attached to a ViewGroup at
                // that moment.
                super.onAnimationEnd(animation);
                ((ViewGroup) BezierImageView.this.getParent()).removeView(BezierImageView.this);
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        animatorSet.setStartDelay(delay);
        animatorSet.playTogether(new Animator[]{alphaAnimator, valueAnimator, rotationAnimator, scaleXAnimator, scaleYAnimator});
        return animatorSet;
    }

    /**
     * Each frame moves the view's top-left corner, not its centre, to the animated point, then
     * redraws.
     */
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Point point = (Point) valueAnimator.getAnimatedValue();
        setX((float) point.x);
        setY((float) point.y);
        invalidate();
    }
}
