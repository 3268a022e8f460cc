/*
 * Declares the interstitial contract and its factory. createInterstitialAd returns a no-op ad when
 * ads are switched off or no ids are given. Otherwise it builds an AdMob interstitial using the
 * unit saved under the key admobIds[0], or admobIds[1] as the unit id when nothing is saved.
 */
package com.solvaria.ads;

import android.content.Context;
import android.text.TextUtils;

public abstract class InterstitialAd {

    /**
     * Receives the events that AdmobInterstitialAd forwards from the SDK.
     */
    public interface InterstitialAdListener {
        void onAdLoaded();
        void onAdFailed(String errorMsg);
        void onAdClosed();
        void onAdClicked();
        void onAdOpened();
    }


    public static InterstitialAd createInterstitialAd(Context context, String[] admobIds) {
        if (!AdSettings.isShowAd(context)) {
            return new NoOpInterstitialAd();
        }

        if (admobIds == null || admobIds.length <= 0) {
            return new NoOpInterstitialAd();
        }

        // The saved unit for the key takes priority; admobIds[1] is used only when that lookup
        // returns empty text.
        String adUnit = TempUnitAdapter.loadAdConfig(context, admobIds[0]);
        if (!TextUtils.isEmpty(adUnit)) {
            return new AdmobInterstitialAd(context, adUnit);
        }

        if(!TextUtils.isEmpty(admobIds[1]))
            return new AdmobInterstitialAd(context,admobIds[1]);

        return new NoOpInterstitialAd();
    }

    public abstract void loadAd();

    public abstract void loadAdWithListener(InterstitialAdListener listener);

    public abstract void show();

    public abstract void setListener(InterstitialAdListener listener);

    public abstract boolean isLoaded();

    public abstract void destroy();
}
