package antivirus.power.security.booster.applock.data.scan;

import antivirus.power.security.booster.applock.data.Security;

import com.lorlebex.sdk.network.b_2;

import f.f_2;

import java.util.List;

/**
 * 垃圾扫描和清理模块Model层Repository接口
 */
public interface CleanRepository {
    /**
     * Clearing browser rows happens only below Android 6.0 (M); on newer versions it still reports
     * success without deleting anything.
     */
    f_2<Security> clearBookmarks();

    f_2<List<Security>> mergeWithTimeout(f_2<List<Security>> listObservable2, f_2<List<Security>> listObservableU);

    List<String> getIgnoredPackages();

    f_2<Security> scanSearchHistory();

    f_2<Security> clearSearchHistory();

    f_2<Security> scanInternetHistory();

    f_2<Security> scanClipboard();

    f_2<List<Security>> scanCacheJunk();

    f_2<Security> clearClipboard();

    f_2<Security> toSecuritySingle(Security security);

    /**
     * Records the cache-clean time even when the list is empty or nothing is freed.
     */
    f_2<List<Security>> freeStorageSpace(List<Security> list);

    f_2<String> getJunkSize();

    f_2<String> getJunkSizeSlow();

    /**
     * Returns null rather than a result for a null or empty list, so callers must check before
     * using it.
     */
    f_2<Security> deleteSecurityFiles(List<Security> security);

    /**
     * The counters and flags below are saved under fixed keys and survive restarts.
     */
    int getVirusNum();

    void setVirusNum(int num);

    int getPrivacyNum();

    void setPrivacyNum(int num);

    int getCleanTimes();

    void setCleanTimes(int num);

    boolean isFirstClean();

    void setFirstClean(boolean isFirst);

    boolean isClickRate();

    void setClickRate(boolean isClickRate);

    int getSafeScanTimes();

    void setSafeScanTimes(int num);

    boolean isBatteryLockIgnored();

    void setBatteryLockIgnored(boolean ignored);

    int getContinueDay();

    void setContinueDay(int day);

    int getSolvedProblemNum();

    void setSolvedProblemNum(int num);

    int getPrivacyAllNum();

    void setPrivacyAllNum(int num);

    void setJunkSize(String s);

    void setScanJunkSize(String s);

    void setScanPrivacyAllNum(int scanPrivacyNum);

    void setScanPrivacyVirusNum(int scanPrivacyVirusNum);

    f_2<String> getScanJunkSize();

    void setFeedbackDialogShown(boolean shown);

    boolean isFeedbackDialogShown();

    void incrementExitTimes();

    int getExitTimes();

    boolean isExitJunkDialogShown();

    void setExitJunkDialogShown(boolean shown);

    f_2<String> emptyStringAfter(int duration);

    /**
     * Calling this first is optional, since startVirusScan initializes on demand when needed.
     */
    void initScanner();
    void startVirusScan(b_2 listener);
    void stopScanner();
}
