/*
 * Packs a 12-byte header: two shorts at offsets 0 and 2, then two ints at offsets 4 and 8, each
 * converted by BytesClass.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class TransZipData {
	public short m_nType;
	public short m_nAlignment;
	public int m_lZipLen;
	public int m_lOrigLen;
	
	public byte[] getBytes(){
		byte[] bytes = new byte[12];
		byte[] tmpBuf = BytesClass.shortToBytes(m_nType);
		System.arraycopy(tmpBuf, 0, bytes, 0, 2);
		tmpBuf = BytesClass.shortToBytes(m_nAlignment);
		System.arraycopy(tmpBuf, 0, bytes, 2, 2);
		tmpBuf = BytesClass.intToBytes(m_lZipLen);
		System.arraycopy(tmpBuf, 0, bytes, 4, 4);
		tmpBuf = BytesClass.intToBytes(m_lOrigLen);
		System.arraycopy(tmpBuf, 0, bytes, 8, 4);
		return bytes;
	}
}
