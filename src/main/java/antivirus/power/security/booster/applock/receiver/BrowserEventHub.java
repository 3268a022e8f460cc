package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import antivirus.power.security.booster.applock.data.model.ConnectionFlags;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells its observers when the user leaves for the home screen or the recent apps, with a
 * ConnectionFlags: enabled for the home key, connected for the recent-apps key. The receiver is
 * registered only while someone observes.
 */
public class BrowserEventHub extends Observable {

    private static final Object LOCK = new Object();
    private static BrowserEventHub instance;
    private final SystemDialogReceiver receiver = new SystemDialogReceiver();
    private final Context appContext;

    private BrowserEventHub(Context context) {
        appContext = context.getApplicationContext();
    }

    public static BrowserEventHub getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new BrowserEventHub(context);
            }
            return instance;
        }
    }

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (countObservers() > 0 && !receiver.registered) {
            appContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            receiver.registered = true;
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0 && receiver.registered) {
            appContext.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    class SystemDialogReceiver extends BroadcastReceiver {

        private boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            boolean home = "homekey".equals(reason);
            boolean recent = "recentapps".equals(reason);
            if (!home && !recent) {
                return;
            }
            ConnectionFlags flags = new ConnectionFlags();
            flags.setEnabled(home);
            flags.setConnected(recent);
            setChanged();
            notifyObservers(flags);
        }
    }
}
