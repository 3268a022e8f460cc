/*
 * Draws an anti-aliased oval outline whose width and height are set through the radius setters.
 * Each setter invalidates the view so the new shape is drawn. The view takes the full sizes
 * offered by its measure specs, and onDraw places the oval from those sizes and the current radii
 * on every pass. Stroke width and color start at 2 px and ResIds.colorResIds[0], and both can be
 * replaced at run time.
 */
package antivirus.power.security.booster.applock.widget.giftbox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import antivirus.power.security.booster.applock.widget.giftbox.anim.ResIds;

public class RippleAnimView extends View {
    private Paint paint;
    private DisplayMetrics displayMetrics;
    public int mPaintColor;
    private float mHeight = 50;
    private float mWidth = 50;
    private float centerX = 0, centerY = 0;
    private float mRippleRadiusX = 25;
    private float mRippleRadiusY = 10;
    private float left = 0, top = 0, right = 0, bottom = 0;
    private float mStrokeWidth = 2;
    private Context context;

    public RippleAnimView(Context context) {
        super(context);

        this.context = context;
        init();

    }

    private void init() {

        if (context != null) {
            displayMetrics = new DisplayMetrics();
            displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
            mStrokeWidth = displayMetrics.density;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        mStrokeWidth = 2;
        mPaintColor = getResources().getColor(ResIds.colorResIds[0]);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getSize ignores the spec mode, so under wrap_content the view takes the whole size the
        // parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);


        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        centerX = mWidth / 2;
        // The reference point sits 50 px below the vertical middle. This is a fixed pixel offset
        // that is not scaled by screen density.
        centerY = mHeight / 2 + 50;
        left = centerX - mRippleRadiusX;
        // The box reaches 0.5 radius above the reference point and 1.5 radius below it. So the
        // oval is 2 × mRippleRadiusY tall but centred half a radius lower. Example: width 200,
        // height 100 and radii 25 and 10 give reference point (100, 100) and box 75, 95, 125, 115.
        top = centerY - mRippleRadiusY * 0.5f;
        right = centerX + mRippleRadiusX;
        bottom = centerY + mRippleRadiusY * 1.5f;

        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(mPaintColor);


        RectF rect = new RectF(left, top, right, bottom);

        canvas.drawOval(rect, paint);

    }

    public float getMRippleRadiusX() {
        return mRippleRadiusX;
    }

    public void setMRippleRadiusX(float mRippleRadiusX) {
        this.mRippleRadiusX = mRippleRadiusX;
        invalidate();
    }

    public float getMRippleRadiusY() {
        return mRippleRadiusY;
    }

    public void setMRippleRadiusY(float mRippleRadiusY) {
        this.mRippleRadiusY = mRippleRadiusY;
        invalidate();
    }



    public int getMPaintColor() {
        return mPaintColor;
    }

    public void setMPaintColor(int mPaintColor) {
        this.mPaintColor = mPaintColor;
        invalidate();
    }


    public float getMStrokeWidth() {
        return mStrokeWidth;
    }

    public void setMStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        invalidate();
    }
}
