/*
 * Holds the server's reply to a pre-order request, built by parseJSON from the retcode, preOrderID
 * and reason strings of a JSON object.
 */
package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeOrderResult {

	private String retcode;//返回码
	private String preOrderID;//预约单号
	private String reason;//失败原因
	
	public TradeOrderResult(String retcode, String preOrderID, String reason) {
		super();
		this.retcode = retcode;
		this.preOrderID = preOrderID;
		this.reason = reason;
	}
	
	/**
	 * Reads the three keys in constructor order through JSONUtils; any JSONException raised while
	 * reading propagates to the caller and no result is built.
	 */
	public static TradeOrderResult parseJSON(JSONObject jsonObject)
			throws JSONException {
		TradeOrderResult result = new TradeOrderResult(JSONUtils.getString(
				jsonObject, "retcode"),
				JSONUtils.getString(jsonObject, "preOrderID"),
				JSONUtils.getString(jsonObject, "reason")
				);
		return result;
	}
	
	public String getPreOrderID() {
		return preOrderID;
	}
	public void setPreOrderID(String preOrderID) {
		this.preOrderID = preOrderID;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

}
