/*
 * Pairs the bookmarks view with its presenter. The view receives its presenter through
 * setPresenter and shows either the list or a load failure, while the presenter receives page
 * shown and hidden events and delete requests.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import antivirus.power.security.booster.applock.base.OnPageStateListener;
import antivirus.power.security.booster.applock.base.ValueCallback;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;

import java.util.List;

/**
 * Contract between the bookmarks view and its presenter
 *
 */
public interface BookMarksContract {

    interface ContractView extends ValueCallback<ContractPresenter>{

        void showBookmarks(List<SearchSuggestion> bookmarks);
        void onLoadFailed();

    }

    interface ContractPresenter extends OnPageStateListener {

        void deleteBookmarks(List<SearchSuggestion> bookmarks);

    }

}
