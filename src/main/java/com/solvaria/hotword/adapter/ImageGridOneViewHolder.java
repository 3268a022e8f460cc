/*
 * View holder for the grid cell layout that shows one hot word item as an image and a title. bind
 * takes the item from the tag the adapter set on the cell view, loads its image URL and title, and
 * routes taps on the layout to the adapter's listener.
 */
package com.solvaria.hotword.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solvaria.ResourceIds;
import com.solvaria.config.HotWordItem;

class ImageGridOneViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout layout;
    private SimpleDraweeView image;
    private TextView title;

    ImageGridOneViewHolder(View itemView) {
        super(itemView);
        layout = (RelativeLayout) itemView.findViewById(ResourceIds.id.hot_word_grid_one_layout);
        image = (SimpleDraweeView) itemView.findViewById(ResourceIds.id.hot_word_grid_one_image);
        title = (TextView) itemView.findViewById(ResourceIds.id.hot_word_grid_one_title_tv);
    }

    void bind(View convertView, final HotWordBaseAdapter.OnItemClickListener listener) {
        final HotWordItem item = (HotWordItem) convertView.getTag();
        bindContent(title, image, item);

        // A fresh listener on each bind makes a recycled view report its current item, and a null
        // listener leaves taps ignored.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    private void bindContent(TextView title, SimpleDraweeView image, HotWordItem data) {
        image.setImageURI(Uri.parse(data.getImageUrl()));
        title.setText(data.getTitle());
    }
}
