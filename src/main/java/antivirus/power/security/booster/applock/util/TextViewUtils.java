package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Compound drawables of a TextView.
 */
public class TextViewUtils {

    /** Puts the drawable res on one side: 0 left, 1 top, 2 right, 3 bottom; the others are cleared. */
    public static void setDrawable(Context context, TextView textView, int res, int side) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        Drawable[] drawables = new Drawable[4];
        drawables[side] = drawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
