/*
 * Wraps a Google Mobile Ads AdView of medium-rectangle size behind BannerProvider. load attaches a
 * listener that relays events to the AdCallback and sets the loaded flag. showIn moves the loaded
 * view into a given container. destroy releases the view, after which load and showIn do nothing.
 * Clicks are only logged.
 */
package ads.mediation.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd implements BannerProvider {

    private final String tag = BannerAd.class.getSimpleName();
    private AdCallback listener;
    private AdView adView;
    private String adUnitId;
    private Context context;
    /**
     * Set true only by onAdLoaded and reset to false at the start of each load. This lets showIn
     * refuse a view whose latest request has not finished.
     */
    private boolean loaded = false;


    public BannerAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.context = context;

        adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);
    }


    @Override
    public void load() {
        if (adView != null) {
            // A new listener replaces the previous one on each load. It reads the listener field
            // when each event fires, so setListener works before or after load.
            adView.setAdListener(new AdListener() {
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
                        // The SDK's numeric error code passes through unchanged, together with a
                        // fixed message.
                        listener.onAdError("admob banner error", i);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AdLog.log(tag, adUnitId + "===onAdOpened");
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    loaded = true;
                    AdLog.log(tag, adUnitId + "===onAdLoaded");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdLog.log(tag, adUnitId + "===onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdLog.log(tag, adUnitId + "===onAdImpression");
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                }
            });

            // Resetting before the request stops an earlier success from counting while the new
            // request is pending.
            loaded = false;
            adView.loadAd(new AdRequest.Builder().build());

        }
    }

    @Override
    public void showIn(ViewGroup group) {
        if (!isLoaded() || group == null)
            return;

        // A View may have only one parent. Detaching it first avoids an IllegalStateException from
        // addView when the banner is shown in a new container.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // Any other children of the container are removed, so it holds just the banner.
        group.removeAllViews();
        group.addView(adView);
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }


    public boolean isLoaded() {
        // Also false after destroy, because adView is then null.
        return adView != null && loaded;
    }
}
