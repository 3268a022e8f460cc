/*
 * Adapts the SDK's full-screen InterstitialAd to InterstitialProvider. load installs a listener
 * and requests an ad. show displays it only once the SDK reports it loaded. destroy drops the
 * reference, so later calls do nothing. The callbacks are remapped: an SDK open is reported as
 * onAdImpression and a click as onAdOpened.
 */
package ads.mediation.api;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd implements InterstitialProvider {

    private final String tag = InterstitialAd.class.getSimpleName();
    private AdCallback listener;
    /**
     * Fully qualified because this class has the same simple name as the SDK type.
     */
    private com.google.android.gms.ads.InterstitialAd interstitial;
    private String adUnitId;


    public InterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;

        interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        interstitial.setAdUnitId(this.adUnitId);
    }


    @Override
    public void load() {
        if (interstitial != null) {
            // The listener is replaced on every load. It reads the listener field when each event
            // fires, so a later setListener still takes effect.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdLog.log(tag, adUnitId + "===onAdClosed");
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    AdLog.log(tag, adUnitId + "===onAdFailedToLoad:" + i);
                    if (listener != null) {
                        listener.onAdError("admob load error", i);
                    }
                }

                // Leaving the application and onAdImpression() are only logged.
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    AdLog.log(tag, adUnitId + "===onAdLeftApplication");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AdLog.log(tag, adUnitId + "===onAdOpened");
                    if (listener != null) {
                        // The opened event reaches the callback as an impression, not as
                        // onAdOpened.
                        listener.onAdImpression();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLog.log(tag, adUnitId + "===onAdLoaded");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdLog.log(tag, adUnitId + "===onAdClicked");
                    if (listener != null) {
                        // A click is what reaches the callback as onAdOpened.
                        listener.onAdOpened();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdLog.log(tag, adUnitId + "===onAdImpression");
                }
            });
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void show() {
        // The check turns a call made before loading finishes, or after destroy, into a no-op.
        if (isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // Only the SDK reference is cleared; the listener field stays set.
        interstitial = null;
    }


    /**
     * Readiness comes from interstitial.isLoaded(); there is no local flag.
     */
    public boolean isLoaded() {
        return interstitial != null && interstitial.isLoaded();
    }
}
