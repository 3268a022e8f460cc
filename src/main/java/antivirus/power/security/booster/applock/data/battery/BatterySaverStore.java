/*
 * Declares the battery saver operations: recording and checking the last saver run and the last
 * notify time against time windows, handing app lists to icon scanning, and storing the battery
 * percent.
 */
package antivirus.power.security.booster.applock.data.battery;

import antivirus.power.security.booster.applock.util.icon.IconCache;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public interface BatterySaverStore {

    void recordSaverTime();

    boolean isSaverExpired();

    void scanApps(List<String> pkgs, IconCache.IconLoadListener listener);

    void requestScan(List<RunningAppInfo> empties, IconCache.IconLoadListener listener);

    boolean isSaverStale();

    void resetScanState();

    void updateBatteryPercent(int parseInt);

    int getBatteryPercent();

    long getNotifyDelay();

    void recordNotifyTime();

    boolean isNotifyDue();

    boolean isSaverRunToday();

}
