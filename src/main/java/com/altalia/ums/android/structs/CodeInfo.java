/*
 * Holds a market-type short and a security code string, and converts them to and from an 8-byte
 * record: two bytes for the type, then six bytes of code. readData fills an instance from a buffer
 * and cuts the code at the first NUL. GetCode applies the same cut on demand. GetBytes builds the
 * fixed 8-byte form by padding or cutting the variable-length output of getBytes. compareCodeInfo
 * builds on GetCode, so trailing NULs never affect equality.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class CodeInfo extends UmsClassBase  {
    public short    m_cCodeType;        //交易所代码
    public String   m_cCode;            // 6 字节
	public CodeInfo()
    {
		super();
        m_cCodeType = 0;
        m_cCode = "";
    }
	public String GetCode()
	{
		String ret = "";
		if (m_cCode == null)
			return ret;
        // The code is cut at the first NUL. The check is nIndex >= 0, so a code that starts with
        // NUL is returned as an empty string.
        int nIndex = m_cCode.indexOf(0);
        if (nIndex >= 0)
        {
        	ret = m_cCode.substring(0, nIndex);
        }
        else
        {
        	ret = m_cCode;
        }
		return ret;
	}
	
	/**
	 * Returns the unpadded form: the 2-byte type followed by the code in the platform default
	 * charset. The length therefore varies, e.g. 2 + 3 = 5 bytes for a three-character ASCII code,
	 * or only 2 bytes when m_cCode is null.
	 */
	public byte[] getBytes()
	{
		byte[] data0 = BytesClass.shortToBytes(m_cCodeType);
		byte[] data1 = null;
        if(m_cCode != null) data1 = m_cCode.getBytes();
        
        int nCount0 = ((data0 == null) ? 0: data0.length);
        int nCount1 = ((data1 == null) ? 0: data1.length);
        
        byte[] ret = new byte[nCount0+nCount1];
        
        if(data0 != null){
        	System.arraycopy(data0, 0, ret, 0, data0.length);
        }
        
        if(data1 != null){
        	System.arraycopy(data1, 0, ret, nCount0, data1.length);
        }
        
        return ret;
	}
	
	public static int size() {
        return 2 + 6;// short + string
	}
	
	@Override
	public int sizeof() {
		return size();
	}
	
	@Override
	public byte[] GetBytes() throws NullPointerException
    {
		// The result is sizeof() = 8 bytes. With the 5-byte example above, the loop zeroes bytes 5
		// to 7. A longer code is cut so only its first six bytes survive.
		byte[] pData = new byte[sizeof()];

        byte[] cCode = getBytes();
        int nCodeLen = 0;
        int nDataLen = pData.length;
        {
            if (cCode != null)
            {
                nCodeLen = cCode.length;
                if (nCodeLen > nDataLen) nCodeLen = nDataLen;
                System.arraycopy(cCode, 0, pData, 0, nCodeLen);
            }
            for (int i = 0; i < nDataLen - nCodeLen; i++)
            {
                pData[nCodeLen + i] = 0;
            }
        }
        return pData;
    }
	
	/**
	 * Returns the offset just past the record, nBegin + 8, which is where callers continue
	 * reading. Returns -1 when pCodeInfo is null or the code string comes back null.
	 */
	public static int readData(CodeInfo pCodeInfo, byte[] pData, int nBegin)
    {
        int nResult = -1;
        // 判断参数是否合法
        if (pCodeInfo != null)
        {
            int nPos = nBegin;
            pCodeInfo.m_cCodeType = BytesClass.bytesToShort(pData, nPos);
            nPos += 2;
            
            pCodeInfo.m_cCode = BytesClass.bytesToString(pData, nPos, 6);
            if (pCodeInfo.m_cCode != null)
            {
                int nIndex = pCodeInfo.m_cCode.indexOf(0);
                if (nIndex >= 0)
                {
                    pCodeInfo.m_cCode = pCodeInfo.m_cCode.substring(0, nIndex);
                }
                nPos += 6;
                nResult = nPos;
            }
        }
        return nResult;
    }

    public boolean compareCodeInfo(CodeInfo pCode)
    {
        // A null argument counts as unequal, and both codes are compared after NUL trimming.
        if ((pCode != null) && (pCode.m_cCodeType == m_cCodeType) && (pCode.GetCode().compareTo(GetCode())==0))
        {
            return true;
        }
        return false;
    }
}
