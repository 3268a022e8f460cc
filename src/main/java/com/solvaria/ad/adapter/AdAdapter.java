/*
 * Holds a list of native-ad states for a RecyclerView, picks a linear list or a two- or
 * three-column grid from the ad count, and tracks which ads have loaded. loadAds sets a listener
 * on each ad's model. That listener sets or clears the ad's dismissed flag on load or failure and
 * redraws the item at the position the ad's getCount() returns. Clicks go to the AdClickListener
 * set through setListener. Subclasses supply view creation and binding, and the span lookups and
 * load checks read the shared ads list at the moment they are called.
 */
package com.solvaria.ad.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.solvaria.ads.NativeAd;
import com.solvaria.config.ScreenState;

import java.util.ArrayList;
import java.util.List;

/**
 * 给特定的广告子类使用：Ad列表+点击回调接口+加载Ad+特定Ad布局管理+置入Ad
 */
public abstract class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Appended to by addAds and never cleared here; every count, span and load check reads this
     * list.
     */
    protected List<ScreenState> ads = new ArrayList<>();
    /**
     * Read when a click arrives rather than captured, so a listener set after loadAds still
     * receives clicks.
     */
    protected AdClickListener listener = null;

    protected Context context;
    protected final LayoutInflater inflater;

    public interface AdClickListener {
        void onAdSelected(ScreenState state);
        void onBtnViewAnimation(View btnView);
    }

    /**
     * 返回广告数量
     */
    @Override
    public int getItemCount() {
        return ads == null ? 0 : ads.size();
    }

    public AdAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**设置点击接口监听器 */
    public void setListener(AdClickListener listener) {
        this.listener = listener;
    }

    public void addAds(List<ScreenState> ads) {
        this.ads.addAll(ads);
        // Appends without removing duplicates and redraws every item.
        notifyDataSetChanged();
    }

    /**
     * 根据广告数量创建布局管理器：1个用线性布局，2到6个用两列网格，6个以上用三列网格
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context, final int size) {
        RecyclerView.LayoutManager layoutManager;
        // A size of 0 or 1 falls through to a vertical linear list.
        if (size > 1) {
            if (size > 6) {
                // 多于6个时使用三列网格
                layoutManager = new GridLayoutManager(context, 3);
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The lookup reads ads.size() each time it is asked, not the size
                        // argument, and passes a 1-based position.
                        int mode = ads.size() % 3;
                        return spanSizeForThree(mode, position + 1, ads.size());
                    }
                });
            } else {
                layoutManager = new GridLayoutManager(context, 2);
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int mode = ads.size() % 2;
                        return spanSizeForTwo(mode, position + 1, ads.size());
                    }
                });
            }
        } else {
            layoutManager = new LinearLayoutManager(context);
        }
        return layoutManager;
    }

    /**
     * Gives the last item both columns when the count is odd: with 5 ads, positions 1 to 4 take
     * one column each and position 5 takes two, filling the last row.
     */
    public static int spanSizeForTwo(final int mode, final int position, final int size) {
        int spanSize = 1;
        if (mode == 1) {
            if (position == size) {
                spanSize = 2;
            }
        }
        return spanSize;
    }

    /**
     * Fills the last row of a three-column grid: remainder 1 makes the last item span 3 (7 ads
     * give rows of 3, 3, then one wide item), and remainder 2 makes it span 2 (with 8 ads, items 7
     * and 8 take 1 and 2 columns).
     */
    public static int spanSizeForThree(final int mode, final int position, final int size) {
        int spanSize = 1;
        if (mode == 1) {
            if (position == size) {
                spanSize = 3;
            }
        } else if (mode == 2) {
            if (position == size) {
                spanSize = 2;
            }
        }
        return spanSize;
    }

    /**
     * 所有广告都已加载成功时返回true
     */
    public boolean isAllLoaded() {
        // An ad counts as loaded when its dismissed flag is true; an empty list returns true.
        for (ScreenState ad : ads) {
            if (!ad.isDismissed()) {
                return false;
            }
        }
        return true;
    }

    /**只要有一个广告加载成功就返回true */
    public boolean hasLoadedAd() {
        // Returns false for an empty list.
        for (ScreenState ad : ads) {
            if (ad.isDismissed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载Ad模块，监听加载广告成功、失败或点击了广告
     */
    public void loadAds(final boolean force) {
        for (final ScreenState ad : ads) {
            // Without force, ads already flagged are redrawn straight away at the position
            // getCount() returns; the listener below is set either way.
            if (!force && ad.isDismissed()) {
                notifyItemChanged(ad.getCount());
            }
            // A new listener is set on the model on each call: success flags the ad and redraws
            // its item, while failure only clears the flag and sends no redraw.
            ad.getModel().setListener(new NativeAd.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    ad.setDismissed(true);
                    notifyItemChanged(ad.getCount());
                }

                @Override
                public void onAdFailed(String error) {
                    ad.setDismissed(false);
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdSelected(ad);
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

    /**
     * 销毁所有广告
     */
    public void renderAds() {
        // Calls destroy on every ad's model but keeps the entries in the list.
        for (int i = 0; i < ads.size(); i++) {
            ads.get(i).getModel().destroy();
        }
    }
}
