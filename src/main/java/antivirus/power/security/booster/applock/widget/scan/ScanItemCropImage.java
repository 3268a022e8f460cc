/*
 * A View that paints a single bitmap at its top-left corner, made either from a drawable resource
 * or from text rendered by BitmapHelper, both sized to the square scan_item_img_size dimension.
 * The setters only replace the bitmap; the next draw pass shows it.
 */
package antivirus.power.security.booster.applock.widget.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.DisplayUtil;

/**
 * 功能模块截图的View
 */
public class ScanItemCropImage extends View {

    /**
     * Set up once in the two-argument constructor and reused for every draw.
     */
    private Paint paint = new Paint();
    private Bitmap bitmap;

    public ScanItemCropImage(Context context) {
        this(context, null);
    }

    public ScanItemCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
    }

    public void setImage(int imgRes) {
        bitmap = BitmapFactory.decodeResource(getResources(), imgRes);
        // The decoded bitmap is replaced by a square copy whose side is that dimension in pixels,
        // scaled without filtering, so a 200x100 source is stretched to fill the square.
        bitmap = Bitmap.createScaledBitmap(bitmap, getContext().getResources().
                        getDimensionPixelOffset(R.dimen.scan_item_img_size),
                getContext().getResources().getDimensionPixelOffset(R.dimen.scan_item_img_size),
                false);
    }

    public void setText(String text){
         bitmap = BitmapHelper.createTextBitmap(getContext(), text, getContext().getResources().
                         getDimensionPixelOffset(R.dimen.scan_item_img_size),
                 getContext().getResources().getDimensionPixelOffset(R.dimen.scan_item_img_size),
                 Color.WHITE, DisplayUtil.textSizeToPx(50f, getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until one of the setters has run.
        if(bitmap != null) {
            canvas.save();
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
    }
}
