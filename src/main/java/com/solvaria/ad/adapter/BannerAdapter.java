/*
 * Lists banner ads for a RecyclerView, one banner layout per item, and tracks each banner's
 * visible flag. loadBanners sets a listener on each banner's data. On load it sets the flag and
 * redraws the item at getIndex(), and it forwards clicks to the BannerClickListener set through
 * setParentAdapter. Each item is bound through BannerViewHolder.
 */
package com.solvaria.ad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvaria.ResourceIds;
import com.solvaria.ads.BannerAd;
import com.solvaria.config.ContentState;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<ContentState> banners = new ArrayList<>();

    protected Context context;
    protected final LayoutInflater inflater;
    /**
     * Read at click and bind time, so it may be set after the banners are added.
     */
    protected BannerClickListener parentAdapter = null;

    public interface BannerClickListener {
        void onBannerSelected(ContentState state);
    }

    public BannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    /**设置点击接口监听回调 */
    public void setParentAdapter(BannerClickListener listener) {
        this.parentAdapter = listener;
    }


    public void addBanners(List<ContentState> banners) {
        // Appends without removing duplicates and redraws every item.
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    public boolean isAllLoaded() {
        // An empty list returns true.
        for (ContentState b : banners) {
            if (!b.isVisible()) {
                return false;
            }
        }
        return true;
    }

    public void loadBanners(final boolean force) {
        for (final ContentState b : banners) {
            // Without force, banners already flagged are redrawn straight away; the listener is
            // set either way.
            if (!force && b.isVisible()) {
                notifyItemChanged(b.getIndex());
            }
            b.getData().setListener(new BannerAd.BannerAdListener() {
                @Override
                public void onAdLoaded(View adView) {
                    b.setVisible(true);
                    notifyItemChanged(b.getIndex());
                }

                @Override
                public void onAdFailed(String error) {
                    // Failure sets the same flag as a load but sends no redraw, so isAllLoaded
                    // treats a failed banner like a loaded one.
                    b.setVisible(true);
                }

                @Override
                public void onAdClicked() {
                    if (parentAdapter != null) {
                        parentAdapter.onBannerSelected(b);
                    }
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout regardless of viewType.
        return new BannerViewHolder(inflater.inflate(ResourceIds.layout.screen_lock_main_banner_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentState b = banners.get(position);
        holder.itemView.setTag(position);

        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindBanner(b, parentAdapter);
        }
    }
}
