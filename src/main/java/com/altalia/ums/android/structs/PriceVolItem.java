/*
 * Holds a price and volume pair stored as two 4-byte integers, 8 bytes in all, which readData
 * fills from a buffer.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class PriceVolItem {
    public int m_lNewPrice;
    public int m_lTotal;

public static int size()
    {
        return 8;//2个int
    }
public int sizeof() {return size();}

public byte[] GetBytes() throws java.lang.NullPointerException
    {
        byte[] pData = new byte[sizeof()];

        return pData;
    }

    /**
     * 从字节流中读取数据
     * @param pPriceVolItem 要填充的对象
     * @param pData 字节流数据
     * @param nBegin 开始读取的位置
     * @return 读取结束后的位置
     */
    public static int readData(PriceVolItem pPriceVolItem, byte[] pData, int nBegin) {
        int pos = nBegin;
        // Returns nBegin + 8 after reading the price and then the volume, or -1 with nothing read
        // when the target is null.
        if (null == pPriceVolItem)
            return -1;
        pPriceVolItem.m_lNewPrice = BytesClass.bytesToInt(pData, pos);
        pos += 4;
        pPriceVolItem.m_lTotal = BytesClass.bytesToInt(pData, pos);
        pos += 4;

        return pos;
    }
}
