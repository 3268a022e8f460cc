/*
 * Binds end-page sections of type 4 to a nested vertical list. The row's RecyclerView gets a fresh
 * EndOptimizeAdapter over the OtherSection's items. The two click listeners are stored through
 * chained setters and handed to that inner adapter at each bind, so they must be set before the
 * row is bound.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.endviewsource.model.OtherSection;
import antivirus.power.security.booster.applock.data.endviewsource.model.SectionBase;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeItemDelegate;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeRateItemDelegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EndCommonRecyclerDelegate implements ItemViewDelegate<SectionBase> {

    /**
     * May stay null; it is passed unchanged to EndOptimizeAdapter, as is rateListener.
     */
    private DeviceOptimizeItemDelegate.ItemClickListener optimizeListener;
    private DeviceOptimizeRateItemDelegate.RateClickListener rateListener;

    @Override
    public boolean isForViewType(final SectionBase item, final int position) {
        return 4 == item.getType();
    }

    @Override
    public void convert(final ViewHolder holder, final SectionBase item, final int position) {
        // Rows of type 4 that are not an OtherSection are left unbound.
        if (item == null || !(item instanceof OtherSection)) {
            return;
        }
        final OtherSection section = (OtherSection) item;
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.common_recycler);

        // The application context, not the holder's, is used for both the layout manager and the
        // inner adapter.
        final Context context = FreeSecurityApplication.getAppContext();
        // A new layout manager and a new adapter are attached on every bind, so a recycled row
        // drops the list it showed before.
        final LinearLayoutManager lmg = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lmg);

        final EndOptimizeAdapter adapter = new EndOptimizeAdapter(context, section.getItems(),
                optimizeListener, rateListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_recycler;
    }

    public EndCommonRecyclerDelegate setOptimizeListener(
            final DeviceOptimizeItemDelegate.ItemClickListener optimizeListener) {
        this.optimizeListener = optimizeListener;
        return this;
    }

    public EndCommonRecyclerDelegate setRateListener(
            final DeviceOptimizeRateItemDelegate.RateClickListener rateListener) {
        this.rateListener = rateListener;
        return this;
    }
}
