/*
 * Top-level adapter for the end page's list of SectionBase items. It registers three delegates
 * that pick rows by section type: 1 for the memory, CPU and battery results, 2 for hot words and 4
 * for the nested optimize list. Each delegate gets the listeners it forwards clicks to.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import android.content.Context;

import java.util.List;

import antivirus.power.security.booster.applock.data.endviewsource.model.SectionBase;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeItemDelegate;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeRateItemDelegate;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class EndPageAdapter extends MultiItemTypeAdapter<SectionBase> {
    public EndPageAdapter(final Context context,
                          final List<SectionBase> items,
                          final DeviceOptimizeItemDelegate.ItemClickListener optimizeItemListener,
                          final DeviceOptimizeRateItemDelegate.RateClickListener optimizeRateListener,
                          final EndHotWordDelegate.EndHotWordListener hotWordListener,
                          final EndNativeFunctionDelegate.EndFunctionItemListener functionListener) {
        super(context, items);
        // Types are matched exactly, so a section of any other type, such as 0 or 3, matches none
        // of these delegates.
        addItemViewDelegate(new EndNativeFunctionDelegate().setListener(functionListener));

        addItemViewDelegate(new EndHotWordDelegate().setListener(hotWordListener));

        addItemViewDelegate(new EndCommonRecyclerDelegate().setOptimizeListener(optimizeItemListener)
                .setRateListener(optimizeRateListener));
    }
}
