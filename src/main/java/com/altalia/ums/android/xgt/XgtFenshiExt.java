/*
 * Holds and draws one intraday (分时) chart built from three child cells: a price and average-price
 * panel, a volume panel, and an indicator panel whose series depends on priceAvgExt's liangBi
 * mode. Requests are laid out as an AskData header followed by a stock code or a request body.
 * requestData gathers them into one union packet and sends it through xgtGear. Replies come back
 * through onUpdateData, which fills parallel per-minute int arrays either from a whole trend
 * history or from pushed real-time records. After each fill, setData hands the arrays to the child
 * cells so they can compute their scales, and drawCursorLine copies the values at the cursor
 * minute into the gear's trace box. All arrays share one capacity, m_nCurFenShiRang, which the
 * changeFenshiRange helpers allocate, zero and grow together, so initial must run before any
 * request or update.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.AnsCaiWuOtherData;
import com.altalia.ums.android.structs.AnsRealTime;
import com.altalia.ums.android.structs.AnsTrendData;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.CommRealTimeData;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.GeneralIndexRealTimeData;
import com.altalia.ums.android.structs.GeneralRealTimeData;
import com.altalia.ums.android.structs.GeneralStockRealTimeData;
import com.altalia.ums.android.structs.ReqHisTrend;
import com.altalia.ums.android.structs.ReqLimitTick;
import com.altalia.ums.android.structs.ShareRealTimeData;
import com.altalia.ums.android.structs.StockTick;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 分时数据类
 */
public class XgtFenshiExt extends XgtCellBase {
	/**
	 * Child cells created in initial; volumeExt and liangBiExt are given priceAvgExt when they are
	 * set up, and all three are also registered in the sub list.
	 */
	public XgtPriceAVGExt priceAvgExt;
	public XgtVolumeExt volumeExt;
	public XgtLiangBiExt liangBiExt;
	int      m_lMax,m_lMin;
	/**
	 * Set to 241 in initial; both volume-ratio formulas multiply by m_nHoriPoints - 1.
	 */
	int		 m_nHoriPoints;			//交易时段数（包括开盘）
	int[]  	 m_pAvgs;				//均线数据
	int[]	 m_pVolumes;			//成交量数据
	int[]	 m_pPrices;//最新价数据
	int[]	 m_pLiangBis;			//量比
	int[]	 m_pBuyValues;			//外盘
	int[]	 m_pSellValues;//内盘
	int[]    m_pADLValues;//大单流入
	int[]    m_pDuoKongValues;		//多空
	/**
	 * Per-minute marker flags; drawRealInfo draws an image at each minute whose flag is nonzero,
	 * and getRealInfo reads them around a click.
	 */
	int[]	 m_pRealInfoFlag;
	int		 m_uTraceCount;			//最近明细数据
	/**
	 * Indexes 0 to m_nValueNum - 1 of every array hold data, so this count has to stay within
	 * m_nCurFenShiRang.
	 */
	int		 m_nValueNum;			//有效数据个数
	/**
	 * Sum of price times per-minute volume; dividing it by m_lTotalVol gives each point of the
	 * average line.
	 */
	long m_lTotalPrice;			//价格累计
	/**
	 * Holds the last cumulative volume received, so a new cumulative total minus this value is the
	 * volume that belongs to the current minute.
	 */
	long m_lTotalVol;			//成交量累计
	/**
	 * When true the crosshair lines are drawn and the trace box follows m_nCursorPos; when false
	 * the box reports the last minute.
	 */
	boolean  m_bNeedDrawCurLine;
	int		 m_hBottom;				//分时图底部的高度
	StockUserInfo  m_stockInfo;
	/**
	 * Minute index under the cursor; drawCursorLine clamps it to 0 .. m_nValueNum - 1.
	 */
	int 		m_nCursorPos;          //十字光标位置
	/**
	 * Pixel position of the crosshair; draw skips the lines while m_prevx is 0.
	 */
	public int m_prevx, m_prevy;
	short 	m_nPageType;
	/**
	 * Length of every per-minute array; only the changeFenshiRange helpers change it, and
	 * isValidFenshiRange compares requests against it.
	 */
	int m_nCurFenShiRang;		//当前有效分时数据数
	/**
	 * Minute range from XSystemUtils.getMarketDataLen; once m_nValueNum reaches it, a push whose
	 * time is before the last minute restarts the data.
	 */
	int m_nUsedRang;			//设置分时范围

	/**
	 * Base offset for requestTrace directions 1, 2 and 16; only setReqOffset changes it.
	 */
	int m_nOffset;
	long m_lDate;
	/**
	 * Last direction passed to requestTrace, stored before its 0x1000 bit is masked off.
	 */
	int m_nDirction;
	
	/**
	 * Builds the child cells, sizes every per-minute array to 241 entries and resets counters and
	 * sums; the arrays must exist before onUpdateData or the realTime methods write into them.
	 */
	public void initial(Rect rect, XgtGear gear)
	{
		this.initialBase(rect, gear, null);
		
		priceAvgExt = new XgtPriceAVGExt();
		priceAvgExt.initial(rect, gear);
		
		volumeExt = new XgtVolumeExt();
		volumeExt.initial(rect, gear, priceAvgExt);
		
		liangBiExt = new XgtLiangBiExt();
		liangBiExt.initial(rect, gear, priceAvgExt);
		
		add2SubList(priceAvgExt);
		add2SubList(volumeExt);		
		add2SubList(liangBiExt);
		
		m_nValueNum = 0;
		m_hBottom = 0;
		m_nHoriPoints = 241;
		m_uTraceCount = 16;
		// Keeps the gear's trace count equal to m_uTraceCount, which getRequestData passes to
		// requestTrace as the tick count.
		xgtGear.m_nCurTraceDataCount = m_uTraceCount;
		
		//分时数据
		m_pPrices = null;	
		m_pVolumes = null;
		m_pAvgs = null;	
		m_pLiangBis = null;
		m_pBuyValues = null;
		m_pSellValues = null;	
		m_pADLValues = null;
		m_pDuoKongValues = null;
		m_pRealInfoFlag = null;
		
		// changeFenshiRangeInit never allocates fewer than 241 entries and zeroes what it
		// allocates.
		changeFenshiRangeInit(241);
		
		m_lTotalPrice = 0;
		m_lTotalVol = 0;
		m_stockInfo = new StockUserInfo();
		m_nCursorPos = 0;

		m_nPageType = 0;
		
		m_lDate = 0;
		m_bNeedDrawCurLine = false;
	}

	/**
	 * Deletes each child in the sub list, then the three named children, and drops the array
	 * references; afterwards priceAvgExt, volumeExt and liangBiExt are null, which makes draw,
	 * setData and getRequestData return early.
	 */
	@Override
	public void delete()
	{
		XgtCellBase pBase;
		for(int i = 0; i < m_pSubList.size(); i++) {
			pBase = m_pSubList.get(i);
			if(pBase != null)
			{				
				pBase.delete();				
			}
		}

		if(priceAvgExt != null) {
			priceAvgExt.delete();
			priceAvgExt = null;
		}
		if(volumeExt != null) {
			volumeExt.delete();
			volumeExt = null;
		}
		if(liangBiExt != null) {
			liangBiExt.delete();
			liangBiExt = null;
		}

		if(m_pPrices != null)
		{
			m_pPrices = null;
		}
		if(m_pVolumes != null)
		{
			m_pVolumes = null;
		}
		if(m_pAvgs != null)
		{
			m_pAvgs = null;
		}
		if(m_pLiangBis != null)
		{
			m_pLiangBis = null;
		}
		
		if(m_pBuyValues != null)
		{
			m_pBuyValues = null;
		}
		if(m_pSellValues != null)
		{
			m_pSellValues = null;
		}
		if(m_pADLValues != null)
		{
			m_pADLValues = null;
		}
		if(m_pDuoKongValues != null)
		{
			m_pDuoKongValues = null;
		}
	}
 
	
	/**
	 * Sets priceAvgExt.m_StockType for the next request: 1 when the current stock is an index
	 * market or pCode is one of the two listed codes (unless type 2 is already set), else 0.
	 * isZhiShu is evaluated on m_stockInfo rather than pCode, and it may call setSize as a side
	 * effect.
	 */
	public void setReqSetStockType(CodeInfo pCode) {
		if (isZhiShu(m_stockInfo.m_ciStockCode) == 1 || pCode.m_cCode.compareTo("2A01") == 0 || pCode.m_cCode.compareTo("1A0001") == 0) {
			if (!priceAvgExt.isStockType((short) 2)){
				priceAvgExt.m_StockType = 1;
			}
		} else{
			priceAvgExt.m_StockType = 0;
		}
	}
	/**
	 * Default tick request: direction 4 falls to the switch's default case (offset 0) and asks for
	 * 11 ticks.
	 */
	public void requestTrace(StockUserInfo pStock) {
		requestTrace(pStock, 4, 11); 
	}
	
	/**
	 * Takes a fresh packet index from the gear and sends the request at once.
	 */
	public void requestTrace(StockUserInfo pStock, int nDirection, int nCount) {
		int nPacketIndex = xgtGear.packetIndex((byte) 1);
		requestTrace(pStock, nDirection, nCount, true, nPacketIndex);
	}
	/**
	 * Returns null without building anything for a stock outside market 4096; a null pStock still
	 * builds a packet, with the body's code left unset.
	 */
	public byte[]  requestTrace(StockUserInfo pStock, int nDirection, int nCount, boolean bsend, int nPacketIndex)
	{ 
		if(pStock != null && !CZZHsStruct.WhoMarket(pStock.m_ciStockCode.m_cCodeType , (short) 4096)) {
			return null; 
		} 
		
		// Number of CodeInfo-sized slots the ReqLimitTick body needs, rounded up: a 12-byte body
		// with an 8-byte CodeInfo gives 1 + 1 = 2 slots.
		int nSize = ReqLimitTick.size()/CodeInfo.size()+(ReqLimitTick.size()%CodeInfo.size() ==0 ? 0 : 1); 
		
		// AskData already ends in one CodeInfo slot, so only nSize - 1 extra slots are added; the
		// body is copied in where that trailing slot starts.
		int lLen = AskData.size()+(nSize -1)*CodeInfo.size();
		if(lLen <= 0)  
			return null; 

		AskData pakData = new AskData(); 
		pakData.m_lKey	 = hashCode(); 
		pakData.m_nType	 = PublicClassVar.RT_LIMITTICK_Offset; 
		pakData.m_nSize	 = (short)nSize;  
		pakData.m_nIndex = (byte)nPacketIndex; 
		pakData.m_nPrivateKey = m_stockInfo.m_ciStockCode;
 
		ReqLimitTick pReqLimitTick = new ReqLimitTick(); 
	 
		if(pStock != null) 
			pReqLimitTick.m_pCode = pStock.m_ciStockCode; 
		 
		pReqLimitTick.m_nCount = (short)nCount;
		m_nDirction = nDirection;
		int nOffset = m_nOffset;
		// The 0x1000 bit is masked off first, so 4100 (0x1004) reaches case 4 and takes the
		// default offset 0.
		switch (nDirection&~0x1000) {
		// Steps back nCount ticks from m_nOffset, clamped at 0: offset 5 with count 11 gives 0,
		// and offset 30 gives 19.
		case 2:	
			if (nOffset - nCount < 0)
				nOffset = 0;
			else
				nOffset -= (short)nCount;  
			pReqLimitTick.m_nOffset = (short)nOffset ;
			break;
		// Steps forward nCount ticks and wraps to 0 on reaching Short.MAX_VALUE, so the short
		// field cannot overflow. m_nOffset itself is not changed, so repeated calls without
		// setReqOffset ask for the same window.
		case 1:
			 
			if (nOffset + nCount >= Short.MAX_VALUE)
				nOffset = 0 ;
			else
				nOffset += (short)nCount ;  
			pReqLimitTick.m_nOffset = (short)nOffset;
			break;
		// Case 8 sends Short.MAX_VALUE as the offset; case 16 reuses m_nOffset unchanged.
		case 8:
			pReqLimitTick.m_nOffset = Short.MAX_VALUE;
			break;
		case 16: 
			pReqLimitTick.m_nOffset = (short)nOffset;
			break;
		default:
			pReqLimitTick.m_nOffset = 0;
			break;
		}
		
	 
		byte[] pAsk;
		pAsk= new byte[lLen];
		int k = 0;
		// Copies only the header part of AskData, without its trailing CodeInfo, and then the
		// request body directly after it.
		System.arraycopy(pakData.GetBytes(), 0, pAsk, 0, AskData.size()-CodeInfo.size());
		k += AskData.size()-CodeInfo.size();
		System.arraycopy(pReqLimitTick.GetBytes(), 0, pAsk, k, ReqLimitTick.size());
		
		// With bsend false the caller collects the bytes into a union packet instead, as
		// getRequestData does.
		if(bsend)
			xgtGear.sendData(pAsk, lLen);
		return pAsk;
	}
	
	
	/**
	 * Picks the history-trend request type by whether the code type is an index market.
	 */
	public int setIndexHisTrend(CodeInfo pCode) {
		if (CZZHsStruct.MakeIndexMarket(pCode.m_cCodeType))
			return 777;
		return 772;
	}
	/**
	 * Builds, but does not send, a history-trend request for the date in xgtGear.m_nHisActiveDate.
	 * The layout matches requestTrace: the AskData header, then the ReqHisTrend body spread over
	 * nSize CodeInfo slots.
	 */
	public byte[]  requestHisTrend(StockUserInfo pInfo, int nPacketIndex)
	{
		int nSize = ReqHisTrend.size()/CodeInfo.size()+(ReqHisTrend.size()%CodeInfo.size() ==0 ? 0 : 1); 
		
		int lRetLen = AskData.size()+CodeInfo.size()*(nSize -1);
		if(lRetLen <= 0)  
			return null; 

		AskData pakData = new AskData(); 
		pakData.m_lKey	 = hashCode(); 
		pakData.m_nType	 = (short) setIndexHisTrend(pInfo.m_ciStockCode);
		pakData.m_nSize	 = (short)nSize;  
		pakData.m_nIndex = (byte)nPacketIndex; 
		pakData.m_nPrivateKey  = pInfo.m_ciStockCode;

		ReqHisTrend pReqHisTrend = new ReqHisTrend();

		if(pInfo != null) 
			pReqHisTrend.m_ciStockCode = pInfo.m_ciStockCode; 

		pReqHisTrend.m_lDate = xgtGear.m_nHisActiveDate;
 

		byte[] pAsk;
		pAsk= new byte[lRetLen];
		int k = 0;
		System.arraycopy(pakData.GetBytes(), 0, pAsk, 0, AskData.size()-CodeInfo.size());
		k += AskData.size()-CodeInfo.size();
		System.arraycopy(pReqHisTrend.GetBytes(), 0, pAsk, k, ReqHisTrend.size());
		
		return pAsk;
	} 
	
	/**
	 * Builds a one-slot real-time request whose type follows the stock type and liangBi mode, with
	 * the stock code in AskData's trailing CodeInfo slot. Returns null when priceAvgExt is missing
	 * or the stock type is none of 0, 1 and 2.
	 */
	public byte[] getRequestData(StockUserInfo pInfo, int nPacketIndex){
		byte[] pAsk = null;
		if (priceAvgExt == null) {
		 	return pAsk;
		}
		if (pInfo == null) {
			pInfo = xgtGear.getCurrentStock();
		}
		// Has to run before the type checks below, because it sets the stock type they read.
		setReqSetStockType(pInfo.m_ciStockCode);
		int 	lRetLen = AskData.size();
		int 	nSize = 1;            //一个
		AskData pakData = new AskData();
		int liangBi = priceAvgExt.m_nLiangBi;
		if (priceAvgExt.isStockType((short) 0)) //股票
		{
			// For a stock, mode 2 asks for RT_BUYSELLPOWER instead of RT_TREND; the list overload
			// then adds a separate RT_TREND request.
			if (liangBi == 2) {
				pakData.m_nType = PublicClassVar.RT_BUYSELLPOWER;
			}
			else {
				pakData.m_nType = PublicClassVar.RT_TREND; 
			}
		}
		else if(priceAvgExt.isStockType((short) 1)) {
			
			// Index modes 3, 4 and 5 each ask for their own series; any other mode gets the plain
			// index trend.
			if (liangBi == 3) {
				pakData.m_nType = PublicClassVar.RT_MAJORINDEXADL;  
			}
			else if (liangBi == 4) {
				pakData.m_nType = PublicClassVar.RT_MAJORINDEXDBBI;
			}
			else if (liangBi == 5) { //内外盘
				pakData.m_nType = PublicClassVar.RT_MAJORINDEXBUYSELL;
			}
			else
			{
				pakData.m_nType = PublicClassVar.RT_MAJORINDEXTREND;
			}
			
		}  
		else if(priceAvgExt.isStockType((short) 2)){
			pakData.m_nType   = PublicClassVar.RT_LEAD; 
		}  
		else     
			return pAsk;
		pakData.m_nIndex = (byte)nPacketIndex;
		pakData.m_nSize	 = (short)nSize;
		pakData.m_lKey	 = this.hashCode();
		pakData.m_nPrivateKey = pInfo.m_ciStockCode;
		 
		// AskData.size() bytes in total: the header, then the stock code filling the trailing
		// slot.
		pAsk = new byte[lRetLen];
		int k = 0;
		System.arraycopy(pakData.GetBytes(), 0, pAsk, 0, AskData.size()-CodeInfo.size());
		k += AskData.size()-CodeInfo.size();
		System.arraycopy(pInfo.m_ciStockCode.GetBytes(), 0, pAsk, k, CodeInfo.size());
		return pAsk;
	}
	
	/*
	 * 发送一户单元请求数据
	 */
	public void getRequestData(StockUserInfo pInfo, int nPacketIndex, LinkedList ayReqData) {
		getRequestData(pInfo, nPacketIndex, ayReqData, null);		
	}
	 
	/**
	 * Appends every request this cell needs for one refresh to ayReqData. History mode adds only
	 * the history-trend request. Otherwise it adds the real-time request, an extra RT_TREND for
	 * stock mode 2, and an unsent tick request when the trace view is shown. The stock code goes
	 * into ayStock only when the method reaches its end.
	 */
	public void getRequestData(StockUserInfo pInfo, int nPacketIndex,List<byte[]> ayReqData, 
			List<CodeInfo> ayStock) {
		if (priceAvgExt == null) {
		 	return ;
		}
		
		// Falls back to this cell's own stock first, then to the gear's current stock.
		if(pInfo == null)
		{
			if (getCurrentStock() != null) {  
				pInfo = getCurrentStock(); 
			}
			else  {
				pInfo = xgtGear.getCurrentStock();
			} 
		}
		
		// onUpdateData compares each reply's private key with m_stockInfo, so the stock has to be
		// stored before the replies arrive.
		setCurrentStock(pInfo);
		if (xgtGear.isShowHistoryTrend()) 
		{
			byte[] pAsk = requestHisTrend(pInfo, nPacketIndex);
			// Returning here skips adding the code to ayStock, so no push subscription is built
			// for it.
			if (pAsk == null)
				return;
			if (ayReqData != null && pAsk != null && pAsk.length > 0) {
				ayReqData.add(pAsk);
			} 
		}
		else 
		{
			boolean bAdd = false;
			byte[] pAsk = getRequestData(pInfo, nPacketIndex);
			if (pAsk == null) {
				return;
			}
			if(priceAvgExt.isStockType((short) 0)){	
				if(priceAvgExt.m_nLiangBi == 2){
					bAdd = true;
				}
				else
				{
					bAdd = false;
				}
				
			}	
			if (ayReqData != null && pAsk != null && pAsk.length > 0) {
				ayReqData.add(pAsk);
			}
		
			// Stock mode 2 asked for RT_BUYSELLPOWER above, so an RT_TREND request for the same
			// stock and packet index is added as well; onUpdateData fills the price arrays only
			// from RT_TREND replies.
			if (bAdd) {//两种分时请求同一数据
				AskData ask = new AskData();
				ask.m_nType = PublicClassVar.RT_TREND;
				ask.m_nIndex = (byte) nPacketIndex;
				ask.m_nSize = 1;
				ask.m_lKey = hashCode();
				ask.m_nPrivateKey = pInfo.m_ciStockCode;
				short lRetLen = (short)AskData.size();
				   
				byte[] pAskData = new byte[lRetLen]; 
				int k = 0;
				System.arraycopy(ask.GetBytes(), 0, pAskData, 0, AskData.size()
						- CodeInfo.size());
				k += AskData.size() - CodeInfo.size();
				System.arraycopy(pInfo.m_ciStockCode.GetBytes(), 0,pAskData, k, CodeInfo.size());	
				if (ayReqData != null && pAskData != null && pAskData.length > 0) {
					ayReqData.add(pAskData);
				} 
			}
		
			// 4100 masks to direction 4, which gives offset 0; bsend is false, so the bytes join
			// the union packet rather than being sent alone.
			if (xgtGear.isShowTrace()) {
				pAsk = requestTrace(pInfo, 4100, m_uTraceCount, false,
						nPacketIndex);
				if (ayReqData != null && pAsk != null && pAsk.length > 0) {
					ayReqData.add(pAsk);
				}
			}
		}
		
		if (ayStock != null) {
			ayStock.add(pInfo.m_ciStockCode);
		}
		
	} 
 

	//发送实时行情和分时请求包
	public void requestData(StockUserInfo pInfo) {
		// Sends everything for one refresh as one union packet under one packet index: financial
		// data when not in split view, this cell's trend and trace requests, then a push
		// subscription for the collected codes. A pInfo that differs from the gear's current stock
		// first becomes that stock.
		Log.e("CFenshiAnalysis", "RequestData");
		StockUserInfo pStock = null;
		if(pInfo != null)
		{
			pStock = xgtGear.getCurrentStock();	
			if (pStock == null || !pInfo.m_ciStockCode.compareCodeInfo(pStock.m_ciStockCode))
				xgtGear.setStock(pInfo);
		}
		else 
			pInfo = xgtGear.getCurrentStock();

		//获得用户分析属性
		setReqSetStockType(pInfo.m_ciStockCode);

		//发送的请求KEY列表
		List<byte[]> ayReqData = new ArrayList<byte[]>();
		List<CodeInfo> ayStock = new ArrayList<CodeInfo>();
		
		byte[] ask = null;
		
		int nPacketIndex = xgtGear.packetIndex((byte) 1);
		
		if (!xgtGear.isShowSplit()) {
			//请求财务数据
			ask = XSystemUtils.getCaiWuLiuTong(pInfo.m_ciStockCode, hashCode(), nPacketIndex);
			// Reset before the financial reply arrives; onUpdateData sets it from the first value
			// of an RT_CaiWuDataOther answer.
			xgtGear.m_fCaiWuLiuTong = 0;
			if (ayReqData != null && ask != null && ask.length>0) {
				ayReqData.add(ask);
			}
		}
		getRequestData(pInfo, nPacketIndex, ayReqData, ayStock);
		
		// The push subscription is built from the codes gathered in ayStock, so it must come after
		// getRequestData.
		if (g_pDefStyle.m_nAutoPush && !xgtGear.isShowSplit()) {
			//请求推送数据 
			ask = xgtGear.m_Pub.getEveryReqData(ayStock, nPacketIndex, 1);
			if (ayReqData != null && ask != null && ask.length>0) {
				ayReqData.add(ask);
			} 
		}

		//包成联合包，并发送给服务器 
		ask = XSystemUtils.createUnionPack(ayReqData);
		if(ask != null && ask.length>0)
		{
			Log.e("CFenshiAnalysis", "StarProcess");
			// StarProcess runs only when there is a non-empty packet, and always before sendData.
			xgtGear.StarProcess();
			xgtGear.sendData(ask, ask.length);	 
		}
	}

	/**
	 * Dispatches one reply: financial data, pushed real-time records, or a whole trend history;
	 * any other reply type that passes the checks only moves the cursor to the end. A reply must
	 * carry this cell's hashCode as its key unless its type is 2561, and must match m_stockInfo
	 * unless it is a push.
	 */
	@Override
	public void onUpdateData(byte[] pData, DataHeader pHead, int nLen)
	{
		if ( pData == null || ( pHead.m_lKey != hashCode() && pHead.m_nType != 2561)) {
			return;
		}
		
		if (pHead.privateKey.compareCodeInfo(m_stockInfo.m_ciStockCode) 
				||  pHead.m_nType == PublicClassVar.RT_AUTOPUSH ) { 
		} else {  
			return ; 
		}
		
		//财务数据
		if(pHead.m_nType == PublicClassVar.RT_CaiWuDataOther)
		{
			int nBegin = 0;
			AnsCaiWuOtherData pCaiWu = new AnsCaiWuOtherData();
			if(AnsCaiWuOtherData.readData(pCaiWu, pData, nBegin) > 0)
			{ 
				if(pCaiWu.m_nSize > 0 )
				{
					xgtGear.m_fCaiWuLiuTong = pCaiWu.m_cData[0];
				}
			}
			return ;
		}
		
		//实时行情更新数据
		if(pHead.m_nType == PublicClassVar.RT_AUTOPUSH)
		{	
			
			int nBegin = 0;
			// The first four bytes hold the record count, so an empty push is dropped before any
			// parsing.
			int m_nSize = BytesClass.bytesToInt(pData, nBegin);
			nBegin += 4; 
			if (m_nSize < 1)
				return;
			if(priceAvgExt.isStockType((short) 0)){	
				realTimeGeneralStock(pData, pHead, nLen);
			}	
			else if(priceAvgExt.isStockType((short) 1)){
				realTimeIndexStock(pData, pHead, nLen); 
			}
			else if(priceAvgExt.isStockType((short) 2)){
				realTimeShSzStock(pData, pHead, nLen);
			}
			// Redraws the cursor after each push so the trace box shows the new last minute.
			drawCursorLine();
			return;
		}
		if(pHead.m_nType == PublicClassVar.RT_TREND)  
		{
			int nBegin = 0;
			AnsTrendData pHisData = new AnsTrendData();
			StockUserInfo pStock = xgtGear.getCurrentStock();
			short nMarket = 4096;
			if(pStock!=null)
				nMarket = pStock.m_ciStockCode.m_cCodeType;
			// A negative read result means the reply could not be parsed, and the arrays are left
			// as they were.
			if(AnsTrendData.readData(pHisData, pData, nBegin, nMarket) < 0)
			{
				return ; 
			} 
		
			
			XSystemUtils.setArrZero(m_pBuyValues, 0);
			XSystemUtils.setArrZero(m_pSellValues, 0);
			XSystemUtils.setArrZero(m_pVolumes, 0);
			XSystemUtils.setArrZero(m_pPrices, 0);
			try {
				// Grows the arrays when the history holds more minutes than the current capacity.
				// If the history is longer than the market's data length, this returns false and
				// the update is dropped. An exception here is only logged, and processing
				// continues.
				boolean bln = checkValidAndRenew(pHisData.m_nHisLen);
				if (!bln)
					return;
			} catch (Exception ex) {
				String msg = ex.getMessage();
				Log.e("Fenshi\uff0dRange", msg);
			}
			m_nValueNum = pHisData.m_nHisLen;

			// Keeps the cursor inside the new data.
			if(m_nCursorPos > m_nValueNum -1) {
				m_nCursorPos = m_nValueNum - 1;
			}
			xgtGear.setStockOtherData(pHisData.m_othData);
			xgtGear.setShareRealTimeData(pHisData.m_ShareRealTimeData);

			// The previous close comes from m_othData, except for code type 17984, which takes it
			// from ShareRealTimeData. When it is still 0, the open price is used, because setData
			// does nothing while the previous close is 0.
			if(pHisData.m_othData.m_lPreClose != 0 && m_stockInfo.m_ciStockCode.m_cCodeType != 17984)
			{
				m_stockInfo.m_lPrevClose = pHisData.m_othData.m_lPreClose;
			}
			else if (m_stockInfo.m_ciStockCode.m_cCodeType == 17984)
			{
				m_stockInfo.m_lPrevClose = pHisData.m_ShareRealTimeData.getm_lPreClose();
			}
			if(m_stockInfo.m_lPrevClose == 0)
			{  
				m_stockInfo.m_lPrevClose = pHisData.m_ShareRealTimeData.getm_lOpen();
			} 

			// Both sums restart because the history replaces every minute.
			m_lTotalPrice = 0; 

			m_lTotalVol = 0;   
			 
			
			for(int i = 0; i < m_nValueNum; i++)
			{ 
				// m_lTotal is cumulative, so a minute's volume is the rise since the last nonzero
				// total; a zero total gives volume 0 and leaves m_lTotalVol unchanged. Totals 100,
				// 0, 150 give volumes 100, 0, 50.
				if (pHisData.m_pHisData[i].m_lTotal != 0) {
					m_pVolumes[i] = (int) (pHisData.m_pHisData[i].m_lTotal - m_lTotalVol);
					m_lTotalVol =  pHisData.m_pHisData[i].m_lTotal; 
				} else {
					m_pVolumes[i] = 0;
				}
				
				//最新价为0，成交量为0，这个值和上一个一样
				//最新价为不为0，成交量不为0，这个值就是最新价格
				if(m_pVolumes[i] == 0 && pHisData.m_pHisData[i].m_lNewPrice == 0) {
					//当前数据中最新价和成交量为0, 认为是一样的价格, 不需要重画
					if (i == 0)
						m_pPrices[i] = m_stockInfo.m_lPrevClose;
					else
						m_pPrices[i] = m_pPrices[i - 1];
				} else {
					// Minute 0 always takes the previous close. A later minute takes the new price
					// only when both its price and its volume are nonzero; otherwise it repeats
					// the previous minute's price.
					if (i == 0)
						m_pPrices[i] = m_stockInfo.m_lPrevClose;
					else if (pHisData.m_pHisData[i].m_lNewPrice != 0) {
						if (m_pVolumes[i] != 0)
							m_pPrices[i] = pHisData.m_pHisData[i].m_lNewPrice;
						else
							m_pPrices[i] = m_pPrices[i - 1]; 
					}
					else
						m_pPrices[i] = m_pPrices[i - 1]; 
				}

				// The average is the volume-weighted mean so far: prices 1000 and 1010 with
				// volumes 100 and 50 give 150500 / 150 = 1003. Before any volume it is the
				// previous close.
				m_lTotalPrice +=  (long)m_pPrices[i] * m_pVolumes[i];
				if(m_lTotalVol != 0 )
				{
					m_pAvgs[i] = (int)(m_lTotalPrice / m_lTotalVol + 0.5);
				}
				else
				{
					m_pAvgs[i] = m_stockInfo.m_lPrevClose;
				}

				int nHand = 1;

				if(m_stockInfo.m_l5DayVol != 0)
				{
					// Volume ratio = cumulative volume × 240 / (m_l5DayVol × minutes elapsed),
					// truncated: 6000 after 30 minutes with m_l5DayVol 24000 gives 1440000 /
					// 720000 = 2.
					m_pLiangBis[i] = (int)((double) m_lTotalVol * nHand * (m_nHoriPoints-1) / ((double) m_stockInfo.m_l5DayVol * (i + 1)));
				}
				else
				{
					m_pLiangBis[i] = 0;
				}
			}
			
			setData();

		}//历史分时end

		// Puts the cursor one past the last minute; drawCursorLine clamps it back to m_nValueNum -
		// 1.
		m_nCursorPos = m_nValueNum;
		Log.e("CFenshiAnalysis", "OnUpdateData DrawCursorLine");
		drawCursorLine ();
	}

	//普通股票，基金,债券
	public void realTimeGeneralStock(byte[] pData, DataHeader pHead, int nLen)
	{
		// Merges pushed records for m_stockInfo into the stock arrays. A record may restart the
		// data, extend it with filler minutes, or update the last minute, whose price, volume,
		// average, buy, sell and ratio it rewrites. setData runs once after all records are
		// handled.
		AnsRealTime pNowData = new AnsRealTime();
		int nBegin = 0;
		AnsRealTime.readData(pNowData, pData, nBegin);
		if(pNowData.m_nSize < 1) return;
		
		CommRealTimeData[] pRealTimeData = pNowData.m_pnowData;
		CommRealTimeData data = pRealTimeData[0];
		
		for(int i = 0; i < pNowData.m_nSize; i++) {

			if(pRealTimeData[i].m_ciStockCode.compareCodeInfo(m_stockInfo.m_ciStockCode)) { 
				
				//把数据放置到其它需要使用位置
				xgtGear.setStockOtherData(pRealTimeData[i].m_othData);  
				xgtGear.setShareRealTimeData(pRealTimeData[i].m_ShareRealTimeData);
				
				
				// m_nTime is split into two shorts: element 0 is used as the minute index, and
				// element 1 being 0 is part of the restart test.
				short[] pShort = BytesClass.IntToShort(pRealTimeData[i].m_othData.m_nTime);
				
				//当分钟线个数发到最大，分钟Index从0开始， 最大Index = 最大个数 - 1
				if(m_nValueNum >= m_nUsedRang && pRealTimeData[i].m_othData.m_nTime < m_nValueNum - 1 && pShort[1] == 0)
				{
					//重新开始，清空
					changeFenshiRangeClear();
					m_lTotalVol = 0;
					// After a restart the count jumps to the pushed minute + 1, and the slots
					// before it keep the zeros written by the clear.
					m_nValueNum = pShort[0]+1;
				}
				
				// The arrays must hold nIndex + 1 entries; if the market's data length is smaller,
				// the whole push is dropped.
				int nIndex = pShort[0];
				//当前数据 大于最大数据容纳数
				
				if(!checkValidAndRenew(nIndex + 1)) return;
				
				GeneralRealTimeData pgeneralRealTime = new GeneralRealTimeData();
				getRealTimeData(pRealTimeData[i], pgeneralRealTime);
				GeneralStockRealTimeData pRealData = pgeneralRealTime.m_StockData; 
				int nHand = 1;

				//如果当前时点大于已有数据个数，则把之前数据重画到新的buffer中
				//即补点的操作
				if(nIndex >= m_nValueNum)  
				{
					// Fills each missing minute before nIndex with the previous price and average
					// and zero volume, buy and sell, then counts the new minute. With m_nValueNum
					// 5 and nIndex 8, slots 5 to 7 are filled and the count becomes 9.
					while (m_nValueNum < nIndex) { 

						if(m_nValueNum > 0){
							m_pPrices[m_nValueNum] = m_pPrices[m_nValueNum-1];
						} else if ( m_nValueNum == 0){
							m_pPrices[m_nValueNum] = m_pPrices[m_nValueNum];
						}
						else {
							m_nValueNum++;
							continue ;
						}
						m_pVolumes[m_nValueNum] = 0;
						if(m_stockInfo.m_l5DayVol != 0) {
							m_pLiangBis[m_nValueNum] = (int)((double) m_lTotalVol * nHand * (m_nHoriPoints-1) / ((double) m_stockInfo.m_l5DayVol * (m_nValueNum + 1)));
						}
						else
						{
							m_pLiangBis[m_nValueNum] = 0;		
						}
						if(m_nValueNum > 0){
							m_pAvgs[m_nValueNum] = m_pAvgs[m_nValueNum-1];
							m_pBuyValues[m_nValueNum] = 0;
							m_pSellValues[m_nValueNum] = 0; 
						} else if (m_nValueNum == 0) {
							
							m_pAvgs[m_nValueNum] = m_pAvgs[m_nValueNum];
							m_pBuyValues[m_nValueNum] = 0;
							m_pSellValues[m_nValueNum] = 0; 
						}
						m_nValueNum++;
					}
					m_nValueNum++;
				}		
				// Always writes the last slot: a push for an earlier minute (nIndex 3 while 5
				// minutes exist) updates slot 4.
				nIndex = m_nValueNum - 1;
				
				// 最新价不为0，成交量为0，认为是新价格
				// 最新价为0，成交量为0，这个值和上一个一样
				// 最新价为不为0，成交量不为0，这个值就是最新价格
				if (m_pVolumes[nIndex] == 0 && pRealData.m_lNewPrice == 0) {
					// 当前数据中最新价和成交量为0, 认为是一样的价格, 不需要重画
					if (nIndex == 0)
						m_pPrices[nIndex] = m_stockInfo.m_lPrevClose;
					else
						m_pPrices[nIndex] = m_pPrices[nIndex - 1];
				} else
					m_pPrices[nIndex] = pRealData.m_lNewPrice;

				// Volume and sums move only when the price is nonzero. The rise in the cumulative
				// total is added to this minute, so several pushes within one minute add up in the
				// same slot.
				if (m_pPrices[nIndex] != 0) {
					int lNew = (int)(pRealData.m_lTotal - m_lTotalVol);
					m_lTotalPrice = (long) (m_lTotalPrice + (double) m_pPrices[nIndex] * lNew);
					m_lTotalVol = pRealData.m_lTotal;
					m_pVolumes[nIndex] += lNew;     
				}

				if(m_lTotalVol != 0 )
				{
					m_pAvgs[nIndex] = (int)(m_lTotalPrice / m_lTotalVol + 0.5);
				}
				else
				{
					m_pAvgs[nIndex] = m_stockInfo.m_lPrevClose;
				}

				// Buy and sell are the counts getRealTimeData derived for the record's market.
				m_pBuyValues[nIndex] = pRealData.m_lBuyCount;
				m_pSellValues[nIndex] = pRealData.m_lSellCount;
				if(m_stockInfo.m_l5DayVol != 0)
				{
					// Volume ratio here uses m_nHoriPoints - 1 (240), as the history path does. It is
					// left unchanged when the 5-day volume is 0.
					m_pLiangBis[nIndex] = (int)((double) m_lTotalVol * nHand * (m_nHoriPoints-1) / ((double) m_stockInfo.m_l5DayVol *(nIndex + 1)));		
				}		
			}
		}
		// Runs even when no record matched, recomputing scales from unchanged data.
		setData();
	} 

	/**
	 * Index version of the push merge. It keeps price and volume per minute plus the ADL,
	 * rise-minus-fall or buy/sell series chosen by liangBi mode 3, 4 or 5, and keeps no average
	 * line.
	 */
	public void realTimeIndexStock(byte[] pData, DataHeader pHead, int nLen)
	{
		AnsRealTime pNowData = new AnsRealTime();
		int nBegin = 0;
		AnsRealTime.readData(pNowData, pData, nBegin);
		if(pNowData.m_nSize < 1) return;
		CommRealTimeData[] pRealTimeData = pNowData.m_pnowData;

		for(int i = 0; i < pNowData.m_nSize; i++) {

			if(pRealTimeData[i].m_ciStockCode.compareCodeInfo(m_stockInfo.m_ciStockCode)) { 
				
				//把数据放置到需要使用的位置
				xgtGear.setStockOtherData(pRealTimeData[i].m_othData);
				xgtGear.setIndexNowData(pRealTimeData[i].m_ShareRealTimeData.m_indData);  
				xgtGear.setShareRealTimeData(pRealTimeData[i].m_ShareRealTimeData);
				 
				short[] pShort = BytesClass.IntToShort(pRealTimeData[i].m_othData.m_nTime);
				
				//当分钟线个数发到最大，分钟Index从0开始， 最大Index = 最大个数 - 1
				if(m_nValueNum >= m_nUsedRang && pRealTimeData[i].m_othData.m_nTime < m_nValueNum - 1 && pShort[1] == 0)
				{
					//重新开始，清空
					changeFenshiRangeClear();
					m_lTotalVol = 0;
					m_nValueNum = pShort[0]+1;
				}
				
				int nIndex = pShort[0];
				//当前数据 大于最大数据容纳数
				
				if(!checkValidAndRenew(nIndex + 1)) return;
				
				GeneralRealTimeData pgeneralRealTime = new GeneralRealTimeData();
				getRealTimeData(pRealTimeData[i], pgeneralRealTime);
				GeneralIndexRealTimeData pRealData = pgeneralRealTime.m_IndexData;
				 
				if(nIndex >= m_nValueNum) { 
					// Unlike the stock path, slot 0 is skipped rather than written when it has to
					// be filled, and each filler copies the selected series from the previous
					// minute.
					while (m_nValueNum < nIndex) {
						
						if(m_nValueNum > 0){
							m_pPrices[m_nValueNum] = m_pPrices[m_nValueNum-1];
						}
						else {
							m_nValueNum++;
							continue ;
						}
						m_pVolumes[m_nValueNum] = 0;
						if(priceAvgExt.m_nLiangBi == 3)  {
							m_pADLValues[m_nValueNum] = m_pADLValues[m_nValueNum-1];
						}
						else if(priceAvgExt.m_nLiangBi == 4)  {
							m_pDuoKongValues[m_nValueNum] = m_pDuoKongValues[m_nValueNum-1];
						}	
						else if(priceAvgExt.m_nLiangBi == 5)  { //内外盘
							m_pBuyValues[m_nValueNum] = m_pBuyValues[m_nValueNum-1];
							m_pSellValues[m_nValueNum] = m_pSellValues[m_nValueNum-1];
						}						
						m_nValueNum++;
					}
					m_nValueNum++;
				}  

				nIndex = m_nValueNum - 1;

				//最新价不为0，成交量为0，认为是新价格
				//最新价为0，成交量为0，这个值和上一个一样
				//最新价为不为0，成交量不为0，这个值就是最新价格
				if(m_pVolumes[nIndex] == 0 && pRealData.m_lNewPrice == 0 ) {
					//当前数据中最新价和成交量为0, 认为是一样的价格, 不需要重画
					if (nIndex == 0)
						m_pPrices[nIndex] = m_stockInfo.m_lPrevClose;
					else
						m_pPrices[nIndex] = m_pPrices[nIndex - 1];

				} else
					m_pPrices[nIndex] = pRealData.m_lNewPrice;

				//当计算量比和内外盘时，这个值要叠加
				if(pRealData.m_lTotal != 0){ 
					// Adds the rise of the cumulative total to this minute; a zero total sets the
					// minute's volume to 0 instead.
					m_pVolumes[nIndex] += (pRealData.m_lTotal - m_lTotalVol);
					m_lTotalVol = pRealData.m_lTotal;
				}
				else
				{
					m_pVolumes[nIndex] = 0;
				}
				
				if(priceAvgExt.m_nLiangBi == 3)  
					m_pADLValues[nIndex] = pRealData.m_lADL;
				else if(priceAvgExt.m_nLiangBi == 4) 
					m_pDuoKongValues[nIndex] = pRealData.m_nRiseTrend -  pRealData.m_nFallTrend;
				else if(priceAvgExt.m_nLiangBi == 5) { //内外盘
					m_pBuyValues[nIndex] = pRealData.m_lBuyCount;
					m_pSellValues[nIndex] = pRealData.m_lSellCount;
				}
			}
		}

		// For modes 3 to 5 the price scale is computed here rather than in setData, using the
		// previous close as the reference; nothing is recomputed or repainted when that close is
		// 0.
		if (priceAvgExt.m_nLiangBi == 3 || priceAvgExt.m_nLiangBi == 4 || priceAvgExt.m_nLiangBi == 5) {
			priceAvgExt.m_lReference = m_stockInfo.m_lPrevClose;// 以昨收为基准
			if (priceAvgExt.m_lReference != 0) {
				priceAvgExt.m_lMaxDiff = priceAvgExt.navi.getMaxDiff(
						m_pPrices, 0, m_nValueNum, priceAvgExt.m_lReference, 0);

				// Tests whether the half range, in hundredths of a percent of the reference, is a
				// whole percent; if not, it is rounded up to the next whole percent. Reference
				// 3000 and max diff 45 give 150 % 100 = 50, so (1 + 1) / 100 × 3000 = 60, doubled
				// to 120, which over 4 cells is 30 per cell.
				if (priceAvgExt.m_lMaxDiff * 10000 / priceAvgExt.m_lReference
						% 100 != 0) {
					
					if (priceAvgExt.navi.m_nVertCellNum > 0)
						priceAvgExt.navi.m_fUnitValue = ((((int) (priceAvgExt.m_lMaxDiff * 100.0f /priceAvgExt.m_lReference) + 1) 
						/ 100.0f * priceAvgExt.m_lReference) * 2 / priceAvgExt.navi.m_nVertCellNum);
				} else {
					
					if (priceAvgExt.navi.m_nVertCellNum > 0) {
						// A whole percent is used as it is: max diff 60 gives 120 / 4 = 30 per
						// cell.
						priceAvgExt.navi.m_fUnitValue = priceAvgExt.m_lMaxDiff * 2 / priceAvgExt.navi.m_nVertCellNum;
					}
				}
				volumeExt.setUnitValue(m_pVolumes, m_pPrices, 0, m_nValueNum);
				if(priceAvgExt.m_nLiangBi == 3) {
					liangBiExt.setUnitValue(m_pADLValues, m_pPrices, 0, m_nValueNum);
				} else if(priceAvgExt.m_nLiangBi == 4) {
					liangBiExt.setUnitValue(m_pDuoKongValues, m_pPrices, 0, m_nValueNum);
				} else if (priceAvgExt.m_nLiangBi == 5) {
					liangBiExt.setUnitValue(m_pBuyValues, m_pPrices, 0, m_nValueNum);
				}
				xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
			}
		} else {	
			setData();
		}
	}

	/**
	 * Push merge for stock type 2. It requires exactly one record, reads the index form of the
	 * data, takes the average line from m_nLead, and takes the indicator series from the rise and
	 * fall counts.
	 */
	public void realTimeShSzStock(byte[] pData, DataHeader pHead, int nLen)
	{
		AnsRealTime pNowData = new AnsRealTime();
		int nBegin = 0;
		AnsRealTime.readData(pNowData, pData, nBegin);
		if(pNowData.m_nSize != 1) return;
		CommRealTimeData[] pRealTimeData = pNowData.m_pnowData;

		for(int i = 0; i < pNowData.m_nSize; i++) {

			if(pRealTimeData[i].m_ciStockCode.compareCodeInfo(m_stockInfo.m_ciStockCode)) { 

				ShareRealTimeData m_ShareRealTimeData = pRealTimeData[i].m_ShareRealTimeData;
				//把数据放置到需要使用的位置
				xgtGear.setStockOtherData(pRealTimeData[i].m_othData);
				xgtGear.setIndexNowData(pRealTimeData[i].m_ShareRealTimeData.m_indData);  
				xgtGear.setShareRealTimeData(pRealTimeData[i].m_ShareRealTimeData);
				 
				short[] pShort = BytesClass.IntToShort(pRealTimeData[i].m_othData.m_nTime);
				
				//当分钟线个数发到最大，分钟Index从0开始， 最大Index = 最大个数 - 1
				if(m_nValueNum >= m_nUsedRang && pRealTimeData[i].m_othData.m_nTime < m_nValueNum - 1 && pShort[1] == 0)
				{
					//重新开始，清空
					changeFenshiRangeClear();
					m_lTotalVol = 0;
					m_nValueNum = pShort[0]+1;
				}
				
				int nIndex = pShort[0];
				//当前数据 大于最大数据容纳数
				
				if(!checkValidAndRenew(nIndex + 1)) return;
				
				GeneralRealTimeData pgeneralRealTime = new GeneralRealTimeData();
				getRealTimeData(pRealTimeData[i], pgeneralRealTime);
				GeneralIndexRealTimeData pRealData = pgeneralRealTime.m_IndexData;
				 
				if(nIndex >= m_nValueNum) { 
					while (m_nValueNum < nIndex) {
						
						if(m_nValueNum > 0){
							m_pPrices[m_nValueNum] = m_pPrices[m_nValueNum-1];
						} else if ( m_nValueNum == 0){
							m_pPrices[m_nValueNum] = m_pPrices[m_nValueNum];
						}
						else {
							m_nValueNum++;
							continue ;
						}
						m_pVolumes[m_nValueNum] = 0;
						
						if(m_nValueNum > 0){
							m_pAvgs[m_nValueNum] = m_pAvgs[m_nValueNum-1];
							m_pLiangBis[m_nValueNum] = m_pLiangBis[m_nValueNum-1];
						} else if (m_nValueNum == 0){
							m_pAvgs[m_nValueNum] = m_pAvgs[m_nValueNum];
							m_pLiangBis[m_nValueNum] = m_pLiangBis[m_nValueNum];
						}
						m_nValueNum++;
					}
					m_nValueNum++;
				}  

				nIndex = m_nValueNum - 1;

				//最新价不为0，成交量为0，认为是新价格
				//最新价为0，成交量为0，这个值和上一个一样
				//最新价为不为0，成交量不为0，这个值就是最新价格
				if(m_pVolumes[nIndex] == 0 && pRealData.m_lNewPrice == 0 ) {
					//当前数据中最新价和成交量为0, 认为是一样的价格, 不需要重画
					if (nIndex == 0)
						m_pPrices[nIndex] = m_stockInfo.m_lPrevClose;
					else
						m_pPrices[nIndex] = m_pPrices[nIndex - 1];

				} else
					m_pPrices[nIndex] = pRealData.m_lNewPrice;

				if(pRealData.m_lTotal != 0){ 
					m_pVolumes[nIndex] += (pRealData.m_lTotal - m_lTotalVol);
					m_lTotalVol = pRealData.m_lTotal;
				} 
				
				// The average is the previous close scaled by 1 + m_nLead / 10000: lead 2500 with
				// close 4000 gives 1.25 × 4000 = 5000. A zero lead after minute 0 keeps the
				// previous average.
				if(pRealData.m_nLead == 0 && nIndex > 0)
					m_pAvgs[nIndex] =  m_pAvgs[nIndex-1];
				else 
					m_pAvgs[nIndex] =  (int)((pRealData.m_nLead/10000.0 + 1)*m_stockInfo.m_lPrevClose);

				// Stored in m_pLiangBis and later handed to priceAvgExt.setTrendValue by setData.
				m_pLiangBis[nIndex] = pRealData.m_nRiseTrend -  pRealData.m_nFallTrend;
			}
		}
		setData();
	}
 

	/**
	 * Passes the current arrays to the child cells so they can compute their scales for the stock
	 * type. It does nothing while the previous close is 0, since every branch uses that close as
	 * its reference.
	 */
	public void setData(){
		
		if (volumeExt == null ||priceAvgExt ==null || m_stockInfo == null || m_stockInfo.m_lPrevClose == 0) { 
			return ;
		}
		
		if (xgtGear == null) {
			return ;
		}
		
		if (m_nValueNum < 0) {
			return ;
		}
		
		// Returns only when prices are missing while volumes and averages exist.
		if(m_pPrices == null && m_pVolumes != null && m_pAvgs != null){
			return ;
		}
		
		if(priceAvgExt.isStockType((short) 0) && liangBiExt != null && xgtGear.m_nowData != null){
			
			// The stock scale uses values 1 and 2 of xgtGear.m_nowData plus the previous close.
			// The indicator panel then gets the volume ratio in mode 1 or the buy values in mode
			// 2.
			priceAvgExt.setUnitValue(
					m_pPrices, m_pAvgs, 0, m_nValueNum,xgtGear.m_nowData.getm_lValue((short) 1),
					xgtGear.m_nowData.getm_lValue((short) 2), m_stockInfo.m_lPrevClose);
			volumeExt.setUnitValue(m_pVolumes, m_pPrices, 0, m_nValueNum);
			if (priceAvgExt.m_nLiangBi == 1 && m_pLiangBis != null) {
				liangBiExt.setUnitValue(m_pLiangBis, m_pPrices, 0, m_nValueNum);
			}
			else if (priceAvgExt.m_nLiangBi == 2 && m_pBuyValues != null) {
				liangBiExt.setUnitValue(m_pBuyValues, m_pPrices, 0, m_nValueNum);
			}	
		}
		else if(priceAvgExt.isStockType((short) 1) && priceAvgExt.navi != null
				&& !priceAvgExt.isSubType((short) 3) || priceAvgExt.isSubType((short) 4)
				|| priceAvgExt.isSubType((short) 5)) {
			// By operator precedence this branch runs for stock type 1 with navi set and sub type
			// not 3, and also for sub type 4 or 5 whatever the stock type. The vertical unit is
			// rounded the same way as in realTimeIndexStock.
			priceAvgExt.setUnitValue(m_pPrices, m_pAvgs, 0, m_nValueNum, 0, 0,m_stockInfo.m_lPrevClose);
			 
			priceAvgExt.m_lReference = m_stockInfo.m_lPrevClose;// 以昨收为基准
			priceAvgExt.m_lMaxDiff = priceAvgExt.navi.getMaxDiff(
					m_pPrices, 0, m_nValueNum, priceAvgExt.m_lReference, 0);
			if (priceAvgExt.m_lMaxDiff * 10000 / priceAvgExt.m_lReference  
					% 100 != 0) {					
				if (priceAvgExt.navi.m_nVertCellNum > 0)
					priceAvgExt.navi.m_fUnitValue = ((((int) (priceAvgExt.m_lMaxDiff * 100.0f /priceAvgExt.m_lReference) + 1) 
					/ 100.0f * priceAvgExt.m_lReference) * 2 / priceAvgExt.navi.m_nVertCellNum);
			} else {					
				if (priceAvgExt.navi.m_nVertCellNum > 0) {
					priceAvgExt.navi.m_fUnitValue = priceAvgExt.m_lMaxDiff * 2 / priceAvgExt.navi.m_nVertCellNum;
				}
			}				
			volumeExt.setUnitValue(m_pVolumes, m_pPrices, 0, m_nValueNum);
		}
		else if(priceAvgExt.isStockType((short) 2)&& xgtGear.m_ABprice != null && m_pLiangBis != null)	{
				// Type 2 scales prices by the gear's m_ABprice high and low, and gives the
				// rise-minus-fall series to the price panel.
				priceAvgExt.setUnitValue(m_pPrices, m_pAvgs, 0, m_nValueNum,
						xgtGear.m_ABprice.m_lMaxPrice,
						xgtGear.m_ABprice.m_lMinPrice,
						m_stockInfo.m_lPrevClose);
				
				priceAvgExt.setTrendValue(m_pLiangBis);
								
				volumeExt.setUnitValue(m_pVolumes, m_pPrices, 0, m_nValueNum);
		}
	}

	//清空分时数据，用于切换股票的时候调用
	public void clear() {
		
		// Used on a stock change: zeroes the arrays in place without changing m_nValueNum, clears
		// the price panel and the gear's quote, trace and index data, then repaints.
		changeFenshiRangeClear();
		if(priceAvgExt != null)
		{
			priceAvgExt.clear();
		}
		xgtGear.setStockOtherData(null);
		xgtGear.setShareRealTimeData(null);		
		xgtGear.setStockTraceData(null);
		xgtGear.setIndexNowData(null);
		xgtGear.refreshCtrl(getRect());
	}

	/**
	 * 设置指标的区域
	 */
	public void setSize() {
		// Lays the children out again inside the current m_DrawRect.
		setSize(null);
	}
	/**
	 * Splits the draw area among the children. Split view gives price and volume the same
	 * rectangle. liangBi modes give price half the height, volume a sixth and the indicator panel
	 * the rest. Otherwise price takes two thirds and volume the rest, or price takes everything
	 * when volume is off. A null or empty rcBounds keeps the previous m_DrawRect.
	 */
	@Override
	public void setSize(Rect rcBounds) {
		
		final int nMinIndent = 5;
		if(!RectHelper.isEmpty(rcBounds))
			m_DrawRect = RectHelper.clone(rcBounds);
		
		Rect rcDraw = new Rect(m_DrawRect);
		int nHeight = rcDraw.height();
		Rect rc = RectHelper.clone(rcDraw);
		int iLeft = 0;
		// The vertical scale text, when it is drawn, adds one font width to each margin
		// calculation.
		if (g_pDefStyle.m_nDrawVerScale != 0) 
			iLeft = PublicClassVar.m_FontWidth;
		
		if(xgtGear.isShowSplit())
		{			
			rc.top += 0;
			
			// The left margin is 5 units for stock type 0 and 6 otherwise; 4 remains only when
			// priceAvgExt is null.
			int nLeftNum  = 4;
			if (priceAvgExt != null) {
				if(priceAvgExt.isStockType((short) 0)){	
					nLeftNum  = 5;
				} 
				else { 
					nLeftNum  = 6;
				}
			}
			rc.left += nLeftMargin(iLeft, nLeftNum);
			rc.right -= nRightMargin(iLeft, 4);
			
			if(priceAvgExt != null)
				priceAvgExt.setSize(rc);
			if (volumeExt != null)
				volumeExt.setSize(rc);
			
		} else if (priceAvgExt != null && priceAvgExt.isLiangBi()){//分时量比和内外盘含有柱状图
			rc.top += 0;		
	
			int nLeftNum  = 4;
			if(priceAvgExt.isStockType((short) 0)){	
				nLeftNum  = 5;
			} 
			else { 
				nLeftNum  = 6;
			}
			rc.left += nLeftMargin(iLeft, nLeftNum);
			rc.right -= nRightMargin(iLeft, 4);			 
			
			//分时走势区 
			Rect rect = new Rect(rc); 
			// For a height of 600, price gets 300 pixels, volume 100, and the indicator panel the
			// remaining 200 minus one bottom margin.
			rect.bottom = rect.top + (nHeight/2); 
			priceAvgExt.setSize(rect);
			
			//分时成交量
			rect = new Rect(rc);
			rect.top = priceAvgExt.getRect().bottom ; 
			rect.bottom = rect.top + (nHeight/6); 
			if (volumeExt != null)
				volumeExt.setSize(rect);
			 
			//分时量比。内外盘区域
			rect = new Rect(rc);
			rect.top = volumeExt.getRect().bottom ;  
			rect.bottom = rcDraw.bottom - nBottomMargin(PublicClassVar.m_FontHeight,1); 
			liangBiExt.setSize(rect);			
			liangBiExt.setShow(true);
			
		} else {
				
			// Reads the stock from XgtContext, not m_stockInfo. Code type 17984 bases the first
			// margin on getDecDotWidth of its code plus 1 instead of 1, and a second margin of 5
			// or 6 units is added after it.
			CodeInfo codeInfo =  XgtContext.getInstance().getStockUserInfo().m_ciStockCode;
			if(codeInfo.m_cCodeType == 17984)
			{
				rc.left += nLeftMargin(iLeft, xgtContext._quoteTrans.getDecDotWidth(codeInfo.m_cCode)+1);
			}
			else
				rc.left += nLeftMargin(iLeft, 1);
			
			rc.top += 0;
			int nlifig = nMinIndent;
			if (priceAvgExt != null) {
				if(priceAvgExt.isStockType((short) 0)){	
					nlifig = nMinIndent;
				} 
				else { 
					nlifig = nMinIndent + 1;
				}
			}
			rc.left += nLeftMargin(iLeft, nlifig);
			//分时走势区 
			Rect rect = new Rect(rc); 
			// Integer arithmetic: a height of 600 gives 400, and so does a height of 601.
			rect.bottom = rect.top + (nHeight/3*2); 
			priceAvgExt.setSize(rect);
			
			//分时成交量
			rect = new Rect(rc);
			rect.top = priceAvgExt.getRect().bottom;  
			// Volume ends 1.2 bottom margins above the bottom of the draw area.
			rect.bottom = rcDraw.bottom - (int)(nBottomMargin(PublicClassVar.m_FontHeight,1) * 1.2); 
			volumeExt.setSize(rect);	
			
			// With volume turned off, price stretches down to one bottom margin above the bottom.
			if(!g_pDefStyle.m_pParam.GetGifVolume())
			{
				volumeExt.setShow(false); 
				
				rect = new Rect(rc); 
				rect.bottom = rcDraw.bottom - nBottomMargin(PublicClassVar.m_FontHeight,1); 
				priceAvgExt.setSize(rect);
			}
			else
			{
				volumeExt.setShow(true); 
			} 
			liangBiExt.setShow(false);
		}

	}
	
	/**
	 * 
	 * @param pDC
	 */
	@Override
	public void draw(Graphics pDC) {
		// m_ShowNowAndTrace selects the view: 6 draws only volume and price, 7 and 9 draw nothing,
		// and 8 draws the trace box bottom. Any other value draws markers (only for 0), volume
		// when enabled, the indicator and price, then the crosshair.
		if(pDC == null) return;
		resetLeftMargin(pDC);
		if(RectHelper.isEmpty(m_DrawRect))
			return;
		if(priceAvgExt == null || volumeExt == null || liangBiExt == null) return;
		if(xgtGear.m_ShowNowAndTrace == 6)
		{
			volumeExt.draw(pDC);
			priceAvgExt.draw(pDC);
			return;
		}
		else if(xgtGear.m_ShowNowAndTrace == 7)
		{
			return;
		}
		else if(xgtGear.m_ShowNowAndTrace == 8)
		{
			drawTraceBottom(pDC);
			return;
		}
		else if(xgtGear.m_ShowNowAndTrace == 9 )
			return;
		
		//画实时信息标志
		if(xgtGear.m_ShowNowAndTrace == 0 && priceAvgExt != null) { 
			drawRealInfo(pDC);
		}			
		if(g_pDefStyle.m_pParam.GetGifVolume()) {
			volumeExt.draw(pDC);
		}
		liangBiExt.draw(pDC); 
		// Price is drawn after volume and the indicator, so it is painted on top of them.
		priceAvgExt.draw(pDC);
		
		// The crosshair needs both the flag and a computed position; its vertical line stops
		// m_hBottom plus 1.2 font heights above the bottom.
		if(m_prevx != 0 && m_bNeedDrawCurLine) {
			pDC.setColor(g_pDefStyle.m_clWhite);
			pDC.drawDotLine(m_prevx, m_DrawRect.top+XSystemUtils.nTopDrawTextHeight(PublicClassVar.m_FontHeight, 0),
					m_prevx, 
					m_DrawRect.bottom  - m_hBottom -  (int)(1.2 * PublicClassVar.m_FontHeight));
			pDC.drawDotLine(m_DrawRect.left, m_prevy, m_DrawRect.right, m_prevy);
		} 
	}
	
	/**
	 * Draws the gear's trace bottom box only once the price array exists.
	 */
	public void drawTraceBottom(Graphics pDC) {
		if (pDC == null)
			return ;
		
		XgtTraceBottomBox pBottom = xgtGear.getTraceBottom();
		if (pBottom == null) 
			return ; 
		
		if (m_pPrices == null) {
			return ; 
		}
		
		pBottom.draw(pDC);
	}

	//画移动光标线
	public void drawCursorLine() {
		// Key-style redraw: keeps m_nCursorPos, clamps it to the data and refreshes the trace box.
		Point point = new Point();
		point.x = 0;
		point.y = 0;
		drawCursorLine(point,true);
	}

	//画移动光标线
	public boolean drawCursorLine(Point point,boolean bKey) {
		
		// Updates the cursor minute and the trace box. With bKey the cursor position is kept, the
		// now/trace view snaps to the last minute, and otherwise the point's x is mapped to a
		// minute through navi. Returns false when there is no container or draw data, when the
		// point lies outside both the price and volume areas, or when there is no data
		// (m_nValueNum 0 leaves the cursor at -1).
		if (xgtGear == null || xgtGear.m_pContainer == null) { 
			return false;
		}
		
		NaviRefExt pObj = priceAvgExt.getDrawData(); 
		if(pObj == null) { 
			return false;
		}

		if(priceAvgExt == null || priceAvgExt.navi == null) {
			return false;
		}
		if(bKey == true) { 
		}
		else if(xgtGear.isShowNowOrTrace())
			m_nCursorPos = m_nValueNum - 1; 
		else
		{
			// pLocal keeps the original coordinates, because point.x is overwritten with the
			// minute index below.
			Point pLocal = new Point();
			pLocal.set(point.x, point.y);
			point.x = priceAvgExt.navi.getHoriPos(point);
			Rect rect = priceAvgExt.navi.m_rectDraw;
			//不在走势区内时，再判断是否在成交量区内
			if((rect == null || point.x != -1 && !rect.contains(pLocal.x, pLocal.y)) && volumeExt != null){
				rect = volumeExt.getRect();
				if(rect == null || point.x != -1 && !rect.contains(pLocal.x, pLocal.y))
					return false;
			}
			// A -1 from getHoriPos puts the cursor on minute 0.
			if (point.x == -1)
				m_nCursorPos = 0;
			else
				m_nCursorPos = point.x;
		}
		
		//更新光标数据及标签内容
		if (m_nCursorPos >= m_nValueNum) {
			m_nCursorPos = m_nValueNum - 1;
		} else if (bKey && m_nCursorPos < 0) {
			m_nCursorPos = 0;
		}
		
		if (m_nCursorPos < 0) { 
			return false;
		} else {
			XgtTraceBox pBox = xgtGear.getTraceBox();
			int nDrawPos = m_nCursorPos; 
			if (pBox != null)
			{  
				if (m_pPrices != null && m_pAvgs != null && m_pVolumes != null) {
					// Without the crosshair the box always reports the last minute.
					if(!getDrawCurLineFlag())
					{
						nDrawPos = m_nValueNum-1;
					}
					if (nDrawPos < 0 || nDrawPos >= m_pPrices.length) { 
						return false; 
					}
					
					pBox.m_lTime = pObj.getPosTime(getCurrentStock().m_ciStockCode.m_cCodeType, nDrawPos);
					pBox.m_pValues[0] = m_pPrices[nDrawPos];
					pBox.m_pValues[1] = (m_pPrices[nDrawPos] - m_stockInfo.m_lPrevClose);
					// Change and percent use integer arithmetic: price 3045 with close 3000 gives
					// change 45 and percent 45 × 100 / 3000 = 1.
					if(m_stockInfo.m_lPrevClose == 0) { 
						pBox.m_pValues[2] = 0;
					} else
						pBox.m_pValues[2] = ((m_pPrices[nDrawPos] - m_stockInfo.m_lPrevClose) * 100) / m_stockInfo.m_lPrevClose;
					// Slot 3 holds the average for stocks and the volume for other types; slot 4
					// is volume divided by getHand(), which is at least 1.
					pBox.m_pValues[3] = (priceAvgExt.isStockType((short) 0)) ? 
							m_pAvgs[nDrawPos] : m_pVolumes[nDrawPos];
					pBox.m_pValues[4] = m_pVolumes[nDrawPos]/ getHand(); 
					
					point.x = pObj.getMinutePos(nDrawPos);
					
					if (liangBiExt.isShow())
						liangBiExt.setCurrentPoint(nDrawPos);
				} else{
					pBox.m_lTime = "";	  
				} 
			}
				
			// Stores the crosshair pixels for draw; y follows the price held in slot 0.
			m_prevx = point.x;
			if (pBox != null)
				m_prevy =  XgtDrawUtilsExt.calcHPoint(pBox.m_pValues[0], priceAvgExt.navi);
			
			xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
			return true;
		}    
	}
	
	/**
	 * Ignores null, so m_stockInfo is never cleared through here.
	 */
	public void setCurrentStock(StockUserInfo pStock)
	{
		if(pStock != null)
		{
			m_stockInfo  = pStock;			 
		}
		
	}

	public StockUserInfo getCurrentStock()
	{
		return m_stockInfo;
	}

	public void setStock(StockUserInfo pStock) {
		setStock(pStock, 0);
	}

	/**
	 * 外部调用特殊设置数据 
	 * @param pStock
	 * @param nType 量比类型，为2时不清空当前数据
	 */
	  
	public void setStock(StockUserInfo pStock, int nType) {
		 
		// Switches stock and liangBi mode. It lays the cell out again when the mode differs from
		// the current sub type, clears the data when the code changes (unless nType is 2), and
		// reallocates the arrays to the market's length when they are too small, which discards
		// their contents.
		if(pStock != null)
		{ 
			// The old stock has to be captured before setCurrentStock replaces it, for the
			// code-change test below.
			StockUserInfo pOldStock = m_stockInfo;
			setCurrentStock(pStock);
			boolean bNeedSize = false;
			if(nType != priceAvgExt.getSubType())
				bNeedSize = true; 
			priceAvgExt.setLiangBi((short)nType); 
			if(bNeedSize) { 
				setSize(); 
			}
			// 如果切换了一个股票, 则清空当前窗口数据
			if (nType != 2) {
				if (!(pStock.m_ciStockCode.compareCodeInfo(pOldStock.m_ciStockCode))) 
					clear();
			}
			
			if(!pStock.m_ciStockCode.compareCodeInfo(m_stockInfo.m_ciStockCode))
				m_stockInfo = pStock; 
			
			int nMaxFenShi = XSystemUtils.getMarketDataLen(pStock.m_ciStockCode.m_cCodeType);
			// Becomes the limit used by the restart test in the realTime methods.
			m_nUsedRang = nMaxFenShi;  	
			if (!isValidFenshiRange(nMaxFenShi)) {
				changeFenshiRangeRenew(nMaxFenShi);			
			}
			priceAvgExt.m_bShowRateLeft = false;
		}		
	}

	/**
	 * Presses are not handled here; the cursor follows mouseMove and mouseUp.
	 */
	@Override
	public boolean mouseDown(int nFlags, Point point) {
		return false; 
	}
	
	/**
	 * Handles a move or release. (-1, -1) redraws the cursor in key mode. In view 0 with the
	 * crosshair off, points near the top of the price area are taken by getRealInfo. When not in
	 * the now view, a click left of the price panel toggles the percent scale, and a point inside
	 * price or volume turns the crosshair on and moves it. Returns false only for (-1, -1) and for
	 * the now view.
	 */
	public boolean mouseAction(int nFlags, Point point) {  
		if (xgtGear == null) {
			return true;
		}
		
		if(!(xgtGear.m_ShowNowAndTrace == 6 
				|| xgtGear.m_ShowNowAndTrace == 0
				|| xgtGear.isShowHistoryTrend())) {
			return true;
		}

		
		if(point.x == -1 && point.y == -1) { 
			drawCursorLine();
			return false;
		}
		
		// getRealInfo returns 1 for any point in its band, so those points never reach the
		// crosshair while it is off.
		if(xgtGear.m_ShowNowAndTrace == 0 && m_bNeedDrawCurLine != true) {
			int nInfoCount = getRealInfo(point);
			if(nInfoCount > 0) {
				return true;
			}
		}
		if (!xgtGear.isShowNow())
		{			
			if((g_pDefStyle.m_nDrawVerScale != 0))
			{//纵坐标百分比的点击处理
				// The strip between the cell's left edge and the price panel's left edge, where
				// the percent scale is drawn.
				Rect rcLeftVer = new Rect(priceAvgExt.m_DrawRect);
		    	rcLeftVer.right = rcLeftVer.left;
		    	rcLeftVer.left = m_DrawRect.left;
		    	 
		    	if (rcLeftVer.contains(point.x, point.y)) {
		    		chageLeftVer(rcLeftVer); 
		    		return true;
		    	}//end containts
			}
			
			Rect rect = null;
			if ( priceAvgExt != null && priceAvgExt.navi != null) {
				rect = priceAvgExt.navi.m_rectDraw;
			}
			
			//不在走势区内时，再判断是否在成交量区内
			if((rect == null || point.x != -1 && !rect.contains(point.x, point.y)) && volumeExt != null){
				rect = volumeExt.getRect();
				if(rect == null || point.x != -1 && !rect.contains(point.x, point.y))
					return true;
			}
			m_bNeedDrawCurLine = true;
			drawCursorLine(point,false);
			return true;
		} 
		return false;
	}
	
	/**
	 * Turns the crosshair off first, then goes through mouseAction with (-1, -1); when the view
	 * allows it, the trace box returns to the last minute and the lines are gone on the next draw.
	 */
	@Override
	public boolean mouseUp(int nFlags, Point pPoint) {
		m_bNeedDrawCurLine = false;
		Point point = new Point(-1, -1);
		return mouseAction(nFlags, point);
	}

	@Override
	public boolean mouseMove(int nFlags, Point pPoint) {
		return mouseAction(nFlags, pPoint);
	}

	/**
	 * Toggles the crosshair flag; nothing is redrawn here.
	 */
	public boolean onDblClk(int nFlags, Point pPoint) { 
		m_bNeedDrawCurLine = !m_bNeedDrawCurLine  ;
		return true;
	}

	public void onESC()     {      }
	public void onHomeEnd(boolean bHome) { }

	/**
	 * Divisor taken from value 6 of xgtGear.m_nowData, forced to at least 1 so it never divides by
	 * zero or a negative.
	 */
	public short getHand() {
		int nHand = 1;
		if (xgtGear != null && xgtGear.m_nowData != null) 
			nHand = xgtGear.m_nowData.getm_lValue((short) 6);
		if (nHand <= 0)
			nHand = 1;
		return (short)nHand;
	}

	/**
	 * Uses m_nCursorPos rather than nPoint for all three children.
	 */
	public void setCurrentPoint(int nPoint) {
		if(priceAvgExt!=null)   
		priceAvgExt.setCurrentPoint(m_nCursorPos);	
		if(volumeExt!=null)		
		volumeExt.setCurrentPoint(m_nCursorPos);
		if(liangBiExt != null && liangBiExt.isShow())
		liangBiExt.setCurrentPoint(m_nCursorPos);
		
	}
	/**
	 * Returns 1 only for index markets; the two listed codes and all other codes return 0. As a
	 * side effect it lays the cell out again when the liangBi mode does not fit: mode 1 for the
	 * listed codes, any nonzero mode for an index, and modes above 2 for other codes.
	 */
	public int isZhiShu(CodeInfo info) {
		if (info.m_cCode.compareToIgnoreCase("2A01") == 0 ||
			info.m_cCode.compareToIgnoreCase("1A0001") == 0) {  
			
			if (priceAvgExt.m_nLiangBi < 2)
				if (priceAvgExt.m_nLiangBi != 0) {
					 
					setSize(); 
				}
			return 0;
		}
		if (CZZHsStruct.MakeIndexMarket(info.m_cCodeType)) {

			if (priceAvgExt.m_nLiangBi != 0) {
				 
				setSize(); 
			}
			return 1; 
		}

		if (priceAvgExt.m_nLiangBi > 2) { 
			setSize(); 
		}
		
		return 0; 
	}

	public void onMenuMsg(int nID) {
	}

	@Override
	public boolean onCursor(int nFlags, Point pPoint) {
		return false;
	}

	public void setCurrentDate(int lDate) {
		m_lDate = lDate;
	}

	/**
	 * Only stores the page type; show is not used.
	 */
	public void setPageType(short nPageType, boolean show) {
		m_nPageType = nPageType;
	}


	/**
	 * Merges the new ticks in pSrc into pDst, keeping at most nDstLen entries. A destination no
	 * longer than the source takes the last nDstLen source ticks, and an empty one (null first
	 * entry) takes all of them. Otherwise the source is written starting at the overlap point k
	 * found by the scan below.
	 */
	public void mergerTraceData(StockTick[] pDst, int nDstLen, StockTick[] pSrc, int nSrcLen) {
		
		if (pDst == null || pSrc == null)
			return ;
		
		if (nDstLen < 1 || nSrcLen < 1)
			return ;
		if (nDstLen <= nSrcLen) {
			System.arraycopy(pSrc, nSrcLen - nDstLen, pDst, 0, nDstLen);
			return ;
		}
		
		if (pDst[0] == null) { 
			System.arraycopy(pSrc, 0,pDst, 0, nSrcLen); 
			return;
		}
		
		StockTick[] pTraceData = pDst; 
		
		int i = nSrcLen -1;
		int k = 0;
		int j = 0;
		//去掉重复数据
		for (i = nSrcLen -1; i >=0; i--) {

			//找到相同的明细或时间更晚的明细
			for (j = k; j <= nDstLen && pTraceData[j] != null  ; j++) {
				
				// For each source tick, from the newest down, the scan resumes at k and stops at a
				// destination tick equal in all seven compared fields, at one with a later time,
				// or at the first null entry.
				if (	 
						(pSrc[i].m_nTime != pTraceData[j].m_nTime) ||
						(pSrc[i].m_lBuyPrice != pTraceData[j].m_lBuyPrice) ||
						(pSrc[i].m_lSellPrice != pTraceData[j].m_lSellPrice) ||
						(pSrc[i].m_lNewPrice != pTraceData[j].m_lNewPrice) ||
						(pSrc[i].m_lCurrent != pTraceData[j].m_lCurrent) ||
						(pSrc[i].m_nBuyOrSell != pTraceData[j].m_nBuyOrSell) ||
						(pSrc[i].m_nChiCangLiang != pTraceData[j].m_nChiCangLiang)) {
					
					if (pSrc[i].m_nTime < pTraceData[j].m_nTime) {
						break;
					}
				} else {
					break;
				}
				
			}
			k = j;
		}
		if (i == -1) { 
			// Source ticks overwrite the destination from k onwards. When they run past nDstLen,
			// the last nDstLen entries of that run are moved to the front: with k 8, 4 ticks and
			// nDstLen 10, entries 2 to 11 move to 0 to 9.
			System.arraycopy(pSrc, 0,pDst, k, nSrcLen);  
			if (k + nSrcLen <= nDstLen) { 
				return;
			}
			int ii = 0;
			for (i = k + nSrcLen - nDstLen; i < k + nSrcLen && ii < nDstLen; i++, ii++) {
				pDst[ii] = pDst[i]; 
			} 
			return;	
		}
		int nValid = i + 1;
		if (nValid > 0) { 
			System.arraycopy(pSrc, nValid,pDst, k, nSrcLen - nValid);  
			if (k + nSrcLen - nValid > nDstLen) {
				int ii = 0;
				for (i = k + nSrcLen - nValid - nDstLen; i < k + nSrcLen - nValid && ii <nDstLen; i++,ii++) {
					pDst[ii] = pDst[i];
				}
			}
		}
	}

	public int getTraceCount() {
		return m_uTraceCount;
	}

	/**
	 * Time label of the last minute, or an empty string when there is no container or no draw
	 * data.
	 */
	public String getNewTime() {
		
		
		if(xgtGear == null || xgtGear.m_pContainer == null)
		{
			return "";
		}
		String strRet = "";
		NaviRefExt pObj = priceAvgExt.getDrawData();
		if(pObj == null) { 
		}
		else
			strRet = pObj.getPosTime(xgtGear.getCurrentStock().m_ciStockCode.m_cCodeType, m_nValueNum-1);
		
		return strRet;
	}

	public void resetLeftMargin(Graphics pDC)
	{
		
	}
	
	/**
	 * Sets the base offset that requestTrace moves by nCount for directions 1 and 2 and reuses for
	 * 16.
	 */
	public short setReqOffset(short nNewOffset) 
	{
		m_nOffset = nNewOffset;
		return (short) m_nOffset;
	}
	
	/**
	 * -1 checks that the arrays exist at the 241-entry minimum; any other value checks that the
	 * capacity is at least that value.
	 */
	public boolean isValidFenshiRange(int nNewFenShiRang) {
		if (nNewFenShiRang == -1) {
			if (m_nCurFenShiRang < 241)
						return false;
				else
					return true;
		} else {
			if (m_nCurFenShiRang < nNewFenShiRang)
						return false;
				else
					return true;
		}
	}
	
	/**
	 * Makes sure the arrays hold nNewFenShiRang entries, growing them with their data kept. False
	 * means the request is longer than the market's data length or growing failed, and callers
	 * then drop the update. Capacity 241, request 250 and market length 270 grow the arrays to
	 * 301.
	 */
	public boolean checkValidAndRenew(int nNewFenShiRang) { 
		final boolean isenshi = true;
		if (!isValidFenshiRange(nNewFenShiRang)) {
			int nMaxFenShi = XSystemUtils.getMarketDataLen(getCurrentStock().m_ciStockCode.m_cCodeType);
					if (nNewFenShiRang <= nMaxFenShi) {
						m_nUsedRang = nMaxFenShi;
						int nResult = changeFenshiRangeReset(nMaxFenShi);
						if (nResult > 0)
							return true;
						else
							return false;
					} else {
						return false;
					}
		} else {
			return isenshi;
		}
	}
	
	/**
	 * Copies the market-specific part of a real-time record into one common form. Market 4096
	 * fills m_IndexData for index codes and m_StockData otherwise; the other listed markets fill
	 * m_StockData, and any other market leaves both unset. Returns the size of the record's
	 * ShareRealTimeData.
	 */
	public int getRealTimeData(CommRealTimeData pRealTimeData, GeneralRealTimeData generalRealTime) {
		ShareRealTimeData pShareRealData = pRealTimeData.m_ShareRealTimeData;
		
		if(CZZHsStruct.WhoMarket(pRealTimeData.m_ciStockCode.m_cCodeType, (short) 4096))
		{
			if(CZZHsStruct.MakeIndexMarket(pRealTimeData.m_ciStockCode.m_cCodeType))
			{
				generalRealTime.m_IndexData = new GeneralIndexRealTimeData();
				generalRealTime.m_IndexData.m_lOpen = pShareRealData.m_indData.m_lOpen;
				generalRealTime.m_IndexData.m_lMaxPrice = pShareRealData.m_indData.m_lMaxPrice;
				generalRealTime.m_IndexData.m_lMinPrice = pShareRealData.m_indData.m_lMinPrice;
				generalRealTime.m_IndexData.m_lNewPrice = pShareRealData.m_indData.m_lNewPrice;	
				generalRealTime.m_IndexData.m_lTotal = pShareRealData.m_indData.m_lTotal;
				generalRealTime.m_IndexData.m_lBuyCount = pShareRealData.m_indData.m_lBuyCount;
				generalRealTime.m_IndexData.m_lSellCount = pShareRealData.m_indData.m_lSellCount;				
				generalRealTime.m_IndexData.m_nLead = pShareRealData.m_indData.m_nLead;	
				generalRealTime.m_IndexData.m_nRiseTrend = pShareRealData.m_indData.m_nRiseTrend;
				generalRealTime.m_IndexData.m_nFallTrend = pShareRealData.m_indData.m_nFallTrend;	
				generalRealTime.m_IndexData.m_lADL = pShareRealData.m_indData.m_lADL;
				generalRealTime.m_IndexData.m_nHand = pShareRealData.m_indData.m_nHand;	
			}
			else 
			{
				generalRealTime.m_StockData = new GeneralStockRealTimeData();
				generalRealTime.m_StockData.m_lOpen = pShareRealData.m_nowData.m_lOpen;
				generalRealTime.m_StockData.m_lMaxPrice = pShareRealData.m_nowData.m_lMaxPrice;
				generalRealTime.m_StockData.m_lMinPrice = pShareRealData.m_nowData.m_lMinPrice;
				generalRealTime.m_StockData.m_lNewPrice = pShareRealData.m_nowData.m_lNewPrice;	
				generalRealTime.m_StockData.m_lTotal = pShareRealData.m_nowData.m_lTotal;
				generalRealTime.m_StockData.m_fAvgPrice = pShareRealData.m_nowData.m_fAvgPrice;
				generalRealTime.m_StockData.m_lBuyPrice1 = pShareRealData.m_nowData.m_lBuyPrice1;				
				generalRealTime.m_StockData.m_lSellPrice1 = pShareRealData.m_nowData.m_lSellPrice1;	
				// Buy and sell counts are the sums of the five quote levels.
				generalRealTime.m_StockData.m_lBuyCount = pShareRealData.m_nowData.m_lBuyCount1 + 
						pShareRealData.m_nowData.m_lBuyCount2 + pShareRealData.m_nowData.m_lBuyCount3 + 
						pShareRealData.m_nowData.m_lBuyCount4 + pShareRealData.m_nowData.m_lBuyCount5;
				generalRealTime.m_StockData.m_lSellCount = pShareRealData.m_nowData.m_lSellCount1 + 
						pShareRealData.m_nowData.m_lSellCount2 + pShareRealData.m_nowData.m_lSellCount3 + 
						pShareRealData.m_nowData.m_lSellCount4 + pShareRealData.m_nowData.m_lSellCount5;
				generalRealTime.m_StockData.m_nHand = pShareRealData.m_nowData.m_nHand;	
			}
			
		}
		
		//股指期货
		else if(CZZHsStruct.WhoMarket(pRealTimeData.m_ciStockCode.m_cCodeType, (short) 16384) 
				|| CZZHsStruct.WhoMarket(pRealTimeData.m_ciStockCode.m_cCodeType, (short) 20480))
		{
			generalRealTime.m_StockData = new GeneralStockRealTimeData();
			// Side effect: the previous close in m_stockInfo becomes m_lPreJieSuanPrice, so later
			// change and average values are measured against it.
			m_stockInfo.m_lPrevClose = pShareRealData.m_qhData.m_lPreJieSuanPrice;
			generalRealTime.m_StockData.m_lOpen = pShareRealData.m_qhData.m_lOpen;
			generalRealTime.m_StockData.m_lMaxPrice = pShareRealData.m_qhData.m_lMaxPrice;
			generalRealTime.m_StockData.m_lMinPrice = pShareRealData.m_qhData.m_lMinPrice;
			generalRealTime.m_StockData.m_lNewPrice = pShareRealData.m_qhData.m_lNewPrice;	
			generalRealTime.m_StockData.m_lTotal = pShareRealData.m_qhData.m_lTotal;
			// For this market the average-price field carries m_lChiCangLiang.
			generalRealTime.m_StockData.m_fAvgPrice = pShareRealData.m_qhData.m_lChiCangLiang;
			generalRealTime.m_StockData.m_lBuyPrice1 = pShareRealData.m_qhData.m_lBuyPrice1;				
			generalRealTime.m_StockData.m_lSellPrice1 = pShareRealData.m_qhData.m_lSellPrice1;	
			// Only the level-1 counts are used here.
			generalRealTime.m_StockData.m_lBuyCount = pShareRealData.m_qhData.m_lBuyCount1;
			generalRealTime.m_StockData.m_lSellCount = pShareRealData.m_qhData.m_lSellCount1;
			generalRealTime.m_StockData.m_nHand = pShareRealData.m_qhData.m_nHand;	
			
		}
		//外汇
		else if(CZZHsStruct.WhoMarket(pRealTimeData.m_ciStockCode.m_cCodeType, (short) -32768) )
		{
			generalRealTime.m_StockData = new GeneralStockRealTimeData();
			generalRealTime.m_StockData.m_lOpen = pShareRealData.m_whData.m_lOpen;
			generalRealTime.m_StockData.m_lMaxPrice = pShareRealData.m_whData.m_lMaxPrice;
			generalRealTime.m_StockData.m_lMinPrice = pShareRealData.m_whData.m_lMinPrice;
			generalRealTime.m_StockData.m_lNewPrice = pShareRealData.m_whData.m_lNewPrice;	
			// Volume, average, counts and m_nHand are all set to 0 for this market.
			generalRealTime.m_StockData.m_lTotal = 0;
			generalRealTime.m_StockData.m_fAvgPrice = 0;
			generalRealTime.m_StockData.m_lBuyPrice1 = pShareRealData.m_whData.m_lBuyPrice;				
			generalRealTime.m_StockData.m_lSellPrice1 = pShareRealData.m_whData.m_lSellPrice;	
			generalRealTime.m_StockData.m_lBuyCount = 0;
			generalRealTime.m_StockData.m_lSellCount = 0;
			generalRealTime.m_StockData.m_nHand = 0;	
			
		}  
		else if (CZZHsStruct.WhoMarket(pRealTimeData.m_ciStockCode.m_cCodeType, (short) 8192) ) {
			
			generalRealTime.m_StockData = new GeneralStockRealTimeData();
			generalRealTime.m_StockData.m_lOpen = pShareRealData.m_hkData.m_lOpen;				
			generalRealTime.m_StockData.m_lMaxPrice = pShareRealData.m_hkData.m_lMaxPrice;				
			generalRealTime.m_StockData.m_lMinPrice = pShareRealData.m_hkData.m_lMinPrice;
			generalRealTime.m_StockData.m_lNewPrice = pShareRealData.m_hkData.m_lNewPrice;		
			 
			generalRealTime.m_StockData.m_lTotal = pShareRealData.m_hkData.m_lTotal;				
			generalRealTime.m_StockData.m_fAvgPrice = pShareRealData.m_hkData.m_fAvgPrice;		
			 
			generalRealTime.m_StockData.m_lBuyPrice1 = pShareRealData.m_hkData.m_lBuyPrice;				
			generalRealTime.m_StockData.m_lSellPrice1 = pShareRealData.m_hkData.m_lSellPrice;
			
			
			// Sums of the five levels, with m_nHand fixed at 0.
			generalRealTime.m_StockData.m_lBuyCount =  pShareRealData.m_hkData.m_lBuyCount1+
					pShareRealData.m_hkData.m_lBuyCount2 + pShareRealData.m_hkData.m_lBuyCount3+
					pShareRealData.m_hkData.m_lBuyCount4 + pShareRealData.m_hkData.m_lBuyCount5;				
			generalRealTime.m_StockData.m_lSellCount = pShareRealData.m_hkData.m_lSellCount1+
					pShareRealData.m_hkData.m_lSellCount2+pShareRealData.m_hkData.m_lSellCount3+
					pShareRealData.m_hkData.m_lSellCount4+pShareRealData.m_hkData.m_lSellCount5;			
			generalRealTime.m_StockData.m_nHand = 0;	 
			
		} 
		return (pRealTimeData.m_ShareRealTimeData.sizeof());
	}
	
	public void setDrawCurLineFlag( boolean bNeedDrawCurLine){
		m_bNeedDrawCurLine = bNeedDrawCurLine;
	}
	
	public boolean getDrawCurLineFlag() {
		return m_bNeedDrawCurLine;
	}
 
	/**
	 * Toggles the percent scale on the price panel and repaints only the clicked strip.
	 */
	public void chageLeftVer(Rect rcReDraw) {
		if (priceAvgExt != null) {
			priceAvgExt.m_bShowRateLeft = !priceAvgExt.m_bShowRateLeft;
			
			xgtGear.refreshCtrl(rcReDraw);
		}		
	}
	
	/**
	 * Returns 1 for a market-4096 stock with draw data when the point lies within 25 pixels of the
	 * price panel's top edge and no more than 25 pixels beyond its sides; otherwise 0. It scans x
	 * from 25 pixels left to 25 pixels right of the point, visiting each distinct minute once and
	 * reading its flag.
	 */
	public int getRealInfo(Point ptPoint) {
		
		int nRet = 0;
		
		if (priceAvgExt == null) {
			return nRet;
		}
		if(!(CZZHsStruct.WhoMarket(m_stockInfo.m_ciStockCode.m_cCodeType,
				(short) 4096))) {
			return nRet;
		} 
		NaviRefExt pObj = priceAvgExt.getDrawData();
		
		if(pObj == null) {
			return nRet; 
		}
		
		//只处理价格图顶部附近的点击
		if (!(ptPoint.x < priceAvgExt.m_DrawRect.right + 25 
				&& ptPoint.x > priceAvgExt.m_DrawRect.left - 25 
				&& ptPoint.y > priceAvgExt.m_DrawRect.top - 25 
				&& ptPoint.y < priceAvgExt.m_DrawRect.top + 25)) {
			return nRet;
		}
		
		int nIdx = - 1;	
		Point point = new Point(ptPoint.x, ptPoint.y);
		int xx = ptPoint.x - 25;
		for ( ;xx <= ptPoint.x + 25; xx ++) {		 
			point.x = xx;
			int nIndex = pObj.getHoriPos(point);
			if(nIndex < 0) { 
				continue; 
			}
			if (nIdx == nIndex)
				continue;
			nIdx = nIndex;			
			
			int flag = m_pRealInfoFlag[nIndex];
		}
		nRet = 1;
		return nRet;
	}
	
	/**
	 * Draws a marker at each minute whose flag is nonzero, only for market 4096 and only when data
	 * and draw data exist; drawRealInfoImg draws nothing in this class.
	 */
	public void drawRealInfo(Graphics pDC) {
		if(m_nValueNum < 1) 
		{
			return;
		}
		
		if(!(CZZHsStruct.WhoMarket(m_stockInfo.m_ciStockCode.m_cCodeType, 
				(short) 4096))) { 
			return;
		} 
		NaviRefExt pObj = priceAvgExt.getDrawData();
		
		if(pObj == null) {
			return ; 
		}
		int nPos = 0;
		for(int i = 0; i < m_nValueNum; i++) {
			if ((m_pRealInfoFlag != null && m_pRealInfoFlag.length > i && m_pRealInfoFlag[i] != 0)) {
			} else {
				continue ;
			}
			nPos = pObj.getMinutePos(i);
			drawRealInfoImg(pDC, nPos);
		}
	}
	
	public void drawRealInfoImg(Graphics pDC, int xPos){
	}
	
	/**
	 * Drops every array and sets the capacity to 0; its callers allocate again straight away.
	 */
	private int changeFenshiRangeDelete() {
		
		m_pPrices = null;	
		m_pVolumes = null;
		m_pAvgs = null;	
		m_pLiangBis = null;
		m_pBuyValues = null;
		m_pSellValues = null;	
		m_pADLValues = null;
		m_pDuoKongValues = null;
		m_pRealInfoFlag = null;
		
		
		m_nCurFenShiRang = 0;
		
		return 0;
	}
	
	/**
	 * Zeroes every entry of every array; returns -1 and changes nothing when there are no arrays
	 * or when m_nValueNum exceeds the capacity. m_nValueNum itself is left as it is.
	 */
	private int changeFenshiRangeClear() {
		
		if (m_nCurFenShiRang <= 0)
			return -1;
		
		if (m_nCurFenShiRang < m_nValueNum)
			return -1;
		
			for (int i = 0; i < m_nCurFenShiRang; i ++) {
				m_pPrices[i] = 0;
				m_pVolumes[i] = 0;
				m_pAvgs[i] = 0;
				m_pLiangBis[i] = 0;
				m_pBuyValues[i] = 0;
				m_pSellValues[i] = 0;
				m_pADLValues[i] = 0;
				m_pDuoKongValues[i] = 0; 
				m_pRealInfoFlag[i] = 0;
			}
	return 0;	
	}
	
	/**
	 * Reallocates every array with at least 241 entries, discarding old data. The capacity is read
	 * after changeFenshiRangeDelete has set it to 0, so any request below 241 gives 241.
	 */
	private int changeFenshiRangeInit(int nSetInfo) {
		
		int m_nCurFenShiRang = this.m_nCurFenShiRang;
		changeFenshiRangeDelete();	

		int nNewRang = 241;
		if (nSetInfo >= 241) {
			nNewRang = nSetInfo;
		} else {
			if (this.m_nCurFenShiRang >= 241) 
				nNewRang = this.m_nCurFenShiRang;
		}
			
		m_pPrices = new int[nNewRang];		
		m_pVolumes = new int[nNewRang];
		m_pAvgs = new int[nNewRang];
		m_pLiangBis = new int[nNewRang];
		m_pBuyValues = new int[nNewRang];
		m_pSellValues = new int[nNewRang];	
		m_pADLValues = new int[nNewRang];
		m_pDuoKongValues = new int[nNewRang];
		m_pRealInfoFlag = new int[nNewRang];
		this.m_nCurFenShiRang = nNewRang;
		
		changeFenshiRangeClear();
		
		return this.m_nCurFenShiRang;
	}
	
	/**
	 * While the capacity is at least 241: enough capacity zeroes through setArrZero and returns
	 * nSetInfo, and too little copies the data into new arrays that grow in 60-entry steps over
	 * the old capacity. Without valid arrays it reinitialises at max(capacity, nSetInfo).
	 */
	private int changeFenshiRangeReset(int nSetInfo) {
		
		int m_nCurFenShiRang = this.m_nCurFenShiRang;
		boolean bIsInit = isValidFenshiRange(-1);
		
		if ((nSetInfo >= 0) && (bIsInit)) {
			if (isValidFenshiRange(nSetInfo)) {
				XSystemUtils.setArrZero(m_pPrices, nSetInfo);
				XSystemUtils.setArrZero(m_pVolumes, nSetInfo);
				XSystemUtils.setArrZero(m_pAvgs, nSetInfo);
				XSystemUtils.setArrZero(m_pLiangBis, nSetInfo);
				XSystemUtils.setArrZero(m_pBuyValues, nSetInfo);
				XSystemUtils.setArrZero(m_pSellValues, nSetInfo);
				XSystemUtils.setArrZero(m_pADLValues, nSetInfo);
				XSystemUtils.setArrZero(m_pDuoKongValues, nSetInfo);
				XSystemUtils.setArrZero(m_pRealInfoFlag, nSetInfo);
			} else {
				
				// Capacity 241 and nSetInfo 270 give a difference of 29; 241 + 0 × 60 = 241, and
				// the nonzero remainder adds 60, for 301.
				int nOldRang = nSetInfo - this.m_nCurFenShiRang;
				int nNewRang = this.m_nCurFenShiRang + nOldRang / 60 * 60;
				if (nOldRang % 60 != 0) {
					nNewRang += 60;
				}
				//原来老数据
				int[] pPriceValues = new int[nNewRang];		
				int[] pChengJiaoValues = new int[nNewRang];
				int[] pAvePriceValues = new int[nNewRang];
				int[] pLiangBiValues = new int[nNewRang];
				int[] pBuyValues = new int[nNewRang];
				int[] pSellValues = new int[nNewRang];	
				int[] pADLValues = new int[nNewRang];
				int[] pDuoKongValues = new int[nNewRang];
				int[] pRealInfoFlag = new int[nNewRang];
				
				for (int i = 0; i < this.m_nCurFenShiRang; i ++) {
					pPriceValues[i] = m_pPrices[i];
					pChengJiaoValues[i] = m_pVolumes[i];
					pAvePriceValues[i] = m_pAvgs[i];
					pLiangBiValues[i] = m_pLiangBis[i];
					pBuyValues[i] = m_pBuyValues[i];
					pSellValues[i] = m_pSellValues[i];
					pADLValues[i] = m_pADLValues[i];
					pDuoKongValues[i] = m_pDuoKongValues[i];
					pRealInfoFlag[i] = m_pRealInfoFlag[i];
				}
				changeFenshiRangeDelete();
				
				//不在清零，直接重新赋值
				m_pPrices = pPriceValues;		
				m_pVolumes = pChengJiaoValues;
				m_pAvgs = pAvePriceValues;
				m_pLiangBis = pLiangBiValues;
				m_pBuyValues = pBuyValues;
				m_pSellValues = pSellValues;	
				m_pADLValues = pADLValues;
				m_pDuoKongValues = pDuoKongValues;
				m_pRealInfoFlag = pRealInfoFlag;
				this.m_nCurFenShiRang = nNewRang;
				
				return this.m_nCurFenShiRang;	
			}
			return nSetInfo;
		} else {
			nSetInfo = Math.max(this.m_nCurFenShiRang, nSetInfo);
			return changeFenshiRangeInit(nSetInfo);		
		}
		
	}
	
	/**
	 * Like changeFenshiRangeReset, but the data are not kept: enough capacity clears everything,
	 * and too little reallocates with the same 60-entry rounding.
	 */
	private int changeFenshiRangeRenew(int nSetInfo) {
		
		boolean bIsInit = isValidFenshiRange(-1);
		
		if ((nSetInfo >= 0) && (bIsInit)) {
			if (isValidFenshiRange(nSetInfo)) {
				return changeFenshiRangeClear();
			} else {
				int nOldLen = nSetInfo - m_nCurFenShiRang;
				int nNewLen = m_nCurFenShiRang + nOldLen / 60 * 60;
				if (nOldLen % 60 != 0) {
					nNewLen += 60;
				}
				return changeFenshiRangeInit(nNewLen);		
			}
		} else {
			nSetInfo = Math.max(m_nCurFenShiRang, nSetInfo);
			return changeFenshiRangeInit(nSetInfo);		
		}
		
	}
}
