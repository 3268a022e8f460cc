/*
 * LinearLayout that draws its children and then covers them with a bitmap. The bitmap is filled
 * with a vertical gradient, or with a solid colour on API 18 and below, and has a transparent
 * circle cut from its centre, so children show only through the circle. The bitmap is built from
 * the view's size on the first draw and reused for every later draw.
 */
package antivirus.power.security.booster.applock.widget.cpu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.AppResources;

public class CircleOverlayView extends LinearLayout {

    private Bitmap overlayBitmap;

    private static final int START_COLOR = Color.parseColor("#4ba8fb");
    private static final int END_COLOR = Color.parseColor("#8028e3");

    private float circleRatio;
    private int startColor = START_COLOR;
    private int endColor = END_COLOR;
    private int solidColor = START_COLOR;

    public CircleOverlayView(Context context) {
        this(context, null);
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 3 is the circle ratio (default 0.58), 2 the start colour,
        // 1 the end colour and 0 the solid colour.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.CircleOverlayView);
        circleRatio = a.getFloat(3, 0.58f);
        startColor = a.getColor(2, START_COLOR);
        endColor = a.getColor(1, END_COLOR);
        solidColor = a.getColor(0, START_COLOR);
        a.recycle();
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Built on first draw, when getWidth and getHeight hold laid-out sizes.
        if(overlayBitmap == null){
            createOverlayBitmap();
        }
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null);
    }

    @Override public boolean isInEditMode() {
        return true;
    }

    protected void createOverlayBitmap() {
        // A format with an alpha channel, so the cut-out circle can stay transparent.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
            paint.setColor(solidColor);
        }else{
            paint.setColor(getResources().getColor(R.color.colorPrimary));
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(rectF, paint);
        // Punch a transparent circle out of the filled overlay
        paint.setColor(Color.TRANSPARENT);
        // With a transparent source, SRC_OUT writes alpha 0 wherever the circle covers, clearing
        // those pixels of the fill.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The radius is half the width times the ratio. Example: width 600 and ratio 0.58 give
        // radius 174, centred at x 300.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() * circleRatio) / 2, paint);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
