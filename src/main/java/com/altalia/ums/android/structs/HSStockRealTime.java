/*
 * Decodes a 112-byte stock quote record of 28 consecutive 4-byte integers into public fields. The
 * record holds six summary values, then five buy levels, then five sell levels, then two trailing
 * values. readData walks the buffer in that fixed order and returns the next offset so reads can
 * be chained. size() and the field order are the only description of the layout, so they must stay
 * in step.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/// <summary>
/// 股票即时行情结构（StockRealTime）
/// </summary>
public class HSStockRealTime
{
	public int m_lOpen;		// 今开
	public int m_lMaxPrice;	// 最高价
	public int m_lMinPrice;	// 最低价
	public int m_lNewPrice;	// 最新价
	public int m_lTotal;		// 成交量
	public int m_fAvgPrice;	// 均价

	/**
	 * Each of the five buy levels is a price followed by its count, stored as level 1 price, level
	 * 1 count, level 2 price, and so on. The buy block starts at byte offset 24 of the record.
	 */
	public int m_lBuyPrice1;		// 买价1
	public int m_lBuyCount1;		// 买量1
	public int m_lBuyPrice2;
	public int m_lBuyCount2;
	public int m_lBuyPrice3;
	public int m_lBuyCount3;
	public int m_lBuyPrice4;
	public int m_lBuyCount4;
	public int m_lBuyPrice5;
	public int m_lBuyCount5;

	/**
	 * The sell levels use the same price/count pairing as the buy levels and start at byte offset
	 * 64 (16 ints × 4).
	 */
	public int m_lSellPrice1;
	public int m_lSellCount1;
	public int m_lSellPrice2;
	public int m_lSellCount2;
	public int m_lSellPrice3;
	public int m_lSellCount3;
	public int m_lSellPrice4;
	public int m_lSellCount4;
	public int m_lSellPrice5;
	public int m_lSellCount5;
	
	public int m_nHand;					// 每手股数
	public int m_lNationalDebtRatio;	// 国债利率
	
	/**
	 * 6 summary ints + 10 buy ints + 10 sell ints + 2 trailing ints = 28, and 28 × 4 = 112 bytes.
	 */
	public static int size() {
		return (28 * 4);
	}
	public int sizeof() {
		return size();
	}
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
		
		return pData;
	}
	/**
	 * Returns nBegin + 112 on success (0 → 112), or -1 for a null target without reading anything.
	 * The fields are assigned strictly in declaration order, so moving a field declaration alone
	 * does not change the decoding, but reordering these lines does.
	 */
	public static int readData(HSStockRealTime pHSStockRealTime, byte[] pData, int nBegin) {
		if (pHSStockRealTime == null) {
			return -1;
		}

		pHSStockRealTime.m_lOpen = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lMaxPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lMinPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lNewPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lTotal = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		// Read as a plain 4-byte integer like every other field. No scaling is applied here.
		pHSStockRealTime.m_fAvgPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyPrice1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyCount1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyPrice2 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyCount2 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyPrice3 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyCount3 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyPrice4 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyCount4 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyPrice5 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lBuyCount5 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellPrice1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellCount1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellPrice2 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellCount2 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellPrice3 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellCount3 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellPrice4 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellCount4 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellPrice5 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lSellCount5 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		// The last two values sit at record offsets 104 and 108, so the returned offset ends
		// exactly at 112.
		pHSStockRealTime.m_nHand = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHSStockRealTime.m_lNationalDebtRatio = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		
		return nBegin;
	}
}
