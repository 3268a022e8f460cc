package antivirus.power.security.booster.applock.ui.settings;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.option.OptionItem;

import java.util.ArrayList;

/**
 * Pairs the regular-scan page with its presenter. The presenter hands itself to the view through
 * setPresenter.
 */
public class RegularScanContract {
    interface Presenter extends OnPageStateListener {
        /**
         * position is the index of the item in the list passed to showItems.
         */
        void selectItem(OptionItem item, int position);
    }

    interface View extends ValueCallback<Presenter> {
        void showItems(ArrayList<OptionItem> items);

        void showSummary(String summary);
    }
}
