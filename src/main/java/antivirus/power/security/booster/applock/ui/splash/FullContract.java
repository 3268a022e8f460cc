/*
 * Pairs the smart lock prompt's view and presenter. The view receives its presenter through
 * ValueCallback, and the presenter gets page-state callbacks plus one call that stores the smart
 * lock setting.
 */
package antivirus.power.security.booster.applock.ui.splash;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public interface FullContract {

    interface Presenter extends OnPageStateListener {

        void setSafeLock(boolean enabled);
    }

    interface View extends ValueCallback<Presenter> {

    }
}
