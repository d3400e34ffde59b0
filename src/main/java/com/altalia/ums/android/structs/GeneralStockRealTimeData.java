/*
 * Holds stock quote figures as plain public int fields. The class has no constructor or byte
 * conversion of its own.
 */
package com.altalia.ums.android.structs;

//股票行情普通数据
public class GeneralStockRealTimeData {
	public int m_nHand;
    public int m_lOpen;
    public int m_fAvgPrice;
    public int m_lMaxPrice;
    public int m_lMinPrice;
    public int m_lNewPrice;
    public int m_lTotal;
    public int m_lBuyPrice1;
    public int m_lBuyCount;
    public int m_lSellPrice1;
    public int m_lSellCount;

}
