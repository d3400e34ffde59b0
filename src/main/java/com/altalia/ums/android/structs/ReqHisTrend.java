/*
 * Encodes a request for one stock's historical trend on one date: the CodeInfo bytes first, then
 * the 4-byte date. readData reads the same layout back into an instance.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class ReqHisTrend {
	public CodeInfo m_ciStockCode = new CodeInfo();	//股票代码
	public int 		m_lDate;					//日期

	public static int size() {
		return CodeInfo.size() + 4;
	}

	public int sizeof() {
		return size();
	}

	public byte[] GetBytes() throws java.lang.NullPointerException {
		byte[] pData = new byte[size()];
		int pos =0 ;
		System.arraycopy(m_ciStockCode.GetBytes(), 0, pData, pos, CodeInfo.size());
		pos += CodeInfo.size();
		System.arraycopy(BytesClass.intToBytes(m_lDate), 0, pData, pos, 4);

		return pData;
	}

	/**
	 * 从字节流中读取数据
	 * @param pReqHisTrend 要填充的对象
	 * @param pData 字节流数据
	 * @param nBegin 开始读取的位置
	 * @return 读取结束后的位置
	 */
	public static int readData(ReqHisTrend pReqHisTrend, byte[] pData, int nBegin) {
		int pos = nBegin;
		if (pReqHisTrend == null)
			return -1;
		// The code entry is read first, and the position it returns is where the date starts; the
		// result is that position plus 4, or -1 for a null target.
		pos = CodeInfo.readData(pReqHisTrend.m_ciStockCode, pData, pos);
		pReqHisTrend.m_lDate = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		return pos;
	}
}
