/*
 * Displays a list of SpeedDialItem entries in a RecyclerView, either as an icon grid or as a list
 * with one radio button per row. gridMode fixes which form each holder takes when it is created.
 * setItems copies the given items into the adapter's own list, and onBindViewHolder puts the item
 * for a position on the row view's tag. The holder's bindView reads it back to set the title, load
 * the icon through ImageLoader and attach click handlers that pass the item and its current
 * adapter position to the registered listener. setSelectedPosition keeps one item checked, writing
 * the flag into both the data and the rows on screen.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;
import antivirus.power.security.booster.applock.util.image.ImageLoader;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BrowserSafeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the items; setItems replaces its contents rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private List<SpeedDialItem> urlItems = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards; holders
     * already built keep their layout.
     */
    private boolean gridMode;
    /**
     * Looked up when a click happens, so a listener set after binding still receives clicks; while
     * it is null, clicks are ignored.
     */
    private OnItemClickListener itemClickListener = null;

    public BrowserSafeAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGridMode(boolean mode) {
        gridMode = mode;
    }

    public void setItems(List<SpeedDialItem> items) {
        urlItems.clear();
        urlItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Checks the item at position and unchecks every other item. With four items and position 2,
     * items 0, 1 and 3 are cleared and item 2 is set; a position outside the list leaves all items
     * unchecked.
     */
    public void setSelectedPosition(RecyclerView rv, int position) {
        for (int i = 0; i < urlItems.size(); i++) {
            boolean selected;
            LinearViewHolder linearViewHolder = ((LinearViewHolder) rv.findViewHolderForAdapterPosition(i));
            if (position == i) {
                selected = true;
            } else {
                selected = false;
            }
            urlItems.get(i).setChecked(selected);
            // Items that are not laid out have no holder; they pick up the state when bound
            if (linearViewHolder != null) {
                linearViewHolder.radioButton.setChecked(selected);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (gridMode) {
            viewHolder = new GridViewHolder(inflater.inflate(R.layout.browser_safe_url_grid_item, parent, false));
        } else {
            viewHolder = new LinearViewHolder(inflater.inflate(R.layout.browser_safe_url_linear_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is stored on the row view's tag so that bindView, and the click handlers it
        // sets, all work from the same item object.
        if (holder instanceof GridViewHolder) {
            final GridViewHolder gridViewHolder = (GridViewHolder) holder;
            final SpeedDialItem item = urlItems.get(position);
            View itemView = holder.itemView;
            itemView.setTag(item);
            gridViewHolder.bindView(itemView);
        } else if (holder instanceof LinearViewHolder) {
            final LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
            final SpeedDialItem item = urlItems.get(position);
            View itemView = holder.itemView;
            itemView.setTag(item);
            linearViewHolder.bindView(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of failing when the list is null.
        return urlItems == null ? 0 : urlItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(final SpeedDialItem item, int position);
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SimpleDraweeView iconView;
        View iconLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.browser_safe_grid_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_grid_icon_img);
            iconLayout = itemView.findViewById(R.id.browser_safe_grid_icon_layout);
        }

        /**
         * In grid mode only the icon area reacts to clicks, not the whole cell.
         */
        void bindView(View itemView) {
            final SpeedDialItem item = (SpeedDialItem) itemView.getTag();
            titleView.setText(item.getName());
            // An icon ID of 0 means no bundled resource, so the image is loaded from the item's
            // icon URL with placeholder 0. Otherwise the resource ID is turned into a resource URI
            // and loaded the same way.
            if (item.getIconId() == 0) {
                new ImageLoader.ImageRequestBuilder(context, iconView, item.getIconUrl())
                        .placeholder(0)
                        .scaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            } else {
                Uri uri = UriUtil.getUriForResourceId(item.getIconId());
                new ImageLoader.ImageRequestBuilder(context, iconView, uri.toString())
                        .scaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            }
            iconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read when the click happens, so the reported
                        // position is the row's position at that moment, not at bind time.
                        itemClickListener.onItemClick(item, getAdapterPosition());
                    }
                }
            });
        }
    }

    private class LinearViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SimpleDraweeView iconView;
        RadioButton radioButton;
        View divider;

        public LinearViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.browser_safe_linear_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_linear_icon_img);
            radioButton = (RadioButton) itemView.findViewById(R.id.browser_safe_linear_radiobtn);
            divider = itemView.findViewById(R.id.browser_safe_linear_divide_view);
        }

        void bindView(View itemView) {
            final SpeedDialItem item = (SpeedDialItem) itemView.getTag();
            // Hides the divider under the last row: with five items, the row at adapter position 4
            // gives 4 + 1 == 5.
            if (getItemCount() == (getAdapterPosition() + 1)) {
                divider.setVisibility(View.GONE);
            }
            titleView.setText(item.getName());
            if (item.getIconId() == 0) {
                new ImageLoader.ImageRequestBuilder(context, iconView, item.getIconUrl())
                        .scaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            } else {
                Uri uri = UriUtil.getUriForResourceId(item.getIconId());
                new ImageLoader.ImageRequestBuilder(context, iconView, uri.toString())
                        .scaleType(ScalingUtils.ScaleType.CENTER_CROP)
                        .load();
            }
            // Shows the checked flag stored in the item, which setSelectedPosition maintains; the
            // click handlers below only report to the listener and do not change the flag here.
            radioButton.setChecked(item.isChecked());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, getAdapterPosition());
                    }
                }
            });
            // The radio button gets its own handler with the same item and position, so tapping
            // the button or the rest of the row gives the same callback.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, getAdapterPosition());
                    }
                }
            });
        }
    }

}
