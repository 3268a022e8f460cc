/*
 * Row binder that claims items with view type 1 and fills the device_optimize_rate_item layout
 * from an OptimizeRateItem, showing protected days, scan times and problems found. A click on the
 * row or on its button logs a "liftpage_click_rate" event, opens this app's own store page through
 * MarketLauncher, then tells the listener.
 */
package antivirus.power.security.booster.applock.device.optimize;

import android.view.View;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.data.optimize.OptimizeRateItem;
import antivirus.power.security.booster.applock.util.MarketLauncher;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DeviceOptimizeRateItemDelegate implements ItemViewDelegate<AdBase> {

    private RateClickListener listener;

    public DeviceOptimizeRateItemDelegate(RateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only type 1 is claimed here; type 0 belongs to DeviceOptimizeItemDelegate.
     */
    @Override
    public boolean isForViewType(AdBase item, int position) {
        return item.getViewType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, AdBase item, int position) {
        if (item instanceof OptimizeRateItem) {
            final OptimizeRateItem rateItem = (OptimizeRateItem) item;
            // Each count is turned into text with "" + before it is passed as the format argument,
            // so a protect days value of 7 is inserted as the string "7".
            holder.setText(R.id.device_optimize_rate_protect_txt,
                FreeSecurityApplication.getAppContext().getString(R.string.device_optimize_item_protect_days, "" + rateItem.getProtectDays()));
            holder.setText(R.id.device_optimize_rate_scan_txt,
                FreeSecurityApplication.getSafeContext().getString(R.string.device_optimize_item_scan_times, "" + rateItem.getScanTimes()));
            holder.setText(R.id.device_optimize_rate_problems_txt,
                FreeSecurityApplication.getSafeContext().getString(R.string.device_header_found_problems_num, "" + rateItem.getProblemsNum()));

            holder.setOnClickListener(R.id.device_optimize_rate_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged and the store page opened before the listener runs, and
                    // both still happen when no listener was given.
                    AnalyticsTracker.umeng().trackEvent("liftpage_click_rate");
                    MarketLauncher.openAppPage(FreeSecurityApplication.getAppContext().getPackageName());
                    if (listener != null) {
                        listener.onRateClick(rateItem);
                    }
                }
            });

            // The button repeats the row's steps, so a tap on either one behaves the same.
            holder.setOnClickListener(R.id.device_optimize_rate_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.umeng().trackEvent("liftpage_click_rate");
                    MarketLauncher.openAppPage(FreeSecurityApplication.getAppContext().getPackageName());
                    if (listener != null) {
                        listener.onRateClick(rateItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.device_optimize_rate_item;
    }

    public interface RateClickListener {
        void onRateClick(OptimizeRateItem rateItem);
    }
}
