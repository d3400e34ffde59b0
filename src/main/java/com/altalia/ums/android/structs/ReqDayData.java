/*
 * Serializes and parses a daily-data request. It holds a 12-byte header (period count, size, begin
 * position, day and period) followed by one CodeInfo. GetBytes and readData use the same field
 * order and widths.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class ReqDayData {
	public CodeInfo	m_ciCode = new CodeInfo();		//股票的声明结构
	public short	m_nPeriodNum;				//请求数据的周期数
	public short	m_nSize;			//乘以sizeof(CodeInfo)
	public int	m_lBeginPosition;	//返回数据的起始点，使服务器循环发送的旗标，
	public short	m_nDay;				//停牌股票的参考日期
	public short m_cPeriod;			//1.2.3.4.5.6.7 分别代表日、周、60日均线、120日均线、分钟、5日均、均线

	/**
	 * 12 header bytes (2 + 2 + 4 + 2 + 2) plus one CodeInfo.
	 */
	public static int size() {
		return 8+4+CodeInfo.size();
	}

	/**
	 * When m_nSize is above 1, each further unit adds one CodeInfo width. GetBytes writes only
	 * m_ciCode, so the added bytes stay zero; for example, m_nSize 3 gives size() + 2 ×
	 * CodeInfo.size().
	 */
	public int sizeof() {
		if( m_nSize > 0 )
			return ( size() + (m_nSize - 1) * CodeInfo.size() );
		return size();
	}

	public byte[] GetBytes() throws java.lang.NullPointerException {
		byte[] pData = new byte[sizeof()];
		int pos = 0;
		System.arraycopy(BytesClass.shortToBytes(m_nPeriodNum), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.shortToBytes(m_nSize), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.intToBytes(m_lBeginPosition), 0, pData, pos, 4);
		pos += 4;
		System.arraycopy(BytesClass.shortToBytes(m_nDay), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(BytesClass.shortToBytes(m_cPeriod), 0, pData, pos, 2);
		pos += 2;
		System.arraycopy(m_ciCode.GetBytes(), 0, pData, pos, CodeInfo.size());
		return pData;
	}

	/**
	 * 从字节流中读取数据
	 * @param pReqDayData 要填充的对象
	 * @param pData 字节流数据
	 * @param nBegin 开始读取的位置
	 * @return 读取结束后的位置
	 */
	public static int readData(ReqDayData pReqDayData, byte[] pData, int nBegin) {
		int pos = nBegin;
		// A null target returns -1 with nothing read. Otherwise the result is the position
		// CodeInfo.readData returns after the single code entry, whatever m_nSize was read.
		if (pReqDayData == null)
			return -1;
		pReqDayData.m_nPeriodNum = BytesClass.bytesToShort(pData, pos);
		pos += 2;
		pReqDayData.m_nSize = BytesClass.bytesToShort(pData, pos);
		pos += 2;
		pReqDayData.m_lBeginPosition = BytesClass.bytesToInt(pData, pos);
		pos += 4;
		pReqDayData.m_nDay = BytesClass.bytesToShort(pData, pos);
		pos += 2;
		pReqDayData.m_cPeriod = BytesClass.bytesToShort(pData, pos);
		pos += 2;
		pos = CodeInfo.readData(pReqDayData.m_ciCode, pData, pos);
		return pos;
	}
}
