/*
 * Declares a broad settings and record contract built around WifiCheckItem records and
 * WifiCacheList summaries. It covers counters and messages, navigation across records, record
 * writes, a score threshold, sync and device values, and lifecycle calls such as resume, pause,
 * start and stop.
 */
package antivirus.power.security.booster.applock.data.wifisource;

import antivirus.power.security.booster.applock.data.wifisource.model.WifiCacheList;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;

import retrofit2.Response;

import rx.Observable;

/**
 * Settings and record access. Loaders and record writers return Observable wrappers, while the other
 * getters return plain values.
 */
public interface BoostSettings {

    int getCount();
    String getTitle();


    /**
     * These loaders emit through RxJava 1 rx.Observable rather than returning values directly.
     */
    Observable<String> loadNames();
    Observable<String> loadIds();

    Observable<Long> loadCountSince(long since);

    /**
     * Retrofit's Response<Void> carries the HTTP status and headers with no converted body.
     */
    Observable<Response<Void>> loadAllEntries();

    WifiCacheList getSummary();


    WifiCheckItem getLatestRecord();
    WifiCheckItem getFirstRecord();
    WifiCheckItem getLastRecord();
    WifiCheckItem getNextRecord();
    WifiCheckItem getPreviousRecord();
    WifiCheckItem getOldestRecord();

    Observable<WifiCheckItem> updateRecord(WifiCheckItem modified);
    Observable<WifiCheckItem> insertRecord(WifiCheckItem record);
    Observable<WifiCheckItem> deleteRecord(WifiCheckItem record);
    Observable<WifiCheckItem> saveRecord(WifiCheckItem record);

    void resume();
    void pause();


    void clearCache();
    void reset();
    void refresh();



    double getAverageScore();

    String getMessage(int value);
    String getMessageOrDefault(int value, String def);

    double getScoreThreshold();
    void setScoreThreshold(double newValue);

    void setAccountName(String newValue);
    WifiCacheList getStatus();
    String getCountryCode();

    boolean isSyncEnabled();
    void setSyncEnabled(boolean newValue);

    String getDeviceId();

    void flush();
    void start();
    void stop();
    boolean hasPendingWork();
}
