/*
 * Decodes a 24-byte foreign exchange quote of six consecutive 4-byte integers, in declaration
 * order, into public fields. readData returns the offset after the record so it can be chained
 * with other readers over one buffer.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/**
 * 外汇即时行情结构（WHRealTime）
 */
public class HSWHRealTime
{
	public int m_lOpen;		// 开盘
	public int m_lMaxPrice;	// 最高价
	public int m_lMinPrice;	// 最低价
	public int m_lNewPrice;	// 最新价
	public int m_lBuyPrice;	// 买入价
	public int m_lSellPrice;	// 卖出价
	
	/**
	 * Six int fields × 4 bytes = 24. This must match the number of bytesToInt calls in readData.
	 */
	public static int size() {
		return (6 * 4);
	}
	public int sizeof() {
		return size();
	}
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
		return pData;
	}
	/**
	 * Returns nBegin + 24 on success (for example 8 → 32), or -1 when the target is null.
	 */
	public static int readData(HSWHRealTime pHSWHRealTime, byte[] pData, int nBegin) {
		if (pHSWHRealTime == null) {
			return -1;
		}

		pHSWHRealTime.m_lOpen = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSWHRealTime.m_lMaxPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSWHRealTime.m_lMinPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSWHRealTime.m_lNewPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSWHRealTime.m_lBuyPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSWHRealTime.m_lSellPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		
		return nBegin;
	}
}
