/*
 * Adds a commodity to, or removes it from, the device's focus list on a worker thread, then
 * reports back through a Handler on the thread that created the task. A non-null result goes to
 * the callback, a null one shows a failure toast, and an AppException shows a toast from its type
 * and code.
 */
package com.belronia.app.task;

import android.os.Handler;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;
import com.belronia.app.common.UIHelper;

/**
 * 用户自选商品处理
 * 
 */
public class UserOptionTask extends Thread {

	public static final int ADD = 1;
	public static final int DEL = 2;

	private AppContext mAppContext;
	private String code;
	private CallBackEventHandler callBack;
	private String deviceID;
	private int type;

	public UserOptionTask(AppContext appContext, String code, int type,
			CallBackEventHandler back) {
		mAppContext = appContext;
		this.code = code;
		// Device ID is read from the app context once, when the task is built.
		deviceID = mAppContext.getAppId();
		// Type 0 defaults to ADD; for example 0 adds, 2 removes, and 3 matches neither branch, so
		// obj stays null and the failure toast appears.
		this.type = type == 0 ? ADD : type;
		this.callBack = back;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.what = 1;
			if (type == ADD) {
				msg.obj = ApiClient.focusDeviceCommodity(mAppContext, code,
						deviceID);
			} else if (type == DEL) {
				msg.obj = ApiClient.unfocusDeviceCommodity(mAppContext, code,
						deviceID);
			}
		} catch (AppException e) {
			msg.what = -1;
			msg.arg1 = e.getType();
			msg.arg2 = e.getCode();
		}
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Created with the task, so it binds to the constructing thread's Looper; the task must be
	 * built on a thread that has one.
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
