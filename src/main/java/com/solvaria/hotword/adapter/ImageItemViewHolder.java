/*
 * View holder for one row of three image cells. bind reads the HotWordRow the adapter stored in
 * the row view's tag and fills each cell's image and title from the first, second and third items
 * in turn. It gives each cell its own click handler that reports only that cell's item. The image
 * row adapter and the first row of the mixed adapter both use it.
 */
package com.solvaria.hotword.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordItem;
import com.solvaria.config.HotWordRow;

class ImageItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * One layout, image and title per cell, looked up once in the constructor so bind does no view
     * searches.
     */
    private LinearLayout layoutOne;
    private SimpleDraweeView imageOne;
    private TextView titleOne;

    private LinearLayout layoutTwo;
    private SimpleDraweeView imageTwo;
    private TextView titleTwo;

    private LinearLayout layoutThree;
    private SimpleDraweeView imageThree;
    private TextView titleThree;

    ImageItemViewHolder(View itemView) {
        super(itemView);
        layoutOne = (LinearLayout) itemView.findViewById(ResourceIds.id.hot_word_one_layout);
        imageOne = (SimpleDraweeView) itemView.findViewById(ResourceIds.id.hot_word_one_image);
        titleOne = (TextView) itemView.findViewById(ResourceIds.id.hot_word_one_title_tv);
        layoutTwo = (LinearLayout) itemView.findViewById(ResourceIds.id.hot_word_two_layout);
        imageTwo = (SimpleDraweeView) itemView.findViewById(ResourceIds.id.hot_word_two_image);
        titleTwo = (TextView) itemView.findViewById(ResourceIds.id.hot_word_two_title_tv);
        layoutThree = (LinearLayout) itemView.findViewById(ResourceIds.id.hot_word_three_layout);
        imageThree = (SimpleDraweeView) itemView.findViewById(ResourceIds.id.hot_word_three_image);
        titleThree = (TextView) itemView.findViewById(ResourceIds.id.hot_word_three_title_tv);
    }

    void bind(View convertView, final HotWordBaseAdapter.OnItemClickListener listener) {
        // The tag must be a HotWordRow with first, second and third all set; a missing one fails
        // in bindContent.
        final HotWordRow item = (HotWordRow) convertView.getTag();
        bindContent(titleOne, imageOne, item.getFirst());
        bindContent(titleTwo, imageTwo, item.getSecond());
        bindContent(titleThree, imageThree, item.getThird());

        // Each handler captures the same row but reads a different slot, so a tap on cell two
        // reports getSecond(). The handlers are replaced on every bind, and a null listener makes
        // taps do nothing.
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
                    listener.onItemClick(item.getSecond());
                }
            }
        });

        layoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getThird());
                }
            }
        });
    }

    private void bindContent(TextView title, SimpleDraweeView image, HotWordItem data) {
        // Loads the image from the item's URL string and shows the title as given; the same helper
        // serves all three cells.
        image.setImageURI(Uri.parse(data.getImageUrl()));
        title.setText(data.getTitle());
    }
}
