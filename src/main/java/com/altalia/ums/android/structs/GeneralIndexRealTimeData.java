/*
 * Holds index quote figures as plain public int and short fields. Nothing here reads or writes
 * bytes, so these fields are filled by whatever code uses the class.
 */
package com.altalia.ums.android.structs;

//指数行情普通数据
public class GeneralIndexRealTimeData {
	public int m_nHand;
    public int m_lOpen;
    public int m_lMaxPrice;
    public int m_lMinPrice;
    public int m_lNewPrice;
    public int m_lTotal;
    public int m_lBuyCount;
    public int m_lSellCount;
    public int m_lADL;						// 腾落指标
    public short m_nRiseTrend;				// 2字节 上涨趋势
    public short m_nFallTrend;				// 2字节 下跌趋势
    public short m_nLead;					// 2字节 领先指标
}
