package antivirus.power.security.booster.applock.data.monitor;

import android.content.Context;

import com.google.a.a.a_2;
import com.solvaria.ads.NativeAd;

import f.f_2;

import java.util.concurrent.TimeUnit;

public class MonitorSourceImpl implements MonitorSource {

    private Context context;
    private NativeAd monitor;

    public MonitorSourceImpl(Context context) {
        this.context = a_2.a(context);
    }

    @Override
    public f_2<Long> ticks() {
        // Built from a 0 and 250 millisecond argument pair.
        return f_2.a(0L, 250L, TimeUnit.MILLISECONDS).e();
    }

    @Override
    public void start(NativeAd.NativeAdListener listener, String[] placementIds) {
        monitor = NativeAd.createNativeAd(context, placementIds);
        monitor.loadAdWithListener(listener);
    }

    /**
     * False before start, and true only while the current ad reports isLoaded.
     */
    @Override
    public boolean isRunning() {
        return monitor != null && monitor.isLoaded();
    }

    @Override
    public void stop() {
        // The reference is kept after destroy, so getMonitor still returns the destroyed ad.
        if (monitor != null) {
            monitor.destroy();
        }
    }

    @Override
    public NativeAd getMonitor() {
        return monitor;
    }
}
