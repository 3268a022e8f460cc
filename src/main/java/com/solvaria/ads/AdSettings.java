/*
 * Keeps one app-wide on/off flag for ads in an AppPreferences store; the BannerAd, InterstitialAd
 * and NativeAd factories read it before they build any real ad.
 */
package com.solvaria.ads;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

public class AdSettings {


    private static AppPreferences settingsStore;

    /**
     * 设置是否显示广告
     */
    public static void setShowAd(Context context, boolean show) {
        getSettingsStore(context).put("KEY_SHOW_AD", show);
    }

    public static boolean isShowAd(Context context) {
        // Defaults to true, so ads stay on until setShowAd(context, false) has been stored.
        return getSettingsStore(context).getBoolean("KEY_SHOW_AD", true);
    }

    /**
     * Creates the store on first use and reuses it afterwards, so only the context from that first
     * call reaches AppPreferences.
     */
    private static AppPreferences getSettingsStore(Context context) {
        if (settingsStore == null) {
            settingsStore = new AppPreferences(context);
        }

        return settingsStore;
    }

}
