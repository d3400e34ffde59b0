/*
 * Keeps a cache of the latest quote fields for each product code and fills it from packets that
 * arrive through onUpdateData, after requests built here are sent over the shared XgtComm object.
 * setAllCodes loads the table of known codes, upper-casing each one; setFocusCodes, requestQuote
 * and requestData check codes against that table, so it should be loaded first. Every request
 * method rebuilds the focus set, and requestData re-requests that set when it is called with null.
 * Each reply or push replaces the whole field map for its code, and the changed codes are then
 * passed to eventHandle.quoteUpdated when a handler is set.
 */
package com.altalia.ums.android.fx;

import android.util.Log;

import com.altalia.ums.android.QuoteEventHandle;
import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.ICommNotify;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.structs.AnsRealTime;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.CommRealTimeData;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.ShareRealTimeData;
import com.altalia.ums.android.structs.StockUserInfo;
import com.altalia.ums.android.structs.UserReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实时行情报价服务类
 */
public class QuoteTransfer implements ICommNotify {
	
	/* (non-Javadoc)
	 * 已接收的行情数据, 按代码索引
	 */
	private Map<String, Map<String, Integer>> quoteData = new ConcurrentHashMap<String, Map<String, Integer>>();
	/* (non-Javadoc)
	 * 行情报价源数据, [0]: Code [2]: Precision
	 */
	private Map<String, String[]> quoteInfo = new ConcurrentHashMap<String, String[]>();
	/* (non-Javadoc)
	 * 定时服务请求的数据源
	 */
	private Set<String> focusCodes = new HashSet<String>();
	/**
	 * 事件推送的句柄
	 */
	public QuoteEventHandle eventHandle = null;
	
	/**
	 * Shared channel that supplies packet indexes and extra request data and sends and flushes the
	 * combined packet; every request method calls it without a null check.
	 */
	XgtComm m_Pub;				//公共的通讯对象
	
	/**
	 * Constructor of QuoteTransfer with CommPublic
	 * @param comm MUST! not null
	 */
	public QuoteTransfer(XgtComm comm) {
		this.m_Pub = comm;
	}
	
	/**
	 * 设置全部产品代码信息
	 * @param list
	 */
	public void setAllCodes(List<String[]> list) {
		// Replaces the whole table, so codes left out of the new list stop being known and later
		// focus filtering drops them.
		quoteInfo.clear();
		for(String[] arr : list) {
			// Upper-cases the caller's array in place so keys match the upper-cased codes used by
			// setFocusCodes and requestQuote; getQuote and getDecDotWidth look up the code as
			// given, so they only find upper-case codes.
			arr[0] = arr[0].toUpperCase();
			quoteInfo.put(arr[0], arr);
		}
	}
	
	/**
	 * 获取前面已经请求好的数据 
	 * @param codes 请求的代码列表
	 * @return not null
	 */
	public Map<String, Map<String, Integer>> getQuotes(String[] codes) {
		// Codes with no cached quote are left out rather than mapped to null; the inner maps are
		// the cached objects, and a later update stores a new map instead of changing them, so a
		// result already held does not change.
		Map<String, Map<String, Integer>> map = new HashMap<String, Map<String,Integer>>();
		for(String code : codes) {
			if(quoteData.containsKey(code))
				map.put(code, quoteData.get(code));
		}
		return map;
	}
	
	/**
	 * 获取前面已经请求好的数据 
	 * @param code 请求的代码
	 * @return not null
	 */
	public Map<String, Integer> getQuote(String code) {
		// Gives a new empty map for an unknown code, otherwise the cached map itself.
		Map<String, Integer> map = new HashMap<String, Integer>();
		if(quoteData.containsKey(code))
			map = quoteData.get(code);
		return map;
	}
	
	/**
	 * 取当前已设置的关注代码列表
	 * @return not null
	 */
	public List<String> getFocusCodes() {
		// Copies the set so callers cannot change focusCodes through the result; the order follows
		// HashSet iteration and is not fixed.
		List<String> list = new ArrayList<String>();
		for(String str :  focusCodes)
			list.add(str);
		return list;
	}
	
	/**
	 * 设置关注代码, 仅保留已知的产品代码
	 * @param codeList
	 */
	public void setFocusCodes(List<String> codeList) {
		// A null or empty list returns before the clear, so the previous focus set stays in place.
		if(codeList == null || codeList.size() == 0)
			return;
		focusCodes.clear();
		short nCount = (short) codeList.size();
		for(int i = 0; i < nCount; i++) {
			String code = codeList.get(i).toUpperCase();
			// Unknown codes are dropped without notice; with only "AU" loaded, ["au", "xx"] leaves
			// the focus set as {"AU"}.
			if(quoteInfo.containsKey(code))
				focusCodes.add(code);
		}
	}
	
	
	/**
	 * 全量请求 - 本地产品列表
	 */
	public void requestAllQuote() {
		
		List<byte[]> ayReqData = new ArrayList<byte[]>();
		List<CodeInfo> ayStock = new ArrayList<CodeInfo>();
		// Focus is rebuilt only from codes that already have a cached quote, not from every code
		// requested, so on a first call after setAllCodes it stays empty.
		focusCodes.clear();
		
		for(String str : quoteInfo.keySet()) {
			CodeInfo code = new CodeInfo();
			code.m_cCode = str;
			code.m_cCodeType = 17984;
			ayStock.add(code);
			if(quoteData.containsKey(code.m_cCode)) /* 是否已经准备好了请求的商品 */
				focusCodes.add(code.m_cCode);
		}

		// The quote request and the extra request data are built with this one index and joined by
		// createUnionPack into a single buffer, sent in one call.
		byte nPacketIndex = m_Pub.getPacketIndex(true);		//自动生成请求序列号
		byte[] cmdBuffer = this.buildQuoteRequest(ayStock, nPacketIndex);
		byte[] ask = m_Pub.getEveryReqData(ayStock, nPacketIndex, 1);

		ayReqData.add(cmdBuffer);
		ayReqData.add(ask);
		ask = XSystemUtils.createUnionPack(ayReqData);
		
		try {
			m_Pub.sendData(ask, ask.length);
			m_Pub.flush();
		} catch(Exception e) {
			// Send failures are only logged; String.valueOf turns a null message into "null".
			Log.i("QTrans", String.valueOf(e.getMessage()));
		}
	}
	
	/**
	 * 请求指定代码的行情, 关注代码列表重置为其中已知的代码
	 * @param codeList 为 null 或空时不做请求
	 */
	public void requestQuote(List<String> codeList) {
		if(codeList == null || codeList.size() == 0)
			return;
		
		List<byte[]> ayReqData = new ArrayList<byte[]>();
		List<CodeInfo> ayStock = new ArrayList<CodeInfo>();
		// Focus keeps only known codes, but unknown codes are still put into the request.
		focusCodes.clear();
		
		short nCount = (short) codeList.size();
		String[] codes = new String[nCount];
		for(int i = 0; i < nCount; i++) {
			CodeInfo code = new CodeInfo();
			code.m_cCode = codeList.get(i).toUpperCase();
			code.m_cCodeType = 17984;
			ayStock.add(code);
			if(quoteInfo.containsKey(code.m_cCode))
				focusCodes.add(code.m_cCode);
			// The codes array exists only for the log line below.
			codes[i] = code.m_cCode;
		}

		byte nPacketIndex = m_Pub.getPacketIndex(true);		//自动生成请求序列号
		byte[] cmdBuffer = this.buildQuoteRequest(ayStock, nPacketIndex);
		byte[] ask = m_Pub.getEveryReqData(ayStock, nPacketIndex, 1);

		ayReqData.add(cmdBuffer);
		ayReqData.add(ask);
		ask = XSystemUtils.createUnionPack(ayReqData);
		
		try {
			Log.d("QuoteTransfer", "send request ["+XSystemUtils.joinString(codes, ",")+"]");
			m_Pub.sendData(ask, ask.length);
			m_Pub.flush();
		} catch(Exception e) {
			// Send failures return without logging, unlike requestAllQuote.
			return;
		}
	}
	
	/* (non-Javadoc)
	 * 通道数据入口, 处理行情请求返回及推送
	 * @see com.altalia.ums.android.base.ICommNotify#onUpdateData(byte[], com.altalia.ums.android.structs.DataHeader, int)
	 */
	@Override
	public void onUpdateData(byte[] pData, DataHeader pHead, int nLen) {
		
		// Accepts replies whose key is this object's hashCode, which the request builders stamp,
		// as well as any realtime or auto-push packet whatever its key, so pushes for codes
		// requested elsewhere also enter the cache.
		if(pHead.m_lKey == this.hashCode()
				|| pHead.m_nType == PublicClassVar.RT_AUTOPUSH
				|| pHead.m_nType == PublicClassVar.RT_REALTIME) {
			Log.i("Debugger", "type "+pHead.m_nType);
			
			// Report-sort replies carry the type and key that buildQuoteRequest_bak stamps. The
			// layout is a 2-byte count, a 2-byte field that is skipped, and then for each record a
			// CodeInfo followed by 64 bytes.
			if(pHead.m_nType == PublicClassVar.RT_REPORTSORT_Stock) {	//行情请求返回
				int nBegin = 0;
				short m_nSize = BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
				BytesClass.bytesToShort(pData, nBegin); nBegin += 2;
				UserReportData[] pReportData = new UserReportData[m_nSize];
				List<String> validateList = new ArrayList<String>();
				for(short i = 0; i < m_nSize; i++) {
					pReportData[i] = new UserReportData();
					StockUserInfo pStock = pReportData[i].pStock;
					// readData returns the offset just past the code, and the fixed steps below
					// start from there.
					nBegin = CodeInfo.readData(pStock.m_ciStockCode, pData, nBegin);
					// The name field takes 16 bytes in the stream, even though 8 is passed to
					// bytesToString.
					pStock.m_cStockName = BytesClass.bytesToString(pData, nBegin, 8); nBegin += 16;
					pStock.m_lPrevClose = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;

					// Ten 4-byte values fill lValue out of index order; this order must match the
					// record layout. lValue[8] then copies the sell-price slot lValue[2].
					pReportData[i].lValue[20] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[7] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[3] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[4] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[0] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[1] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[9] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[5] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[6] = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					pReportData[i].lValue[2] = BytesClass.bytesToInt(pData, nBegin);
					pReportData[i].lValue[8] = pReportData[i].lValue[2]; nBegin += 4;
					// The 5-day volume ends the 64-byte tail: 16 name + 4 previous close + 40
					// values + 4 volume.
					pStock.m_l5DayVol = BytesClass.bytesToInt(pData, nBegin); nBegin += 4;
					
					//Collect Data
					Map<String, Integer> quoteMap = new HashMap<String, Integer>();
					// Only nine fields go into the map; lValue[20], lValue[6] and the 5-day volume
					// are read so the offset stays aligned but are not copied.
					quoteMap.put("PrevClose", pStock.m_lPrevClose);
					quoteMap.put("Open", (int) pReportData[i].lValue[7]);
					quoteMap.put("MaxPrice", (int) pReportData[i].lValue[3]);
					quoteMap.put("MinPrice", (int) pReportData[i].lValue[4]);
					quoteMap.put("NewPrice", (int) pReportData[i].lValue[0]);
					quoteMap.put("Total", (int) pReportData[i].lValue[1]);
					quoteMap.put("ChiCangLiang", (int) pReportData[i].lValue[9]);
					quoteMap.put("BuyPrice1", (int) pReportData[i].lValue[5]);
					quoteMap.put("SellPrice1", (int) pReportData[i].lValue[2]);
					// Clearing the array slot leaves pStock reachable, so the code below is still
					// read from it.
					pReportData[i] = null;
					validateList.add(pStock.GetCode());
					// The new map replaces any cached one, so fields that only realtime packets
					// add, such as BuyCount1, are gone until the next realtime update.
					quoteData.put(pStock.GetCode(), quoteMap);
					Log.i("ReportData", quoteMap.toString());
				}

				// Listeners hear nothing when the count is zero.
				if(m_nSize > 0) {
					Log.i("Quote Updated", validateList.toString());
					if(eventHandle != null)
						eventHandle.quoteUpdated(validateList);
				}
				
				return;
			}
			
			if(pHead.m_nType == PublicClassVar.RT_REALTIME) {
				// Skips a 4-byte prefix, then reads records back to back until nLen is reached or
				// readData returns -1.
				int nBegin = 4;
				List<String> validateList = new ArrayList<String>();
				// One CommRealTimeData is reused for every record; getRealTimeData copies its
				// values into a fresh map each time, so no map shares state with the next record.
				CommRealTimeData ctd = new CommRealTimeData();
				while(nBegin < nLen) {
					nBegin = CommRealTimeData.readData(ctd, pData, nBegin);
					if(nBegin == -1)
						break;
					CodeInfo ci = ctd.m_ciStockCode;
					Map<String, Integer> quoteMap = this.getRealTimeData(ctd);
					// Codes outside the market that getRealTimeData checks get an empty map, which
					// still replaces the cached one.
					quoteData.put(ci.m_cCode, quoteMap);
					validateList.add(ci.m_cCode);
				}
				Log.i("QuoteTransfer RealTime", validateList.toString());
				// Unlike the report-sort branch, the listener is called even when the list is
				// empty.
				if(eventHandle != null) eventHandle.quoteUpdated(validateList);
				return;
			}
			
			if (pHead.m_nType == PublicClassVar.RT_AUTOPUSH) {
				int nBegin = 0;
				AnsRealTime pNowData = new AnsRealTime();
				AnsRealTime.readData(pNowData, pData, nBegin);

				// An empty push returns without notifying.
				if (pNowData.m_nSize < 1) {
					return;
				}
				CommRealTimeData[] pRealTimeData = pNowData.m_pnowData;
				int len = pNowData.m_nSize;
				List<String> validateList = new ArrayList<String>();
				// Only the first m_nSize entries of the array are read.
				for (int icnt = 0; icnt < len; icnt++) {
					CommRealTimeData pNext = pRealTimeData[icnt];
					CodeInfo ci = pNext.m_ciStockCode;
					Map<String, Integer> quoteMap = this.getRealTimeData(pNext);
					quoteData.put(ci.m_cCode, quoteMap);
					Log.i("QuoteTransfer AutoPush", "["
									+ String.valueOf(icnt + 1) + "/"
									+ ci.m_cCode + "] " + quoteMap.toString());
					validateList.add(ci.m_cCode);
				}
				Log.i("QuoteTransfer AutoPush Static", validateList.toString());

				if(eventHandle != null) eventHandle.quoteUpdated(validateList);
			}
			
		}
	}

	/**
	 * 按关注代码请求行情; info 不在关注列表中时, 关注列表改为仅含该代码
	 */
	@Override
	public void requestData(CodeInfo info) {
		// Codes are copied into a separate list because requestQuote clears focusCodes before it
		// reads its argument.
		List<String> codes = new ArrayList<String>();
		if(info == null) {
			// With no info and an empty focus set, every known code becomes focus; if the table is
			// empty too, requestQuote gets an empty list and sends nothing.
			if(focusCodes.size() == 0)
				for(String code : quoteInfo.keySet())
					focusCodes.add(code);
			for(String code : focusCodes)
				codes.add(code);
			this.requestQuote(codes);
			return;
		}
		// The check uses m_cCode as given, while focus holds upper-case codes, so a lower-case
		// code falls through to the else branch.
		if(focusCodes.contains(info.m_cCode)) {
			for(String code : focusCodes)
				codes.add(code);
			this.requestQuote(codes);
		} else {
			// Focus narrows to this one code; requestQuote then keeps it only if the code is in
			// the loaded table.
			focusCodes.clear();
			focusCodes.add(info.m_cCode);
			codes.add(info.m_cCode);
			this.requestQuote(codes);
		}
	}
	
	/**
	 * 获取代码的小数点位
	 * @param code
	 * @return 未知代码或无法解析时为 0
	 */
	public int getDecDotWidth(String code) {
		int i = 0;
		if(code == null || code.trim() == "")
			return i;
		// Looks up the code as given, without upper-casing.
		if(quoteInfo.containsKey(code)) {
			String []ss = quoteInfo.get(code);
			try {
				// Reads the precision from element 2 of the row passed to setAllCodes: "2" gives 2
				// and "x" gives 0. A row shorter than three elements throws
				// ArrayIndexOutOfBoundsException, which is not caught here.
				i = Integer.parseInt(ss[2]);
			} catch(NumberFormatException exp) {
				i = 0;
			}
		}
		return i;
	}
	
	/**
	 * 将实时数据转为行情字段表, 非期货类代码返回空表
	 * @param pRealTimeData
	 * @return not null
	 */
	private Map<String, Integer> getRealTimeData(CommRealTimeData pRealTimeData) {
		ShareRealTimeData pShareRealData = pRealTimeData.m_ShareRealTimeData;
		Map<String, Integer> quoteMap = new HashMap<String, Integer>();
		// Only codes whose type passes WhoMarket with 16384 are filled, each field read from
		// m_qhData; others return the empty map.
		if(CZZHsStruct.WhoMarket(pRealTimeData.m_ciStockCode.m_cCodeType, (short) 16384)) {
			quoteMap.put("PrevClose", pShareRealData.m_qhData.m_lPreJieSuanPrice);		/* 昨收 */
			quoteMap.put("Open", pShareRealData.m_qhData.m_lOpen);									/* 开盘 */
			quoteMap.put("MaxPrice", pShareRealData.m_qhData.m_lMaxPrice);					/* 最高 */
			quoteMap.put("MinPrice", pShareRealData.m_qhData.m_lMinPrice);					/* 最低 */
			quoteMap.put("NewPrice", pShareRealData.m_qhData.m_lNewPrice);					/* 最新 */
			quoteMap.put("Total", pShareRealData.m_qhData.m_lTotal);													/* 总量 */
			quoteMap.put("ChiCangLiang", pShareRealData.m_qhData.m_lChiCangLiang);									/* 持仓量 */
			quoteMap.put("BuyPrice1", pShareRealData.m_qhData.m_lBuyPrice1);				/* 买一价 */
			quoteMap.put("SellPrice1", pShareRealData.m_qhData.m_lSellPrice1);			/* 卖一价 */
			quoteMap.put("BuyCount1", pShareRealData.m_qhData.m_lBuyCount1);				/* 买一量 */
			quoteMap.put("SellCount1", pShareRealData.m_qhData.m_lSellCount1);			/* 卖一量 */
			quoteMap.put("Hand", pShareRealData.m_qhData.m_nHand);
		}
		return quoteMap;
	}

	/**
	 * 生成实时行情请求数据包
	 * @param ayStock 请求的代码列表
	 * @param nPacketIndex 请求序列号
	 * @return 代码列表为空时为 null
	 */
	private byte[] buildQuoteRequest(List<CodeInfo> ayStock, int nPacketIndex) {
		int nCount = ayStock.size();
		byte[] pData = null;	// 返回的数据包
		if(nCount == 0)
			return pData;

		// AskData.size() already counts room for one CodeInfo, so only n-1 more are added. With
		// header H = AskData.size() - CodeInfo.size() and code size C, n = 3 gives H + C + 2C = H
		// + 3C bytes.
		int lRetLen = AskData.size();
		lRetLen += (nCount - 1) * CodeInfo.size();

		AskData pAsk = new AskData();
		// This key is what lets the filter in onUpdateData recognise replies to this instance.
		pAsk.m_lKey = this.hashCode();
		pAsk.m_nType = PublicClassVar.RT_REALTIME;
		pAsk.m_nIndex = (byte) nPacketIndex;
		pAsk.m_nSize = (short) nCount;
		pData = new byte[lRetLen];
		int k = 0;

		// Only the header part of AskData is copied; the codes follow from offset k.
		System.arraycopy(pAsk.GetBytes(), 0, pData, 0, AskData.size() - CodeInfo.size());
		k += AskData.size() - CodeInfo.size();

		for (int i = 0; i < nCount; i++) {
			CodeInfo pCode = ayStock.get(i);
			// A null entry is skipped but still counted in m_nSize and in the length, which leaves
			// zero bytes at the end of the buffer.
			if (pCode == null)
				continue;
			System.arraycopy(pCode.GetBytes(), 0, pData, k, CodeInfo.size());
			k += CodeInfo.size();
		}
		return pData;
	}
	
	/**
	 * 生成用户自定义报价请求数据包
	 * @param ayStock
	 * @param nPacketIndex
	 * @return {@link com.altalia.ums.android.fx.QuoteTransfer.onUpdateData QuoteTransfer.onUpdateData}
	 */
	@SuppressWarnings("unused")
	private byte[] buildQuoteRequest_bak(List<CodeInfo> ayStock, int nPacketIndex) {
		final short m_nBegin = 0, m_ndesc = 0;
		short m_nCount = (short) ayStock.size(), m_nEnd = m_nCount;
		AskData m_pAsk = new AskData();
		
		// Rounds (n*8+24)/8 up; since 24 is a multiple of 8 the remainder is always 0, giving n+3.
		// For example, n = 2 gives 5 and lRetLen 20 + 5*8 = 60.
		short nStockSize = (short) ((m_nCount * 8 + 24) / 8);
		nStockSize += (((m_nCount * 8 + 24) % 8) > 0 ?  1 : 0); 
		final int m_nOrderID = 10057;
		
		int lRetLen = 20 + nStockSize * 8;
		
		// Same type and key that the report-sort branch of onUpdateData parses.
		m_pAsk.m_nType = PublicClassVar.RT_REPORTSORT_Stock;
		m_pAsk.m_nIndex = (byte)nPacketIndex;
		m_pAsk.m_nSize = nStockSize;
		m_pAsk.m_lKey = this.hashCode();
		
		byte[]cmdBuffer = new byte[lRetLen];
		int i, k;
		k = AskData.size() - CodeInfo.size();
		System.arraycopy(m_pAsk.GetBytes(), 0, cmdBuffer, 0, k);
		//用户自定义报价
		System.arraycopy(BytesClass.shortToBytes((short) 0x800), 0, cmdBuffer, k, 2);k += 2;
		//开始脚标
		System.arraycopy(BytesClass.shortToBytes(m_nBegin), 0, cmdBuffer, k, 2);k += 2;
		//重复数据长度
		System.arraycopy(BytesClass.shortToBytes((short) (m_nEnd - m_nBegin)), 0, cmdBuffer, k, 2);k += 2;
		cmdBuffer[k + 1] = 1;cmdBuffer[k + 2] = 0;k += 2;
		//指令序号
		System.arraycopy(BytesClass.intToBytes(m_nOrderID), 0, cmdBuffer, k, 4); k += 4;
		//股票个数
		System.arraycopy(BytesClass.shortToBytes(m_nCount), 0, cmdBuffer, k, 2);k += 2;
		//排序方式
		
		System.arraycopy(BytesClass.shortToBytes(m_ndesc), 0, cmdBuffer, k, 2);k += 2;
		
		// The codes follow the fixed fields, and one CodeInfo-sized block of zeros ends the
		// buffer.
		for (i = 0; i < m_nCount; i++) {
			CodeInfo code = ayStock.get(i);
			System.arraycopy(code.GetBytes(), 0, cmdBuffer, k, CodeInfo.size());
			k += CodeInfo.size();
		}
		
		//填充
		for(i = 0; i < CodeInfo.size(); i++) {
			cmdBuffer[k + i] = 0x00;
		}k += CodeInfo.size();
		
		return cmdBuffer;
	}
}
