package com.quick.android.notifylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification-listener access of this app: the check, and the system page that grants it.
 */
public class NotifyHelper {

    private NotifyHelper() {
    }

    /**
     * True when the user has granted this app notification-listener access.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Opens the system's notification-access page; the result comes back to the activity under
     * requestCode.
     */
    public static void requestNotifyPermission(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
    }
}
