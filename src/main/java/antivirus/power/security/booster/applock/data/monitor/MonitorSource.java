/*
 * Declares a 250 ms tick stream plus start, stop, query and access of a NativeAd loaded for given
 * placement ids.
 */
package antivirus.power.security.booster.applock.data.monitor;

import com.solvaria.ads.NativeAd;

import rx.Observable;

public interface MonitorSource {

    Observable<Long> ticks();

    void start(NativeAd.NativeAdListener listener, String[] placementIds);

    boolean isRunning();

    void stop();

    NativeAd getMonitor();
}
