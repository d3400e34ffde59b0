/*
 * Serialises a rectangle, an int position, a double price, a one-byte flag and a StockUserInfo
 * into a flat buffer, and readData parses them back in the same order. The offsets are: rectangle
 * at 0 to 15, position at 16, price at 20 to 27, flag at 28, and the stock info from 29 on.
 */
package com.altalia.ums.android.structs;

import android.graphics.Rect;

import com.altalia.ums.android.base.BytesClass;

public class ClickMaiMaiPrice {
	public Rect m_rc = null;
	public int m_nPos = 0;
	public double m_fPrice = 0;
	public byte m_bBuy = 0;
	public StockUserInfo m_pStock = null;

	public static int size() {
		// Here 20 is the four rectangle ints plus the position, 8 is the double and 1 is the flag.
		return (StockUserInfo.size() + 20 + 8 + 1);
	}

	public ClickMaiMaiPrice() {
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() {
		// Without a rectangle nothing is written and null is returned, so callers must check the
		// result before using it.
		if (m_rc == null) {
			return null;
		}

		byte[] pData = new byte[sizeof()];

		int iIndex = 0;

		System.arraycopy(BytesClass.intToBytes(m_rc.left), 0, pData, iIndex, 4);
		iIndex += 4;

		System.arraycopy(BytesClass.intToBytes(m_rc.top), 0, pData, iIndex, 4);
		iIndex += 4;

		System.arraycopy(BytesClass.intToBytes(m_rc.right), 0, pData, iIndex, 4);
		iIndex += 4;

		System.arraycopy(BytesClass.intToBytes(m_rc.bottom), 0, pData, iIndex,
				4);
		iIndex += 4;

		System.arraycopy(BytesClass.intToBytes(m_nPos), 0, pData, iIndex, 4);
		iIndex += 4;

		System.arraycopy(BytesClass.doubleToBytes(m_fPrice), 0, pData, iIndex,
				8);

		iIndex += 8;

		pData[iIndex] = m_bBuy;
		iIndex += 1;

		if (m_pStock != null) {
			System.arraycopy(m_pStock.GetBytes(), 0, pData, iIndex,
					StockUserInfo.size());
			iIndex = iIndex + StockUserInfo.size();
		} else {
			// A missing stock still takes up its slot as zero bytes, and iIndex keeps advancing so
			// the layout stays size() long.
			for (int i = 0; i < StockUserInfo.size(); i++) {
				pData[iIndex] = 0;
				iIndex += 1;
			}
		}

		return pData;
	}

	public static int readData(ClickMaiMaiPrice pClickMaiMaiPrice, byte[] pData,
			int nBegin) {
		if (pClickMaiMaiPrice == null) {
			return -1;
		}

		int nPos;

		// A fresh Rect and, further down, a fresh StockUserInfo replace whatever the target held,
		// even if the nested read fails afterwards.
		pClickMaiMaiPrice.m_rc = new Rect();

		pClickMaiMaiPrice.m_rc.left = BytesClass.bytesToInt(pData,
				(nPos = nBegin));
		pClickMaiMaiPrice.m_rc.top = BytesClass.bytesToInt(pData, (nPos += 4));
		pClickMaiMaiPrice.m_rc.right = BytesClass.bytesToInt(pData,
				(nPos += 4));
		pClickMaiMaiPrice.m_rc.bottom = BytesClass.bytesToInt(pData,
				(nPos += 4));

		pClickMaiMaiPrice.m_nPos = BytesClass
				.bytesToInt(pData, (nPos += 4));
		pClickMaiMaiPrice.m_fPrice = BytesClass.bytesToDouble(pData,
				(nPos += 4));

		nPos += 8;

		pClickMaiMaiPrice.m_bBuy = pData[nPos];

		pClickMaiMaiPrice.m_pStock = new StockUserInfo();
		nPos = StockUserInfo.readData(pClickMaiMaiPrice.m_pStock, pData,
				(nPos += 1));
		// The nested negative result is returned as it is.
		if (nPos < 0)
			return nPos;

		return nPos;
	}
}
