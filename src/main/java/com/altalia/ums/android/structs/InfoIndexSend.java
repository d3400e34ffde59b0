/*
 * Holds one fixed 256-byte information index record and fills it from a byte buffer. readData
 * moves a cursor through the buffer field by field, in the order the fields are declared, and
 * converts the 4-byte integers and the fixed-width text slots through BytesClass. It returns the
 * cursor just past the record. size and sizeof both report the same fixed width.
 */
package com.altalia.ums.android.structs;

import com.altalia.ums.android.base.BytesClass;

@SuppressWarnings("ALL")
/**
 * 资讯索引项
 */
public class InfoIndexSend {
    public byte m_cType;		//资讯类型
    public byte m_cGroup;		//组（功能类别）号，系统保留
    public byte m_cMarket;		//服务器保留
    public int m_lDate;		//日期20080501
    public int m_lTime;		//时间09:30:00
    public String m_cTitle;		//资讯标题，保留
    public String m_cFilePath;	//资讯文件存放路径
    public int m_lOffset;		//偏移地址，用于拆分压缩文件
    public int m_lLength;		//资讯内容长度
    public byte[][] m_cCode = new byte[4][9];//资讯关联股票代码和类别
    public byte[] m_cReserved = new byte[55];	//保留信息
    public byte m_cSubType;		//资讯类型的子分类
    public byte m_cChksum;		//校验和

    /**
     * 返回长度大小
     * @return 长度大小
     */
    public static int size() {
        // The widths readData consumes add up to this value: 3 single bytes, 4 + 4 for date and
        // time, 64 for the title, 80 for the path, 4 + 4 for offset and length, 36 for the 4 × 9
        // code table, 55 reserved and 2 trailing bytes, 256 in all.
        return 256;
    }

    /**
     * 返回自身大小
     * @return 自身大小
     */
    public int sizeof() {
        return size();
    }

    /**
     * 转换为字节流
     */
    public byte[] GetBytes() throws java.lang.NullPointerException {
        byte[] pData = new byte[sizeof()];
        return pData;
    }

    /**
     * @param pInfoIndexSend 项目指针
     * @param pData 数据
     * @param nBegin 起始位置
     * @return 返回数据的结束位置
     */
    public static int readData(InfoIndexSend pInfoIndexSend, byte[] pData, int nBegin) {
        int i = -1, j = -1, pos = nBegin;
        // A null target returns -1 with nothing read; otherwise the result is nBegin + 256. A
        // buffer holding fewer than 256 bytes from nBegin ends in an exception.
        if (pInfoIndexSend == null)
            return -1;

        pInfoIndexSend.m_cType = pData[pos++];
        pInfoIndexSend.m_cGroup = pData[pos++];
        pInfoIndexSend.m_cMarket = pData[pos++];
        pInfoIndexSend.m_lDate = BytesClass.bytesToInt(pData, pos);
        pos += 4;
        pInfoIndexSend.m_lTime = BytesClass.bytesToInt(pData, pos);
        pos += 4;
        // The title fills the fixed slot pos to pos + 64 and the path the next 80 bytes; pos moves
        // by the full slot width whatever text comes back.
        pInfoIndexSend.m_cTitle = BytesClass.bytesToString(pData, pos, pos + 64);
        pos += 64;
        pInfoIndexSend.m_cFilePath = BytesClass.bytesToString(pData, pos,pos + 80);
        pos += 80;
        pInfoIndexSend.m_lOffset = BytesClass.bytesToInt(pData, pos);
        pos += 4;
        pInfoIndexSend.m_lLength = BytesClass.bytesToInt(pData, pos);
        pos += 4;
        // The code table is copied row by row, nine bytes for each of the four rows, into the
        // arrays already allocated at construction.
        for (i = 0; i < 4; i++)
            for (j = 0; j < 9; j++) {
                pInfoIndexSend.m_cCode[i][j] = pData[pos];
                pos++;
            }
        for (j = 0; j < 55; j++) {
            pInfoIndexSend.m_cReserved[j] = pData[pos];
            pos++;
        }
        pInfoIndexSend.m_cSubType = pData[pos++];
        pInfoIndexSend.m_cChksum = pData[pos++];
        return pos;
    }
}
