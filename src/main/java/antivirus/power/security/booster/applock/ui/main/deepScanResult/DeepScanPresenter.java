package antivirus.power.security.booster.applock.ui.main.deepScanResult;

import java.util.ArrayList;
import java.util.List;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.data.scan.CleanRepository;
import antivirus.power.security.booster.applock.data.scan.result.ScanResult2;
import antivirus.power.security.booster.applock.util.scheduler.SchedulerProvider;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Presenter of the deep-scan result screen. It keeps the issue count and the cleaning flag, and
 * during a clean-all run deletes the APK files of the virus apps that are not ignored, telling the
 * view about each removed app. When no issue is left, the view shows the end page.
 */
public class DeepScanPresenter implements DeepScanResultContract.Presenter {

    /** Row type of a virus app in DeepScanResultAdapter. */
    private static final int TYPE_VIRUS = 3;

    private final CleanRepository scanRepository;
    private final ScanResult2 scanResult;
    private final DeepScanResultContract.View view;
    private final SchedulerProvider schedulerProvider;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private int issueCount;
    private boolean cleaning;

    public DeepScanPresenter(CleanRepository scanRepository, ScanResult2 scanResult,
                             DeepScanResultContract.View view, SchedulerProvider schedulerProvider) {
        this.scanRepository = checkNotNull(scanRepository);
        this.scanResult = checkNotNull(scanResult);
        this.view = checkNotNull(view);
        this.schedulerProvider = checkNotNull(schedulerProvider);
        List<Security> virusApps = scanResult.getVirusApps();
        issueCount = virusApps == null ? 0 : virusApps.size();
        view.setPresenter(this);
    }

    @Override
    public void setItems(List<Security> items) {
        if (!cleaning) {
            return;
        }
        List<Security> toDelete = new ArrayList<>();
        if (items != null) {
            for (Security app : items) {
                if (!app.isIgnore()) {
                    toDelete.add(app);
                }
            }
        }
        if (toDelete.isEmpty()) {
            cleaning = false;
            return;
        }
        Observable<Security> deleted = scanRepository.deleteSecurityFiles(toDelete);
        subscriptions.add(deleted
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new Subscriber<Security>() {
                    @Override
                    public void onNext(Security security) {
                        view.scrollToItem(TYPE_VIRUS);
                        view.onFileRemoved(security.getPackageName());
                    }

                    @Override
                    public void onCompleted() {
                        cleaning = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        cleaning = false;
                    }
                }));
    }

    @Override
    public int getIssueCount() {
        return issueCount;
    }

    @Override
    public void setIssueCount(int count) {
        issueCount = count;
    }

    @Override
    public void onIssuesCleared() {
        view.showEndPage();
    }

    @Override
    public ScanResult2 getScanResult() {
        return scanResult;
    }

    @Override
    public boolean isCleaning() {
        return cleaning;
    }

    @Override
    public void setCleaning(boolean b) {
        cleaning = b;
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageHidden() {
        // A clean-all run goes on while the page is paused; once cleaning is over (or the page is
        // destroyed, which clears the flag first) the pending work is dropped.
        if (!cleaning) {
            subscriptions.clear();
        }
    }
}
