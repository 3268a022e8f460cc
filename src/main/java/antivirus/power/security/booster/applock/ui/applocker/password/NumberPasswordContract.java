/*
 * Pairs a view, which receives its presenter through ValueCallback, with a presenter that reads
 * the stored password and reads or saves the unlock style.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public class NumberPasswordContract {

    public interface View extends ValueCallback<Presenter> {
    }

    interface Presenter extends OnPageStateListener {
        String getPassword();

        int getType();

        void saveType(int type);
    }
}
