package com.quick.android.notifylibrary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quick.android.notifylibrary.data.NotifyStore;
import com.quick.android.notifylibrary.data.model.AppNotification;
import com.quick.android.notifylibrary.util.NotifyTextExtractor;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification listener. A clearable notification of an app chosen for a switch that is on
 * is stored under that switch's list and cancelled from the status bar: the secondary list is
 * safe messages, the primary list the notification manager. Subclasses show the lists through
 * the start/stop hooks. Below KitKat a notification carries no extras to read, so none is taken.
 */
public class NotifyService extends NotificationListenerService {

    /**
     * Sent, with this app's package, by a screen that changed the stored lists: the service runs
     * in its own process and shows them anew.
     */
    public static final String ACTION_REFRESH = NotifyService.class.getName() + ".REFRESH";

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshState();
        }
    };

    /** Runs on the main thread and hands every message to {@link #handleMessage(Message)}. */
    protected Handler handler;

    private NotifyStore store;

    @Override
    public void onCreate() {
        super.onCreate();
        store = NotifyStore.getInstance(this);
        handler = new Handler(msg -> {
            handleMessage(msg);
            return true;
        });
        initState();
        resetState();
        registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        refreshState();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!sbn.isClearable() || !NotifyTextExtractor.isSupported()) {
            return;
        }
        String packageName = sbn.getPackageName();
        if (store.isEnabled(NotifyStore.TYPE_SECONDARY) && store.isChosen(NotifyStore.TYPE_SECONDARY, packageName)) {
            takeNotification(NotifyStore.TYPE_SECONDARY, sbn);
            onPackageRemoved(packageName);
        } else if (store.isEnabled(NotifyStore.TYPE_PRIMARY) && store.isChosen(NotifyStore.TYPE_PRIMARY, packageName)) {
            takeNotification(NotifyStore.TYPE_PRIMARY, sbn);
        } else {
            return;
        }
        refreshState();
    }

    private void takeNotification(int type, StatusBarNotification sbn) {
        store.addMessage(type, sbn.getPackageName(), NotifyTextExtractor.getTitle(sbn.getNotification()),
                NotifyTextExtractor.getText(sbn.getNotification()), sbn.getPostTime());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    /**
     * Starts the part of each switch that is on and stops the part of each that is off.
     */
    private void refreshState() {
        if (store.isEnabled(NotifyStore.TYPE_PRIMARY)) {
            startPrimaryService();
        } else {
            stopPrimaryService();
        }
        if (isSecondaryEnabled()) {
            startSecondaryService();
        } else {
            stopSecondaryService();
        }
    }

    /** Called once from onCreate, before {@link #resetState()}. */
    public void initState() {
    }

    /** Called from onCreate after {@link #initState()}. */
    public void resetState() {
    }

    /** The notification manager is on; called again whenever its list changes. */
    public void startPrimaryService() {
    }

    public void stopPrimaryService() {
    }

    /** Safe messages are on; called again whenever their list changes. */
    public void startSecondaryService() {
    }

    public void stopSecondaryService() {
    }

    /** A notification of this package was taken off the status bar as a safe message. */
    public void onPackageRemoved(String packageName) {
    }

    /** Receives the messages sent through {@link #handler}. */
    public void handleMessage(Message msg) {
    }

    public boolean isSecondaryEnabled() {
        return store.isEnabled(NotifyStore.TYPE_SECONDARY);
    }

    public void setSecondaryEnabled(boolean enabled) {
        store.setEnabled(NotifyStore.TYPE_SECONDARY, enabled);
    }

    /** The apps with stored notification-manager notifications, the latest first. */
    public List<String> getPrimaryNotifications() {
        return getPackages(NotifyStore.TYPE_PRIMARY);
    }

    public List<String> getSecondaryNotifications() {
        return getPackages(NotifyStore.TYPE_SECONDARY);
    }

    /** The number of stored notification-manager notifications. */
    public int getPrimaryCount() {
        return getCount(NotifyStore.TYPE_PRIMARY);
    }

    public int getSecondaryCount() {
        return getCount(NotifyStore.TYPE_SECONDARY);
    }

    private List<String> getPackages(int type) {
        List<String> packages = new ArrayList<>();
        for (AppNotification app : store.getAppNotifications(type)) {
            packages.add(app.getPackageName());
        }
        return packages;
    }

    private int getCount(int type) {
        int count = 0;
        for (AppNotification app : store.getAppNotifications(type)) {
            count += app.getMessages().size();
        }
        return count;
    }
}
