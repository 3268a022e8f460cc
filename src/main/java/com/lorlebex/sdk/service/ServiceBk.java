/*
 * Scans newly installed packages and keeps the local scan records in step with installs, updates
 * and uninstalls. onCreate makes the service foreground on API 26+, registers a PkgChangeReceiver
 * and builds the ScanManager. The receiver binds through LocalBinder and passes each package
 * broadcast to handleAsync, which runs handleIntent on a new thread. handleIntent picks a branch
 * by action. It scans and stores an added package and broadcasts the first result. It deletes the
 * record of a package being replaced. For a fully removed one it reports the record, then deletes
 * it.
 */
package com.lorlebex.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.lorlebex.sdk.network.PackageUtils;
import com.lorlebex.sdk.data.AppInfo;
import com.lorlebex.sdk.data.ConfigUtils;
import com.lorlebex.sdk.data.ScanResult;
import com.lorlebex.sdk.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class ServiceBk extends Service {

	AppInfo currentApp;
	PkgChangeReceiver receiver;
	List<AppInfo> pendingApps = new ArrayList<AppInfo>();
	List<ScanResult> scanResults = new ArrayList<ScanResult>();
	List<AppInfo> removedApps = new ArrayList<AppInfo>();
	Context context;
	com.lorlebex.sdk.network.ScanManager apiClient;

	@Override
	public void onCreate() {
		context = this;

		// Notification channels exist only from API 26; on older versions the service is not made
		// foreground.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("real_time_scan",
					getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
			Notification notification = new Notification.Builder(this, "real_time_scan").build();
			// The notification goes out under id 1; running in the foreground keeps the service
			// clear of the background limits of API 26 and above.
			startForeground(1, notification);
		}

		// Registered here so package broadcasts reach the receiver only while this service lives;
		// onDestroy unregisters it.
		receiver = new PkgChangeReceiver();
		receiver.register(this);
		apiClient = new com.lorlebex.sdk.network.ScanManager.Builder(this)
				.setRegion(ConfigUtils.getRegion(this, 0))
				.setConnectTimeout(ConfigUtils.getInt(this, "client_connection_timeout",
						3000))
				.setSocketTimeout(ConfigUtils.getInt(this, "client_socket_timeout",
						5000)).build();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	private final IBinder binder = new LocalBinder();


	public class LocalBinder extends Binder {
		// The service that owns this binder
		public ServiceBk getService() {
			return ServiceBk.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind returns the same LocalBinder, so a client in this process reaches this service
		// object directly.
		return binder;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			receiver.unregister(this);
		}
	}

	/**
	 * Starts a new thread on every call. handleIntent works on the shared fields currentApp,
	 * pendingApps and scanResults, so the threads run it one at a time.
	 */
	public void handleAsync(final Intent intent) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				handleIntent(intent);
			}
		});
		t.start();
	}

	protected synchronized void handleIntent(Intent intent) {
		// Reset first so a run that fails early leaves no AppInfo from an earlier package.
		currentApp = null;

		if (intent != null) {
			String action = intent.getAction();
			// Cleared so the scan below covers only this package.
			pendingApps.clear();

			if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
				// The outer catch covers reading the package name and info; the inner one covers
				// building, scanning, saving and broadcasting.
				try{
					// The data URI has the form package:<name>, so package:com.example.app yields
					// com.example.app.
					String pkg = intent.getData().getEncodedSchemeSpecificPart();
					new StringBuilder("[ServiceBk] package added: ").append(pkg);
					PackageInfo pInfo = PackageUtils.getPackageInfo(context, pkg);
					if(pInfo!=null) {
						try {
							// The APK path comes from publicSourceDir of the installed package.
							currentApp = apiClient.buildPackageInfo(pInfo.packageName, pInfo.applicationInfo.publicSourceDir, false);
							if(currentApp!=null){
								pendingApps.add(currentApp);
								scanResults = apiClient.scanPackages(pendingApps, false);
								if (scanResults != null && scanResults.size() > 0) {
									// store the new scan results
									DbHelper.getInstance(context).getDao().saveScanResults(scanResults);

									List<ScanResult> sr = scanResults;
									if (sr != null && sr.size() > 0) {
										// Every result was saved above, but only the first is
										// broadcast.
										ScanResult rst = sr.get(0);

										Intent broadcastIntent = new Intent("com.lorlebex.cloudscan.REAL_TIME_SCAN");
										broadcastIntent.putExtra("RealScanResult", rst);
										broadcastIntent.putExtra("AppId", getPackageName());

										sendBroadcast(broadcastIntent);

										new StringBuilder("send Real Time Scan Broadcast: ").append(currentApp.getPackageName());
									}

								}
							}

						} catch (Exception e) {
							Log.e("TL", "Service Error");
						}
					}
				} catch (Exception e) {
					Log.e("TL", "Service Error");
				}
			}
			else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)){

				boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
				// An update sends PACKAGE_REMOVED with EXTRA_REPLACING and then PACKAGE_ADDED, so
				// the old record is dropped here and the added branch stores a fresh scan. A plain
				// uninstall is left to the FULLY_REMOVED branch.
				if(replacing){
					// package is being replaced by an update
					try{
						String pkg = intent.getData().getEncodedSchemeSpecificPart();
						new StringBuilder("[ServiceBk] package removed and replacing: ").append(pkg);
						DbHelper.getInstance(context).getDao().deleteByPackage(pkg);
					} catch(Exception e){
						Log.e("TL", "Service Error");
					}
				}
			}
			else if(action.equals(Intent.ACTION_PACKAGE_FULLY_REMOVED)){
				// report the uninstall and drop the stored record
				try{
					String pkg = intent.getData().getEncodedSchemeSpecificPart();
					new StringBuilder("[ServiceBk] package fully removed: ").append(pkg);
					// The stored record is read before deletion because it is what gets reported.
					AppInfo info = DbHelper.getInstance(context).getDao().getAppInfo(pkg);
					removedApps.clear();
					removedApps.add(info);
					apiClient.reportUninstalled(removedApps);
					// If reportUninstalled throws, this line is skipped and the record stays in
					// the database.
					DbHelper.getInstance(context).getDao().deleteByPackage(pkg);
				} catch(Exception e){
					Log.e("TL", "Service Error");
				}
			}
		}
	}
}
