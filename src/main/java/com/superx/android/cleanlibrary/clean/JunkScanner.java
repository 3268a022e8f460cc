package com.superx.android.cleanlibrary.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the external storage for four kinds of junk: the cache folder of each installed app
 * (Android/data/&lt;package&gt;/cache), the Android/data and Android/obb folders of packages that
 * are no longer installed, APK files and temp files (.tmp, .temp). Callbacks are posted to the
 * handler given; without one the scan only returns the total size.
 */
public class JunkScanner {

    public interface ResultCallback {
        void onCacheJunksFound(List<BaseJunk> junks, long size);

        void onNoCacheJunks();

        void onResidualJunksFound(List<BaseJunk> junks, long size);

        void onNoResidualJunks();

        void onApkJunksFound(List<BaseJunk> junks, long size);

        void onTempJunksFound(List<BaseJunk> junks, long size);

        /**
         * Neither APK nor temp files were found.
         */
        void onNoFileJunks();
    }

    /**
     * The running total of each kind while it is scanned.
     */
    public interface ProgressCallback {
        void onCacheJunkSize(long size);

        void onResidualJunkSize(long size);

        void onApkJunkSize(long size);

        void onTempJunkSize(long size);
    }

    public interface ScanCallback {
        /**
         * The folder or app folder being looked at.
         */
        void onScanPath(String path);
    }

    private final PackageManager pm;
    private final List<String> ignoredPackages;
    private final Handler handler;
    private volatile boolean stopped;

    public JunkScanner(Context context, List<String> ignoredPackages, Handler handler) {
        this.pm = context.getPackageManager();
        this.ignoredPackages = ignoredPackages;
        this.handler = handler;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * Runs on the calling thread and returns the size of all junk found.
     */
    public long scan(final ResultCallback result, final ProgressCallback progress, final ScanCallback scan) {
        File root = Environment.getExternalStorageDirectory();

        final List<BaseJunk> caches = new ArrayList<>();
        long cacheSize = 0;
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (stopped) {
                return 0;
            }
            if (ignoredPackages.contains(info.packageName)) {
                continue;
            }
            final File cacheDir = new File(root, "Android/data/" + info.packageName + "/cache");
            post(() -> scan.onScanPath(cacheDir.getPath()));
            long size = sizeOf(cacheDir);
            if (size <= 0) {
                continue;
            }
            BaseJunk junk = newJunk(cacheDir, size);
            junk.setPackageName(info.packageName);
            if (info.applicationInfo != null) {
                junk.setAppName(String.valueOf(info.applicationInfo.loadLabel(pm)));
                junk.setIcon(info.applicationInfo.loadIcon(pm));
            }
            caches.add(junk);
            cacheSize += size;
            final long total = cacheSize;
            post(() -> progress.onCacheJunkSize(total));
        }
        final long cacheTotal = cacheSize;
        post(() -> {
            if (caches.isEmpty()) {
                result.onNoCacheJunks();
            } else {
                result.onCacheJunksFound(caches, cacheTotal);
            }
        });

        final List<BaseJunk> residuals = new ArrayList<>();
        long residualSize = 0;
        for (String parent : new String[]{"Android/data", "Android/obb"}) {
            File[] dirs = new File(root, parent).listFiles();
            if (dirs == null) {
                continue;
            }
            for (final File dir : dirs) {
                if (stopped) {
                    return 0;
                }
                if (!dir.isDirectory() || ignoredPackages.contains(dir.getName()) || isInstalled(dir.getName())) {
                    continue;
                }
                post(() -> scan.onScanPath(dir.getPath()));
                long size = sizeOf(dir);
                BaseJunk junk = newJunk(dir, size);
                junk.setPackageName(dir.getName());
                residuals.add(junk);
                residualSize += size;
                final long total = residualSize;
                post(() -> progress.onResidualJunkSize(total));
            }
        }
        final long residualTotal = residualSize;
        post(() -> {
            if (residuals.isEmpty()) {
                result.onNoResidualJunks();
            } else {
                result.onResidualJunksFound(residuals, residualTotal);
            }
        });

        final List<BaseJunk> apks = new ArrayList<>();
        final List<BaseJunk> temps = new ArrayList<>();
        final long[] sizes = new long[2];
        walk(root, new File(root, "Android"), apks, temps, sizes, progress, scan);
        if (stopped) {
            return 0;
        }
        post(() -> {
            if (apks.isEmpty() && temps.isEmpty()) {
                result.onNoFileJunks();
            } else {
                result.onApkJunksFound(apks, sizes[0]);
                result.onTempJunksFound(temps, sizes[1]);
            }
        });
        return cacheTotal + residualTotal + sizes[0] + sizes[1];
    }

    /**
     * Looks for APK and temp files below dir, leaving out the app folders under Android (the cache
     * and leftover scans cover them). sizes holds the APK and the temp total.
     */
    private void walk(final File dir, File skip, List<BaseJunk> apks, List<BaseJunk> temps, long[] sizes,
                      final ProgressCallback progress, final ScanCallback scan) {
        File[] files = dir.listFiles();
        if (files == null || dir.equals(skip)) {
            return;
        }
        post(() -> scan.onScanPath(dir.getPath()));
        for (File file : files) {
            if (stopped) {
                return;
            }
            if (file.isDirectory()) {
                walk(file, skip, apks, temps, sizes, progress, scan);
                continue;
            }
            String name = file.getName().toLowerCase();
            if (name.endsWith(".apk")) {
                BaseJunk junk = newJunk(file, file.length());
                PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
                if (info != null && info.applicationInfo != null) {
                    ApplicationInfo app = info.applicationInfo;
                    app.sourceDir = file.getPath();
                    app.publicSourceDir = file.getPath();
                    junk.setPackageName(info.packageName);
                    junk.setAppName(String.valueOf(app.loadLabel(pm)));
                    junk.setIcon(app.loadIcon(pm));
                }
                apks.add(junk);
                sizes[0] += file.length();
                final long total = sizes[0];
                post(() -> progress.onApkJunkSize(total));
            } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                temps.add(newJunk(file, file.length()));
                sizes[1] += file.length();
                final long total = sizes[1];
                post(() -> progress.onTempJunkSize(total));
            }
        }
    }

    private BaseJunk newJunk(File file, long size) {
        BaseJunk junk = new BaseJunk();
        junk.setAppName(file.getName());
        junk.setDescription(file.getPath());
        junk.setPath(file.getPath());
        junk.setSize(size);
        junk.setChecked(true);
        return junk;
    }

    private boolean isInstalled(String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void post(Runnable callback) {
        if (handler != null) {
            handler.post(callback);
        }
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
