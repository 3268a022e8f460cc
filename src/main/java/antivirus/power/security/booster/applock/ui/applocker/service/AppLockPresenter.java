package antivirus.power.security.booster.applock.ui.applocker.service;

import com.tencent.bugly.crashreport.CrashReport;

import antivirus.power.security.booster.applock.data.lock.SettingsStore;
import antivirus.power.security.booster.applock.data.lock.photo.Photo;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import f.f_2;
import f.m;

import java.util.concurrent.TimeUnit;

public class AppLockPresenter implements ServiceContract.Presenter {
    private static final String TAG = "b";

    private final SettingsStore repository;
    private final ServiceContract.View2 view;
    private f.i.b_2 subscriptions;
    private m subscription;
    private String lastQuery = "";
    private String pendingQuery = "";

    public AppLockPresenter(SettingsStore repository, ServiceContract.View2 view) {
        this.repository = com.google.a.a.a_2.a(repository);
        this.view = com.google.a.a.a_2.a(view);

        subscriptions = new f.i.b_2();
        // Called last, after every field is assigned, so the view gets a fully built presenter.
        view.onValue(this);
    }

    // Polls the foreground app every 500 ms and asks the view to lock it when needed.
    private void startPolling() {
        // Stops any running poll first, so repeated onPageShown calls keep only one timer.
        stopPolling();
        subscription = f_2.a(500L, TimeUnit.MILLISECONDS)
                .e()
                .b(AppSchedulerProvider.getInstance().computation())
                .d(this::getForegroundApp)
                .a(AppSchedulerProvider.getInstance().mainThread())
                .a(new f.c.b_2<String>() {
                    @Override
                    public void call(String query) {
                        int passwordMode = repository.getUnlockPasswordStyle();
                        // The locked check gets the last accepted package and the current one.
                        // While the view is shown, lastQuery keeps its old value, so each tick
                        // that still reports a locked package calls showLockedApp again.
                        if (repository.isPackageLocked(lastQuery, query)) {
                            // Password style 0 shows no lock view; the package is simply recorded
                            // as the last one.
                            if (passwordMode != 0) {
                                pendingQuery = query;
                                view.showLockedApp(query, passwordMode, repository.isIntrudersSwitchOn(), repository.getIntrudersWrongNum());
                            } else {
                                lastQuery = query;
                            }
                        } else {
                            lastQuery = query;
                        }
                    }
                }, new f.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    private String getForegroundApp(Long aLong) {
        return repository.getForegroundPackage();
    }

    private void stopPolling() {
        // The null check lets onPageHidden run before polling ever started.
        if (subscription != null && !subscription.b()) {
            subscription.a_();
        }
    }

    @Override
    public void onPageShown() {
        startPolling();
    }

    @Override
    public void onPageHidden() {
        subscriptions.c();
        stopPolling();
    }

    @Override
    public void restoreLastInput() {
        // Runs when the lock view is dismissed. For example, pendingQuery "x" becomes lastQuery,
        // so later polls compare against the package that was just shown.
        lastQuery = pendingQuery;
    }

    @Override
    public void saveEvent(Photo photo) {
        repository.addIntruderPhoto(photo);
    }

    @Override
    public long getTimestamp() {
        return repository.getIntruderShowTime();
    }

    @Override
    public int getCount() {
        return repository.getIntruderNewPhotoCount();
    }

    @Override
    public void setCounter(int newCount) {
        repository.setIntruderNewPhotoCount(newCount);
    }
}
