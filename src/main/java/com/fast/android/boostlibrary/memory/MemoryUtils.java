package com.fast.android.boostlibrary.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.fast.android.boostlibrary.util.TaskRunner;

public class MemoryUtils {

    /**
     * Fills memoryInfo from ActivityManager off the main thread, then runs callback on the main
     * thread.
     */
    public static void loadMemoryInfo(Context context, final ActivityManager.MemoryInfo memoryInfo,
                                      final Runnable callback) {
        final ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                am.getMemoryInfo(memoryInfo);
                TaskRunner.runOnUiThread(callback);
            }
        });
    }
}
