package com.velrolio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrolio.utility.AppConfig;

/**
 * Keeps AppConfig's net type, sent as net_type with every request, in step with the active
 * network: its ConnectivityManager type, or -1 while nothing is connected.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not connected also gives -1. getActiveNetworkInfo is null
		// when no network is active.
		AppConfig.getInstance().setNetType(info != null && info.isConnected() ? info.getType() : -1);
	}
}
