package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.TaskRunner;

public class MemoryUtils {

    /** The share of the device memory in use, 0 to 100. */
    public static int getUsedMemoryPercent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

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

    /**
     * From Android 5.1 on ActivityManager lists only the caller's own processes, so running apps
     * are taken from the usage stats.
     */
    public static boolean useModernScanner() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** The memory a process uses (its total PSS), in bytes; 0 when the system gives none. */
    static long getProcessMemory(ActivityManager am, int pid) {
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return 0;
        }
        return infos[0].getTotalPss() * 1024L;
    }

    /** A running app with its label; this app itself is never offered for boosting. */
    static RunningAppInfo newRunningApp(Context context, String pkg) {
        RunningAppInfo app = new RunningAppInfo();
        app.setPackageName(pkg);
        PackageManager pm = context.getPackageManager();
        try {
            app.setAppName(pm.getApplicationInfo(pkg, 0).loadLabel(pm).toString());
        } catch (PackageManager.NameNotFoundException e) {
            app.setAppName(pkg);
        }
        boolean self = pkg.equals(context.getPackageName());
        app.setType(self ? RunningAppInfo.TYPE_EXCLUDED : RunningAppInfo.TYPE_BACKGROUND);
        app.setChecked(!self);
        return app;
    }
}
