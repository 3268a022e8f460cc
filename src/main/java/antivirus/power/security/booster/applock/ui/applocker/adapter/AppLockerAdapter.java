/*
 * Feeds a RecyclerView of apps, where each row shows a label, an icon and a lock state taken from
 * a Security item. The rows come from items, while selectedItems is a second list whose entries
 * are matched to rows by package name and kept in step when a row is toggled. The constructor flag
 * picks the row mode. In one mode a CheckBox writes the lock state straight into the item. In the
 * other a selectable image routes taps through toggleSelection, which may refuse a lock through
 * onLockRequired. Changes are reported to the SelectionListener given by setListener.
 */
package antivirus.power.security.booster.applock.ui.applocker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.util.MiuiPermissionUtils;
import antivirus.power.security.booster.applock.util.PackageHelper;

import java.util.ArrayList;
import java.util.List;

public class AppLockerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Security> items = new ArrayList<>();
    /**
     * Entries here may be separate objects from those in items for the same package, so
     * toggleSelection and selectAll set the flag in both lists to keep them equal.
     */
    private List<Security> selectedItems = new ArrayList<>();
    private Context context;
    private boolean checkable;
    private SelectionListener listener;

    private class AppViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView icon;
        CheckBox checkBox;
        ImageView checkImage;
        View divider;

        public AppViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.fragment_app_label_txt);
            icon = itemView.findViewById(R.id.fragment_app_icon_img);
            checkBox = itemView.findViewById(R.id.fragment_applock_checkbox);
            checkImage = itemView.findViewById(R.id.checkbox_fragment_applock_img);
            divider = itemView.findViewById(R.id.fragment_app_line_vew);
        }

        /**
         * Reads the item from the view's tag, which onBindViewHolder sets just before this call,
         * so the tag must be set first or the row shows a stale item.
         */
        void bind(View v) {
            final Security item = (Security) v.getTag();
            int position = getAdapterPosition();
            label.setText(item.getLabel());
            icon.setImageDrawable(PackageHelper.getAppIcon(item.getPackageName()));
            if (checkable) {
                // A recycled row still carries the listener of the item it showed before.
                // Detaching it first keeps setChecked from writing this row's state into that old
                // item and reporting it.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isLock());

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setLock(isChecked);

                        listener.onSelectionChanged(isChecked, item.getPackageName());
                    }
                });

                // A row tap only flips the checkbox, which fires the listener above, so the flag
                // and the callback are handled in one place.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isChecked = !item.isLock();

                        checkBox.setChecked(isChecked);
                    }
                });
            } else {
                // The image's selected state mirrors the lock flag, and both image and row taps go
                // to toggleSelection rather than changing the item here.
                divider.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                checkImage.setTag(position);
                checkImage.setVisibility(View.VISIBLE);
                checkImage.setSelected(item.isLock());
                checkImage.setOnClickListener(view -> onImageClicked(item, view));
                itemView.setOnClickListener(view -> onRowClicked(item, view));
            }

        }

        private void onImageClicked(Security position, View v) {
            AppLockerAdapter.this.toggleSelection(v, position);
        }

        private void onRowClicked(Security position, View v) {
            AppLockerAdapter.this.toggleSelection(checkImage, position);
        }
    }

    public AppLockerAdapter(Context c, boolean checkable) {
        this.context = c;
        this.checkable = checkable;
    }

    public void setItems(List<Security> infoList) {
        items.clear();
        items.addAll(infoList);

        notifyDataSetChanged();
    }

    public void setSelectedItems(List<Security> infoList) {
        selectedItems.clear();
        selectedItems.addAll(infoList);
    }

    public List<Security> getSelectedItems() {
        return selectedItems;
    }

    public void showSelectedItems() {
        items.clear();
        items.addAll(selectedItems);
        notifyDataSetChanged();
    }

    /**
     * Both lists are set because their entries may be distinct objects; notifyDataSetChanged then
     * rebinds every row to the new flag.
     */
    public void selectAll(boolean selected) {
        for (Security item : selectedItems) {
            item.setLock(selected);
        }

        for (Security item : items) {
            item.setLock(selected);
        }

        notifyDataSetChanged();
    }

    /**
     * Checks selectedItems only, not the rows shown, and returns true when that list is empty.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (!selectedItems.get(i).isLock()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return
                new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.applock_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        Security item = items.get(position);
        View itemView = holder.itemView;
        itemView.setTag(item);

        appViewHolder.bind(itemView);
    }

    /**
     * The new state is the inverse of the image's selected state. Example: with the image
     * unselected and isLockEnabled false, selected is true, so only onLockRequired runs and
     * nothing changes. If isLockEnabled is true, the matching selectedItems entries, the item and
     * the image all become locked, then onSelectionChanged(true, package) runs. Turning a lock off
     * is never refused.
     */
    private void toggleSelection(View checkImage, Security item) {
        boolean selected = !checkImage.isSelected();

        if (!MiuiPermissionUtils.isLockEnabled(context) && selected && !checkable) {
            listener.onLockRequired();
        } else {
            for (Security info : selectedItems) {
                if (TextUtils.equals(info.getPackageName(), item.getPackageName())) {
                    info.setLock(selected);
                }
            }

            item.setLock(selected);
            checkImage.setSelected(selected);

            listener.onSelectionChanged(selected, item.getPackageName());
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean locked, String pkgName);

        void onLockRequired();
    }
}
