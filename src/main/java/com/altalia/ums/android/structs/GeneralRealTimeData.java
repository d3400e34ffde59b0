/*
 * Groups a stock quote holder and an index quote holder as two public references, both left null
 * by default.
 */
package com.altalia.ums.android.structs;

// 普通业务
public class GeneralRealTimeData {
	public GeneralStockRealTimeData m_StockData;
    public GeneralIndexRealTimeData m_IndexData;
}
