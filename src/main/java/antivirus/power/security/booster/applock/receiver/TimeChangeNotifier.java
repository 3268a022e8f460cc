/*
 * Notifies java.util.Observer objects when the system clock, date or time zone changes. A
 * singleton registers its receiver with the application context only while at least one observer
 * is attached. Notifications carry no argument, so observers must read the current time
 * themselves.
 */
package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class TimeChangeNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static TimeChangeNotifier instance;
    private TimeChangeReceiver receiver;
    private Context appContext;

    private TimeChangeNotifier(Context context) {
        receiver = new TimeChangeReceiver();
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized on LOCK so two first calls cannot build two instances; context arguments on
     * later calls are ignored.
     */
    public static TimeChangeNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new TimeChangeNotifier(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Unregistering only when the flag says registered avoids the IllegalArgumentException
        // that unregisterReceiver throws for a receiver it does not hold.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class TimeChangeReceiver extends BroadcastReceiver {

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
                intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
                intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
                intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Rechecks the action even though the filter admits only these three, so any other
            // intent delivered here is ignored.
            if (Intent.ACTION_TIME_CHANGED.equals(action) ||
                    Intent.ACTION_DATE_CHANGED.equals(action) ||
                    Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                // setChanged is required because Observable skips notifyObservers while its
                // changed flag is clear; observers then get a null argument.
                setChanged();
                notifyObservers();
            }
        }
    }
}
