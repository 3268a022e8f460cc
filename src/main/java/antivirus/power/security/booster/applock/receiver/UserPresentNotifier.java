/*
 * Tells java.util.Observer objects when the user is present again, which the system signals with
 * ACTION_USER_PRESENT once the keyguard is gone after the device wakes. A lazily created singleton
 * registers its receiver with the application context on the first observer and unregisters it
 * when the last observer is deleted.
 */
package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public class UserPresentNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static UserPresentNotifier instance;
    private UserPresentReceiver receiver;
    private Context appContext;

    private UserPresentNotifier(Context context) {
        receiver = new UserPresentReceiver();
        appContext = context.getApplicationContext();
    }

    /**
     * The context from the first call sets appContext; context arguments on later calls are
     * unused.
     */
    public static UserPresentNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new UserPresentNotifier(context);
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
        // The flag check keeps unregisterReceiver from being called on a receiver that is not
        // registered, which would throw.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    class UserPresentReceiver extends BroadcastReceiver {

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
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                context.registerReceiver(this, intentFilter);
                // Marked registered only when a context was given, so a null context leaves
                // isRegistered false and the next addObserver tries again.
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                setChanged();
                // Observers get a null argument; the setChanged call just before is required, or
                // Observable would skip them.
                notifyObservers();
            }
        }
    }
}
