/*
 * Binds like the grid one holder but against the grid two layout ids. The item comes from the cell
 * view's tag, its image URL and title fill the view, and a tap on the layout passes the item to
 * the adapter's listener.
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

class ImageGridTwoViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout layout;
    private SimpleDraweeView image;
    private TextView title;

    ImageGridTwoViewHolder(View itemView) {
        super(itemView);
        layout = (RelativeLayout) itemView.findViewById(ResourceIds.id.hot_word_grid_two_layout);
        image = (SimpleDraweeView) itemView.findViewById(ResourceIds.id.hot_word_grid_two_image);
        title = (TextView) itemView.findViewById(ResourceIds.id.hot_word_grid_two_title_tv);
    }

    void bind(View convertView, final HotWordBaseAdapter.OnItemClickListener listener) {
        final HotWordItem item = (HotWordItem) convertView.getTag();
        bindContent(title, image, item);

        // Replaced on every bind so that, after recycling, taps report the item bound last; with
        // no listener set, taps do nothing.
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
