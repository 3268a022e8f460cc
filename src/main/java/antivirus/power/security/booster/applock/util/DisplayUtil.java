package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen sizes and unit conversions. The dp conversions (dpToPx, dp2px) are DensityUtil's.
 */
public class DisplayUtil extends DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A text size in sp, in pixels. */
    public static int textSizeToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
