/*
 * Tracks whether the screen is on and passes each screen on or off broadcast along in two ways: to
 * java.util.Observer objects as a Boolean argument, and as an app-wide broadcast carrying the same
 * flag. The singleton registers its receiver only while it has at least one observer. On screen
 * off it first clears the photo vault and message unlock flags in LockSettingsStore.
 */
package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import antivirus.power.security.booster.applock.data.lock.LockSettingsStore;

import java.util.Observable;
import java.util.Observer;

public class ScreenStateNotifier extends Observable {

    /**
     * Public and static so other code can read the last known state without observing; it starts
     * true and changes only when a broadcast arrives, so it can be stale while no observer is
     * attached.
     */
    public static boolean screenOn = true;
    private static final Object LOCK = new Object();
    private static ScreenStateNotifier instance;
    private ScreenStateReceiver receiver;
    private Context appContext;
    /**
     * One Intent is reused for every rebroadcast; putExtra overwrites the same boolean key each
     * time.
     */
    private Intent screenIntent;
    private ScreenStateNotifier(Context context) {
        receiver = new ScreenStateReceiver();
        appContext = context.getApplicationContext();
        screenIntent = new Intent("antivirus.power.security.booster.applock.receiver.custome_scrren_on_off");
    }

    public static ScreenStateNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ScreenStateNotifier(context);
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

    class ScreenStateReceiver extends BroadcastReceiver {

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
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // Screen on and off broadcasts reach only receivers registered at runtime, so this
                // call is how they get here; the priority matters only for ordering among
                // receivers of an ordered broadcast.
                intentFilter.setPriority(1000);
                context.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            setChanged();

            screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
            // Screen off ends the "unlocked until screen off" state of the vault and the messages,
            // before any observer (activity or lock service) asks whether to verify again.
            if (!screenOn) {
                LockSettingsStore settings = new LockSettingsStore(appContext);
                settings.setUnlockPrivatePhoto(false);
                settings.setUnlockSafeMessage(false);
            }
            // Observers run before the custom broadcast is sent, and both get the same screenOn
            // value.
            notifyObservers(screenOn);

            screenIntent.putExtra("antivirus.power.security.booster.applock.receiver.custome_scrren_on_off", screenOn);
            appContext.sendBroadcast(screenIntent);
        }
    }
}
