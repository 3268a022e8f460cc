package antivirus.power.security.booster.applock.ui.main.a;

import antivirus.power.security.booster.applock.ui.main.a.a.a.StatusCard;

/**
 * Gets exactly one card per refresh, from the state that stops the chain.
 */
public interface StatusListener {
    void accept(StatusCard card);
}
