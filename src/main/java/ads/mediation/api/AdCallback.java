package ads.mediation.api;

/**
 * Listener that the ad wrappers notify of load, error, open, close and impression events.
 */
public interface AdCallback {

    void onAdLoaded();

    void onAdError(String error,int code);

    void onAdOpened();

    void onAdClosed();

    void onAdImpression();

}
