package antivirus.power.security.booster.applock.ui.main.scancompletebrowse;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;

import f.l;

/**
 * Presenter for the browse clean-up step. Its only state is the loading flag, which decides
 * whether hiding the page drops running work.
 */
public class ScanCompletePresenter implements ScanCompleteBrowseContract.ScanCompleteBrowsePresenter{
    private final CleanRepository securityRepository;
    private final ScanCompleteBrowseContract.ScanCompleteBrowseView view;
    private f.i.b_2 subscriptions;
    private final SchedulerProvider schedulerProvider;
    private boolean loading;

    public ScanCompletePresenter(CleanRepository securityRepository,
                                 ScanCompleteBrowseContract.ScanCompleteBrowseView view, SchedulerProvider schedulerProvider) {
        this.securityRepository = com.google.a.a.a_2.a(securityRepository);
        this.view = com.google.a.a.a_2.a(view);
        this.schedulerProvider = com.google.a.a.a_2.a(schedulerProvider);
        subscriptions = new f.i.b_2();
        // Runs last, after every field is set, so a view that calls straight back gets a complete
        // presenter.
        view.onValue(this);
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {
        // a running clear is left to finish
        if (!loading) {
            subscriptions.c();
        }
    }

    public void loadFirstResults() {
        // Set before subscribing so that onPageHidden sees the clear as running and keeps it.
        loading = true;
        subscriptions.a(securityRepository.clearBookmarks()
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .b(new l<Security>() {
                    // Emitted items are ignored; only the error and completion callbacks matter
                    // here.
                    @Override
                    public void a(Security searchResult) {

                    }

                    @Override
                    public void a(Throwable throwable) {
                        // An error only resets the flag; the view gets no call.
                        loading = false;
                    }

                    @Override
                    public void a() {
                        // Cleared before the view call so a page hidden from inside that call can
                        // drop subscriptions.
                        loading = false;
                        view.finishWithBrowserResult();
                    }
                }));
    }

    /**
     * Same flow as loadFirstResults, but completion hands control back to the view through
     * initDataStore.
     */
    public void loadSecondResults() {
        loading = true;
        subscriptions.a(securityRepository.clearSearchHistory()
                .b(AppSchedulerProvider.getInstance().computation())
                .a(AppSchedulerProvider.getInstance().mainThread())
                .b(new l<Security>() {
                    @Override
                    public void a(Security searchResult) {

                    }

                    @Override
                    public void a(Throwable throwable) {
                        loading = false;
                    }

                    @Override
                    public void a() {
                        loading = false;
                        view.initDataStore();
                    }
                }));

    }
}
