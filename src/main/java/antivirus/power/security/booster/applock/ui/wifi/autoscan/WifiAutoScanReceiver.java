package antivirus.power.security.booster.applock.ui.wifi.autoscan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import antivirus.power.security.booster.applock.data.settings.GeneralSettingsImpl;
import antivirus.power.security.booster.applock.data.wifisource.utils.WifiHelper;
import antivirus.power.security.booster.applock.util.notification.NotificationFactory;

import com.lorlebex.sdk.result.SafeWifiResult;

/**
 * Drives the Wi-Fi auto-scan while it is on: a new Wi-Fi connection (the system's STATE_CHANGE,
 * which WifiReceiver also hands to the scan SDK's ServiceWifiChange) shows the scanning overlay,
 * and the SDK's verdict (its SAFE_WIFI broadcast) swaps it for the safe view, or the error view
 * for a risky network, and posts the Wi-Fi scan notification.
 */
public class WifiAutoScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final GeneralSettingsImpl settings = new GeneralSettingsImpl(context);
        if (!settings.isWifiAutoScan()) {
            return;
        }
        WifiAutoScanPresenter presenter = WifiAutoScanPresenter.getInstance();
        // The safe view's auto-scan switch.
        presenter.setListener(checked -> settings.setWifiAutoScan(checked));
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                presenter.onBootScan(WifiHelper.getInstance(context).getConnectedSsid());
            }
        } else if (context.getPackageName().equals(intent.getStringExtra("AppId"))) {
            // Other apps with the same SDK send the same action; AppId names the sender.
            SafeWifiResult result = (SafeWifiResult) intent.getSerializableExtra("SafeWifiResult");
            String ssid = result.getSsid().replace("\"", "");
            if (result.isSafe()) {
                presenter.showSafeView();
            } else {
                presenter.setErrorMessage(ssid);
                presenter.showErrorView();
            }
            NotificationFactory.createNotifier(800001).withData(ssid).showNotification();
        }
    }
}
