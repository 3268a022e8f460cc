/*
 * Draws a ring of 0.5 degree ticks, 2 degrees apart and in two mirrored sets, on innerRect while
 * animType is typeDraw, their extent following a 0 to 100 progress value; typeNone draws nothing.
 * Defaults set in the constructor are overridden by the same indexed attributes ScanPrepareOneAnim
 * reads, then onMeasure squares the view and insets the rectangles. ScanPrepareLayout switches the
 * type, animates progress and rotates this view.
 */
package antivirus.power.security.booster.applock.widget.scanpreanim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import com.solvaria.ResourceIds;

public class ScanPrepareTwoAnim extends View {
    public final int typeDraw = 1;
    public final int typeNone = 0;
    public int animType;
    private float progress;
    private float ringSpacing;
    private float progressBarWidth;
    private float backgroundProgressBarWidth;
    private float padding;
    private int color;
    private int backgroundColor;
    private RectF arcRect;
    private RectF innerRect;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float angleStep;
    /**
     * Colour of backgroundPaint, loaded from a resource rather than from attributes.
     */
    private int trackColor;

    public ScanPrepareTwoAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.animType = 0;
        this.progress = 0.0f;
        this.ringSpacing = getResources().getDimension(R.dimen.layout_dimens_8);
        this.progressBarWidth = getResources().getDimension(R.dimen.layout_dimens_2);
        this.backgroundProgressBarWidth = getResources().getDimension(R.dimen.layout_dimens_14);
        this.padding = getResources().getDimension(R.dimen.layout_dimens_20);
        this.color = -16777216;
        this.trackColor = getResources().getColor(R.color.color_4Cffffff);
        // -1 is 0xFFFFFFFF, opaque white; it becomes the tick colour through progressPaint.
        this.backgroundColor = -1;
        // Tick spacing in degrees; the loop bound in onDraw divides by the literal 2.0, so
        // changing this alone alters spacing but not the tick count.
        this.angleStep = 2.0f;
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        this.arcRect = new RectF();
        this.innerRect = new RectF();

        // The indices are positions in ResourceIds.styleable.ScanPrepareAnim and must match it.
        // Each read falls back to the constructor default, and recycle runs even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.styleable.ScanPrepareAnim, 0, 0);
        try {
            this.progress = typedArray.getFloat(3, this.progress);
            this.progressBarWidth = typedArray.getDimension(4, this.progressBarWidth);
            this.backgroundProgressBarWidth = typedArray.getDimension(6, this.backgroundProgressBarWidth);
            this.color = typedArray.getInt(5, this.color);
            this.backgroundColor = typedArray.getInt(0, this.backgroundColor);
        } finally {
            typedArray.recycle();
        }
        this.backgroundPaint = new Paint(1);
        this.backgroundPaint.setColor(this.trackColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.progressBarWidth);
        this.backgroundPaint.setShadowLayer(10.0f, 2.0f, 5.0f, -65536);

        this.progressPaint = new Paint(1);
        // Ticks use backgroundColor and the wider backgroundProgressBarWidth as stroke.
        this.progressPaint.setColor(this.backgroundColor);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.backgroundProgressBarWidth);
        this.progressPaint.setShadowLayer(10.0f, 2.0f, 5.0f, -65536);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float angle = 360.0f * this.progress / 100.0f;
        switch (getANIM_TYPE()) {
            case 1:
                float startAngle = -180.0f;
                int i = 0;
                while (true) {
                    // Runs ceil(angle / 2) passes; at progress 50 (180 degrees) that is 90 passes
                    // with ticks from -180 to -2 and, mirrored, 0 to 178, a full ring, and above
                    // 50 the two sets draw over each other. A negative progress ends the loop at
                    // once.
                    if (i >= angle / 2.0f) {
                        return;
                    }
                    canvas.drawArc(this.innerRect, startAngle, 0.5f, false, this.progressPaint);
                    canvas.drawArc(this.innerRect, startAngle + 180.0f, 0.5f, false, this.progressPaint);
                    startAngle += this.angleStep;
                    i++;
                }
            // typeNone and any unknown type draw nothing.
            default:
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // The larger of the two stroke widths sets the inset, so half the widest stroke still fits
        // inside the view.
        float max = this.progressBarWidth > this.backgroundProgressBarWidth ? this.progressBarWidth : this.backgroundProgressBarWidth;
        this.arcRect.set(0.0f + (max / 2.0f) + this.padding, 0.0f + (max / 2.0f) + this.padding, (((float) min) - (max / 2.0f)) - this.padding, (((float) min) - (max / 2.0f)) - this.padding);
        // innerRect sits ringSpacing inside arcRect; with a 400 pixel side, widths 2 and 14,
        // padding 20 and ringSpacing 8 it spans 35 to 365.
        this.innerRect.set(0.0f + (max / 2.0f) + this.ringSpacing + this.padding, 0.0f + (max / 2.0f) + this.ringSpacing + this.padding, (((float) min) - (max / 2.0f)) - this.ringSpacing - this.padding, (((float) min) - (max / 2.0f)) - this.ringSpacing - this.padding);
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Values above 100 are held at 100 and the view is redrawn; negatives are stored as given.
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
     * Does not invalidate, so a new type appears only on the next redraw.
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
