/*
 * Draws one PIN-progress dot: a tinted empty-dot bitmap centred in the view, or a solid circle in
 * the tint colour once setLockApp(true) is called. The constructor decodes the dot bitmaps and
 * takes the dot size from them, and onMeasure keeps the view at least that size. onDraw picks the
 * form from the lockApp flag. updateColorFilter turns the shared static tintColor into a colour
 * matrix for one paint and a plain colour for the other, and setTintForTheme changes that colour
 * and rebuilds both.
 */
package antivirus.power.security.booster.applock.ui.applocker.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import antivirus.power.security.booster.applock.R;

public class LockScreenInputView extends ImageView {

    private Paint circlePaint, bitmapPaint;
    private int measuredWidth, measuredHeight;

    private Bitmap filledDotBitmap;
    private Bitmap emptyDotBitmap;

    private Context context;

    /**
     * Static, so a colour set through setTintForTheme on one instance is seen by all instances.
     * Other instances only read it when their constructor or setTintForTheme runs
     * updateColorFilter.
     */
    public static int tintColor = Color.WHITE;
    private ColorMatrixColorFilter colorFilter;

    private boolean lockApp;
    /**
     * Larger width and larger height of the two dot bitmaps. Both stay 0 when neither bitmap
     * decodes, and onMeasure uses them as the minimum size.
     */
    private int dotWidth, dotHeight;

    public LockScreenInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint();
        bitmapPaint = new Paint();
        filledDotBitmap = null;
        emptyDotBitmap = null;

        lockApp = false;

        setWillNotDraw(false);
        setClickable(true);

        this.context = context;

        filledDotBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.applock_number_password_dot_fill_white);
        emptyDotBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.applock_number_password_dot_empty_white);

        if (filledDotBitmap != null) {
            dotWidth = filledDotBitmap.getWidth();
            dotHeight = filledDotBitmap.getHeight();
        }

        // Keeps the larger value on each axis, e.g. a 20x24 filled dot and a 24x20 empty dot give
        // a 24x24 dot box.
        if (emptyDotBitmap != null) {
            dotWidth = dotWidth < emptyDotBitmap.getWidth() ? emptyDotBitmap.getWidth() : dotWidth;
            dotHeight = dotHeight < emptyDotBitmap.getHeight() ? emptyDotBitmap.getHeight() : dotHeight;
        }

        updateColorFilter();
    }


    public LockScreenInputView(Context context) {
        this(context, null);
    }

    /**
     * All four 250 ms scale animators on this view are played together, starting after a 50 ms
     * delay, so the set ends about 300 ms after the call.
     */
    public void playPulseAnimation() {
        ObjectAnimator scaleXOutAnimation = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.5f);
        scaleXOutAnimation.setDuration(250);

        ObjectAnimator scaleYOutAnimation = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.5f);
        scaleYOutAnimation.setDuration(250);

        ObjectAnimator scaleXInAnimation = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 1.0f);
        scaleXInAnimation.setDuration(250);

        ObjectAnimator scaleYInAnimation = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 1.0f);
        scaleYInAnimation.setDuration(250);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXOutAnimation, scaleYOutAnimation, scaleXInAnimation, scaleYInAnimation);
        animatorSet.setStartDelay(50);
        animatorSet.start();
    }

    /**
     * Only the diagonal of this 4x5 matrix becomes non-zero, so each output channel is the input
     * channel times tint/base, with nothing added.
     */
    private void updateColorFilter() {
        float[] colorTransform = new float[]{
                //R, G, B, A, Const
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
        };

        // Scale each channel on the matrix diagonal relative to the base color 0xfff0f0f0
        colorTransform[0] = (float) Color.red(tintColor) / (float) Color.red(0xfff0f0f0);
        // With the default white tint each colour factor is 255 / 240 = 1.0625, which lifts a 0xf0
        // channel to 255. Alpha keeps factor 1 because the base alpha is 255.
        colorTransform[1 + (5 * 1)] = (float) Color.green(tintColor) / (float) Color.green(0xfff0f0f0);
        colorTransform[2 + (5 * 2)] = (float) Color.blue(tintColor) / (float) Color.blue(0xfff0f0f0);
        colorTransform[3 + (5 * 3)] = (float) Color.alpha(tintColor) / (float) Color.alpha(0xfff0f0f0);

        // The matrix tints circlePaint, which onDraw uses for the bitmap, while bitmapPaint, used
        // for the solid circle, simply takes the raw tint colour.
        colorFilter = new ColorMatrixColorFilter(colorTransform);
        circlePaint.setColorFilter(colorFilter);
        bitmapPaint.setColor(tintColor);
    }

    public void setTintForTheme(boolean pinInput) {
        if (pinInput) {
            tintColor = ContextCompat.getColor(getContext(), R.color.common_white_color);
        } else {
            tintColor = ContextCompat.getColor(getContext(), R.color.common_txt_color);
        }
        updateColorFilter();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();

        // Each axis is sized from its measure spec and suggested minimum, then raised to the dot
        // size. For example, an AT_MOST 100 spec with a 0 minimum and a 24 px dot measures 24.
        measuredWidth = measureSize(widthMeasureSpec, minWidth);
        measuredHeight = measureSize(heightMeasureSpec, minHeight);

        measuredWidth = Math.max(measuredWidth, dotWidth);
        measuredHeight = Math.max(measuredHeight, dotHeight);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private int measureSize(int measureSpec, int preferred) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, preferred);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = preferred;
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception thrown while drawing, such as drawing after recycleBitmaps has set
        // emptyDotBitmap to null, is caught and that frame shows no dot.
        try {
            if (lockApp) {
                bitmapPaint.setStyle(Paint.Style.FILL);
                bitmapPaint.setAntiAlias(true);
                // The radius is half the measured width, and the same half-width is used for both
                // centre coordinates.
                canvas.drawCircle((float) measuredWidth / 2, (float) measuredWidth / 2,
                        (float) measuredWidth / 2, bitmapPaint);
            } else {
                // Centres the dot using the sizes from onMeasure: a 40x40 view with a 24x24 dot
                // draws it at (8, 8).
                canvas.drawBitmap(emptyDotBitmap, ((float) measuredWidth - (float) dotWidth) / 2,
                        ((float) measuredHeight - (float) dotHeight) / 2, circlePaint);
            }
        } catch (Exception e) {
        }
    }

    public void setLockApp(boolean lockApp) {
        this.lockApp = lockApp;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmaps();
    }


    /**
     * The bitmaps are decoded only in the constructor, so after this runs the view has no dot
     * bitmap left to draw.
     */
    private void recycleBitmaps() {
        if (filledDotBitmap != null) {
            filledDotBitmap.recycle();
            filledDotBitmap = null;
        }
        if (emptyDotBitmap != null) {
            emptyDotBitmap.recycle();
            emptyDotBitmap = null;
        }
    }
}
