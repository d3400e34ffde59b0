package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a login request: return code ("0" is success) and failure reason.
 */
public class LoginResult {

	private String retcode;//返回码
	private String reason;//失败原因

	public LoginResult(String retcode, String reason) {
		super();
		this.retcode = retcode;
		this.reason = reason;
	}

	/**
	 * Fills both fields from the keys "retcode" and "reason", read through JSONUtils.getString.
	 */
	public static LoginResult parseJSON(JSONObject jsonObject)
			throws JSONException {
		return new LoginResult(JSONUtils.getString(jsonObject, "retcode"),
				JSONUtils.getString(jsonObject, "reason"));
	}

	public String getRetcode() {
		return retcode;
	}

	public String getReason() {
		return reason;
	}

}
