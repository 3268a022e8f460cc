/*
 * Keeps junk-cleaning state in AppPreferences as timestamps and sizes, plus one in-memory cleaning
 * flag. Time checks compare System.currentTimeMillis() with stored values that default to 0, so
 * with nothing recorded the due and stale checks return true. scanJunk asks CleanService for a
 * size calculation and stamps the junk time. shouldNotifyJunk ties that stamp to the request time
 * set through setRequestNotifyTime and to the last clean notify time. Junk sizes are summed by
 * JunkSizeCalculator.
 */
package antivirus.power.security.booster.applock.data.cleansource;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;
import antivirus.power.security.booster.applock.ui.main.clean.junk.JunkSizeCalculator;
import antivirus.power.security.booster.applock.ui.main.clean.junk.JunkTypeCache;

import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import net.grandcentrix.tray.AppPreferences;

import java.util.List;

public class CleanStoreImpl implements CleanStore {
    private static final String KEY_LAST_CLEAN_TIME = "KEY_LAST_CLEAN_TIME";
    private static final String KEY_LAST_JUNK_TIEM = "KEY_LAST_JUNK_TIEM";
    private static final String KEY_LAST_JUNK_SIZE = "KEY_LAST_JUNK_SIZE";
    private static final String KEY_LAST_REQUEST_JUNK_NOTIFY_TIME = "KEY_LAST_REQUEST_JUNK_NOTIFY_TIME";
    private static final String KEY_LAST_CLEAN_NOTIFY_TIME = "KEY_LAST_CLEAN_NOTIFY_TIME";
    private AppPreferences prefs;
    private Context context;
    /**
     * Held only in memory, not in preferences; it starts false for each new instance.
     */
    private boolean cleaning;

    public CleanStoreImpl(Context context) {
        this.context = context;
        prefs = new AppPreferences(context);
    }

    @Override
    public void recordCleanTime() {
        prefs.put(KEY_LAST_CLEAN_TIME, System.currentTimeMillis());
    }

    @Override
    public Long getLastCleanTime() {
        return prefs.getLong(KEY_LAST_CLEAN_TIME, 0L);
    }

    @Override
    public boolean isCleanDue() {
        long lastScanTime = prefs.getLong(KEY_LAST_CLEAN_TIME, 0L);

        // Five minutes is 300000 ms. A clean recorded 4 minutes ago gives 240000, which is not
        // due; one 6 minutes ago gives 360000, which is due.
        return System.currentTimeMillis() - lastScanTime > 300000L;
    }

    @Override
    public boolean isCleaning() {
        return cleaning;
    }

    @Override
    public void setCleaning(boolean cleaning) {
        this.cleaning = cleaning;
    }

    @Override
    public long getJunkTypesSize(List<JunkType> junkTypes) {
        long junkSize = 0;
        // Each JunkType is read as a BaseJunkType; an empty list gives 0.
        for (BaseJunkType junkType : junkTypes) {
            junkSize += JunkSizeCalculator.calculateTotalSize(junkType.getJunks());
        }
        return junkSize;
    }

    @Override
    public long getJunkSize(List<BaseJunk> junk) {
        return JunkSizeCalculator.calculateTotalSize(junk);
    }

    @Override
    public void refreshJunkCache() {
        JunkTypeCache.getInstance().clearJunkTypes();
    }

    @Override
    public boolean isCleanStale() {
        long lastScanTime = prefs.getLong(KEY_LAST_CLEAN_TIME, 0L);

        // Uses the same five-minute window and the same key as isCleanDue.
        return System.currentTimeMillis() - lastScanTime > 300000L;
    }

    /**
     * 触发去计算垃圾大小
     */
    @Override
    public void scanJunk() {
        try {
            Intent service = new Intent(context, CleanService.class);
            service.putExtra("KEY_CLEAN_LIBRARY_GET_SIZE", true);
            // From Android O on, the service is started with startForegroundService; earlier
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }

        } catch (Exception e) {

        }
        // Runs even when starting the service threw, since the exception is caught and dropped, so
        // the junk time marks the request and not a finished scan.
        markJunkTime();
    }

    @Override
    public boolean isJunkScanDue() {
        long lastScanTime = getLastCleanTime();

        // The window is 15 minutes (900000 ms), measured from the stored clean time.
        return System.currentTimeMillis() - lastScanTime > 900000L;
    }

    /**
     * 记录垃圾获取的时间
     */
    public void markJunkTime() {
        prefs.put(KEY_LAST_JUNK_TIEM, System.currentTimeMillis());
    }

    /**
     * 获取垃圾缓存的时间
     */
    public long getJunkTime() {
        return prefs.getLong(KEY_LAST_JUNK_TIEM, 0L);
    }

    @Override
    public boolean shouldNotifyJunk() {

        // Both conditions must hold: the requested notify time lies within 2 minutes of the junk
        // scan stamp, in either order, and the last clean notification is more than an hour
        // (3600000 ms) away. Example: a request at t and a scan at t+90 s give 90000 < 120000; a
        // clean notification 2 hours earlier passes the second test.
        return Math.abs(getRequestNotifyTime() - getJunkTime()) < 120 * 1000 &&
                Math.abs(System.currentTimeMillis() - getCleanNotifyTime()) > 3600000L;
    }

    /**
     * 存储上次的垃圾大小
     */
    @Override
    public void setStoredJunkSize(long gotJunkSize) {
        prefs.put(KEY_LAST_JUNK_SIZE, gotJunkSize);
    }

    @Override
    public long getStoredJunkSize() {
        return prefs.getLong(KEY_LAST_JUNK_SIZE, 0L);
    }

    public long getRequestNotifyTime() {
        return prefs.getLong(KEY_LAST_REQUEST_JUNK_NOTIFY_TIME, 0L);
    }

    @Override
    public void setRequestNotifyTime(long time) {
        prefs.put(KEY_LAST_REQUEST_JUNK_NOTIFY_TIME, time);
    }

    public long getCleanNotifyTime() {
        return prefs.getLong(KEY_LAST_CLEAN_NOTIFY_TIME, 0L);
    }

    @Override
    public void setCleanNotifyTime(long time) {
        prefs.put(KEY_LAST_CLEAN_NOTIFY_TIME, time);
    }


}
