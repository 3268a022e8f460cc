/*
 * Wraps the cloud ScanManager client in a process-wide singleton that tracks whether
 * initialization succeeded and relays scan callbacks to the caller's listener. init starts
 * initialization and records the outcome in the initialized flag. startScan uses that flag to scan
 * at once or to initialize again first. startScanInternal forwards results and errors while
 * logging each stage, and stop cancels the client.
 */
package antivirus.power.security.booster.applock.data.scan;

import android.content.Context;
import android.util.Log;

import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.lorlebex.sdk.network.ScanTaskListener;
import com.lorlebex.sdk.data.Region;

import java.util.List;

public class LorlebexScanner {
    private static final String TAG = "antivirus.power.security.booster.applock.data.n.c";
    /**
     * volatile lets the unsynchronized null check in getInstance see a fully built instance.
     */
    private static volatile LorlebexScanner instance;
    private com.lorlebex.sdk.network.ScanManager client;
    private Context context;
    private boolean initialized;

    /**
     * Because of the singleton, these analytics events fire once per process, when the first
     * instance is built.
     */
    private LorlebexScanner(Context context) {
        //初始化virus scan事件埋点
        AnalyticsTracker.umeng().trackEvent("init_cloud_scan");
        AnalyticsTracker.appsFlyer().trackEvent("初始化接口访问");

        this.context = context.getApplicationContext();
        // The connection timeout is 3000 ms and the socket timeout is 5000 ms, with the
        // international region.
        client = new com.lorlebex.sdk.network.ScanManager.Builder(this.context)
                .setConnectTimeout(3000)
                .setSocketTimeout(5000)
                .setRegion(Region.INTL)
                .build();
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored once the
     * instance exists.
     */
    public static LorlebexScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (LorlebexScanner.class) {
                if (instance == null) {
                    instance = new LorlebexScanner(context);
                }
            }
        }
        return instance;
    }

    public void init() {
        Logger.debug(TAG, "start init");
        // onBegin is taken as successful initialization and onUpdate as failure with an error
        // code; only the flag records which one happened.
        client.initialize(new ScanTaskListener() {
            @Override
            public void onBegin() {
                Logger.debug(TAG, "init onSuccess");
                initialized = true;
            }

            @Override
            public void onUpdate(int errorCode) {
                Logger.debug(TAG, "init onError, " + errorCode);
                initialized = false;
            }
        });
    }

    public void startScan(com.lorlebex.sdk.network.ScanListener scanListener) {
        // If a previous init succeeded, the scan starts directly with isAgain false.
        if (initialized) {
            startScanInternal(scanListener, false);
        } else {
            // Otherwise the client is initialized again and the scan starts only from the success
            // callback, so scanning never begins before initialization.
            client.initialize(new ScanTaskListener() {
                @Override
                public void onBegin() {
                    Logger.debug(TAG, "init onSuccess again");
                    initialized = true;
                    startScanInternal(scanListener, true);
                }

                @Override
                public void onUpdate(int errorCode) {
                    Logger.debug(TAG, "init onError again, " + errorCode);
                    initialized = false;
                    // An initialization failure reaches the caller through onProgress with the
                    // init error code, the same channel that carries scan errors.
                    scanListener.onProgress(errorCode);
                }
            });
        }
    }

    private void startScanInternal(com.lorlebex.sdk.network.ScanListener scanListener, boolean isAgain) {
        // The client gets its own listener. Only onResult, onProgress and onResults are forwarded;
        // onStart, onBatchResult and onFinish are only logged.
        client.startScan(new com.lorlebex.sdk.network.ScanListener() {

            @Override
            public void onStart() {
                // isAgain only tags log lines, marking scans that began after a retried
                // initialization.
                Log.d(TAG, "startQuickScan onScanStarted:isAgain" + isAgain);
            }

            @Override
            public void onBatchResult(int progress, List<com.lorlebex.sdk.data.AppInfo> result) {
                Logger.debug(TAG, "startQuickScan onScanReady " + result.size() + " APPs:isAgain" + isAgain);
            }

            @Override
            public void onResult(int progress, int total, com.lorlebex.sdk.data.ScanResult result) {

                // A null caller listener is tolerated here, and results are then only logged.
                if (scanListener != null) {
                    scanListener.onResult(progress, total, result);
                }

                Logger.debug(TAG, "startQuickScan onScanProgress " + progress + "/" + total + ":isAgain" + isAgain);
                Logger.debug("messi", "safe package: " + result.getPackageName() + " score : " + result.getScore() + " virusName:" + result.getVirusName() + ":isAgain" + isAgain);
            }

            @Override
            public void onProgress(int errorCode) {

                if (scanListener != null) {
                    scanListener.onProgress(errorCode);
                }

                // Codes 1 to 8 get a label for the log, for example 6 logs NO_NETWORK. Any other
                // code logs an empty message but is still forwarded.
                String errMsg = "";
                if (errorCode == 1) {
                    errMsg = "Error " + errorCode + ": HOST_NOT_DEFINED";
                } else if (errorCode == 2) {
                    errMsg = "Error  " + errorCode + ": INVALID_INPUT, no samples to scan";
                } else if (errorCode == 3) {
                    errMsg = "Error " + errorCode + ": SERVER_NOT_AVAILABLE, please check the key in AndroidManifest.xml";
                } else if (errorCode == 4) {
                    errMsg = "Error " + errorCode + ": JSON_EXCEPTION";
                } else if (errorCode == 5) {
                    errMsg = "Error " + errorCode + ": IO_EXCEPTION";
                } else if (errorCode == 6) {
                    errMsg = "Error " + errorCode + ": NO_NETWORK";
                } else if (errorCode == 7) {
                    errMsg = "Error " + errorCode + ": SOCKET_TIMEOUT_EXCEPTION";
                } else if (errorCode == 8) {
                    errMsg = "Error " + errorCode + ": INVALID_KEY, please check the key in AndroidManifest.xml";
                }
                Logger.debug(TAG, "startQuickScan onScanError " + errorCode + ":" + errMsg + ":isAgain" + isAgain);
            }

            @Override
            public void onFinish() {
                Logger.debug(TAG, "sstartQuickScan onScanCanceled:isAgain" + isAgain);
            }

            @Override
            public void onResults(List<com.lorlebex.sdk.data.ScanResult> result) {
                Logger.debug(TAG, "startQuickScan onScanFinished " + result.size() + " APPs:isAgain" + isAgain);

                if (scanListener != null) {
                    // The full result list reaches the caller only here, after the scan finishes.
                    scanListener.onResults(result);
                }
            }
        });


    }

    public void stop() {
        // Cancels the shared client, which affects every user of the singleton.
        client.cancel();
    }
}
