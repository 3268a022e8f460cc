/*
 * Contract for recording when a boost ran, checking the interval since then and whether one ran
 * today. It also covers passing app lists to an IconCache for icon loading and narrowing running
 * apps to those holding the internet permission.
 */
package antivirus.power.security.booster.applock.data.wifisource;

import antivirus.power.security.booster.applock.util.icon.IconCache;
import antivirus.power.security.booster.applock.util.icon.IconCache.IconLoadListener;

import com.fast.android.boostlibrary.model.RunningAppInfo;

import java.util.List;

public interface WifiSource {
    void markBoostTime();

    boolean isBoostIntervalElapsed();

    boolean isBoostedToday();

    void scanPackageNames(List<String> scannedApps, IconLoadListener iconLoadListener, IconCache iconCache);

    void scanApps(List<RunningAppInfo> apps, IconLoadListener iconLoadListener, IconCache iconCache);

    List<RunningAppInfo> filterInternetApps(List<RunningAppInfo> scannedApps);
}
