package com.quick.android.notifylibrary.controller.model;

/**
 * A launchable app and whether it is chosen for a switch.
 */
public class NotifyAppInfo {

    private final String packageName;
    private final boolean selected;

    public NotifyAppInfo(String packageName, boolean selected) {
        this.packageName = packageName;
        this.selected = selected;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }
}
