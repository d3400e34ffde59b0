/*
 * Decodes a reply laid out in a fixed order: a 2-byte count and alignment field, a StockOtherData
 * block, a ShareRealTimeData block read with the market code passed in, then that many
 * PriceVolItem entries. A failure in any nested read yields -1; otherwise readData returns the
 * offset after the last entry.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsTrendData {

	public short m_nHisLen;
	public short m_nAlignment;
	public StockOtherData m_othData;
	public ShareRealTimeData m_ShareRealTimeData;
	public PriceVolItem[] m_pHisData;

	public AnsTrendData() {
		m_nHisLen = 0;
		m_nAlignment = 0;
		m_othData = new StockOtherData();
		m_ShareRealTimeData = new ShareRealTimeData();
		m_pHisData = null;
	}

	public static int size() {
		return StockOtherData.size() + 4 + ShareRealTimeData.size()
				+ PriceVolItem.size();
	}

	public int sizeof() {
		int iSize;
		// With entries present, the size comes from the two blocks' own sizeof plus each entry's;
		// with none, it falls back to the static size(), which reserves one entry.
		iSize = m_othData.sizeof() + 4 + m_ShareRealTimeData.sizeof();
		if (m_nHisLen > 0) {
			for (short i = 0; i < m_nHisLen; i++) {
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

	public static int readData(AnsTrendData pAnsTrendData, byte[] pData, int nBegin,
			short nMarket) {
		if (pAnsTrendData == null) {
			return -1;
		}
		int nPos;

		// The count is read first but used only after both blocks, because the entries follow
		// those blocks in the buffer.
		pAnsTrendData.m_nHisLen = BytesClass.bytesToShort(pData, nPos = nBegin);
		pAnsTrendData.m_nAlignment = BytesClass.bytesToShort(pData,
				(nPos += 2));

		nPos = StockOtherData.readData(pAnsTrendData.m_othData, pData,
				(nPos += 2));
		if (nPos < 0)
			return -1;

		// nMarket is forwarded only to this block's reader.
		nPos = ShareRealTimeData.readData(pAnsTrendData.m_ShareRealTimeData,
				pData, nPos, nMarket);
		if (nPos < 0)
			return -1;

		if (pAnsTrendData.m_nHisLen > 0) {
			pAnsTrendData.m_pHisData = new PriceVolItem[pAnsTrendData.m_nHisLen];
			for (int i = 0; i < pAnsTrendData.m_nHisLen; i++) {
				pAnsTrendData.m_pHisData[i] = new PriceVolItem();
				nPos = PriceVolItem.readData(pAnsTrendData.m_pHisData[i],
						pData, nPos);
				if (nPos < 0)
					return -1;
			}
		}

		return nPos;
	}
}
