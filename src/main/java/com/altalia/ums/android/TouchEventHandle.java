package com.altalia.ums.android;

/**
 * 分时图或K线图支撑，阻力线触发选股代码事件.
 */
public interface TouchEventHandle {
	/**
	 * 当分时图的分时线或K线图上移动均价,支撑,阻力线,显示别的ID图
	 * @param blnTrigerFx 是否要显示别的ID图,如分时图没有分析图给显示,下跳Quoteboard
	 */
	public void setTouchTrigerFx(boolean blnTrigerFx);
}
