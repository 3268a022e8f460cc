package com.solvaria.ad.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.solvaria.ResourceIds;
import com.solvaria.ads.BannerAd;
import com.solvaria.config.ContentState;

public class BannerViewHolder extends RecyclerView.ViewHolder{

    FrameLayout adContainer;

    BannerViewHolder(View itemView) {
        super(itemView);
        adContainer = (FrameLayout) itemView.findViewById(ResourceIds.id.banner_ad_view);
    }

    /**
     * ready marks a banner that has been placed; a loaded banner is placed into the container on
     * every bind so a recycled holder never shows another banner's view. A banner that is not loaded
     * collapses its container with GONE.
     */
    void bindBanner(final ContentState b, BannerAdapter.BannerClickListener parentAdapter) {
        final BannerAd nad = b.getData();

        if (nad.isLoaded() ) {
            adContainer.setVisibility(View.VISIBLE);
            b.setReady(true);
            adContainer.removeAllViews();
            nad.showIn(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
