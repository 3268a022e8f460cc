/*
 * The banner the factory returns when ads are off or no unit id is found; every call does nothing,
 * no listener is stored, and isLoaded is always false.
 */
package com.solvaria.ads;

import android.view.ViewGroup;

public class NoOpBannerAd extends BannerAd {

    @Override
    public void loadAd(BannerAdListener listener) {
    }

    @Override
    public void showIn(ViewGroup adContainer) {

    }

    @Override
    public void setListener(BannerAdListener listener) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
