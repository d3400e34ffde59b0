/*
 * Loads quote rows from the local DB manager in the background, filtered by catalog ID when one is
 * given, and passes the list to the callback on the UI thread.
 */
package com.belronia.app.task;

import android.os.AsyncTask;
import android.os.Message;

import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.common.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取行情表信息
 * 
 */
public class QuoteInfoTask extends AsyncTask<String, Void, List<QuoteInfo>> {

	private QuoteInfo.DBManager dbManager;
	/**
	 * Query filter built once in the constructor; it holds only catalogID, or stays empty when
	 * StringUtils.isEmpty rejects the ID.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private CallBackEventHandler callBack;

	public QuoteInfoTask(QuoteInfo.DBManager dbManager, String catalogID,
			CallBackEventHandler back) {
		this.dbManager = dbManager;
		this.callBack = back;
		if (!StringUtils.isEmpty(catalogID)) {
			params.put("catalogID", catalogID);
		}
	}

	@Override
	protected List<QuoteInfo> doInBackground(String... params) {
		// this.params is needed because the varargs parameter shadows the filter field.
		return dbManager.query(this.params);
	}

	@Override
	protected void onPostExecute(List<QuoteInfo> list) {
		Message message = new Message();
		message.obj = list;
		if (callBack != null) {
			callBack.call(message);
		}
	}
}
