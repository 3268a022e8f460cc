/*
 * Inflates one of four card layouts, chosen by how many ads the adapter holds, and binds each card
 * through AdCardViewHolder, passing along the adapter's click listener.
 */
package com.solvaria.ad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvaria.ResourceIds;
import com.solvaria.config.ScreenState;

/**根据广告数量选用不同布局的广告卡片适配器。 */

public class AdCardAdapter extends AdAdapter {

    public AdCardAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the current ad count, not viewType: more than 6 ads, 3 to 6, exactly
        // 2, or otherwise 0 or 1; every holder created at one count shares the same layout.
        if (ads.size() > 2) {
            if (ads.size() > 6) {
                // 6个以上使用三列布局
                View adView = inflater.inflate(ResourceIds.layout.screen_lock_main_ad_item_than_more, parent, false);
                return new AdCardViewHolder(adView);
            } else {
                View adView = inflater.inflate(ResourceIds.layout.screen_lock_main_ad_item_more, parent, false);
                return new AdCardViewHolder(adView);
            }
        } else if (ads.size() == 2) {
            View adView = inflater.inflate(ResourceIds.layout.screen_lock_main_ad_item_two, parent, false);
            return new AdCardViewHolder(adView);
        } else {
            View adView = inflater.inflate(ResourceIds.layout.screen_lock_main_ad_item_one, parent, false);
            return new AdCardViewHolder(adView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScreenState ad = ads.get(position);
        // The adapter position is stored as the item view's tag before binding.
        holder.itemView.setTag(position);

        if (holder instanceof AdCardViewHolder) {
            ((AdCardViewHolder) holder).bindAd(ad, listener);
        }
    }
}
