/*
 * Sets up a row that holds a nested RecyclerView of ad cards. It builds an AdCardAdapter over the
 * given ads and adds grid spacing and a layout manager matched to the ad count. refreshAds then
 * redraws the cards and sets their load listeners again each time the row is bound.
 */
package com.solvaria.ad.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvaria.ResourceIds;
import antivirus.power.security.booster.applock.widget.decoration.GridSpacingDecoration;
import com.solvaria.config.ScreenState;

import java.util.List;

public class AdRecyclerViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private AdAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    AdRecyclerViewHolder(Context context, View itemView, List<ScreenState> ads, AdAdapter.AdClickListener adListener) {
        super(itemView);
        recyclerView = (RecyclerView)itemView.findViewById(ResourceIds.id.screen_lock_ad_item_recycler);

        // The ad count sets spacing, column count and cache size once, at construction, so the
        // column count does not follow later changes to the list.
        int mode = ads.size();
        adapter = new AdCardAdapter(context);
        adapter.setListener(adListener);
        adapter.addAds(ads);

        // Spacing columns match createLayoutManager: 2 to 6 ads use two columns, more than 6 use
        // three, and a single ad gets no decoration; only exactly two ads use the two-item margin.
        if (mode > 1) {
            int imageId = ResourceIds.dimen.ad_item_more_margin;
            if (mode == 2) {
                imageId = ResourceIds.dimen.ad_item_two_margin;
            }

            if (mode > 6) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(3, (int)context.getResources().getDimension(imageId), false));
            } else {
                recyclerView.addItemDecoration(new GridSpacingDecoration(2, (int)context.getResources().getDimension(imageId), false));
            }
        }

        layoutManager = adapter.createLayoutManager(context, mode);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Keeps as many offscreen card views cached as there are ads.
        recyclerView.setItemViewCacheSize(mode);
    }

    public void refreshAds() {
        // When every ad is flagged loaded, all cards are redrawn and listeners are set again with
        // force, which skips per-item redraws; otherwise already-loaded ads are redrawn one by
        // one.
        if (adapter.isAllLoaded()) {
            adapter.notifyDataSetChanged();
            adapter.loadAds(true);
        } else {
            adapter.loadAds(false);
        }
    }

}
