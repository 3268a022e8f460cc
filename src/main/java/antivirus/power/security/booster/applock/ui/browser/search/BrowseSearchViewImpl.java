/*
 * Serves the browse search view interface by forwarding to a search repository and a settings
 * store, and it reports to the presenter given to it. The constructor registers this object with
 * the presenter. onPageShown sends the repository's retry count to presenter.showProgress, and
 * onPageHidden cancels any pending work from loadSearchResult. Most other methods pass straight
 * through to the repository, while the loading flag lives here and is changed through setLoading
 * or through startLoading and stopLoading.
 */
package antivirus.power.security.booster.applock.ui.browser.search;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.configsource.ConfigProvider;
import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

public class BrowseSearchViewImpl implements BrowseSearchContract.BrowseSearchView {

    private SearchRepositoryImpl browseDataSource;
    private ConfigProvider configSource;
    private SettingsStore homePageSource;
    private BrowseSearchContract.BrowseSearchPresenter presenter;
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Starts false; setLoading changes it without notifying the presenter, while startLoading and
     * stopLoading notify it.
     */
    private boolean loading;

    public BrowseSearchViewImpl(SearchRepositoryImpl browseDataSource,
                                ConfigProvider configSource,
                                SettingsStore homePageSource,
                                BrowseSearchContract.BrowseSearchPresenter presenter) {
        // checkNotNull throws NullPointerException on any null argument, so bad wiring fails here
        // rather than on first use.
        this.browseDataSource = com.google.common.base.Preconditions.checkNotNull(browseDataSource);
        this.configSource = com.google.common.base.Preconditions.checkNotNull(configSource);
        this.homePageSource = com.google.common.base.Preconditions.checkNotNull(homePageSource);
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);

        // Subscriptions and all fields are set before setPresenter, so the presenter may call back into
        // this object at once.
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.presenter.setPresenter(this);
    }

    @Override
    public void onPageShown() {
        showLastPageInfo();
    }

    @Override
    public void onPageHidden() {
        // clear unsubscribes pending work but leaves the composite usable, so loads started after
        // the page shows again are still tracked.
        subscriptions.clear();
    }

    @Override
    public boolean isPrivacyMode() {
        return browseDataSource.isOnline();
    }

    @Override
    public void setPrivacyMode(boolean isOn) {
        browseDataSource.setEnabled(isOn);
    }

    @Override
    public boolean isHistoryEnabled() {
        return browseDataSource.isFirstRun();
    }

    @Override
    public void setHistoryEnabled(boolean isOn) {
        browseDataSource.setVerbose(isOn);
    }

    @Override
    public void loadSearchResult(String url, String word, boolean encrypt) {

        // The repository call runs on the computation scheduler and the result comes back on the
        // main thread, so onSearchFinished reaches the presenter there; errors are only printed,
        // so the presenter is not told about a failure.
        this.subscriptions.add(browseDataSource
                .addBookmark(url, word, encrypt)
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(result -> onSearchResult(result),
                        Throwable::printStackTrace));
    }

    /**
     * The emitted string is ignored; only the fact that a value arrived matters.
     */
    private void onSearchResult(String it) {
        presenter.onSearchFinished();
    }

    @Override
    public boolean isHomePageEmpty() {
        // TextUtils.isEmpty counts both null and a zero-length string as empty.
        return TextUtils.isEmpty(homePageSource.getMemoAnswer());
    }

    @Override
    public void saveUrl(String homeUrl) {
        browseDataSource.removeBookmark(homeUrl);
    }

    /**
     * Not part of the interface. getLastPageId reads back the value this stores, and clearCache
     * removes it.
     */
    public void saveState() {
        browseDataSource.setSearchClickHomeTime();
    }

    @Override
    public Long getLastPageId() {
        return browseDataSource.getSearchClickHomeTime();
    }

    @Override
    public void clearCache() {
        browseDataSource.clearSearchClickHomeTime();
    }

    @Override
    public String buildSearchUrl(boolean encrypt, String url) {
        // The base URL is read on each call, so a change in the repository shows up in the next
        // built URL.
        String baseUrl = browseDataSource.getBaseUrl();
        return browseDataSource.buildMessage(encrypt, baseUrl, url);
    }

    @Override
    public boolean isBookmarked(String url) {
        return browseDataSource.isBookmarked(url);
    }

    private void showLastPageInfo() {
        presenter.showProgress(browseDataSource.getRetryCount());
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void startLoading() {
        // Guarded so that repeated calls show loading only once; for example, startLoading twice
        // and then stopLoading once gives one showLoading and one hideLoading.
        if (!loading) {
            loading = true;
            presenter.showLoading();
        }
    }

    @Override
    public void stopLoading() {
        // A stopLoading without an earlier start does nothing, so hideLoading is never sent
        // unmatched.
        if (loading) {
            loading = false;
            presenter.hideLoading();
        }
    }
}
