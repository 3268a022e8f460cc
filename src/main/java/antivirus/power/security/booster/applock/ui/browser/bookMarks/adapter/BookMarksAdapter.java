package antivirus.power.security.booster.applock.ui.browser.bookMarks.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks list: title and URL per row. Outside edit mode a tap opens the bookmark; in edit
 * mode each row shows a check box and a tap toggles its selection.
 */
public class BookMarksAdapter extends RecyclerView.Adapter<BookMarksAdapter.ViewHolder> {

    private final Context context;
    private final List<SearchSuggestion> items = new ArrayList<>();
    private final List<SearchSuggestion> selectedItems = new ArrayList<>();
    private AdapterListener listener;
    private boolean editMode;
    private boolean selectAll;

    public BookMarksAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SearchSuggestion> items) {
        this.items.clear();
        this.items.addAll(items);
        selectedItems.retainAll(this.items);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        selectedItems.clear();
        if (selectAll) {
            selectedItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public List<SearchSuggestion> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.browse_bookmarks_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SearchSuggestion item = items.get(position);
        holder.titleTv.setText(item.getTitle());
        holder.urlTv.setText(item.getUrl());
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }
                    selectAll = selectedItems.size() == items.size();
                    holder.checkBox.setChecked(selectedItems.contains(item));
                } else if (listener != null) {
                    listener.openBookmark(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView urlTv;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.browse_bookmarks_item_title_tv);
            urlTv = (TextView) itemView.findViewById(R.id.browse_bookmarks_item_url_tv);
            checkBox = (CheckBox) itemView.findViewById(R.id.browse_bookmarks_item_cb);
        }
    }

    public interface AdapterListener {
        void openBookmark(SearchSuggestion suggestion);
    }
}
