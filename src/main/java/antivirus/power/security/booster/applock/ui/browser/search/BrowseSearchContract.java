/*
 * Declares the two halves of the browser search screen: a view side that exposes mode flags, a
 * stored page id, search-URL building, bookmark checks and a loading flag, and a presenter side
 * that the view calls when a search finishes, when a progress count is ready and when loading
 * starts or stops.
 */
package antivirus.power.security.booster.applock.ui.browser.search;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;

public interface BrowseSearchContract {
    interface BrowseSearchView extends OnPageStateListener {

        boolean isPrivacyMode();

        void setPrivacyMode(boolean isOn);

        boolean isHistoryEnabled();

        void setHistoryEnabled(boolean isOn);

        /**
         * Returns a boxed Long, so an implementation may hand back null when nothing is stored.
         */
        Long getLastPageId();

        void loadSearchResult(String url, String word, boolean encrypt);

        boolean isHomePageEmpty();

        String buildSearchUrl(boolean encrypt, String url);

        boolean isBookmarked(String url);

        boolean isLoading();

        void saveUrl(String homeUrl);

        void clearCache();

        void setLoading(boolean loading);

        /**
         * Unlike setLoading, these two are the calls meant to drive the presenter's loading
         * display.
         */
        void startLoading();

        void stopLoading();
    }

    /**
     * The presenter receives its view through setPresenter.
     */
    interface BrowseSearchPresenter extends ValueCallback<BrowseSearchView> {

        void onSearchFinished();

        void showProgress(int count);

        void showLoading();

        void hideLoading();
    }
}
