/*
 * Decodes an index header followed by a 2-byte count, a 2-byte alignment field and that many
 * PriceVolItem entries. getPriceVolItem then flattens the entries into a single int array for
 * callers. readData returns the offset past the last entry, or -1 when the header or any entry
 * fails.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsMajorIndexTrend {

	public IndexNowData m_indData;
	public short m_nHisLen;
	public short m_nAlignment;
	public PriceVolItem[] m_pHisData;

	public AnsMajorIndexTrend() {
		m_indData = new IndexNowData();
		m_nHisLen = 0;
		m_nAlignment = 0;
		m_pHisData = null;

	}

	public int[] getPriceVolItem() {
		// m_nHisLen sizes the array directly, so it must not be negative, and m_pHisData must hold
		// that many entries; two items give {price0, total0, price1, total1}.
		int[] pRet = new int[m_nHisLen * 2];
		// Two ints per item, the price and then the total.
		for (int i = 0; i < m_nHisLen; i++) {
			pRet[i * 2] = m_pHisData[i].m_lNewPrice;
			pRet[i * 2 + 1] = m_pHisData[i].m_lTotal;
		}
		return pRet;
	}

	public static int size() {
		// The 2 + 2 are the count and alignment shorts between the header and the reserved entry.
		return (IndexNowData.size() + 2 + 2 + PriceVolItem.size());
	}

	public int sizeof() {
		if (m_nHisLen > 0)
			return size() + (m_nHisLen - 1) * PriceVolItem.size();

		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	public static int readData(AnsMajorIndexTrend pAnsMajorIndexTrend, byte[] pData,
			int nBegin) {
		if (pAnsMajorIndexTrend == null) {
			return -1;
		}

		int nPos;

		nPos = IndexNowData.readData(pAnsMajorIndexTrend.m_indData, pData,
				nBegin);
		if (nPos < 0)
			return -1;

		pAnsMajorIndexTrend.m_nHisLen = BytesClass.bytesToShort(pData,
				nPos);
		// The alignment field is read at nPos + 2 without moving nPos; the next step then skips
		// both shorts at once.
		pAnsMajorIndexTrend.m_nAlignment = BytesClass.bytesToShort(pData,
				nPos + 2);

		nPos += 4;

		if (pAnsMajorIndexTrend.m_nHisLen > 0) {
			pAnsMajorIndexTrend.m_pHisData = new PriceVolItem[pAnsMajorIndexTrend.m_nHisLen];
			for (int i = 0; i < pAnsMajorIndexTrend.m_nHisLen; i++) {
				pAnsMajorIndexTrend.m_pHisData[i] = new PriceVolItem();
				nPos = PriceVolItem.readData(
						pAnsMajorIndexTrend.m_pHisData[i], pData, nPos);
				if (nPos < 0)
					return -1;
			}
		}

		return nPos;
	}
}
