/*
 * Adapter that lays hot word items out as rows of two coloured text cells. setItems draws colour
 * slots, keeps the first pageSize items and pairs neighbours into HotWordRows using first and
 * third. onBindViewHolder hands each row two background colours and two text colours, picked from
 * randomOrder by the row's position.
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

public class TextItemAdapter extends HotWordBaseAdapter<HotWordRow> {

    public TextItemAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    @Override
    public void setItems(List<HotWordItem> items) {
        randomOrder =  shuffleIndices(7);
        items = items.subList(0, pageSize);
        this.items.clear();
        // pageSize 9 yields rows (0,1), (2,3), (4,5) and (6,7) and drops item 8.
        for (int i = 0; i + 2 <= items.size(); i = i + 2) {
            HotWordRow twoItem = new HotWordRow();
            HotWordItem item1 = items.get(i);
            HotWordItem item2 = items.get(i + 1);
            twoItem.setFirst(item1);
            twoItem.setThird(item2);
            this.items.add(twoItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(
                ResourceIds.layout.hot_word_text_item_view, parent, false);
        return new TextItemViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
        HotWordRow data = items.get(position);
        View convertView = holder.itemView;
        convertView.setTag(data);
        // Slots p and p+1 of the 8-entry randomOrder are read, so at most seven rows can be bound;
        // for example, row 2 uses slots 2 and 3.
        textItemViewHolder.bind(context, convertView,
                bgResIds[randomOrder[position]], bgResIds[randomOrder[position + 1]],
                textResIds[randomOrder[position]], textResIds[randomOrder[position + 1]], clickListener);
    }
}
