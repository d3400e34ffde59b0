/*
 * Sends market, watch-list and stock-lookup requests through XgtComm and parses the replies that
 * onUpdateData routes here by header type. Each request follows the same order: writePackageHead
 * with the body length, then sendAskData, then one sendCodeInfo per code slot, then flush. Parsed
 * replies go into two static maps shared by all instances: market records keyed by market type as
 * a string, and stock records keyed by code. The static getBourseInfo, getStockType and getTimer
 * methods read the market map.
 */
package com.altalia.ums.android.xgt;

import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.fx.XgtComm;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.CommBourseInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.StockInitInfo;
import com.altalia.ums.android.structs.StockType;
import com.altalia.ums.android.structs.StockUserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class XgtMarketInfo
{
	/**
	 * 自选的码表
	 */
	public final static String SELF_CODES="BAG,BAPYT,BCAHY,BCC,BCEC,BCK,BCUSH,BCXJ,BCYDE,BGR,BLC,BMADD,BMEG,BMG,BMPHD,BMU,BNI,BOLL,BPB,BPBCD,BPBCQ,BPBLZ,BPBXA,BPEMM,BPET,BPPMM,BPTA,BPVAXW,BPVCSD,BQT,BRBCF,BRBCQ,BRBCW,BRBSD,BRBSY,BRBTY,BRBW,BRBWX,BRC,BRCM,BRCYK,BROH,BRURV,BSC,BTH,BTI,BWGS,BWSS,BXCDZ";

	/**
	 * 市场信息
	 */
	static Map<String, CommBourseInfo> m_MapCommBourseInfo = new HashMap<String, CommBourseInfo>();

	/**
	 * 股票缓存信息
	 */
	static Map<String, StockUserInfo> m_StockCodeBuffer = new HashMap<String, StockUserInfo>();

	short[] m_InitMarket = null;
	private XgtComm m_Pub;

	public XgtMarketInfo(XgtComm pub)
	{
		m_Pub = pub;
	}

	/**
	 * 分发数据接收
	 * 
	 * @param pData
	 * @param pHead
	 * @param nLen
	 */
	public final void onUpdateData(byte[] pData, DataHeader pHead, int nLen)
	{
		// Type 290 triggers the market-info request, whose reply arrives later as
		// RT_ALLMARKETINFO; types 260 and RT_WINCE_FIND share one parser.
		switch (pHead.m_nType)
		{
		case 290:// 请求行情完成
			requestInitData();
			break;
		case PublicClassVar.RT_ALLMARKETINFO:// 请求市场信息
			dealAllMarketInfo(pData, pHead, nLen);
			break;
		case PublicClassVar.RT_WINCE_FIND:// 请求股票名称以代码
		case 260:
			dealStockNameByCode(pData, pHead, nLen);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求自选股数据
	 */
	public boolean onReqUserStockListInfo(int nNum)
	{
		try
		{
			int nLen = XgtContext.getInstance()._userStock.m_UserStockList
					.size();

			// Sends at most nNum codes from the start of the list, so 30 stocks with nNum 20 sends
			// the first 20. An empty list or an IOException returns false.
			nLen = Math.min(nLen, nNum);
			if (nLen > 0)
			{
				AskData m_pAsk = new AskData();
				short nStockSize = (short) (nLen);
				// The body length is one CodeInfo per stock plus 20 bytes.
				int lRetLen = (CodeInfo.size() * nStockSize)
						+ 20;

				m_pAsk.m_nType = PublicClassVar.RT_REALTIME;

				m_pAsk.m_nIndex = m_Pub.getPacketIndex(true);
				m_pAsk.m_nSize = nStockSize;
				// The request is keyed with this object's hash code.
				m_pAsk.m_lKey = hashCode();

				m_Pub.writePackageHead(lRetLen);
				m_Pub.sendAskData(m_pAsk);

				for (int i = 0; i < nLen; ++i)
				{
					StockUserInfo pStock = XgtContext.getInstance()._userStock.m_UserStockList
							.get(i);
					if (pStock != null)
					{
						m_Pub.sendCodeInfo(pStock.m_ciStockCode);
					}
				}

				m_Pub.flush();
				return true;
			}
		} catch (IOException e)
		{
		}
		return false;
	}

	/**
	 * 请求行情市场信息
	 */
	public void requestInitData()
	{
		int lRetLen = 0;
		int nStockSize = 0;
		int nLen;

		lRetLen += AskData.size() - CodeInfo.size();

		// nStockSize is 0 here, so nLen is always 12, and nStockSize becomes 12 bytes rounded up
		// to whole CodeInfo slots (2 if CodeInfo.size() were 8).
		nLen = nStockSize * CodeInfo.size() + 12;
		nStockSize = nLen / CodeInfo.size() + ((nLen % CodeInfo.size() == 0) ? 0
				: 1);
		// The length is AskData without its own CodeInfo plus all the slots.
		lRetLen += (CodeInfo.size() * (nStockSize));

		// 发送请求市场信息数据
		m_Pub.writePackageHead(lRetLen);
		AskData Ask = new AskData(nStockSize);
		Ask.m_nType = PublicClassVar.RT_ALLMARKETINFO;
		Ask.m_nIndex = 0;
		Ask.m_nSize = (short) (nStockSize);
		m_Pub.sendAskData(Ask);

		try
		{
			// One sendCodeInfo(null) per slot keeps the number of code entries sent equal to the
			// slot count given in m_nSize and in the length.
			for (int i = 0; i < nStockSize; i++)
			{
				m_Pub.sendCodeInfo(null);
			}
			m_Pub.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 处理所有市场信息
	 * 
	 * @param pData
	 * @param pHead
	 * @param nLen
	 * @throws NullPointerException
	 */
	public void dealAllMarketInfo(byte[] pData, DataHeader pHead, int nLen)
			throws NullPointerException
	{
		CommBourseInfo pbiInfo = new CommBourseInfo();
		int nBegin = 0;
		// Reads one market record from offset 0; nLen is not consulted.
		CommBourseInfo.readData(pbiInfo, pData, nBegin);
		// The map is static and shared, so updates are serialized on it, and the put replaces any
		// earlier record for the same market type.
		synchronized (m_MapCommBourseInfo)
		{
			if (m_MapCommBourseInfo != null && pbiInfo != null)
			{
				m_MapCommBourseInfo.remove(String.valueOf(pbiInfo.m_nMarketType));
				m_MapCommBourseInfo.put(String.valueOf(pbiInfo.m_nMarketType),
						pbiInfo);
			}
		}
	}

	/**
	 * 根据股票代码请求股票名称
	 * 
	 * @param pCode
	 */
	public void getStockNameByCode(CodeInfo pCode, int nCmd)
	{
		try
		{
			if (pCode != null)
			{
				{
					AskData pakData = new AskData();
					// nCmd goes into the request key, but dealStockNameByCode parses only replies
					// whose header key is 0.
					pakData.m_lKey = nCmd;
					pakData.m_nType = PublicClassVar.RT_WINCE_FIND;
					pakData.m_nSize = 1;

					int lRetLen = AskData.size();
					m_Pub.writePackageHead(lRetLen);
					m_Pub.sendAskData(pakData);

					// A zero code type is replaced before sending, and the change is made on the
					// caller's CodeInfo.
					if (pCode.m_cCodeType == 0)
						pCode.m_cCodeType = 4096;

					m_Pub.sendCodeInfo(pCode);
					m_Pub.flush();
				}
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 顺序寻股(Wince)
	 * 
	 * @param pCode
	 * @param nDirect
	 *            1下一只股票 2上一只股票
	 */
	public void getWinceFindStock(final CodeInfo pCode, int nDirect)
	{
		try
		{
			{
				AskData pakData = new AskData();
				pakData.m_lKey = 0;
				pakData.m_nType = PublicClassVar.RT_WINCE_FIND;
				// The direction travels in m_nAlignment, 1 for next and 2 for previous, and the
				// key is 0.
				pakData.m_nAlignment = (short) nDirect;
				pakData.m_nPrivateKey.m_cCodeType = 1;
				pakData.m_nSize = (short) 1;

				int lRetLen = AskData.size();
				m_Pub.writePackageHead(lRetLen);
				m_Pub.sendAskData(pakData);

				m_Pub.sendCodeInfo(pCode);
				m_Pub.flush();
			}
		} catch (IOException e)
		{
		}
	}

	// 下一只股票
	public void getWinceFindNextStock(final CodeInfo pCode)
	{
		getWinceFindStock(pCode, 1);
	}

	// 上一只股票
	public void getWinceFindPrevStock(final CodeInfo pCode)
	{
		getWinceFindStock(pCode, 2);
	}

	/**
	 * 处理根据代码请求的股票名称
	 * 
	 * @param pData
	 * @param pHead
	 * @param nLen
	 * @throws NullPointerException
	 */
	public void dealStockNameByCode(byte[] pData, DataHeader pHead, int nLen)
			throws NullPointerException
	{
		int m_lKey = pHead.m_lKey;

		try
		{
			// Only replies with key 0 are parsed; others are ignored.
			if (m_lKey == 0)
			{// 顺序寻股
				int nBegin = 0;
				// The record count is read as a short at offset 0, and then the 4-byte header is
				// skipped.
				int m_nSize = BytesClass.bytesToShort(pData, nBegin);
				nBegin += 2; // m_nType
				nBegin += 2; // m_nSize

				StockUserInfo[] m_psiInfo = new StockUserInfo[m_nSize];

				for (int i = 0; i < m_nSize; i++)
				{
					m_psiInfo[i] = new StockUserInfo();
					StockInitInfo pStock = new StockInitInfo();
					// readData returns the next offset, and a negative value stops parsing while
					// keeping the records already cached. A repeated code overwrites its earlier
					// entry.
					nBegin = StockInitInfo.readData(pStock, pData, nBegin);
					if (nBegin < 0)
					{
						return;
					}
					m_psiInfo[i] = pStock.getStockUserInfo();
					m_StockCodeBuffer.put(pStock.m_ciStockCode.m_cCode,
							m_psiInfo[i]);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 取得市场信息
	 * 
	 * @param cBourse
	 * @return
	 */
	public static CommBourseInfo getBourseInfo(short cBourse)
	{
		CommBourseInfo pBourseInfo = null;
		// Returns null until some market info has been received.
		if (m_MapCommBourseInfo == null || m_MapCommBourseInfo.size() <= 0)
		{
			return pBourseInfo;
		}

		// The code type is reduced to its main market before the lookup.
		short nMarket = (short) CZZHsStruct.MakeMainMarket(cBourse);
		if (m_MapCommBourseInfo.containsKey(String.valueOf(nMarket)))
		{
			pBourseInfo = m_MapCommBourseInfo.get(String.valueOf(nMarket));
		}
		return pBourseInfo;
	}

	/**
	 * 取得类型信息
	 * 
	 * @param cCodeType
	 * @return
	 */
	public static StockType getStockType(short cCodeType)
	{
		StockType pTypeInfo = null;
		CommBourseInfo pBourseInfo = getBourseInfo(cCodeType);
		if (pBourseInfo == null)
		{
			return pTypeInfo;
		}

		int nIndex = CZZHsStruct.MakeSubMarketPos(cCodeType);
		// An out-of-range sub-market index falls back to entry 0, so m_cCount 3 with index 5 uses
		// entry 0.
		if (nIndex < 0 || nIndex >= pBourseInfo.m_cCount)
		{
			nIndex = 0;
		}
		pTypeInfo = pBourseInfo.m_stNewType[nIndex];
		return pTypeInfo;
	}

	public static String getTimer(short cCodeType, int nCurTimePos, boolean bLast)
	{
		// Falls back to the global axis timing when the code type has no known market.
		StockType pTypeInfo = getStockType(cCodeType);
		if (pTypeInfo == null)
		{
			return XgtContext.getInstance()._bestAxis.getTime(nCurTimePos);
		} else
		{
			return pTypeInfo.getTimeMark(nCurTimePos);
		}
	}
}
