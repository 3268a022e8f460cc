package antivirus.power.security.booster.applock.data.scan;

import android.content.Context;
import android.util.Log;

import antivirus.power.security.booster.applock.util.Logger;
import antivirus.power.security.booster.applock.util.analytics.AnalyticsTracker;

import com.lorlebex.sdk.network.d_2;
import com.lorlebex.sdk.b.e_2;

import java.util.List;

/**
 * Process-wide wrapper around one scan client. The initialized flag records the outcome of the
 * last init attempt.
 */
public class LorlebexScanner {
    private static final String TAG = "antivirus.power.security.booster.applock.data.n.c";
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    private static volatile LorlebexScanner instance;
    private com.lorlebex.sdk.a.a_2 client;
    private Context context;
    private boolean initialized;

    /**
     * The constructor runs once per process, so these analytics events fire at most once per
     * process.
     */
    private LorlebexScanner(Context context) {
        //初始化virus scan事件埋点
        AnalyticsTracker.umeng().trackEvent2("init_cloud_scan");
        AnalyticsTracker.appsFlyer().trackEvent2("初始化接口访问");

        // The application context is kept because the singleton outlives any caller.
        this.context = context.getApplicationContext();
        client = new com.lorlebex.sdk.a.a_2.a_3(this.context)
                .a(3000)
                .b(5000)
                .a(e_2.INTL)
                .a();
    }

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
        client.a(new d_2() {
            @Override
            public void a() {
                Logger.debug(TAG, "init onSuccess");
                initialized = true;
            }

            @Override
            public void a(int errorCode) {
                Logger.debug(TAG, "init onError, " + errorCode);
                initialized = false;
            }
        });
    }

    /**
     * When no init has succeeded, init is retried first. On failure, the listener receives the
     * init error code and no scan starts.
     */
    public void startScan(com.lorlebex.sdk.a.b_2 scanListener) {
        if (initialized) {
            startScanInternal(scanListener, false);
        } else {
            client.a(new d_2() {
                @Override
                public void a() {
                    Logger.debug(TAG, "init onSuccess again");
                    initialized = true;
                    startScanInternal(scanListener, true);
                }

                @Override
                public void a(int errorCode) {
                    Logger.debug(TAG, "init onError again, " + errorCode);
                    initialized = false;
                    scanListener.a(errorCode);
                }
            });
        }
    }

    private void startScanInternal(com.lorlebex.sdk.a.b_2 scanListener, boolean isAgain) {
        // Only progress, error and finish reach the caller's listener. Start, ready and cancel are
        // only logged.
        client.a(new com.lorlebex.sdk.a.b_2() {

            @Override
            public void a() {
                Log.d(TAG, "startQuickScan onScanStarted:isAgain" + isAgain);
            }

            @Override
            public void a(int progress, List<com.lorlebex.sdk.b.d_2> result) {
                Logger.debug(TAG, "startQuickScan onScanReady " + result.size() + " APPs:isAgain" + isAgain);
            }

            @Override
            public void a(int progress, int total, com.lorlebex.sdk.b.b_2 result) {

                if (scanListener != null) {
                    scanListener.a(progress, total, result);
                }

                Logger.debug(TAG, "startQuickScan onScanProgress " + progress + "/" + total + ":isAgain" + isAgain);
                Logger.debug("messi", "safe package: " + result.a() + " score : " + result.d() + " virusName:" + result.f() + ":isAgain" + isAgain);
            }

            @Override
            public void a(int errorCode) {

                if (scanListener != null) {
                    scanListener.a(errorCode);
                }

                // Codes 1 to 8 get a text label for the log only. Any other code logs a blank
                // message. The listener has already received the raw code.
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
            public void b() {
                Logger.debug(TAG, "sstartQuickScan onScanCanceled:isAgain" + isAgain);
            }

            @Override
            public void a(List<com.lorlebex.sdk.b.b_2> result) {
                Logger.debug(TAG, "startQuickScan onScanFinished " + result.size() + " APPs:isAgain" + isAgain);

                if (scanListener != null) {
                    scanListener.a(result);
                }
            }
        });


    }

    /**
     * This does not reset initialized, so a later startScan skips init.
     */
    public void stop() {
        client.a();
    }
}
