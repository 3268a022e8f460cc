/*
 * Receives package added, removed and fully removed broadcasts and passes them to ServiceBk over a
 * bound connection. onReceive queues the intent and binds the service; the connection callback
 * hands each queued intent to handleAsync, empties the queue and unbinds. The fields are shared
 * between onReceive and that callback.
 */
package com.lorlebex.sdk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class PkgChangeReceiver extends WakefulBroadcastReceiver {

	private final List<Intent> pending = new ArrayList<Intent>();
	Context context;
	ServiceBk service;
	boolean bound = false;

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public final void onServiceConnected(ComponentName className, IBinder binder) {
			ServiceBk.LocalBinder b = (ServiceBk.LocalBinder) binder;
			service = b.getService();

			for (Intent pendingIntent : pending) {
				service.handleAsync(pendingIntent);
			}
			pending.clear();
			// Unbinding right after handing over means a later broadcast binds again and gets a
			// new callback.
			context.unbindService(connection);
			bound = true;
		}

		@Override
		public final void onServiceDisconnected(ComponentName arg0) {
			bound = false;
		}
	};

	@Override
	public void onReceive(Context context, Intent intent){

		this.context = context;
		Intent serviceIntent = new Intent(intent);
		serviceIntent.setClass(context, ServiceBk.class);
		// Kept for the connection callback. Broadcasts that arrive before the connection are
		// queued and all handed over.
		pending.add(intent);

		context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
	}

	public IntentFilter createFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
		// Package broadcasts carry a package: URI, and a filter without a data scheme would match
		// none of them.
		filter.addDataScheme("package");
		return filter;
	}

	public void register(Context context) {
		context.registerReceiver(this, createFilter());
	}

	public void unregister(Context context) {
		context.unregisterReceiver(this);
	}
}
