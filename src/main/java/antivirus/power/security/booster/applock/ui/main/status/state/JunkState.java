/*
 * When junkFound is set, shows a medium-level clean-up card with priority 6, stores code 4 in
 * lastState and logs to both trackers. Otherwise it passes on to ProtectionState.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class JunkState extends MainState {
    private int code = 4;

    @Override
    public void apply(MainStatus status) {
        if(status.junkFound) {
            status.showCard(new StatusCard.Builder()
                    .setLevel(1)
                    .setPriority(6)
                    .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_btn_info_junk_found))
                    .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_btn_info_clean_now))
                    .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_clean_status");
            AnalyticsTracker.appsFlyer().trackEvent("首页状态显示垃圾");

        } else {
            // After this swap status.state stays ProtectionState, so a later refresh starts there
            // even if junk is found again.
            status.state = new ProtectionState();
            status.refresh();
        }
    }
}
