package com.quick.android.notifylibrary.util;

import android.app.Notification;
import android.os.Build;

/**
 * Reads the title and text a notification shows, from its extras.
 */
public class NotifyTextExtractor {

    private NotifyTextExtractor() {
    }

    /**
     * Notification extras, and so the shown text, reach a listener from KitKat on.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static String getTitle(Notification notification) {
        return getString(notification, Notification.EXTRA_TITLE);
    }

    public static String getText(Notification notification) {
        return getString(notification, Notification.EXTRA_TEXT);
    }

    private static String getString(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
