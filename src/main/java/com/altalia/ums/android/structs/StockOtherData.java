/*
 * Holds a 24-byte record of six ints. GetBytes and readData use the same field order, so a record
 * written by one reads back through the other. readData returns the offset past the record, or -1
 * for a null target.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockOtherData
{
	public int		m_nTime;
	public int	m_lCurrent;
	public int	m_lOutside;
	public int	m_lInside;
	public int	m_lPreClose;
	public int	m_lSortValue;

	public static int size()
	{
		return 24;
	}

	public int sizeof()
	{
		return size();
	}

	public byte[] GetBytes() throws NullPointerException
	{
		// Fields go in at 4-byte steps: time at 0, current at 4, outside at 8, inside at 12,
		// previous close at 16 and sort value at 20.
		byte[] pData = new byte[StockOtherData.size()];
		int k = 0;
		System.arraycopy(BytesClass.intToBytes(m_nTime), 0, pData, k, 4);
		k += 4;

		System.arraycopy(BytesClass.intToBytes(m_lCurrent), 0, pData, k, 4);
		k += 4;

		System.arraycopy(BytesClass.intToBytes(m_lOutside), 0, pData, k, 4);
		k += 4;

		System.arraycopy(BytesClass.intToBytes(m_lInside), 0, pData, k, 4);
		k += 4;

		System.arraycopy(BytesClass.intToBytes(m_lPreClose), 0, pData, k, 4);
		k += 4;

		System.arraycopy(BytesClass.intToBytes(m_lSortValue), 0, pData, k, 4);
		k += 4;

		return pData;
	}


	public static int readData(StockOtherData pStockOtherData, byte[] pData, int nBegin)
	{
		if(pStockOtherData == null) return -1;
		int nPos = nBegin;

		pStockOtherData.m_nTime = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		pStockOtherData.m_lCurrent = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		pStockOtherData.m_lOutside = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		pStockOtherData.m_lInside = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		pStockOtherData.m_lPreClose = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;

		pStockOtherData.m_lSortValue = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;


		return nPos;
	}

}
