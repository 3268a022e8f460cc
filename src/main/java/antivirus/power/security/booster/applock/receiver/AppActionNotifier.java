/*
 * Turns in-app click actions into observer notifications. Static helpers build broadcast Intents
 * with fixed action strings, and one shared instance relays matching broadcasts to its
 * java.util.Observer list. The inner ActionReceiver is registered with the application context
 * when the first observer is added and unregistered when the last one is deleted, so broadcasts
 * arrive only while someone listens. Each broadcast is copied into one reused KeyValue, with the
 * action as key and the optional string extra as value, and handed to every observer.
 */
package antivirus.power.security.booster.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import antivirus.power.security.booster.applock.data.model.KeyValue;

import java.util.Observable;
import java.util.Observer;

public class AppActionNotifier extends Observable {

    /**
     * Guards lazy creation in getInstance so concurrent first calls build only one instance.
     */
    private static final Object LOCK = new Object();
    private static AppActionNotifier instance;
    private ActionReceiver receiver;
    /**
     * Holds the application context, so the singleton never keeps an Activity alive; only the
     * context from the first getInstance call is used.
     */
    private static Context appContext;
    /**
     * One KeyValue is reused for every broadcast, so observers receive the same object each time;
     * an observer that keeps it sees its key and value replaced by the next broadcast.
     */
    private KeyValue payload;

    private AppActionNotifier(Context context) {
        receiver = new ActionReceiver();
        payload = new KeyValue();
        appContext = context.getApplicationContext();
    }

    public static AppActionNotifier getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new AppActionNotifier(context);
            }
            return instance;
        }
    }

    public static Intent messageManagerClickIntent() {
        return new Intent("antivirus.power.security.booster.applock_ACTION_MESSAGE_MANAGER_CLICK");
    }

    public static Intent openScanClickIntent() {
        return new Intent("antivirus.power.security.booster.applock_ACTION_OPEN_SCAN_CLICK");
    }

    public static Intent openAppLockClickIntent() {
        return new Intent("antivirus.power.security.booster.applock_ACTION_OPEN_APPLOCK_CLICK");
    }

    public static Intent memoryOverEightyClickIntent() {
        return new Intent("antivirus.power.security.booster.applock_ACTION_MEMORY_MORETHAN_EIGHTY_CLICK");
    }

    public static Intent runningAppMemoryClickIntent() {
        return new Intent("antivirus.power.security.booster.applock_ACTION_MEMORY_RUNNING_APP_EIGHTY_CLICK");
    }

    /**
     * The app name goes under the same extra key that onReceive reads, so observers get it as the
     * payload value; intents built without an extra arrive with a null value.
     */
    public static Intent virusDangerScanIntent(String appName) {
        Intent intent = new Intent("antivirus.power.security.booster.applockACTION_OPEN_VIRUS_DANGER_SCAN_CLICK");
        intent.putExtra("antivirus.power.security.booster.applockACTION_DATA", appName);
        return intent;
    }
    public static Intent virusSafeScanIntent(String appName) {
        Intent intent = new Intent("antivirus.power.security.booster.applockACTION_OPEN_VIRUS_SAFE_SCAN_CLICK");
        intent.putExtra("antivirus.power.security.booster.applockACTION_DATA", appName);
        return intent;
    }
    public static Intent virusUpdateScanIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_OPEN_VIRUS_UPDATE_SCAN_CLICK");
    }
    public static Intent wifiAutoSendIntent() {
        return new Intent("antivirus.power.security.booster.applock_ACTION_SEND_WIFI_AUTO_CLICK");
    }

    public static Intent cpuCoolerIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_CPU_COOLER_CLICK");
    }
    public static Intent cpuAppMoreIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_CPU_APPMORE_CLICK");
    }
    public static Intent batteryLowIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_BATTERY_LOW_CLICK");
    }
    public static Intent batteryIssuesIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_BATTERY_ISSUES_CLICK");
    }
    public static Intent wifiBoostIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_WIFI_BOOST_CLICK");
    }
    public static Intent junkCleanIntent() {
        return new Intent("antivirus.power.security.booster.applockACTION_JUNK_CLEAN_CLICK");
    }


    /**
     * Observable.addObserver ignores an observer already in the list and throws on null, so a
     * duplicate add neither counts twice nor registers again.
     */
    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    /**
     * The isRegistered check keeps unregisterReceiver from running on a receiver the platform does
     * not hold, which would throw IllegalArgumentException.
     */
    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    /**
     * Non-static inner class, so onReceive can reach the outer payload and the Observable's
     * setChanged and notifyObservers.
     */
    class ActionReceiver extends BroadcastReceiver {

        /**
         * Tracks registration locally because BroadcastReceiver cannot be asked; it changes only
         * when register or unregister gets a non-null context.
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
            if (context != null) {
                // Each action here must match one built by the factory methods character for
                // character, including whether an underscore precedes ACTION, or that click's
                // broadcast is never delivered.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("antivirus.power.security.booster.applock_ACTION_MESSAGE_MANAGER_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applock_ACTION_OPEN_APPLOCK_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applock_ACTION_OPEN_SCAN_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_OPEN_VIRUS_UPDATE_SCAN_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_OPEN_VIRUS_DANGER_SCAN_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_OPEN_VIRUS_SAFE_SCAN_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applock_ACTION_MEMORY_MORETHAN_EIGHTY_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applock_ACTION_MEMORY_RUNNING_APP_EIGHTY_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applock_ACTION_SEND_WIFI_AUTO_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_CPU_COOLER_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_CPU_APPMORE_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_BATTERY_LOW_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_BATTERY_ISSUES_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_WIFI_BOOST_CLICK");
                intentFilter.addAction("antivirus.power.security.booster.applockACTION_JUNK_CLEAN_CLICK");
                // From Android 13 (TIRAMISU) the receiver is marked not exported, so only
                // broadcasts from this app or the system reach it; earlier versions use the plain
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, intentFilter);
                }
                registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getStringExtra returns null when the intent has no such extra, which is the case for
            // every action except the two virus scan results.
            String data = intent.getStringExtra("antivirus.power.security.booster.applockACTION_DATA");
            payload.setKey(action);
            payload.setValue(data);
            // Observable notifies only while its changed flag is set, and notifyObservers clears
            // it, so each broadcast needs its own setChanged.
            setChanged();
            notifyObservers(payload);
        }
    }
}
