/*
 * Combines a StockHistoryTrendHead with an array of StockCompHistoryData records read right after
 * it. readData decodes the head first, using the market argument, then allocates and fills m_nSize
 * records, chaining the offset through each reader. Any failure returns -1.
 */
package com.altalia.ums.android.structs;

/**
 * 历史分时数据缓冲区，缓冲区头为StockHistoryTrendHead，数据区为StockCompHistoryData数组
 */
public class HisTrendData
{
	public StockHistoryTrendHead m_shHead;
	public StockCompHistoryData[] m_shData;
	
	public static int size() {
		// Both size methods report 0, so GetBytes yields an empty array.
		return 0;
	}
	public int sizeof() {
		return 0;
	}
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
		
		return pData;
	}

	public static int readData(HisTrendData pHisTrendData, byte[] pData, int nBegin, short nMarket) {
		if (pHisTrendData == null) {
			return -1;
		}
		pHisTrendData.m_shHead = new StockHistoryTrendHead();
		nBegin = StockHistoryTrendHead.readData(pHisTrendData.m_shHead, pData, nBegin,nMarket);
		if (nBegin >= 0) {
			if (pHisTrendData.m_shHead.m_nSize > 0) {
				// Rejects a record count larger than the number of bytes left before allocating
				// the array. This keeps a bad count from causing a huge allocation.
				if (pData == null || pHisTrendData.m_shHead.m_nSize > pData.length - nBegin) {
					return -1;
				}
				pHisTrendData.m_shData = new StockCompHistoryData[pHisTrendData.m_shHead.m_nSize];
				for (int i = 0; i < pHisTrendData.m_shHead.m_nSize; i++) {
					pHisTrendData.m_shData[i] = new StockCompHistoryData();
					// Each record starts where the previous one ended. A negative return aborts
					// the whole read, leaving m_shData partly filled.
					nBegin = StockCompHistoryData.readData(pHisTrendData.m_shData[i], pData, nBegin);
					if (nBegin < 0) {
						return -1;
					}
				}
			}
			return nBegin;
		}
		// Reached only when the head reader returned a negative offset.
		return -1;
	}
}
