package com.fast.android.boostlibrary.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import rx.functions.Action1;

/**
 * Runs work on the shared background pool, or posts it to the main thread.
 */
public class TaskRunner {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    /**
     * Like runInBackground(Runnable); a Throwable the task throws goes to onError on the same
     * background thread.
     */
    public static void runInBackground(final Runnable task, final Action1<Throwable> onError) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable throwable) {
                    onError.call(throwable);
                }
            }
        });
    }

    public static void runOnUiThread(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
