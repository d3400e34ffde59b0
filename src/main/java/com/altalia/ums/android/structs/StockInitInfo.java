/*
 * Holds a stock's initial info: a 16-byte name field, a CodeInfo, the previous close and the 5-day
 * volume, with readData and GetBytes using the same field order. The name field can carry two
 * strings separated by a NUL character, and getStockUserInfo, getStockName and getPyjc split it at
 * the first NUL.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockInitInfo extends UmsClassBase
{
	public String            m_cStockName = "";
	public CodeInfo             m_ciStockCode = new CodeInfo();
	public int  m_lPrevClose = 0;
	public int  m_l5DayVol = 0;

	public StockUserInfo getStockUserInfo()
	{
		StockUserInfo pStock = new StockUserInfo(); 
		// indexOf(0) finds the first NUL char. An index of 0 or -1 means no split, so the whole
		// field, trimmed, becomes the name and the second part is empty. String.trim also strips
		// the NUL that leads the second part, since NUL sorts below space.
		final int iIndex = m_cStockName.indexOf(0);
		pStock.m_cStockName = iIndex>0 ? m_cStockName.substring(0, iIndex) : m_cStockName.trim();
		pStock.m_cStockPYJC = iIndex>0 ? m_cStockName.substring(iIndex).trim() : "";
		// The returned object shares this CodeInfo instance rather than a copy, so a change to one
		// shows in the other.
		pStock.m_ciStockCode = m_ciStockCode;
		pStock.m_l5DayVol = m_l5DayVol;
		pStock.m_lPrevClose = m_lPrevClose;
		return pStock;
	}

	public String getStockName(){
		final int iIndex = m_cStockName.indexOf(0);
		return iIndex>0 ? m_cStockName.substring(0, iIndex) : m_cStockName;
	}

	public String getPyjc(){
		final int iIndex = m_cStockName.indexOf(0);
		return iIndex>0 ? m_cStockName.substring(iIndex).trim() : "";
	}

	public static int size()
	{
		return 16 + CodeInfo.size() + 4 + 4;
	}

	public int sizeof()
	{
		return size();
	}

	public byte[] GetBytes() throws NullPointerException
	{
		byte[] pData = new byte[this.sizeof()];
		int k = 0;
		byte[] pName = m_cStockName.getBytes();
		int iLen = pName.length;
		// Names longer than 16 bytes are cut and shorter ones are zero-padded, which keeps the
		// code, close and volume at fixed offsets.
		if(iLen > 16) iLen = 16;
		System.arraycopy(pName, 0, pData, k, iLen);
		k += iLen;
		for(int i = 0; i < 16 - iLen; i++)
			pData[k + i] = 0; 
		k += 16 - iLen;

		System.arraycopy(m_ciStockCode.GetBytes(), 0, pData, k, m_ciStockCode.sizeof());
		k += m_ciStockCode.sizeof();

		System.arraycopy(BytesClass.intToBytes(m_lPrevClose), 0, pData, k, 4);
		k += 4;

		System.arraycopy(BytesClass.intToBytes(m_l5DayVol), 0, pData, k, 4);
		return pData;
	}

	public static int readData(StockInitInfo pStockInitInfo, byte[] pData, int nBegin)
	{		
		if(pStockInitInfo == null) return -1;
		int nPos = nBegin;
		//m_cStockName
		pStockInitInfo.m_cStockName = BytesClass.bytesToString(pData, nPos, 16);
		nPos += 16;
		//CodeInfo m_ciStockCode
		nPos = CodeInfo.readData(pStockInitInfo.m_ciStockCode, pData, nPos);
		if(nPos < 0) return -1;
		//m_lPrevClose
		pStockInitInfo.m_lPrevClose = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		//m_l5DayVol
		pStockInitInfo.m_l5DayVol = BytesClass.bytesToInt(pData, nPos);
		nPos += 4;
		return nPos;
	}
}
