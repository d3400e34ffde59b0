/*
 * Decodes a reply made of a 2-byte count, a 2-byte alignment field and that many BuySellPowerData
 * records, read one after another as each call's returned offset feeds the next. readData returns
 * the offset just past the last byte consumed, or -1 on failure, so it can be chained inside a
 * larger parse.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsBuySellPower {

	public short m_nHisLen;
	public short m_nAlignment;
	public BuySellPowerData[] m_pHisData;

	public AnsBuySellPower() {
		m_nHisLen = 0;
		m_nAlignment = 0;
		m_pHisData = null;
	}

	public static int size() {
		// With no records the size still reserves one record after the 4 header bytes: 8 + 4 = 12.
		return BuySellPowerData.size() + 4;
	}

	public int sizeof() {
		int iSize = 4;
		// Sums each record's own sizeof, so m_pHisData must hold at least m_nHisLen entries; 3
		// records give 4 + 3 * 8 = 28.
		if (m_nHisLen > 0) {
			for (int i = 0; i < m_nHisLen; i++) {
				iSize += m_pHisData[i].sizeof();
			}
			return iSize;
		}
		return size();
	}
	
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}
	
	public static int readData(AnsBuySellPower pAnsBuySellPower, byte[] pData, int nBegin) {
		if(pAnsBuySellPower == null) {
			return -1;
		}
		
		int nPos = 0;
		pAnsBuySellPower.m_nHisLen = BytesClass.bytesToShort(pData, (nPos = nBegin));
		pAnsBuySellPower.m_nAlignment = BytesClass.bytesToShort(pData, (nPos += 2));
		
		// Skips past the alignment field to the first record.
		nPos += 2;
		if(pAnsBuySellPower.m_nHisLen > 0) {
			pAnsBuySellPower.m_pHisData = new BuySellPowerData[pAnsBuySellPower.m_nHisLen];
			for(int i = 0; i < pAnsBuySellPower.m_nHisLen; i++) {
				pAnsBuySellPower.m_pHisData[i] = new BuySellPowerData();
				nPos = BuySellPowerData.readData(pAnsBuySellPower.m_pHisData[i], pData, nPos);
				if(nPos < 0)
					return -1;
			}
		}
		
		return nPos;
	}
}
