/*
 * Plays a cooling animation: a ring image spins, a red bar shrinks in height and then hides, and
 * snowflake images fly outward from the ring's edge along curves while fading out. startAnimation
 * posts to the view's queue, then creates the rotation and height animators and schedules ten
 * delayed spawns. Each spawn reads the ring's current rotation angle and releases two snowflakes
 * from that angle on a circle around the ring's centre. The centre and radius come from
 * initCenter, which the constructor posts. stopAnimation ends every animator and removes spawns
 * that have not run. The callback from setCoolingAnimCallback is attached only when the rotation
 * animator is created.
 */
package antivirus.power.security.booster.applock.widget.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DisplayUtil;
import antivirus.power.security.booster.applock.util.GeometryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CPUCoolingOreoView extends PercentRelativeLayout {

    private CropImageView thermometerRed;
    private ImageView snowRing;
    private FrameLayout snowContainer;
    /**
     * Shared source for snowflake sizes and flight distances.
     */
    private Random random = new Random();
    private ValueAnimator heightAnimator;
    /**
     * Flight animators of the latest run; the list is replaced on each startAnimation.
     */
    private List<Animator> animators;
    /**
     * Spawn runnables of the latest run, kept so stopAnimation can remove the ones still queued.
     */
    private List<Runnable> pendingRunnables;

    private AnimatorListenerAdapter coolingAnimCallback;

    private ObjectAnimator rotationAnimator;

    /**
     * Ring centre and snowflake start radius; these stay 0 until the posted initCenter runs.
     */
    private int centerX;
    private int centerY;
    private int radius;

    public CPUCoolingOreoView(Context context) {
        this(context, null);
    }

    public CPUCoolingOreoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUCoolingOreoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cpu_cooling_view, this);
        snowRing = (ImageView) findViewById(R.id.cpu_cooling_snow_ring);
        snowContainer = (FrameLayout) findViewById(R.id.cpu_cooling_snow_container);
        thermometerRed = (CropImageView) findViewById(R.id.cpu_cooling_thermometer_red);

        // Posted so it runs after layout, when snowRing's getX and getY hold laid-out positions.
        post(new Runnable() {
            @Override
            public void run() {
                initCenter();
            }
        });
    }

    private void initCenter() {
        // The ring's size is taken as 0.555 of the screen width. Example: 1080 px gives size 599,
        // halfSize 299 and radius 241.
        int size = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.555f);
        int halfSize = size/2;
        centerX = (int) (snowRing.getX() + halfSize);
        centerY = (int) (snowRing.getY() + halfSize);
        radius = (int) (size * 0.404f);
    }

    public void startAnimation() {

        post(new Runnable() {
            @Override
            public void run() {
                // A fresh list drops references to an earlier run's flights, so stopAnimation can
                // only end this run's flights.
                animators = new ArrayList<>();
                createRotationAnimator().start();
                createHeightAnimator().start();
                // Must follow createRotationAnimator, because each spawn reads rotationAnimator's
                // current value.
                scheduleSnowflakes();
            }
        });
    }

    public void stopAnimation() {
        // end() jumps each animator to its final value and fires its end listeners. The bar goes
        // GONE, flying snowflakes reach alpha 0, and the cooling callback's end handler runs.
        if (animators != null && !animators.isEmpty()) {
            for (Animator animator : animators) {
                animator.end();
            }
        }

        if (heightAnimator != null) {
            heightAnimator.end();
        }

        if(rotationAnimator != null){
            rotationAnimator.end();
        }

        // Snowflake views already added stay in snowContainer; only spawns still waiting are
        // cancelled.
        if (pendingRunnables != null && !pendingRunnables.isEmpty()) {
            for(Runnable runnable : pendingRunnables){
                removeCallbacks(runnable);
            }
        }
    }

    private ValueAnimator createHeightAnimator() {
        // Shrinks the bar from 77 dp to 36 dp over 4 seconds.
        heightAnimator = ValueAnimator.ofFloat(
            DisplayUtil.dpToPx(getContext(), 77.0f),
            DisplayUtil.dpToPx(getContext(), 36.0f)
        );
        heightAnimator.setDuration(4000);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thermometerRed.getLayoutParams();
                // Truncated to whole pixels on every frame.
                params.height = (int) height;
                thermometerRed.setLayoutParams(params);
            }
        });

        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // Runs on a normal finish and when stopAnimation ends the animator early.
                thermometerRed.setVisibility(GONE);
            }
        });

        return heightAnimator;
    }

    private void scheduleSnowflakes() {
        pendingRunnables = new ArrayList<>();

        // Ten spawns at 130, 260, ... 1300 ms, each releasing two snowflakes, so 20 in total.
        for (int i = 1; i <= 10; i++) {
            Runnable pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The ring's rotation in degrees (0 to 360) becomes the polar angle of the
                    // launch point.
                    spawnSnowflake((float) rotationAnimator.getAnimatedValue());
                }
            };
            postDelayed(pendingRunnable, i * 130);
            pendingRunnables.add(pendingRunnable);
        }
    }

    private ObjectAnimator createRotationAnimator() {
        rotationAnimator = ObjectAnimator.ofFloat(snowRing, "rotation", 0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // 1300 ms per turn; a repeat count of 2 gives three turns, 3900 ms in total.
        rotationAnimator.setDuration(650 * 2);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(2);
        rotationAnimator.start();

        // The callback only takes effect if it was set before this runs.
        if(coolingAnimCallback != null){
            rotationAnimator.addListener(coolingAnimCallback);
        }

        return rotationAnimator;
    }

    /**
     * Both snowflakes start at the same edge point but get independent sizes and distances.
     */
    private void spawnSnowflake(float angle) {
        Point point = GeometryUtil.polarToPoint(centerX, centerY, radius, angle);
        int x1 = point.x;
        int y1 = point.y;

        for (int i = 0; i < 2; i++) {
            ImageView snowflake = new ImageView(getContext());
            snowflake.setImageResource(R.mipmap.cpu_snow_ic);
            // Width and height are drawn separately, so a snowflake is usually not square.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(randomInt(25, 95), randomInt(25, 95));
            // Hidden until the flight's update listener first sets its alpha.
            snowflake.setAlpha(0f);

            snowContainer.addView(snowflake, params);

            int diff = randomDistance();
            int x2;
            int y2;
            // Pushes the end point away from the centre on each axis. Example: a start point to
            // the right of and below the centre, with diff 250, ends 250 px further right and 250
            // px further down.
            if (x1 > centerX) {
                x2 = x1 + diff;
            } else {
                x2 = x1 - diff;
            }

            if (y1 > centerY) {
                y2 = y1 + diff;
            } else {
                y2 = y1 - diff;
            }

            Point startPoint = new Point(x1, y1);
            Point endPoint = new Point(x2, y2);

            // Control x lies halfway between the start x and the end x.
            int controlX = ((x2 - x1)/2) + x1;
            int controlY = ((y2 - x2)/2) + y1;
            Point controlPoint = new Point(controlX, controlY);

            // The second snowflake of a pair leaves 1000 ms after the first; each flight lasts
            // 3000 ms.
            ValueAnimator animator = createFlightAnimator(i * 1000, 3000, new LinearInterpolator(), startPoint,
                    controlPoint, endPoint, snowflake, params.width, params.height);
            animator.start();
            animators.add(animator);
        }
    }


    /**
     * Each frame puts the target's right and bottom edges at the curve point and fades alpha from
     * 1 to 0. Halfway through, alpha is 0.5.
     */
    public ValueAnimator createFlightAnimator(long delay, long duration, Interpolator interpolator, final Point start,
                                final Point control, Point end, final View target, final int width, final int height) {
        ValueAnimator flightAnimator = ValueAnimator.ofObject(new CoolingBezierEvaluator(control), start, end);
        flightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point currentPoint = (Point) animation.getAnimatedValue();
                float fraction = 1 - animation.getAnimatedFraction();
                target.setX(currentPoint.x - width);
                target.setY(currentPoint.y - height);
                target.setAlpha(fraction);
            }
        });
        flightAnimator.setDuration(duration);
        flightAnimator.setInterpolator(interpolator);
        flightAnimator.setStartDelay(delay);
        return flightAnimator;
    }

    /**
     * Same quadratic Bezier formula as BezierPointEvaluator, with the control point fixed per
     * flight.
     */
    private class CoolingBezierEvaluator implements TypeEvaluator {

        private Point controlPoint;

        public CoolingBezierEvaluator(Point controlPoint){
            this.controlPoint = controlPoint;
        }

        @Override public Object evaluate(float fraction, Object startValue, Object endValue) {
            return computePoint(fraction, (Point) startValue, (Point) endValue);
        }

        public Point computePoint(float t, Point start, Point end) {
            float oneT = 1.0f - t;
            int x = (int) (oneT * oneT * start.x + 2 * oneT * t * controlPoint.x + t * t * end.x);
            int y = (int) (oneT * oneT * start.y + 2 * oneT * t * controlPoint.y + t * t * end.y);
            return new Point(x, y);
        }
    }


    /**
     * Returns 200 to 299 inclusive.
     */
    private int randomDistance() {
        return random.nextInt(100) + 200;
    }

    /**
     * Returns 0 when to is 0 or less. Otherwise nextInt(to) is folded by modulo into from..to.
     * Example: from 25, to 95 and a draw of 80 give 80 % 71 + 25 = 34.
     */
    private int randomInt(int from, int to) {
        if (to <= 0) {
            return 0;
        }

        return (random.nextInt(to) % (to - from + 1) + from);
    }

    /**
     * Must be called before startAnimation, because the callback is attached only when the
     * rotation animator is created.
     */
    public void setCoolingAnimCallback(AnimatorListenerAdapter coolingAnimCallback) {
        this.coolingAnimCallback = coolingAnimCallback;
    }
}
