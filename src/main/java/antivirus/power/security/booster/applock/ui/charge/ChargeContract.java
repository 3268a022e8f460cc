/*
 * Pairs a presenter that reacts to page shown and hidden events with a view that is handed that
 * presenter through a value callback.
 */
package antivirus.power.security.booster.applock.ui.charge;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public interface ChargeContract {

    interface ChargePresenter extends OnPageStateListener {

    }

    /**
     * Receives a ChargePresenter through the callback.
     */
    interface ChargeView extends ValueCallback<ChargePresenter>{

    }
}
