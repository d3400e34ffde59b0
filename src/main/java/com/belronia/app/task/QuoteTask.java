/*
 * Requests quote info for one catalog ID in the background. On success the callback gets the
 * result in msg.obj; on an AppException a toast shows its type and code and the callback is not
 * called.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;

/**
 * 请求服务器行情信息
 * 
 */
public class QuoteTask extends AsyncTask<String, Void, Message> {

	private AppContext mAppContext;
	private CallBackEventHandler callBack;
	private String catalogID;

	public QuoteTask(AppContext appContext, String catalogID,
			CallBackEventHandler back) {
		mAppContext = appContext;
		this.catalogID = catalogID;
		callBack = back;
	}

	@Override
	protected Message doInBackground(String... params) {
		Message msg = new Message();
		try {
			msg.what = 1;
			// catalogID goes through unchanged, whether null or empty.
			msg.obj = ApiClient.getQuoteInfo(mAppContext, catalogID);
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
