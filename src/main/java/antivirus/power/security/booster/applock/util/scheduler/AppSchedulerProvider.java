/*
 * SchedulerProvider backed by RxJava's shared io and computation schedulers and the Android
 * main-thread scheduler; one lazily created instance is returned by getInstance.
 */
package antivirus.power.security.booster.applock.util.scheduler;

import rx.Scheduler;

public class AppSchedulerProvider implements SchedulerProvider {

    private static AppSchedulerProvider instance;

    private AppSchedulerProvider() {
    }

    /**
     * The whole method is synchronized, so each call takes the class lock.
     */
    public static synchronized AppSchedulerProvider getInstance() {
        if (instance == null) {
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @Override
    public Scheduler io() {
        return rx.schedulers.Schedulers.io();
    }

    @Override
    public Scheduler computation() {
        return rx.schedulers.Schedulers.computation();
    }

    @Override
    public Scheduler mainThread() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }

}
