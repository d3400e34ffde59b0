/*
 * Holds one stock's code, display name, pinyin abbreviation, previous close and five-day volume,
 * and converts them to and from a fixed-width byte record. GetBytes writes the CodeInfo block,
 * then the name and the abbreviation each in a 16-byte slot, then two 4-byte ints. readData reads
 * the same layout from an offset and returns the offset just past it. GetName cuts the name at an
 * embedded NUL character, and GetPyjc can fall back to the text after that NUL.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockUserInfo {
	public CodeInfo		m_ciStockCode;
	public String	m_cStockName;
	public String m_cStockPYJC;
	public
	int		m_lPrevClose;
	public 
	int m_l5DayVol;
	public String GetKey(){
		return m_ciStockCode.m_cCode;
	}
	
	public String GetName(){
		if (m_cStockName == null) return "";
		// indexOf(0) finds the char with code 0, so "ABC\0XYZ" gives "ABC"; a NUL at index 0
		// returns the whole string unchanged.
		int nIndex = m_cStockName.indexOf(0);
		if (nIndex > 0)
			return m_cStockName.substring(0, nIndex);
		else
			return m_cStockName;
	}
	
	public String GetPyjc(){
		if (m_cStockPYJC == null) return "";
		if( !m_cStockPYJC.equals("") ) return m_cStockPYJC;
		
		// Fall back to the part of the name after the first NUL character
		int nIndex = m_cStockName.indexOf(0);
		if (nIndex > 0)
		{
			// The substring still starts with the NUL itself, and trim drops it because NUL is
			// below a space, so "ABC\0XYZ " yields "XYZ".
			String newName = m_cStockName.substring(nIndex);
			return newName.trim();
		}
		return "";
	}
	
	public String GetCode(){
		return  m_ciStockCode.m_cCode;
	}
	
	public StockUserInfo(){
		m_ciStockCode = new CodeInfo();
		m_cStockName = "";
		m_cStockPYJC = "";
		m_lPrevClose = 0;
		m_l5DayVol = 0;
	}
	public boolean Compare(CodeInfo pCode){
		return m_ciStockCode.compareCodeInfo(pCode);
	}
	
	@Deprecated
	public int Compare(String strKey, int nStart, int nEnd){
		return 0;
	}
	
	public void Copy(StockUserInfo pStock){
		if (pStock != null)
		{
			m_ciStockCode.m_cCode = pStock.m_ciStockCode.m_cCode;
			m_ciStockCode.m_cCodeType = pStock.m_ciStockCode.m_cCodeType;
			
			m_cStockName = pStock.m_cStockName;
			m_cStockPYJC = pStock.m_cStockPYJC;
			m_lPrevClose = pStock.m_lPrevClose;
			m_l5DayVol = pStock.m_l5DayVol;
		}
	}
	
	public static int size(){
		// The total must match the offsets used in GetBytes and readData: CodeInfo block + 16 name
		// + 16 abbreviation + 4 + 4.
		return CodeInfo.size() + 16 + 16 + 4 +4;
	}
	
	public byte[] GetBytes(){
		byte[] bytes = new byte[size()];
		
		int nPos = 0, nLen = 0;
		byte[] ciBuf = m_ciStockCode.GetBytes();
		System.arraycopy(ciBuf, 0, bytes, 0, CodeInfo.size()); nPos += CodeInfo.size();
		byte[] nameBuf = m_cStockName.getBytes();
		// A longer encoded name is cut to 16 bytes, and the loop below zero-fills a shorter one,
		// so the abbreviation always starts at CodeInfo.size() + 16.
		nLen = Math.min(nameBuf.length, 16);
		if (nLen > 0)
			System.arraycopy(nameBuf, 0, bytes, nPos, nLen);
		nPos += nLen;
		for (int i=nLen; i<16; i++){
			bytes[nPos++] = 0;
		}
		nLen = Math.min(m_cStockPYJC.length(), 16);
		if (nLen > 0)
			System.arraycopy(m_cStockPYJC.getBytes(), 0, bytes, nPos, nLen);
		nPos += nLen;
		for (int i=nLen; i<16; i++){
			bytes[nPos++] = 0;
		}
		byte[] tmpBuf = BytesClass.intToBytes(m_lPrevClose);
		System.arraycopy(tmpBuf, 0, bytes, nPos, 4); nPos += 4;
		tmpBuf = BytesClass.intToBytes(m_l5DayVol);
		System.arraycopy(tmpBuf, 0, bytes, nPos, 4); nPos += 4;
		return bytes;
	}
	
	public static int readData(StockUserInfo pStockUserInfo, byte[] pData, int nBegin){
		// A null target returns -1 without reading anything.
		if (pStockUserInfo == null) return -1;
		// A negative offset from CodeInfo.readData skips the remaining fields and is passed back
		// to the caller unchanged.
		nBegin = CodeInfo.readData(pStockUserInfo.m_ciStockCode, pData, nBegin);
		if (nBegin >= 0){
			pStockUserInfo.m_cStockName = BytesClass.bytesToString(pData, nBegin, nBegin+16);
			nBegin += 16;
			pStockUserInfo.m_cStockPYJC = BytesClass.bytesToString(pData, nBegin, nBegin+16);
			nBegin += 16;
			pStockUserInfo.m_lPrevClose = BytesClass.bytesToInt(pData, nBegin);
			nBegin += 4;
			pStockUserInfo.m_l5DayVol = BytesClass.bytesToInt(pData, nBegin);
			nBegin += 4;
		}
		
		return nBegin;
	}
}
