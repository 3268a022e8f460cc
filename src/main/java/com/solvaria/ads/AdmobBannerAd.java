/*
 * Wraps an AdMob banner AdView behind the BannerAd contract. The constructor fixes the unit id,
 * size and callback adapter. loadAd starts a request, and the AdMob callbacks set adLoaded and
 * forward each event to the caller's BannerAdListener. showIn moves the view into a container, but
 * only after a load has succeeded. destroy releases the view and nulls it; after that, loadAd and
 * showIn return early.
 */
package com.solvaria.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import antivirus.power.security.booster.applock.util.Logger;

public class AdmobBannerAd extends BannerAd {

    private BannerAdListener listener;
    /**
     * Set to true only in onAdLoaded and cleared by each loadAd, so it describes the most recent
     * request.
     */
    private boolean adLoaded = false;
    private AdView adView;
    private String adUnitId;

    public AdmobBannerAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // adListener is a field initializer, so it is already assigned by the time this
        // constructor body runs.
        adView.setAdListener(adListener);
    }

    @Override
    public void loadAd(BannerAdListener listener) {
        this.listener = listener;

        if (adView == null) {
            return;
        }

        // Cleared before the request so that showIn refuses the old view until the new load
        // completes.
        adLoaded = false;
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        if (adContainer == null || adView == null) {
            return;
        }

        if (!adLoaded) {
            return;
        }

        // A view can have only one parent, so the banner is detached first; this lets showIn be
        // called again with a different container without an exception.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    @Override
    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoaded() {
        return adLoaded;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Logger.debug("BannerAdsManager", "onAdsClosed====" + adUnitId);
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Logger.debug("BannerAdsManager", "onAdFailedToLoad====" + adUnitId);
            if (listener != null) {
                // Joins the AdMob error code and unit id: code 3 on unit U gives "3:U:load banner
                // ad error".
                listener.onAdFailed(i + ":" + adUnitId + ":load banner ad error");
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Logger.debug("BannerAdsManager", "onAdsOpened====" + adUnitId);
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            adLoaded = true;
            Logger.debug("BannerAdsManager", "onAdsLoaded====" + adUnitId);
            if (listener != null) {
                // Hands over the AdView itself, so a caller may attach it directly instead of
                // calling showIn.
                listener.onAdLoaded(adView);
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Logger.debug("BannerAdsManager", "onAdClicked====" + adUnitId);
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };
}
