/*
 * Serializes an initialization request: a 2-byte entry count, a 2-byte alignment field, then one
 * 8-byte ServerCompare block per entry, written in array order.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class ReqInitSrv extends UmsClassBase {
	short		m_nSrvCompareSize;
	short		m_nAlignment;
	ServerCompare[]	m_sServerCompare;

	ReqInitSrv() {
	}

	ReqInitSrv(short nSize) {
		if (nSize != 0) {
			m_nSrvCompareSize = nSize;
			m_sServerCompare = new ServerCompare[nSize];
			for (short index=0; index < nSize; index++) {
				m_sServerCompare[index] = new ServerCompare();			
			}
		} else {
			m_sServerCompare = null;
		}
	}

	/**
	 * 4 header bytes plus one entry; sizeof adds m_nSrvCompareSize - 1 more. A count of 2 gives 4
	 * + 8 + 8 = 20 bytes, and a count of 0 still yields 12 with a zeroed entry.
	 */
	public static int size() {
		return 4 + ServerCompare.size();
	}

	@Override
	public int sizeof() {
		if( m_nSrvCompareSize > 0 )
			return ( size() + (m_nSrvCompareSize - 1) * ServerCompare.size() );
		return size();
	}

	@Override
	public byte[] GetBytes() throws java.lang.NullPointerException {
		byte[] pData = new byte[sizeof()];
		System.arraycopy(BytesClass.shortToBytes(m_nSrvCompareSize), 0, pData, 0, 2);
		System.arraycopy(BytesClass.shortToBytes(m_nAlignment), 0, pData, 2, 2);
		int pos = 4;
		// The default constructor leaves the count 0 and the array null, and the loop then runs
		// zero times.
		for (int index=0; index<m_nSrvCompareSize; index++) {
			System.arraycopy(m_sServerCompare[index].GetBytes(), 0, pData, pos, m_sServerCompare[index].sizeof());
			pos += m_sServerCompare[index].sizeof();
		}
		return pData;
	}
}
