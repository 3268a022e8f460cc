package com.lorlebex.sdk.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorlebex.sdk.result.SafeWifiResult;

import java.util.List;

public class ServiceWifiChange extends IntentService {

	public ServiceWifiChange() {
		super("ServiceWifiChange");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Only intents that carry EXTRA_NETWORK_INFO get past the check below.
		NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		if(info!=null) {
			if (info.isConnected()) {
				SafeWifiResult safeWiFiResult = new SafeWifiResult();
				WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();

				String ssid = wifiInfo.getSSID();
				// Stays empty when no scan result matches, and an empty value counts as not safe
				// below.
				String cap = "";
				if (ssid != null) {
					// getSSID wraps the name in quotes but scan results do not, so the quotes are
					// stripped before matching.
					String wifiSSidString = ssid.replace("\"", "");
					List<ScanResult> results = wifiManager.getScanResults();
					if (results != null) {
						for (ScanResult n : results) {
							if (n.SSID.equals(wifiSSidString)) {
								cap = n.capabilities;
								break;
							}
						}
					}

					// only a network that names its encryption is safe; an open one ("[ESS]", or
					// with other tags such as "[WPS][ESS]") is not
					boolean safe = true;
					if (!cap.contains("WEP") && !cap.contains("WPA") && !cap.contains("RSN")) {
						safe = false;
					}
					// The quoted SSID is sent, not the stripped one used for matching.
					safeWiFiResult.setSsid(ssid);
					safeWiFiResult.setSafe(safe);
					safeWiFiResult.setCapabilities(cap);

					Intent broadcastIntent = new Intent("com.lorlebex.cloudscan.SAFE_WIFI");
					broadcastIntent.putExtra("SafeWifiResult", safeWiFiResult);
					broadcastIntent.putExtra("AppId", getPackageName());

					sendBroadcast(broadcastIntent);

					new StringBuilder("send Wifi Detection Broadcast: ").append(safeWiFiResult.getSsid());
				}
			}
		}
	}
}
