/*
 * Draws one half of a filled circle, either the left or the right half, as chosen by a string
 * attribute, in a color that can change at run time. When the view is inflated with attributes,
 * readAttributes sizes the full circle to one eighth of the screen width, reads the direction and
 * sets the starting color. onMeasure then reports a view only half that circle wide. onDraw places
 * the circle's bounding box so the chosen half lands inside the view and fills a 180-degree wedge
 * of it.
 */
package antivirus.power.security.booster.applock.widget.giftbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import antivirus.power.security.booster.applock.AppResources;
import antivirus.power.security.booster.applock.widget.giftbox.anim.ResIds;

public class ShellAnimView extends View {
    private Paint paint;
    private DisplayMetrics displayMetrics;

    public int mPaintColor;
    private RectF rect;
    private final String leftDirection = "LEFT";
    private final String rightDirection = "RIGHT";
    private String direction = "LEFT";

    private float mHeight = 50;
    private float mWidth = 50;
    private float halfWidth = 0, halfHeight = 0;
    private float left = 0, top = 0, right = 0, bottom = 0;

    private Context context;

    /**
     * This constructor skips readAttributes. The size stays at 50, the direction at LEFT and the
     * color at 0 until setMPaintColor is called.
     */
    public ShellAnimView(Context context) {
        super(context);

        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ShellAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        readAttributes(context, attrs);
    }

    public ShellAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        if (this.context != null) {
            displayMetrics = new DisplayMetrics();
            displayMetrics = this.context.getApplicationContext().getResources().getDisplayMetrics();
            // Uses the same truncating division as CircleAnimView: a 1080 px screen gives a 135 px
            // circle.
            mWidth = displayMetrics.widthPixels / 8;
            mHeight = mWidth;
        }

        // Index 0 of the styleable array is read as the direction. When it is absent, the LEFT
        // default is kept.
        TypedArray attr = context.obtainStyledAttributes(attrs, AppResources.CircleOverlayStyleable.shell_view);

        direction = attr.getString(0) != null ? attr.getString(0) : direction;

        paint = new Paint();
        paint.setAntiAlias(true);

        mPaintColor = getResources().getColor(ResIds.colorResIds[0]);

        attr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cast binds before the division, so a 135 px circle gives a view 67 px wide and 135
        // px tall.
        setMeasuredDimension((int) mWidth / 2, (int) mHeight);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        halfHeight = mHeight / 2;
        halfWidth = mWidth / 2;

        left = 0;
        top = 0;
        right = halfWidth + halfWidth;
        bottom = halfHeight + halfHeight;

        paint.setColor(mPaintColor);

        if (direction.equals(leftDirection)) {

            left = 0;
            top = 0;
            right = halfWidth * 2;
            bottom = halfHeight * 2;
            rect = new RectF(left, top, right, bottom);


            // Canvas angles run clockwise from the positive x axis. Starting at 90 (bottom) and
            // sweeping 180 degrees covers the left half. useCenter closes it into a half disc
            // whose flat side lies on x = halfWidth, the view's right edge.
            canvas.drawArc(rect, 90, 180, true, paint);
        } else if (direction.equals(rightDirection)) {

            // Shifting the box left by halfWidth puts the circle's centre on the view's left edge.
            // The wedge from 270 (top) through 0 to 90 is then the right half, which fills x = 0
            // to halfWidth.
            left = -halfWidth;
            top = 0;
            right = halfWidth;
            bottom = halfHeight * 2;
            rect = new RectF(left, top, right, bottom);


            canvas.drawArc(rect, 270, 180, true, paint);
        } else {
            left = 0;
            top = 0;
            right = halfWidth + halfWidth;
            bottom = halfHeight + halfHeight;
            rect = new RectF(left, top, right, bottom);

            halfWidth = mWidth / 2;

            canvas.drawArc(rect, 90, 180, true, paint);
        }
    }

    public void setMPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        invalidate();
    }

}
