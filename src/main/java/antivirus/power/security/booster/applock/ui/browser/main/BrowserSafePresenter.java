/*
 * Connects a SearchContract.View to an ApiService and a SettingsStore. The constructor registers
 * the presenter with the view, and most methods pass a flag or query straight to the store or
 * build a URL through it. onPageShown fills the page in a fixed sequence: the group list, then
 * section visibility for the default state. After that it sets the search icon from the retry
 * count, search bar visibility from the online flag and the enable layout from the login flag. The
 * subscription container is cleared when the page is hidden.
 */
package antivirus.power.security.booster.applock.ui.browser.main;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.data.search.ApiService;
import antivirus.power.security.booster.applock.data.hotword.HotWord;
import antivirus.power.security.booster.applock.data.hotword.HotWordGroups;

import rx.subscriptions.CompositeSubscription;

public class BrowserSafePresenter implements SearchContract.Presenter {
    private ApiService urlStore;
    private ConfigProvider configSource;
    private SettingsStore settingsStore;
    private SearchContract.View view;
    private CompositeSubscription disposables;

    public BrowserSafePresenter(ApiService urlStore, ConfigProvider configSource, SettingsStore settingsStore, SearchContract.View view) {
        super();
        this.urlStore = urlStore;
        this.configSource = configSource;
        this.settingsStore = settingsStore;
        this.view = view;
        // The view gets its presenter reference here, so constructing the presenter is enough to
        // wire both sides.
        view.setPresenter(this);
        this.disposables = new CompositeSubscription();
    }

    @Override
    public void onPageShown() {
        showUrlList();
        // The default state is neither temporarily allowed nor with the safe URL view visible, so
        // a newly shown page either displays all three sections with the banner or hides all
        // three.
        applyState(false, false);
        showSafeUrlMode();
        showSafeStatus();
        showBlockStatus();
    }

    /**
     * Chooses which sections to show from the stored hot words and the two flags. With hot words
     * and not allowed, it shows the notification, hot word and search content sections plus the
     * banner. Allowed with the safe URL view, it shows search content and history; allowed without
     * it, it shows notification and hot words. Without hot words, matching sections are hidden
     * instead.
     */
    public void applyState(boolean isTemporarilyAllowed, boolean googleSafeUrlViewVisible) {
        HotWordGroups settings = urlStore.getSettings();
        if (settings.getHotWords().size() > 0) {
            if (isTemporarilyAllowed) {
                if (googleSafeUrlViewVisible) {
                    view.setSearchContentVisible(true);
                    view.showSearchHistory(settings);
                } else {
                    view.setNotificationVisible(true);
                    view.setHotWordVisible(true);
                    view.showHotWords(settings);
                }
            } else {
                view.setNotificationVisible(true);
                view.setHotWordVisible(true);
                view.setSearchContentVisible(true);
                view.showBanner(settings);
            }
        } else {
            applyEmptyState(isTemporarilyAllowed, googleSafeUrlViewVisible);
        }
    }

    /**
     * With no hot words, the not-allowed case hides all three sections, while the allowed case
     * hides only those that the non-empty branch would have shown for the same flag.
     */
    private void applyEmptyState(boolean isTemporarilyAllowed, boolean googleSafeUrlViewVisible) {
        if (isTemporarilyAllowed) {
            applyUrlOnly(googleSafeUrlViewVisible);
        } else {
            resetSwitches();
        }
    }

    private void resetSwitches() {
        view.setNotificationVisible(false);
        view.setHotWordVisible(false);
        view.setSearchContentVisible(false);
    }

    private void applyUrlOnly(boolean googleSafeUrlViewVisible) {
        if (googleSafeUrlViewVisible) {
            view.setSearchContentVisible(false);
        } else {
            view.setNotificationVisible(false);
            view.setHotWordVisible(false);
        }
    }

    private void showSafeUrlMode() {
        view.setSearchIcon(urlStore.getRetryCount());
    }

    private void showSafeStatus() {
        view.setSearchBarVisible(urlStore.isOnline());
    }

    private void showBlockStatus() {
        view.setEnableLayoutVisible(urlStore.isLoggedIn());
    }

    @Override
    public void onPageHidden() {
        // CompositeSubscription.clear unsubscribes what it holds but leaves the container usable,
        // so the page can be shown and hidden again.
        disposables.clear();
    }

    @Override
    public boolean isHotWordEnabled() {
        return urlStore.isOnline();
    }

    @Override
    public void onFocusChanged(boolean verifyError) {
        urlStore.setEnabled(verifyError);
    }

    @Override
    public String buildHotWordUrl(HotWord hotWord) {
        return urlStore.formatText(urlStore.getUserAgent(), hotWord);
    }

    @Override
    public void onContentVisibilityChanged(boolean verifyError) {
        urlStore.setAutoSync(verifyError);
    }

    @Override
    public boolean isSafeSearchEnabled() {
        // True when no memo answer is stored, including null, since TextUtils.isEmpty treats null
        // as empty.
        return TextUtils.isEmpty(settingsStore.getMemoAnswer());
    }

    private void showUrlList() {
        view.showHotWordGroups(urlStore.getGroups());
    }

    @Override
    public boolean isSearchBarVisible() {
        return urlStore.isFirstRun();
    }

    @Override
    public void onEnableChanged(boolean enabled) {
        urlStore.setVerbose(enabled);
    }

    @Override
    public String buildSearchUrl(boolean isHotWord, String userInput) {
        // The base URL is fetched from the store on each call and combined with the input and the
        // hot word flag by buildMessage.
        String baseUrl = urlStore.getBaseUrl();
        return urlStore.buildMessage(isHotWord, baseUrl, userInput);
    }
}
