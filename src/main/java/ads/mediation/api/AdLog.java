/*
 * Writes debug logs with a fixed prefix on the tag, but only while the static enabled flag is
 * true.
 */
package ads.mediation.api;

import android.util.Log;

public class AdLog {
    private static String TAG_PREFIX = "Totoro-->ads--->";
    private static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(TAG_PREFIX + tag, msg);
        }
    }
}
