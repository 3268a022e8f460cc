/*
 * Keeps PNG copies of installed apps' icons in an appIcons folder under the app cache directory
 * and fetches icons for running processes. Each cached file is named packageName_updateTime.png,
 * so listing the folder rebuilds an index from package to the update time its icon was saved for.
 * cacheIcons refreshes stale or missing files on a computation thread and reports back on the main
 * thread, loadIcons sets icons straight onto RunningAppInfo objects, and both kinds of job are
 * held in one CompositeSubscription that cancel clears.
 */
package antivirus.power.security.booster.applock.util.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.util.BitmapHelper;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.scheduler.AppSchedulerProvider;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconCache {
    /**
     * Resolved once at class load from the application context, so that context must exist before
     * this class is first used.
     */
    private static final String cacheDir = FreeSecurityApplication.getAppContext().getCacheDir()
            .getAbsolutePath();
    private IconLoadListener listener;
    private CompositeSubscription subscriptions;
    private PackageManager packageManager;

    /**
     * 创建IconCache类
     *
     * @param context Context
     */
    public IconCache(Context context) {
        this.subscriptions = new CompositeSubscription();
        // Created up front so cacheIcons finds the folder; if creation fails, cacheIcons reports
        // failure instead.
        ensureIconDir();
        packageManager = context.getPackageManager();
    }

    private String getIconDir() {
        return cacheDir + File.separator + "appIcons";
    }

    private void ensureIconDir() {
        File dir = new File(getIconDir());

        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * 缓存图标
     *
     * @param apps     包名列表
     * @param listener 监听器
     */
    public void cacheIcons(List<String> apps, IconLoadListener listener) {
        this.listener = listener;
        File dir = new File(getIconDir());

        // A missing folder counts as failure: notifyCleanClicked is sent at once on the calling
        // thread and nothing is scheduled.
        if (!dir.exists() || !dir.isDirectory()) {
            if (listener != null) {
                listener.notifyCleanClicked();
            }

            return;
        }

        // The input is copied so later changes the caller makes to its list do not reach the
        // worker thread.
        final List<String> packages = new ArrayList<String>();
        packages.addAll(apps);

        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> t1) {
                Map<String, Long> iconInfos = readCacheIndex();

                for (String packageName : packages) {
                    if (!TextUtils.isEmpty(packageName)) {
                        // For example, a package updated at time 200 with an index entry of 150
                        // has its old _150 file deleted and a new _200 file saved; an entry of 200
                        // is skipped, and no entry at all saves a new file.
                        long apkUpdateTime = PackageHelper.getLastUpdateTime(packageManager,
                                packageName);
                        Long iconUpdateTime = iconInfos.get(packageName);

                        if (iconUpdateTime == null) {
                            Drawable drawable = PackageHelper.getApplicationIconOrDefault(packageManager,
                                    packageName);
                            saveIcon(drawable, packageName, apkUpdateTime);
                        } else if (iconUpdateTime.longValue() != apkUpdateTime) {
                            Drawable drawable = PackageHelper.getApplicationIconOrDefault(packageManager,
                                    packageName);
                            new File(buildIconPath(packageName, iconUpdateTime)).delete();
                            saveIcon(drawable, packageName, apkUpdateTime);
                        }
                    }
                }

                t1.onNext("");
                t1.onCompleted();
            }
        }).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any exception thrown inside the loop, such as a malformed file name
                        // failing Long.parseLong, ends here on the main thread as
                        // notifyCleanClicked.
                        if (listener != null) {
                            listener.notifyCleanClicked();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Sent only after every package in the copy has been checked and saved
                        // where needed.
                        if (listener != null) {
                            listener.notifyDataRefreshed();
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * 加载图标
     *
     * @param processes 进程列表
     * @param listener  监听器
     */
    public void loadIcons(List<RunningAppInfo> processes, IconLoadListener listener) {
        final List<RunningAppInfo> apps = processes;
        final IconLoadListener taskListener = listener;
        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> t1) {
                // setIcon is called on the caller's own RunningAppInfo objects from this callback.
                // notifyDataReady is only reached after every one has been set.
                for (RunningAppInfo process : apps) {
                    String packageName = process.getPackageName();

                    // Icons come from PackageManager here, not from the file cache; entries with
                    // an empty package name keep their current icon.
                    if (!TextUtils.isEmpty(packageName)) {
                        Drawable drawbale = PackageHelper.getApplicationIconOrDefault(packageManager,
                                packageName);
                        process.setIcon(drawbale);
                    }
                }

                t1.onNext("");
                t1.onCompleted();
            }
        }).subscribeOn(AppSchedulerProvider.getInstance().computation())
                .observeOn(AppSchedulerProvider.getInstance().mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    // Failures are swallowed, so notifyDataReady is not sent and the listener gets
                    // no signal.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                        if (taskListener != null) {
                            taskListener.notifyDataReady();
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    public void cancel() {
        // clear unsubscribes pending jobs but keeps the composite usable, so the same cache can
        // start new jobs afterwards.
        subscriptions.clear();
    }

    private Map<String, Long> readCacheIndex() {
        File dir = new File(getIconDir());
        String[] fileNames = dir.list();
        Map<String, Long> iconInfos = new HashMap<String, Long>();

        // dir.list returns null when the folder is missing or cannot be listed, which yields an
        // empty index and makes every package look uncached.
        if (fileNames != null) {
            for (String fileName : fileNames) {
                if (isIconFile(fileName)) {
                    String packageName = parsePackageName(fileName);
                    long versionCode = parseVersion(fileName);
                    // A package name that itself contains an underscore splits into more than two
                    // parts and lands under the empty key with -1, so that package is never found
                    // in the index and its icon is saved again on each cacheIcons call.
                    iconInfos.put(packageName, versionCode);
                }
            }
        }

        return iconInfos;
    }

    private void saveIcon(Drawable icon, String packageName, long versionCode) {
        BitmapHelper.saveDrawable(icon, new File(buildIconPath(packageName, versionCode)));
    }

    private String buildIconPath(String packageName, long versionCode) {
        // For example, package com.example.app with update time 12345 maps to
        // appIcons/com.example.app_12345.png inside the cache directory.
        return getIconDir() + File.separator + packageName + "_" + versionCode + ".png";
    }

    /**
     * Returns the path for the package's current update time, which exists on disk only once
     * cacheIcons has saved that version; an empty package name returns an empty string.
     */
    public String getIconPath(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        long versionCode = PackageHelper.getLastUpdateTime(packageManager, packageName);
        return buildIconPath(packageName, versionCode);
    }

    private String parsePackageName(String fileName) {
        if (fileName.contains("_")) {
            // Removing .png and splitting on underscore must leave exactly two parts;
            // com.example.app_12345.png gives com.example.app.
            String[] values = fileName.replace(".png", "").split("_");

            if (values.length == 2) {
                return values[0];
            }
        }

        return "";
    }

    private long parseVersion(String fileName) {
        if (fileName.contains("_")) {
            String[] values = fileName.replace(".png", "").split("_");

            // The second part must be a decimal number, since a non-numeric part makes parseLong
            // throw.
            if (values.length == 2) {
                String time = values[1];

                if (!TextUtils.isEmpty(time)) {
                    return Long.parseLong(time);
                }
            }
        }

        return -1;
    }

    private boolean isIconFile(String fileName) {
        return fileName.contains("_") && fileName.endsWith(".png");
    }

    /**
     * 图标加载的监听器
     */
    public interface IconLoadListener {
        /**
         * 如果数据已经准备好，则通知
         */
        void notifyDataReady();

        /**
         * 图标缓存失败时通知
         */
        void notifyCleanClicked();

        /**
         * 如果数据已经刷新，消息
         */
        void notifyDataRefreshed();
    }
}
