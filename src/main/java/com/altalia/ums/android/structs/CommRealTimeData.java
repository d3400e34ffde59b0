/*
 * Parses one quote record made of a CodeInfo, a StockOtherData and a ShareRealTimeData placed back
 * to back. Each part is read by its own readData, with the offset passed from one to the next. The
 * code type read in the first part is handed to the third read, so the parts must be read in this
 * order.
 */
package com.altalia.ums.android.structs;

public class CommRealTimeData {
	public CodeInfo m_ciStockCode;
	public StockOtherData m_othData;
	public ShareRealTimeData m_ShareRealTimeData;
    public CommRealTimeData()
    {
        super();
        m_ciStockCode = new CodeInfo();
        m_othData = new StockOtherData();
        m_ShareRealTimeData = new ShareRealTimeData();
    }
	public static int size() {
		return CodeInfo.size() + StockOtherData.size() + ShareRealTimeData.size();
	}
	public int sizeof() {
		// Replaces the static ShareRealTimeData size with the size of this instance's data, so the
		// total follows what was actually read.
		return size() - ShareRealTimeData.size() + m_ShareRealTimeData.sizeof();
	}

	public byte[] GetBytes() throws NullPointerException
    {
		byte[] pData = new byte[sizeof()];
        
        return pData;
    }
	public static int readData(CommRealTimeData pCommRealTimeData, byte[] pData, int nBegin)
    {
        int nResult = -1;
        // 判断参数是否合法
        if (pCommRealTimeData != null)
        {
            int nPos = nBegin;
            // A negative offset from any part stops the chain and -1 is returned; otherwise the
            // offset past the last part is returned.
            nPos = CodeInfo.readData(pCommRealTimeData.m_ciStockCode, pData, nPos);
            if (nPos >= 0)
            {
                nPos = StockOtherData.readData(pCommRealTimeData.m_othData, pData, nPos);
                if (nPos >= 0)
                {
                    nPos = ShareRealTimeData.readData(pCommRealTimeData.m_ShareRealTimeData, pData, nPos,
                        pCommRealTimeData.m_ciStockCode.m_cCodeType);
                    if (nPos >= 0)
                    {
                        nResult = nPos;
                    }
                }
            }
        }
        return nResult;
    }
}
