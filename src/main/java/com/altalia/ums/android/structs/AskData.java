/*
 * Writes and parses a header made of a 2-byte type, two single bytes, a 4-byte key, a CodeInfo,
 * then a 2-byte count and a 2-byte alignment field. The CodeInfo entries in m_pCode are counted by
 * m_nSize, but neither GetBytes nor readData touches them.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class AskData {

	public short m_nType;
	public byte m_nIndex;
	public byte m_cSrv;
	public int m_lKey;
	public CodeInfo m_nPrivateKey;
	public short m_nSize;
	public short m_nAlignment;
	public CodeInfo[] m_pCode;

	/**
	 * Fills m_pCode with fresh CodeInfo objects but leaves m_nSize and the other numeric fields at
	 * 0; the caller must set the count itself.
	 */
	public AskData(int nSize) {
		if (nSize != 0) {
			m_pCode = new CodeInfo[nSize];
			for (int i = 0; i < nSize; i++) {
				m_pCode[i] = new CodeInfo();
			}
		} else
			m_pCode = null;

		m_nPrivateKey = new CodeInfo();
	}

	public AskData() {
		m_nType = 0;
		m_nIndex = 0;
		m_cSrv = 0;
		m_lKey = 0;
		m_nPrivateKey = new CodeInfo();
		m_nSize = 0;
		m_nAlignment = 0;
		m_pCode = null;
	}

	public static int size() {
		// One CodeInfo is the private key and the other is a reserved code entry; 8 covers type,
		// the two single bytes and key, and 2 + 2 are count and alignment.
		return (CodeInfo.size() + 8 + 2 + 2 + CodeInfo.size());
	}

	public int sizeof() {
		if (m_nSize > 0)
			return size() + (m_nSize - 1) * CodeInfo.size();
		return size();
	}

	public byte[] GetBytes() throws NullPointerException {
		int iIndex = 0;
		// The buffer holds the header only, without the reserved code entry: CodeInfo.size() + 12
		// bytes.
		byte[] pData = new byte[size() - CodeInfo.size()];

		System.arraycopy(BytesClass.shortToBytes(m_nType), 0, pData, iIndex, 2);
		iIndex += 2;

		pData[iIndex] = m_nIndex;
		iIndex += 1;

		pData[iIndex] = m_cSrv;
		iIndex += 1;

		System.arraycopy(BytesClass.intToBytes(m_lKey), 0, pData, iIndex, 4);
		iIndex += 4;

		System.arraycopy(m_nPrivateKey.GetBytes(), 0, pData, iIndex,
				CodeInfo.size());
		// Sets the absolute offset to the 8 fixed bytes plus one CodeInfo, which is the same as
		// advancing by CodeInfo.size().
		iIndex = CodeInfo.size() + 8;

		System.arraycopy(BytesClass.shortToBytes(m_nSize), 0, pData, iIndex, 2);
		iIndex = iIndex + 2;

		System.arraycopy(BytesClass.shortToBytes(m_nAlignment), 0, pData,
				iIndex, 2);

		return pData;
	}

	public static int readData(AskData pAskData, byte[] pData, int nBegin) {
		if (pAskData == null) {
			return -1;
		}

		int nPos;

		// The fixed fields are read at offsets 0, 2, 3 and 4 from nBegin without moving nPos.
		pAskData.m_nType = BytesClass.bytesToShort(pData, (nPos = nBegin));
		pAskData.m_nIndex = pData[nPos + 2];
		pAskData.m_cSrv = pData[nPos + 3];
		pAskData.m_lKey = BytesClass.bytesToInt(pData, nPos + 4);

		// The CodeInfo starts at nBegin + 8, and its returned offset locates the count.
		nPos = CodeInfo.readData(pAskData.m_nPrivateKey, pData, nPos + 8);
		if (nPos < 0) {
			return -1;
		}
		pAskData.m_nSize = BytesClass.bytesToShort(pData, nPos);
		pAskData.m_nAlignment = BytesClass.bytesToShort(pData, nPos + 2);

		nPos = nPos + 4;

		// Returns the offset just past the alignment field; any code entries after it are left for
		// the caller to read.
		return nPos;
	}
}
