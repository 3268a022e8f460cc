package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import antivirus.power.security.booster.applock.data.model.WifiConnection;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells its observers of every connectivity change with a WifiConnection (connected flag and
 * network name). The receiver is registered only while someone observes.
 */
public class NetworkStateObservable extends Observable {

    private static final Object LOCK = new Object();
    private static NetworkStateObservable instance;
    private final NetworkStateReceiver receiver = new NetworkStateReceiver();
    private final Context appContext;

    private NetworkStateObservable(Context context) {
        appContext = context.getApplicationContext();
    }

    public static NetworkStateObservable getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new NetworkStateObservable(context);
            }
            return instance;
        }
    }

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (countObservers() > 0 && !receiver.registered) {
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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

    class NetworkStateReceiver extends BroadcastReceiver {

        private boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            WifiHelper helper = WifiHelper.getInstance(appContext);
            WifiConnection connection = new WifiConnection();
            connection.setConnected(helper.isWifiConnected());
            connection.setName(connection.isConnected() ? helper.getConnectedSsid() : null);
            setChanged();
            notifyObservers(connection);
        }
    }
}
