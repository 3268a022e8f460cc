/*
 * Implements WifiSource around one stored value, the last boost time in milliseconds, kept in Tray
 * AppPreferences. markBoostTime writes that value, and isBoostIntervalElapsed and isBoostedToday
 * both read it through getLastBoostTime. The two scan methods pass their lists and listener
 * straight to the supplied IconCache. filterInternetApps asks LockMonitor, using the
 * PackageManager, which apps hold android.permission.INTERNET.
 */
package antivirus.power.security.booster.applock.data.wifisource;

import android.content.Context;
import android.content.pm.PackageManager;

import antivirus.power.security.booster.applock.util.LockMonitor;
import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.util.icon.IconCache.IconLoadListener;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class WifiSourceImpl implements WifiSource {

    private Context context;
    private AppPreferences preferences;

    public WifiSourceImpl(Context context) {
        this.context = context;
        preferences = new AppPreferences(context);
    }

    public void markBoostTime() {
        preferences.put("KEY_WIFI_BOOST_LAST_TIME", System.currentTimeMillis());
    }

    public boolean isBoostIntervalElapsed() {
        // 10 minutes since the last boost
        return (System.currentTimeMillis() - getLastBoostTime()) >= 600000L;
    }

    private long getLastBoostTime() {
        return preferences.getLong("KEY_WIFI_BOOST_LAST_TIME", (long) 0);
    }

    public boolean isBoostedToday() {
        long lastBoostTime = getLastBoostTime();
        // Zero is the default returned when no boost time has ever been stored.
        if (lastBoostTime == 0) {
            return false;
        }

        Calendar lastBoost = new GregorianCalendar();
        lastBoost.setTimeInMillis(lastBoostTime);

        Calendar today = new GregorianCalendar();
        today.setTimeInMillis(System.currentTimeMillis());
        // Both calendars use the default time zone. The year is checked too, so the same day
        // number in a different year does not match. A boost at 23:59 checked at 00:01 the next
        // day gives false.
        if (lastBoost.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                && lastBoost.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }

    @Override
    public void scanPackageNames(List<String> scannedApps, IconLoadListener iconLoadListener, IconCache iconCache) {
        // The IconCache does all the work here, including how icons are cached and when the
        // listener is called.
        iconCache.cacheIcons(scannedApps, iconLoadListener);
    }

    @Override
    public void scanApps(List<RunningAppInfo> apps, IconLoadListener iconLoadListener, IconCache iconCache) {
        iconCache.loadIcons(apps, iconLoadListener);
    }

    @Override
    public List<RunningAppInfo> filterInternetApps(List<RunningAppInfo> scannedApps) {
        // Builds a new list in input order and leaves the input list unchanged. An empty input
        // gives an empty result.
        List<RunningAppInfo> internetApps = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();
        for (RunningAppInfo prio : scannedApps) {
            boolean internetPermit = LockMonitor.hasPermission(packageManager, prio.getPackageName(), "android.permission.INTERNET");
            if (internetPermit) {
                internetApps.add(prio);
            }
        }

        return internetApps;
    }
}
