/*
 * Loads a Google unified native ad and renders it into a container the caller supplies, using the
 * ids held in an AdConfig. The constructor builds one AdLoader whose callbacks store the loaded ad
 * in nativeAd and relay events to the AdCallback. load clears the previous ad, saves the config
 * and issues a request. showIn builds a fresh UnifiedNativeAdView and fills it once both an ad and
 * a config are present. destroy drops the loader, listener and config, so the object stops working
 * after it.
 */
package ads.mediation.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class NativeAd implements NativeProvider {

    private final String tag = NativeAd.class.getSimpleName();
    private AdCallback listener;
    private AdConfig config;
    private AdLoader adLoader;
    /**
     * Null from each load until the loader's callback delivers the next ad; showIn does nothing
     * while it is null.
     */
    private UnifiedNativeAd nativeAd;
    private String adUnitId;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the view built by the latest showIn. destroy rebinds it before destroying a video ad.
     */
    private UnifiedNativeAdView adView;


    public NativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // The loader is built once here and reused by every load. Its callbacks go to whatever
        // listener is set at the moment they arrive.
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        AdLog.log(tag, adUnitId + "===onUnifiedNativeAdLoaded");
                        // Only the stored reference is updated; showIn must be called afterwards
                        // to render the new ad.
                        nativeAd = unifiedNativeAd;

                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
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
                            // The SDK's numeric error code passes through unchanged.
                            listener.onAdError("admob native error", i);
                        }
                    }

                    // onAdOpened() is only logged. The onAdClicked() callback is the one that reports onAdOpened.
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AdLog.log(tag, adUnitId + "===onAdOpened");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdLog.log(tag, adUnitId + "===onAdClicked");
                        if (listener != null) {
                            listener.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        AdLog.log(tag, adUnitId + "===onAdImpression");
                        if (listener != null) {
                            listener.onAdImpression();
                        }
                    }
                }).withNativeAdOptions(options)
                .build();

    }


    @Override
    public void load(AdConfig config) {
        // Clearing first means a showIn between this call and the next delivery shows nothing,
        // rather than the old ad.
        nativeAd = null;
        // After destroy the loader is null, so the config is not saved and no request is made.
        if (adLoader != null) {
            this.config = config;
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void showIn(ViewGroup group) {
        // All three are needed: an ad from the loader, a config from load and a target container.
        if (group == null || nativeAd == null || config == null) return;

        populateContainer(group);
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    /**
     * destroy() is called and nativeAd is cleared only when the video controller is non-null and has video content. In that
     * case the media view is detached and the ad is rebound first. The listener, loader and config
     * are always dropped, so later loads do nothing.
     */
    @Override
    public void destroy() {
        if (nativeAd != null
                && nativeAd.getVideoController() != null
                && nativeAd.getVideoController().hasVideoContent()) {

            if (adView != null) {
                adView.setMediaView(null);
                adView.setNativeAd(nativeAd);
            }

            nativeAd.destroy();
            nativeAd = null;
        }

        listener = null;
        adLoader = null;
        config = null;
    }


    /**
     * Clears the container and builds a fresh ad view on every call, so repeated showIn calls do
     * not stack views. Width matches the parent and height wraps content.
     */
    private void populateContainer(ViewGroup container) {
        container.removeAllViews();

        adView = new UnifiedNativeAdView(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        populateAdView(adView);
        container.addView(adView);
    }


    private void populateAdView(UnifiedNativeAdView parent) {
        // config.build() is the layout resource that gets inflated. attachToRoot is false, so the
        // child is added by hand at the end, after its views are registered.
        View child = inflater.inflate(config.build(), parent, false);

        // Each block is wrapped in its own try. A missing or mistyped view, such as one that fails
        // the cast, only skips that element, and the rest still render.
        try {
            // The headline goes into the view whose id is getLayoutId(), not getTitleId().
            TextView headView = child.findViewById(config.getLayoutId());
            if (headView != null) {
                headView.setText(nativeAd.getHeadline());
                parent.setHeadlineView(headView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag, "native setHead error");
        }

        try {
            TextView bodyView = child.findViewById(config.getBodyId());
            if (bodyView != null) {
                bodyView.setText(nativeAd.getBody());
                parent.setBodyView(bodyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag, "native setBody error");
        }

        // The image is set only when getIcon() and its drawable are both non-null. It is not registered
        // with the parent.
        try {
            ImageView imageView = child.findViewById(config.getIconId());
            if (imageView != null) {
                Drawable drawable = nativeAd.getIcon() != null
                        ? nativeAd.getIcon().getDrawable()
                        : null;
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag, "native setIcon error");
        }

        try {
            // The cast to Button sits inside the try. If the id points to some other view type, an
            // error is logged and the call to action is skipped.
            Button button = child.findViewById(config.getCallToActionId());
            if (button != null) {
                button.setText(nativeAd.getCallToAction());
                parent.setCallToActionView(button);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag, "native setAction error");
        }

        // getTitleId() names the ViewGroup that holds the media. This lookup is outside any try,
        // so a view at that id that is not a ViewGroup throws out of showIn.
        ViewGroup mediaContainer = child.findViewById(config.getTitleId());
        if (mediaContainer != null) {

            // When the ad has video content, a new MediaView goes into the container. Otherwise a static
            // image is used.
            if (nativeAd.getVideoController() != null && nativeAd.getVideoController().hasVideoContent()) {
                MediaView mediaView = new MediaView(context);
                parent.setMediaView(mediaView);
                mediaContainer.addView(mediaView);
            } else {
                // The view at getMediaId() is tried first. Only when it is absent is a
                // center-cropped ImageView created to fill the container.
                ImageView mediaView = child.findViewById(config.getMediaId());
                if (mediaView == null) {
                    mediaView = new ImageView(context);
                    mediaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mediaContainer.addView(mediaView);
                }

                mediaView.setVisibility(View.VISIBLE);

                List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
                // Only the first image with a non-null drawable is shown. With no usable image,
                // the view stays empty but visible.
                if (images != null && images.size() > 0) {
                    for (com.google.android.gms.ads.formats.NativeAd.Image image : images) {
                        Drawable drawable = image.getDrawable();
                        if (drawable != null) {
                            mediaView.setImageDrawable(drawable);
                            break;
                        }
                    }
                }
            }
        }

        // The ad is bound after the asset views are registered so the SDK can track them. The
        // child is then attached under the ad view.
        parent.setNativeAd(nativeAd);
        parent.addView(child);
    }
}
