package antivirus.power.security.booster.applock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import antivirus.power.security.booster.applock.data.scan.LorlebexScanner;
import antivirus.power.security.booster.applock.util.notification.NotificationFactory;

import com.lorlebex.sdk.data.ScanResult;
import com.lorlebex.sdk.service.ServiceBk;

/**
 * Real-time protection, started and stopped by the real-time setting. Initialising the scan SDK
 * starts its ServiceBk, which scans each newly installed package and broadcasts the verdict; this
 * service turns that broadcast into the virus danger or the virus safe notification.
 */
public class RealTimeScanService extends Service {

    private final BroadcastReceiver scanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other apps with the same SDK send the same action; AppId names the sender.
            if (!getPackageName().equals(intent.getStringExtra("AppId"))) {
                return;
            }
            ScanResult result = (ScanResult) intent.getSerializableExtra("RealScanResult");
            // Score 8 and up is a virus, as in the one-key scan.
            NotificationFactory.createNotifier(result.getScore() >= 8 ? 500001 : 600001)
                    .withData(result.getPackageName()).showNotification();
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, RealTimeScanService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, RealTimeScanService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Not exported where the platform offers it, so other apps can't hand it a verdict.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(scanResultReceiver, new IntentFilter("com.lorlebex.cloudscan.REAL_TIME_SCAN"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(scanResultReceiver, new IntentFilter("com.lorlebex.cloudscan.REAL_TIME_SCAN"));
        }
        LorlebexScanner.getInstance(this).init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(scanResultReceiver);
        stopService(new Intent(this, ServiceBk.class));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
