/*
 * Implements the settings interface on a Tray preferences store, with one string key per value.
 * Getters return defaults for keys never written: 0 for times and counts, and true for the
 * first-time and new-item flags. Two setters also send analytics events. setFirstInstallTime
 * writes only while no nonzero time is stored.
 */
package antivirus.power.security.booster.applock.data.preference;

import android.content.Context;

import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public class TrayAppPreferences implements AppPreferences {

    /**
     * Set to the application context, not the one passed in.
     */
    private Context context;
    private net.grandcentrix.tray.AppPreferences prefs;

    public TrayAppPreferences(Context context) {
        // getApplicationContext is called before checkNotNull, so a null argument throws
        // NullPointerException from that call.
        this.context = com.google.common.base.Preconditions.checkNotNull(context.getApplicationContext());
        prefs = new net.grandcentrix.tray.AppPreferences(this.context);
    }


    @Override
    public long getNotifyPermissionShowTime() {
        return prefs.getLong("notify_permission_show_time", 0L);
    }

    @Override
    public void setNotifyPermissionShowTime(long time) {
        prefs.put("notify_permission_show_time", time);
    }

    @Override
    public void setServiceConfigTime(long time) {
        prefs.put("service_config_time", time);
    }

    @Override
    public boolean isFirstStart() {
        return prefs.getBoolean("is_first_start", true);
    }

    @Override
    public void setFirstStart(boolean flag) {
        prefs.put("is_first_start", flag);
    }

    @Override
    public void setSuccessScan(boolean is_success_scan) {
        prefs.put("IS_SUCCESS_SCAN", is_success_scan);
    }

    @Override
    public long getFirstInstallTime() {
        return prefs.getLong("FIRST_INSTALL_TIME", 0L);
    }

    /**
     * A stored 0 counts as unset, so passing 0 leaves the key open for a later call to fill.
     */
    @Override
    public void setFirstInstallTime(long timeMillis) {
        // only the first recorded install time is kept
        if (
                prefs
                        .getLong("FIRST_INSTALL_TIME", 0L) == 0)
            prefs.put("FIRST_INSTALL_TIME", timeMillis);

    }

    @Override
    public long getSendRegularScanNotificationTime() {
        return prefs.getLong("SEND_REGULAR_SCAN_NOTIFICATION_TIME", 0L);
    }

    @Override
    public void setSendRegularScanNotificationTime(long timeMillis) {
        prefs.put("SEND_REGULAR_SCAN_NOTIFICATION_TIME", timeMillis);
    }

    @Override
    public int getApplockOpenPermissionTimes() {
        return prefs.getInt("APPLOCK_OPEN_PERMISSION_TIMES", 0);
    }

    /**
     * Both events are sent on every call, before the write and whatever the value, so calls that
     * lower or reset the count send them too.
     */
    @Override
    public void setApplockOpenPermissionTimes(int times) {
        AnalyticsTracker.umeng().trackEvent("applock_notification_show");
        AnalyticsTracker.appsFlyer().trackEvent("\u5c55\u793a\u201c\u5f00\u542f\u5e94\u7528\u9501\u901a\u77e5\u201d");
        prefs.put("APPLOCK_OPEN_PERMISSION_TIMES", times);
    }

    @Override
    public int getNotifyRemindTimes() {
        return prefs.getInt("NOTIFY_REMIND_TIMES", 0);
    }

    /**
     * The event follows the write and is sent on every call.
     */
    @Override
    public void setNotifyRemindTimes(int times) {
        prefs.put("NOTIFY_REMIND_TIMES", times);
        AnalyticsTracker.umeng().trackEvent("notify_message_manager_notification_show");
    }

    @Override
    public long getOneKeyScanFragment() {
        return prefs.getLong("one_key_scan_fragment", 0L);
    }

    @Override
    public void setOneKeyScanFragment(long time) {
        prefs.put("one_key_scan_fragment", time);
    }

    @Override
    public boolean isFirstShowOneKeyScanEndPage() {
        return prefs.getBoolean("IS_FIRST_SHOW_ONE_KEY_SCAN_END_PAGE", true);
    }

    @Override
    public void setFirstShowOneKeyScanEndPage(boolean isFirstShowOneKeyScanEndPage) {
        prefs.put("IS_FIRST_SHOW_ONE_KEY_SCAN_END_PAGE", isFirstShowOneKeyScanEndPage);
    }

    /**
     * Each call creates a new interval that emits 0 at once, then 1, 2 and so on every 250 ms on
     * RxJava's computation scheduler. It never completes, so subscribers must unsubscribe. Ticks a
     * slow subscriber cannot accept are dropped.
     */
    @Override
    public Observable<Long> getTickObservable() {
        return Observable
                .interval(0L, 250L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop();
    }

    @Override
    public int getProtectAppDays() {
        return prefs.getInt("protect_app_days", 0);
    }

    @Override
    public void setProtectAppDays(int day) {
        prefs.put("protect_app_days", day);
    }

    @Override
    public long getLowMemoryBoostTime() {
        return prefs.getLong("LOW_MEMORY_BOOST_TIME", 0L);
    }

    @Override
    public void setLowMemoryBoostTime(long time) {
        prefs.put("LOW_MEMORY_BOOST_TIME", time);
    }


    @Override
    public long getVirusUpdateTime() {
        return prefs.getLong("VIRUS_UPDATE_TIME", 0L);
    }

    @Override
    public void setVirusUpdateTime(long time) {
        prefs.put("VIRUS_UPDATE_TIME", time);
    }

    @Override
    public boolean isFirstMainBack() {
        return prefs.getBoolean("IS_FIRST_MAIN_BACK", true);
    }

    @Override
    public void setFirstMainBack(boolean isFirst) {
        prefs.put("IS_FIRST_MAIN_BACK", isFirst);
    }

    /**
     * Reads true until set otherwise, the same as the other flag getters here.
     */
    @Override
    public boolean isNewPrivatePhoto() {
        return prefs.getBoolean("IS_NEW_PRIVATE_PHOTO", true);
    }

    @Override
    public void setNewPrivatePhoto(boolean isNew) {
        prefs.put("IS_NEW_PRIVATE_PHOTO", isNew);
    }

    @Override
    public boolean isNewSafeMessage() {
        return prefs.getBoolean("IS_NEW_SAFE_MESSAGE", true);
    }

    @Override
    public void setNewSafeMessage(boolean isNew) {
        prefs.put("IS_NEW_SAFE_MESSAGE", isNew);
    }

    @Override
    public long getTransparentShowTime() {
        return prefs.getLong("TRANSPARENT_SHOW_TIME", 0L);
    }

    @Override
    public void setTransparentShowTime(long time) {
        prefs.put("TRANSPARENT_SHOW_TIME", time);
    }
}
