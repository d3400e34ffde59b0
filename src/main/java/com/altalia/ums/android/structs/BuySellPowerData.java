/*
 * Holds a fixed 8-byte record of two 4-byte counts. readData decodes them from nBegin and returns
 * nBegin + 8, or -1 when the target object is null.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class BuySellPowerData {

	public int m_lBuyCount;
	public int m_lSellCount;

	public BuySellPowerData() {
	}

	public static int size() {
		return 8;
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		return pData;
	}

	public static int readData(BuySellPowerData pBuySellPowerData, byte[] pData,
			int nBegin) {
		if (pBuySellPowerData == null) {
			return -1;
		}
		int nPos = 0;

		pBuySellPowerData.m_lBuyCount = BytesClass.bytesToInt(pData,
				(nPos = nBegin));
		pBuySellPowerData.m_lSellCount = BytesClass.bytesToInt(pData,
				(nPos += 4));

		return nPos + 4;
	}
}
