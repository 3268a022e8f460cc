package com.fast.android.boostlibrary.model;

import android.graphics.drawable.Drawable;

/**
 * A running app found by a process scan: its package, label, memory in use, boost type, the
 * user's check mark, its icon and the battery time its hibernation saves.
 */
public class RunningAppInfo {
    /** A background app: offered for boosting and checked at first. */
    public static final int TYPE_BACKGROUND = 1;
    /** An app the user sees or hears now: offered, but killed only when checked. */
    public static final int TYPE_IN_USE = 2;
    /** This app itself: never offered for boosting. */
    public static final int TYPE_EXCLUDED = 3;

    private String packageName;
    private String appName;
    private long memorySize;
    private int type;
    private boolean checked;
    private Drawable icon;
    private long savedTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Memory in use, in bytes. */
    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /** Battery time saved by hibernating this app, in minutes. */
    public long getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }
}
