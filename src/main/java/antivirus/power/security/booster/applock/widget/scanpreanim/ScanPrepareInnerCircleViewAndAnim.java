package antivirus.power.security.booster.applock.widget.scanpreanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class ScanPrepareInnerCircleViewAndAnim extends View {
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress runs from 0 to 100 and maps to degrees, so 50 gives 180.
        float angle = 360.0f * this.progress / 100.0f;
        float startAngle = -180.0f;
        switch (getANIM_TYPE()) {
            case 1:
                // Draws angle / 3 tick pairs, rounded up, so progress 50 gives 60 pairs. Each pair
                // moves on by angleStep, so the ticks span the swept angle only when angleStep is
                // 3. Zero or negative progress draws none.
                int i = 0;
                while (true) {
                    if (i >= angle / 3.0f) {
                        break;
                    }
                    canvas.drawArc(this.backgroundRect, startAngle, 0.5f, false, this.paint);
                    // The second tick mirrors the first 180 degrees round, so the ring fills from
                    // two sides at once.
                    canvas.drawArc(this.backgroundRect, startAngle + 180.0f, 0.5f, false, this.paint);
                    startAngle += this.angleStep;
                    i++;
                }
            default:
        }
    }

    /**
     * Forces a square of the smaller side. progressRect is inset by half the thicker stroke plus
     * padding, and backgroundRect by ringSpacing more. For example, side 300, stroke 14, padding
     * 20 and spacing 8 give 27..273 and 35..265.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        float max = this.progressBarWidth > this.backgroundProgressBarWidth ? this.progressBarWidth : this.backgroundProgressBarWidth;
        RectF rectF = this.progressRect;
        float f = max / 2.0f;
        max = (0.0f + f) + this.padding;
        float f2 = (0.0f + f) + this.padding;
        float f3 = ((float) min) - f;
        rectF.set(max, f2, f3 - this.padding, f3 - this.padding);
        this.backgroundRect.set(this.ringSpacing + (0.0f + f) + this.padding, ((0.0f + f) + this.ringSpacing) + this.padding, f3 - this.ringSpacing - this.padding, f3 - this.ringSpacing - this.padding);
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        // Only values above 100 are clamped; negative values pass through unchanged.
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
