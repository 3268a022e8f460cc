// Replacement for Tray's AppPreferences (not served): a SharedPreferences-backed key/value store.
// Every instance reads and writes the one file "tray_app_preferences", so values persist across
// instances. Values are kept as strings, as Tray does, so a key put as int reads back as long.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private final SharedPreferences store;

    public AppPreferences(Context context) {
        store = context.getApplicationContext().getSharedPreferences("tray_app_preferences", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        store.edit().putString(key, value).commit();
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = store.getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defaultValue) {
        String value = store.getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = store.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public float getFloat(String key, float defaultValue) {
        String value = store.getString(key, null);
        return value == null ? defaultValue : Float.parseFloat(value);
    }
}
