/*
 * Encodes one 8-byte comparison entry as used by ReqInitSrv: the 2-byte bourse value at offset 0,
 * a 2-byte alignment field at 2 and the 4-byte CRC at 4.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class ServerCompare extends UmsClassBase {
	short	m_cBourse;
	short	m_nAlignment;
	int 	m_dwCRC;

	ServerCompare() {
	}

	public static int size() {
		return 8;
	}

	@Override
	public int sizeof() {
		return size();
	}

	@Override
	public byte[] GetBytes() throws java.lang.NullPointerException {
		byte[] pData = new byte[sizeof()];

		System.arraycopy(BytesClass.shortToBytes(m_cBourse), 0, pData, 0, 2);
		System.arraycopy(BytesClass.shortToBytes(m_nAlignment), 0, pData, 2, 2);
		System.arraycopy(BytesClass.intToBytes(m_dwCRC), 0, pData, 4, 4);
		return pData;
	}
}
