package com.lorlebex.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings (host URL, region, timeouts, cached sdk info), kept in one private
 * SharedPreferences file.
 */
public class ConfigUtils {

    private static final String PREFS_NAME = "lorlebex_sdk_config";
    private static final String KEY_REGION = "region";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Stored as the ordinal; a null region is stored as -1 and read back as null.
     */
    public static void saveRegion(Context context, Region region) {
        saveInt(context, KEY_REGION, region == null ? -1 : region.ordinal());
    }

    /**
     * defOrdinal is used when no region was saved yet (0 = INTL).
     */
    public static Region getRegion(Context context, int defOrdinal) {
        int ordinal = getInt(context, KEY_REGION, defOrdinal);
        return ordinal < 0 ? null : Region.values()[ordinal];
    }
}
