/*
 * Shows the first link of the status chain. A riskCount of zero or less shows a level-1,
 * priority-2 card with the never-scanned message. Otherwise status.state is replaced with
 * DangerState before refreshing, so the replacement persists on that MainStatus.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class NeverScannedState extends MainState {
    public int code = 0;

    /**
     * Head of the chain: NeverScanned, Danger, Risk, Suspicious, Boost, Junk, Protection, then
     * InitialScan.
     */
    @Override
    public void apply(MainStatus status) {
        //true代表从未扫描过
        if ( status.riskCount <= 0 ) {
            // Zero and negative riskCount both land here.
            status.showCard(
                    new StatusCard.Builder()
                            .setLevel(1)
                            .setPriority(2)
                            .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_risky))
                            .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_status_risky_info_never))
                            .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_scan_status");
        } else {
            // Any positive riskCount moves on to DangerState.
            status.state = new DangerState();
            // Each fall-through nests one more refresh call, so starting here the chain is at most
            // seven refreshes deep when it reaches InitialScanState.
            status.refresh();
        }
    }
}
