package com.solvaria.screen.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * Process-wide observable for the charger: observers receive Boolean true when a charger is
 * connected and false when it is removed. The receiver stays registered only while at least one
 * observer is attached.
 */
public class ChargingMonitor extends Observable {

    private static final Object instanceLock = new Object();
    private static ChargingMonitor instance;

    private Context appContext;
    private ChargingReceiver receiver;

    private ChargingMonitor(Context context) {
        receiver = new ChargingReceiver();
        appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept; later calls ignore their argument.
     */
    public static ChargingMonitor getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ChargingMonitor(context);
            }
        }
        return instance;
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class ChargingReceiver extends BroadcastReceiver {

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
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ChargingMonitor.this.setChanged();
            ChargingMonitor.this.notifyObservers(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
        }
    }
}
