package com.quick.android.notifylibrary.data.model;

/**
 * One stored notification: its app, title, text and post time.
 */
public class NotificationMessage {

    private final long id;
    private final String packageName;
    private final String title;
    private final String text;
    private final long time;

    public NotificationMessage(long id, String packageName, String title, String text, long time) {
        this.id = id;
        this.packageName = packageName;
        this.title = title;
        this.text = text;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
