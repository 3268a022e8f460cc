package com.quick.android.notifylibrary.event;

/**
 * A click on one of the library's notifications: which one (id) and in what state (status).
 */
public class NotifyClickEvent {

    private final int id;
    private final int status;

    public NotifyClickEvent(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
