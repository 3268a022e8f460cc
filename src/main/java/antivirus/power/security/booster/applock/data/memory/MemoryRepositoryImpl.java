/*
 * Implements the memory repository using the boost library's package loader, process scanners and
 * process killer, and keeps all timing and size values in a Tray preferences store. Each scan
 * stream first loads a package list, then runs a scanner chosen by MemoryUtils and emits from the
 * scanner's callback. Kills go through ProcessKiller and are followed by a background rescan that
 * stores the filtered total memory size. The memory percent is read from the system at most once
 * per 72 seconds. For ten minutes after a recorded boost, a stored random percent is reported
 * instead.
 */
package antivirus.power.security.booster.applock.data.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.util.PackageHelper;
import antivirus.power.security.booster.applock.util.ShortcutHelper;
import antivirus.power.security.booster.applock.util.bus.EventBus;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.util.notification.EmptyNotification;

import com.fast.android.boostlibrary.core.BoostAppFilter;
import com.fast.android.boostlibrary.core.LegacyProcessScanner;
import com.fast.android.boostlibrary.core.MemoryUtils;
import com.fast.android.boostlibrary.core.ModernProcessScanner;
import com.fast.android.boostlibrary.core.PackageListLoader;
import com.fast.android.boostlibrary.core.ProcessKiller;
import com.fast.android.boostlibrary.core.ProcessScanner;
import com.fast.android.boostlibrary.util.TaskRunner;
import com.fast.android.boostlibrary.model.RunningAppInfo;

import net.grandcentrix.tray.AppPreferences;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MemoryRepositoryImpl implements MemoryRepository {

    /**
     * Passed to ProcessKiller for every kill.
     */
    private ActivityManager activityManager;
    private Context context;
    /**
     * Caches icons for the packages chosen by refreshRandomPackages; clearCache cancels it.
     */
    private IconCache listUpdater;
    /**
     * Holds every persisted value of this class under string keys; each getter supplies its own
     * default.
     */
    private AppPreferences prefs;

    /**
     * A null context makes checkNotNull throw NullPointerException before any field that depends
     * on it is set.
     */
    public MemoryRepositoryImpl(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.prefs = new AppPreferences(this.context);
        this.listUpdater = new IconCache(context);
    }

    /**
     * Nothing runs until subscription, and each subscription loads packages and scans again. The
     * stream emits one converted list, then completes.
     */
    @Override
    public Observable<List<Security>> scanRunningApps(final boolean save) {

        return Observable.create(new Observable.OnSubscribe<List<Security>>() {
            @Override
            public void call(final Subscriber<? super List<Security>> subscriber) {
                PackageListLoader.load(context, new PackageListLoader.Callback() {
                    @Override
                    public void onLoaded(List<String> pkgs) {
                        // save is handed to the scanner as its third argument unchanged.
                        createScanner()
                                .scan(new ProcessScanner.Callback() {
                                    @Override
                                    public void onScanned(List<RunningAppInfo> list) {
                                        List<Security> appsList = new ArrayList<Security>();
                                        for (RunningAppInfo boostedApp : list) {
                                            appsList.add(toSecurity(boostedApp));
                                        }
                                        subscriber.onNext(appsList);
                                        subscriber.onCompleted();
                                    }
                                }, pkgs, save);
                    }
                });

            }
        }).onBackpressureDrop();
    }

    @Override
    public Observable<List<Security>> stopApps(final List<Security> appInfoList) {
        // An empty input gives a stream that completes without emitting and without refreshing the
        // cached size.
        if (appInfoList.isEmpty()) {
            return Observable.empty();
        }
        return Observable.create(new Observable.OnSubscribe<List<Security>>() {
            @Override
            public void call(Subscriber<? super List<Security>> subscriber) {
                // Entries without a package name are skipped for killing, but the full input list,
                // skipped entries included, is still emitted.
                for (Security info : appInfoList) {
                    String pkg = info.getPackageName();
                    if (TextUtils.isEmpty(pkg)) {
                        continue;
                    }
                    ProcessKiller.kill(pkg, activityManager);
                }
                subscriber.onNext(appInfoList);
                subscriber.onCompleted();
                // Runs after completion and starts a rescan, so getLastMemorySize later reflects
                // the apps still running.
                refreshCachedSize();
            }
        });
    }

    /**
     * Only package, label and memory size are copied.
     */
    private Security toSecurity(RunningAppInfo boostedApp) {
        Security security = new Security();
        security.setPackageName(boostedApp.getPackageName());
        security.setLabel(boostedApp.getAppName());
        security.setSize(boostedApp.getMemorySize());

        return security;
    }

    /**
     * Emits a single empty string after delay milliseconds; RxJava's delay runs this on its
     * computation scheduler.
     */
    @Override
    public Observable<String> observeDelay(int delay) {
        return Observable.just("").delay(delay, TimeUnit.MILLISECONDS);
    }


    /**
     * Unlike observeScannedApps, this emits the BoostAppFilter-filtered list, fails on an empty
     * scan and applies no backpressure drop.
     */
    @Override
    public Observable<List<RunningAppInfo>> observeBoostApps(final boolean cacheSize) {
        return Observable.create(new Observable.OnSubscribe<List<RunningAppInfo>>() {
            @Override
            public void call(final Subscriber<? super List<RunningAppInfo>> subscriber) {
                PackageListLoader.load(context, new PackageListLoader.Callback() {
                    @Override
                    public void onLoaded(List<String> pkgs) {
                        createScanner()
                                .scan(new ProcessScanner.Callback() {
                                    @Override
                                    public void onScanned(List<RunningAppInfo> list) {
                                        // An empty scan ends the stream with an error rather than
                                        // an empty list.
                                        if (list.size() > 0) {
                                            subscriber.onNext(BoostAppFilter.filter(list));
                                            subscriber.onCompleted();
                                        } else {
                                            subscriber.onError(new Throwable("boost list size is 0"));
                                        }
                                        // With cacheSize set, the total is stored after the stream
                                        // has ended, whether it completed or errored. It is
                                        // computed from a second filter call over the same list.
                                        if (cacheSize) {
                                            cacheTotalSize(BoostAppFilter.filter(list));
                                        }
                                    }
                                }, pkgs, cacheSize);
                    }
                });

            }
        });
    }

    /**
     * Emits the unfiltered scan result, even when empty. The cached total, however, is summed over
     * the filtered list, so it can differ from the sum of what subscribers receive.
     */
    @Override
    public Observable<List<RunningAppInfo>> observeScannedApps(final boolean cacheSize) {
        return Observable.create(new Observable.OnSubscribe<List<RunningAppInfo>>() {
            @Override
            public void call(final Subscriber<? super List<RunningAppInfo>> subscriber) {
                PackageListLoader.load(context, new PackageListLoader.Callback() {
                    @Override
                    public void onLoaded(List<String> pkgs) {
                        createScanner()
                                .scan(new ProcessScanner.Callback() {
                                    @Override
                                    public void onScanned(List<RunningAppInfo> list) {
                                        subscriber.onNext(list);
                                        subscriber.onCompleted();
                                        if (cacheSize) {
                                            cacheTotalSize(BoostAppFilter.filter(list));
                                        }
                                    }
                                }, pkgs, cacheSize);
                    }
                });

            }
        }).onBackpressureDrop();
    }

    /**
     * Returns at once; the filtering and killing happen in a background task.
     */
    @Override
    public void killBoostedApps(final List<RunningAppInfo> boostedApps) {
        TaskRunner
                .runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Packages are collected first and killed in a second pass, so every check
                        // sees the list as passed in.
                        List<String> pkgs = new ArrayList<String>();
                        for (RunningAppInfo app : boostedApps) {
                            if (TextUtils.isEmpty(app.getPackageName())) {
                                continue;
                            }
                            // apps of type 2 are only killed when selected
                            if (app.getType() ==
                                    2
                                    &&
                                    !app.isChecked()) {
                                continue;
                            }
                            // An app without an empty name is added unless it is type 2 and
                            // unchecked. For example, an unchecked type-2 app is kept alive, while
                            // an unchecked app of any other type is killed.
                            pkgs.add(app.getPackageName());
                        }
                        for (String pkg : pkgs) {
                            ProcessKiller.kill(pkg, activityManager);
                        }
                        refreshCachedSize();
                        EventBus.getInstance().post("refresh_memory_notice");
                    }
                }, new Action1<Throwable>() {
                    // Errors from the background task are swallowed here; no caller is told.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Ten minutes is 600000 ms. Example: a boost 5 minutes ago returns the stored random percent,
     * default 55. With the last boost 20 minutes ago and the last read 30 s ago, the stored
     * percent is returned. With the last read 120 s ago (more than 72000 ms), the system is
     * queried and the time, percent and event are all updated. With no boost ever recorded, the
     * boost time is 0, so the real-value branch is taken.
     */
    @Override
    public int getMemoryPercent() {
        int percent = 0;
        long currentTime = System.currentTimeMillis();
        // shortly after a boost the stored random percent is shown instead of the real value
        if (currentTime - getLastBoostTime() > 10 * 60 * 1000) {
            if (currentTime - getLastMemoryReadTime() < 72000D) {
                percent = getLastMemoryPercent();
            } else {
                percent = MemoryUtils.getUsedMemoryPercent(context);
                saveLastMemoryReadTime();
                setLastMemoryPercent(percent);
                postMemoryEvent();
            }
        } else {
            percent = getStoredRandomMemoryPercent();
        }
        return percent;
    }

    /**
     * Posted whenever a new real or random percent is stored, so that listeners can read it again.
     */
    private void postMemoryEvent() {
        EventBus.getInstance().post(new EmptyNotification());
    }


    /**
     * Written together with the percent in getMemoryPercent. A stored 0 (never read) forces a
     * system read on the next call.
     */
    private void saveLastMemoryReadTime() {
        prefs.put("KEY_LAST_MEMORY_READ_TIME", System.currentTimeMillis());
    }

    private long getLastMemoryReadTime() {
        return prefs.getLong("KEY_LAST_MEMORY_READ_TIME", 0L);
    }

    private int getLastMemoryPercent() {
        return prefs.getInt("KEY_LAST_MEMORY_PERCENT", 55);
    }

    private void setLastMemoryPercent(int percent) {
        prefs.put("KEY_LAST_MEMORY_PERCENT", percent);
    }

    /**
     * Uses >=, so at exactly ten minutes this returns true while isBoostExpired still returns
     * false.
     */
    @Override
    public boolean needsRefresh() {
        long lastBoostTime = getLastBoostTime();
        return System.currentTimeMillis() - lastBoostTime >= 10 * 60 * 1000;
    }

    /**
     * The key comes from a string resource; 0 means no boost has been recorded, which makes all
     * three ten-minute checks treat the boost as expired.
     */
    @Override
    public long getLastBoostTime() {
        return prefs.getLong(context.getString(R.string.memory_key_last_boost_time), 0L);
    }

    /**
     * Starts the ten-minute window during which getMemoryPercent reports the stored random
     * percent.
     */
    @Override
    public void recordBoostTime() {
        prefs.put(context.getString(R.string.memory_key_last_boost_time), System.currentTimeMillis());
    }

    @Override
    public long getMemoryJunkScanTime() {
        return prefs.getLong("memory_junk_scan_time", 0L);
    }

    @Override
    public void setMemoryJunkScanTime(long time) {
        prefs.put("memory_junk_scan_time", time);
    }

    public void setLastMemorySize(long size) {
        prefs.put("KEY_LAST_MEMORY_SIZE", size);
    }

    /**
     * Sums getMemorySize over the list as a long. Example: apps of 100, 200 and 300 store 600; an
     * empty list stores 0.
     */
    public void cacheTotalSize(List<RunningAppInfo> list) {
        long totalSize = 0;
        for (RunningAppInfo item : list) {
            totalSize += item.getMemorySize();
        }
        setLastMemorySize(totalSize);
    }

    /**
     * Returns before the rescan finishes. getLastMemorySize keeps returning the previous total
     * until the scanner's callback stores the new filtered sum.
     */
    @Override
    public void refreshCachedSize() {

        TaskRunner
                .runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        PackageListLoader.load(context, new PackageListLoader.Callback() {
                            @Override
                            public void onLoaded(List<String> pkgs) {
                                createScanner()
                                        .scan(new ProcessScanner.Callback() {
                                            @Override
                                            public void onScanned(List<RunningAppInfo> list) {
                                                cacheTotalSize(BoostAppFilter.filter(list));
                                            }
                                        }, pkgs, true);
                            }
                        });

                    }
                });
    }

    @Override
    public long getLastMemorySize() {
        return prefs.getLong("KEY_LAST_MEMORY_SIZE", 0L);
    }

    /**
     * Takes the first seven non-system packages in list order, with no shuffling here. It stores
     * them joined by "#", for example "a#b#c" for three packages, and starts icon caching for the
     * same packages. An empty package list stores an empty string.
     */
    @Override
    public void refreshRandomPackages() {
        TaskRunner
                .runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        List<String> pkgs = PackageHelper.getNonSystemPackages();
                        List<String> rand = new ArrayList<String>();
                        StringBuffer sb = new StringBuffer();
                        // Caps the count at seven, so shorter lists are taken whole.
                        int count = pkgs.size() > 7 ? 7 : pkgs.size();
                        for (int i = 0; i < count; i++) {
                            String pkg = pkgs.get(i);
                            rand.add(pkg);
                            sb.append(pkg);
                            // The separator goes between names only, never after the last one.
                            if (i != count - 1) {
                                sb.append("#");
                            }
                        }
                        prefs.put("KEY_RANDOM_PKGS", sb.toString());
                        listUpdater.cacheIcons(rand, null);
                    }
                });

    }

    /**
     * Only stops icon caching; stored preferences are untouched.
     */
    @Override
    public void clearCache() {
        listUpdater.cancel();
    }

    /**
     * Reads the stored string on each subscription. If nothing is stored, the stream neither emits
     * nor completes.
     */
    @Override
    public Observable<List<String>> getRandomPackages() {

        return Observable
                .create(new Observable.OnSubscribe<List<String>>() {

                    @Override
                    public void call(Subscriber<? super List<String>> subscriber) {
                        String random = prefs.getString("KEY_RANDOM_PKGS", "");
                        if (TextUtils.isEmpty(random)) {
                            return;
                        }
                        String[] pkgs = random.split("#");
                        if (pkgs == null || pkgs.length == 0) {
                            return;
                        }
                        List<String> packages = new ArrayList<String>();
                        for (String pkg : pkgs) {
                            packages.add(pkg);
                        }
                        subscriber.onNext(packages);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public String formatTime(long m) {
        return ShortcutHelper.formatSize(m);
    }

    /**
     * Returns only the stored value (0 if never set); no scan happens here.
     */
    @Override
    public long getMemoryJunkSize() {
        long cachedJunkSize = prefs.getLong("KEY_MEMORY_JUNK_SIZE", 0L);
        return cachedJunkSize;
    }

    @Override
    public void setMemoryJunkSize(long memoryJunkSize) {
        prefs.put("KEY_MEMORY_JUNK_SIZE", memoryJunkSize);
    }

    /**
     * Strictly greater than ten minutes, unlike needsRefresh.
     */
    @Override
    public boolean isBoostExpired() {
        return System.currentTimeMillis() - getLastBoostTime() > 10 * 60 * 1000;
    }

    /**
     * Builds a new scanner on every call, re-evaluating MemoryUtils.useModernScanner each time.
     */
    private ProcessScanner createScanner() {
        return MemoryUtils.useModernScanner()
                ? new ModernProcessScanner(context)
                : new LegacyProcessScanner(context);
    }

    /**
     * Goes through getMemoryPercent, so it may query the system and post an event, or base itself
     * on the stored random value inside the boost window. Example: 80 gives 50 to 65; 60 gives 56
     * to 58. No lower bound is applied, so 3 gives -1 to 1. The result is not stored;
     * setRandomMemoryPercent does that.
     */
    @Override
    public int getRandomMemoryPercent() {
        int percent = getMemoryPercent();
        Random rand = new Random();

        if (percent >= 70) {
            return 50 + rand.nextInt(16);
        } else {
            return percent - (2 + rand.nextInt(3));
        }
    }


    @Override
    public void setRandomMemoryPercent(int percent) {
        prefs.put("KEY_RANDOM_MEMORY_PERCENT", percent);
        postMemoryEvent();
    }

    /**
     * Returns 55 until setRandomMemoryPercent has been called.
     */
    public int getStoredRandomMemoryPercent() {
        return prefs.getInt("KEY_RANDOM_MEMORY_PERCENT", 55);
    }


}
