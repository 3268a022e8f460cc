/*
 * The native ad the factory returns when ads are off or no unit id is found; showIn leaves the
 * parent unchanged, no listener is stored, and isLoaded always returns false.
 */
package com.solvaria.ads;

import android.view.ViewGroup;

public class NoOpNativeAd extends NativeAd {

    @Override
    public void loadAd() {

    }

    @Override
    public void showIn(int layoutId, ViewGroup parent) {

    }

    @Override
    public void loadAdWithListener(NativeAdListener listener) {

    }

    @Override
    public void setListener(NativeAdListener listener) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
