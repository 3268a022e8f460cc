/*
 * Declares the junk-cleaning state: the last clean time and due checks against it, an in-memory
 * cleaning flag, junk size sums, clearing the junk cache, starting a size scan, and the stored
 * junk size and notify times that decide whether a junk notification is shown.
 */
package antivirus.power.security.booster.applock.data.cleansource;

import antivirus.power.security.booster.applock.data.cleansource.model.JunkType;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public interface CleanStore {

    void recordCleanTime();

    Long getLastCleanTime();

    boolean isCleanDue();

    boolean isCleaning();

    void setCleaning(boolean cleaning);

    long getJunkTypesSize(List<JunkType> junkTypes);

    long getJunkSize(List<BaseJunk> junk);

    void refreshJunkCache();

    boolean isCleanStale();

    /**
     * @desc 开启service计算垃圾大小
     */
    void scanJunk();

    /**
     * 是否需要重新扫描垃圾
     */
    boolean isJunkScanDue();

    /**
     * should show junk notification
     */
    boolean shouldNotifyJunk();

    void setStoredJunkSize(long gotJunkSize);

    long getStoredJunkSize();

    /**
     * 设置请求垃圾通知提示的时间
     *
     * @param time 单位毫秒
     */
    void setRequestNotifyTime(long time);

    void setCleanNotifyTime(long time);
}
