/*
 * Callback that receives the one card chosen on each refresh.
 */
package antivirus.power.security.booster.applock.ui.main.status;

import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;

public interface StatusListener {
    void accept(StatusCard card);
}
