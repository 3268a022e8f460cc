/*
 * When the last scan is at least three days old, shows a medium-level card with priority 4, stores
 * code 7 and logs one event. Otherwise it passes on to BoostState.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class SuspiciousState extends MainState {
    private int code = 7;

    @Override
    public void apply(MainStatus status) {
        //如果三天及以上没有扫描则显示扫描面板
        if(status.daysSinceScan >= 3) {
            // daysSinceScan is turned into text with String.valueOf before formatting, so 5 days
            // becomes "5". At 3 days the card shows, and at 2 days the chain moves on.
            status.showCard(
                    new StatusCard.Builder()
                            .setLevel(1)
                            .setPriority(4)
                            .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_btn_suspicious))
                            .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_risky_days_not_scan, String.valueOf(status.daysSinceScan)))
                            .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_scan_status");
        } else {
            status.state = new BoostState();
            status.refresh();
        }
    }
}
