package com.quick.android.notifylibrary.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored notifications of one app, newest first; the list may be changed by its holder.
 */
public class AppNotification {

    private final String packageName;
    private final List<NotificationMessage> messages = new ArrayList<>();

    public AppNotification(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<NotificationMessage> getMessages() {
        return messages;
    }
}
