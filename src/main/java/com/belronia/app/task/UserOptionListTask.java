/*
 * Lists every focused commodity for a device ID in the background and delivers the result to the
 * callback on the UI thread; an AppException shows a toast from its type and code.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;

/**
 * 获取自选商品列表
 * 
 */
public class UserOptionListTask extends AsyncTask<String, Void, Message> {

	private AppContext mAppContext;
	private CallBackEventHandler callBack;
	/**
	 * Device ID sent with the request; here the caller supplies it, whereas UserOptionTask reads
	 * it from the app context.
	 */
	private String deviceID;

	public UserOptionListTask(AppContext appContext, String deviceID,
			CallBackEventHandler back) {
		mAppContext = appContext;
		this.deviceID = deviceID;
		callBack = back;
	}

	@Override
	protected Message doInBackground(String... params) {
		Message msg = new Message();
		try {
			msg.what = 1;
			msg.obj = ApiClient.listAllFocusedCommodity(mAppContext, deviceID);
		} catch (AppException e) {
			msg.what = -1;
			msg.arg1 = e.getType();
			msg.arg2 = e.getCode();
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message message) {
		if (message != null) {
			if (message.what == 1) {
				if (callBack != null) {
					callBack.call(message);
				}
			} else {
				AppException.makeToast(mAppContext, message.arg1, message.arg2);
			}
		}
	}
}
