/*
 * Declares the model-layer contract for junk and privacy cleaning. It has RxJava observables that
 * scan or clear the clipboard, browser history, searches and app caches, and synchronous getters
 * and setters for persisted counters and flags. Three calls drive the cloud virus scanner in the
 * order initScanner, startVirusScan, stopScanner, and startVirusScan retries initialization itself
 * if the earlier attempt did not succeed.
 */
package antivirus.power.security.booster.applock.data.scan;

import antivirus.power.security.booster.applock.data.Security;

import com.lorlebex.sdk.network.ScanListener;

import rx.Observable;

import java.util.List;

/**
 * 垃圾扫描和清理模块Model层Repository接口
 */
public interface CleanRepository {
    Observable<Security> clearBookmarks();

    /**
     * Both sources are interleaved as they emit, and every emission is shifted later by a fixed
     * delay.
     */
    Observable<List<Security>> mergeWithTimeout(Observable<List<Security>> listObservable2, Observable<List<Security>> listObservableU);

    List<String> getIgnoredPackages();

    Observable<Security> scanSearchHistory();

    Observable<Security> clearSearchHistory();

    Observable<Security> scanInternetHistory();

    Observable<Security> scanClipboard();

    Observable<List<Security>> scanCacheJunk();

    Observable<Security> clearClipboard();

    Observable<Security> toSecuritySingle(Security security);

    /**
     * The last-scan time is written when this is called, before anything subscribes; an empty list
     * yields an observable that completes without emitting.
     */
    Observable<List<Security>> freeStorageSpace(List<Security> list);

    Observable<String> getJunkSize();

    Observable<String> getJunkSizeSlow();

    /**
     * Removes each item's APK file and emits every item back, whether or not a file was actually
     * deleted.
     */
    Observable<Security> deleteSecurityFiles(List<Security> security);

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

    Observable<String> getScanJunkSize();

    void setFeedbackDialogShown(boolean shown);

    boolean isFeedbackDialogShown();

    void incrementExitTimes();

    int getExitTimes();

    boolean isExitJunkDialogShown();

    void setExitJunkDialogShown(boolean shown);

    Observable<String> emptyStringAfter(int duration);

    void initScanner();
    void startVirusScan(ScanListener listener);
    void stopScanner();
}
