/*
 * Declares the app's persisted settings: mostly paired getters and setters for display and scan
 * timestamps, counters, first-time and new-item flags, and a protected-days count. It also
 * declares one Observable<Long> tick stream.
 */
package antivirus.power.security.booster.applock.data.preference;

import rx.Observable;

public interface AppPreferences {
    long getNotifyPermissionShowTime();

    void setNotifyPermissionShowTime(long time);

    /**
     * Write-only: no getter for this value is declared.
     */
    void setServiceConfigTime(long time);

    boolean isFirstStart();

    void setFirstStart(boolean flag);

    /**
     * Write-only as well; no read method exists in this interface.
     */
    void setSuccessScan(boolean is_success_scan);

    long getFirstInstallTime();

    void setFirstInstallTime(long timeMillis);

    long getSendRegularScanNotificationTime();

    void setSendRegularScanNotificationTime(long timeMillis);

    int getApplockOpenPermissionTimes();

    void setApplockOpenPermissionTimes(int times);

    int getNotifyRemindTimes();

    void setNotifyRemindTimes(int times);

    long getOneKeyScanFragment();

    void setOneKeyScanFragment(long time);

    boolean isFirstShowOneKeyScanEndPage();

    void setFirstShowOneKeyScanEndPage(boolean isFirstShowOneKeyScanEndPage);

    Observable<Long> getTickObservable();

    int getProtectAppDays();

    void setProtectAppDays(int day);

    long getLowMemoryBoostTime();

    void setLowMemoryBoostTime(long time);


    long getVirusUpdateTime();
    void setVirusUpdateTime(long time);

    boolean isFirstMainBack();
    void setFirstMainBack(boolean isFirst);

    boolean isNewPrivatePhoto();
    void setNewPrivatePhoto(boolean isNew);

    boolean isNewSafeMessage();
    void setNewSafeMessage(boolean isNew);

    long getTransparentShowTime();
    void setTransparentShowTime(long time);
}
