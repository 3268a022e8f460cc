/*
 * Tracks the battery saver through timestamps kept in AppPreferences. The last saver run is
 * checked against a 5-minute window, a 10-minute window and the current calendar day, and the last
 * notify time is checked against 24 hours. App lists go straight to an IconCache, and
 * resetScanState calls its cancel. Battery percent updates run through TaskRunner; the first one
 * ever also stores the battery capacity, guarded by a persisted flag, before the percent is
 * stored.
 */
package antivirus.power.security.booster.applock.data.battery;

import android.content.Context;

import antivirus.power.security.booster.applock.ui.battery.profile.BatteryCapacityReader;
import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;
import com.fast.android.boostlibrary.util.TaskRunner;

import net.grandcentrix.tray.AppPreferences;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class BatterySaverStoreImpl implements BatterySaverStore {
    private static final String KEY_LAST_BATTERY_SAVER_TIME = "KEY_LAST_BATTERY_SAVER_TIME";
    private static final String KEY_HAS_INIT_BATTERY_CAPACITY = "KEY_HAS_INIT_BATTERY_CAPACITY";
    private static final String KEY_BATTERY_CAPACITY = "KEY_BATTERY_CAPACITY";
    private static final String KEY_BATTERY_PERCENT = "KEY_BATTERY_PERCENT";
    /**
     * Windows in milliseconds: 5 minutes (300000) for isSaverExpired, 10 minutes (600000) for
     * isSaverStale and 24 hours (86400000) for isNotifyDue.
     */
    private static final long MIN_BATTERY_SAVER_TIME = 5 * 60 * 1000;
    private static final long MAX_BATTERY_SAVER_TIME = 10 * 60 * 1000;
    private static final long MIN_BATTERY_NOTIFY_TIME = 24 * 60 * 60 * 1000;
    private static final String KEY_LAST_BATTERY_SAVER_NOTIFY_TIME = "KEY_LAST_BATTERY_SAVER_NOTIFY_TIME";
    private IconCache scanHelper;
    private AppPreferences preferences;

    public BatterySaverStoreImpl(Context context) {
        preferences = new AppPreferences(context);
        scanHelper = new IconCache(context);
    }

    /**
     * 记录电池省电的时间
     */
    @Override
    public void recordSaverTime() {
        preferences.put(KEY_LAST_BATTERY_SAVER_TIME, System.currentTimeMillis());
    }

    @Override
    public boolean isSaverExpired() {
        // With no saver time stored, the default 0 makes the difference the whole epoch time, so
        // this returns true. Example: a run 6 minutes ago gives 360000 > 300000, which counts as
        // expired.
        return System.currentTimeMillis() - getSaverTime() > MIN_BATTERY_SAVER_TIME;
    }


    @Override
    public void scanApps(List<String> packageNames, IconCache.IconLoadListener listener) {
        scanHelper.cacheIcons(packageNames, listener);
    }

    /**
     * 获取上次电池省电的时间
     */
    private long getSaverTime() {
        return preferences.getLong(KEY_LAST_BATTERY_SAVER_TIME, 0L);
    }

    /**
     * 返回5到10之间的随机延迟
     */
    @Override
    public long getNotifyDelay() {
        // nextInt(6) yields 0 to 5, so the sum covers 5 to 10 inclusive; this method does not
        // state a unit.
        return new Random().nextInt(6) + 5;
    }

    /**
     * 记录通知提示的时间
     */
    @Override
    public void recordNotifyTime() {
        preferences.put(KEY_LAST_BATTERY_SAVER_NOTIFY_TIME, System.currentTimeMillis());
    }

    private long getNotifyTime() {
        return preferences.getLong(KEY_LAST_BATTERY_SAVER_NOTIFY_TIME, 0L);
    }

    @Override
    public boolean isNotifyDue() {
        // A notification that was never recorded reads as 0, so the first check is due; after
        // that, strictly more than 24 hours must pass.
        return System.currentTimeMillis() - getNotifyTime() > MIN_BATTERY_NOTIFY_TIME;
    }

    @Override
    public boolean isSaverRunToday() {
        long saverTime = getSaverTime();
        // 0 is the default for a run that was never recorded, and it is treated as not today
        // rather than compared as an epoch date.
        if (saverTime == 0) return false;

        Calendar saver = new GregorianCalendar();
        saver.setTimeInMillis(saverTime);

        Calendar now = new GregorianCalendar();
        now.setTimeInMillis(System.currentTimeMillis());

        // Both calendars use the default time zone; matching the day of year alone would also
        // match the same day in another year, so YEAR is compared too.
        return saver.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) &&
                saver.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    @Override
    public void requestScan(List<RunningAppInfo> pkgs, IconCache.IconLoadListener listener) {
        scanHelper.loadIcons(pkgs, listener);
    }

    private void markCapacityInit() {
        preferences.put(KEY_HAS_INIT_BATTERY_CAPACITY, true);
    }

    private boolean hasInitCapacity() {
        return preferences.getBoolean(KEY_HAS_INIT_BATTERY_CAPACITY, false);
    }

    /**
     * 获取电池百分比
     */
    @Override
    public int getBatteryPercent() {
        return preferences.getInt(KEY_BATTERY_PERCENT, 0);
    }

    /**
     * 存储电池百分比
     */
    private void storeBatteryPercent(int percent) {
        preferences.put(KEY_BATTERY_PERCENT, percent);
    }

    /**
     * 存储电池容量
     */
    private void storeBatteryCapacity(int realCapacity) {
        preferences.put(KEY_BATTERY_CAPACITY, realCapacity);
    }

    @Override
    public boolean isSaverStale() {
        // Uses the same stored time as isSaverExpired but a 10-minute window, so a run 7 minutes
        // ago is expired but not stale.
        return System.currentTimeMillis() - getSaverTime() > MAX_BATTERY_SAVER_TIME;
    }

    @Override
    public void resetScanState() {
        scanHelper.cancel();
    }

    @Override
    public void updateBatteryPercent(final int parseInt) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The capacity is read and stored only on the first update ever, because the flag
                // persists in preferences; later updates store only the percent.
                if (!hasInitCapacity()) {
                    storeBatteryCapacity(BatteryCapacityReader.getBatteryCapacity());
                    markCapacityInit();
                }
                // The percent is stored inside the runnable, so a getBatteryPercent call made
                // right after this may still return the earlier value, or 0 before any store.
                storeBatteryPercent(parseInt);
            }
        });

    }
}
