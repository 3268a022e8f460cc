/*
 * Keeps all the behaviour of DeviceOptimizeRateItemDelegate, passes the rate click listener
 * straight through, and swaps only the layout for the end page's rate item.
 */
package antivirus.power.security.booster.applock.endpage.adapter;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.device.optimize.DeviceOptimizeRateItemDelegate;

public class EndOptimizeRateDelegate extends DeviceOptimizeRateItemDelegate {

    public EndOptimizeRateDelegate(final RateClickListener rateClickListener) {
        super(rateClickListener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_optimize_rate_item;
    }
}
