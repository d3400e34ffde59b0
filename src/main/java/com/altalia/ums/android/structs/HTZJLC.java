/*
 * Represents one 12-byte record of three ints. GetBytes and readData use the same field order:
 * nDate, then lFejz, then lLjjz. Bytes produced by GetBytes therefore decode back to the same
 * values.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/**
 * 单条记录：日期及两个数值，各占4字节
 */
public class HTZJLC
{
	public int nDate = 0;
	public int lFejz = 0;
	public int lLjjz = 0;
	
	/**
	 * Three int fields × 4 bytes = 12. HTZJLCHead divides its remaining buffer length by this to
	 * count records.
	 */
	public static int size() {
		return (3 * 4);
	}
	public int sizeof() {
		return size();
	}
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];

		int nBegin = 0;
		System.arraycopy(BytesClass.intToBytes(nDate), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(lFejz), 0, pData, nBegin, 4); nBegin += 4;
		System.arraycopy(BytesClass.intToBytes(lLjjz), 0, pData, nBegin, 4);
		
		return pData;
	}

	/**
	 * Returns nBegin + 12, or -1 if the target is null.
	 */
	public static int readData(HTZJLC pHTZJLC, byte[] pData, int nBegin) {
		if (pHTZJLC == null) {
			return -1;
		}

		pHTZJLC.nDate = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHTZJLC.lFejz = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		pHTZJLC.lLjjz = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
		
		return nBegin;
	}
}
