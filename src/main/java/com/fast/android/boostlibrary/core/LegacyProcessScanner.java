package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;
import android.content.Context;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the running processes from ActivityManager, which lists other apps' processes only
 * before Android 5.1.
 */
public class LegacyProcessScanner implements ProcessScanner {
    private Context context;

    public LegacyProcessScanner(Context context) {
        this.context = context;
    }

    @Override
    public void scan(Callback callback, List<String> pkgs, boolean measureSize) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Map<String, RunningAppInfo> apps = new LinkedHashMap<String, RunningAppInfo>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                long size = measureSize ? MemoryUtils.getProcessMemory(am, process.pid) : 0;
                for (String pkg : process.pkgList) {
                    if (!pkgs.contains(pkg)) {
                        continue;
                    }
                    RunningAppInfo app = apps.get(pkg);
                    if (app == null) {
                        app = MemoryUtils.newRunningApp(context, pkg);
                        apps.put(pkg, app);
                    }
                    app.setMemorySize(app.getMemorySize() + size);
                    // a process the user sees or hears now is killed only when checked
                    if (app.getType() == RunningAppInfo.TYPE_BACKGROUND && process.importance
                            <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
                        app.setType(RunningAppInfo.TYPE_IN_USE);
                        app.setChecked(false);
                    }
                }
            }
        }
        callback.onScanned(new ArrayList<RunningAppInfo>(apps.values()));
    }
}
