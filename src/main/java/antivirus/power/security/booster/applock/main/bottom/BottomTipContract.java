package antivirus.power.security.booster.applock.main.bottom;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.main.menu.MenuItem;

import java.util.List;

/**
 * Contract of the tools tab.
 */
public interface BottomTipContract {

    interface TipPresenter extends OnPageStateListener {

        /**
         * True while no app-lock password is set.
         */
        boolean isEmpty();
    }

    interface TipView extends ValueCallback<TipPresenter> {

        void showItems(List<MenuItem> items);
    }
}
