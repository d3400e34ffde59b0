/*
 * Decodes a batch made of a 4-byte count followed by that many CommRealTimeData records. The
 * records are parsed in sequence, each call's returned offset feeding the next, and a negative
 * result from any record ends the parse with -1.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsHSAutoPushData {

	public int m_nSize;
	public CommRealTimeData[] m_pstData;

	public AnsHSAutoPushData() {
		m_nSize = 0;
		m_pstData = null;
	}

	public static int size() {
		return CommRealTimeData.size() + 4;
	}

	public int sizeof() {
		// With a zero or negative count the size is only the 4-byte header, whereas size()
		// reserves room for one record.
		int iSize = 4;
		if (m_nSize > 0) {
			for (int i = 0; i < m_nSize; i++) {
				iSize += m_pstData[i].sizeof();
			}
			return iSize;
		}
		return iSize;
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	public static int readData(AnsHSAutoPushData pAnsHSAutoPushData, byte[] pData,
			int nBegin) {
		if (pAnsHSAutoPushData == null) {
			return -1;
		}

		int nPos, index;

		pAnsHSAutoPushData.m_nSize = BytesClass.bytesToInt(pData,
				(nPos = nBegin));

		nPos += 4;

		if (pAnsHSAutoPushData.m_nSize > 0) {
			// A count above the number of bytes left is rejected before the array is allocated;
			// each record still reports its own failure through a negative offset.
			if (pAnsHSAutoPushData.m_nSize > pData.length - nPos)
				return -1;
			pAnsHSAutoPushData.m_pstData = new CommRealTimeData[pAnsHSAutoPushData.m_nSize];
			for (index = 0; index < pAnsHSAutoPushData.m_nSize; index++) {
				pAnsHSAutoPushData.m_pstData[index] = new CommRealTimeData();
				nPos = CommRealTimeData.readData(
						pAnsHSAutoPushData.m_pstData[index], pData, nPos);
				if (nPos < 0)
					return -1;
			}
		}

		return nPos;
	}
}
