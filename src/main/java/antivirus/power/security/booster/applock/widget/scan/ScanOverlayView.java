/*
 * Draws a white layer over the view's children with a fully transparent circle cut out at
 * ArcRotateView's static circleCenterX, circleCenterY and circleRadius, so only that disc shows
 * what lies beneath. The overlay bitmap is built once, on the first dispatchDraw, from the size
 * the view has then, and every later draw reuses it.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScanOverlayView extends LinearLayout {

    private Bitmap overlayBitmap;

    public ScanOverlayView(Context context) {
        this(context, null);
    }

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the overlay lands on top of them.
        super.dispatchDraw(canvas);
        if (overlayBitmap == null) {
            createOverlayBitmap();
        }
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    protected void createOverlayBitmap() {
        // Needs a laid-out size: a zero width or height makes Bitmap.createBitmap throw.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas overlayBitmapCanvas = new Canvas(overlayBitmap);

        RectF overlayBitmapRectF = new RectF(0, 0, getWidth(), getHeight());
        Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        localPaint.setColor(Color.WHITE);
        overlayBitmapCanvas.drawRect(overlayBitmapRectF, localPaint);

        // punch a transparent hole where the rotating arc's circle sits
        localPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT gives each covered pixel the source alpha times one minus the destination alpha;
        // the source is transparent, so every pixel inside the circle ends with alpha zero while
        // the white outside it is untouched.
        localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        overlayBitmapCanvas.drawCircle(ArcRotateView.circleCenterX, ArcRotateView.circleCenterY, ArcRotateView.circleRadius, localPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }
}
