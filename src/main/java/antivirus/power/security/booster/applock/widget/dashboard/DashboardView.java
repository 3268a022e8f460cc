/*
 * Draws a speed-gauge view: a 240-degree dial of major and minor ticks with text labels, a
 * gradient inner arc, and a rotating pointer bitmap, with the numeric speed and its unit printed
 * below the center. onMeasure must run before onDraw because it fixes the radius, the center and
 * the two bounding rectangles that every drawing step uses. setVelocity animates the shared
 * bandwidth field, and each animation frame triggers a redraw. onDraw turns bandwidth into a
 * pointer angle through a piecewise scale that lines up with the nine labels in texts.
 */
package antivirus.power.security.booster.applock.widget.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import antivirus.power.security.booster.applock.R;

import java.math.BigDecimal;

public class DashboardView extends View
{
    private int radius;
    /**
     * The dial starts at 150 degrees (0 points right, angles grow clockwise because y points down)
     * and sweeps 240 degrees to 390, leaving the gap at the bottom.
     */
    private int angleStart = 150;
    private int angleSweep = 240;
    private int minBandWidth = 0;           // KB/s
    private int maxBandWidth = 20480;           // KB/s
    private int padding;
    private int scaleOffset;
    private int innerRadius;
    /**
     * Eight major intervals give nine major ticks, one for each entry in texts; each major
     * interval is split into intervalN minor steps.
     */
    private int intervalCount = 8;
    private int intervalN = 10;
    private String unitLow = "KB/s";
    private String unitHigh = "MB/s";
    private int arcWith;
    private float cx;
    private float cy;
    private int straightWith;
    private Paint paint;
    /**
     * Current value shown by the pointer, in the same units as the min and max bounds; only
     * setVelocity changes it.
     */
    private int bandwidth = minBandWidth;
    private int scaleWidth;
    private RectF rectMajor;
    private RectF rectMinor;
    private Rect rectText;
    private String[] texts = {"0K", "15K", "128K", "256K", "512K",
            "1M", "2M", "10M", "20M"};
    /**
     * Decoded in init and again on attach, recycled on detach, so onDraw relies on the view being
     * attached.
     */
    private Bitmap mPointerBitmap;
    private Matrix pointerMatrix = new Matrix();
    /**
     * Two colors, start and end, for the sweep gradient on the inner arc.
     */
    private int[] gradianColor;

    public DashboardView(Context context)
    {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();

    }

    private void init()
    {
        // The dp sizes chain together: each tick length and label offset is built on the arc
        // width.
        arcWith = dip2px(3);

        straightWith = arcWith + dip2px(8);

        scaleWidth = straightWith + dip2px(4);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        rectMajor = new RectF();
        rectMinor = new RectF();
        rectText = new Rect();

        gradianColor = new int[]{ContextCompat.getColor(getContext(), R.color
                .dashboard_gradient_top), ContextCompat.getColor(getContext(), R
                .color.dashboard_gradient_bottom)};
        mPointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap
                .wifi_speed_pointer);

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Decodes the bitmap again when the view is re-attached after onDetachedFromWindow
        // recycled it.
        if (mPointerBitmap == null)
        {
            mPointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap
                    .wifi_speed_pointer);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mPointerBitmap != null)
        {
            mPointerBitmap.recycle();
            mPointerBitmap = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();

        // use the largest padding on every side
        padding = Math.max(Math.max(Math.max(pl, pt), pr), pb);
        // Rewrites the padding to the largest of the four sides, so later getPadding* calls all
        // return the same value.
        setPadding(padding, padding, padding, padding);

        int width = resolveSize(dip2px(260), widthMeasureSpec);
        // The outer radius fills the width less padding and arc width on both sides; for example,
        // a width of 780px with no padding and arcWith 9px gives (780 - 18) / 2 = 381.
        radius = (width - padding * 2 - arcWith * 2) / 2;

        float[] point1 = pointOnArc(radius, angleStart);
        float[] point2 = pointOnArc(radius, angleStart + angleSweep);
        // The height is trimmed to the lowest end of the dial rather than the full circle; cy
        // cancels out of max(y) - cy, so it does not matter that cy is still stale here. With
        // radius 381, both ends sit 190.5 below center, so height = 190 + 381 + 18 = 589.
        int height = (int) (Math.max(point1[1], point2[1]) - cy) + radius + arcWith * 2
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);

        // The center is taken from the width only, so the dial is a circle inside a width-by-width
        // square whose lower part is cut off by the shorter height.
        cx = cy = getMeasuredWidth() / 2.0f;

        rectMajor.set(getPaddingLeft() + arcWith, getPaddingTop() + arcWith, getMeasuredWidth() -
                getPaddingRight() - arcWith, getMeasuredWidth
                () - getPaddingBottom() - arcWith);

        paint.setTextSize(sp2px(16));
        paint.getTextBounds("0", 0, "0".length(), rectText);
        // The inner arc is inset from the edge by the tick length, a digit's height and 30dp,
        // leaving a ring for the labels between it and the ticks.
        rectMinor.set(getPaddingLeft() + scaleWidth + rectText.height() + dip2px(30), getPaddingTop() + scaleWidth +
                        rectText.height() + dip2px(30), getMeasuredWidth() -
                        getPaddingRight() - scaleWidth - rectText.height() - dip2px(30),
                getMeasuredWidth
                        () - getPaddingBottom() - scaleWidth - rectText.height() -
                        dip2px(30));

        innerRadius = radius - dip2px(30);

        scaleOffset = dip2px(25);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        double speed = toDisplayBandWidth(bandwidth);
        String unit = unitLow;
        // Values above 1024 are shown in the high unit, matching the division by 1024 in
        // toDisplayBandWidth.
        if (bandwidth > 1024)
        {
            unit = unitHigh;
        }

        float angleDraw = angleForBandwidth(bandwidth);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_dial_select_color));

        // The angle minus 180 degrees gives the direction from the dial's edge toward the center,
        // so center minus radius times this vector is the point at angleStart.
        double cos = Math.cos(Math.toRadians(angleStart - 180));
        double sin = Math.sin(Math.toRadians(angleStart - 180));
        float x1 = (float) (padding + arcWith + radius * (1 - cos));
        float y1 = (float) (padding + arcWith + radius * (1 - sin));
        // The tick's inner end lies straightWith pixels closer to the center along the same
        // direction.
        float x2 = (float) (padding + arcWith + radius - (radius - straightWith) * cos);
        float y2 = (float) (padding + arcWith + radius - (radius - straightWith) * sin);

        canvas.save();

        // major dial lines, drawn by rotating the canvas around the center
        float dialInterval = angleSweep * 1.0f / intervalCount;
        // The first major tick is drawn in the selected color set just above, whatever the value;
        // each later tick is reached by rotating the canvas around the center, so the same
        // endpoints are reused.
        canvas.drawLine(x1, y1, x2, y2, paint);
        for (int i = 0; i < intervalCount; i++)
        {
            canvas.rotate(dialInterval, cx, cy);
            // A major tick is highlighted only once the pointer angle has passed it; for example,
            // with 30-degree intervals, an angle of 165 lights the ticks at 30 through 150.
            if (angleDraw > (i + 1) * dialInterval)
            {
                paint.setColor(ContextCompat.getColor(getContext(), R.color
                        .dashboard_dial_select_color));
            }
            else
            {
                paint.setColor(ContextCompat.getColor(getContext(), R.color
                        .dashboard_dial_un_select_color));
            }
            canvas.drawLine(x1, y1, x2, y2, paint);
        }

        canvas.restore();

        canvas.save();

        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_dial_un_select_color));
        paint.setStrokeWidth(arcWith / 2.0f);

        // Minor ticks are two-thirds as long as major ones and use half the arc width as stroke.
        x2 = (float) (padding + arcWith + radius - (radius - straightWith * 2 /
                3.0f) * cos);
        y2 = (float) (padding + arcWith + radius - (radius - straightWith * 2 /
                3.0f) * sin);
        float subDialInterval = angleSweep * 1.0f / (intervalCount * intervalN);
        canvas.drawLine(x1, y1, x2, y2, paint);
        for (int i = 1; i < intervalCount * intervalN; i++)
        {
            canvas.rotate(subDialInterval, cx, cy);
            // Every intervalN-th step lands on a major tick, so it is skipped while the rotation
            // still advances.
            if (i % intervalN == 0)
            {
                continue;
            }
            if (angleDraw > i * subDialInterval)
            {
                paint.setColor(ContextCompat.getColor(getContext(), R.color
                        .dashboard_dial_select_color));
            }
            else
            {
                paint.setColor(ContextCompat.getColor(getContext(), R.color
                        .dashboard_dial_un_select_color));
            }
            canvas.drawLine(x1, y1, x2, y2, paint);

        }

        canvas.restore();

        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_dial_select_color));
        paint.setTextSize(sp2px(10));
        paint.setStyle(Paint.Style.FILL);
        float interval = angleSweep * 1.0f / intervalCount;
        for (int i = 0, len = (intervalCount + 1); i < len; i++)
        {
            float angle = angleStart + i * interval;
            float[] point = pointOnArc(radius - scaleWidth, angle);

            float angle2 = angle % 360;
            // Labels on the left side of the circle are left-aligned and those on the right are
            // right-aligned, so text extends toward the center; labels near the top and bottom are
            // centered.
            if (angle2 > 135 && angle2 < 225)
            {
                paint.setTextAlign(Paint.Align.LEFT);
            }
            else if (angle2 >= 0 && angle2 < 45 || angle2 > 315 && angle2 <= 360)
            {
                paint.setTextAlign(Paint.Align.RIGHT);
            }
            else
            {
                paint.setTextAlign(Paint.Align.CENTER);
            }
            paint.getTextBounds(unit, 0, texts[i].length(), rectText);
            int height = rectText.height();
            // The end labels and their neighbors are centered vertically on the anchor point,
            // while the labels at indices 3 and intervalCount - 3 are nudged sideways by half a
            // text height and the rest drawn below the point.
            if (i <= 1 || i >= intervalCount - 1)
            {
                canvas.drawText(texts[i], point[0], point[1] + height / 2, paint);
            }
            else if (i == 3)
            {
                canvas.drawText(texts[i], point[0] + height / 2, point[1] + height, paint);
            }
            else if (i == intervalCount - 3)
            {
                canvas.drawText(texts[i], point[0] - height / 2, point[1] + height, paint);
            }
            else
            {
                canvas.drawText(texts[i], point[0], point[1] + height, paint);
            }
        }

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dip2px(2));
        // The shader must be cleared again after this arc, otherwise the lines and circles drawn
        // later would pick up the gradient.
        paint.setShader(createGradient());
        // The arc is inset by one degree at each end so that its square caps stay inside the
        // dial's span.
        canvas.drawArc(rectMinor, angleStart + 1, angleSweep - 2, false, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        canvas.save();
        paint.setStrokeWidth(arcWith / 2.0f);
        int radius2 = (int) rectMinor.width() / 2;
        // radius3 is the gap between the outer radius and the inner arc radius, so pTrans is the
        // center coordinate expressed from the padded edge.
        int radius3 = this.radius - radius2;
        double pTrans = padding + arcWith + radius3 + radius2;
        // Each end marker runs from the inner arc outward by straightWith, along the same
        // direction used for the ticks.
        x1 = (float) (pTrans - (radius2 + straightWith) * cos);
        y1 = (float) (pTrans - (radius2 + straightWith) * sin);
        x2 = (float) (padding + arcWith + radius3 + radius2 * (1 - cos));
        y2 = (float) (padding + arcWith + radius3 + radius2 * (1 - sin));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_gradient_top));
        canvas.drawLine(x1, y1, x2, y2, paint);
        // Rotating by 240, the default sweep, moves the start marker to the arc's end; the two
        // markers take the gradient's end colors so they match the arc where it meets them.
        canvas.rotate(240, cx, cy);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_gradient_bottom));
        canvas.drawLine(x1, y1, x2, y2, paint);
        canvas.restore();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_inner_point_color));

        canvas.save();
        // Dots sit straightWith inside the inner arc, one per major interval, placed by the same
        // rotate-and-redraw approach as the ticks.
        x1 = (float) (pTrans - (radius2 - straightWith) * cos);
        y1 = (float) (pTrans - (radius2 - straightWith) * sin);
        int r = dip2px(1);
        canvas.drawCircle(x1, y1, r, paint);
        for (int i = 0; i < intervalCount; i++)
        {
            canvas.rotate(interval, cx, cy);
            canvas.drawCircle(x1, y1, r, paint);
        }
        canvas.restore();
        float angle = angleStart + angleDraw;

        paint.setColor(ContextCompat.getColor(getContext(), R.color
                .dashboard_pointer_bottom_circle_color));
        paint.setStrokeWidth(dip2px(1));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius / 8, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_pointer_color));
        // place the pointer bitmap above the center, then rotate it around the center
        float dx = cx - mPointerBitmap.getWidth() / 2;
        float dy = cy - mPointerBitmap.getHeight() * 0.93f;
        pointerMatrix.reset();
        pointerMatrix.postTranslate(dx, dy);
        // Adding 90 turns the upward (270 degree) bitmap to face the target angle, since 270 +
        // angle + 90 is the angle itself modulo 360.
        pointerMatrix.postRotate(angle + 90, cx, cy);
        canvas.drawBitmap(mPointerBitmap, pointerMatrix, paint);

        paint.setTextSize(sp2px(30));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_speed_color));
        paint.setStrokeWidth(dip2px(2));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(unit, 0, unit.length(), rectText);
        String textUnit = String.valueOf(speed);
        // The number and the unit are placed below the center at multiples of the unit's text
        // height, measured at each font size.
        canvas.drawText(textUnit, cx, cy + rectText.height() * 4, paint);

        paint.setTextSize(sp2px(14));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dashboard_unit_color));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.getTextBounds(unit, 0, unit.length(), rectText);
        canvas.drawText(unit, cx, cy + rectText.height() * 11, paint);
    }

    /**
     * Maps a value to degrees from angleStart using a separate linear scale inside each major
     * interval, so every label sits exactly on its tick. With interval 30, a value of 1536 falls
     * in the 1024..2048 band: 30 / 1024 * 512 = 15, plus 5 * 30, giving 165 degrees, halfway
     * between the 1M and 2M labels; 20480 maps to 240, the end of the sweep.
     */
    private float angleForBandwidth(int bandwidth)
    {

        float interval = angleSweep * 1.0f / intervalCount;
        float dx = 0;
        if (bandwidth > 10240)
        {
            dx = interval / 10240.0f * (bandwidth - 10240.0f);
            return dx + 7 * interval;
        }
        else if (bandwidth > 2048)
        {
            dx = interval / 8192.0f * (bandwidth - 2048.0f);
            return dx + 6 * interval;
        }
        else if (bandwidth > 1024)
        {
            dx = interval / 1024.0f * (bandwidth - 1024.0f);
            return dx + 5 * interval;
        }
        else if (bandwidth > 512)
        {
            dx = interval / 512.0f * (bandwidth - 512.0f);
            return dx + 4 * interval;
        }
        else if (bandwidth > 256)
        {
            dx = interval / 256.0f * (bandwidth - 256.0f);
            return dx + 3 * interval;
        }
        else if (bandwidth > 128)
        {
            dx = interval / 128.0f * (bandwidth - 128.0f);
            return dx + 2 * interval;
        }
        else if (bandwidth > 15)
        {
            // This band spans 15 to 128, a width of 113.
            dx = interval / 113.0f * (bandwidth - 15.0f);
            return dx + interval;
        }
        else
        {
            dx = interval / 15.0f * bandwidth;
        }
        return dx;
    }

    private int dip2px(int dpValue)
    {
        // Uses the system display metrics rather than the view's context, and the cast truncates
        // any fraction of a pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(int spValue)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Returns the x and y of the point at the given angle on a circle around the current center,
     * working quadrant by quadrant. Angles of 270 and above, including ones past 360, fall into
     * the last branch: for 390, the angle becomes -30 degrees, giving x = cx + 0.866r and y = cy +
     * 0.5r.
     */
    public float[] pointOnArc(int radius, float degree)
    {
        float[] position = new float[2];
        double radians = Math.toRadians(degree);
        if (degree < 90)
        {
            float adjacent = radius;
            float opposite = radius;
            position[0] = (float) (cx + Math.cos(radians) * adjacent);
            position[1] = (float) (cy + Math.sin(radians) * opposite);
        }
        else if (degree == 90)
        {
            position[0] = cx;
            position[1] = cy + radius;
        }
        else if (degree > 90 && degree < 180)
        {
            radians = (180 - degree) * Math.PI / 180;
            float adjacent = radius;
            float opposite = radius;
            position[0] = (float) (cx - Math.cos(radians) * adjacent);
            position[1] = (float) (cy + Math.sin(radians) * opposite);
        }
        else if (degree == 180)
        {
            position[0] = cx - radius;
            position[1] = cy;
        }
        else if (degree > 180 && degree < 270)
        {
            radians = (degree - 180) * Math.PI / 180;
            float adjacent = radius;
            float opposite = radius;
            position[0] = (float) (cx - Math.cos(radians) * adjacent);
            position[1] = (float) (cy - Math.sin(radians) * opposite);
        }
        else if (degree == 270)
        {
            position[0] = cx;
            position[1] = cy - radius;
        }
        else
        {
            radians = (360 - degree) * Math.PI / 180;
            float adjacent = radius;
            float opposite = radius;
            position[0] = (float) (cx + Math.cos(radians) * adjacent);
            position[1] = (float) (cy - Math.sin(radians) * opposite);
        }
        return position;
    }

    private SweepGradient createGradient()
    {
        // The color stops run from 0 to the sweep's fraction of a full turn, 240 / 360, so the
        // gradient covers exactly the dial's span once rotated.
        float[] position = {0, angleSweep / 360f};
        SweepGradient sweepGradient = new SweepGradient(cx, cy, gradianColor, position);
        Matrix matrix = new Matrix();
        // Rotating the gradient to start three degrees before angleStart puts the first color just
        // ahead of the arc's inset start.
        matrix.setRotate(angleStart - 3, cx, cy);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    public int getVelocity()
    {
        return bandwidth;
    }

    private boolean ready = true;

    public void setVelocity(int velocity)
    {
        // Requests are ignored when the value is unchanged, when it lies outside the min to max
        // range, or while a previous animation is still running, so calls made during an animation
        // are dropped, not queued.
        if (bandwidth != velocity && velocity >= minBandWidth && velocity <= maxBandWidth && ready)
        {
            ValueAnimator animator = ValueAnimator.ofInt(getVelocity(), velocity);
            animator.setDuration(900);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    // Each frame writes the interpolated value and requests a redraw, so onDraw
                    // recomputes the angle, the tick colors and the text from it.
                    DashboardView.this.bandwidth = (int) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    super.onAnimationStart(animation);
                    ready = false;
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    ready = true;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                    super.onAnimationCancel(animation);
                    // Cancel also clears the busy flag, so a cancelled animation does not block
                    // later calls.
                    ready = true;
                }
            });
            animator.start();
        }

    }

    /**
     * Values above 1024 are divided by 1024 and then rounded half-up to one decimal: 1536 gives
     * 1.5 and 1000 gives 1000.0, while exactly 1024 stays 1024.0, since the check is strictly
     * greater.
     */
    public double toDisplayBandWidth(int bandwidth)
    {
        double value = bandwidth;
        if (value > 1024)
        {
            value = value / 1024;
        }
        BigDecimal bigDecimal = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
}
