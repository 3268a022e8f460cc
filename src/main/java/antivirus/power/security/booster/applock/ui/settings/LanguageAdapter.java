/*
 * Shows OptionItem rows in a RecyclerView, with a check mark and highlight color on checked rows.
 * setItems fills the internal list, and bindHolder draws each row and forwards clicks to the
 * OnItemClickListener. markSelected moves the check to one position and redraws every row.
 */
package antivirus.power.security.booster.applock.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.option.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setItems copies entries in, so later changes to the caller's list are
     * not seen.
     */
    private List<OptionItem> items = new ArrayList<OptionItem>();
    private OnItemClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds LanguageViewHolder instances.
        bindHolder((LanguageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Sends no change notification, so call it before the adapter is attached or trigger a rebind
     * afterwards, for example through markSelected.
     */
    public void setItems(ArrayList<OptionItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public LanguageViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }

    public void bindHolder(LanguageViewHolder holder, final int position) {
        OptionItem item = items.get(position);
        // The tag lets the click handler read the item bound to this row at click time; position
        // is the value captured at bind time.
        holder.itemView.setTag(item);
        holder.nameText.setText(item.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (listener != null) {
                    listener.onItemClick(v, (OptionItem) v.getTag(), position);
                }
            }
        });
        if (item.isChecked()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(FreeSecurityApplication.getAppContext().getResources().getColor(R.color.common_primary_color));
        } else {
            holder.nameText.setTextColor(FreeSecurityApplication.getAppContext().getResources().getColor(R.color.common_title_color));
            // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
            // line up.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * text is not used. With three items and position 1, the flags become false, true, false; a
     * position outside the list leaves no item checked.
     */
    protected void markSelected(String text, int position) {
        for (int i = 0; i < items.size(); i++) {
            OptionItem item = items.get(i);

            if (i == position) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView checkIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.language_name_tv);
            checkIcon = (ImageView) itemView.findViewById(R.id.language_check_imv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, OptionItem res, int position);
    }
}
