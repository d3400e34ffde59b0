/*
 * Holds eleven 4-byte integer fields of a real-time quote record and fills them from a byte
 * buffer. readData decodes the fields in declaration order with BytesClass.bytesToInt and moves
 * the offset forward by 4 after each one, so a caller can pass the returned offset straight into
 * the next read.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class HSQHRealTime_Min
{
	public int m_lOpen;
	public int m_lMaxPrice;
	public int m_lMinPrice;
	public int m_lNewPrice;
	public int m_lTotal;
	public int m_lChiCangLiang;
	public int m_lBuyPrice1;
	public int m_lBuyCount1;
	public int m_lSellPrice1;
	public int m_lSellCount1;
	public int m_lPreJieSuanPrice;
	
	/**
	 * Fixed wire length is 11 int fields × 4 bytes = 44. It must change together with the field
	 * list and the order used in readData.
	 */
	public static int size() {
		return  (11 * 4);
	}
	public int sizeof() {
		return size();
	}
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
		
		return pData;
	}
	/**
	 * Returns the offset just past the record, or -1 if the target is null. For example, nBegin
	 * 100 returns 144. The method does no length check of its own, so the caller must make sure 44
	 * bytes remain at nBegin.
	 */
	public static int readData(HSQHRealTime_Min pHSQHRealTime_Min, byte[] pData, int nBegin) {
		if (pHSQHRealTime_Min == null) {
			return -1;
		}

		pHSQHRealTime_Min.m_lOpen = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lMaxPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lMinPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lNewPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lTotal = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lChiCangLiang = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lBuyPrice1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lBuyCount1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lSellPrice1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lSellCount1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSQHRealTime_Min.m_lPreJieSuanPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		
		return nBegin;
	}
}
