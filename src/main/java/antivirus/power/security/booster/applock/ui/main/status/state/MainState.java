/*
 * One step of the status chain: apply either shows a card or advances status.state to the next
 * step.
 */
package antivirus.power.security.booster.applock.ui.main.status.state;

import antivirus.power.security.booster.applock.ui.main.status.MainStatus;

public abstract class MainState {
    abstract public void apply(MainStatus status);
}
