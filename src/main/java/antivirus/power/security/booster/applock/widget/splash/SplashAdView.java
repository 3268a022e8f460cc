package antivirus.power.security.booster.applock.widget.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import antivirus.power.security.booster.applock.R;

import com.solvaria.ads.NativeAd;

/**
 * Splash ad area: loads a native ad for the given placement ids and shows it when it arrives. A
 * failed load tells the listener nothing, so the caller's own fallback decides.
 */
public class SplashAdView extends FrameLayout implements NativeAd.NativeAdListener {

    public interface SplashAdLoadListener {
        void onAdShown();

        void onAdFinished();
    }

    private SplashAdLoadListener listener;
    private NativeAd nativeAd;
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            onAdClosed();
        }
    };

    public SplashAdView(Context context) {
        this(context, null);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAdLoadListener(SplashAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(String[] placementIds) {
        nativeAd = NativeAd.createNativeAd(getContext(), placementIds);
        nativeAd.loadAdWithListener(this);
    }

    @Override
    public void onAdLoaded() {
        nativeAd.showIn(R.layout.splash_ad_item, this);
        if (listener != null) {
            listener.onAdShown();
        }
        // The ad is done after its display time.
        postDelayed(finishRunnable, 3000);
    }

    @Override
    public void onAdFailed(String errorMsg) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
        onAdClosed();
    }

    @Override
    public void onAdClosed() {
        removeCallbacks(finishRunnable);
        if (listener != null) {
            listener.onAdFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(finishRunnable);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
