/*
 * Fetches server info and quote info in one background pass, wraps them in a QuoteCommonInfo and
 * hands it to the callback on the UI thread; an AppException shows a toast from its type and code
 * instead.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;
import com.belronia.app.bean.QuoteCommonInfo;

/**
 * 获取服务器信息和行情信息
 * 
 */
public class QuoteCommonTask extends AsyncTask<String, Void, Message> {

	private AppContext mAppContext;
	private CallBackEventHandler callBack;

	public QuoteCommonTask(AppContext appContext, CallBackEventHandler back) {
		mAppContext = appContext;
		callBack = back;
	}

	@Override
	protected Message doInBackground(String... params) {
		Message msg = new Message();
		try {
			msg.what = 1;
			// Arguments evaluate left to right, so server info is requested first; if it throws,
			// the quote request is never made. The empty catalog ID is passed as is.
			msg.obj = new QuoteCommonInfo(ApiClient.getServerInfo(mAppContext),
					ApiClient.getQuoteInfo(mAppContext, ""));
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
