/*
 * Turns a ScanResult2 into the rows of the scan-complete RecyclerView and passes row taps on to
 * listeners set by the caller. buildItems flattens the result into ScanItem objects, and each
 * item's getSize value serves as a row-type code. getItemViewType maps that code to a holder type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder stores the ScanItem as the
 * view tag, and the holder's bindView then reads it back and wires its buttons. One blank footer
 * row always follows the data rows; the removal helpers edit the row list and notify the
 * RecyclerView, while the ignore helpers change flags on the result's virus list directly.
 */
package antivirus.power.security.booster.applock.ui.main.scancomplete;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.result.ScanItem;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.util.DialogUtil;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.ShortcutHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

public class ScanCompleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "a";
    private final LayoutInflater inflater;

    private Context context;
    /**
     * Row models in display order. buildItems rebuilds this list, and the removal helpers shrink
     * it while calling notifyItemRemoved to keep the RecyclerView in step.
     */
    private List<ScanItem> items = new ArrayList<>();
    /**
     * All listeners start as null and may be left unset, since most callbacks check for null
     * first; the trust popup and the battery-lock ignore popup call their listeners without a
     * check, so those two must be set before those rows can be tapped.
     */
    private OnItemClickListener itemClickListener;
    private OnRetryListener retryListener;
    private OnEnableListener enableListener;
    private OnVirusActionListener virusActionListener;
    private OnTrustListener trustListener;
    private OnBatteryLockListener batteryLockListener;

    /**
     * Source of every row; it is also read again at bind time for the junk size and by the ignore
     * helpers.
     */
    private ScanResult2 dataSource;
    /**
     * topItemAdded is set whenever the result has no virus apps, and bottomItemAdded is set when
     * the placeholder search row is appended; getSecurityItemCount subtracts one for each, and
     * nothing in this class clears them.
     */
    private boolean topItemAdded;
    private boolean bottomItemAdded;

    /**
     * The rows are built right away, so the context must already be able to resolve the string
     * resources used for row titles and hints.
     */
    public ScanCompleteAdapter(Context context, ScanResult2 src) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        dataSource = src;

        buildItems();
    }

    @Override
    public int getItemCount() {
        // One position beyond the row list holds the blank footer, so an empty list still gives a
        // count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer and has no ScanItem behind it, so it is handled before
        // items.get to stay inside the list; for example, with 5 rows, position 5 returns 100.
        if (position + 1 == getItemCount()) {
            return 100;
        }
        // maps the item type to the view holder type
        int size = items.get(position).getSize();
        // Codes 8, 1, 3 and 9 get the retry, real-time, virus and battery-lock holders. Every
        // other code buildItems produces (2, 4, 5, 6, 7) falls to 0, the shared AllData card.
        switch (size) {
            case 8:
                return 1;
            case 1:
                return 2;
            case 3:
                return 3;
            case 9:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (getItemViewType(position) == 100) {
            return;
        }
        ScanItem item = items.get(position);

        View view = holder.itemView;
        // The tag must be set before bindView, because each holder reads its ScanItem back from
        // it. Holders are recycled, so their click listeners are set again on every bind.
        view.setTag(item);

        // Dispatch is by holder class, which onCreateViewHolder chose from the same view type; any
        // holder not matched above is cast to AllDataViewHolder.
        if (holder instanceof RetryViewHolder) {
            ((RetryViewHolder) holder).bindView(view);
        } else if (holder instanceof RealTimeViewHolder) {
            ((RealTimeViewHolder) holder).bindView(view);
        } else if (holder instanceof VirusViewHolder) {
            ((VirusViewHolder) holder).bindView(view);
        } else if (holder instanceof BatteryLockViewHolder) {
            ((BatteryLockViewHolder) holder).bindView(view);
        } else {
            ((AllDataViewHolder) holder).bindView(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 100) {
            return new EmptyViewHolder(inflater.inflate(R.layout.scan_complete_empty_item, parent, false));
        }

        // Each case mirrors a value returned by getItemViewType; 0 and any unknown type get the
        // generic card layout.
        switch (viewType) {
            case 1:
                return new RetryViewHolder(
                        inflater.inflate(R.layout.scan_complete_no_network_item, parent, false)
                );
            case 2:
                return new RealTimeViewHolder(
                        inflater.inflate(R.layout.scan_complete_real_time_item, parent, false)
                );
            case 3:
                return new VirusViewHolder(
                        inflater.inflate(R.layout.scan_complete_virus_des_item, parent, false)
                );
            case 4:
                return new BatteryLockViewHolder(
                        inflater.inflate(R.layout.scan_complete_batter_lock_item, parent, false)
                );
            default:
                return new AllDataViewHolder(
                        inflater.inflate(R.layout.scan_complete_alldata_item, parent, false)
                );
        }
    }


    /**
     * The loop runs over the whole list and overwrites pos on each match, so the result is the
     * last row with that code, or -1 when no row has it.
     */
    public int findPositionByType(int type) {
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSize() == type) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Marks the row as selected and shows its spinner. The row must be laid out on screen with an
     * AllDataViewHolder, because the looked-up holder is cast and used without any check.
     */
    public void showItemProgress(RecyclerView feedRecycler, int position) {
        ScanItem item = items.get(position);
        item.setSelected(true);
        AllDataViewHolder holder = (AllDataViewHolder) feedRecycler.findViewHolderForAdapterPosition(position);
        holder.progressView.setVisibility(View.VISIBLE);
    }


    /**
     * Removes the row and notifies only that position, so the RecyclerView can animate the
     * removal; the footer simply moves up by one.
     */
    private void removeItemAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A code that is not present is ignored, and each call removes only the last matching row.
     */
    public void removeItemByType(int type) {
        int pos = findPositionByType(type);
        if (pos >= 0) {
            removeItemAt(pos);
        }
    }

    /**
     * Matches only virus rows (code 3) for the given package. packageName must not be null,
     * because equals is called on it; when several rows match, the last one is removed.
     */
    public void removeSecurityItem(String packageName) {
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            ScanItem item = items.get(i);
            if (item.getSize() == 3 && packageName.equals(item.getPackageName())) {
                pos = i;
            }
        }
        if (pos >= 0) {
            removeItemAt(pos);
        }
    }

    /**
     * Counts the rows minus those flagged as non-finding rows in buildItems; for example, 6 rows
     * with both flags set gives 4. The footer is not in items, so it is never counted.
     */
    public int getSecurityItemCount() {
        int total = items.size();
        if (topItemAdded) {
            total -= 1;
        }
        if (bottomItemAdded) {
            total -= 1;
        }
        return total;
    }

    /**
     * Clears the ignore flag on every virus app in the result; the row list is left unchanged.
     */
    public void unselectAll() {
        List<Security> securities = dataSource.getVirusApps();
        for (final Security security : securities) {
            security.setIgnore(false);
        }
    }

    /**
     * Returns the first virus app in result order whose ignore flag is off, or null when all of
     * them are ignored or the list is empty.
     */
    public Security getFirstUnhandled() {
        List<Security> securities = dataSource.getVirusApps();
        for (final Security security : securities) {
            if (!security.isIgnore()) {
                return security;
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setOnEnableListener(OnEnableListener enableListener) {
        this.enableListener = enableListener;
    }

    public void setOnVirusActionListener(OnVirusActionListener virusActionListener) {
        this.virusActionListener = virusActionListener;
    }

    public void setOnTrustListener(OnTrustListener trustListener) {
        this.trustListener = trustListener;
    }

    public void setOnBatteryLockListener(OnBatteryLockListener batteryLockListener) {
        this.batteryLockListener = batteryLockListener;
    }

    /**
     * Clears and refills the row list from dataSource but does not notify the RecyclerView, so any
     * caller other than the constructor must do that itself. Rows are added in this order: one
     * code-3 row per virus app, real-time (1) when protection is off, battery lock (9), browser
     * history (5), search history (4), clipboard (6), junk (7), and then the no-virus rows.
     */
    public List<ScanItem> buildItems() {
        items.clear();
        List<Security> viruses = dataSource.getVirusApps();
        List<Security> allApps = dataSource.getAllApps();
        if (viruses != null && !viruses.isEmpty()) {
            for (final Security security : viruses) {

                ScanItem item = new ScanItem();
                item.setSize(3);
                // Virus rows carry the package name, with the virus description as the label and
                // the cloud name as the summary, both read later by VirusViewHolder.
                item.setPackageName(security.getPackageName());
                item.setLabel(security.getVirusDes());
                item.setSummary(security.getVirusNameInCloud());
                items.add(item);

            }
        }

        // add real time protection item
        if (!dataSource.isRealTime()) {
            ScanItem item = new ScanItem();
            item.setSize(1);
            items.add(item);
        }

        if (dataSource.isBatteryLock()) {
            ScanItem item = new ScanItem();
            item.setSize(9);
            items.add(item);
        }

        List<Security> histories = dataSource.getInternetHistories();
        if (histories != null && !histories.isEmpty()) {
            ScanItem item = new ScanItem();
            item.setSize(5);
            // The count holds the number of entries, while the name and path become the card's
            // title and hint.
            item.setCount(histories.size());
            item.setName(context.getString(R.string.scan_result_type_browser));
            item.setPath(context.getString(R.string.scan_result_type_browser_hint));
            items.add(item);
        }

        // histories is reused for the search list, and the placeholder check near the end of this
        // method reads this reassigned value.
        histories = dataSource.getSearchHistories();
        if (histories != null && !histories.isEmpty()) {
            ScanItem item = new ScanItem();
            item.setSize(4);
            item.setCount(histories.size());
            item.setName(context.getString(R.string.scan_result_type_search));
            item.setPath(context.getString(R.string.scan_result_type_search_hint));
            items.add(item);
        }

        List<Security> clips = dataSource.getClipContents();
        if (clips != null && clips.size() > 0) {
            ScanItem item = new ScanItem();
            item.setSize(6);
            item.setCount(clips.size());
            item.setName(context.getString(R.string.scan_result_type_clip));
            item.setPath(context.getString(R.string.scan_result_type_clip_hint));
            items.add(item);
        }

        List<Security> junks = dataSource.getAllJunks();
        // A null junk list counts as 0, so no junk row is added.
        int junkCount = junks == null ? 0 : junks.size();
        if (junkCount > 0) {
            ScanItem item = new ScanItem();
            item.setSize(7);
            item.setCount(junkCount);
            item.setName(context.getString(R.string.scan_result_type_junk));

            // Counts distinct, non-empty package names for the hint. For example, junk from
            // packages a, a, b and one with an empty name gives a count of 4 and a pkgCount of 2.
            List<String> junkPkgs = new ArrayList<>();
            for (Security junk : junks) {
                if (!junkPkgs.contains(junk.getPackageName()) && !TextUtils.isEmpty(junk.getPackageName())) {
                    junkPkgs.add(junk.getPackageName());
                }
            }
            int pkgCount = junkPkgs.size();
            item.setPath(context.getString(R.string.scan_result_type_junk_hint, pkgCount));
            items.add(item);
        }


        // When there are no virus apps and the cloud check had no network, the retry row goes to
        // index 0, ahead of every other row; otherwise a safe summary row is appended with the
        // number of scanned apps.
        if (viruses == null || viruses.size() == 0) {
            if (!dataSource.isNetWork()) {
                ScanItem retry = new ScanItem();
                retry.setSize(8);
                retry.setCount(0);
                retry.setName(context.getString(R.string.scan_result_type_cloud_fail));
                retry.setPath(context.getString(R.string.scan_result_type_cloud_fail_hint));
                // Both analytics trackers record the failed cloud scan on every rebuild in this
                // state.
                AnalyticsTracker.umeng().trackEvent("cloud_scan_fail");
                AnalyticsTracker.appsFlyer().trackEvent("云查杀扫描失败");
                items.add(0, retry);
            } else {
                if (allApps != null && allApps.size() >= 0) {
                    ScanItem item = new ScanItem();
                    item.setSize(2);
                    item.setCount(0);
                    item.setName(context.getString(R.string.scan_result_type_virus));
                    // The count stays 0 here, and the hint is formatted with the total number of
                    // scanned apps.
                    item.setPath(context.getString(R.string.scan_result_type_virus_hint, allApps.size()));
                    items.add(item);
                }
            }
            topItemAdded = true;
        }

        // When no search history was found, a zero-count search row is still appended;
        // AllDataViewHolder shows it in the safe colours because its count is 0.
        if (histories == null || histories.size() == 0) {
            ScanItem item = new ScanItem();
            item.setSize(4);
            item.setCount(0);
            item.setName(context.getString(R.string.scan_result_type_search));
            item.setPath(context.getString(R.string.scan_result_type_search_hint));
            items.add(item);
            bottomItemAdded = true;
        }
        return items;
    }

    /**
     * Retry row: its button hands the bound ScanItem to the retry listener, if one is set.
     */
    private class RetryViewHolder extends RecyclerView.ViewHolder {

        private TextView retryView;

        public RetryViewHolder(View itemView) {
            super(itemView);

            retryView = (TextView) itemView.findViewById(R.id.scanresult_retry_tv);
        }

        void bindView(View itemView) {
            final ScanItem item = (ScanItem) itemView.getTag();
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry(item);
                    }
                }
            });
        }
    }

    /**
     * Real-time protection row: its button calls onEnable with no arguments.
     */
    private class RealTimeViewHolder extends RecyclerView.ViewHolder {

        private TextView enableView;

        public RealTimeViewHolder(View itemView) {
            super(itemView);

            enableView = (TextView) itemView.findViewById(R.id.scanresult_enable_tv);
        }

        void bindView(View itemView) {
            final ScanItem item = (ScanItem) itemView.getTag();
            enableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (enableListener != null) {
                        enableListener.onEnable();
                    }
                }
            });
        }
    }

    /**
     * Virus row for one package, offering uninstall, ignore and a popup for adding the package to
     * the trust list.
     */
    private class VirusViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView descriptionView;
        private TextView contentView;
        private TextView containingView;
        private TextView uninstallView;
        private TextView cancelView;
        private ImageView addTrustView;

        public VirusViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.scanresult_virus_icon_img);
            titleView = (TextView) itemView.findViewById(R.id.scanresult_virus_title_img);
            contentView = (TextView) itemView.findViewById(R.id.sacnresult_content_tv);
            descriptionView = (TextView) itemView.findViewById(R.id.sacnresult_content_des_tv);
            containingView = (TextView) itemView.findViewById(R.id.sacnresult_content_containing_tv);
            uninstallView = (TextView) itemView.findViewById(R.id.sacnresult_uninstall_tv);
            cancelView = (TextView) itemView.findViewById(R.id.sacnresult_cancel_tv);
            addTrustView = (ImageView) itemView.findViewById(R.id.scanresult_add_trustlist_img);
        }

        void bindView(View itemView) {
            final ScanItem item = (ScanItem) itemView.getTag();

            // The icon and title come from the installed package itself, not from the ScanItem
            // label.
            iconView.setImageDrawable(PackageHelper.getAppIcon(item.getPackageName()));
            titleView.setText(PackageHelper.getAppLabel(item.getPackageName()));

            // Without a description, the content line switches to the risk colour with a generic
            // advice text and the description line is hidden; with a description, that line is
            // shown instead.
            if (TextUtils.isEmpty(item.getLabel())) {
                contentView.setTextColor(
                        ContextCompat.getColor(context, R.color.common_risk_color)
                );
                contentView.setText(R.string.virus_dialog_advice);
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(item.getLabel());
            }

            // The summary, which holds the cloud name set in buildItems, is formatted into the
            // containing string.
            containingView.setText(context.getString(R.string.virus_dialog_containing,
                    item.getSummary()));

            // Uninstall passes true and ignore passes false to the same callback; the ignore tap
            // is tracked in analytics only when a listener is set.
            uninstallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (virusActionListener != null) {
                        virusActionListener.onVirusAction(item.getPackageName(), true);
                    }
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (virusActionListener != null) {
                        AnalyticsTracker.umeng().trackEvent("cloud_scan_ignore");
                        virusActionListener.onVirusAction(item.getPackageName(), false);
                    }
                }
            });

            addTrustView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup content is inflated without a parent and anchored at the trust
                    // icon. Tapping its row adds the package through trustListener, then closes
                    // the popup if DialogUtil returned one.
                    View view = inflater.inflate(R.layout.scan_complete_add_trust_list_view, null);
                    final PopupWindow popupWindow = DialogUtil.showPopupWindow(view, addTrustView);
                    view.findViewById(R.id.scanresult_add_whitelist_rlyt).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AnalyticsTracker.umeng().trackEvent("cloud_scan_trust");
                                    trustListener.onTrustAdded(item.getPackageName());
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            });
                }
            });


        }
    }

    /**
     * Battery-lock row: the enable button and the ignore popup both report through
     * onIgnoreChanged.
     */
    private class BatteryLockViewHolder extends RecyclerView.ViewHolder {

        private TextView enableView;
        private ImageView ignoreView;

        public BatteryLockViewHolder(View itemView) {
            super(itemView);

            enableView = (TextView) itemView.findViewById(R.id.scanresult_enable_tv);
            ignoreView = (ImageView) itemView.findViewById(R.id.scanresult_ignore_batter_lock_img);
        }

        void bindView(View itemView) {
            final ScanItem item = (ScanItem) itemView.getTag();
            // The enable button reports true, and the ignore popup below reports false.
            enableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (batteryLockListener != null) {
                        batteryLockListener.onIgnoreChanged(true);
                    }
                }
            });
            ignoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses a generic popup text layout, filled with the ignore label and
                    // anchored at the ignore icon.
                    View view = inflater.inflate(R.layout.common_popwindow_text_view, null);

                    TextView ignore = (TextView) view.findViewById(R.id.commom_popwindow_text);
                    ignore.setText(R.string.scan_result_ignore);
                    final PopupWindow popupWindow = DialogUtil.showPopupWindow(view, ignoreView);
                    view.findViewById(R.id.common_popwindow_rlyt).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    batteryLockListener.onIgnoreChanged(false);
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            }
                    );
                }
            });

        }
    }

    /**
     * Shared card for codes 2, 4, 5, 6 and 7. It shows an icon and a count colour chosen by code,
     * the count, the name as title and the path as hint, and the whole row is clickable.
     */
    private class AllDataViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView countView;
        private TextView typeView;
        private TextView contentView;
        private CircularProgressView progressView;

        public AllDataViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.scan_result_card_img);
            countView = (TextView) itemView.findViewById(R.id.tv_tittle_num);
            typeView = (TextView) itemView.findViewById(R.id.tv_tittle_type);
            contentView = (TextView) itemView.findViewById(R.id.tv_tittle_content);
            progressView = (CircularProgressView) itemView.findViewById(R.id.scan_result_card_pgb);
        }

        /**
         * Takes a colour resource id, resolved through the context, and an image resource for the
         * icon.
         */
        private void setColors(int color, int resource) {
            countView.setTextColor(ContextCompat.getColor(context, color));
            iconView.setImageResource(resource);
        }

        void bindView(View itemView) {
            final ScanItem item = (ScanItem) itemView.getTag();

            // Code 2 uses the safe colours. Code 4 uses the risk colours when it has entries and
            // the safe ones when its count is 0, codes 5 and 6 use the risk colours, and code 7
            // uses the danger colours.
            if (item.getSize() == 2) {
                setColors(R.color.common_safe_color, R.mipmap.scanresult_vrius_blue);
            } else if (item.getSize() == 4) {
                if (item.getCount() > 0) {
                    setColors(R.color.common_risk_color, R.mipmap.search_records);
                } else {
                    setColors(R.color.common_safe_color, R.mipmap.search_records_blue);
                }
            } else if (item.getSize() == 5) {
                setColors(R.color.common_risk_color, R.mipmap.browser_records);
            } else if (item.getSize() == 6) {
                setColors(R.color.common_risk_color, R.mipmap.scanresult_cipboard);
            } else if (item.getSize() == 7) {
                setColors(R.color.common_danger_color, R.mipmap.scanresult_junk_found);
                // Junk cards show the total size of all junk in the result instead of the entry
                // count, which is why the count text below is skipped for code 7.
                if (dataSource != null) {
                    String total = ShortcutHelper.getTotalSize(
                            dataSource.getAllJunks()
                    );

                    countView.setText(total);
                }
            }
            if (item.getSize() != 7) {
                countView.setText(String.valueOf(item.getCount()));
            }
            typeView.setText(item.getName());
            contentView.setText(item.getPath());
            // A tap anywhere on the row forwards its ScanItem to the item click listener, if one
            // is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Footer row: a blank layout with nothing to bind, placed after all data rows.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ScanItem item);
    }

    public interface OnRetryListener {
        void onRetry(ScanItem item);
    }

    public interface OnEnableListener {
        void onEnable();
    }

    /**
     * uninstall is true from the uninstall button and false from the ignore button.
     */
    public interface OnVirusActionListener {
        void onVirusAction(String pkgName, boolean uninstall);
    }

    public interface OnTrustListener {
        void onTrustAdded(String pkgName);
    }

    public interface OnBatteryLockListener {
        /**
         * enable is true from the enable button and false from the ignore popup.
         */
        void onIgnoreChanged(boolean enable);
    }
}
