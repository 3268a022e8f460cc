package antivirus.power.security.booster.applock.data.memory;

import antivirus.power.security.booster.applock.data.Security;

import com.fast.android.boostlibrary.model.BoostedApp;

import f.f_2;

import java.util.List;

/**
 * Covers memory scans, stopping processes, and memory figures cached between calls. The boolean
 * arguments decide whether a scan result is saved or its size cached.
 */
public interface MemoryRepository {
    f_2<List<Security>> scanRunningApps(boolean save);


    f_2<List<Security>> stopApps(List<Security> securities);

    int getMemoryPercent();

    f_2<List<String>> getRandomPackages();

    void refreshRandomPackages();

    f_2<String> observeDelay(int delay);

    f_2<List<BoostedApp>> observeBoostApps(boolean cacheSize);

    void killBoostedApps(List<BoostedApp> boostedApps);

    boolean needsRefresh();

    /**
     * The result is derived from the current memory percent, not stored. Use
     * setRandomMemoryPercent to keep it.
     */
    int getRandomMemoryPercent();

    void refreshCachedSize();

    long getLastMemorySize();

    String formatTime(long t);

    void clearCache();

    f_2<List<BoostedApp>> observeScannedApps(boolean cacheSize);

    long getMemoryJunkSize();

    void setMemoryJunkSize(long memoryJunkSize);

    boolean isBoostExpired();

    long getLastBoostTime();

    void recordBoostTime();

    void setRandomMemoryPercent(int percent);

    long getMemoryJunkScanTime();

    void setMemoryJunkScanTime(long time);
}
