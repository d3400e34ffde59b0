/*
 * Decodes a reply made of a 2-byte count, a 2-byte alignment field and that many CommRealTimeData
 * records, parsed one after another. Any record failure returns -1.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsRealTime {

	public short m_nSize;
	public short m_nAlignment;
	public CommRealTimeData[] m_pnowData;

	public AnsRealTime() {
		m_nSize = 0;
		m_nAlignment = 0;
		m_pnowData = null;
	}

	public static int size() {
		return CommRealTimeData.size() + 4;
	}

	public int sizeof() {
		// Sums each record's own sizeof, so records may differ in length; with a count of 0 it
		// falls back to size(), which reserves one record.
		int iSize = 4;
		if (m_nSize > 0) {
			for (int i = 0; i < m_nSize; i++) {
				iSize += m_pnowData[i].sizeof();
			}
			return iSize;
		}
		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	public static int readData(AnsRealTime pAnsRealTime, byte[] pData, int nBegin) {
		if (pAnsRealTime == null) {
			return -1;
		}

		int nPos;

		pAnsRealTime.m_nSize = BytesClass.bytesToShort(pData, nPos = nBegin);
		pAnsRealTime.m_nAlignment = BytesClass.bytesToShort(pData, (nPos += 2));

		// Skips past the alignment field to the first record.
		nPos = nPos + 2;

		// A zero or negative count leaves m_pnowData unchanged and returns the offset just past
		// the 4 header bytes.
		if (pAnsRealTime.m_nSize > 0) {
			pAnsRealTime.m_pnowData = new CommRealTimeData[pAnsRealTime.m_nSize];

			for (int i = 0; i < pAnsRealTime.m_nSize; i++) {
				pAnsRealTime.m_pnowData[i] = new CommRealTimeData();
				nPos = CommRealTimeData.readData(pAnsRealTime.m_pnowData[i],
						pData, nPos);
				if (nPos < 0)
					return -1;
			}
		}

		return nPos;
	}
}
