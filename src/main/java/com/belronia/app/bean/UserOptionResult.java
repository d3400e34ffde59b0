package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a watch-list add or remove: status ("0" is success) and failure reason.
 */
public class UserOptionResult {

	private String status;//状态
	private String reason;//失败原因

	public UserOptionResult(String status, String reason) {
		super();
		this.status = status;
		this.reason = reason;
	}

	/**
	 * Fills both fields from the keys "status" and "reason", read through JSONUtils.getString.
	 */
	public static UserOptionResult parseJSON(JSONObject jsonObject)
			throws JSONException {
		return new UserOptionResult(JSONUtils.getString(jsonObject, "status"),
				JSONUtils.getString(jsonObject, "reason"));
	}

	public String getStatus() {
		return status;
	}

	public String getReason() {
		return reason;
	}

}
