/*
 * Decodes a 4-byte count followed by that many StockTick records. The sized constructor only
 * allocates the slots and leaves them empty.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AnsStockTick {

	public int m_nSize;
	public StockTick[] m_traData = null;

	public AnsStockTick(int nSize) {
		m_nSize = nSize;
		m_traData = new StockTick[nSize];
	}

	public AnsStockTick() {
		m_nSize = 0;
		m_traData = null;
	}

	public static int size() {
		return StockTick.size() + 4;
	}

	public int sizeof() {
		if (m_nSize > 0)
			return size() + (m_nSize - 1) * StockTick.size();

		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
		return pData;
	}

	public static int readData(AnsStockTick pAnsStockTick, byte[] pData, int nBegin) {
		if (pAnsStockTick == null)
			return -1;

		int nPos = 0;

		pAnsStockTick.m_nSize = BytesClass.bytesToInt(pData, (nPos = nBegin));
		// Rejects a negative count, or one larger than the bytes left after the count: with 20
		// bytes from nBegin to the end, at most 16 is accepted.
		if (pAnsStockTick.m_nSize < 0
				|| pAnsStockTick.m_nSize > pData.length - nPos - 4)
			return -1;
		// The array is allocated even for a count of 0, so a successful parse always leaves
		// m_traData non-null.
		pAnsStockTick.m_traData = new StockTick[pAnsStockTick.m_nSize];

		nPos += 4;
		for (int i = 0; i < pAnsStockTick.m_nSize; i++) {
			pAnsStockTick.m_traData[i] = new StockTick();
			nPos = StockTick.readData(pAnsStockTick.m_traData[i], pData, nPos);
			// Passes on the nested negative value as it is, instead of -1.
			if (nPos < 0)
				return nPos;
		}

		return nPos;
	}
}
