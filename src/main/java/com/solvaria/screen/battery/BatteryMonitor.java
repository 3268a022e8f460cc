/*
 * Publishes battery changes to observers as a process-wide singleton. The first observer added
 * registers a receiver for the battery-changed broadcast, and removing the last one unregisters
 * it. Each broadcast stores the charge level and a charging flag in preferences through PrefsUtil.
 * It then notifies all observers without passing those values as data.
 */
package com.solvaria.screen.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.solvaria.screen.PrefsUtil;

import java.util.Observable;
import java.util.Observer;

public class BatteryMonitor extends Observable {

    private static final Object instanceLock = new Object();
    private static BatteryMonitor instance;

    private Context appContext;
    private BatteryReceiver receiver;

    private BatteryMonitor(Context context) {
        receiver = new BatteryReceiver();
        // Keeps the application context rather than the caller's. Only the context from the first
        // getInstance call is ever used.
        appContext = context.getApplicationContext();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static BatteryMonitor getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new BatteryMonitor(context);
            }
        }
        return instance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // countObservers() is at least one right after adding, so the isRegistered check is what
        // stops a second observer from registering the receiver twice.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregisters only when the last observer leaves, so battery broadcasts stop once nobody
        // listens.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        /**
         * Tracked here because Context.unregisterReceiver throws IllegalArgumentException for a
         * receiver that is not registered.
         */
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public void register(Context context) {
            // A null context skips registration and leaves registered false.
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Missing extras default to 0, so an intent without a level reads as 0 percent.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                // A full battery counts as charging: status FULL yields true just as CHARGING
                // does.
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                PrefsUtil.putBoolean(context, "BATTERY_CHARGE", isCharging);
                PrefsUtil.putInt(context, "BATTERY_LEVEL", level);

                // setChanged must come first, otherwise Observable.notifyObservers does nothing.
                BatteryMonitor.this.setChanged();
                BatteryMonitor.this.notifyObservers();
            }
        }
    }

}
