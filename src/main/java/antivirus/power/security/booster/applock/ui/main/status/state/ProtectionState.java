/*
 * When protectionOff is set, shows a level 0 card with priority 1, the lowest number among the
 * shown states, then stores code 5 and logs one event. Otherwise it moves to InitialScanState and
 * refreshes.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class ProtectionState extends MainState {

    private int  code = 5;

    @Override
    public void apply(MainStatus status) {
        if(status.protectionOff) {
            status.showCard(new StatusCard.Builder()
                    .setLevel(0)
                    .setPriority(1)
                    .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_btn_optimized))
                    .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.scan_result_real_time_protection))
                    .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_scan_status");

        } else {
            // This is the last shown link of the chain, and InitialScanState decides what is shown
            // next.
            status.state = new InitialScanState();
            status.refresh();
        }
    }
}
