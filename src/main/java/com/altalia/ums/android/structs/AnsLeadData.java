/*
 * Decodes an IndexNowData header, then a 2-byte count, a 2-byte alignment field and that many
 * StockLeadData records. Each nested readData returns the next offset or a negative value, and any
 * failure becomes -1 for the whole reply.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsLeadData {

	public IndexNowData m_indData;
	public short m_nHisLen;
	public short m_nAlignment;
	public StockLeadData[] m_pHisData;

	public AnsLeadData() {
		m_indData = new IndexNowData();
		m_nHisLen = 0;
		m_nAlignment = 0;
		m_pHisData = null;
	}

	public static int size() {
		// The minimum size reserves one record after the header and the 4 count and alignment
		// bytes.
		return IndexNowData.size() + 4 + StockLeadData.size();
	}

	public int sizeof() {
		// Records are counted at a fixed size here, so 3 records cost size() plus two more
		// StockLeadData.size().
		if (m_nHisLen > 0)
			return size() + (m_nHisLen - 1) * StockLeadData.size();

		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	public static int readData(AnsLeadData pAnsLeadData, byte[] pData, int nBegin) {
		if (pAnsLeadData == null) {
			return -1;
		}

		int nPos;

		// The index header starts at nBegin, and its returned offset is where the count begins.
		nPos = IndexNowData.readData(pAnsLeadData.m_indData, pData, nBegin);

		if (nPos < 0)
			return -1;

		pAnsLeadData.m_nHisLen = BytesClass.bytesToShort(pData, nPos);
		pAnsLeadData.m_nAlignment = BytesClass
				.bytesToShort(pData, nPos += 2);

		nPos += 2;

		if (pAnsLeadData.m_nHisLen > 0) {
			pAnsLeadData.m_pHisData = new StockLeadData[pAnsLeadData.m_nHisLen];
			for (int i = 0; i < pAnsLeadData.m_nHisLen; i++) {
				pAnsLeadData.m_pHisData[i] = new StockLeadData();
				nPos = StockLeadData.readData(pAnsLeadData.m_pHisData[i],
						pData, nPos);

				if (nPos < 0)
					return -1;
			}
		}

		return nPos;
	}
}
