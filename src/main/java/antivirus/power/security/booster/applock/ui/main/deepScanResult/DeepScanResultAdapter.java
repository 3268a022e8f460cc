/*
 * Turns a ScanResult2 into RecyclerView rows. There is one row per virus app or, when none were
 * found, a placeholder row for a failed cloud scan or a clean result, and a footer always follows.
 * Rows are ScanItem objects whose size field marks their kind: 3 for a virus, 2 for the clean
 * placeholder, 8 for a cloud failure. Virus rows offer a delete action that removes the APK file
 * and reports to an OnItemDeletedListener, which chooses between uninstalling and dropping the row
 * through removeVirusItem.
 */
package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanItem;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeepScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "b";
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Holds the rows without the footer. Positions 0 to size-1 map straight to this list, and
     * position size is the footer.
     */
    private List<ScanItem> items = new ArrayList<>();
    /**
     * Set by rebuildItems when the scan found no virus apps. While it is true, getVisibleCount
     * subtracts one row.
     */
    private boolean emptyStateShown;
    private ScanResult2 scanResult;

    private OnItemDeletedListener deleteListener;

    public DeepScanResultAdapter(Context context, ScanResult2 result) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.scanResult = result;

        rebuildItems();
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty item list still yields a count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 100). Virus rows get the virus layout and the
        // placeholder the summary card's.
        if (position + 1 == getItemCount()) {
            return 100;
        }
        // Any size other than 3, including the cloud-failure size 8, maps to type 2 and so to the
        // placeholder layout.
        return items.get(position).getSize() == 3 ? 3 : 2; //virus item type.
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind. The item is stored as the view's tag because
        // VirusViewHolder.bind reads it back from there.
        if (getItemViewType(position) != 100) {
            //Only viruses and empty states are supported in virus scan.
            ScanItem item = items.get(position);
            View view = holder.itemView;
            view.setTag(item);

            // Type 3 always gets a VirusViewHolder and type 2 a PlaceholderViewHolder, which is
            // what makes this cast hold.
            if (holder instanceof VirusViewHolder) ((VirusViewHolder) holder).bind(view);
            else ((PlaceholderViewHolder) holder).bind(item);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 100 is the footer and 2 is the placeholder card; anything else (3) gets the virus
        // layout.
        if (viewType == 100) {
            return new EmptyViewHolder(inflater.inflate(R.layout.scan_complete_empty_item, parent, false));
        }
        if (viewType == 2) {
            return new PlaceholderViewHolder(inflater.inflate(R.layout.scan_complete_alldata_item, parent, false));
        }
        return new VirusViewHolder(inflater.inflate(R.layout.deep_scan_result_virus_des_item, parent, false));
    }


    /**
     * Scans the whole list and returns the last index whose size equals the argument, or -1 when
     * none does. For example, sizes [3,3,2] with the argument 3 give 1.
     */
    public int indexOfType(int size) {
        int idx = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSize() == size) {
                idx = i;
            }
        }
        return idx;
    }


    /**
     * Removes one row and notifies only that position, so the item animator can play and the
     * footer shifts up with it.
     */
    private void removeItemAt(int idx) {
        items.remove(idx);
        notifyItemRemoved(idx);
    }

    /**
     * Matches virus rows (size 3) against the package name that rebuildItems stored. When several
     * rows match, only the last is removed; no match leaves the list untouched.
     */
    public void removeVirusItem(String containingFile) {
        int idx = -1;
        for (int i = 0; i < items.size(); i++) {
            ScanItem item = items.get(i);
            if (item.getSize() == 3 &&
                    containingFile.equals(item.getPackageName())) {
                idx = i;
            }
        }
        if (idx >= 0) removeItemAt(idx);
    }

    /**
     * Counts the rows shown as issues: the item list, less one when the empty-state flag is set.
     * For example, one placeholder row with the flag gives 0, and two virus rows give 2.
     */
    public int getVisibleCount() {
        int count = items.size();
        if (emptyStateShown) count -= 1;
        return count;
    }

    /**
     * Clears the ignore flag on every virus app in the scan result itself, not on the rows. The
     * fragment calls it before handing the virus list to the presenter for cleaning.
     */
    public void deselectAll() {
        List<Security> virusApps = scanResult.getVirusApps();
        for (Security app : virusApps) {
            app.setIgnore(false);
        }
    }


    /**
     * filePath receives the row's package name, and isInstalled tells whether that package is
     * still installed.
     */
    public interface OnItemDeletedListener {
        void onItemDeleted(String filePath, boolean isInstalled);
    }

    public void setDeleteListener(OnItemDeletedListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Clears and refills items from the scan result and returns the same list instance. Each virus
     * row carries the package name, the virus description as label, the cloud virus name as
     * summary, and the APK path as description.
     */
    public List<ScanItem> rebuildItems() {
        items.clear();
        List<Security> virusApps = scanResult.getVirusApps();
        List<Security> allApps = scanResult.getAllApps();

        if (virusApps != null && !virusApps.isEmpty()) {
            for (Security vApp : virusApps) {
                ScanItem item = new ScanItem();
                item.setSize(3);
                item.setPackageName(vApp.getPackageName());
                item.setLabel(vApp.getVirusDes());
                item.setSummary(vApp.getVirusNameInCloud());
                item.setDescription(vApp.getApkPath());
                items.add(item);
            }
        }

        // On the placeholder path, a missing network adds the cloud-failure row and sends two
        // analytics events. Otherwise, a no-virus row quoting the number of scanned apps is added
        // when allApps is not null.
        if (virusApps == null || virusApps.size() == 0) {
            if (!scanResult.isNetWork()) {
                ScanItem noCurNetworkCloud = new ScanItem();
                noCurNetworkCloud.setSize(8);
                noCurNetworkCloud.setCount(0);
                noCurNetworkCloud.setName(context.getString(R.string.scan_result_type_cloud_fail));
                noCurNetworkCloud.setPath(context.getString(R.string.scan_result_type_cloud_fail_hint));

                AnalyticsTracker.umeng().trackEvent("cloud_scan_fail");
                AnalyticsTracker.appsFlyer().trackEvent("云查杀扫描失败");

                // Inserted at the front. With no virus rows the list is empty at this point, so it
                // is also the only row.
                items.add(0, noCurNetworkCloud);
            } else if (allApps != null && allApps.size() >= 0) {
                ScanItem empty2 = new ScanItem();
                empty2.setSize(2);
                empty2.setCount(0);
                empty2.setName(context.getString(R.string.scan_result_type_virus));
                empty2.setPath(context.getString(R.string.scan_result_type_virus_hint, allApps.size()));
                items.add(empty2);
            }
            emptyStateShown = true;
        }

        return items;
    }


    private class VirusViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView contentView;
        private TextView descView;
        private TextView containingView;
        private TextView deleteView;

        public VirusViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.scanresult_virus_icon_img);
            titleView = (TextView) itemView.findViewById(R.id.scanresult_virus_title_img);
            contentView = (TextView) itemView.findViewById(R.id.sacnresult_content_tv);
            descView = (TextView) itemView.findViewById(R.id.sacnresult_content_des_tv);
            containingView = (TextView) itemView.findViewById(R.id.sacnresult_content_containing_tv);
            deleteView = (TextView) itemView.findViewById(R.id.delete_file_tv);
        }

        /**
         * Reads the ScanItem from the tag set in onBindViewHolder. The icon and title are looked
         * up from the package by name.
         */
        void bind(View itemView) {
            ScanItem item = (ScanItem) itemView.getTag();
            iconView.setImageDrawable(PackageHelper.getAppIcon(item.getPackageName()));
            titleView.setText(PackageHelper.getAppLabel(item.getPackageName()));

            // With no virus description, the content line switches to the risk colour and generic
            // advice, and the description view is hidden. Otherwise, the description is shown.
            if (TextUtils.isEmpty(item.getLabel())) {
                contentView.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
                contentView.setText(R.string.virus_dialog_advice);
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(item.getLabel());
            }

            containingView.setText(context.getString(R.string.virus_dialog_containing, item.getSummary()));
            // The lambda captures this bind's item, so a recycled holder deletes the row it
            // currently shows.
            deleteView.setOnClickListener((view) -> deleteFile(item, view));

        }

        private void deleteFile(ScanItem item, View view) {
            String filePath = item.getDescription();
            File apkFile = new File(filePath);
            // Only an existing regular file at the APK path is deleted.
            if (apkFile.exists() && apkFile.isFile()) {
                apkFile.delete();
            }
            // An app still installed goes to the uninstall path, any other to row removal. The
            // listener runs whether or not the delete succeeded.
            if (deleteListener != null) deleteListener.onItemDeleted(item.getPackageName(), PackageHelper.isPackageInstalled(item.getPackageName()));
        }
    }

    /** The cloud-failure or no-virus row: its name and hint. */
    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView hintView;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_tittle_type);
            hintView = (TextView) itemView.findViewById(R.id.tv_tittle_content);
        }

        /**
         * The name holds the row title and the path holds the hint text, as rebuildItems fills
         * them.
         */
        void bind(ScanItem item) {
            nameView.setText(item.getName());
            hintView.setText(item.getPath());
        }
    }

    /**
     * Footer holder with nothing to bind; onBindViewHolder skips type 100.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
