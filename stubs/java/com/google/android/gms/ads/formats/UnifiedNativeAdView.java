// Stand-in for Google Mobile Ads (ad service, not rebuilt): the container a native ad is bound to.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {

    private UnifiedNativeAd nativeAd;
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View iconView;
    private View imageView;
    private View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }
}
