/*
 * Submits a phone login with the stored account and password in the background. On success the
 * callback receives the result in msg.obj; on an AppException a toast shows its type and code and
 * the callback is not called.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;

/**
 * 登录请求
 * 
 */
public class UserLoginTask extends AsyncTask<String, Void, Message> {

	private AppContext mAppContext;
	private CallBackEventHandler callBack;
	private String account;
	private String password;

	public UserLoginTask(AppContext appContext, String account,
			String password, CallBackEventHandler back) {
		mAppContext = appContext;
		this.account = account;
		this.password = password;
		this.callBack = back;
	}

	@Override
	protected Message doInBackground(String... params) {
		Message msg = new Message();
		try {
			msg.what = 1;
			// account and password are held from construction and passed unchanged; the varargs
			// given to execute are ignored.
			msg.obj = ApiClient.phoneLogin(mAppContext, account, password);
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
