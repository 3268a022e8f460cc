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
     * ready ensures showIn runs only once per banner across rebinds. A banner that is not loaded
     * collapses its container with GONE.
     */
    void bindBanner(final ContentState b, BannerAdapter.BannerClickListener parentAdapter) {
        final BannerAd nad = b.getData();

        if (nad.isLoaded() ) {
            if(!b.isReady()) {
                adContainer.setVisibility(View.VISIBLE);
                b.setReady(true);
                nad.showIn(adContainer);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
