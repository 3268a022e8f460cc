package antivirus.power.security.booster.applock.data.lock.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * The two permissions the app lock and the float window rest on: usage access (to learn the
 * foreground app from UsageStatsManager) and draw-over-apps.
 */
public class OverlayPermissionChecker {
    /** How far back the usage events are read to find the last app moved to the foreground. */
    private static final long FOREGROUND_WINDOW_MS = 60 * 60 * 1000L;

    /** Usage access; below Lollipop there is none to grant. */
    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the system usage-access settings; the result comes back to the fragment. */
    public static void requestPermission(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 0);
    }

    /** Opens the system draw-over-apps settings of this package; the result comes back to the fragment. */
    public static void requestOverlayPermission(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.getContext().getPackageName())), 0);
    }

    /**
     * The activity last moved to the foreground, from the usage events (Lollipop and later) or
     * the running tasks before; null when none is known.
     */
    public static ComponentName getTopActivity(Context context, ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getTopActivityFromUsage(context);
        }
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static ComponentName getTopActivityFromUsage(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - FOREGROUND_WINDOW_MS, now);
        if (events == null) {
            return null;
        }
        ComponentName top = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = new ComponentName(event.getPackageName(), event.getClassName());
            }
        }
        return top;
    }
}
