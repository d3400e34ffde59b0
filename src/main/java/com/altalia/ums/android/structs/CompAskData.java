/*
 * Builds an 18-byte request record: a type short, an index byte, a server byte, a key int, an
 * 8-byte CodeInfo and an ask short, at offsets 0, 2, 3, 4, 8 and 16.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class CompAskData extends UmsClassBase{
	public short m_nType;
	public byte m_nIndex;
	public byte m_cSrv;
	public int m_lKey;
	public CodeInfo m_nPrivateKey;//CMdbStockCode
	public short m_nAsk;
	public CompAskData()
	{
		super();
		m_nType = 0;
		m_nIndex = 0;
		m_cSrv = 0;
		m_lKey = 0;

		m_nPrivateKey = new CodeInfo();		//CMdbStockCode
		m_nAsk = 0;
	}
    public static int size() {
        return 2 + 1 + 1 + 4 + CodeInfo.size() + 2;
    }
	
	@Override
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[size()];
		int nPos = 0;
		
		 System.arraycopy(BytesClass.shortToBytes(m_nType), 0, pData, nPos, 2);
         nPos += 2;
         pData[nPos] = m_nIndex;
         nPos++;
         pData[nPos] = m_cSrv;
         nPos++;
         System.arraycopy(BytesClass.intToBytes(m_lKey), 0, pData, nPos, 4);
         nPos += 4;
         // Uses the padded GetBytes form, so exactly CodeInfo.size() bytes are copied. The literal
         // advance of 8 that follows must stay equal to that size for m_nAsk to land at offset 16.
         System.arraycopy(m_nPrivateKey.GetBytes(), 0, pData, nPos, CodeInfo.size());
         nPos += (8);

         System.arraycopy(BytesClass.shortToBytes(m_nAsk), 0, pData, nPos, 2);
         
		return pData;
	}

	@Override
	public int sizeof() {
		return size();
	}
}
