package com.quick.android.notifylibrary.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quick.android.notifylibrary.controller.model.NotifyAppInfo;
import com.quick.android.notifylibrary.data.NotifyStore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

/**
 * The safe-message switch and its chosen apps, kept in {@link NotifyStore} where
 * NotifyService reads them.
 */
public class NotifyControllerImpl implements NotificationHelper {

    private final Context context;
    private final NotifyStore store;
    private final int type;

    public NotifyControllerImpl(Context context) {
        this(context, NotifyStore.TYPE_SECONDARY);
    }

    protected NotifyControllerImpl(Context context, int type) {
        this.context = context.getApplicationContext();
        this.store = NotifyStore.getInstance(context);
        this.type = type;
    }

    @Override
    public boolean isSafeMessageEnabled() {
        return store.isEnabled(type);
    }

    @Override
    public void setSafeMessageEnabled(boolean enabled) {
        store.setEnabled(type, enabled);
    }

    @Override
    public List<NotifyAppInfo> getUnselectedApps() {
        List<NotifyAppInfo> unselected = new ArrayList<>();
        for (NotifyAppInfo app : queryApps()) {
            if (!app.isSelected()) {
                unselected.add(app);
            }
        }
        return unselected;
    }

    @Override
    public Observable<NotifyAppInfo> loadAppInfos() {
        return Observable.defer(() -> Observable.from(queryApps()));
    }

    @Override
    public void addPackage(String packageName) {
        store.addPackage(type, packageName);
    }

    @Override
    public void removePackage(String packageName) {
        store.removePackage(type, packageName);
    }

    /**
     * The packages with a launcher entry, this app left out, each marked by the stored choice.
     */
    private List<NotifyAppInfo> queryApps() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getPackageManager();
        Set<String> packages = new LinkedHashSet<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        packages.remove(context.getPackageName());

        Set<String> chosen = store.getPackages(type);
        List<NotifyAppInfo> apps = new ArrayList<>();
        for (String packageName : packages) {
            apps.add(new NotifyAppInfo(packageName, chosen.contains(packageName)));
        }
        return apps;
    }
}
