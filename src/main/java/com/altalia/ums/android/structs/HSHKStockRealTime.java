/*
 * Decodes a fixed 108-byte quote record into public fields, reading them in declaration order with
 * BytesClass helpers and advancing an offset after each one. size() and sizeof() both report that
 * fixed length, which a caller can use to step over the record.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

//港股实时数据
public class HSHKStockRealTime {
	public int m_lOpen;                // 开盘
	public int m_lMaxPrice;            // 最高
	public int m_lMinPrice;            //最低
	public int m_lNewPrice;            //最新
	public int m_lTotal;               //总手
	public int m_fAvgPrice;            //均价
	public int m_lBuyPrice;
	public int m_lSellPrice;
	public int m_lYield;
    /**
     * The five buy counts and five sell counts follow the nine price-related ints, at offsets 36
     * through 72 from the record start.
     */
    public int m_lBuyCount1;
    public int m_lBuyCount2;
    public int m_lBuyCount3;
    public int m_lBuyCount4;
    public int m_lBuyCount5;
    public int m_lSellCount1;
    public int m_lSellCount2;
    public int m_lSellCount3;
    public int m_lSellCount4;
    public int m_lSellCount5;
    /**
     * These order fields are shorts and take two bytes each on the wire, unlike their neighbors;
     * sell orders come before buy orders.
     */
    public short m_lSellOrder1;
    public short m_lSellOrder2;
    public short m_lSellOrder3;
    public short m_lSellOrder4;
    public short m_lSellOrder5;
    public short m_lBuyOrder1;
    public short m_lBuyOrder2;
    public short m_lBuyOrder3;
    public short m_lBuyOrder4;
    public short m_lBuyOrder5;
    public int m_lIEP;                    //成交价
    public int m_lIEV;                    //成交量
    public int m_lMatchType;                //匹配类型
    
	public static int size() {
		// 27 * 4 = 108 bytes, which matches what readData consumes: 22 four-byte ints (88 bytes)
		// plus 10 two-byte shorts (20 bytes). Adding or removing a field means changing this total
		// too.
		return 27*4;
	}

	public int sizeof() {
		return size();
	}
	
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
        return pData;
	}
	
	/**
	 * Returns nBegin + 108 on success and -1 only when the target object is null. No length check
	 * is made here, so the caller should ensure at least 108 bytes follow nBegin.
	 */
	public static int readData(HSHKStockRealTime pHSHKStockRealTime, byte[] pData, int nBegin)
    {
        int nResult = -1;
        // 判断参数是否合法
        if (pHSHKStockRealTime == null)
        {
            return nResult;
        }
        int nPos = nBegin;
        pHSHKStockRealTime.m_lOpen = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lMaxPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lMinPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lNewPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lTotal = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_fAvgPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lBuyPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lSellPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lYield = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lBuyCount1 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lBuyCount2 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lBuyCount3 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lBuyCount4 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lBuyCount5 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lSellCount1 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lSellCount2 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lSellCount3 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lSellCount4 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lSellCount5 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        // This is offset 76 from the record start. The ten shorts run from here to offset 96, sell
        // orders first.
        pHSHKStockRealTime.m_lSellOrder1 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lSellOrder2 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lSellOrder3 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lSellOrder4 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lSellOrder5 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lBuyOrder1 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lBuyOrder2 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lBuyOrder3 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lBuyOrder4 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        pHSHKStockRealTime.m_lBuyOrder5 = BytesClass.bytesToShort(pData, nPos);
        nPos += 2;
        // The last three ints sit at offsets 96, 100 and 104, so nPos ends at nBegin + 108.
        pHSHKStockRealTime.m_lIEP = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lIEV = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;
        pHSHKStockRealTime.m_lMatchType = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        nResult = nPos;
        return nResult;
    }
}
