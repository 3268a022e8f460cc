package com.quick.android.notifylibrary.controller.model;

/**
 * A row of the safe-message detail list (SafeMessageSettingContract); no member is read yet.
 */
public class NotifyDetail {
}
