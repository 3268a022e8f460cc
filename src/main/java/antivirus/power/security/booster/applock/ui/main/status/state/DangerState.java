/*
 * Shows a high-level card when any danger items were found, records code 1 in lastState and logs
 * one event. When there are none, it hands over to RiskState.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class DangerState extends MainState {

    private int code = 1;

    @Override
    public void apply(MainStatus status) {
        if ( status.dangerCount > 0 ) {
            // The count in the message adds danger and warning items together: 2 dangers and 3
            // warnings give 5.
            status.showCard(
                    new StatusCard.Builder()
                            .setLevel(2)
                            .setPriority(3)
                            .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_danger))
                            .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_problem_info, status.dangerCount+status.warningCount))
                            .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_scan_status");
        } else {
            // A zero or negative dangerCount leads here. status.state stays RiskState afterwards,
            // so later refreshes skip this check.
            status.state = new RiskState();
            status.refresh();
        }


    }
}
