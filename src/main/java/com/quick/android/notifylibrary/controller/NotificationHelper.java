package com.quick.android.notifylibrary.controller;

import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;

import java.util.List;

import rx.Observable;

/**
 * One switch of the notification listener and the apps chosen for it.
 */
public interface NotificationHelper {

    boolean isSafeMessageEnabled();

    void setSafeMessageEnabled(boolean enabled);

    /**
     * The launchable apps that are not chosen.
     */
    List<NotifyAppInfo> getUnselectedApps();

    /**
     * Every launchable app once, each marked chosen or not; the work runs on subscription.
     */
    Observable<NotifyAppInfo> loadAppInfos();

    void addPackage(String packageName);

    void removePackage(String packageName);
}
