/*
 * Inner list adapter for the end page's type-4 section. It shows AdBase items through two
 * delegates, one for optimize entries and one for the rate entry, and gives each its own click
 * listener. Each delegate's isForViewType decides which items it takes.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import android.content.Context;

import java.util.List;

import antivirus.power.security.booster.applock.data.optimize.AdBase;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeItemDelegate;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeRateItemDelegate;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class EndOptimizeAdapter extends MultiItemTypeAdapter<AdBase> {
    public EndOptimizeAdapter(final Context context,
                              final List<AdBase> items,
                              final DeviceOptimizeItemDelegate.ItemClickListener listener,
                              final DeviceOptimizeRateItemDelegate.RateClickListener rateClickListener) {
        super(context, items);
        addItemViewDelegate(new EndOptimizeItemDelegate(listener));
        addItemViewDelegate(new EndOptimizeRateDelegate(rateClickListener));
    }
}
