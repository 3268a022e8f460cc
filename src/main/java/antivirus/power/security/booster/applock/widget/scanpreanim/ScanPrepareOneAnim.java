/*
 * Draws, while animType is typeDraw, two stroked arcs on arcRect and two filled wedges on fillRect
 * whose sweeps follow a 0 to 100 progress value; every other type draws nothing. The constructor
 * sets defaults, loadAttributes overrides them from attributes and builds both paints, and
 * onMeasure squares the view and places the rectangles. ScanPrepareLayout drives this view through
 * setANIM_TYPE, setProgress and its alpha and scale.
 */
package antivirus.power.security.booster.applock.widget.scanpreanim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import com.solvaria.ResourceIds;

public class ScanPrepareOneAnim extends View {
    /**
     * typeFill and typeSweep have no case in onDraw, so setting either draws nothing.
     */
    public final int typeFill = 3;
    public final int typeSweep = 2;
    public final int typeDraw = 1;
    public final int typeNone;
    public int animType;
    private float progress;
    private Paint strokePaint;
    /**
     * Extra inset of fillRect inside arcRect on each side.
     */
    private float arcInset;
    private Paint fillPaint;
    private RectF arcRect;
    private int color;
    private RectF innerRect;
    private float progressBarWidth;
    private RectF fillRect;
    private int fillColor;
    private int backgroundColor;
    private float backgroundProgressBarWidth;

    public ScanPrepareOneAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.typeNone = 0;
        this.animType = 0;
        this.progress = 0.0f;
        this.arcInset = getResources().getDimension(R.dimen.layout_dimens_24);
        this.progressBarWidth = getResources().getDimension(R.dimen.layout_dimens_6);
        this.backgroundProgressBarWidth = getResources().getDimension(R.dimen.layout_dimens_8);
        // 0xFF000000, opaque black as an ARGB int.
        this.color = -16777216;
        this.backgroundColor = ContextCompat.getColor(getContext(), R.color.color_D8ffffff);
        this.fillColor = ContextCompat.getColor(getContext(), R.color.color_D8ffffff);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        this.arcRect = new RectF();
        this.innerRect = new RectF();
        this.fillRect = new RectF();

        // The indices are positions in ResourceIds.styleable.ScanPrepareAnim and must stay in step
        // with it. Each read falls back to the constructor default. recycle sits in finally, so
        // the array is returned even if a read throws.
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


        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The stroke paint takes backgroundColor and
        // progressBarWidth.
        this.strokePaint = new Paint(1);
        this.strokePaint.setColor(this.backgroundColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.progressBarWidth);
        // Shadow of radius 10 offset 2 right and 5 down, in opaque red (0xFFFF0000).
        this.strokePaint.setShadowLayer(10.0f, 2.0f, 5.0f, -65536);

        this.fillPaint = new Paint(1);
        // fillPaint keeps the default FILL style, so the wedges drawn with useCenter are solid.
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float angle = 360.0f * this.progress / 100.0f;
        switch (getANIM_TYPE()) {
            case 1:
                // draw arc
                canvas.drawArc(this.arcRect, 0.0f, angle - 180.0f, false, this.strokePaint);
                canvas.drawArc(this.arcRect, 180.0f, angle - 180.0f, false, this.strokePaint);
                // draw fill
                canvas.drawArc(this.fillRect, -180.0f, angle, true, this.fillPaint);
                canvas.drawArc(this.fillRect, 0.0f, angle, true, this.fillPaint);
                return;
            default:
                return;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        float max = this.progressBarWidth > this.backgroundProgressBarWidth ? this.progressBarWidth : this.backgroundProgressBarWidth;
        // The inset is half the larger stroke width times 10, so five times that width; with
        // widths 6 and 8 pixels it is 40, and a 400 pixel side puts arcRect at 40 to 360 with
        // fillRect a further arcInset in.
        float max2 = max / 2.0f * 10.0f;
        this.arcRect.set(0.0f + max2, 0.0f + max2, ((float) min) - max2, ((float) min) - max2);
        this.innerRect.set(0.0f + max2, 0.0f + max2, ((float) min) - max2, ((float) min) - max2);
        this.fillRect.set((0.0f + max2) + this.arcInset, (0.0f + max2) + this.arcInset, (((float) min) - max2) - this.arcInset, (((float) min) - max2) - this.arcInset);
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Above 100 is held at 100; lower values, negative included, are stored as given, and either
     * way the view is invalidated.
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
     * Stores the type without invalidating; the new type shows on the next redraw, which
     * setProgress triggers.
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
