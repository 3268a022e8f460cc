/*
 * Base for notifications owned by a Service that also act as broadcast receivers. Subclasses
 * supply the id, the service and the built Notification; createChannel registers a quiet
 * low-importance channel on Android 8.0+ named after the id, and show posts the notification.
 * dismiss cancels it, unregisters the receiver from the service and takes the service out of the
 * foreground. The platform manager is used on 8.0+ and the compat manager below.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

public abstract class BaseNotification extends BroadcastReceiver {
    protected final NotificationManagerCompat notificationManagerCompat;
    protected final NotificationManager notificationManager;

    // 用来标记通知栏是否还在显示
    protected boolean isShowing = false;

    public BaseNotification(Service service) {
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManagerCompat = NotificationManagerCompat.from(service);
    }

    /**
     * Create a notification channel after Android 8.0
     */
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the notification id as text, so a notification built with that
            // channel id lands here.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(String.valueOf(getNotificationId())), "Channel human readable title", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    protected void show() {
        Notification notification = buildNotification();
        if (notification != null) {
        } else {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.notify(getNotificationId(), notification);
            } else {
                notificationManagerCompat.notify(getNotificationId(), notification);
            }
        } catch (RuntimeException e) {
        }
    }

    public void dismiss() {
        // Does nothing unless isShowing is true; the flag is cleared first, so a second call is a
        // no-op.
        if (isShowing) {
            isShowing = false;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.cancel(getNotificationId());
                } else {
                    notificationManagerCompat.cancel(getNotificationId());
                }
                getService().unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
            }
            getService().stopForeground(true);
        }
    }

    public abstract int getNotificationId();

    public abstract Service getService();

    public abstract Notification buildNotification();
}
