package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;

public class ProcessKiller {

    /** Ends the package's background processes (needs KILL_BACKGROUND_PROCESSES). */
    public static void kill(String pkg, ActivityManager am) {
        am.killBackgroundProcesses(pkg);
    }
}
