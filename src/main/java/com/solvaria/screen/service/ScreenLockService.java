/*
 * Runs as a started background service that ties system events to the lock screen. On creation it
 * observes the charging, user-present and battery monitors and takes the controller singleton.
 * update then shows the lock when charging begins, and refreshes the main view or its status on
 * the other two events. onStartCommand routes an event name carried in an intent extra to a
 * handler method. onDestroy removes the observers again so the monitors can release their
 * receivers.
 */
package com.solvaria.screen.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.solvaria.screen.battery.BatteryMonitor;
import com.solvaria.screen.battery.ChargingMonitor;
import antivirus.power.security.booster.applock.receiver.UserPresentNotifier;

import java.util.Observable;
import java.util.Observer;

public class ScreenLockService extends Service implements Observer {

    private LockScreenController controller;

    @Override
    public void onCreate() {
        super.onCreate();
        ChargingMonitor.getInstance(this).addObserver(this);
        UserPresentNotifier.getInstance(this).addObserver(this);
        // Adding this service as an observer is what makes BatteryMonitor register its battery
        // receiver.
        BatteryMonitor.getInstance(this).addObserver(this);
        controller = LockScreenController.getInstance(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.security.antivirus.power.clean.boost.changeLanguage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each removal undoes a matching add in onCreate. A leftover one would keep delivering
        // updates to a destroyed service and, for BatteryMonitor, keep its receiver registered.
        ChargingMonitor.getInstance(this).deleteObserver(this);
        UserPresentNotifier.getInstance(this).deleteObserver(this);
        BatteryMonitor.getInstance(this).deleteObserver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts a sticky service, so it is checked first.
        if (intent != null) {
            // The event name comes from this extra. A missing extra or an unknown name matches no
            // branch, and nothing is done.
            String action = intent.getStringExtra("SAFE_LOCK_SEND_UMSTATS_EVENT");
            if ("SAFE_LOCK_CLICK_RAM_EVENT".equals(action)) {
                onRamClick();
            } else if ("SAFE_LOCK_CLICK_BATTERY_EVENT".equals(action)) {
                onBatteryClick();
            } else if ("SAFE_LOCK_CLICK_STORAGE_EVENT".equals(action)) {
                onStorageClick();
            } else if ("SAFE_LOCK_CLICK_MAIN_AD_EVENT".equals(action)) {
                onMainAdClick();
            } else if ("SAFE_LOCK_SHOW_LOCK_EVENT".equals(action)) {
                onShowLock();
            } else if ("SAFE_LOCK_CLOSE_LOCK_EVENT".equals(action)) {
                onCloseLock();
            } else if ("SAFE_LOCK_CLICK_PENDANT_EVENT".equals(action)) {
                onPendantClick();
            } else if ("SAFE_LOCK_CLICK_HOT_WORD_EVENT".equals(action)) {
                onHotWordClick();
            } else if ("SAFE_LOCK_CLICK_WEATHER_EVENT".equals(action)) {
                onWeatherClick();
            } else if ("SAFE_LOCK_SLIDE_WEATHER_EVENT".equals(action)) {
                onWeatherSlide();
            } else if ("SAFE_LOCK_CLICK_FUNCTION_TOP_EVENT".equals(action)) {
                // The TOP and BOTTOM variants share one handler, told apart by the flag: true for
                // TOP, false for BOTTOM.
                onFunctionClick(true);
            } else if ("SAFE_LOCK_CLICK_FUNCTION_BOTTOM_EVENT".equals(action)) {
                onFunctionClick(false);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_TOP_EVENT".equals(action)) {
                onFunctionShow(true);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_BOTTOM_EVENT".equals(action)) {
                onFunctionShow(false);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_PAGE_AD_EVENT".equals(action)) {
                // true for the page ad, false for the memory ad.
                onAdShow(true);
            } else if ("SAFE_LOCK_SHOW_FUNCTION_MEMORY_AD_EVENT".equals(action)) {
                onAdShow(false);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ChargingMonitor) {
            // Only a Boolean true shows the lock; false or a non-Boolean argument is ignored.
            // showLock applies its own permission and setting checks.
            if (data instanceof Boolean) {
                boolean isCharging = (Boolean) data;
                if (isCharging) {
                    controller.showLock();
                }
            }
        } else if (observable instanceof UserPresentNotifier) {
            // A user-present event refreshes the main view, which does nothing unless a lock is
            // showing.
            controller.refreshMainView();
        } else if (observable instanceof BatteryMonitor) {
            // Battery notifications carry no data, so only the main view's status is refreshed.
            controller.refreshMainViewStatus();
        }
    }

    public void onRamClick() {
    }

    public void onAdShow(boolean page) {
    }

    public void onBatteryClick() {
    }

    public void onFunctionShow(boolean page) {
    }

    public void onStorageClick() {
    }

    public void onFunctionClick(boolean page) {
    }

    public void onMainAdClick() {
    }

    public void onShowLock() {

    }

    public void onCloseLock() {

    }

    public void onPendantClick() {
    }

    public void onHotWordClick() {
    }

    public void onWeatherClick() {
    }

    public void onWeatherSlide() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only by starting it.
        return null;
    }
}
