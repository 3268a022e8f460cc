/*
 * When warningCount is positive, shows a medium-level card with priority 2, records code 2 and
 * logs one event. Otherwise it hands over to SuspiciousState. When this state is reached from
 * DangerState, a card here means there are warnings but no dangers.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class RiskState extends MainState {

    private int code = 2;

    @Override
    public void apply(MainStatus status) {
        //有风险程度为警告的项
        if ( status.warningCount > 0 ) {
            status.showCard(
                    new StatusCard.Builder()
                            .setLevel(1)
                            .setPriority(2)
                            .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_risky))
                            .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_safe_hint_scan_now))
                            .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_scan_status");
        } else {
            // Uses the same swap-and-refresh step as the other states, and status.state remains
            // SuspiciousState afterwards.
            status.state = new SuspiciousState();
            status.refresh();
        }
    }
}
