package antivirus.power.security.booster.applock.ui.battery.adapter;

import android.content.Context;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * The battery saver grid of draining apps, one BatteryAppItemDelegate cell per app.
 */
public class BatteryAppAdapter extends MultiItemTypeAdapter<RunningAppInfo> {

    public BatteryAppAdapter(Context context, List<RunningAppInfo> items,
                             BatteryAppItemDelegate.OnSelectionChangedListener selectionListener,
                             BatteryAppItemDelegate.OnAppClickListener clickListener) {
        super(context, items);
        addItemViewDelegate(new BatteryAppItemDelegate(selectionListener, clickListener));
    }
}
