/*
 * Pairs the browse screen's interfaces: the view reports back in one of two ways and closes, while
 * the presenter carries only page-state callbacks.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public class ScanCompleteBrowseContract {

    interface ScanCompleteBrowseView extends ValueCallback<ScanCompleteBrowsePresenter> {

        void finishWithBrowserResult();

        void initDataStore();
    }

    interface ScanCompleteBrowsePresenter extends OnPageStateListener {

    }

}
