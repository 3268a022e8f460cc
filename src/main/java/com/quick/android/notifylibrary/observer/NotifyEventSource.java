package com.quick.android.notifylibrary.observer;

import android.content.Context;

import com.quick.android.notifylibrary.event.NotifyClickEvent;

import java.util.Observable;

/**
 * The process-wide source its observers learn {@link NotifyClickEvent}s from.
 */
public class NotifyEventSource extends Observable {

    private static NotifyEventSource instance;

    public static synchronized NotifyEventSource getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyEventSource();
        }
        return instance;
    }

    private NotifyEventSource() {
    }

    /** Hands the event to every observer. */
    @Override
    public void notifyObservers(Object event) {
        setChanged();
        super.notifyObservers(event);
    }
}
