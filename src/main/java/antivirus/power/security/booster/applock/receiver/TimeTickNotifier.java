/*
 * Relays the system's once-a-minute ACTION_TIME_TICK broadcast to java.util.Observer objects
 * through a lazily created singleton. The receiver is registered with the application context when
 * the first observer is added and removed when the last one is deleted, so ticks arrive only while
 * something listens.
 */
package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class TimeTickNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static TimeTickNotifier instance;
    private TimeTickReceiver receiver;
    /**
     * Application context, so the long-lived singleton does not hold an Activity.
     */
    private Context appContext;

    private TimeTickNotifier(Context context) {
        receiver = new TimeTickReceiver();
        appContext = context.getApplicationContext();
    }

    public static TimeTickNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new TimeTickNotifier(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        // Observable ignores duplicate adds, so the count and the registration change only for a
        // new observer.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class TimeTickReceiver extends BroadcastReceiver {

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

        /**
         * ACTION_TIME_TICK is delivered only to receivers registered at runtime, so this call is
         * the only way ticks reach the app.
         */
        public void register(Context context) {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_TICK);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each matching tick sets the changed flag and notifies with a null argument;
            // observers read the time themselves.
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                setChanged();
                notifyObservers();
            }
        }
    }
}
