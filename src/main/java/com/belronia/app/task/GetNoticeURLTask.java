/*
 * Fetches the server notice URL on a background thread and delivers it on the UI thread. On
 * success the callback gets the result in msg.obj; on an AppException a toast is built from the
 * exception's type and code instead.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;

/**
 * 请求服务器公告地址
 * 
 */
public class GetNoticeURLTask extends AsyncTask<String, Void, Message> {

	private AppContext mAppContext;
	private CallBackEventHandler callBack;

	public GetNoticeURLTask(AppContext appContext, CallBackEventHandler back) {
		mAppContext = appContext;
		callBack = back;
	}

	@Override
	protected Message doInBackground(String... params) {
		Message msg = new Message();
		// what is set to 1 before the request; the catch overwrites it with -1, so what stays 1
		// only when the call returned.
		try {
			msg.what = 1;
			msg.obj = ApiClient.getNoticeURL(mAppContext);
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
