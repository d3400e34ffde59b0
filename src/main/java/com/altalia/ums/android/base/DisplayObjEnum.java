package com.altalia.ums.android.base;

/**
 * Each constant names one display object, and TDisNone means nothing is shown.
 */
public enum DisplayObjEnum {
	TDisNone,			//没有
	TDisTrend,			//大分时
	TDisKLine,			//K线
	TDisReport,			//分析
	TDisUserStock,		//自选股
	TDisUserBlock,		//自定义板块
	TDisRecentBlk,		//最近浏览
	TDisDetail,			//明细
	TDisNewPrice,		//拆分分时
	TDisTrendEx,		//附图
	TDisHistoryTrend,	//历史分时
	TDisHorKLine,		//横屏水平K线
	TDisRealInfo,
	TDisOutFund
}
