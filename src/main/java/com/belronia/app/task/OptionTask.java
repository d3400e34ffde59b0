/*
 * Reads the option table through the given DB manager off the UI thread and passes the resulting
 * list to the callback in msg.obj.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.bean.Option;

import java.util.List;

/**
 * 获取自选商品表信息
 * 
 */
public class OptionTask extends AsyncTask<String, Void, List<Option>> {

	private Option.OptionDBManager dbManager;
	private CallBackEventHandler callBack;

	public OptionTask(Option.OptionDBManager dbManager, CallBackEventHandler back) {
		this.dbManager = dbManager;
		this.callBack = back;
	}

	@Override
	protected List<Option> doInBackground(String... params) {
		return dbManager.query(null);
	}

	@Override
	protected void onPostExecute(List<Option> list) {
		// Unlike the network tasks, what stays 0 and the callback runs whatever the list holds,
		// even when it is empty or null.
		Message message = new Message();
		message.obj = list;
		if (callBack != null) {
			callBack.call(message);
		}
	}
}
