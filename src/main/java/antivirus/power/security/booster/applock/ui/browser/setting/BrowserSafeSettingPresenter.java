/*
 * Connects the setting fragment to an ApiService. On construction it hands itself to the view.
 * Each time the page is shown it passes store.getFavorites() to the view, and a chosen engine is
 * written back through store.setToken.
 */
package antivirus.power.security.booster.applock.ui.browser.setting;

import antivirus.power.security.booster.applock.data.search.ApiService;

public class BrowserSafeSettingPresenter implements BrowserSafeSettingContract.BrowserSafePresenter {

    private BrowserSafeSettingContract.BrowserSafeView view;
    private ApiService store;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public BrowserSafeSettingPresenter(ApiService store, BrowserSafeSettingContract.BrowserSafeView view) {
        this.store = store;
        this.view = view;
        this.view.setPresenter(this);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    private void loadEngines() {
        view.showSearchEngines(store.getFavorites());
    }

    @Override
    public void saveSearchEngine(String name) {
        // Stores whatever the view passes, which for the fragment is the tapped item's click URL.
        store.setToken(name);
    }

    @Override
    public void onPageShown() {
        loadEngines();
    }

    @Override
    public void onPageHidden() {

    }
}
