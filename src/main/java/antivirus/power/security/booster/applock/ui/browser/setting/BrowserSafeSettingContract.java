/*
 * Pairs the setting screen's view and presenter. The view receives its presenter through
 * ValueCallback and shows SpeedDialItem engines. The presenter gets page shown and hidden calls
 * and saves a chosen engine.
 */
package antivirus.power.security.booster.applock.ui.browser.setting;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialItem;

import java.util.List;

public interface BrowserSafeSettingContract {

    interface BrowserSafeView extends ValueCallback<BrowserSafePresenter> {
        void showSearchEngines(List<SpeedDialItem> items);
    }

    interface BrowserSafePresenter extends OnPageStateListener {
        void saveSearchEngine(String name);
    }
}
