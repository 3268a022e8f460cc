/*
 * A circular progress ring with a thumb marker. onDraw strokes a faint full circle when showBg is
 * set. It then strokes an arc clockwise from twelve o'clock whose sweep is progress/max of 360
 * degrees. When the thumb is enabled, it rotates the canvas by the same angle to place a filled
 * dot with a white outline at the arc's end. Only setProgressImmediately and setThumbColor request
 * a redraw; the other setters take effect at the next draw.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.DisplayUtil;

/**
 * 功能模块的进度条
 */

public class ScanItemProgress extends View {

    /**
     * 无进度的圆环的背景色
     */
    private int backgroundColor = Color.parseColor("#3effffff");
    /**
     * 有进度的圆环的背景色
     */
    private int primaryColor = Color.parseColor("#ffffff");
    /**
     * 小拇指的颜色
     */
    private int thumbColor = ContextCompat.getColor(FreeSecurityApplication.getAppContext(),
            R.color.common_safe_scan_item_color);

    /**
     * 画笔
     */
    private Paint ringPaint = new Paint(), thumbPaint = new Paint();

    private RectF arcRect = new RectF();
    /**
     * 圆环宽度
     */
    private float circleWidth = DisplayUtil.dpToPx(getContext(), 3.0f);

    private int max = 100;
    private float progress = 0;
    private boolean thumbEnabled = true;//小拇指开关
    private boolean showBg = false;

    public ScanItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanItemProgress(Context context) {
        this(context, null);
    }

    public boolean isThumbEnabled() {
        return thumbEnabled;
    }

    /**
     * 设置小拇指显示开关
     */
    public void setThumbEnabled(boolean thumbEnabled) {
        this.thumbEnabled = thumbEnabled;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Negative values are clamped to 0; the stored value is the divisor of progress in
        // getRateOfProgress.
        this.max = (max >= 0) ? max : 0;
    }

    /**
     * 立即设置当前进度并重绘
     *
     * @param progress 进度
     */
    public void setProgressImmediately(float progress) {
        // Redraws only when the value actually changes.
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setShowBg(boolean isShow){
        this.showBg = isShow;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Overrides View.setBackgroundColor, so it only recolors the unfilled ring and never sets the
     * view's own background.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            super.onDraw(canvas);
            int centreX = getWidth() / 2;
            int centreY = getHeight() / 2;
            int radius = (centreX < centreY ? centreX : centreY);
            // The compound assignment truncates to int. For a 100x100 view with circleWidth 6,
            // radius starts at 50, then 50 - 4.5 = 45.5 becomes 45, and relativeRadius is 4.5.
            radius -= circleWidth / 2.0f * 1.5f;
            float relativeRadius = circleWidth / 2.0f * 1.5f;
            /* 画无进度的圆环 */
            ringPaint.setColor(backgroundColor);
            ringPaint.setDither(true);
            ringPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setAntiAlias(true);
            // 设置画笔的宽度
            ringPaint.setStrokeWidth(circleWidth);
            // 设置画笔的种类
            ringPaint.setStyle(Paint.Style.STROKE);
//          使用当前的圆形半径减去圆形宽度的一半
//          然后在减去1.5倍的底层圆环宽度
//          确保当前进度的圆环能显示完整

            if(showBg)
                canvas.drawCircle(centreX, centreY, radius - relativeRadius, ringPaint);

            // Thumb position
            float thumbY = (float) ((radius - relativeRadius + circleWidth / 2.0f * 1.5f)
                    * Math.sin(0) + circleWidth / 2.0f * 1.5f * 2.0f);
            // Since sin(0) is 0 and cos(0) is 1, these reduce to thumbY = 2 * relativeRadius and
            // thumbX = radius + relativeRadius: 9 and 49.5 in the example, next to the arc's top
            // point.
            float thumbX = (float) ((radius - relativeRadius + circleWidth / 2.0f * 1.5f)
                    * Math.cos(0) + circleWidth / 2.0f * 1.5f);

            ringPaint.setColor(this.primaryColor);
            // The arc rectangle matches the background circle's bounds: 9.5 to 90.5 on both axes
            // in the example, which is radius 40.5.
            arcRect.top = centreY - radius + relativeRadius;
            arcRect.bottom = centreY + radius - relativeRadius;
            arcRect.left = centreX - radius + relativeRadius;
            arcRect.right = centreX + radius - relativeRadius;

            // Start angle -90 puts the arc's start at the top; progress 25 of 100 sweeps 90
            // degrees to three o'clock.
            canvas.drawArc(arcRect, -90, getRateOfProgress() * 360, false, ringPaint);
            canvas.save();

            if (isThumbEnabled()) {
                // Rotate the thumb to the end of the arc
                canvas.rotate(getRateOfProgress() * 360f, centreX, centreY);

                thumbPaint.setColor(thumbColor);
                thumbPaint.setAntiAlias(true);
                thumbPaint.setStrokeWidth(circleWidth);
                thumbPaint.setStyle(Paint.Style.FILL);

                // The dot is filled and then outlined at the same radius, circleWidth; the
                // half-width white stroke straddles the dot's edge and gives it a white rim.
                canvas.drawCircle(thumbX, thumbY, circleWidth, thumbPaint);
                thumbPaint.setColor(Color.WHITE);
                thumbPaint.setStyle(Paint.Style.STROKE);
                thumbPaint.setStrokeWidth(circleWidth * 0.5f);
                canvas.drawCircle(thumbX, thumbY, circleWidth, thumbPaint);
                canvas.restore();
            }
        }
    }

    private float getRateOfProgress() {
        return progress / max;
    }
}
