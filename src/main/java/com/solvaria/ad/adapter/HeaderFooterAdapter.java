/*
 * Wraps another adapter and places header views before its items and footer views after them. Each
 * header or footer is stored under its own view type: 100000 plus its index for headers and 200000
 * plus its index for footers. Positions are shifted by the header count before they reach the
 * wrapped adapter. On attach it installs a grid span lookup that gives headers and footers the
 * full width, and on view attach it marks them full-span in a staggered grid.
 */
package com.solvaria.ad.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * <p>
 * Simple implementation for adding header (top) and footer (bottom) views to a RecyclerView.
 * This extended/decorator class handles adding header / footer views.
 * </p>
 * <p>
 * Usage:
 * </p>
 * <pre>
 * {@code
 * YourRecyclerViewAdapter mAdapter;
 *
 * //construct your mAdapter however you normally have
 *
 * HeaderFooterAdapter wrappedAdapter = new HeaderFooterAdapter(mAdapter);
 *
 * View headerView = LayoutInflater.from(this).inflate(R.layout.header_view, parent, false);
 * View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view, parent, false);
 *
 * wrappedAdapter.addHeader(headerView);
 * wrappedAdapter.addFooter(footerView);
 *
 * yourRecyclerView.setAdapter(wrappedAdapter);
 * }
 * </pre>
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter's view types must stay outside these ranges, or onCreateViewHolder will
     * hand out a header or footer view for them.
     */
    private static final int ITEM_VIEW_TYPE_HEADER_START = 100000;
    private static final int ITEM_VIEW_TYPE_FOOTER_START = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The holder wraps the stored view instance itself rather than a fresh inflation.
        if (headerViews.get(viewType) != null) {
            final View headerView = headerViews.get(viewType);
            return ViewHolder.createViewHolder(parent.getContext(), headerView);
        } else if (footerViews.get(viewType) != null) {
            final View footerView = footerViews.get(viewType);
            return ViewHolder.createViewHolder(parent.getContext(), footerView);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // SparseArrayCompat keeps keys sorted and each added header takes the next key, so
            // position 0 maps to type 100000 and position 1 to 100001.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // With 2 headers, 5 items and 1 footer, position 7 gives keyAt(0), which is type
            // 200000.
            return footerViews.keyAt(position - getHeaderCount() - getWrappedItemCount());
        }
        // Middle positions are shifted by the header count: with 2 headers, position 2 is the
        // wrapped adapter's item 0.
        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Headers and footers are never bound; their views show as they were added.
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }

        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        // The wrapped count is read on each call, so changes in the wrapped adapter shift footer
        // positions.
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Header and footer rows take the grid's full span count; other rows use the lookup the
        // grid had before, or 1 if there is none.
        SpanSizeUtils.SpanSizeProvider provider = new SpanSizeUtils.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originalLookup, int position) {
                int viewType = getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                } else if (footerViews.get(viewType) != null) {
                    return gridLayoutManager.getSpanCount();
                }
                if (originalLookup != null) {
                    return originalLookup.getSpanSize(position);
                }
                return 1;
            }
        };
        // The wrapped adapter is attached first inside attachSpanSizeLookup, so a lookup it
        // installs becomes the original lookup used above.
        SpanSizeUtils.attachSpanSizeLookup(wrappedAdapter, recyclerView, provider);
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // The layout position is checked against the current header and item counts, so full span
        // is applied only to rows in the header or footer range.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanSizeUtils.makeFullSpan(holder);
        }
    }

    private boolean isHeaderPosition(final int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(final int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    public void addHeader(View header) {
        // Each add takes the next type from the current size; the third header, for example, gets
        // 100002.
        headerViews.put(headerViews.size() + ITEM_VIEW_TYPE_HEADER_START, header);
    }

    public void addFooter(View footer) {
        footerViews.put(footerViews.size() + ITEM_VIEW_TYPE_FOOTER_START, footer);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

}
