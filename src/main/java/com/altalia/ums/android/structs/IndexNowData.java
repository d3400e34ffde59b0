/*
 * Holds an 80-byte index quote record mixing ints and shorts, with a fixed byte layout shared by
 * GetBytes and readData. GetBytes writes every field, including the two three-element arrays.
 * readData skips those arrays, so they keep whatever values the object already had.
 * setIndexNowData copies all values from another instance element by element, so the two objects
 * share no arrays.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/// <summary>
/// 大盘即时行情
/// </summary>
public class IndexNowData
{
	public int m_lOpen;		// 今开
	public int m_lMaxPrice;	// 最大
	public int m_lMinPrice;	// 最小
	public int m_lNewPrice;	// 最新
	public int m_lTotal;		// 成交量
	public int m_fAvgPrice;	// 平均价格

	public short m_nRiseCount;	//涨数量
	public short m_nFallCount;	//跌数量
	public int m_nTotalStock1;	//总家数

	public int m_lBuyCount;	// 买盘
	public int m_lSellCount;	// 卖盘
	public short m_nType;		// 指数类型
	public short m_nLead;		// 领先指标
	public short m_nRiseTrend;	// 上涨趋势
	public short m_nFallTrend;	// 下跌趋势
	public int m_lPreClose;	// 昨收

	/**
	 * Written by GetBytes at offsets 52–57 but never filled by readData.
	 */
	public short [] m_nNo2 = new short[3];
	
	public short m_nTotalStock2;
	public int m_lADL;

	/**
	 * Written by GetBytes at offsets 64–75 but never filled by readData.
	 */
	public int [] m_lNo3 = new int[3];
	public int m_nHand;

	/**
	 * A null item leaves this object unchanged. Array contents are copied into this object's own
	 * arrays, so later changes to item do not show here. Only indexes 0–2 are copied, matching the
	 * declared length of 3.
	 */
	public void setIndexNowData(IndexNowData item) {
		if(item != null) {
			m_lOpen = item.m_lOpen;			// 今开
			m_lMaxPrice = item.m_lMaxPrice;		// 最大
			m_lMinPrice = item.m_lMinPrice;		// 最小
			m_lNewPrice = item.m_lNewPrice;		// 最新
			m_lTotal = item.m_lTotal;			// 成交量
			m_fAvgPrice = item.m_fAvgPrice;		// 平均价格
			m_nRiseCount = item.m_nRiseCount;	//涨数量
			m_nFallCount = item.m_nFallCount;	//跌数量
			m_nTotalStock1 = item.m_nTotalStock1;	//总家数
			m_lBuyCount = item.m_lBuyCount;		// 买盘
			m_lSellCount = item.m_lSellCount;	// 卖盘
			m_nType = item.m_nType;				// 指数类型
			m_nLead = item.m_nLead;				// 领先指标
			m_nRiseTrend = item.m_nRiseTrend;	// 上涨趋势
			m_nFallTrend = item.m_nFallTrend;	// 下跌趋势
			m_lPreClose = item.m_lPreClose;		// 昨收
			m_nNo2[0] = item.m_nNo2[0];
			m_nNo2[1] = item.m_nNo2[1];
			m_nNo2[2] = item.m_nNo2[2];
			m_nTotalStock2 = item.m_nTotalStock2;
			m_lADL = item.m_lADL;
			m_lNo3[0] = item.m_lNo3[0];
			m_lNo3[1] = item.m_lNo3[1];
			m_lNo3[2] = item.m_lNo3[2];
			m_nHand = item.m_nHand;
		}
	}
	
	/**
	 * Layout is 24 (6 ints) + 4 (2 shorts) + 4 + 8 (2 ints) + 8 (4 shorts) + 4 + 6 (3 shorts) + 2
	 * + 4 + 12 (3 ints) + 4 = 80 bytes. That equals the 20 × 4 returned here.
	 */
	public static int size() {
		return (20 * 4);
	}
	public int sizeof() {
		return size();
	}
	/**
	 * GetBytes assumes both arrays still have length 3. A longer array would write past the
	 * 80-byte buffer.
	 */
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		int nBegin = 0;
		System.arraycopy(BytesClass.intToBytes(m_lOpen), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(m_lMaxPrice), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(m_lMinPrice), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(m_lNewPrice), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(m_lTotal), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(m_fAvgPrice), 0, pData, nBegin, 4); nBegin += 4;

		// The two count shorts occupy offsets 24 and 26, so the following int lands at 28.
		System.arraycopy(BytesClass.shortToBytes(m_nRiseCount), 0, pData, nBegin, 2); nBegin += 2;		//涨数量
		System.arraycopy(BytesClass.shortToBytes(m_nFallCount), 0, pData, nBegin, 2); nBegin += 2;
		System.arraycopy(BytesClass.intToBytes(m_nTotalStock1), 0, pData, nBegin, 4); nBegin += 4;

		System.arraycopy(BytesClass.intToBytes(m_lBuyCount), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(m_lSellCount), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.shortToBytes(m_nType), 0, pData, nBegin, 2); nBegin += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nLead), 0, pData, nBegin, 2); nBegin += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nRiseTrend), 0, pData, nBegin, 2); nBegin += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nFallTrend), 0, pData, nBegin, 2); nBegin += 2;

		// Previous close sits at offset 48, right after the four 2-byte fields at 40–47.
		System.arraycopy(BytesClass.intToBytes(m_lPreClose), 0, pData, nBegin, 4); nBegin += 4;
		
		for (int i = 0; i < m_nNo2.length; i++) {
			System.arraycopy(BytesClass.shortToBytes(m_nNo2[i]), 0, pData, nBegin, 2); nBegin += 2;
		}
		// The short at offset 58 is followed by the int at 60, then three ints at 64–75, then the
		// final int at 76.
		System.arraycopy(BytesClass.shortToBytes(m_nTotalStock2), 0, pData, nBegin, 2); nBegin += 2;
		System.arraycopy(BytesClass.intToBytes(m_lADL), 0, pData, nBegin, 4); nBegin += 4;
		for (int i = 0; i < m_lNo3.length; i++) {
			System.arraycopy(BytesClass.intToBytes(m_lNo3[i]), 0, pData, nBegin, 4); nBegin += 4;
		}
		System.arraycopy(BytesClass.intToBytes(m_nHand), 0, pData, nBegin, 4); nBegin += 4;
		return pData;
	}
	/**
	 * Returns nBegin + 80 (for example 0 → 80), or -1 when the target is null. The offsets must
	 * match GetBytes exactly, including the skipped gaps.
	 */
	public static int readData(IndexNowData pIndexNowData, byte[] pData, int nBegin) {
		if (pIndexNowData == null) {
			return -1;
		}

		pIndexNowData.m_lOpen = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_lMaxPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_lMinPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_lNewPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_lTotal = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_fAvgPrice = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;

		pIndexNowData.m_nRiseCount = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;		//涨数量
		pIndexNowData.m_nFallCount = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		pIndexNowData.m_nTotalStock1 = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;

		pIndexNowData.m_lBuyCount = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_lSellCount = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pIndexNowData.m_nType = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		pIndexNowData.m_nLead = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		pIndexNowData.m_nRiseTrend = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		pIndexNowData.m_nFallTrend = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;

		pIndexNowData.m_lPreClose = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		// 跳过m_nNo2（3个short）
		nBegin += 6;
		
		pIndexNowData.m_nTotalStock2 = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		pIndexNowData.m_lADL = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		// 跳过m_lNo3（3个int）
		nBegin += 12;
		pIndexNowData.m_nHand = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		
		return nBegin;
	}
}
