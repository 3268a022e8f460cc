/*
 * Turns an int screen key into an array of placement ids read from string-array resources, then
 * creates and starts a native or interstitial ad with those ids, holding only the latest of each
 * in a field. The bind methods store caller-supplied ad state lists and attach listeners that flip
 * a flag on each state when its ad loads or fails. release destroys the held ads and every bound
 * model, but leaves the fields set, so the getters still return the destroyed objects afterwards.
 */
package antivirus.power.security.booster.applock.data.ad;

import android.content.Context;
import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;

import com.solvaria.ads.BannerAd;
import com.solvaria.ads.InterstitialAd;
import com.solvaria.ads.NativeAd;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import java.util.List;

public class AdManagerImpl implements AdManager {
    private Context context;
    private NativeAd nativeAd;
    private List<ScreenState> nativeAds;
    private List<ContentState> interstitialAds;
    private InterstitialAd interstitialAd;

    public AdManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeAd(int key) {
        // Uses the application context from FreeSecurityApplication, while the interstitial path
        // uses the context passed to the constructor. Calling this again replaces the reference,
        // and release then destroys only the newest native ad.
        nativeAd = NativeAd.createNativeAd(FreeSecurityApplication.getAppContext(), getNativePlacementIds(key));
        // Loading starts at once; getNativeAd can return this object before the ad has finished
        // loading.
        nativeAd.loadAd();
    }

    @Override
    public void loadInterstitialAd(int key) {
        interstitialAd = InterstitialAd.createInterstitialAd(context,getInterstitialPlacementIds(key));
        interstitialAd.loadAd();
    }

    @Override
    public void bindNativeAds(List<ScreenState> nativeAdsList) {
        nativeAds = nativeAdsList;
        int layoutRes;
        // Chooses one layout for the whole list by its size: more than 6 items gives
        // screen_lock_main_ad_item_than_more, 3 to 6 gives screen_lock_main_ad_item_more, exactly
        // 2 gives screen_lock_main_ad_item_two, and 0 or 1 gives screen_lock_main_ad_item_one_lbs.
        // For example, 4 states all get the _more layout. A null list throws at size().
        if (nativeAds.size() > 2) {
            if (nativeAds.size() > 6) {
                layoutRes = R.layout.screen_lock_main_ad_item_than_more;
            } else {
                layoutRes = R.layout.screen_lock_main_ad_item_more;
            }
        } else if (nativeAds.size() == 2) {
            layoutRes = R.layout.screen_lock_main_ad_item_two;
        } else {
            layoutRes = R.layout.screen_lock_main_ad_item_one_lbs;
        }
        for (ScreenState screenState : nativeAdsList) {
            screenState.setLevel(layoutRes);
            // The listener records the outcome on the state: dismissed becomes true when the ad
            // loads and false when it fails; the other callbacks do nothing.
            screenState.getModel().setListener(new NativeAd.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    screenState.setDismissed(true);
                }

                @Override
                public void onAdFailed(String error) {
                    screenState.setDismissed(false);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });
        }
    }

    @Override
    public List<ScreenState> getNativeAds() {
        return nativeAds;
    }

    @Override
    public void bindInterstitialAds(List<ContentState> interAds) {
        interstitialAds = interAds;
        for (ContentState contentState : interAds) {
            // Starts loading each bound banner right away; both the loaded and the failed callback
            // set the state visible, so a state becomes visible once its load ends either way.
            contentState.getData().loadAd(new BannerAd.BannerAdListener() {
                @Override
                public void onAdLoaded(View view) {
                    contentState.setVisible(true);
                }

                @Override
                public void onAdFailed(String ad) {
                    contentState.setVisible(true);
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdOpened() {

                }
            });

        }
    }

    @Override
    public List<ContentState> getInterstitialAds() {
        return interstitialAds;
    }

    @Override
    public String[] getNativePlacementIds(int key) {
        // The array is read before the switch so that any key not listed, such as 0, falls back to
        // message_top_native; case 4096 picks that same array again. Example: key 8193 returns
        // applock_two_page_native. Each call reads the resources afresh, and nothing is cached.
        String[] nativeAdPlacementIds = context.getResources().getStringArray(R.array.message_top_native);
        switch (key) {
            case 4096:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.message_top_native);
                break;
            case 4097:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.message_bottom_native);
                break;
            case 69632:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.charge_dialog_page_native);
                break;
            case 69633:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.screen_auto_boost_lock_native);
                break;
            case 65536:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.shuffle_page_native);
                break;
            case 73728:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.splash_item_native);
                break;
            case 4098:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.notify_manager_result_page_native);
                break;
            case 4099:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.safe_message_result_page_native);
                break;
            case 28673:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.deep_clean_result_page_native);
                break;
            case 16385:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.memory_boost_result_page_native);
                break;
            case 16384:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.memory_boost_shortcut_page_native);
                break;
            case 12288:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.wifi_auto_scan_native);
                break;
            case 8192:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.applock_one_page_native);
                break;
            case 8193:
                nativeAdPlacementIds = context.getResources().getStringArray(R.array.applock_two_page_native);
                break;
            default:
                break;
        }
        return nativeAdPlacementIds;
    }

    @Override
    public String[] getInterstitialPlacementIds(int key) {
        // Keys not listed fall back to wifi_result_page_interstitial, the same array as key 12289.
        // Keys are read separately from the native ones: 4098 selects notify_manager_interstitial
        // here but notify_manager_result_page_native in getNativePlacementIds.
        String[] interstitialAdPlacementIds = context.getResources().getStringArray(R.array.wifi_result_page_interstitial);
        switch (key) {
            case 4098:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.notify_manager_interstitial);
                break;
            case 4099:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.safe_message_interstitial);
                break;
            case 28673:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.deep_clean_result_page_interstitial);
                break;
            case 16385:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.memory_boost_result_page_interstitial);
                break;
            case 12289:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.wifi_result_page_interstitial);
                break;
            case 20480:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.cpu_result_page_interstitial);
                break;
            case 24576:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.onekey_result_page_interstitial);
                break;
            case 32768:
                interstitialAdPlacementIds = context.getResources().getStringArray(R.array.battery_saver_result_page_interstitial);
                break;
            default:
                break;
        }
        return interstitialAdPlacementIds;
    }

    @Override
    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void release() {
        // Each step checks for null, so release can run before anything was loaded or bound; the
        // model of every bound native state and the data of every bound banner state are destroyed
        // as well.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (nativeAds != null) {
            for (ScreenState screenState : nativeAds) {
                screenState.getModel().destroy();
            }
        }

        if (interstitialAds != null) {
            for (ContentState contentState : interstitialAds) {
                contentState.getData().destroy();
            }
        }
    }
}
