/*
 * Checks the active network on each broadcast it receives: when a network is connected or
 * connecting it starts ConnectionChangeService, otherwise it shows a not-connected toast.
 */
package com.belronia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belronia.app.R;
import com.belronia.app.common.Log;
import com.belronia.app.common.UIHelper;
import com.belronia.app.service.ConnectionChangeService;

/**
 * 系统广播接受者
 * 
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Debugger", "网络状态改变...");
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo may return null when no network is active, so the null test must
		// come before isConnectedOrConnecting.
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
			Log.v("Debugger", "网络连接成功...");
			// Starting a service that is already running delivers another start call to it.
			Intent cIntent=new Intent(context,ConnectionChangeService.class);
			context.startService(cIntent);
		} else {
			Log.v("Debugger", "网络连接失败...");
			UIHelper.ToastMessage(context, R.string.network_not_connected);
		}
	}

}
