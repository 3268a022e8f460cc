/*
 * Declares the memory-boost data operations: streams that scan running apps or stop them, and
 * plain reads and writes of boost times, memory percentages, junk sizes and a short stored package
 * list.
 */
package antivirus.power.security.booster.applock.data.memory;

import antivirus.power.security.booster.applock.data.Security;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import rx.Observable;

import java.util.List;

public interface MemoryRepository {
    Observable<List<Security>> scanRunningApps(boolean save);


    Observable<List<Security>> stopApps(List<Security> securities);

    int getMemoryPercent();

    Observable<List<String>> getRandomPackages();

    void refreshRandomPackages();

    Observable<String> observeDelay(int delay);

    Observable<List<RunningAppInfo>> observeBoostApps(boolean cacheSize);

    void killBoostedApps(List<RunningAppInfo> boostedApps);

    boolean needsRefresh();

    int getRandomMemoryPercent();

    void refreshCachedSize();

    long getLastMemorySize();

    /**
     * In the shown implementation the argument is formatted with ShortcutHelper.formatSize, so the
     * result is a size string, not a time.
     */
    String formatTime(long t);

    void clearCache();

    Observable<List<RunningAppInfo>> observeScannedApps(boolean cacheSize);

    long getMemoryJunkSize();

    void setMemoryJunkSize(long memoryJunkSize);

    boolean isBoostExpired();

    long getLastBoostTime();

    void recordBoostTime();

    void setRandomMemoryPercent(int percent);

    long getMemoryJunkScanTime();

    void setMemoryJunkScanTime(long time);
}
