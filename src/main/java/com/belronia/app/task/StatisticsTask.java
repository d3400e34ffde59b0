/*
 * Sends statistics parameters to the server on its own thread, started with start(), and routes
 * the outcome through a Handler back to the thread that built the task. Only a non-null result
 * reaches the callback; a null one shows a failure toast and an AppException shows a toast from
 * its type and code.
 */
package com.belronia.app.task;

import android.os.Handler;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;
import com.belronia.app.common.UIHelper;

import java.util.Map;

/**
 * 统计信息
 * 
 */
public class StatisticsTask extends Thread {

	private AppContext mAppContext;
	private CallBackEventHandler callBack;
	private Map<String, String> params;

	public StatisticsTask(AppContext appContext, Map<String, String> params,
			CallBackEventHandler back) {
		mAppContext = appContext;
		this.callBack = back;
		this.params = params;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.what = 1;
			msg.obj = ApiClient.statisticsInfo(mAppContext, params);
		} catch (AppException e) {
			msg.what = -1;
			msg.arg1 = e.getType();
			msg.arg2 = e.getCode();
		}
		mHandler.sendMessage(msg);
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread running the constructor, so the task
	 * must be created on a thread that has one, such as the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg != null) {
				if (msg.what == 1) {
					if (msg.obj == null) {
						UIHelper.ToastMessage(mAppContext, "操作失败");
					} else {
						if (callBack != null) {
							callBack.call(msg);
						}
					}
				} else {
					AppException.makeToast(mAppContext, msg.arg1, msg.arg2);
				}
			}
		}
	};
}
