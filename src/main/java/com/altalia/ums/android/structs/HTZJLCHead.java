/*
 * Lays out a 6-byte code, a 30-byte name, and then a run of 12-byte HTZJLC records. GetBytes
 * writes the header and each record in order. readData reads the header and then infers the record
 * count from the buffer length rather than from a stored count.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

/**
 * 代码、名称及其后的HTZJLC记录数组
 */
public class HTZJLCHead
{
	public String szCode = "";		//代码
	public String szName = "";		//名称
	public HTZJLC [] szData = null;	//数据数组
	
	/**
	 * Counts the header (6 + 30) plus exactly one record: 48 bytes.
	 */
	public static int size() {
		return (6 + 30 + HTZJLC.size());
	}
	/**
	 * With n records this gives 48 + (n − 1) × 12 = 36 + 12n. For example, 3 records give 72, an
	 * empty array gives 36, and a null array gives 48.
	 */
	public int sizeof() {
		if (szData != null) {
			return (size() + (szData.length - 1) * HTZJLC.size());
		}
		return size();
	}
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];

		int nBegin = 0;
		// 定长字段，不足部分补0
		byte[] pCode = szCode.getBytes();
		// Bytes from the default charset are cut to at most 6. Any shorter tail stays zero because
		// the array is freshly allocated.
		System.arraycopy(pCode, 0, pData, nBegin, Math.min(pCode.length, 6)); nBegin += 6;
		byte[] pName = szName.getBytes();
		System.arraycopy(pName, 0, pData, nBegin, Math.min(pName.length, 30)); nBegin += 30;
		if (szData != null) {
			for (int i = 0; i < szData.length; i++) {
				// Each record is copied at the running offset in array order, so a null element
				// stops serialization with a NullPointerException.
				System.arraycopy(szData[i].GetBytes(), 0, pData, nBegin, szData[i].sizeof()); nBegin += szData[i].sizeof();
			}
		}
		
		return pData;
	}

	public static int readData(HTZJLCHead pHTZJLCHead, byte[] pData, int nBegin) {
		if (pHTZJLCHead == null) {
			return -1;
		}

		pHTZJLCHead.szCode = BytesClass.bytesToString(pData,nBegin,nBegin + 6); nBegin += 6;
		pHTZJLCHead.szName = BytesClass.bytesToString(pData,nBegin,nBegin + 30); nBegin += 30;
		// Every byte after the header up to the end of pData is treated as records. For example,
		// length 100 from offset 0 leaves 64 bytes: 5 records, with 4 bytes ignored. When fewer
		// than 12 bytes remain, szData keeps its previous value.
		int nLen = pData.length - nBegin;
		int nSize = nLen / HTZJLC.size();
		if (nSize > 0) {
			pHTZJLCHead.szData = new HTZJLC[nSize];
			for (int i = 0; i < nSize; i++) {
				pHTZJLCHead.szData[i] = new HTZJLC();
				nBegin = HTZJLC.readData(pHTZJLCHead.szData[i],pData,nBegin);
				if (nBegin < 0) {
					return -1;
				}
			}
		}
		
		return nBegin;
	}
}
