/*
 * Backs a Wi-Fi safety scan and its settings by implementing BoostSettings. Each check has a pair
 * of methods: one builds a WifiCheckItem that carries only a title, and the other returns an
 * Observable that usually waits two seconds and then sets the item's checked and shown flags from
 * a Wi-Fi or network reading. Network probes go through Retrofit services, and the blocking ones
 * run inside Observable.create. Two histories of SSIDs and a no-click counter live in
 * AppPreferences, with the histories stored as Gson JSON. Analytics events are logged through
 * AnalyticsTracker.
 */
package antivirus.power.security.booster.applock.data.wifisource;

import android.content.Context;
import android.text.TextUtils;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCacheList;
import antivirus.power.security.booster.applock.data.wifisource.model.WifiCheckItem;
import antivirus.power.security.booster.applock.data.wifisource.utils.CheckLoginService;
import antivirus.power.security.booster.applock.data.wifisource.utils.CheckNetWorkService;
import antivirus.power.security.booster.applock.data.wifisource.utils.TrafficMonitor;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;
import antivirus.power.security.booster.applock.util.http.RetrofitFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Response;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.tray.AppPreferences;

import okhttp3.ResponseBody;

public class WifiScanRepository implements BoostSettings {
    private static final String logTag = "d";

    private Context context;
    private TrafficMonitor wifiInfoHelper;
    private WifiHelper wifiStateHelper;
    private AppPreferences preferences;
    private Gson gson;
    /**
     * Every score passed to setScoreThreshold is kept here, and getScoreThreshold reads them;
     * nothing in this class ever removes entries.
     */
    private List<Double> samples;

    public WifiScanRepository(Context context) {
        samples = new ArrayList<>();
        // Guava's checkNotNull throws NullPointerException for a null context before any helper is
        // built.
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        this.wifiInfoHelper = new TrafficMonitor(this.context);
        // WifiHelper comes from getInstance, so this repository shares it rather than creating its
        // own.
        this.wifiStateHelper = WifiHelper.getInstance(context);
        // Gson converts WifiCacheList to and from the JSON strings stored in preferences.
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz").create();
        this.preferences = new AppPreferences(this.context);
    }

    @Override
    public Observable<Long> loadCountSince(long time) {
        // The first tick comes at once and later ticks come every time milliseconds; ticks the
        // subscriber has not requested are dropped rather than buffered.
        return Observable.interval(0L, time, TimeUnit.MILLISECONDS).onBackpressureDrop();
    }

    @Override
    public void setScoreThreshold(double score) {
        // Scores are appended in call order, and duplicates are kept.
        samples.add(score);
    }

    // Averages the samples lying above the mean; negative samples are left out of the mean's sum.
    @Override
    public double getScoreThreshold() {
        double sum = 0;
        for (int i = 0; i < samples.size(); i++) {
            if (samples.get(i) >= 0) {
                sum += samples.get(i);
            }
        }
        // Negative samples still count in the divisor: for [2, 4, -1, 6] the sum is 12 and the
        // mean is 12/4 = 3, so 4 and 6 lie above it and the result is 5. With no samples the
        // result is 0/0 = NaN, no comparison with NaN is true, c stays 0, and 0 is returned.
        sum = sum / samples.size();

        double s = 0;
        int c = 0;
        for (int i = 0; i < samples.size(); i++) {
            if (samples.get(i) > sum) {
                c++;
                s += samples.get(i);
            }
        }
        if (c == 0) {
            return 0;
        }
        return s / c;
    }

    @Override
    public String getCountryCode() {
        // Returns the upload speed text from TrafficMonitor, whatever the method name suggests.
        return wifiInfoHelper.getUploadSpeedText();
    }

    @Override
    public double getAverageScore() {
        // Returns the numeric download speed from TrafficMonitor.
        return wifiInfoHelper.getDownloadSpeed();
    }

    @Override
    public String getDeviceId() {
        // Returns the download speed text from TrafficMonitor.
        return wifiInfoHelper.getDownloadSpeedText();
    }

    @Override
    public WifiCheckItem getFirstRecord() {
        WifiCheckItem wifiCheckItem = new WifiCheckItem();
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_wifi_connected));
        return wifiCheckItem;
    }

    @Override
    public Observable<WifiCheckItem> saveRecord(WifiCheckItem wifiCheckItem) {
        // The title is set as soon as this is called, while the checked flag waits until the
        // delayed map runs after subscription.
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_wifi_connected));
        return Observable.just(wifiCheckItem)
                .delay(2L, TimeUnit.SECONDS)
                .map(new Func1<WifiCheckItem, WifiCheckItem>() {
                    @Override
                    public WifiCheckItem call(WifiCheckItem wifiCheckItem) {
                        // The item is marked checked only when WifiHelper reports Wi-Fi connected
                        // at the time the delay ends.
                        wifiCheckItem.setChecked(wifiStateHelper.isWifiConnected());
                        wifiCheckItem.setShown(true);
                        return wifiCheckItem;
                    }
                });
    }

    @Override
    public WifiCheckItem getLastRecord() {
        WifiCheckItem wifiCheckItem = new WifiCheckItem();
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_network_check));
        return wifiCheckItem;
    }

    @Override
    public Observable<Response<Void>> loadAllEntries() {
        // A new Retrofit service is built on every call; delay shifts the response, or an error,
        // two seconds later.
        return RetrofitFactory.getInstance().createRetrofit("http://connect.rom.miui.com/")
                .create(CheckLoginService.class).networkNeedLoginCheck().delay(2L, TimeUnit.SECONDS);
    }

    @Override
    public WifiCheckItem getLatestRecord() {
        WifiCheckItem wifiCheckItem = new WifiCheckItem();
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_network_connected));
        return wifiCheckItem;
    }

    @Override
    public Observable<String> loadNames() {
        final CheckNetWorkService service = RetrofitFactory.getInstance()
                .createRetrofit("http://www.google.com/")
                .create(CheckNetWorkService.class);

        // execute() blocks the thread that subscribes, so the caller picks the scheduler, and each
        // subscription sends a fresh request.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Response<ResponseBody> responseMs = service.networkConnected("http://www.google.com/").execute();
                    // Only a non-null response whose isSuccessful() holds emits "success" and then completes.
                    // A null or any other response, or a thrown exception, reaches the subscriber
                    // as an error.
                    if (responseMs != null && responseMs.isSuccessful()) {
                        subscriber.onNext("success");
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("failed"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public WifiCheckItem getOldestRecord() {
        WifiCheckItem wifiCheckItem = new WifiCheckItem();
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_wifi_security));
        return wifiCheckItem;
    }

    @Override
    public Observable<WifiCheckItem> deleteRecord(WifiCheckItem wifiCheckItem) {
        return Observable.just(wifiCheckItem)
                .delay(2L, TimeUnit.SECONDS)
                .map(new Func1<WifiCheckItem, WifiCheckItem>() {
                      @Override
                      public WifiCheckItem call(WifiCheckItem wifiCheckItem) {

                          // Security type 0 leaves the item unchecked; any other value, negative
                          // or positive, marks it checked.
                          if (wifiStateHelper.getSecurityType() != 0) {
                              wifiCheckItem.setChecked(true);
                          } else {
                              wifiCheckItem.setChecked(false);
                          }
                          wifiCheckItem.setShown(true);
                          return wifiCheckItem;
                      }
                  }
                );
    }

    @Override
    public WifiCheckItem getPreviousRecord() {
        WifiCheckItem wifiCheckItem = new WifiCheckItem();
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_wifi_level));
        return wifiCheckItem;
    }

    @Override
    public Observable<WifiCheckItem> updateRecord(WifiCheckItem wifiCheckItem) {
        return Observable.just(wifiCheckItem)
                .delay(2L, TimeUnit.SECONDS)
                .map(new Func1<WifiCheckItem, WifiCheckItem>() {
                      @Override
                      public WifiCheckItem call(WifiCheckItem wifiCheckItem) {
                          // Signal levels 0, 1 and 2 count as weak and leave the item unchecked;
                          // every other level, including 3 or any negative value, marks it
                          // checked.
                          if (wifiStateHelper.getSignalLevel() == 0 ||
                                  wifiStateHelper.getSignalLevel() == 1 ||
                                  wifiStateHelper.getSignalLevel() == 2) {
                              wifiCheckItem.setChecked(false);
                          } else {
                              wifiCheckItem.setChecked(true);
                          }
                          wifiCheckItem.setShown(true);
                          return wifiCheckItem;
                      }
                  }
                );
    }

    @Override
    public WifiCheckItem getNextRecord() {
        WifiCheckItem wifiCheckItem = new WifiCheckItem();
        wifiCheckItem.setTitle(context.getString(R.string.wifi_safe_network_speed));
        return wifiCheckItem;
    }

    @Override
    public Observable<WifiCheckItem> insertRecord(WifiCheckItem wifiCheckItem) {
        // There is no delay here, and every item is marked checked and shown whatever its state.
        return Observable.just(wifiCheckItem)
                .map(new Func1<WifiCheckItem, WifiCheckItem>() {
                      @Override
                      public WifiCheckItem call(WifiCheckItem wifiCheckItem) {
                          wifiCheckItem.setChecked(true);
                          wifiCheckItem.setShown(true);
                          return wifiCheckItem;
                      }
                  }
                );
    }

    // Downloads the test file and emits the progress after every chunk read.
    @Override
    public Observable<String> loadIds() {
        final CheckNetWorkService service = RetrofitFactory.getInstance()
                .createRetrofit("http://www.speed-check.example/")
                .create(CheckNetWorkService.class);

        // The request blocks the subscribing thread, and each subscription downloads the body
        // again.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                InputStream inputStream = null;

                try {

                    Response<ResponseBody> responseMs =
                            service.networkConnected("http://www.speed-check.example//empathyst").execute();

                    try {
                        if (responseMs != null && responseMs.isSuccessful()) {

                            // contentLength is -1 when the body's size is unknown, and that -1
                            // then shows up as the total in each message.
                            long total = responseMs.body().contentLength();
                            long fileSizeDownloaded = 0;
                            inputStream = responseMs.body().byteStream();

                            byte data[] = new byte[1024];
                            int count;
                            // Each read adds its byte count; a 2500-byte body read in full
                            // 1024-byte chunks emits 1024, 2048 and then 2500 of 2500.
                            while ((count = inputStream.read(data)) != -1) {
                                fileSizeDownloaded += count;
                                subscriber.onNext("file download: " + fileSizeDownloaded + " of " + total);
                            }

                            subscriber.onCompleted();

                        } else {
                            subscriber.onError(new Exception("failed"));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).onBackpressureDrop();
    }

    @Override
    public String getTitle() {
        return wifiStateHelper.getConnectedSsid();
    }

    @Override
    public int getCount() {
        // Counts the addresses WifiHelper reads from the ARP table.
        int count = wifiStateHelper.getArpDeviceAddresses().size();

        // An empty table is reported as 1, so the result is never below 1.
        if (count == 0) {
            return 1;
        }
        return count;
    }

    @Override
    public String getMessage(int msgId) {
        return context.getString(msgId);
    }

    @Override
    public String getMessageOrDefault(int msgId, String defaultValue) {
        // defaultValue is passed to getString as a format argument, so it fills a placeholder in
        // the resource string instead of acting as a fallback.
        return context.getString(msgId, defaultValue);
    }

    @Override
    public void reset() {
        // This reads the stored history, appends the SSID now connected, and writes the whole list
        // back as JSON.
        WifiCacheList history = getSummary();
        history.addCache(getTitle());
        preferences.put("WIFI_SCAN_CACHE", gson.toJson(history));
    }

    @Override
    public WifiCacheList getSummary() {
        String historyString = preferences.getString("WIFI_SCAN_CACHE", "");
        WifiCacheList wifiCacheList;
        // A missing key gives the empty default, which yields a fresh WifiCacheList; any other
        // stored text is parsed by Gson.
        if (TextUtils.isEmpty(historyString)) {
            wifiCacheList = new WifiCacheList();
        } else {
            wifiCacheList = gson.fromJson(historyString, WifiCacheList.class);
        }
        return wifiCacheList;
    }

    @Override
    public void refresh() {
        // Each of these five methods only logs one fixed analytics event; none of them touches
        // state here.
        AnalyticsTracker.umeng().trackEvent("wifi_scanning_result_no_wifi");
    }

    @Override
    public void clearCache() {
        AnalyticsTracker.umeng().trackEvent("wifi_scanning_result_no_internet");
    }

    @Override
    public void start() {
        AnalyticsTracker.umeng().trackEvent("wifi_scanning_result_no_encryption");
    }

    @Override
    public void stop() {
        AnalyticsTracker.umeng().trackEvent("wifi_scanning_result_need_portal");
    }

    @Override
    public void flush() {
        AnalyticsTracker.umeng().trackEvent("wifi_scanning_result_bad_signal");
        // This one event is also logged to a second tracker.
        AnalyticsTracker.appsFlyer().trackEvent("WiFi扫描结果信号不佳");
    }

    @Override
    public boolean hasPendingWork() {
        // The key is a string resource shared with setSyncEnabled, and the value defaults to false
        // when it has never been set.
        return preferences.getBoolean(context.getString(R.string.setting_key_wifi_auto_scan), false);
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        preferences.put(context.getString(R.string.setting_key_wifi_auto_scan), enabled);
    }

    @Override
    public void setAccountName(String accountName) {
        // Uses the same read, append and write pattern as reset, but under a separate preference
        // key and with the caller's string.
        WifiCacheList history = getStatus();
        history.addCache(accountName);
        preferences.put("KEY_REMINDED_WIFI", gson.toJson(history));
    }

    @Override
    public WifiCacheList getStatus() {
        // Uses the same empty-or-parse rule as getSummary, applied to the separate key.
        String historyString = preferences.getString("KEY_REMINDED_WIFI", "");
        WifiCacheList wifiCacheList;
        if (TextUtils.isEmpty(historyString)) {
            wifiCacheList = new WifiCacheList();
        } else {
            wifiCacheList = gson.fromJson(historyString, WifiCacheList.class);
        }
        return wifiCacheList;
    }

    @Override
    public void pause() {
        // Each call raises the stored counter by one, so starting from 0, three calls leave it at
        // 3.
        int noClickCount = getNoClickTimes();
        preferences.put("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", noClickCount + 1);
    }

    @Override
    public void resume() {
        // Sets the counter back to 0, which makes isSyncEnabled false until three more pause
        // calls.
        preferences.put("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", 0);
    }

    public int getNoClickTimes() {
        // The counter defaults to 0 when it has never been stored.
        return preferences.getInt("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", 0);
    }

    @Override
    public boolean isSyncEnabled() {
        // Becomes true once the no-click counter reaches 3 and stays true until resume resets it.
        return getNoClickTimes() >= 3;
    }
}
