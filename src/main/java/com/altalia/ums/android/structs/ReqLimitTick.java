/*
 * Encodes a tick request as a CodeInfo followed by two 2-byte values, CodeInfo.size() + 4 bytes in
 * all.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class ReqLimitTick {
	public CodeInfo		m_pCode = new CodeInfo();
	public short		m_nOffset;
	public short		m_nCount;

	public static int size() {
		return CodeInfo.size() + 2 + 2;
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() throws java.lang.NullPointerException {
		byte[] pData = new byte[size()];
		int pos = 0;
		System.arraycopy(m_pCode.GetBytes(), 0, pData, pos, CodeInfo.size());
		pos += CodeInfo.size();
		// The count is written before the offset, the reverse of the order the fields are declared
		// in.
		System.arraycopy(BytesClass.shortToBytes(m_nCount), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nOffset), 0, pData, pos, 2);
		return pData;
	}
}
