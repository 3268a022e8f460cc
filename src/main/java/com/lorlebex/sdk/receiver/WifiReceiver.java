/*
 * Forwards each received broadcast to ServiceWifiChange by copying the intent, so its action and
 * extras carry over, and starting that service with the copy.
 */
package com.lorlebex.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlebex.sdk.service.ServiceWifiChange;

public class WifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent serviceIntent = new Intent(intent);
        serviceIntent.setClass(context, ServiceWifiChange.class);
        context.startService(serviceIntent);
    }

}
