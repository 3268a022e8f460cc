/*
 * Implements MonitorSource with an RxJava interval for ticks and one held NativeAd that start
 * creates and loads, isRunning checks and stop destroys.
 */
package antivirus.power.security.booster.applock.data.monitor;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.solvaria.ads.NativeAd;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public class MonitorSourceImpl implements MonitorSource {

    private Context context;
    private NativeAd monitor;

    public MonitorSourceImpl(Context context) {
        this.context = Preconditions.checkNotNull(context);
    }

    @Override
    public Observable<Long> ticks() {
        // Emits immediately, then every 250 ms; ticks a slow subscriber cannot take are dropped
        // rather than buffered.
        return Observable.interval(0L, 250L, TimeUnit.MILLISECONDS).onBackpressureDrop();
    }

    @Override
    public void start(NativeAd.NativeAdListener listener, String[] placementIds) {
        // Each call replaces the held reference with a newly created ad.
        monitor = NativeAd.createNativeAd(context, placementIds);
        monitor.loadAdWithListener(listener);
    }

    @Override
    public boolean isRunning() {
        // False before start and until the ad reports loaded.
        return monitor != null && monitor.isLoaded();
    }

    @Override
    public void stop() {
        // A no-op before start; after destroy the reference is kept, so getMonitor still returns
        // it.
        if (monitor != null) {
            monitor.destroy();
        }
    }

    @Override
    public NativeAd getMonitor() {
        return monitor;
    }
}
