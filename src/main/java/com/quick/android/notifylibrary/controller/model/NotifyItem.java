package com.quick.android.notifylibrary.controller.model;

/**
 * An entry of the safe-message app list (SafeMessageSettingContract); no member is read yet.
 */
public class NotifyItem {
}
