/*
 * Holds one 24-byte tick record: two shorts (time and buy/sell direction) followed by five ints
 * (price, volume, buy price, sell price and open interest). readData fills an instance the caller
 * supplies and returns the offset after it, or -1 for a null target.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockTick
{
    public short m_nTime = 0;  //时间
    public short m_nBuyOrSell = 0;   //买卖方向
    public int m_lNewPrice = 0;      //当前价
    public int m_lCurrent = 0;       //当前量
    public int m_lBuyPrice = 0;      //买入价格
    public int m_lSellPrice = 0;     //卖出价格
    public int m_nChiCangLiang = 0;  //持仓量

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
        byte[] pData = new byte[StockTick.size()];
        return pData;
    }

	public static int readData(StockTick pStockTick, byte[] pData, int nBegin)
	{
		if(pStockTick == null) return -1;
		
		int nPos = nBegin;
		
		// The two shorts take bytes 0 to 3, so the ints start at offset 4 and the last one ends at
		// 24, matching size().
		pStockTick.m_nTime = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;
		
		pStockTick.m_nBuyOrSell = BytesClass.bytesToShort(pData, nPos);
		nPos += 2;
				
		pStockTick.m_lNewPrice = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockTick.m_lCurrent = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockTick.m_lBuyPrice = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;		
		
		pStockTick.m_lSellPrice = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		
		pStockTick.m_nChiCangLiang = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;	

		return nPos;
	}
}
