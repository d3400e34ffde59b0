/*
 * Started service whose every start fetches the Application as AppContext and calls its reConnect;
 * it supports no binding, since onBind returns null.
 */
package com.belronia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belronia.app.AppContext;
import com.belronia.app.common.Log;

public class ConnectionChangeService extends Service {

	public AppContext mAppContext;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.v("Debugger", "后台行情服务启动成功...");
		mAppContext=(AppContext)this.getApplication();
		mAppContext.reConnect();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
