/*
 * Adapter that shows hot word items as image rows of three. setItems keeps the first pageSize
 * items and packs each run of three into a HotWordRow as first, second and third. Every row binds
 * through ImageItemViewHolder with one shared layout.
 */
package com.solvaria.hotword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordItem;
import com.solvaria.config.HotWordRow;

import java.util.List;

public class ImageItemAdapter extends HotWordBaseAdapter<HotWordRow> {

    public ImageItemAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    @Override
    public void setItems(List<HotWordItem> items) {
        // Throws IndexOutOfBoundsException if fewer than pageSize items are passed.
        items = items.subList(0, pageSize);
        this.items.clear();
        // Integer division drops a trailing partial row: pageSize 9 gives 3 rows, and pageSize 10
        // also gives 3 rows and leaves the tenth item unshown.
        for (int i = 0; i < items.size() / 3; i++) {
            HotWordRow twoItem = new HotWordRow();
            HotWordItem item1 = items.get(i * 3);
            HotWordItem item2 = items.get(i * 3 + 1);
            HotWordItem item3 = items.get(i * 3 + 2);
            twoItem.setFirst(item1);
            twoItem.setSecond(item2);
            twoItem.setThird(item3);
            this.items.add(twoItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(
                ResourceIds.layout.hot_word_image_item_view, parent, false);
        return new ImageItemViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
        HotWordRow data = items.get(position);
        View convertView = holder.itemView;
        convertView.setTag(data);
        imageItemViewHolder.bind(convertView, clickListener);
    }
}
