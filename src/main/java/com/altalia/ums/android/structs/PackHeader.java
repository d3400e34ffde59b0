/*
 * Builds the fixed 71-byte message header: a 2-byte type, a 1-byte index and a 4-byte total
 * length, then two text fields copied into 32-byte slots at offsets 7 and 39.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

public class PackHeader //消息基本头
{
    public short m_nType;		//根据INF_PACKAGE_TYPE枚举定义
    public byte		m_nIndex;
    public int m_lTotalLen;	//数据包总长度
    public String m_sHeadCode; //"_ZZHQ"
    public String m_sTotalCode; //是新通信握手后才有的，主要是做加密验证用的

    /**
     * 返回消息长度
     * @return 返回消息长度
     */
    public static int size() {
        return 71;
    }
    /**
     * 返回数据长度
     * @return 返回数据长度
     */
    public int sizeof() {
        return size();
    }

    /**
     * 将对象转成字节流
     * @return 转换为字节流
     */
    public byte[] getBytes() {
        // The new array starts zero-filled, so any bytes in a text slot past the converted string
        // stay zero.
        byte[] bytes = new byte[size()];
        System.arraycopy(BytesClass.shortToBytes(m_nType), 0, bytes, 0, 2);
        bytes[2] = m_nIndex;
        System.arraycopy(BytesClass.intToBytes(m_lTotalLen), 0, bytes, 3, 4);
        byte[] bytes1 = BytesClass.stringToBytes(m_sHeadCode);
        System.arraycopy(bytes1, 0, bytes, 7, bytes1.length);
        bytes1 = BytesClass.stringToBytes(m_sTotalCode);
        // 7 + 32 places m_sTotalCode right after the 32-byte head-code slot, and 39 + 32 = 71 ends
        // the header.
        System.arraycopy(bytes1, 0, bytes, 7 + 32, bytes1.length);
        return bytes;
    }
}
