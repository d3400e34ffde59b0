/*
 * Holds one fixed 20-byte record of five ints parsed from a byte buffer: price, total volume,
 * average price, buy count and sell count. readData fills an instance the caller supplies and
 * returns the offset just past it, so callers can step through a run of such records.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockCompHistoryData //得到的某打上交易日的详细分笔
{
	public int	m_lNewPrice;    // 当前价
	public int	m_lTotal;       // 总手
	public int	m_fAvgPrice;    // 均价(_WIN32对应Float,android对应int)
	public int	m_lBuyCount;    // 买笔
	public int	m_lSellCount;   // 卖笔

	public static int size()
	{
		return 20;
	}
	
	public int sizeof()
	{
		return size();
	}
	
	public byte[] GetBytes() throws NullPointerException
	{
		byte[] pData = new byte[StockCompHistoryData.size()];

		return pData;
	}
	
	/**
	 * Reads the five ints in declaration order at 4-byte steps. It returns -1 only when the target
	 * is null; otherwise it returns nBegin + 20.
	 */
	public static int readData(StockCompHistoryData pStockCompHistoryData, byte[] pData, int nBegin)
	{
		if(pStockCompHistoryData == null) return -1;
		int nPos = nBegin;
		
		pStockCompHistoryData.m_lNewPrice = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockCompHistoryData.m_lTotal = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockCompHistoryData.m_fAvgPrice = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockCompHistoryData.m_lBuyCount = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockCompHistoryData.m_lSellCount = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;		

		return nPos;
	}
}
