/*
 * When boostNeeded is set, shows a high-level boost card with priority 5, records code 3 in
 * lastState and logs the event to both trackers. Otherwise it moves the status on to JunkState.
 * SuspiciousState hands over to this state.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.ui.main.status.MainStatus;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

public class BoostState extends MainState {
    private int code = 3;

    @Override
    public void apply(MainStatus status) {
        if(status.boostNeeded) {
            // The message is formatted with the fixed text 80%.
            status.showCard(new StatusCard.Builder()
                    .setLevel(2)
                    .setPriority(5)
                    .setTitle(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_phone_boost))
                    .setMessage(FreeSecurityApplication.getSafeContext().getString(R.string.main_fragment_phone_boost_info, "80%"))
                    .build()
            );
            status.lastState = this.code;
            AnalyticsTracker.umeng().trackEvent("main_show_boost_status");
            AnalyticsTracker.appsFlyer().trackEvent("首页状态显示加速");

        } else {
            // Because state is replaced before refresh, any later refresh starts from JunkState
            // and does not repeat this check.
            status.state = new JunkState();
            status.refresh();
        }
    }
}
