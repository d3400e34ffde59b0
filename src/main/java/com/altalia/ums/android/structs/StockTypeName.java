/*
 * Holds a market type name stored as a fixed 20-byte field, which readData reads as a string and
 * GetBytes writes back.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class StockTypeName extends UmsClassBase
{
	String  m_szName = "";

	StockTypeName() {}

	public static int size()
	{
		return 20;
	}

	public int sizeof()
	{
		return size();
	}

	public byte[] GetBytes() throws NullPointerException
	{
		byte[] pData = new byte[StockTypeName.size()];

		byte[] pszName = m_szName.getBytes();
		int nCount = pszName.length;
		// Copies the name's bytes in the default charset and pads with zeros to 20. Longer names
		// are cut at 20 bytes.
		for(int i = 0; i < sizeof(); i++)
		{
			if(i >= nCount) pData[i] = 0;
			else pData[i] = pszName[i];
		}
		return pData;
	}

	public static int readData(StockTypeName pStockTypeName, byte[] pData, int nBegin)
	{
		if(pStockTypeName == null) return -1;
		int nPos = nBegin;
		
		pStockTypeName.m_szName = BytesClass.bytesToString(pData, nPos, pStockTypeName.sizeof());
		nPos += pStockTypeName.sizeof();
		
		return nPos;
	} 
}
