/*
 * Lets a view, which receives the presenter via setPresenter, read the stored lock type through
 * getType as an Integer.
 */
package antivirus.power.security.booster.applock.ui.applocker.password;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public class TypeContract {

    public interface View extends ValueCallback<Presenter> {
    }

    interface Presenter extends OnPageStateListener {
        Integer getType();
    }
}
