/*
 * Sets up a row holding a vertical nested list of banners backed by a BannerAdapter and spaced
 * with the ad_item_more_margin dimension. refreshBanners runs on each bind to redraw banners and
 * set their load listeners again.
 */
package com.solvaria.ad.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvaria.ResourceIds;
import antivirus.power.security.booster.applock.widget.decoration.SpaceItemDecoration;
import com.solvaria.config.ContentState;

import java.util.List;

public class BannerRecyclerViewHolder extends RecyclerView.ViewHolder{

    private RecyclerView recyclerView;
    private BannerAdapter bannerAdapter;

    BannerRecyclerViewHolder(Context context, View itemView, List<ContentState> banners, BannerAdapter.BannerClickListener bannerListener) {
        super(itemView);
        recyclerView = (RecyclerView)itemView.findViewById(ResourceIds.id.screen_lock_ad_item_recycler);

        bannerAdapter = new BannerAdapter(context);
        bannerAdapter.addBanners(banners);
        bannerAdapter.setParentAdapter(bannerListener);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The dimension is converted to whole pixels by truncation.
        int dimension = (int)context.getResources().getDimension(ResourceIds.dimen.ad_item_more_margin);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, dimension));

        recyclerView.setAdapter(bannerAdapter);
    }

    public void refreshBanners() {
        // When all banners are flagged, every item is redrawn and listeners are set again with
        // force; otherwise only flagged banners are redrawn while listeners are set.
        if (bannerAdapter.isAllLoaded()) {
            bannerAdapter.notifyDataSetChanged();
            bannerAdapter.loadBanners(true);
        } else {
            bannerAdapter.loadBanners(false);
        }
    }

}
