/*
 * Adapter whose first row holds three image items and whose later rows hold two coloured text
 * items each. setItems draws new colour slots with shuffleIndices, keeps the first pageSize items,
 * puts items 0 to 2 into the image row and pairs the rest. getItemViewType picks the image or text
 * layout by position, and text rows take their colours from randomOrder at bind time.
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

public class MixedHotWordAdapter extends HotWordBaseAdapter<HotWordRow> {

    private int imageType = 0;
    private int textType = 1;

    public MixedHotWordAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    @Override
    public void setItems(List<HotWordItem> items) {
        randomOrder =  shuffleIndices(7);
        items = items.subList(0, pageSize);
        this.items.clear();

        // Runs once, building the single image row from items 0, 1 and 2.
        for (int i = 0; i < 1; i++) {
            HotWordRow twoItem = new HotWordRow();
            HotWordItem item1 = items.get(i * 3);
            HotWordItem item2 = items.get(i * 3 + 1);
            HotWordItem item3 = items.get(i * 3 + 2);
            twoItem.setFirst(item1);
            twoItem.setSecond(item2);
            twoItem.setThird(item3);
            this.items.add(twoItem);
        }

        // Pairs start at index 3 and fill only first and third, which is what TextItemViewHolder
        // reads. With pageSize 9 this gives (3,4), (5,6) and (7,8), so four rows in all; an even
        // pageSize leaves the last item unpaired and unshown.
        for (int i = 3; i < items.size()-1; i+=2) {
            HotWordRow oneItem = new HotWordRow();
            HotWordItem item1 = items.get(i);
            HotWordItem item2 = items.get(i + 1);
            oneItem.setFirst(item1);
            oneItem.setThird(item2);
            this.items.add(oneItem);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? imageType : textType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == imageType) {
            View convertView = inflater.inflate(
                    ResourceIds.layout.hot_word_image_item_view, parent, false);
            return new ImageItemViewHolder(convertView);
        } else {
            View convertView = inflater.inflate(
                    ResourceIds.layout.hot_word_text_item_view, parent, false);
            return new TextItemViewHolder(convertView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWordRow data = items.get(position);
        View convertView = holder.itemView;
        convertView.setTag(data);
        if (holder instanceof ImageItemViewHolder) {
            ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
            imageItemViewHolder.bind(convertView, clickListener);
        } else if (holder instanceof TextItemViewHolder) {
            TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
            // Row p takes colour slots p and p+1 of the 8-entry randomOrder, so positions up to 6
            // are covered; for example, row 3 uses slots 3 and 4.
            textItemViewHolder.bind(context, convertView,
                    bgResIds[randomOrder[position]], bgResIds[randomOrder[position + 1]],
                    textResIds[randomOrder[position]], textResIds[randomOrder[position + 1]], clickListener);
        }
    }
}
