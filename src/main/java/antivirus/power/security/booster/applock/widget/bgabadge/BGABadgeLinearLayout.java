package antivirus.power.security.booster.applock.widget.bgabadge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a red rounded badge with a short text in its top-right corner.
 */
public class BGABadgeLinearLayout extends LinearLayout {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF badgeRect = new RectF();
    private final float padding;
    private String badgeText;

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void showTextBadge(String text) {
        badgeText = text;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badgeText == null) {
            return;
        }
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
        float height = textBounds.height() + padding * 2;
        float width = Math.max(height, textBounds.width() + padding * 2);
        badgeRect.set(getWidth() - width, 0, getWidth(), height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, badgePaint);
        canvas.drawText(badgeText, badgeRect.centerX() - textBounds.exactCenterX(),
                badgeRect.centerY() - textBounds.exactCenterY(), textPaint);
    }
}
