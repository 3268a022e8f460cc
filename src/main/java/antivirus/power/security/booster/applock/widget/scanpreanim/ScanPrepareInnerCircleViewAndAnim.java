/*
 * Draws a ring of short ticks whose extent follows a 0 to 100 progress value, but only while
 * animType is 1; any other type leaves the view blank. The constructor reads sizes and colours
 * once, onMeasure turns them into square inset rectangles, and onDraw walks backgroundRect in two
 * mirrored sets of ticks. setProgress clamps and invalidates, while setANIM_TYPE does not
 * invalidate, so a new type shows only on the next redraw.
 */
package antivirus.power.security.booster.applock.widget.scanpreanim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.R;

public class ScanPrepareInnerCircleViewAndAnim extends View {
    /**
     * Stroke width of the tick paint; the larger of this and progressBarWidth sets how far
     * onMeasure insets the rectangles.
     */
    private float backgroundProgressBarWidth;
    public int animType;
    private int backgroundColor;
    private float angleStep;
    private float progress;
    private int color;
    private float progressBarWidth;
    private RectF backgroundRect;
    private RectF progressRect;
    private float ringSpacing;
    private float padding;
    private Paint paint;

    public ScanPrepareInnerCircleViewAndAnim(Context context) {
        this(context, null);
    }

    public ScanPrepareInnerCircleViewAndAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes and colours as in ScanPrepareTwoAnim, from the same ScanPrepareAnim attributes; the
     * ticks are 3 degrees apart so that they span the swept angle.
     */
    public ScanPrepareInnerCircleViewAndAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ringSpacing = getResources().getDimension(R.dimen.layout_dimens_8);
        this.padding = getResources().getDimension(R.dimen.layout_dimens_20);
        this.angleStep = 3.0f;
        this.backgroundRect = new RectF();
        this.progressRect = new RectF();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanPrepareAnim, defStyleAttr, 0);
        try {
            this.backgroundColor = typedArray.getColor(R.styleable.ScanPrepareAnim_scanBackgroundColor, Color.WHITE);
            this.progress = typedArray.getFloat(R.styleable.ScanPrepareAnim_scanProgress, 0.0f);
            this.progressBarWidth = typedArray.getDimension(R.styleable.ScanPrepareAnim_scanProgressBarWidth,
                    getResources().getDimension(R.dimen.layout_dimens_2));
            this.color = typedArray.getColor(R.styleable.ScanPrepareAnim_scanColor, Color.BLACK);
            this.backgroundProgressBarWidth = typedArray.getDimension(R.styleable.ScanPrepareAnim_scanBackgroundProgressBarWidth,
                    getResources().getDimension(R.dimen.layout_dimens_14));
        } finally {
            typedArray.recycle();
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(this.backgroundColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.backgroundProgressBarWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is a percentage of a full turn, so 50 becomes 180 degrees.
        float angle = 360.0f * this.progress / 100.0f;
        float startAngle = -180.0f;
        switch (getANIM_TYPE()) {
            case 1:
                int i = 0;
                while (true) {
                    // The loop runs ceil(angle / 3) times and each pass draws a 0.5 degree tick
                    // plus its mirror 180 degrees on; at progress 50 that is 60 passes with ticks
                    // starting at -180 to -3 and 0 to 177, so the two sets already close the
                    // circle, and above 50 they draw over each other.
                    if (i >= angle / 3.0f) {
                        break;
                    }
                    canvas.drawArc(this.backgroundRect, startAngle, 0.5f, false, this.paint);
                    canvas.drawArc(this.backgroundRect, startAngle + 180.0f, 0.5f, false, this.paint);
                    startAngle += this.angleStep;
                    i++;
                }
            // Case 1 reaches here after its loop and does nothing more; type 0 and all other types
            // draw nothing.
            default:
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The view is forced square, using the smaller measured side.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        float max = this.progressBarWidth > this.backgroundProgressBarWidth ? this.progressBarWidth : this.backgroundProgressBarWidth;
        RectF rectF = this.progressRect;
        float f = max / 2.0f;
        max = (0.0f + f) + this.padding;
        float f2 = (0.0f + f) + this.padding;
        float f3 = ((float) min) - f;
        rectF.set(max, f2, f3 - this.padding, f3 - this.padding);
        // backgroundRect sits a further ringSpacing inside progressRect on every side; for example
        // with a 400 pixel side, a larger width of 14 (half 7), padding 20 and ringSpacing 8 it
        // spans 35 to 365 on both axes.
        this.backgroundRect.set(this.ringSpacing + (0.0f + f) + this.padding, ((0.0f + f) + this.ringSpacing) + this.padding, f3 - this.ringSpacing - this.padding, f3 - this.ringSpacing - this.padding);
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Values above 100 are held at 100; negative values pass through and give a negative angle, so
     * the tick loop in onDraw exits at once and nothing is drawn.
     */
    public void setProgress(float progress) {
        if (progress <= 100.0f) {
            this.progress = progress;
        } else {
            this.progress = 100.0f;
        }
        invalidate();
    }

    public int getANIM_TYPE() {
        return this.animType;
    }

    /**
     * Only stores the type without invalidating, so the change shows on a later redraw such as one
     * from setProgress.
     */
    public void setANIM_TYPE(int TYPE) {
        this.animType = TYPE;
    }

    public float getProgressBarWidth() {
        return this.progressBarWidth;
    }

    public float getBackgroundProgressBarWidth() {
        return this.backgroundProgressBarWidth;
    }

    public int getColor() {
        return this.color;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }
}
