/*
 * Runs clean-up jobs from a CleanRepository off the main thread and tells the view when each one
 * ends. Each load method sets the loading flag and subscribes to a repository stream on the
 * computation scheduler, observing on the main thread. When that stream completes or fails, the
 * method clears the flag and calls one view method: clearing bookmarks leads to
 * finishWithBrowserResult, and clearing search history leads to initDataStore. Every subscription
 * is held in one CompositeSubscription, which onPageHidden empties only while loading is false.
 */
package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import rx.Subscriber;

public class ScanCompletePresenter implements ScanCompleteBrowseContract.ScanCompleteBrowsePresenter{
    private final CleanRepository securityRepository;
    private final ScanCompleteBrowseContract.ScanCompleteBrowseView view;
    private rx.subscriptions.CompositeSubscription subscriptions;
    private final SchedulerProvider schedulerProvider;
    /**
     * One flag covers both load methods. It is true from the moment a load starts until its stream
     * ends, whichever stream that is, and onPageHidden reads it.
     */
    private boolean loading;

    public ScanCompletePresenter(CleanRepository securityRepository,
                                 ScanCompleteBrowseContract.ScanCompleteBrowseView view, SchedulerProvider schedulerProvider) {
        this.securityRepository = com.google.common.base.Preconditions.checkNotNull(securityRepository);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);
        // Collects the subscriptions made by the load methods so that onPageHidden can drop them
        // together.
        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Registration with the view comes last, after every field is set, so any call the view
        // makes back lands on a ready presenter.
        view.setPresenter(this);
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {
        // a running clear is left to finish
        if (!loading) {
            // clear unsubscribes each held subscription but leaves the container usable, so later
            // loads can still add to it.
            subscriptions.clear();
        }
    }

    public void loadFirstResults() {
        // Set before subscribing, so a hide that arrives while the stream runs keeps the
        // subscription alive.
        loading = true;
        // The repository work runs on the computation scheduler, and the callbacks come back on
        // the main thread, where the view may be touched.
        subscriptions.add(securityRepository.clearBookmarks()
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onNext(Security searchResult) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error resets the flag and still lets the view finish.
                        loading = false;
                        view.finishWithBrowserResult();
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        view.finishWithBrowserResult();
                    }
                }));
    }

    public void loadSecondResults() {
        loading = true;
        // Same pattern as loadFirstResults, but this one clears search history and afterwards asks
        // the view to set up its data store.
        subscriptions.add(securityRepository.clearSearchHistory()
                .subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onNext(Security searchResult) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Error and completion end the same way, so the view moves on whatever the
                        // outcome.
                        loading = false;
                        view.initDataStore();
                    }

                    @Override
                    public void onCompleted() {
                        loading = false;
                        view.initDataStore();
                    }
                }));

    }
}
