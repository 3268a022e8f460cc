/*
 * Loads an AdMob unified native ad through one AdLoader built in the constructor, then renders it
 * into a layout the caller chooses. The loader callback stores the ad. When the loader has
 * finished, it also sets adLoaded and notifies the listener. Failures, opens, clicks and closes
 * arrive through adListener instead. showIn wraps the inflated layout in a UnifiedNativeAdView,
 * fills each asset slot by fixed resource ids, and replaces the parent's children with it. destroy
 * releases the stored ad.
 */
package com.solvaria.ads;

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
import com.solvaria.ResourceIds;
import antivirus.power.security.booster.applock.util.Logger;

import java.util.List;

public class AdmobNativeAd extends NativeAd {

    private String adUnitId;
    private AdLoader adLoader;
    private UnifiedNativeAdView adView;
    private Context context;
    private LayoutInflater inflater;
    private NativeAdLayout layout;
    private NativeAdListener listener;

    private boolean adLoaded = false;

    /**
     * Holds the latest ad delivered by the loader; showIn and destroy act on it. Neither a new
     * load nor destroy clears this field.
     */
    private UnifiedNativeAd nativeAd = null;

    private AdListener adListener = new AdListener() {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Logger.debug("NativeAdsManager", "onAdClosed===" + adUnitId);
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Logger.debug("NativeAdsManager", "onAdFailedToLoad===code:" + i + "===" + adUnitId);
            if (listener != null) {
                // The unit id is only logged here; the message is just the code plus ":admob
                // native error", for example "2:admob native error".
                listener.onAdFailed(i + ":admob native error");
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Logger.debug("NativeAdsManager", "onAdOpened===" + adUnitId);
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Logger.debug("NativeAdsManager", "onAdClicked===" + adUnitId);
            if (listener != null) {
                listener.onAdClicked();
            }
        }
    };

    public AdmobNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        inflater = LayoutInflater.from(this.context);

        // Video ads start with sound on; these options reach the loader through the
        // NativeAdOptions built below.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Logger.debug("NativeAdsManager", adUnitId + "===onAdsLoaded");

                nativeAd = unifiedNativeAd;
                // When the loader is missing or it is still loading (isLoading()), the ad is kept but not
                // reported as loaded.
                if (adLoader == null || adLoader.isLoading()) {
                    return;
                }

                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }).withAdListener(adListener);

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Built once; every loadAd reuses this loader with a fresh AdRequest.
        adLoader = builder.build();
    }

    @Override
    public void loadAd() {
        loadAdWithListener(listener);
    }

    @Override
    public void loadAdWithListener(NativeAdListener listener) {
        this.listener = listener;
        if (adLoader == null) {
            return;
        }

        // Reset before the request, so isLoaded stays false until the loader callback reports the
        // new ad.
        adLoaded = false;
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void showIn(int layoutId, ViewGroup parent) {

        // The layout is rebuilt on each call with fixed child view ids, and only the root layout
        // id varies. build() throws a RuntimeException when layoutId is 0, and it does so before
        // the nativeAd check below.
        layout = new NativeAdLayout.Builder().setLayoutId(layoutId).setTitleId(ResourceIds.id.empathy_lib_ads_title_text).setContentId(ResourceIds.id.empathy_lib_ads_content_text).setIconId(ResourceIds.id.empathy_lib_ads_icon).setCoverId(ResourceIds.id.empathy_lib_ads_cover).setCoverImageId(ResourceIds.id.empathy_lib_ads_cover_img).setActionTextId(ResourceIds.id.empathy_lib_ads_action_text).build();

        if (nativeAd == null) {
            return;
        }

        if (layout == null || layout.getLayoutId() == 0) {
            return;
        }

        if (parent == null) {
            return;
        }

        // A new wrapper view is created on each call and kept in adView for destroy; it fills the
        // width and takes its height from the content.
        adView = new UnifiedNativeAdView(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        populateAdView(adView);

        // Clearing the parent first means repeated showIn calls leave one ad view rather than a
        // stack of them.
        parent.removeAllViews();
        parent.addView(adView);
    }

    @Override
    public boolean isLoaded() {
        // True only when the loader callback arrived while the loader was no longer loading.
        return adLoaded;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // For video ads, the media view is detached and the ad is bound again before the ad
            // itself is destroyed.
            if (nativeAd.getVideoController() != null && nativeAd.getVideoController()
                    .hasVideoContent()) {
                if (adView != null) {
                    adView.setMediaView(null);
                    adView.setNativeAd(nativeAd);
                }
            }
            nativeAd.destroy();
        }
    }

    private void populateAdView(UnifiedNativeAdView adView) {
        // Inflated with adView as the parent for layout params but not attached; the inflated tree
        // is added at the end, after binding.
        View view = inflater.inflate(layout.getLayoutId(), adView, false);

        TextView textView = view.findViewById(layout.getTitleId());
        // Each optional slot is filled only if the layout contains that id, so a layout may omit
        // the title, body, icon or button.
        if (textView != null) {
            textView.setText(nativeAd.getHeadline());
            adView.setHeadlineView(textView);
        }

        textView = view.findViewById(layout.getContentId());
        if (textView != null) {
            textView.setText(nativeAd.getBody());
            adView.setBodyView(textView);
        }

        ImageView imageView = view.findViewById(layout.getIconId());
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            Drawable drawable = null;
            // An ad without an icon leaves the ImageView's existing drawable in place, and the
            // view still becomes visible.
            if (nativeAd.getIcon() == null) {
                drawable = null;
            } else {
                drawable = nativeAd.getIcon()
                        .getDrawable();
            }

            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }

            adView.setIconView(imageView);
        }

        ViewGroup viewGroup = view.findViewById(layout.getCoverId());
        // Picks the media branch or the image branch with the same getVideoController() check that destroy uses.
        if (nativeAd.getVideoController() != null && nativeAd.getVideoController()
                .hasVideoContent()) {
            // The MediaView is created in code and added to the cover container, so the layout
            // needs to supply only that container.
            MediaView mediaView = new MediaView(context);
            adView.setMediaView(mediaView);
            viewGroup.addView(mediaView);
        } else {
            imageView = view.findViewById(layout.getCoverImageId());

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                // use the first image that has a drawable
                for (com.google.android.gms.ads.formats.NativeAd.Image image : images) {
                    if (image.getDrawable() != null) {
                        imageView.setImageDrawable(image.getDrawable());
                        break;
                    }
                }
            }
            // The image view is registered and made visible even when no image had a drawable.
            adView.setImageView(imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        View actionTextView = view.findViewById(layout.getActionTextId());
        if (actionTextView != null) {
            ((Button) actionTextView).setText(nativeAd.getCallToAction());
            adView.setCallToActionView(actionTextView);
        }

        // setNativeAd runs only after every asset view is registered; the inflated content is
        // attached last.
        adView.setNativeAd(nativeAd);
        adView.addView(view);
    }

}
