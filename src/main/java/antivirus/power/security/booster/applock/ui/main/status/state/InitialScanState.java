/*
 * Builds the default card, with safe styling (level 0), an anti-virus button label and priority 1,
 * records code 6 and logs the shared scan event; ProtectionState hands control here when
 * protectionOff is false.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

/**
 * End of the chain: it shows a card unconditionally, which ends the refresh recursion.
 */
public class InitialScanState extends MainState {

    private int code = 6;

    @Override
    public void apply(MainStatus status) {
        // setButtonText replaces the default text the Builder constructor sets.
        status.showCard(new StatusCard.Builder()
                .setLevel(0)
                .setButtonText(FreeSecurityApplication.getSafeContext().getString(R.string.main_btn_txt_anti_virus))
                .setPriority(1)
                .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_scan))
                .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_btn_scan_immediately))
                .build());
        // Set after showCard returns, so a listener that reads lastState inside accept still sees
        // the previous code.
        status.lastState = this.code;
        // Uses the same Umeng name as the never-scanned, danger, risk, suspicious and protection
        // cards.
        AnalyticsTracker.umeng().trackEvent("main_show_scan_status");
    }
}
