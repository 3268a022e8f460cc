/*
 * Defines how ad screens get native and interstitial ads: an int key selects placement ids, load
 * methods create and start ads, bind methods attach prebuilt ad state lists, getters expose what
 * was loaded, and release destroys it all.
 */
package antivirus.power.security.booster.applock.data.ad;

import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import java.util.List;

public interface AdManager {
    void loadNativeAd(int key);

    void loadInterstitialAd(int key);

    void bindNativeAds(List<ScreenState> ads);

    void bindInterstitialAds(List<ContentState> ads);

    List<ScreenState> getNativeAds();

    List<ContentState> getInterstitialAds();

    String[] getNativePlacementIds(int key);

    String[] getInterstitialPlacementIds(int key);

    /**
     * manager loaded interstitial ad.
     */
    InterstitialAd getInterstitialAd();

    /**
     * manager loaded native ad
     */
    NativeAd getNativeAd();

    void release();
}
