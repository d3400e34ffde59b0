/*
 * Decodes a fixed 96-byte record of 24 four-byte ints into public fields. It advances an offset by
 * 4 after each read and returns the offset past the last one. size() and sizeof() report the same
 * 96-byte length, so callers can step over the record.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

//期货实时数据
public class HSQHRealTime {
	public int m_lOpen;                // 开盘
	public int m_lMaxPrice;            // 最高
	public int m_lMinPrice;            //最低
	public int m_lNewPrice;            //最新
	public int m_lTotal;               //总手
	public int m_lChiCangLiang;           //持仓量
	/**
	 * The best bid and ask fields are declared as price, price, count, count. readData instead
	 * takes them from the wire as buy price, buy count, sell price, sell count, at offsets 24, 28,
	 * 32 and 36.
	 */
	public int m_lBuyPrice1;
	public int m_lSellPrice1;
	public int m_lBuyCount1;
	public int m_lSellCount1;
	public int m_lPreJieSuanPrice;         //昨结算
	public int m_lJieSuanPrice;            //结算
	public int m_lCurrentCLOSE;            //今收
	public int m_lHIS_HIGH;                //历史最高
	public int m_lHIS_LOW;                 //历史最低
	public int m_lUPPER_LIM;               //涨停
	public int m_lLOWER_LIM;               //跌停
	public int m_nHand;                    //手
	public int m_lPreCloseChiCang;        //昨持仓
	public int m_lLongPositionOpen;       //多头开仓量
	public int m_lLongPositionFlat;       //多头平仓量
	public int m_lNominalOpen;            //虚开
	public int m_lNominalFlat;            //虚平
	public int m_lPreClose;               //昨收
	
	public static int size() {
		// 24 * 4 = 96, one four-byte slot per declared field. This count must follow any field
		// added to readData.
		return 24*4;
	}

	public int sizeof() {
		return size();
	}
	
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
        return pData;
	}
	
	/**
	 * Returns nBegin + 96, or -1 when the target is null; for example, a record at nBegin = 16
	 * yields 112 for the next reader. No length check is made here, so the caller must provide at
	 * least 96 bytes from nBegin.
	 */
	public static int readData(HSQHRealTime pHSQHRealTime, byte[] pData, int nBegin)
    {
        int nResult = -1;
        // 判断参数是否合法
        if (pHSQHRealTime == null)
        {
            return nResult;
        }

        int nPos = nBegin;
        pHSQHRealTime.m_lOpen = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lMaxPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lMinPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lNewPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lTotal = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lChiCangLiang = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lBuyPrice1 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lBuyCount1 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lSellPrice1 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lSellCount1 = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        // The settlement, close, historical and limit values follow at offsets 40 through 64.
        pHSQHRealTime.m_lPreJieSuanPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lJieSuanPrice = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lCurrentCLOSE = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lHIS_HIGH = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lHIS_LOW = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lUPPER_LIM = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lLOWER_LIM = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        // m_nHand sits at offset 68, and the five ints after it, through offset 92, complete the
        // record at 96.
        pHSQHRealTime.m_nHand = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lPreCloseChiCang = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lLongPositionOpen = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lLongPositionFlat = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lNominalOpen = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lNominalFlat = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        pHSQHRealTime.m_lPreClose = BytesClass.bytesToInt(pData, nPos);
        nPos += 4;

        nResult = nPos;
        return nResult;
    }
}
