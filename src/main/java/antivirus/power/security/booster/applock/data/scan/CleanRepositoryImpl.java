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

import com.lorlebex.sdk.network.b_2;

import f.f_2;
import f.l;
import f.c.d_2;

import net.grandcentrix.tray.a_2;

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
    private a_2 preferences;
    private LorlebexScanner scanner;

    /**
     * Both reflective lookups run once here. If either method is missing, its field stays null,
     * and a later invoke fails inside a try block and is reported as an error.
     */
    public CleanRepositoryImpl(Context context) {
        // Only the application context is passed on, so the repository keeps no reference to a
        // shorter-lived caller context.
        this.context = com.google.a.a.a_2.a(context.getApplicationContext());
        resolver = this.context.getContentResolver();
        clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        packageManager = this.context.getPackageManager();
        preferences = new a_2(this.context);
        // The scanner is a process-wide singleton, so only the first caller's context ever creates
        // it.
        scanner = LorlebexScanner.getInstance(context);

        try {
            getPackageSizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getIgnoredPackages() {
        return PackageHelper.getShuffledNonSystemPackages();
    }

    @Override
    public f_2<Security> scanClipboard() {
        // A null clip, or one whose items all have null or zero-length text, is reported as an
        // error rather than as an empty result.
        return f_2.a((l<? super Security> subscriber) -> {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData == null) {
                    subscriber.a(new Throwable("scanClipContent is null"));
                    return;
                }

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
                    security.setClipText(clipData.getItemAt(0).getText().toString());

                    subscriber.a(security);
                    subscriber.a();
                } else {
                    subscriber.a(new Throwable("scanClipContent is null"));
                }
            } catch (Exception e) {
                subscriber.a(e);
            }

        });
    }

    @Override
    public f_2<List<Security>> scanCacheJunk() {
        return f_2.a(this::loadCacheJunk);
    }

    /**
     * Each non-system package gets its own stats observer, and the reported cacheSize is in bytes.
     * One failing invoke stops the loop and turns the whole scan into an error.
     */
    private void loadCacheJunk(l subscriber) {
        List<String> packageNames = PackageHelper.getNonSystemPackages();
        List<Security> securities = new ArrayList<>();

        try {
            for (String packageName : packageNames) {
                getPackageSizeMethod.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats packageStats, boolean b) throws RemoteException {
                        Security security = new Security();
                        security.setLabel(PackageHelper.getAppLabel(packageName));
                        security.setPackageName(packageName);
                        security.setSize(packageStats.cacheSize);
                        securities.add(security);

                    }
                });
            }

            subscriber.a(securities);
            subscriber.a();
        } catch (Exception e) {
            subscriber.a(e);
            e.printStackTrace();
        }

    }

    @Override
    public f_2<Security> scanInternetHistory() {
        // The browser bookmarks and history provider left the public SDK in API 23, so from M on
        // no query is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return f_2.d();
        } else {
            return f_2.a((l<? super Security> subscriber) -> {
                try {
                    // The selection "bookmark = 0" picks visited-history rows and leaves saved
                    // bookmarks alone.
                    Cursor cursor = resolver.query(Uri.parse("content://browser/bookmarks"), new String[]{"url", "title"}, "bookmark = 0", null, null);
                    if (cursor != null) {
                        Logger.log("messi", "cursor : " + cursor.getCount());

                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            security.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                            security.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            subscriber.a(security);
                        }

                        // A null cursor is reported as an error, while a cursor with zero rows
                        // completes normally.
                        cursor.close();
                        subscriber.a();
                    } else {
                        subscriber.a(new Throwable("scanInternetHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }).e();
        }


    }

    @Override
    public f_2<Security> scanSearchHistory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return f_2.d();
        } else {
            return f_2.a((l<? super Security> subscriber) -> {
                try {
                    Cursor cursor = resolver.query(Uri.parse("content://browser/searches"), new String[]{"_id", "search", "date"}, null, null, null);
                    if (cursor != null) {
                        Logger.log("messi", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            // Index 1 is "search" in the projection order _id, search, date.
                            security.setUrl(cursor.getString(1));
                            subscriber.a(security);
                        }

                        cursor.close();
                        subscriber.a();
                    } else {
                        subscriber.a(new Throwable("scanSearchHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }).e();
        }
    }

    @Override
    public f_2<Security> toSecuritySingle(Security security) {
        return f_2.b(security);
    }


    @Override
    public f_2<List<Security>> freeStorageSpace(List<Security> securities) {
        //记录上次垃圾扫描时间
        preferences.b("cache_junk_scan_time", System.currentTimeMillis());

        // The reflective freeStorageAndNotify request is made only below Lollipop, and only when
        // the list has items.
        if (securities.isEmpty() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return f_2.d();
        } else {
            return f_2.a((l<? super List<Security>> subscriber) -> {
                final CountDownLatch latch = new CountDownLatch(1);
                StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                try {
                    freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);

                    // The request asks for the full data partition size, so the system frees as
                    // much cache as it can. The cast to long comes before the multiply because
                    // both values are int. For example, 2,000,000 blocks × 4096 bytes =
                    // 8,192,000,000, which is past the int limit of 2,147,483,647.
                    freeStorageMethod.invoke(packageManager, (long) statFs.getBlockCount() * statFs.getBlockSize(), new IPackageDataObserver.Stub() {
                        @Override
                        public void onRemoveCompleted(String s, boolean b) throws RemoteException {
                            latch.countDown();
                        }
                    });

                    // This blocks the subscribing thread until the system callback fires. The
                    // result is always an empty list, not the cleared items.
                    latch.await();
                    subscriber.a((List<Security>) new ArrayList(0));
                    subscriber.a();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.a(e);
                }

            });

        }

    }

    @Override
    public f_2<List<Security>> mergeWithTimeout(f_2<List<Security>> junkObservable, f_2<List<Security>> junkObservableSlow) {
        return f_2.a(junkObservable, junkObservableSlow).b(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> clearBookmarks() {
        return f_2.a((l<? super Security> subscriber) -> {
            try {
                // Below M the row is deleted. On all versions a blank Security is still emitted as
                // success.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    resolver.delete(Uri.parse("content://browser/bookmarks"), "bookmark = 0", null);
                }

                subscriber.a(new Security());
                subscriber.a();
            } catch (Exception e) {
                subscriber.a(e);
            }
        }).b(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> clearSearchHistory() {
        return f_2.a((l<? super Security> subscriber) -> {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // A null selection deletes every search row.
                    resolver.delete(Uri.parse("content://browser/searches"), null, null);
                }
                subscriber.a(new Security());
                subscriber.a();
            } catch (Exception e) {
                subscriber.a(e);
            }
        }).b(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> clearClipboard() {
        return f_2.a((l<? super Security> subscriber) -> {
            try {
                // This replaces the clip with one item whose text is null, so a later
                // scanClipboard counts zero items and reports an error.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
                subscriber.a(new Security());
                subscriber.a();
            } catch (Exception e) {
                subscriber.a(e);
            }

        }).b(200, TimeUnit.MILLISECONDS);
    }


    @Override
    public f_2<String> getJunkSize() {
        return f_2.b("").b(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<String> getScanJunkSize() {
        return f_2.b("").b(200, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initScanner() {
        scanner.init();
    }

    @Override
    public void startVirusScan(b_2 listener) {
        scanner.startScan(listener);
    }

    @Override
    public void stopScanner() {
        scanner.stop();
    }

    @Override
    public f_2<String> getJunkSizeSlow() {
        return f_2.b("").b(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<String> emptyStringAfter(int duration) {
        return f_2.b("").b(duration, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> deleteSecurityFiles(List<Security> securities) {
        if (securities == null || securities.isEmpty()) {
            return null;
        }

        d_2 deleteFunc = new d_2() {
            @Override
            public f_2<Security> call(Object obj) {
                return deleteFile((Security) obj);
            }

            public f_2<Security> deleteFile(Security security) {
                // Each item needs a non-null APK path, because new File(null) throws
                // NullPointerException.
                File file = new File(security.getApkPath());
                if (file.exists() && file.isFile()) {
                    // The delete result is not checked. The item is emitted whether or not the
                    // file existed or was removed.
                    file.delete();
                }
                return f_2.b(security);
            }
        };

        return f_2.a(securities).c(deleteFunc);
    }

    @Override
    public int getVirusNum() {
        return preferences.a("virus_num", 0);
    }

    @Override
    public void setVirusNum(int num) {
        preferences.b("virus_num", num);
    }

    @Override
    public int getPrivacyNum() {
        return preferences.a("privacy_num", 0);
    }

    @Override
    public void setPrivacyNum(int num) {
        preferences.b("privacy_num", num);
    }

    @Override
    public boolean isFirstClean() {
        // This defaults to true until setFirstClean stores a value.
        return preferences.a("is_first_clean", true);
    }

    @Override
    public void setFirstClean(boolean isFirstClean) {
        preferences.b("is_first_clean", isFirstClean);
    }

    @Override
    public int getCleanTimes() {
        return preferences.a("clean_times", 0);
    }

    @Override
    public void setCleanTimes(int num) {
        preferences.b("clean_times", num);
    }

    @Override
    public boolean isClickRate() {
        return preferences.a("is_click_rate", false);
    }

    @Override
    public void setClickRate(boolean isClickRate) {
        preferences.b("is_click_rate", isClickRate);
    }

    @Override
    public int getSafeScanTimes() {
        return preferences.a("safe_scan_times", 0);
    }

    @Override
    public void setSafeScanTimes(int num) {
        preferences.b("safe_scan_times", num);
    }

    @Override
    public boolean isBatteryLockIgnored() {
        return preferences.a("is_click_battery_lock_ignore", false);
    }

    @Override
    public void setBatteryLockIgnored(boolean ignored) {
        preferences.b("is_click_battery_lock_ignore", ignored);
    }

    @Override
    public int getContinueDay() {
        return preferences.a("continue_day", 0);
    }

    @Override
    public void setContinueDay(int day) {
        preferences.b("continue_day", day);
    }

    @Override
    public int getSolvedProblemNum() {
        return preferences.a("SOLVE_PROBLEM_NUM", 0);
    }

    @Override
    public void setSolvedProblemNum(int num) {
        preferences.b("SOLVE_PROBLEM_NUM", num);
    }

    @Override
    public int getPrivacyAllNum() {
        return preferences.a("KEY_PRIVACY_ALL_NUM", 0);
    }

    @Override
    public void setPrivacyAllNum(int num) {
        preferences.b("KEY_PRIVACY_ALL_NUM", num);
    }

    @Override
    public void setJunkSize(String size) {
        // An exact "0MB" is never stored; the blank value replaces it.
        if ("0MB".equals(size)) {
            size = "";
        }

        preferences.b("KEY_JUNK_SIZE", size);
    }

    @Override
    public void setScanJunkSize(String s) {

        if ("0MB".equals(s)) {
            s = "";
        }
        preferences.b("KEY_SCAN_JUNK_SIZE", s);
    }

    @Override
    public void setScanPrivacyAllNum(int scanPrivacyNum) {
        // Key strings are persisted as written, so changing one, spelling included, orphans values
        // already saved.
        preferences.b("KEY_SCAN_PRIVARY_ALL_NUM", scanPrivacyNum);
    }

    @Override
    public void setScanPrivacyVirusNum(int scanPrivacyVirusNum) {
        preferences.b("KEY_SCAN_PRIVARY_VIRUS_NUM", scanPrivacyVirusNum);
    }

    @Override
    public void setFeedbackDialogShown(boolean shown) {
        // This shares its key with isFeedbackDialogShown.
        preferences.b("KEY_FIRST_FEEDBACK_DIALOG_SHOW", shown);
    }

    @Override
    public boolean isFeedbackDialogShown() {
        return preferences.a("KEY_FIRST_FEEDBACK_DIALOG_SHOW", false);
    }

    @Override
    public void incrementExitTimes() {
        int n = getExitTimes();
        preferences.b("KEY_MAIN_EXIT_TIMES", n + 1);
    }

    @Override
    public int getExitTimes() {
        return preferences.a("KEY_MAIN_EXIT_TIMES", 0);
    }

    @Override
    public boolean isExitJunkDialogShown() {
        return preferences.a("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", false);
    }

    @Override
    public void setExitJunkDialogShown(boolean shown) {
        preferences.b("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", shown);
    }
}
