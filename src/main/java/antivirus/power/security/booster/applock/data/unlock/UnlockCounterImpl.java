/*
 * Keeps a persistent unlock count in Tray preferences under one key. increment reads the count,
 * adds one and writes it back, and isEveryNth tests the count for divisibility.
 */
package antivirus.power.security.booster.applock.data.unlock;

import android.content.Context;

/**
 * UnlockCounterImpl
 */
public class UnlockCounterImpl implements UnlockCounter {

    private Context context;
    private net.grandcentrix.tray.AppPreferences trayPrefs;

    public UnlockCounterImpl(Context context) {
        this.context = context;
        this.trayPrefs = new net.grandcentrix.tray.AppPreferences(context);
    }

    @Override
    public void increment() {
        trayPrefs.put("KEY_PREFS_UNLOCK_TIMES", getUnlockTimes() + 1);
    }

    @Override
    public boolean isEveryNth(int n) {
        int times = getUnlockTimes();
        // Guarding against n == 0 avoids division by zero. For example, after 6 increments
        // isEveryNth(3) is true and isEveryNth(4) is false.
        if(times==0||n==0)
            return false;
        return (times % n == 0);
    }

    private int getUnlockTimes() {
        return trayPrefs.getInt("KEY_PREFS_UNLOCK_TIMES", 0);
    }
}
