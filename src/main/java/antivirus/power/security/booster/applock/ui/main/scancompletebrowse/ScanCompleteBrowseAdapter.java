/*
 * Shows Security items as rows, each with an icon and the item's URL. The type given at
 * construction picks the search-history or browser-history icon for every row. Each row view
 * stores its position as a tag, and the click handler reads it back to report the clicked position
 * to an optional listener.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;

import java.util.ArrayList;

public class ScanCompleteBrowseAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    private static final String TAG = "a";

    private final LayoutInflater inflater;

    /**
     * Replaced by the constructor with the caller's own list, not a copy. It must be non-null,
     * since getItemCount calls size on it.
     */
    private ArrayList<Security> items = new ArrayList<>();

    private Context context;

    /**
     * Stays 0, so every row shares one view type.
     */
    private int viewType = 0;

    private int type;


    public ScanCompleteBrowseAdapter(Context context, ArrayList<Security> data, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ScanCompleteBrowseHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType ;
    }

    /**
     * A type other than 0 or 1 sets no icon.
     */
    public void bindItem(ScanCompleteBrowseHolder holder, int position) {
        Security securityItem = items.get(position);
        if(type == 0){
            holder.mResultImg.setImageResource(R.mipmap.search_history);
        }else if(type ==1){
            holder.mResultImg.setImageResource(R.mipmap.browser_history);
        }

        holder.mResultText.setText(securityItem.getUrl());
        // Set on every bind, so a recycled row's tag holds its current position when onClick reads
        // it.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    // 创建ViewHolder
    public ScanCompleteBrowseHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.scan_complete_browse_item, parent, false);
        ScanCompleteBrowseHolder holder = new ScanCompleteBrowseHolder(view);
        // 设置item点击监听器
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a listener is set; the int cast relies on bindItem having stored an
        // Integer tag.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    private OnItemClickListener itemClickListener = null;

    // 自定义ViewHolder监听器
    public static interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

}
