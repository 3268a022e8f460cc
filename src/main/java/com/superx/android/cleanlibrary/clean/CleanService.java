package com.superx.android.cleanlibrary.clean;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.cleansource.CleanStoreImpl;
import antivirus.power.security.booster.applock.data.cleansource.model.CleanResult;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs junk scans off the main thread and cleans what the clean screen selects. Bound, it scans
 * for the clean screen and reports through its callbacks; started with
 * {@link #KEY_CLEAN_LIBRARY_GET_SIZE}, it measures the junk on its own, stores the size for the
 * junk notification and stops. While it exists it receives the {@link CleanResult} the clean
 * screen posts: the checked junk is deleted and the checked running apps are stopped.
 */
public class CleanService extends Service implements JunkCleaner.CleanListener {

    public static final String KEY_CLEAN_LIBRARY_GET_SIZE = "KEY_CLEAN_LIBRARY_GET_SIZE";

    private static final String CHANNEL_ID = "clean_library";

    public interface OnScanFinishedListener {
        void onScanFinished();
    }

    public class LocalBinder extends Binder {
        public CleanService getService() {
            return CleanService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JunkScanner scanner;
    private OnScanFinishedListener onScanFinishedListener;
    private JunkCleaner.CleanListener cleanListener;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getInstance().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && intent.getBooleanExtra(KEY_CLEAN_LIBRARY_GET_SIZE, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.clean_service_channel), NotificationManager.IMPORTANCE_MIN));
                startForeground(startId, new Notification.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher).build());
            }
            final JunkScanner sizeScanner = new JunkScanner(this, Collections.singletonList(getPackageName()), null);
            new Thread(() -> {
                long size = sizeScanner.scan(null, null, null);
                new CleanStoreImpl(this).setStoredJunkSize(size);
                handler.post(() -> stopSelf(startId));
            }).start();
        }
        return START_NOT_STICKY;
    }

    /**
     * Scans on a worker thread; the callbacks and the scan-finished listener run on the main
     * thread.
     */
    public void startScan(List<String> ignoredPackages, final JunkScanner.ResultCallback resultCallback,
                          final JunkScanner.ProgressCallback progressCallback,
                          final JunkScanner.ScanCallback scanCallback) {
        final JunkScanner current = new JunkScanner(this, ignoredPackages, handler);
        scanner = current;
        new Thread(() -> {
            current.scan(resultCallback, progressCallback, scanCallback);
            handler.post(() -> {
                if (onScanFinishedListener != null) {
                    onScanFinishedListener.onScanFinished();
                }
            });
        }).start();
    }

    public void setOnScanFinishedListener(OnScanFinishedListener listener) {
        this.onScanFinishedListener = listener;
    }

    /** The clean screen's listener, told when a clean starts. */
    public void setCleanListener(JunkCleaner.CleanListener listener) {
        this.cleanListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCleanResult(CleanResult result) {
        List<String> packages = new ArrayList<>();
        for (RunningAppInfo app : result.getBoostItems()) {
            if (app.isChecked() && app.getType() != RunningAppInfo.TYPE_EXCLUDED) {
                packages.add(app.getPackageName());
            }
        }
        new JunkCleaner(this).clean(result.getCleanItems(), packages, this);
    }

    @Override
    public void onStart() {
        if (cleanListener != null) {
            cleanListener.onStart();
        }
    }

    @Override
    public void onProgress(long size) {
    }

    @Override
    public void onFinish() {
        handler.post(this::stopSelf);
    }

    /**
     * The clean screen also calls this itself when it lets the service go: the running scan is
     * stopped and the clean results are no longer received.
     */
    @Override
    public void onDestroy() {
        if (scanner != null) {
            scanner.stop();
        }
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
