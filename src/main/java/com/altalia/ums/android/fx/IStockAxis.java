/*
 * Lookup contract between minute indexes and time labels on the 241-slot axis.
 */
package com.altalia.ums.android.fx;

public interface IStockAxis {

	/**
	 * 根据序号获取时间描述, [0-241)
	 */
	public String getTime(int seq);
	
	/**
	 * 根据时间表述转化序号
	 */
	public int getSeq(String exp);
}
