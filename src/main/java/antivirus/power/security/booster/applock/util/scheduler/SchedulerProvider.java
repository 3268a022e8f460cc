/*
 * Abstracts the RxJava schedulers that code runs on: I/O, computation and main thread.
 */
package antivirus.power.security.booster.applock.util.scheduler;

import rx.Scheduler;

public interface SchedulerProvider {
    /**
     * IO线程
     */
    Scheduler io();

    /**
     * 计算型线程
     */
    Scheduler computation();

    /**
     * 主线程
     */
    Scheduler mainThread();
}
