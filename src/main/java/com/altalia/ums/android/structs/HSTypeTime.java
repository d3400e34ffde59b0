/*
 * Holds one market's open and close times as two shorts and converts them to and from a 4-byte
 * buffer. GetBytes writes open then close, and readData reads them back in the same order, so the
 * two calls round-trip. GetDist gives the span between the two times.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/**
 * 市场开闭市时间结构
 */
public class HSTypeTime extends UmsClassBase
{
	/** 开市时间 */
	public short m_nOpenTime;
	/** 闭市时间 */
	public short m_nCloseTime;

	/** 获取闭市与开市时间之差 */
	public short GetDist() {
		short nDist = 0;
		try {
			// The subtraction is done in int and narrowed to short. For example, open 930 and
			// close 1500 give 570.
			nDist = (short) (m_nCloseTime - m_nOpenTime);
		} catch(Exception ex) {
			nDist = 0;
		}
		return nDist;
	}
	public static int size() {
		return (2 * 2);
	}
	@Override
	public int sizeof() {
		return size();
	}
	@Override
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		int nBegin = 0;
		// Open time goes to bytes 0–1 and close time to bytes 2–3, matching the order readData
		// expects.
		System.arraycopy(BytesClass.shortToBytes(m_nOpenTime), 0, pData, nBegin, 2); nBegin += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nCloseTime), 0, pData, nBegin, 2);
		return pData;
	}
	public static int readData(HSTypeTime pHSTypeTime, byte[] pData, int nBegin) {
		if (pHSTypeTime == null) {
			return -1;
		}
		// Advances the offset by 2 per field and returns nBegin + 4, or -1 when the target is
		// null.
		pHSTypeTime.m_nOpenTime = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		pHSTypeTime.m_nCloseTime = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
		return nBegin;
	}
}
