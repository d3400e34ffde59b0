/*
 * Reads and writes a block made of a 4-byte mask, a 4-byte count and that many 4-byte ints.
 * GetBytes writes the fields in the same order that readData reads them, and readData returns the
 * offset past the last int or -1.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsCaiWuOtherData {

	public int m_nMask;
	public int m_nSize;
	public int[] m_cData;

	public AnsCaiWuOtherData() {
		m_nMask = 0;
		m_nSize = 0;
		m_cData = null;
	}

	public static int size() {
		return 12;
	}

	public int sizeof() {
		// The fixed 12 already counts one int, so each extra int adds 4: a count of 3 gives 12 + 2
		// * 4 = 20, the same length GetBytes fills.
		if (m_nSize > 0)
			return size() + (m_nSize - 1) * 4;

		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		int iIndex = 0;

		System.arraycopy(BytesClass.intToBytes(m_nMask), 0, pData, iIndex, 4);
		iIndex += 4;

		System.arraycopy(BytesClass.intToBytes(m_nSize), 0, pData, iIndex, 4);
		iIndex += 4;

		// Reads m_cData by index, so the array must hold at least m_nSize ints.
		for (int i = 0; i < m_nSize; i++) {
			System.arraycopy(BytesClass.intToBytes(m_cData[i]), 0, pData,
					iIndex, 4);
			iIndex += 4;
		}
		return pData;
	}

	public static int readData(AnsCaiWuOtherData pAnsCaiWuOtherData, byte[] pData,
			int nBegin) {
		if (pAnsCaiWuOtherData == null) {
			return -1;
		}

		int nPos = 0;

		pAnsCaiWuOtherData.m_nMask = BytesClass.bytesToInt(pData, nPos = nBegin);
		pAnsCaiWuOtherData.m_nSize = BytesClass.bytesToInt(pData, nPos += 4);

		nPos += 4;
		if (pAnsCaiWuOtherData.m_nSize > 0) {
			// Rejects a count that needs more whole ints than remain after the header, before
			// allocating: with 10 bytes left, 10 / 4 = 2, so a count of 3 returns -1.
			if (pAnsCaiWuOtherData.m_nSize > (pData.length - nPos) / 4)
				return -1;
			pAnsCaiWuOtherData.m_cData = new int[pAnsCaiWuOtherData.m_nSize];
			for (int i = 0; i < pAnsCaiWuOtherData.m_nSize; i++) {
				pAnsCaiWuOtherData.m_cData[i] = BytesClass.bytesToInt(pData,
						nPos);
				nPos += 4;
			}
		}

		return nPos;
	}
}
