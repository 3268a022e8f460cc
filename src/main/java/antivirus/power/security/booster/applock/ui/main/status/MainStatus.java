/*
 * Holds the counts and flags that decide which card the main screen shows, and runs a chain of
 * states over them. refresh asks the current state to apply itself. Each state either sends one
 * card to the listener through showCard, or swaps in the next state and calls refresh again.
 */
package antivirus.power.security.booster.applock.ui.main.status;

import antivirus.power.security.booster.applock.ui.main.status.state.MainState;
import antivirus.power.security.booster.applock.ui.main.status.card.StatusCard;

public class MainStatus {

    public MainState state;
    /**
     * Set by whichever state shows a card and stays 0 until one does.
     */
    public int lastState;
    public int riskCount;
    public int dangerCount;
    public int warningCount;
    public boolean  boostNeeded;
    public boolean  junkFound;
    public long daysSinceScan;
    public boolean protectionOff;

    private StatusListener listener;

    public MainStatus(MainState state, int riskCount, int dangerCount, int warningCount,
            boolean boostNeeded, boolean junkFound,
            long daysSinceScan, boolean protectionOff,
            StatusListener listener) {
        this.state = state;
        this.riskCount = riskCount;
        this.dangerCount = dangerCount;
        this.protectionOff = protectionOff;
        this.warningCount = warningCount;
        this.boostNeeded = boostNeeded;
        this.junkFound = junkFound;
        this.daysSinceScan = daysSinceScan;
        this.listener = listener;
    }

    /**
     * If no listener was given, the card is dropped without notice.
     */
    public void showCard(StatusCard card) {
        if ( this.listener != null ) {
            this.listener.accept(card);
        }
    }

    /**
     * state must be non-null here, or the call throws.
     */
    public void refresh() {
        this.state.apply(this);
    }
}
