package antivirus.power.security.booster.applock.util.scheduler;

import f.i_2;

/**
 * Callers receive schedulers through this interface instead of fixed ones.
 */
public interface SchedulerProvider {
    /**
     * IO线程
     */
    i_2 io();

    /**
     * 计算型线程
     */
    i_2 computation();

    /**
     * 主线程
     */
    i_2 mainThread();
}
