/*
 * Draws a battery gauge as a 260-degree ring. A base arc is drawn first, then a filled arc whose
 * sweep is the percentage given to setAngleText. The fill is colored by the value and the charging
 * state from setIsCharge.
 */
package com.solvaria.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solvaria.ResourceIds;

public class LockCircleView extends View {

    private Paint arcPaint;
    private float strokeWidth;
    private RectF arcBounds;
    private int angle;
    private String angleText;
    private boolean charging;

    public LockCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcBounds = new RectF();
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets by half the stroke plus half a pixel so the stroke stays inside the view.
        arcBounds.left = 0.5f + strokeWidth / 2.0f;
        arcBounds.right = w - strokeWidth / 2.0f - 0.5f;
        arcBounds.top = 0.5f + strokeWidth / 2.0f;
        arcBounds.bottom = h - strokeWidth / 2.0f - 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw ring base
        arcPaint.setColor(getResources().getColor(ResourceIds.color.common_sixty_white));
        // Starting at 140 degrees and sweeping 260 leaves a 100-degree gap centered at the bottom.
        canvas.drawArc(arcBounds, 140, 260, false, arcPaint);

        // draw ring
        if (!TextUtils.isEmpty(angleText)) {
            // angleText must be a whole number or parseInt throws NumberFormatException; a null or
            // empty text keeps the previous angle.
            angle = Integer.parseInt(angleText);
        }

        // The alert color is used when charging at 20 or below, or when not charging at 70 or
        // above; for example, charging at 15 or discharging at 80.
        if (charging && angle <= 20 || !charging && angle >= 70) {
            arcPaint.setColor(getResources().getColor(ResourceIds.color.common_notify_remind_title_color));
        } else {
            arcPaint.setColor(getResources().getColor(ResourceIds.color.common_btn_normal_color));
        }
        // The percentage maps onto the 260-degree sweep: 50 gives 130 degrees, and 100 fills the
        // ring.
        canvas.drawArc(arcBounds, 140, (int) (angle * 0.01 * 260), false, arcPaint);
    }

    public void setAngleText(String angle) {
        angleText = angle;
        invalidate();
    }

    public void setIsCharge(boolean isCharge) {
        // No invalidate here, so the new state appears at the next redraw, such as the one
        // setAngleText triggers.
        charging = isCharge;
    }
}
