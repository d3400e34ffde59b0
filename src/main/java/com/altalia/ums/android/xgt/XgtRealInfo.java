/*
 * Requests real-time info for one stock through xgtGear's packet writer and keeps the replies:
 * either a list of timed titles or the text of one selected item. RequestData picks the request
 * from m_bRequestContent, and the replies come back through onUpdateData, which fills
 * m_RealInfoList or m_strRealInfoContent based on the header type. m_bRequestContent also decides
 * whether an RT_SEVER_EMPTY reply blanks the content or clears the list. initial must run first,
 * because it creates the list that onUpdateData clears and fills.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;
import android.util.Log;

import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.structs.AnsZXIndexData;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.InfoIndexSend;
import com.altalia.ums.android.structs.StockUserInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class XgtRealInfo extends XgtCellBase {

	public void initial(Rect rect, XgtGear gear) {

		initialBase(rect, gear, null);
		// -1 means no item is chosen yet; RequestData raises it to 0 the first time content is
		// requested.
		m_nContentIndex = -1;
		m_stockInfo = new StockUserInfo();
		m_bRequestContent = false;
		m_RealInfoList = new LinkedList();
		m_strRealInfoContent = new String();
	}
	

	public void setSize(Rect rcBounds)
	{		
		
	}
	
	/**
	 * In content mode this asks for item m_nContentIndex; otherwise it asks for the list of titles
	 * for pStock.
	 */
	public void RequestData(StockUserInfo pStock) {
		if (m_bRequestContent) {
			if (m_nContentIndex < 0)
				m_nContentIndex = 0;

			requestInfoContentData(m_nContentIndex, pStock);
		} else {
			requestRealInfoListData(pStock);
		}
	}

	public void requestRealInfoListData(StockUserInfo pStock) {
		if (pStock == null)
			return;

		if(!xgtGear.isShowSplit()){
        	xgtGear.sendEmptyAutoPush();
        }
		// The gear's packet counter is narrowed to a byte and carried in the request as its index.
		byte index = (byte)xgtGear.packetIndex((byte) 1);

		AskData ask = new AskData();
		int dwSize = AskData.size();
		ask.m_pCode[0] = pStock.m_ciStockCode;
		ask.m_nIndex = index;
		ask.m_nType = PublicClassVar.RT_ZX_INDEX;
		ask.m_nSize = 1;
		// The request is tagged with this object's hash code as its key.
		ask.m_lKey = hashCode();

		// Order matters: the header sized by AskData.size() goes first, then the ask, then the
		// stock code, and flush sends the whole packet.
		try {
			xgtGear.m_Pub.writePackageHead(dwSize);
			xgtGear.m_Pub.sendAskData(ask);
			xgtGear.m_Pub.sendCodeInfo(pStock.m_ciStockCode);
			xgtGear.m_Pub.flush();
		} catch (IOException e) {
			Log.e("XgtRealInfo", "failed to send headline list request", e);

		}
	}

	private void requestInfoContentData(int nIndex, StockUserInfo pStock) {
		if (pStock == null)
			return;
		if (nIndex < 0)
			return;
		
	    if(!xgtGear.isShowSplit()){
        	xgtGear.sendEmptyAutoPush();
        }
		byte index = (byte)xgtGear.packetIndex((byte) 1);

		AskData ask = new AskData();
		int dwSize = AskData.size();
		ask.m_pCode[0] = pStock.m_ciStockCode;
		ask.m_nIndex = index;
		ask.m_nType = PublicClassVar.RT_ZX_GetDataByINDEX;
		ask.m_nSize = 1;
		ask.m_lKey = hashCode();

		// The ask is written field by field so that nIndex can fill the first 4 bytes of the code
		// slot. The layout is: type (2 bytes), index byte, server byte, key (4), nIndex (4), zeros
		// up to CodeInfo.size(), then the size and alignment shorts, followed by the stock's code
		// info.
		try {
			xgtGear.m_Pub.writePackageHead(dwSize);
			xgtGear.m_Pub.write(BytesClass.shortToBytes(ask.m_nType), 0, 2);
			xgtGear.m_Pub.writeByte(ask.m_nIndex);
			xgtGear.m_Pub.writeByte(ask.m_cSrv);
			xgtGear.m_Pub.write(BytesClass.intToBytes(ask.m_lKey), 0, 4);
			xgtGear.m_Pub.write(BytesClass.intToBytes(nIndex), 0, 4);
			for (int i = 4; i < CodeInfo.size(); i++) {
				xgtGear.m_Pub.writeByte((byte) 0);
			}
			xgtGear.m_Pub.write(BytesClass.shortToBytes(ask.m_nSize), 0, 2);
			xgtGear.m_Pub.write(BytesClass.shortToBytes(ask.m_nAlignment), 0, 2);
			xgtGear.m_Pub.sendCodeInfo(pStock.m_ciStockCode);
			xgtGear.m_Pub.flush();
		} catch (IOException e) {
			Log.e("XgtRealInfo", "failed to send content request", e);

		}
	}

	public void onUpdateData(byte[] pData, DataHeader pHead, int nlen) {
		if (pData == null) {
			return;
		}

		if (nlen <= 0)
			return;

		if (pHead.m_nType == PublicClassVar.RT_ZX_INDEX) {
			AnsZXIndexData pInfoData = new AnsZXIndexData(); 
			// A negative result means the reply did not parse, and the current list is then left
			// untouched.
			int nret = AnsZXIndexData.readData(pInfoData, pData, 0);
			if (nret < 0)
			{
				return;
			}
				

			// The list is cleared only after a good parse, so each list reply replaces the
			// previous list completely.
			m_RealInfoList.clear();

			for (int i = 0; i < pInfoData.m_nSize; i++) {
				InfoIndexSend pRealInfo = pInfoData.m_sInfoIndex[i];
				if (pRealInfo.m_cTitle.charAt(0) == 0) //可能会有数据包中出现空的item
					continue;

				// The time holds hours and minutes as decimal digits. For example, 93015 gives
				// 93015/10000 = 9 and (93015%10000)/100 = 30, which produces the prefix "09:30 ".
				String szData = String.format("%02d:%02d ", pRealInfo.m_lTime / 10000, (pRealInfo.m_lTime % 10000) / 100);

				String strRealInfo = szData;
				strRealInfo += pRealInfo.m_cTitle;

				m_RealInfoList.add(strRealInfo);
			}
		} else if (pHead.m_nType == PublicClassVar.RT_ZX_GetDataByINDEX) {
			int index = 0;
			// Using the smaller of nlen and the array length keeps the reads inside the buffer
			// even when nlen overstates it.
			int nAvailable = Math.min(nlen, pData.length);
			if (nAvailable < 4)
				return;
			// The first 4 bytes give the text length, and it must fit in the bytes that follow.
			// With 20 bytes available, lengths from 0 to 16 pass.
			int m_nSize = BytesClass.bytesToInt(pData, index);
			index += 4;
			if (m_nSize < 0 || m_nSize > nAvailable - index)
				return;

			m_strRealInfoContent = BytesClass.bytesToString(pData, index, m_nSize+4);

		} else if (pHead.m_nType == PublicClassVar.RT_SEVER_EMPTY)
		{
			// An empty server reply is applied to whichever mode is active. Content becomes a
			// single space, while the list is emptied.
			if(m_bRequestContent)
			{
				m_strRealInfoContent = " ";
			}
			else
			{
				m_RealInfoList.clear();
			}			
		}
	}

	/**
	 * Switching stock drops the previous stock's content text, but m_RealInfoList keeps its
	 * entries until the next reply.
	 */
	public void setStock(StockUserInfo pStock) { 
		m_strRealInfoContent = "";
		m_stockInfo = pStock; 
	}

	public void setCurrentStock(StockUserInfo pStock) {
		setStock(pStock);
	}

	public StockUserInfo getCurrentStock() {
		return m_stockInfo;
	}

	/**
	 * Selects content mode over list mode, both in RequestData and when an empty reply is handled.
	 */
	boolean m_bRequestContent;
	int m_nContentIndex;
	StockUserInfo m_stockInfo;
	/**
	 * Holds lines of the form "HH:MM title", rebuilt on each list reply.
	 */
	List<String> m_RealInfoList;
	String m_strRealInfoContent;
}
