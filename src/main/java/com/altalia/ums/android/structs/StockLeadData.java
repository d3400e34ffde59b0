/*
 * Holds a 16-byte record of two ints and four shorts: price, total volume, lead count, rise trend,
 * fall trend and alignment. readData reads them in that order and returns the offset past the
 * record, or -1 for a null target.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockLeadData
{
	public int		m_lNewPrice;  	//当前价
	public int		m_lTotal;     	//总手
	public short		m_nLead;      	//领先家数
	public short		m_nRiseTrend; 	//上升趋势
	public short		m_nFallTrend; 	//下降趋势
	public short		m_nAlignment; 	//字节对齐

	public static int size()
	{
		return 16;
	}

	public int sizeof()
	{
		return size();
	}

	public byte[] GetBytes() throws NullPointerException
	{
		byte[] pData = new byte[StockLeadData.size()];

		return pData;
	}
	
	public static int readData(StockLeadData pStockLeadData, byte[] pData, int nBegin)
	{
		if(pStockLeadData == null) return -1;
		int nPos = nBegin;
		
		pStockLeadData.m_lNewPrice = BytesClass.bytesToInt(pData, nPos);	//当前价
		nPos += 4;
		
		pStockLeadData.m_lTotal = BytesClass.bytesToInt(pData, nPos);	//总手
		nPos += 4;
		
		pStockLeadData.m_nLead = BytesClass.bytesToShort(pData, nPos);	//领先家数
		nPos += 2;
		
		pStockLeadData.m_nRiseTrend = BytesClass.bytesToShort(pData, nPos);	//上升趋势
		nPos += 2;
		
		pStockLeadData.m_nFallTrend = BytesClass.bytesToShort(pData, nPos);	//下降趋势
		nPos += 2;
		
		// The trailing alignment short is read as well, so the returned offset lands 16 bytes past
		// nBegin, matching size().
		pStockLeadData.m_nAlignment = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;		

		return nPos;
	}

}
