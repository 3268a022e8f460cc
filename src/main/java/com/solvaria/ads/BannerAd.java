/*
 * Declares the banner contract and its factory. createBannerAd returns a no-op banner when ads are
 * switched off or no ids are given. Otherwise it returns an AdMob banner whose unit id comes from
 * the saved config for admobIds[0], or else from admobIds[1] used as a literal unit id.
 */
package com.solvaria.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public abstract class BannerAd {

    /**
     * Receives the events that AdmobBannerAd forwards; onAdLoaded gets the loaded AdView.
     */
    public interface BannerAdListener{
        void onAdLoaded(View view);
        void onAdFailed(String errorMsg);
        void onAdClosed();
        void onAdClicked();
        void onAdOpened();
    }

    public static BannerAd createBannerAd(Context context, String[] admobIds) {
        if (!AdSettings.isShowAd(context)) {
            return new NoOpBannerAd();
        }

        if (admobIds == null || admobIds.length <= 0) {
            return new NoOpBannerAd();
        }

        // admobIds[0] is a lookup key, not a unit id; with {"home", U}, a saved unit for "home"
        // wins, and otherwise U is used.
        String adUnit = TempUnitAdapter.loadAdConfig(context, admobIds[0]);
        if (!TextUtils.isEmpty(adUnit)) {
            return new AdmobBannerAd(context, adUnit);
        }

        if(!TextUtils.isEmpty(admobIds[1]))
            return new AdmobBannerAd(context,admobIds[1]);

        return new NoOpBannerAd();
    }

    public abstract void loadAd(BannerAdListener listener);

    public abstract void showIn(ViewGroup adContainer);

    public abstract void setListener(BannerAdListener listener);

    public abstract boolean isLoaded();

    public abstract void destroy();
}
