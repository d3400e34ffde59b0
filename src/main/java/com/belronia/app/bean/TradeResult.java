package com.belronia.app.bean;

import java.util.List;

/**
 * Reply to a trade list request: return code (0 ok, -201 not logged in) and the rows.
 */
public class TradeResult {

	private int retcode;//返回码
	private List list;//记录列表，返回内容为空时为null

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

}
