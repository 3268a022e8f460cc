package antivirus.power.security.booster.applock.data.monitor;

import com.solvaria.ads.NativeAd;

import f.f_2;

/**
 * Wraps one NativeAd loaded for given placement ids, plus a ticks stream.
 */
public interface MonitorSource {

    f_2<Long> ticks();

    void start(NativeAd.NativeAdListener listener, String[] placementIds);

    boolean isRunning();

    void stop();

    NativeAd getMonitor();
}
