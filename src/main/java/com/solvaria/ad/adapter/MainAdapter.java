/*
 * Serves a fixed two-row list: row 0 is a nested grid of native ads built by AdRecyclerViewHolder,
 * and row 1 is a nested list of banners built by BannerRecyclerViewHolder. The ad and banner lists
 * and both click listeners are handed to those holders when they are created. Every bind of a row
 * calls its holder's refresh, so load listeners are set again and loaded items redrawn.
 */
package com.solvaria.ad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvaria.ResourceIds;
import com.solvaria.config.ContentState;
import com.solvaria.config.ScreenState;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 广告RecyclerView适配器：类型0为nativeAd列表，类型1为BannerAd列表。
 * 其他广告模块可以在 itemTypes 里面添加类型，并且在本类的
 * onCreateViewHolder 和 onBindViewHolder 中添加对应的广告类型逻辑处理代码来实现。
 * </pre>
 */

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry is one row's view type; the constructor fills it with 0 and then 1, so there are
     * two rows.
     */
    private List<Integer> itemTypes = new ArrayList<>();
    private List<ScreenState> ads = new ArrayList<>();
    private List<ContentState> banners = new ArrayList<>();
    private AdAdapter.AdClickListener adListener;
    private BannerAdapter.BannerClickListener bannerListener;
    protected Context context;
    protected final LayoutInflater inflater;

    public MainAdapter(Context context, List<ScreenState> ads, List<ContentState> banners, AdAdapter.AdClickListener adListener, BannerAdapter.BannerClickListener bannerListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.adListener = adListener;
        this.bannerListener = bannerListener;

        // NativeAd
        itemTypes.add(0);
        // BannerAd
        itemTypes.add(1);
        // Copies the entries into this adapter's own lists, so later additions to the caller's
        // lists are not seen.
        this.ads.addAll(ads);
        this.banners.addAll(banners);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 yields a banner row; both rows inflate the same container
        // layout holding the nested RecyclerView.
        if (viewType == 0) {
            // 列表显示的广告
            View adView = inflater.inflate(ResourceIds.layout.screen_lock_main_ad_recycle_item, parent, false);
            return new AdRecyclerViewHolder(context, adView, ads, adListener);
        } else {
            // Banner广告
            View adView = inflater.inflate(ResourceIds.layout.screen_lock_main_ad_recycle_item, parent, false);
            return new BannerRecyclerViewHolder(context, adView, banners, bannerListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Integer type = itemTypes.get(position);
        holder.itemView.setTag(position);
        // Binding does not rebuild the nested list; it only triggers a refresh in the existing
        // holder, whose entries were fixed when the holder was created.
        if (holder instanceof AdRecyclerViewHolder) {
            ((AdRecyclerViewHolder) holder).refreshAds();
        } else if (holder instanceof BannerRecyclerViewHolder) {
            ((BannerRecyclerViewHolder) holder).refreshBanners();
        }
    }

    @Override
    public int getItemCount() {
        return itemTypes == null ? 0 : itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }
}
