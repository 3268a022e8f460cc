/*
 * Draws a filled, anti-aliased circle in a square view whose side is one eighth of the screen
 * width. init fixes that size and sets the starting color from ResIds.colorResIds[0]. onMeasure
 * reports the size no matter what the parent offers, and onDraw fits the circle to it.
 * setMPaintColor stores a new color and invalidates the view, so the next draw shows the change.
 */
package antivirus.power.security.booster.applock.widget.giftbox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import antivirus.power.security.booster.applock.widget.giftbox.anim.ResIds;

public class CircleAnimView extends View {
    private Paint paint;
    private DisplayMetrics displayMetrics;
    public int mPaintColor;
    private float mHeight = 50;
    private float mWidth = 50;
    private float centerX = 0, centerY = 0;
    private float radius = 0;
    private Context context;

    public CircleAnimView(Context context) {
        super(context);

        this.context = context;
        init();

    }

    public CircleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public CircleAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();
    }

    private void init() {


        if (context != null) {
            displayMetrics = new DisplayMetrics();
            displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
            // widthPixels is an int, so the division truncates: a 1080 px screen gives 135 px, and
            // so does 1087 px. Without a context the size stays at 50 px.
            mWidth = displayMetrics.widthPixels / 8;
            mHeight = mWidth;

        }

        paint = new Paint();
        paint.setAntiAlias(true);

        mPaintColor = getResources().getColor(ResIds.colorResIds[0]);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the size that super.onMeasure chose, so layout_width and layout_height in XML
        // have no effect.
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        centerX = mWidth / 2;
        centerY = mHeight / 2;
        // The radius is half the width and the view is square, so the circle touches all four
        // edges.
        radius = mWidth / 2;


        paint.setColor(mPaintColor);



        canvas.drawCircle(centerX, centerY, radius, paint);

    }


    public int getMPaintColor() {
        return mPaintColor;
    }


    public void setMPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        invalidate();
    }



}
