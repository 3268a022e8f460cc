package com.solvaria.screen;

import android.content.Context;
import android.content.Intent;

import antivirus.power.security.booster.applock.ui.screenlock.ScreenSafeLockService;

public class ScreenLockEventSender {

    /**
     * Hands a lock screen event to the running lock service, whose onStartCommand dispatches on
     * the SAFE_LOCK_SEND_UMSTATS_EVENT extra.
     */
    public static void sendStatsEvent(Context context, String event) {
        Intent intent = new Intent(context, ScreenSafeLockService.class);
        intent.putExtra("SAFE_LOCK_SEND_UMSTATS_EVENT", event);
        context.startService(intent);
    }
}
