package com.solvaria.screen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes the screen figures ScreenUtils collects into the lock screen's store (the one PrefsUtil
 * reads).
 */
public class PluginHelper {

    private final SharedPreferences prefs;

    public PluginHelper(Context context) {
        prefs = PrefsUtil.prefs(context);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
