/*
 * View holder for a row of two text cells, each a title on a coloured background. bind reads the
 * HotWordRow from the row view's tag and styles the left cell from getFirst and the right cell
 * from getThird with the colours the adapter passed. It wires each cell's tap to report its own
 * item. styleItem also sizes each cell by layout weight from its title length.
 */
package com.solvaria.hotword.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordItem;
import com.solvaria.config.HotWordRow;

class TextItemViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout layoutOne;
    private TextView titleOne;

    private RelativeLayout layoutTwo;
    private TextView titleTwo;

    TextItemViewHolder(View itemView) {
        super(itemView);
        layoutOne = (RelativeLayout) itemView.findViewById(ResourceIds.id.hot_word_one_layout);
        titleOne = (TextView) itemView.findViewById(ResourceIds.id.hot_word_one_title_tv);

        layoutTwo = (RelativeLayout) itemView.findViewById(ResourceIds.id.hot_word_two_layout);
        titleTwo = (TextView) itemView.findViewById(ResourceIds.id.hot_word_two_title_tv);
    }

    void bind(
            final Context context, View convertView,
            @ColorRes int bgResId1, @ColorRes int bgResId2,
            @ColorRes int textResId1, @ColorRes int textResId2,
            final HotWordBaseAdapter.OnItemClickListener listener) {
        // The text and mixed adapters fill only first and third of each row, and this holder reads
        // only those two.
        final HotWordRow item = (HotWordRow) convertView.getTag();

        styleItem(context, layoutOne, titleOne, 1, bgResId1, textResId1, item.getFirst());
        styleItem(context, layoutTwo, titleTwo, 2, bgResId2, textResId2, item.getThird());

        layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getFirst());
                }
            }
        });

        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getThird());
                }
            }
        });
    }

    private void styleItem(Context context, RelativeLayout layout, TextView title, int index,
                           @ColorRes int bgRedId, @ColorRes int textResId, HotWordItem item) {
        title.setText(item.getTitle());
        title.setTextColor(ContextCompat.getColor(context, textResId));
        // The layout's background must be a GradientDrawable; it is recoloured in place and set
        // back.
        GradientDrawable background = (GradientDrawable) layout.getBackground();
        background.setColor(ContextCompat.getColor(context, bgRedId));
        layout.setBackground(background);
        // Weight is the inverse of title length, so shorter titles get more weight: "ab" gives
        // 0.5, "abcd" gives 0.25, and an empty title gets 1 instead of dividing by zero.
        float weight = item.getTitle().length() > 0 ? (float) 1 / item.getTitle().length() : 1;
        // Half the margin goes on every side, so two neighbouring cells end up a full margin
        // apart.
        int margin = context.getResources().getDimensionPixelOffset(ResourceIds.dimen.hot_word_margin) / 2;
        // The cast requires each cell's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.weight = weight;
        params.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(params);
    }
}
