/*
 * Adapter that shows one page of hot word items as an image grid, one item per cell. setItems
 * keeps the first pageSize items. getItemViewType gives positions 0 and 1 the grid one layout
 * unless single-column mode is on, and onBindViewHolder tags each cell view with its item before
 * the matching holder binds it.
 */
package com.solvaria.hotword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordItem;

import java.util.List;

public class ImageGridAdapter extends HotWordBaseAdapter<HotWordItem> {
    private int gridOneType = 0;
    private int gridTwoType = 1;

    private boolean singleColumn;

    public ImageGridAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    /**
     * Only changes view types asked for afterwards; it does not refresh the list itself.
     */
    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
    }


    @Override
    public void setItems(List<HotWordItem> items) {
        // subList needs at least pageSize items, else it throws IndexOutOfBoundsException; copying
        // into this.items keeps the adapter's list apart from later changes to the caller's list.
        items = items.subList(0, pageSize);
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (singleColumn) {
            return gridTwoType;
        } else {
            // Example: with three items, positions 0 and 1 get gridOneType and position 2 gets
            // gridTwoType.
            if (position == 0 || position == 1) {
                return gridOneType;
            } else {
                return gridTwoType;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == gridOneType) {
            View convertView = inflater.inflate(
                    ResourceIds.layout.hot_word_image_grid_one_item_view, parent, false);
            return new ImageGridOneViewHolder(convertView);
        } else {
            View convertView = inflater.inflate(
                    ResourceIds.layout.hot_word_image_grid_two_item_view, parent, false);
            return new ImageGridTwoViewHolder(convertView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWordItem data = items.get(position);
        View convertView = holder.itemView;
        // The holder reads the item back from this tag in bind, so the tag must be set first.
        convertView.setTag(data);
        if (holder instanceof ImageGridOneViewHolder) {
            ImageGridOneViewHolder imageGridOneViewHolder = (ImageGridOneViewHolder) holder;
            imageGridOneViewHolder.bind(convertView, clickListener);
        } else if (holder instanceof ImageGridTwoViewHolder) {
            ImageGridTwoViewHolder imageGridTwoViewHolder = (ImageGridTwoViewHolder) holder;
            imageGridTwoViewHolder.bind(convertView, clickListener);
        }
    }
}
