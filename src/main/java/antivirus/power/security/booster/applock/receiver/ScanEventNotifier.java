package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

import antivirus.power.security.booster.applock.data.model.ToggleEntry;

/**
 * Tells its observers when a package is removed, as a ToggleEntry whose label is the package name
 * and which is not active. The package receiver is registered only while someone observes.
 */
public class ScanEventNotifier extends Observable {

    private static final Object LOCK = new Object();
    private static ScanEventNotifier instance;
    private PackageRemovedReceiver receiver;
    private Context appContext;

    private ScanEventNotifier(Context context) {
        receiver = new PackageRemovedReceiver();
        appContext = context.getApplicationContext();
    }

    public static ScanEventNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ScanEventNotifier(context);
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
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    class PackageRemovedReceiver extends BroadcastReceiver {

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
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An update replaces the package rather than removing it.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && intent.getData() != null
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                ToggleEntry entry = new ToggleEntry();
                entry.setLabel(intent.getData().getSchemeSpecificPart());
                entry.setActive(false);
                setChanged();
                notifyObservers(entry);
            }
        }
    }
}
