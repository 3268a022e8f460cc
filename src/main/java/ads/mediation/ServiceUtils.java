/*
 * Static helpers that keep a background service and one deferred job in place for the app.
 * isServiceRunning scans the running services for one whose class and package match this app's.
 * startMainService uses it to start MainService only when no match is found. scheduleJob replaces
 * a single JobScheduler entry under a fixed id that points at As. Both starters catch and print
 * any exception instead of throwing.
 */
package ads.mediation;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceUtils {
    private static final String TAG = "y";

    public static boolean isServiceRunning(final Context context, final Class<?> clazz) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;

        // Integer.MAX_VALUE asks for the whole list with no cap. The package check below stops a
        // class of the same name in another app from matching.
        final List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.isEmpty()) return false;

        final int currentPid = android.os.Process.myPid();

        for (int i = 0; i < services.size(); i++) {
            final ActivityManager.RunningServiceInfo service = services.get(i);

            if (service.service.getClassName().equals(clazz.getName())
                    && context.getPackageName().equals(service.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void scheduleJob(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler scheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName name = new ComponentName(context.getApplicationContext(), As.class);

                // The same fixed id is used by cancel and schedule below, so only one such job
                // exists at a time.
                JobInfo.Builder builder = new JobInfo.Builder(74565, name);

                // toMillis on a millisecond value leaves it unchanged. The job waits at least
                // 1500000 ms (25 minutes), or 100000 ms (100 seconds) when AsAds.isDebug() is
                // true. The deadline below is 30 minutes, or 5 minutes in debug.
                builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(AsAds.isDebug() ? 100000 : 1500000));
                builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(AsAds.isDebug() ? 300000 : 1800000));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The non-roaming network limit applies only on Android N and later; earlier
                    // versions get no network requirement.
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
                }

                //清除任务，再加入任务
                if (scheduler != null) {
                    scheduler.cancel(74565);
                    scheduler.schedule(builder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startMainService(Context context) {
        try {
            // Nothing is started when MainService already appears among the running services. On
            // Android O and later, both startForegroundService and startService are issued.
            if (!ServiceUtils.isServiceRunning(context, MainService.class)) {
                Intent intent = new Intent(context, MainService.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                }
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
