/*
 * Helps a wrapping adapter give some rows the full width. attachSpanSizeLookup replaces a grid's
 * span lookup with one that asks a SpanSizeProvider, handing it the earlier lookup to fall back
 * on. makeFullSpan marks a holder full-span in a staggered grid.
 */
package com.solvaria.ad.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * An utility to make full span for footers and headers
 * 延伸线列表头和页尾到最跨的处理工具类
 */
public class SpanSizeUtils {

    public static void attachSpanSizeLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, SpanSizeProvider spanSizeProvider) {

        // Runs first so the adapter can set up its own lookup before that lookup is captured
        // below.
        adapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager is left as it is.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    return spanSizeProvider.getSpanSize(gridLayoutManager, originalLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Receives the grid and the lookup it had before wrapping, so ordinary rows can defer to that
     * lookup.
     */
    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originalLookup, int position);
    }

    public static void makeFullSpan(final RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager parameters carry a full-span flag; other holders are
        // left unchanged.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }
}
