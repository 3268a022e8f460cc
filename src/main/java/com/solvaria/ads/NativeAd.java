/*
 * Declares the native ad contract and its factory. createNativeAd returns a no-op ad when ads are
 * switched off or no ids are given. Otherwise it builds an AdMob native ad from the unit saved
 * under the key admobIds[0], or from admobIds[1] as a literal unit id.
 */
package com.solvaria.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

public abstract class NativeAd {

    /**
     * Receives the events that AdmobNativeAd forwards; onAdLoaded fires only after the loader has
     * finished.
     */
    public interface NativeAdListener {
        void onAdLoaded();
        void onAdFailed(String errorMsg);
        void onAdOpened();
        void onAdClicked();
        void onAdClosed();
    }


    public static NativeAd createNativeAd(Context context, String[] admobIds) {
        if (!AdSettings.isShowAd(context)) {
            return new NoOpNativeAd();
        }

        if (admobIds == null || admobIds.length <= 0) {
            return new NoOpNativeAd();
        }

        // The saved unit for the key takes priority; admobIds[1] is the direct fallback unit id.
        String adUnit = TempUnitAdapter.loadAdConfig(context, admobIds[0]);
        if (!TextUtils.isEmpty(adUnit)) {
            return new AdmobNativeAd(context, adUnit);
        }

        if(!TextUtils.isEmpty(admobIds[1]))
            return new AdmobNativeAd(context,admobIds[1]);

        return new NoOpNativeAd();
    }

    public abstract void loadAd();

    public abstract void showIn(int layoutId, ViewGroup parent);

    public abstract void loadAdWithListener(NativeAdListener listener);

    public abstract void setListener(NativeAdListener listener);

    public abstract boolean isLoaded();

    public abstract void destroy();
}
