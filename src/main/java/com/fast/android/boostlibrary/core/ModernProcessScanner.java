package com.fast.android.boostlibrary.core;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * From Android 5.1 on, takes the apps used within the last hour from UsageStatsManager (this
 * needs the usage access the user grants; without it the list is empty). Memory is measured for
 * the processes ActivityManager still lists.
 */
public class ModernProcessScanner implements ProcessScanner {
    private static final long RECENT_TIME = 60 * 60 * 1000;
    private Context context;

    public ModernProcessScanner(Context context) {
        this.context = context;
    }

    @Override
    public void scan(Callback callback, List<String> pkgs, boolean measureSize) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        Map<String, RunningAppInfo> apps = new LinkedHashMap<String, RunningAppInfo>();
        for (UsageStats stats : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - RECENT_TIME, now)) {
            String pkg = stats.getPackageName();
            if (pkgs.contains(pkg) && !apps.containsKey(pkg) && stats.getLastTimeUsed() >= now - RECENT_TIME) {
                apps.put(pkg, MemoryUtils.newRunningApp(context, pkg));
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (measureSize && processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList == null) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    RunningAppInfo app = apps.get(pkg);
                    if (app != null) {
                        app.setMemorySize(app.getMemorySize() + MemoryUtils.getProcessMemory(am, process.pid));
                    }
                }
            }
        }
        callback.onScanned(new ArrayList<RunningAppInfo>(apps.values()));
    }
}
