package antivirus.power.security.booster.applock.data.wifisource;

import antivirus.power.security.booster.applock.data.wifisource.model.WifiCacheList;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;

import e.m;

import f.f_2;

/**
 * Settings and record access. Loaders and record writers return f_2 wrappers, while the other
 * getters return plain values.
 */
public interface BoostSettings {

    int getCount();
    String getTitle();


    f_2<String> loadNames();
    f_2<String> loadIds();

    f_2<Long> loadCountSince(long since);

    f_2<m<String>> loadAllEntries();

    WifiCacheList getSummary();


    WifiCheckItem getLatestRecord();
    WifiCheckItem getFirstRecord();
    WifiCheckItem getLastRecord();
    WifiCheckItem getNextRecord();
    WifiCheckItem getPreviousRecord();
    WifiCheckItem getOldestRecord();

    f_2<WifiCheckItem> updateRecord(WifiCheckItem modified);
    f_2<WifiCheckItem> insertRecord(WifiCheckItem record);
    f_2<WifiCheckItem> deleteRecord(WifiCheckItem record);
    f_2<WifiCheckItem> saveRecord(WifiCheckItem record);

    void resume();
    void pause();


    void clearCache();
    void reset();
    void refresh();



    /**
     * The score and threshold are doubles, and the threshold can be changed at runtime.
     */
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
