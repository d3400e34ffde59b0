/*
 * Serializes a 16-byte header: the type short at offset 0, the index and server bytes at 2 and 3,
 * the key int at 4, and the CodeInfo from offset 8.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public  class DataHeader	{
	public short  m_nType ;        //请求数据包类型
	public byte	  m_nIndex ;	
	public byte	  m_cSrv;
	public int	  m_lKey;	
	public CodeInfo privateKey;//CStockCode
	public	int	sizeof(){
		return 8+CodeInfo.size();
	}
	public	DataHeader(){
		super();
		privateKey = new CodeInfo();
	}
    public static int size() {
        return 8+ CodeInfo.size();
    }
	public byte[] getBytes(){
		byte[] ret = new byte[size()];
		byte[] data0 = BytesClass.shortToBytes(m_nType);
		System.arraycopy(data0, 0, ret, 0, 2);
		ret[2] = m_nIndex;
		ret[3] = m_cSrv;
		byte[] data1 = BytesClass.intToBytes(m_lKey);
		System.arraycopy(data1, 0, ret, 4, 4);
		// This is CodeInfo's unpadded getBytes, whose length varies with the code, which is why
		// the copy length below is bounded.
		byte[] data2 = privateKey.getBytes();
		// the code field is at most 8 bytes; shorter codes leave zero padding
		System.arraycopy(data2, 0, ret, 8, Math.min(data2.length, 8));
		return ret;
	}
}
