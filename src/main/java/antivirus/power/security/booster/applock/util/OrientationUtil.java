/*
 * Returns the current configuration's orientation constant, such as
 * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, for the given context.
 */
package antivirus.power.security.booster.applock.util;

import android.content.Context;

public class OrientationUtil {
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

}
