/*
 * Keeps all the behaviour of DeviceOptimizeItemDelegate, including item matching, binding and the
 * click listener, and swaps only the layout for the end page's version.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeItemDelegate;

public class EndOptimizeItemDelegate extends DeviceOptimizeItemDelegate {
    public EndOptimizeItemDelegate(final ItemClickListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_optimize_item_view;
    }

}
