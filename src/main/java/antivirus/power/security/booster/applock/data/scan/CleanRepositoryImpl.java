/*
 * Implements the cleaning repository on Android system services: the clipboard, the browser
 * content provider, hidden PackageManager methods reached by reflection, a preference store and
 * the shared cloud scanner. The constructor resolves these once. Each scan or clear method wraps
 * its work in an RxJava observable that reports through onNext, onCompleted or onError. Cache
 * scanning and storage freeing wait on a CountDownLatch for system callbacks, so they block
 * whichever thread subscribes. Counters and flags read and write named preference keys with fixed
 * defaults, and the virus-scan calls pass straight to the scanner.
 */
package antivirus.power.security.booster.applock.data.scan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.Security;
import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.PackageHelper;

import com.lorlebex.sdk.network.ScanListener;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import net.grandcentrix.tray.AppPreferences;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 垃圾扫描和清理模块Model层Repository接口实现类
 */
public class CleanRepositoryImpl implements CleanRepository {
    private ContentResolver resolver;
    private ClipboardManager clipboard;
    private PackageManager packageManager;
    private Context context;
    private Method getPackageSizeMethod;
    private Method freeStorageMethod;
    private AppPreferences preferences;
    private LorlebexScanner scanner;

    public CleanRepositoryImpl(Context context) {
        // Only the application context is kept, so holding the repository does not pin an
        // activity. checkNotNull throws NullPointerException if none comes back.
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());
        resolver = this.context.getContentResolver();
        clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        packageManager = this.context.getPackageManager();
        preferences = new AppPreferences(this.context);
        scanner = LorlebexScanner.getInstance(context);

        try {
            // Both methods are looked up by name on the runtime PackageManager class. If the first
            // lookup fails, the second is skipped, the exception is only printed and the fields
            // stay null. A later cache scan then throws inside its try block and reports onError.
            getPackageSizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getIgnoredPackages() {
        // Returns PackageHelper's shuffled list of non-system packages unchanged.
        return PackageHelper.getShuffledNonSystemPackages();
    }

    @Override
    public Observable<Security> scanClipboard() {
        return Observable.create((Subscriber<? super Security> subscriber) -> {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                // No primary clip at all is reported as an error rather than as an empty
                // completion, so subscribers must treat onError as "nothing to clean".
                if (clipData == null) {
                    subscriber.onError(new Throwable("scanClipContent is null"));
                    return;
                }

                // Only items whose text is non-empty are counted. For example, three items with
                // one blank give clipCount 2.
                int size = clipData.getItemCount();
                int clipCount = 0;
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(clipData.getItemAt(i).getText())) {
                        clipCount++;
                    }
                }

                if (clipCount > 0) {
                    Security security = new Security();
                    security.setClipCount(clipCount);
                    // The stored text always comes from item 0. If that item has null text while a
                    // later one counts, toString throws and the catch turns it into onError.
                    security.setClipText(clipData.getItemAt(0).getText().toString());

                    subscriber.onNext(security);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable("scanClipContent is null"));
                }
            } catch (Exception e) {
                subscriber.onError(e);
            }

        });
    }

    @Override
    public Observable<List<Security>> scanCacheJunk() {
        // The subscribing thread runs loadCacheJunk and stays blocked until every package has
        // reported.
        return Observable.create(this::loadCacheJunk);
    }

    /**
     * Each non-system package gets its own stats observer, and the reported cacheSize is in bytes;
     * a package with no cache is left out.
     * One failing invoke stops the loop and turns the whole scan into an error.
     */
    private void loadCacheJunk(Subscriber subscriber) {
        List<String> packageNames = PackageHelper.getNonSystemPackages();
        List<Security> securities = new ArrayList<>();
        // The latch starts at the package count and each callback lowers it by one. With no
        // packages the count is 0, so await returns at once and an empty list is emitted.
        final CountDownLatch latch = new CountDownLatch(packageNames.size());

        try {
            for (String packageName : packageNames) {
                // Each call returns before its stats arrive; the answer comes later through the
                // observer's callback.
                getPackageSizeMethod.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats packageStats, boolean b) throws RemoteException {
                        try {
                            Security security = new Security();
                            security.setLabel(PackageHelper.getAppLabel(packageName));
                            security.setPackageName(packageName);
                            security.setSize(packageStats.cacheSize);
                            if (packageStats.cacheSize > 0) {
                                // Callbacks can run on threads other than the subscriber's, so
                                // additions to the shared list are serialized.
                                synchronized (securities) {
                                    securities.add(security);
                                }
                            }
                        } finally {
                            // Counting down in finally keeps the latch moving even when reading
                            // the label or stats throws.
                            latch.countDown();
                        }

                    }
                });
            }

            // This blocks the subscribing thread until every stats callback has arrived.
            latch.await();
            // The list is emitted once, as a whole, only after every package has reported.
            subscriber.onNext(securities);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
            e.printStackTrace();
        }

    }

    @Override
    public Observable<Security> scanInternetHistory() {
        // On API 23 and above the observable completes with no items, so the browser provider is
        // never queried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Observable.empty();
        } else {
            return Observable.create((Subscriber<? super Security> subscriber) -> {
                try {
                    // The selection bookmark = 0 picks visited-history rows and leaves saved
                    // bookmarks out.
                    Cursor cursor = resolver.query(Uri.parse("content://browser/bookmarks"), new String[]{"url", "title"}, "bookmark = 0", null, null);
                    if (cursor != null) {
                        Logger.debug("messi", "cursor : " + cursor.getCount());

                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            security.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                            security.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            // One Security is emitted per row. The onBackpressureDrop applied
                            // below discards rows the downstream has not requested.
                            subscriber.onNext(security);
                        }

                        cursor.close();
                        // onCompleted is sent only after the whole cursor is read and closed; a
                        // null cursor becomes an error instead.
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("scanInternetHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }).onBackpressureDrop();
        }


    }

    @Override
    public Observable<Security> scanSearchHistory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Observable.empty();
        } else {
            return Observable.create((Subscriber<? super Security> subscriber) -> {
                try {
                    // The projection order matters, because the loop below reads column index 1,
                    // which is the search column.
                    Cursor cursor = resolver.query(Uri.parse("content://browser/searches"), new String[]{"_id", "search", "date"}, null, null, null);
                    if (cursor != null) {
                        Logger.debug("messi", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            security.setUrl(cursor.getString(1));
                            subscriber.onNext(security);
                        }

                        cursor.close();
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("scanSearchHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }).onBackpressureDrop();
        }
    }

    @Override
    public Observable<Security> toSecuritySingle(Security security) {
        return Observable.just(security);
    }


    @Override
    public Observable<List<Security>> freeStorageSpace(List<Security> securities) {
        //记录上次垃圾扫描时间
        preferences.put("cache_junk_scan_time", System.currentTimeMillis());

        // An empty list, or API 21 and above, yields an observable that completes with nothing, so
        // no storage request is made.
        if (securities.isEmpty() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Observable.empty();
        } else {
            return Observable.create((Subscriber<? super List<Security>> subscriber) -> {
                final CountDownLatch latch = new CountDownLatch(1);
                StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                try {
                    freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);

                    // The request asks for as many bytes as the data partition holds. For
                    // 1,000,000 blocks of 4096 bytes that is 4,096,000,000; the cast to long
                    // before multiplying keeps it from overflowing int.
                    freeStorageMethod.invoke(packageManager, (long) statFs.getBlockCount() * statFs.getBlockSize(), new IPackageDataObserver.Stub() {
                        @Override
                        public void onRemoveCompleted(String s, boolean b) throws RemoteException {
                            latch.countDown();
                        }
                    });

                    // Blocks until the system reports completion. The latch has a count of one, so
                    // a single callback releases it.
                    latch.await();
                    // Success is signalled with an empty list, not with the items passed in.
                    subscriber.onNext((List<Security>) new ArrayList(0));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            });

        }

    }

    @Override
    public Observable<List<Security>> mergeWithTimeout(Observable<List<Security>> junkObservable, Observable<List<Security>> junkObservableSlow) {
        // Errors from either source end the merged stream. The 200 ms delay applies to each item,
        // not only to the first.
        return Observable.merge(junkObservable, junkObservableSlow).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> clearBookmarks() {
        // A blank Security is emitted as a completion signal after a 200 ms delay, and this
        // happens even on API 23 and above, where nothing is deleted.
        return Observable.create((Subscriber<? super Security> subscriber) -> {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Only history rows, those with bookmark = 0, are deleted; saved bookmarks
                    // stay.
                    resolver.delete(Uri.parse("content://browser/bookmarks"), "bookmark = 0", null);
                }

                subscriber.onNext(new Security());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> clearSearchHistory() {
        return Observable.create((Subscriber<? super Security> subscriber) -> {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Null selection arguments delete every row in the searches table.
                    resolver.delete(Uri.parse("content://browser/searches"), null, null);
                }
                subscriber.onNext(new Security());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> clearClipboard() {
        return Observable.create((Subscriber<? super Security> subscriber) -> {
            try {
                // Sets a plain-text clip with null label and text in place of the current clip,
                // which clears what other apps can read.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
                subscriber.onNext(new Security());
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }

        }).delay(200, TimeUnit.MILLISECONDS);
    }


    @Override
    public Observable<String> getJunkSize() {
        return Observable.just("").delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> getScanJunkSize() {
        return Observable.just("").delay(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initScanner() {
        scanner.init();
    }

    @Override
    public void startVirusScan(ScanListener listener) {
        // Passes the listener on; LorlebexScanner decides whether initialization must run first.
        scanner.startScan(listener);
    }

    @Override
    public void stopScanner() {
        // Cancels the shared singleton client, so it also stops a scan started through another
        // repository instance.
        scanner.stop();
    }

    @Override
    public Observable<String> getJunkSizeSlow() {
        return Observable.just("").delay(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> emptyStringAfter(int duration) {
        return Observable.just("").delay(duration, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> deleteSecurityFiles(List<Security> securities) {
        if (securities == null || securities.isEmpty()) {
            return null;
        }

        Func1 deleteFunc = new Func1() {
            @Override
            public Observable<Security> call(Object obj) {
                // Each item is cast to Security; a list holding any other type fails here with
                // ClassCastException.
                return deleteFile((Security) obj);
            }

            public Observable<Security> deleteFile(Security security) {
                File file = new File(security.getApkPath());
                if (file.exists() && file.isFile()) {
                    // The result of delete is not checked, and a missing path or a directory is
                    // skipped without any signal.
                    file.delete();
                }
                return Observable.just(security);
            }
        };

        // flatMap runs the deletions in list order on the subscribing thread, emitting each item
        // right after its file is handled.
        return Observable.from(securities).flatMap(deleteFunc);
    }

    @Override
    public int getVirusNum() {
        return preferences.getInt("virus_num", 0);
    }

    @Override
    public void setVirusNum(int num) {
        preferences.put("virus_num", num);
    }

    @Override
    public int getPrivacyNum() {
        return preferences.getInt("privacy_num", 0);
    }

    @Override
    public void setPrivacyNum(int num) {
        preferences.put("privacy_num", num);
    }

    @Override
    public boolean isFirstClean() {
        // Defaults to true, so a fresh install counts as a first clean until setFirstClean(false)
        // is stored.
        return preferences.getBoolean("is_first_clean", true);
    }

    @Override
    public void setFirstClean(boolean isFirstClean) {
        preferences.put("is_first_clean", isFirstClean);
    }

    @Override
    public int getCleanTimes() {
        return preferences.getInt("clean_times", 0);
    }

    @Override
    public void setCleanTimes(int num) {
        preferences.put("clean_times", num);
    }

    @Override
    public boolean isClickRate() {
        return preferences.getBoolean("is_click_rate", false);
    }

    @Override
    public void setClickRate(boolean isClickRate) {
        preferences.put("is_click_rate", isClickRate);
    }

    @Override
    public int getSafeScanTimes() {
        return preferences.getInt("safe_scan_times", 0);
    }

    @Override
    public void setSafeScanTimes(int num) {
        preferences.put("safe_scan_times", num);
    }

    @Override
    public boolean isBatteryLockIgnored() {
        return preferences.getBoolean("is_click_battery_lock_ignore", false);
    }

    @Override
    public void setBatteryLockIgnored(boolean ignored) {
        preferences.put("is_click_battery_lock_ignore", ignored);
    }

    @Override
    public int getContinueDay() {
        return preferences.getInt("continue_day", 0);
    }

    @Override
    public void setContinueDay(int day) {
        preferences.put("continue_day", day);
    }

    @Override
    public int getSolvedProblemNum() {
        return preferences.getInt("SOLVE_PROBLEM_NUM", 0);
    }

    @Override
    public void setSolvedProblemNum(int num) {
        preferences.put("SOLVE_PROBLEM_NUM", num);
    }

    @Override
    public int getPrivacyAllNum() {
        return preferences.getInt("KEY_PRIVACY_ALL_NUM", 0);
    }

    @Override
    public void setPrivacyAllNum(int num) {
        preferences.put("KEY_PRIVACY_ALL_NUM", num);
    }

    @Override
    public void setJunkSize(String size) {
        // A value of "0MB" is stored as an empty string rather than as a zero size.
        if ("0MB".equals(size)) {
            size = "";
        }

        preferences.put("KEY_JUNK_SIZE", size);
    }

    @Override
    public void setScanJunkSize(String s) {

        // The same "0MB" rule as setJunkSize, applied to the scan-time key.
        if ("0MB".equals(s)) {
            s = "";
        }
        preferences.put("KEY_SCAN_JUNK_SIZE", s);
    }

    @Override
    public void setScanPrivacyAllNum(int scanPrivacyNum) {
        // The key spellings must match whatever code reads them back, since a different spelling
        // reads a separate entry.
        preferences.put("KEY_SCAN_PRIVARY_ALL_NUM", scanPrivacyNum);
    }

    @Override
    public void setScanPrivacyVirusNum(int scanPrivacyVirusNum) {
        preferences.put("KEY_SCAN_PRIVARY_VIRUS_NUM", scanPrivacyVirusNum);
    }

    @Override
    public void setFeedbackDialogShown(boolean shown) {
        preferences.put("KEY_FIRST_FEEDBACK_DIALOG_SHOW", shown);
    }

    @Override
    public boolean isFeedbackDialogShown() {
        return preferences.getBoolean("KEY_FIRST_FEEDBACK_DIALOG_SHOW", false);
    }

    @Override
    public void incrementExitTimes() {
        // Reads and then writes the count, so a stored 2 becomes 3 and a missing key becomes 1.
        int n = getExitTimes();
        preferences.put("KEY_MAIN_EXIT_TIMES", n + 1);
    }

    @Override
    public int getExitTimes() {
        return preferences.getInt("KEY_MAIN_EXIT_TIMES", 0);
    }

    @Override
    public boolean isExitJunkDialogShown() {
        return preferences.getBoolean("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", false);
    }

    @Override
    public void setExitJunkDialogShown(boolean shown) {
        preferences.put("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", shown);
    }
}
