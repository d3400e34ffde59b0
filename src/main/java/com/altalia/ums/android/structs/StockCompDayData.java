/*
 * Holds one day of price data as eight 4-byte integers, 32 bytes in all, which readData fills from
 * a buffer in the order the fields are declared.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/**
 * 日线数据
 */
public class StockCompDayData {
	public int m_lDate;			//日期
	public int m_lOpenPrice;	//开盘价
	public int m_lMaxPrice;		//最高价
	public int m_lMinPrice;		//最低价
	public int m_lClosePrice;	//收盘价
	public int m_lMoney;		//成交金额
	public int m_lTotal;		//成交量
	public int m_lNationalDebtRatio;	//国债比率

	/**
	 * Eight 4-byte fields, 8 × 4 = 32.
	 */
	public static int size() {
		return 32;
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() throws java.lang.NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	/**
	 * Reads date, open, high, low, close, money, volume and the ratio field in that order, 4 bytes
	 * each, and returns nBegin + 32.
	 */
	public static int readData(StockCompDayData pStockCompDayData, byte[] pData, int nBegin) {
		int pos = nBegin;
		// A null target returns -1 before anything is read.
		if (null == pStockCompDayData)
			return -1;

		pStockCompDayData.m_lDate = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lOpenPrice = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lMaxPrice = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lMinPrice = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lClosePrice = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lMoney = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lTotal = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pStockCompDayData.m_lNationalDebtRatio = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		return pos;
	}
}
