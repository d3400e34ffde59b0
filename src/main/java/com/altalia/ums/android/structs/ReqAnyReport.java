/*
 * Serializes a request made of a 16-byte header followed by m_nSize CodeInfo entries. The
 * constructor that takes a count allocates one default CodeInfo per slot. sizeof sizes the buffer
 * from m_nSize, and GetBytes writes the header and then each entry in array order.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class ReqAnyReport extends UmsClassBase {
	int		m_nColID;
	byte	m_bAscending;
	byte	m_cAlignment;
	short	m_nAlignment;
	short	m_cCodeType; //市场代码
	short	m_nBegin;
	short	m_nCount;
	short	m_nSize;
	CodeInfo[] m_sAnyReportData;

	public ReqAnyReport() {
		m_nSize = 0;
		m_sAnyReportData = null;
	}

	public ReqAnyReport(short nSize) {
		if (nSize != 0) {
			m_nSize = nSize;
			m_sAnyReportData = new CodeInfo[nSize];
			for (int index=0; index < nSize; index++) {
				m_sAnyReportData[index] = new CodeInfo();			
			}
		} else {
			m_nSize = 0;
			m_sAnyReportData = null;
		}
	}

	/**
	 * 16 header bytes plus room for one entry; sizeof adds the rest, so m_nSize 3 gives 16 + 3 ×
	 * CodeInfo.size(), while m_nSize 0 still leaves one zeroed entry slot.
	 */
	public static int size() {
		return 12+4+CodeInfo.size();
	}

	@Override
	public int sizeof() {
		if( m_nSize > 0 ) {
			return (size() + (m_nSize - 1) * CodeInfo.size());
		}
		return size();
	}

	@Override
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		int pos = 0;
		// The order on the wire differs from the declaration order: code type, begin, count, the
		// two single bytes, the column id, then the entry count and a 2-byte alignment field.
		System.arraycopy(BytesClass.shortToBytes(m_cCodeType), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nBegin), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nCount), 0, pData, pos, 2);
		pos += 2;

		pData[pos++] = m_bAscending;

		pData[pos++] = m_cAlignment;
		System.arraycopy(BytesClass.intToBytes(m_nColID), 0, pData, pos, 4);
		pos += 4;

		System.arraycopy(BytesClass.shortToBytes(m_nSize), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nAlignment), 0, pData, pos, 2);
		pos += 2;
		// With m_nSize 0 the loop is skipped, so the null array left by the default constructor is
		// never touched.
		for (int index=0; index < m_nSize; index++) {
			System.arraycopy(m_sAnyReportData[index].GetBytes(), 0,
					pData, pos, m_sAnyReportData[index].sizeof());
			pos += m_sAnyReportData[index].sizeof();
		}
		return pData;
	}
}
