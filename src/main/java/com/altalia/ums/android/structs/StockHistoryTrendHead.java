/*
 * Parses a header from a byte buffer: a date, the previous close, a nested ShareRealTimeData block
 * and two shorts. The nested block is read by its own readData with the market code passed
 * through, so the header's length follows that block's size.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockHistoryTrendHead
{
	public int m_lDate;
	public int m_lPrevClose;
	public ShareRealTimeData m_ShareRealTimeData = new ShareRealTimeData();
	public short m_nSize;
	public short m_nAlignment;

	public static int size()
	{
		return 0;
	}

	public int sizeof()
	{
		// Eight bytes for the two leading ints and four for the two trailing shorts, around the
		// nested block's own size.
		return m_ShareRealTimeData.sizeof() + 8 + 4;
	}

	public byte[] GetBytes() throws NullPointerException
	{
		byte[] pData = new byte[sizeof()];

		return pData;
	}

	public static int readData(StockHistoryTrendHead pStockHistoryTrendHead, byte[] pData, int nBegin, short nMarket)
	{
		if(pStockHistoryTrendHead == null) return -1;
		int nPos = nBegin;

		pStockHistoryTrendHead.m_lDate = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		pStockHistoryTrendHead.m_lPrevClose = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		nPos = ShareRealTimeData.readData(pStockHistoryTrendHead.m_ShareRealTimeData, pData, nPos, nMarket);
		// A negative offset from the nested reader means it failed, so stop rather than read the
		// shorts from a bad position.
		if(nPos < 0) return -1;

		pStockHistoryTrendHead.m_nSize = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;

		pStockHistoryTrendHead.m_nAlignment = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;

		return nPos;
	}
}
