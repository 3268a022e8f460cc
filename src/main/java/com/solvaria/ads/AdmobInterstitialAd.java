/*
 * Wraps the AdMob interstitial behind the InterstitialAd contract. The constructor binds the unit
 * id and the callback adapter. loadAd reuses the stored listener, while loadAdWithListener
 * replaces it before requesting. The AdMob callbacks log each event and forward it to whichever
 * listener is current at that moment. show and isLoaded defer to the SDK's own loaded state.
 * destroy only drops the reference, after which loading and showing do nothing.
 */
package com.solvaria.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import antivirus.power.security.booster.applock.util.Logger;

public class AdmobInterstitialAd extends InterstitialAd {

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private String adUnitId;
    private InterstitialAdListener listener;

    /**
     * A field initializer, so it is assigned before the constructor passes it to setAdListener.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Logger.debug("InterstitialAdsManager", adUnitId + "=====onAdFailedToLoad");
            if (listener != null) {
                // Unlike the banner message, no separator follows the unit id: code 0 on unit U
                // gives "0:Uload error".
                listener.onAdFailed(i + ":" + adUnitId + "load error");
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Logger.debug("InterstitialAdsManager", adUnitId + "=====onAdsClosed");
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Logger.debug("InterstitialAdsManager", adUnitId + "=====onAdsOpened");
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Logger.debug("InterstitialAdsManager", adUnitId + "=====onAdsLoaded");
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Logger.debug("InterstitialAdsManager", adUnitId + "=====onAdClicked");
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };

    public AdmobInterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(this.adUnitId);
        interstitialAd.setAdListener(adListener);
    }

    @Override
    public void loadAd() {
        // Passes the current field, so a listener from setListener or an earlier load is kept; if
        // none was ever set, the callbacks are logged and then dropped.
        loadAdWithListener(listener);
    }

    @Override
    public void loadAdWithListener(InterstitialAdListener listener) {
        this.listener = listener;
        if (interstitialAd == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show() {
        if (interstitialAd == null) {
            return;
        }

        // Calling show before loading has finished does nothing and fires no callback.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            // Only this wrapper's reference is cleared; afterwards isLoaded returns false and load
            // and show return early.
            interstitialAd = null;
        }
    }
}
