/*
 * Holds the real-time quote of one security in whichever of several layouts its market calls for.
 * readData stores the market code and then allocates and fills only the holder field that matches
 * it. sizeof and getm_lValue later branch on the same market value to pick that holder. readData
 * must therefore run first, or the getters reach a null holder and throw NullPointerException.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.CZZHsStruct;

/**
 * 实时行情数据，按市场类型保存不同的结构
 */
public class ShareRealTimeData {
    /**
     * These are selectors for getm_lValue, not byte offsets. Each market branch maps them onto its
     * own layout's fields, and any value without a case takes that branch's default.
     */
    public final static short Open = 0;
    public final static short Max = 1;
    public final static short Min = 2;
    public final static short New = 3;
    public final static short Total = 4;
    public final static short Avg = 5;
    public final static short Hand = 6;
    public final static short PreColse = 7;

    /**
     * A single readData call sets at most one of these. A later call for another market allocates
     * a new holder and leaves the ones set before in place.
     */
    public HSStockRealTime m_nowData = null;
    public IndexNowData m_indData = null;
    public HSHKStockRealTime m_hkData = null;
    public HSQHRealTime m_qhData = null;
    public HSWHRealTime m_whData = null;
    public HSQHRealTime_Min m_qhMin = null;
    /**
     * This is the market code saved by readData. Every dispatch below passes it through
     * CZZHsStruct.MakeMarket and compares the result with 4096, 8192, 16384, 20480 and -32768.
     */
    public short m_nMarket = 0;

    /**
     * A static default that always gives the stock layout's width; sizeof gives the width for the
     * market actually read.
     */
    public static int size() {
        return HSStockRealTime.size();
    }

    public int sizeof() {
        // Returns the width of the layout readData fills for m_nMarket. A market that no branch
        // matches gives 0, which is also the case where readData reads nothing.
        if (CZZHsStruct.MakeMarket(m_nMarket) == 4096)
        {
            // Within the 4096 group, MakeIndexMarket chooses between the index layout and the
            // stock layout, the same test readData uses.
            if (CZZHsStruct.MakeIndexMarket(m_nMarket)) //指数
                return IndexNowData.size();
            else  //股票
                return HSStockRealTime.size();
        } else if (CZZHsStruct.MakeMarket(m_nMarket) == 8192)   //港股
            return HSHKStockRealTime.size();
        else if (CZZHsStruct.MakeMarket(m_nMarket) == 16384)    //期货
            return HSQHRealTime.size();
        else if (CZZHsStruct.MakeMarket(m_nMarket) == 20480)
            return HSQHRealTime.size();
        else if (CZZHsStruct.MakeMarket(m_nMarket) == -32768)   //外汇
            return HSWHRealTime.size();
        else
            return 0;
    }

    public int getm_lOpen() {
        return getm_lValue(Open);
    }

    /**
     * Only the 16384 branch gives PreColse a field of its own (m_lPreJieSuanPrice). In every other
     * branch it falls to the default and returns the open value, and an unmatched market returns
     * 1.
     */
    public int getm_lPreClose() {
        return getm_lValue(PreColse);
    }

    /**
     * Reads one value from the holder readData filled: the market branch picks the holder, and the
     * switch on iPos picks the field. For example, in the 16384 branch New returns
     * m_qhData.m_lNewPrice and Avg returns m_qhData.m_lChiCangLiang.
     */
    public int getm_lValue(short iPos) {
        if (CZZHsStruct.MakeMarket(m_nMarket) == 4096) {
            if (CZZHsStruct.MakeIndexMarket(m_nMarket)) //指数
            {
                // Index layout: any selector without a case here, PreColse included, falls to the
                // default and returns the open value.
                switch (iPos) {
                    case Open:
                        return m_indData.m_lOpen;
                    case Max:
                        return m_indData.m_lMaxPrice;
                    case Min:
                        return m_indData.m_lMinPrice;
                    case New:
                        return m_indData.m_lNewPrice;
                    case Total:
                        return m_indData.m_lTotal;
                    case Avg:
                        return m_indData.m_fAvgPrice;
                    case Hand:
                        return m_indData.m_nHand;
                    default:
                        return m_indData.m_lOpen;
                }
            } else  //股票
            {
                // Same mapping as the index branch, but read from m_nowData.
                switch (iPos) {
                    case Open:
                        return m_nowData.m_lOpen;
                    case Max:
                        return m_nowData.m_lMaxPrice;
                    case Min:
                        return m_nowData.m_lMinPrice;
                    case New:
                        return m_nowData.m_lNewPrice;
                    case Total:
                        return m_nowData.m_lTotal;
                    case Avg:
                        return m_nowData.m_fAvgPrice;
                    case Hand:
                        return m_nowData.m_nHand;
                    default:
                        return m_nowData.m_lOpen;
                }
            }
        } else if (CZZHsStruct.MakeMarket(m_nMarket) == 8192)   //港股
        {
            switch (iPos) {
                case Open:
                    return m_hkData.m_lOpen;
                case Max:
                    return m_hkData.m_lMaxPrice;
                case Min:
                    return m_hkData.m_lMinPrice;
                case New:
                    return m_hkData.m_lNewPrice;
                case Total:
                    return m_hkData.m_lTotal;
                case Avg:
                    return m_hkData.m_fAvgPrice;
                case Hand:
                    // This layout has no Hand value here, so the selector reads 0.
                    return 0;
                default://PreColse
                    return m_hkData.m_lOpen;
            }
        } else if (CZZHsStruct.MakeMarket(m_nMarket) == 16384)    //期货
        {
            switch (iPos) {
                case Open:
                    return m_qhData.m_lOpen;
                case Max:
                    return m_qhData.m_lMaxPrice;
                case Min:
                    return m_qhData.m_lMinPrice;
                case New:
                    return m_qhData.m_lNewPrice;
                case Total:
                    return m_qhData.m_lTotal;
                case Avg:
                    // In this branch the Avg selector returns m_lChiCangLiang, and the 20480
                    // branch below does the same.
                    return m_qhData.m_lChiCangLiang;
                case Hand:
                    return m_qhData.m_nHand;
                case PreColse:
                    return m_qhData.m_lPreJieSuanPrice;
                default:
                    return m_qhData.m_lOpen;
            }
        } else if (CZZHsStruct.MakeMarket(m_nMarket) == 20480)
        {
            // Reads the same m_qhData holder as the 16384 branch, since readData fills it for both
            // codes. Here PreColse has no case and returns the open value.
            switch (iPos) {
                case Open:
                    return m_qhData.m_lOpen;
                case Max:
                    return m_qhData.m_lMaxPrice;
                case Min:
                    return m_qhData.m_lMinPrice;
                case New:
                    return m_qhData.m_lNewPrice;
                case Total:
                    return m_qhData.m_lTotal;
                case Avg:
                    return m_qhData.m_lChiCangLiang;
                case Hand:
                    return m_qhData.m_nHand;
                default:
                    return m_qhData.m_lOpen;
            }
        } else if (CZZHsStruct.MakeMarket(m_nMarket) == -32768)
        {
            switch (iPos) {
                case Open:
                    return m_whData.m_lOpen;
                case Max:
                    return m_whData.m_lMaxPrice;
                case Min:
                    return m_whData.m_lMinPrice;
                case New:
                    return m_whData.m_lNewPrice;
                // The foreign-exchange layout holds no volume or position, so these read 0.
                case Total:
                    return 0;
                case Avg:
                    return 0;
                case Hand:
                    return 0;
                default:
                    return m_whData.m_lOpen;
            }
        }
        // Reached only when the market matches none of the branches above.
        return 1;
    }

    /**
     * 从字节流中读取数据，按市场类型选择对应的结构
     *
     * @param pShareRealTimeData 要填充的对象
     * @param pData 字节流数据
     * @param nBegin 开始读取的位置
     * @param nMarket 市场类型
     * @return 读取结束后的位置，未读取时返回-1
     */
    public static int readData(ShareRealTimeData pShareRealTimeData, byte[] pData, int nBegin, short nMarket) {
        // pos stays -1 when no market branch matches, so the caller gets -1 back with only
        // m_nMarket changed.
        int pos = -1;
        // A null target returns -1 without storing the market.
        if (pShareRealTimeData == null)
            return -1;
        // The market is stored before the branch so that sizeof and getm_lValue later take the
        // same path as this read.
        pShareRealTimeData.m_nMarket = nMarket;
        if (CZZHsStruct.MakeMarket(nMarket) == 4096)
        {
            if (CZZHsStruct.MakeIndexMarket(nMarket)) {//指数
                pShareRealTimeData.m_indData = new IndexNowData();
                pos = IndexNowData.readData(pShareRealTimeData.m_indData, pData, nBegin);
            } else  //股票
            {
                pShareRealTimeData.m_nowData = new HSStockRealTime();
                pos = HSStockRealTime.readData(pShareRealTimeData.m_nowData, pData, nBegin);
            }
        } else if (CZZHsStruct.MakeMarket(nMarket) == 8192) {  //港股
            pShareRealTimeData.m_hkData = new HSHKStockRealTime();
            pos = HSHKStockRealTime.readData(pShareRealTimeData.m_hkData, pData, nBegin);
        } else if (CZZHsStruct.MakeMarket(nMarket) == 16384) {   //期货
            pShareRealTimeData.m_qhData = new HSQHRealTime();
            pos = HSQHRealTime.readData(pShareRealTimeData.m_qhData, pData, nBegin);
        } else if (CZZHsStruct.MakeMarket(nMarket) == 20480) {
            // The 20480 code is parsed with the same HSQHRealTime layout as 16384.
            pShareRealTimeData.m_qhData = new HSQHRealTime();
            pos = HSQHRealTime.readData(pShareRealTimeData.m_qhData, pData, nBegin);
        } else if (CZZHsStruct.MakeMarket(nMarket) == -32768) {  //外汇
            pShareRealTimeData.m_whData = new HSWHRealTime();
            pos = HSWHRealTime.readData(pShareRealTimeData.m_whData, pData, nBegin);
        }
        // When a branch matched, this is whatever the chosen layout's readData returned.
        return pos;
    }
}
