/*
 * Uploads the scan results stored in the local database through a ScanManager, once per start
 * request. onCreate builds the client from the configured region and timeouts. onHandleIntent then
 * runs on the IntentService worker thread, checks NetworkUtils.canUpload, reads the stored results
 * and passes a non-empty list to uploadMissing.
 */
package com.lorlebex.sdk.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.lorlebex.sdk.NetworkUtils;
import com.lorlebex.sdk.network.ScanManager;
import com.lorlebex.sdk.data.ConfigUtils;
import com.lorlebex.sdk.data.ScanResult;
import com.lorlebex.sdk.database.DbHelper;

import java.util.List;

public class ServiceApkUpload extends IntentService {

	ScanManager uploader;

	public ServiceApkUpload() {
		super("ServiceApkUpload");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 3000 and 5000 are the values passed as defaults for the two timeout keys.
		uploader =  new ScanManager.Builder(ServiceApkUpload.this)
				.setRegion(ConfigUtils.getRegion(ServiceApkUpload.this, 0))
				.setConnectTimeout(ConfigUtils.getInt(ServiceApkUpload.this, "client_connection_timeout", 3000))
				.setSocketTimeout(ConfigUtils.getInt(ServiceApkUpload.this, "client_socket_timeout", 5000)).build();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (!NetworkUtils.canUpload(ServiceApkUpload.this)) {
				Log.w("TL", "Upload cancel due to WIFI is disconnected or not charging.");
				return;
			}

			List<ScanResult> scanResultList = DbHelper.getInstance(ServiceApkUpload.this).getDao().getScanResults();
			new StringBuilder("Upload list size: ").append(scanResultList.size());
			if (scanResultList != null && scanResultList.size() > 0) {
				uploader.uploadMissing(scanResultList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
