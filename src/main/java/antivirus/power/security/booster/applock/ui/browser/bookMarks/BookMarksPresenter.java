/*
 * Loads and deletes bookmarks through SearchRepositoryImpl on the computation scheduler and
 * delivers each result to the view on the main thread. The constructor registers the presenter
 * with the view, so creating it is enough to wire the pair. Every request's subscription goes into
 * one CompositeSubscription, and onPageHidden clears it so that work still running when the page
 * hides is dropped.
 */
package antivirus.power.security.booster.applock.ui.browser.bookMarks;

import antivirus.power.security.booster.applock.data.search.SearchRepositoryImpl;
import antivirus.power.security.booster.applock.data.search.hotword.suggestion.SearchSuggestion;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import java.util.List;

/**
 * Book mark presenter class
 *
 */
public class BookMarksPresenter implements BookMarksContract.ContractPresenter{

    private SearchRepositoryImpl repository;
    private BookMarksContract.ContractView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public BookMarksPresenter(SearchRepositoryImpl repository, BookMarksContract.ContractView view) {
        this.repository = com.google.common.base.Preconditions.checkNotNull(repository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        subscriptions = new rx.subscriptions.CompositeSubscription();

        this.view.setPresenter(this);
    }

    @Override
    public void onPageShown() {
        // Each show starts a new load; errors go to onLoadError, which tells the view that the
        // load failed.
        subscriptions.add(repository.getBookmarks()
            .subscribeOn(AppSchedulerProvider.getInstance().computation())
            .observeOn(AppSchedulerProvider.getInstance().mainThread())
            .subscribe(result -> onBookmarksLoaded(result),
                throwable -> onLoadError()));
    }

    @Override
    public void onPageHidden() {
        // clear rather than unsubscribe keeps the container usable, so the next onPageShown can
        // add to it again.
        subscriptions.clear();
    }

    @Override
    public void deleteBookmarks(List<SearchSuggestion> bookmarks) {
        // Whatever list the removal emits is passed straight to showBookmarks, so the view redraws
        // from it.
        subscriptions.add(repository.removeBookmarks(bookmarks)
            .subscribeOn(AppSchedulerProvider.getInstance().computation())
            .observeOn(AppSchedulerProvider.getInstance().mainThread())
            .subscribe(result -> onBookmarksDeleted(result)));
    }

    private void onBookmarksDeleted(List<SearchSuggestion> bookmarks) {
        view.showBookmarks(bookmarks);
    }

    private void onLoadError(){ view.onLoadFailed();}

    private void onBookmarksLoaded(List<SearchSuggestion> bookmarks) {
        view.showBookmarks(bookmarks);
    }
}
