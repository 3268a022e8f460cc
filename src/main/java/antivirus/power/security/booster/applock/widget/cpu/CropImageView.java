package antivirus.power.security.booster.applock.widget.cpu;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that crops instead of scaling: the image keeps its size, pinned to the bottom
 * left corner, so shrinking the view's width or height (the scan and cooling animations change
 * its layout params) cuts the image off.
 */
public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(0, (b - t) - drawable.getIntrinsicHeight());
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
