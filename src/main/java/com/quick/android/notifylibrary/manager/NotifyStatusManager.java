package com.quick.android.notifylibrary.manager;

import android.content.Context;

import com.quick.android.notifylibrary.controller.NotifyControllerImpl;
import com.quick.android.notifylibrary.data.NotifyStore;

/**
 * The notification-manager switch and its chosen apps: the same work as the safe-message
 * controller on the store's other list.
 */
public class NotifyStatusManager extends NotifyControllerImpl {

    public NotifyStatusManager(Context context) {
        super(context, NotifyStore.TYPE_PRIMARY);
    }
}
