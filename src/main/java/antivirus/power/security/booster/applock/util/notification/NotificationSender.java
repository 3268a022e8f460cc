/*
 * Turns a NotificationContent into a posted Android notification. withData hands data to the
 * content. showNotification or showNotificationWithId then builds the views and builder settings
 * from the content and posts them. On Android O and later it uses the platform manager with a
 * per-type channel; on earlier versions it uses NotificationManagerCompat. Nothing is posted while
 * OrientationUtil reports 2.
 */
package antivirus.power.security.booster.applock.util.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.util.OrientationUtil;

public class NotificationSender {
    private NotificationContent notificationSpec;
    private NotificationManager systemManager;
    private NotificationManagerCompat compatManager;

    /**
     * We should use #NotificationFactory to create a new instance
     * @see NotificationFactory#createNotifier(int)
     */
    NotificationSender(NotificationContent ns) {
        this.notificationSpec = ns;
        // Both managers come from the content's context, so the content must be non-null here.
        systemManager = (NotificationManager) notificationSpec.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        compatManager = NotificationManagerCompat.from(notificationSpec.getContext());
    }

    private Notification buildNotification(int notificationId) {
        // Must run first, because subclasses use notificationId as the request code of their
        // content PendingIntent.
        notificationSpec.setNotificationId(notificationId);
        // getLayoutId runs before populateViews, so a subclass that reads getSpec in both sees the
        // same cached style.
        RemoteViews view = new RemoteViews(notificationSpec.getContext().getPackageName(), notificationSpec.getLayoutId());
        notificationSpec.populateViews(view);

        PendingIntent contentIntent = notificationSpec.getContentIntent();
        PendingIntent deleteIntent = notificationSpec.getDeleteIntent();
        Context context = notificationSpec.getContext();

        boolean ongoing = notificationSpec.isOngoing();
        int smallIcon = notificationSpec.getSmallIcon();
        boolean autoCancel = notificationSpec.isAutoCancel();
        boolean showWhen = notificationSpec.shouldShowWhen();
        boolean highPriority = notificationSpec.isHighPriority();
        int priority = notificationSpec.getPriority();
        int defaults = notificationSpec.getDefaults();

        // The channel id is the type id as a string, which matches the channel created in
        // showNotificationWithId.
        NotificationCompat.Builder nc = new NotificationCompat.Builder(context, String.valueOf(notificationSpec.getTypeId()));
        nc.setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContent(view)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setShowWhen(showWhen);
        // Priority and defaults apply only to high-priority content; other content keeps the
        // builder defaults.
        if (highPriority) {
            nc.setPriority(priority)
                    .setDefaults(defaults);
        }
        if (deleteIntent != null) {
            nc.setDeleteIntent(deleteIntent);
        }

        return nc.build();
    }

    /**
     * use notificationId calculate by #getTypeId to show notification
     */
    public void showNotification() {
        showNotificationWithId(notificationSpec.getTypeId());
    }

    /**
     * use custom notificationId to show notification
     */
    public void showNotificationWithId(int notificationId) {
        // Skips both build and post when OrientationUtil reports 2.
        if (2 == OrientationUtil.getScreenOrientation(FreeSecurityApplication.getAppContext())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (systemManager != null) {
                // Created on every show. Its id is the type id, so all notifications of one type
                // share a channel even when posted with different ids.
                NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(notificationSpec.getTypeId()), "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                systemManager.createNotificationChannel(notificationChannel);
                // Posting again with the same id replaces the earlier notification, so
                // showNotification keeps one per type.
                systemManager.notify(notificationId, buildNotification(notificationId));
            }
        } else {
            compatManager.notify(notificationId, buildNotification(notificationId));
        }
    }

    /**
     * cancel notification by notificationId
     */
    public void cancelNotification(int notificationId) {
        // The id need not belong to this sender's type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (systemManager != null) {
                systemManager.cancel(notificationId);
            }
        } else {
            compatManager.cancel(notificationId);
        }
    }

    /**
     * bind data to the notification content
     */
    public NotificationSender withData(Object data) {
        // Must be called before a show method, since populateViews reads the stored value; it
        // returns this for chaining.
        this.notificationSpec.setData(data);
        return this;
    }
}
