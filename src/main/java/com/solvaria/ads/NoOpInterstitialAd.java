/*
 * The interstitial the factory returns when ads are off or no unit id is found; loading, showing
 * and setting a listener all do nothing, and isLoaded is always false.
 */
package com.solvaria.ads;

public class NoOpInterstitialAd extends InterstitialAd {

    @Override
    public void loadAd() {

    }

    @Override
    public void loadAdWithListener(InterstitialAdListener listener) {

    }

    @Override
    public void show() {

    }

    @Override
    public void setListener(InterstitialAdListener listener) {

    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void destroy() {

    }
}
