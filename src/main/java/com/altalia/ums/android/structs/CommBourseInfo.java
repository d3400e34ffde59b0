/*
 * Describes a market's set of security types: a StockTypeName header, the market type, a count, a
 * date and a CRC field, then count StockType records. GetBytes writes these in that order into a
 * buffer sized by sizeof(). readData parses the same order back, delegating each nested record to
 * its own readData and passing the byte offset from one call to the next. The count drives both
 * the array length and the size, so m_cCount and m_stNewType must agree before GetBytes is called.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class CommBourseInfo extends UmsClassBase {
	public StockTypeName m_stTypeName;
    public short m_nMarketType;
    public short m_cCount;
    public int m_lDate;
    public int m_dwCRC;
    public StockType m_stNewType[];
    public CommBourseInfo()
    {
    	super();
        m_stTypeName = new StockTypeName();
        m_lDate = 0;
        m_dwCRC = 0;
    }
    /**
     * nSize must not be negative, since it reaches new StockType[nSize] and Java then throws
     * NegativeArraySizeException. A positive size fills every slot with an empty StockType.
     */
    public CommBourseInfo(short nSize)
    {
    	super();
    	m_stTypeName = new StockTypeName();
    	if (nSize != 0)
        {
            m_cCount = nSize;
            m_stNewType = new StockType[nSize];
            for (int i = 0; i < nSize; i++)
            {
                m_stNewType[i] = new StockType();
            }
        }
        else
        {
            m_cCount = 0;
            m_lDate = 0;
            m_dwCRC = 0;
            m_stNewType = null;
        }
    }
    public static int size() {
        // Counts exactly one StockType slot, so this is the size of a record holding one type
        // entry. The leading 2 and the later 2 are the market type and count shorts.
        return 2 + StockTypeName.size() + 2 + 4 + 4 + StockType.size();// short
                                                                                                                  // +
                                                                                                                  // StockTypeName
                                                                                                                  // +
                                                                                                                  // short
                                                                                                                  // +
                                                                                                                  // int
                                                                                                                  // +
                                                                                                                  // int
                                                                                                                  // +
                                                                                                                  // StockType
	}
	
	@Override
	public int sizeof() {
		int ret = size();
		// Adds the entries beyond the one already in size(): with m_cCount = 3 the result is
		// size() + 2 * StockType.size(). With a count of 0, that one slot stays in the total and
		// GetBytes leaves its bytes zero.
		if (m_cCount > 0)
		{
			 ret = ret + (m_cCount-1) * StockType.size();
		}
		return ret;
	}
	
	@Override
	public byte[] GetBytes() throws NullPointerException {
		byte[] pData = new byte[sizeof()];
		int nPos = 0;
		int iLen = m_stTypeName.sizeof();
        System.arraycopy(m_stTypeName.GetBytes(), 0, pData, nPos, iLen);
        nPos += iLen;
        
        System.arraycopy(BytesClass.shortToBytes(m_nMarketType), 0, pData, nPos, 2);
        nPos += 2;
        
        System.arraycopy(BytesClass.shortToBytes(m_cCount), 0, pData, nPos, 2);
        nPos += 2;
        
        System.arraycopy(BytesClass.intToBytes(m_lDate), 0, pData, nPos, 4);
        nPos += 4;
        
        System.arraycopy(BytesClass.intToBytes(m_dwCRC), 0, pData, nPos, 4);
        nPos += 4;

        // Each entry is copied at its own sizeof(), so m_stNewType must hold at least m_cCount
        // non-null elements.
        for (int i = 0; i < m_cCount; i++)
        {
            System.arraycopy(m_stNewType[i].GetBytes(), 0, pData, nPos, m_stNewType[i].sizeof());
            nPos += m_stNewType[i].sizeof();
        }
        
		return pData;
	}
	
	public static int readData(CommBourseInfo pCommBourseInfo, byte[] pData, int nBegin) {

        int nResult = -1;
        // 判断参数是否合法
        if (pCommBourseInfo != null)
        {
            int nPos = nBegin;
            // The header is read first and its returned offset replaces nBegin. A negative result
            // aborts the whole read with -1.
            nPos = StockTypeName.readData(pCommBourseInfo.m_stTypeName, pData, nBegin);
            if (nPos >= 0)
            {
                pCommBourseInfo.m_nMarketType = BytesClass.bytesToShort(pData, nPos);
                nPos += 2;
                pCommBourseInfo.m_cCount = BytesClass.bytesToShort(pData, nPos);
                nPos += 2;
                pCommBourseInfo.m_lDate = BytesClass.bytesToInt(pData, nPos);
                nPos += 4;
                pCommBourseInfo.m_dwCRC = BytesClass.bytesToInt(pData, nPos);
                nPos += 4;

                // A zero or negative count leaves m_stNewType as it was; otherwise a new array
                // replaces it. If an entry fails, the method returns -1 with the earlier fields
                // already overwritten.
                if (pCommBourseInfo.m_cCount > 0)
                {
                    pCommBourseInfo.m_stNewType = new StockType[pCommBourseInfo.m_cCount];
                    for (int i = 0; i < pCommBourseInfo.m_cCount; i++)
                    {
                        pCommBourseInfo.m_stNewType[i] = new StockType();
                        nPos = StockType.readData(pCommBourseInfo.m_stNewType[i], pData, nPos);
                        if (nPos < 0)
                        {
                            return nResult;
                        }
                    }
                }
                nResult = nPos;
            }
        }
            return nResult;
        }
}
