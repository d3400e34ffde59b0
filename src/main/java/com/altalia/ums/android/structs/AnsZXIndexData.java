/*
 * Decodes a 4-byte count followed by that many InfoIndexSend records, each parsed from the offset
 * the previous one returned.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsZXIndexData {

	public int m_nSize;
	public InfoIndexSend[] m_sInfoIndex;

	public AnsZXIndexData() {
		m_nSize = 0;
		m_sInfoIndex = null;
	}

	public static int size() {
		return InfoIndexSend.size() + 4;
	}

	public int sizeof() {
		// Always starts from a one-record base, so a count of 0 gives size() -
		// InfoIndexSend.size() = 4, the bare header.
		return size() + (m_nSize - 1) * InfoIndexSend.size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	public static int readData(AnsZXIndexData pAnsZXIndexData, byte[] pData,
			int nBegin) {
		if (pAnsZXIndexData == null) {
			return -1;
		}

		int nPos;
		pAnsZXIndexData.m_nSize = BytesClass.bytesToInt(pData, nPos = nBegin);

		nPos += 4;
		// A negative count, or one larger than the bytes remaining after the header, returns -1
		// before anything is allocated.
		if (pAnsZXIndexData.m_nSize < 0
				|| pAnsZXIndexData.m_nSize > pData.length - nPos)
			return -1;
		// Allocated even for a count of 0, so a successful parse leaves a non-null array.
		pAnsZXIndexData.m_sInfoIndex = new InfoIndexSend[pAnsZXIndexData.m_nSize];
		for (int i = 0; i < pAnsZXIndexData.m_nSize; i++) {
			pAnsZXIndexData.m_sInfoIndex[i] = new InfoIndexSend();
			nPos = InfoIndexSend.readData(pAnsZXIndexData.m_sInfoIndex[i],
					pData, nPos);

			if (nPos < 0)
				return -1;
		}

		return nPos;
	}
}
