/*
 * Converts dp values to pixels by multiplying them by the display density; dpToPx rounds the
 * result to an int and dp2px keeps the float.
 */
package antivirus.power.security.booster.applock.util;

import android.content.Context;

public class DensityUtil {
	/** dip转为PX **/
	public static int dpToPx(Context context, float dipValue) {
		float fontScale = getDensity(context);
		// Adding 0.5f before the int cast rounds positive results to the nearest pixel; e.g. 10dp
		// at density 2.75 is 27.5 + 0.5 = 28.
		return (int) (dipValue * fontScale + 0.5f);
	}

	public static float dp2px(Context context, float dipValue) {
		float fontScale = getDensity(context);
		return dipValue * fontScale;
	}

	private static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

}
