package antivirus.power.security.booster.applock.data.wifisource.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import antivirus.power.security.booster.applock.R;

/**
 * The device's network speed in KB/s, from the traffic counters' growth since the previous
 * reading of the same direction.
 */
public class TrafficMonitor {
    private Context context;
    private long lastRxBytes;
    private long lastRxTime;
    private long lastTxBytes;
    private long lastTxTime;

    public TrafficMonitor(Context context) {
        this.context = context;
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        lastRxTime = lastTxTime = SystemClock.elapsedRealtime();
    }

    /**
     * KB/s received since the previous call (or since this monitor was made).
     */
    public double getDownloadSpeed() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        double speed = toKbPerSecond(bytes - lastRxBytes, now - lastRxTime);
        lastRxBytes = bytes;
        lastRxTime = now;
        return speed;
    }

    public String getDownloadSpeedText() {
        return formatSpeed(context, (int) getDownloadSpeed());
    }

    public String getUploadSpeedText() {
        long bytes = TrafficStats.getTotalTxBytes();
        long now = SystemClock.elapsedRealtime();
        double speed = toKbPerSecond(bytes - lastTxBytes, now - lastTxTime);
        lastTxBytes = bytes;
        lastTxTime = now;
        return formatSpeed(context, (int) speed);
    }

    private static double toKbPerSecond(long bytes, long millis) {
        if (bytes <= 0 || millis <= 0) {
            return 0;
        }
        return bytes / 1024d / (millis / 1000d);
    }

    /**
     * A speed in KB/s as text: KB/s below 1024, MB/s from there.
     */
    public static String formatSpeed(Context context, int kbPerSecond) {
        if (kbPerSecond >= 1024) {
            return context.getString(R.string.wifi_speed_mb_per_second, kbPerSecond / 1024f);
        }
        return context.getString(R.string.wifi_speed_kb_per_second, kbPerSecond);
    }
}
