package antivirus.power.security.booster.applock.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device ids and locale sent with the config and search requests.
 */
public class DeviceInfoUtils {

    /** The device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Google's advertising id comes from Google Play services, which this build does not have,
     * so there is none (callers skip an empty id).
     */
    public static String getAdvertisingId(Context context) {
        return null;
    }

    /** The current locale, e.g. "en_US". */
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
