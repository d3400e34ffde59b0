/*
 * Connects a chart view to a container of chart pages and to the communication layer. The
 * constructor picks the comm link and style, and create then builds the container and optional
 * trace panels, lays them out through setRect, and passes in the first menu command and data.
 * Later replies arrive through onUpdateData and go to the container, except matching find replies.
 * drawSelf paints the background and children, then hands the latest key-to-value snapshot in
 * m_pNowData to priceEventHandle. The display mode m_ShowNowAndTrace decides which panels are
 * created, how space is split and how clicks are routed. Most page, drawing and input methods
 * expect create to have built m_pContainer first.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.altalia.ums.android.PriceEventHandle;
import com.altalia.ums.android.TouchEventHandle;
import com.altalia.ums.android.app.XgtViewBase;
import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.GearConst;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.ICommNotify;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XgtComm;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.AnsStockTick;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.HSQHRealTime;
import com.altalia.ums.android.structs.IndexNowData;
import com.altalia.ums.android.structs.ShareRealTimeData;
import com.altalia.ums.android.structs.StockInitInfo;
import com.altalia.ums.android.structs.StockOtherData;
import com.altalia.ums.android.structs.StockTick;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICommNotify, so the communication layer delivers replies through onUpdateData and can
 * call requestData(CodeInfo).
 */
public class XgtGear implements ICommNotify {
	public int m_nHisActiveDate;// 0没有历史数据点,否则返回历史数据点时间
	public IndexNowData m_ABprice;// 区分大小盘
	public StockOtherData m_othData;// 盈利预测，分配方案
	public ShareRealTimeData m_nowData;
	public int m_fCaiWuLiuTong;// 流通股 财务数据使用，选股也是
	int m_nScrollPos;
	/**
	 * getPositionStock reads this array only when m_nActivePos lies in [0, m_nTotalStock) and the
	 * array is non-null.
	 */
	private StockUserInfo[] m_psiInfo = null;
	private int m_nTotalStock;
	private CodeInfo m_strFirstCode = new CodeInfo();
	short m_nSHIndex = 0, m_nSZIndex = 0;

	private int m_nActivePos;

	/**
	 * Drops references and resets counters and modes without calling delete on the panels;
	 * XgtGearRelease is the path that deletes the owned container and panels before nulling them.
	 */
	public void XgtGearInit() {
		m_nScrollPos = 0;
		m_psiInfo = null;
		m_nTotalStock = 0;
		m_nSHIndex = 0;
		m_nSZIndex = 0;
		m_nActivePos = 0;
		m_pContainer = null;
		m_pView = null;
		m_fCaiWuLiuTong = 0;
		m_Titlebuffer = "";
		m_ChartFont = "";
		m_pTraceBottom = null;
		m_pTraceBox = null;
		m_TechMap = null;
		m_TechList = null;
		m_pNowAndTrace = null;
		m_ShowNowAndTrace = 0;
		m_nCurTraceDataCount = 0;

	};

	int m_nCmd; // 菜单号
	XgtContainerBase m_pContainer;
	StockUserInfo findStockInfo;

	/**
	 * Each owned object is deleted and then nulled, so a second call finds nulls and skips every
	 * delete.
	 */
	public void XgtGearRelease() {
		if (m_pContainer != null) {
			m_pContainer.delete();
			m_pContainer = null;
		}
		if (m_psiInfo != null) {
			m_psiInfo = null;
		}

		// Clears and drops the indicator map but keeps m_TechList; the next initTechDict or
		// getTechCmd call rebuilds the map.
		deletTechMap();
		m_Titlebuffer = "";
		m_ChartFont = "";
		if (m_pTraceBox != null) {
			m_pTraceBox.delete();
			m_pTraceBox = null;
		}
		if (m_pTraceBottom != null) {
			m_pTraceBottom.delete();
			m_pTraceBottom = null;
		}
		if (m_pNowAndTrace != null) {
			m_pNowAndTrace.delete();
			m_pNowAndTrace = null;
		}

	};

	public int getStockSize() {
		return m_nTotalStock;
	}

	public StockUserInfo[] getStock() {
		return m_psiInfo;
	}

	/**
	 * Holds the last non-empty rectangle given to setRect, before any margins are taken off; an
	 * empty rectangle falls back to it, and drawBack fills all of it.
	 */
	private Rect m_rcWhole = new Rect();// 整个区域，不管是否分割
	/**
	 * Fixed 51 slots; setStockTraceData copies at most 51 ticks into it.
	 */
	public StockTick[] m_ptraData = new StockTick[51];
	String m_outBuffer = "";
	String m_errorBuffer = "";
	String m_Titlebuffer = ""; // 获得标题用于创建标题
	String m_ChartFont = "";
	List<CodeInfo> m_ayCode = new ArrayList<>();
	private Rect m_rect;
	public int m_nCurTraceDataCount;// 当前逐笔数据个数
	public short m_ShowNowAndTrace; // 0分时也即没有定义1分时也即实时也即逐笔2实时3逐笔4综合排名5历史分时，或者叫日线成交比较,17历史分时和日线联动

	Graphics m_pDC = null;
	XgtViewBase m_pView = null;
	public XgtComm m_Pub = null;
	CStyleSettings g_pDefStyle = null;
	public Map<String, Short> m_TechMap;
	public List<List<String>> m_TechList;

	XgtContext xgtContext = XgtContext.getInstance();
	XgtTraceBottomBox m_pTraceBottom; // 成交明细左侧底边条
	XgtTraceBox m_pTraceBox; // 成交明细放大镜
	XgtNowAndTrace m_pNowAndTrace;
	public PriceEventHandle priceEventHandle = null;
	public TouchEventHandle touchEventHandle = null;
	/**
	 * The snapshot handed to priceEventHandle on each drawSelf; setShareRealTimeData and
	 * setKlineZbData replace the whole map instead of editing it.
	 */
	Map<String, Integer> m_pNowData = new HashMap<String, Integer>();
	/**
	 * Flipped by each onMouseDown; onMouseMove forwards moves only while it is true.
	 */
	private boolean showTraceLine = false;

	/**
	 * A null Pub falls back to the context's comm. The style must be read before XgtGearInit and
	 * create, because create and setRect read g_pDefStyle.m_pParam.
	 */
	public XgtGear(XgtComm Pub) {
		if (Pub == null)
			this.m_Pub = xgtContext.getComm();
		else
			this.m_Pub = Pub;
		this.g_pDefStyle = xgtContext._styleSettings;
		XgtGearInit();
	};

	public void setDC(Graphics pDC) {
		m_pDC = pDC;
	}

	/**
	 * Gets the container type from the menu id and checks the link time. Returns -1 without
	 * building anything when there is no comm, otherwise the result of the full overload, which is
	 * 0.
	 */
	public int create(Rect rect, int nMenuID, StockUserInfo pStock, byte[] pData, DataHeader pHead, int nLen,
			int nMask) {
		m_nCmd = nMenuID;
		short nType = XgtGearExt.getContainerType(nMenuID);

		if (m_Pub != null) {
			m_Pub.checkLinkTime();// 检测连接时间
			return create(rect, nMenuID, pStock, pData, pHead, nLen, nMask, nType);
		} else
			return -1;
	}

	public int create(Rect rect, int nMenuID, StockUserInfo pInfo, byte[] pData, DataHeader pHead, int nLen, int nMask,
			short nType) {
		m_nCmd = nMenuID;
		if (pInfo != null)
			xgtContext.setStockUserInfo(pInfo);
		initTechDict();
		m_ChartFont = g_pDefStyle.m_pParam.GetGifFontName();
		// Works on a fresh copy, so the title and menu handling below use this copy rather than
		// the caller's object.
		StockUserInfo pStock = new StockUserInfo();
		pStock.Copy(pInfo);
		// The title is the stock name, plus "-" and the code unless the settings turn the code
		// off; name ABC with code 001 gives "ABC-001".
		if (g_pDefStyle.m_pParam.GetGifWanthead() && pStock != null) {
			m_Titlebuffer = pStock.GetName();
			if (!g_pDefStyle.m_pParam.GetGifNotWantCode())
				m_Titlebuffer += "-" + pStock.GetCode();
		}
		// Menu 2676 swaps the command for the one mapped to the indicator name in the settings (0
		// if unknown) and forces page type 2, the type isTechPage tests for.
		if (nMenuID == 2676) {
			m_nCmd = getTechCmd(g_pDefStyle.m_pParam.GetGifZbkind());
			nType = 2;
		}
		// The container is built once and reused by later create calls; only its page type is
		// reset each time.
		if (m_pContainer == null) { // 创建框架
			m_pContainer = new XgtContainerBase();
			m_pContainer.initial(rect, this);
		}
		m_pContainer.setPageType(nType, false);
		// A trace box is made only when the mode is neither split nor now and no title head is
		// wanted.
		if (!isShowSplit() && !isShowNow() && !g_pDefStyle.m_pParam.GetGifWanthead()) {
			m_pTraceBox = new XgtTraceBox();
			m_pTraceBox.initial(rect, this);
		}
		// The now-and-trace panel is made once, and only for page type 1 with a now or trace mode.
		if (m_pNowAndTrace == null && isShowNowOrTrace() && nType == 1) {
			m_pNowAndTrace = new XgtNowAndTrace();
			m_pNowAndTrace.initial(rect, this);
		}
		// Layout runs after the panels exist so each receives its size; the menu command then runs
		// before the first data is handed over.
		setRect(rect);
		m_pContainer.onMenuMsg(nMenuID, pStock);

		m_pContainer.onUpdateData(pData, pHead, nLen);
		return 0;
	}

	/**
	 * Creates the map and list on first use, then lets XgtGearExt fill them on every call.
	 */
	public void initTechDict() {
		if (m_TechMap == null)
			m_TechMap = new HashMap<String, Short>();
		if (m_TechList == null)
			m_TechList = new ArrayList<>();
		XgtGearExt.initTechDict(m_TechMap, m_TechList);
	}

	public void deletTechMap() {
		if (m_TechMap != null) {
			if (m_TechMap.size() > 0)
				m_TechMap.clear();
			m_TechMap = null;
		}
	}

	// /根据技术代码获得命令子
	public int getTechCmd(String nMenuCmd) {
		// Returns 0 for a name not in the map.
		int nCmd = 0;
		initTechDict();
		if (m_TechMap != null && m_TechMap.containsKey(nMenuCmd))
			nCmd = m_TechMap.get(nMenuCmd);
		return nCmd;
	}

	public void sendData(byte[] pBuffer, int buffer) {
		m_Pub.sendData(pBuffer, buffer);
	}

	/**
	 * The message id is ignored. pBuffer must be a byte[] and buffer an Integer, or the casts
	 * throw; a null buffer throws on unboxing.
	 */
	public void sendMessage(int message, Object pBuffer, Object buffer) {
		sendData((byte[]) pBuffer, (Integer) buffer);
	}

	// 查找特定的股票
	public void findCode(CodeInfo pCode, int nCmd) {
		// Sends a one-code request of type RT_PARTINITIALINFO_Simple. m_pContainer must exist
		// whenever pCode is non-null, because the page check dereferences it.
		if (pCode != null) {
			m_nCmd = nCmd;
			// 创建包头
			AskData pakData = new AskData(1);
			pakData.m_nType = PublicClassVar.RT_PARTINITIALINFO_Simple;
			pakData.m_nSize = 1;
			// 相关的包头设置
			if (this.m_pContainer.isFenShiPage()) {
				// The key depends on the page; pages that are neither fenshi nor tech keep
				// AskData's default key.
				pakData.m_lKey = 769;
			} else if (this.m_pContainer.isTechPage()) {
				pakData.m_lKey = 1034;
			}

			// 需要发送的缓冲区
			byte[] pSend = new byte[AskData.size()];
			// 复制数据
			int k = 0;
			// The packet is AskData.size() bytes: the header part fills bytes 0 to S-C-1, and the
			// code fills the last C bytes, where S is AskData.size() and C is CodeInfo.size().
			System.arraycopy(pakData.GetBytes(), 0, pSend, 0, AskData.size() - CodeInfo.size());
			k += AskData.size() - CodeInfo.size();
			System.arraycopy(pCode.GetBytes(), 0, pSend, k, CodeInfo.size());
			// 发送数据
			this.sendData(pSend, AskData.size());
		}
	}

	public void setRect(Rect rect) {
		Rect rcNew = RectHelper.clone(rect);
		// An empty rectangle reuses the last stored one; a non-empty one becomes the new
		// m_rcWhole.
		if (RectHelper.isEmpty(rcNew))// 无大小
			rcNew = m_rcWhole;
		else
			m_rcWhole = new Rect(rcNew);
		rcNew = RectHelper.deflate(rcNew, 2, 1, 2, 2);
		if (m_Titlebuffer != null && g_pDefStyle.m_pParam.GetGifWanthead()) {
			// 标题头所占高度
			int nRet = 0;
			if (nRet > 0)
				rcNew.top += nRet;
			// With a title head, the trace box first gets the whole inner area; the fenshi step
			// below can reassign it.
			if (m_pTraceBox != null)
				m_pTraceBox.setSize(rcNew); // 即使没有拿到数据，也让其设置好位置和大小
		}
		// In split mode the bottom trace panel gets the whole inner area. Otherwise it takes a top
		// strip four font heights tall and the rest moves below it: font height 20 and top 10 give
		// a strip from 10 to 90.
		if (m_pTraceBottom != null) {
			Rect rc = RectHelper.clone(rcNew);
			if (isShowSplit())
				rc = RectHelper.clone(rcNew);
			else {
				rc.bottom = rcNew.top + PublicClassVar.m_FontHeight * 4;
				rcNew.top += PublicClassVar.m_FontHeight * 4;
			}
			m_pTraceBottom.setSize(rc);
		}
		// 如果在分时页面，并且没有实时分时或者分割，或者水平分割,则在底边显示成交明细
		if (m_pTraceBox != null && !isShowNow() && m_pContainer.isFenShiPage()) {
			// On a fenshi page with no now display, the trace box takes a top strip of 1.5 font
			// heights in horizontal mode, otherwise font height plus 3: font 20 gives 30 or 23
			// pixels. The short-circuit means m_pContainer is read only when a trace box exists.
			Rect rc = RectHelper.clone(rcNew);
			if (this.isShowHorizontal()) {
				rcNew.top = (int) (rcNew.top + PublicClassVar.m_FontHeight * 1.5);
			} else {
				rcNew.top += PublicClassVar.m_FontHeight + 3;
			}
			rc.bottom = rcNew.top;
			m_pTraceBox.setSize(rc);
		}
		// m_rect is what getRect returns, framed by drawBack and drawn into by draw. It is set
		// before the argument-less container setSize call.
		m_rect = RectHelper.clone(rcNew);
		m_rect.bottom = m_rect.bottom - GearConst.nBottomMargin;
		// 设置大小
		if (m_pContainer != null)
			m_pContainer.setSize();
		// The now-and-trace panel gets the area without the bottom margin.
		if (m_pNowAndTrace != null)
			m_pNowAndTrace.setSize(rcNew);
	}

	public Rect getRect() {
		return m_rect;
	}

	/**
	 * Without bForce, layout reruns only when some edge differs from m_rcWhole, which stores the
	 * raw rectangle before deflation.
	 */
	public void updateRect(Rect rect, boolean bForce) {
		if (bForce)
			setRect(rect);
		else {
			if (rect.right != m_rcWhole.right || rect.bottom != m_rcWhole.bottom || rect.left != m_rcWhole.left
					|| rect.top != m_rcWhole.top)
				this.setRect(rect);
		}
	}

	/**
	 * An empty rectangle refreshes the whole view; otherwise only that area is refreshed.
	 */
	public void refreshCtrl(Rect rect) {
		if (m_pView != null) {
			if (RectHelper.isEmpty(rect))
				m_pView.refreshCtrl();
			else
				m_pView.refreshCtrl(rect);
		}
	}

	/**
	 * Keeps the last non-null context, so a later call with null redraws into it. Draw order is
	 * background, then content, then the snapshot event; the snapshot is also logged on every
	 * frame.
	 */
	public void drawSelf(Graphics dc) {
		if (dc != null)
			m_pDC = dc;
		if (m_pDC != null) {
			drawBack(m_pDC, getRect());
			draw(m_pDC, getRect(), getCurrentStock());
			if (priceEventHandle != null) {
				priceEventHandle.priceChange(m_pNowData);
			}
			Log.e("EventData", m_pNowData.toString());
		}
	}

	/**
	 * Fills the full undeflated area, then outlines the inner rectangle with the grid colour.
	 */
	public void drawBack(Graphics pDC, Rect rect) {
		pDC.fillRect(m_rcWhole, g_pDefStyle.m_BackColor);
		int nGridColor = g_pDefStyle.m_GridColor;
		pDC.setColor(nGridColor);
		pDC.drawLine(rect.left, rect.top, rect.left, rect.bottom); // left_hline
		pDC.drawLine(rect.left, rect.top, rect.right, rect.top); // top
		pDC.drawLine(rect.right, rect.top, rect.right, rect.bottom); // right
		pDC.drawLine(rect.right, rect.bottom, rect.left, rect.bottom); // bottom
	}

	/**
	 * The title is placed 7 font widths in, or 5 for stock type 0, plus 5 pixels. With font width
	 * 10 and left 2 it starts at x 77, or 57 for type 0. The container is drawn first, and the
	 * panels are painted over it.
	 */
	public void draw(Graphics dc, Rect rect, StockUserInfo pStock) {
		if (!isShowSplit() && m_Titlebuffer != "" && g_pDefStyle.m_pParam.GetGifWanthead() && m_pContainer != null) {
			int nLenOffset = 7 * PublicClassVar.m_FontWidth;
			if (isStockType((short) 0))
				nLenOffset = 5 * PublicClassVar.m_FontWidth;
			int nLeft = rect.left + nLenOffset;
			dc.textChinese(nLeft + 5, -2, m_Titlebuffer, g_pDefStyle.m_TitleColor, 0);
		}
		if (m_pContainer != null) {
			m_pContainer.draw(dc);
		}
		if (m_pContainer != null && m_pNowAndTrace != null) {
			m_pNowAndTrace.draw(dc);
		}
		// 如果在分时页面，并且没有实时分时或者分割，或者水平分割,则在底边显示成交明细
		if (m_pTraceBox != null && m_pContainer.isFenShiPage()) {
			m_pTraceBox.draw(dc);
		}
		if (m_pTraceBottom != null) {
			m_pTraceBottom.draw(dc);
		}
	}

	public XgtContainerBase getContainer()// 得到顶级框架
	{
		return m_pContainer;
	}

	public XgtTraceBox getTraceBox() {
		return m_pTraceBox;
	}

	public XgtTraceBottomBox getTraceBottom() {
		return m_pTraceBottom;
	}

	/**
	 * Relies on the container's fenshi price object, so it needs a container.
	 */
	public boolean isStockType(short nType) {
		return this.getContainer().getFenshiPrice().isStockType(nType);
	}

	/**
	 * Page types are 1 fenshi, 2 tech and 3 report; each check is false without a container.
	 */
	public boolean isTechPage() {
		return m_pContainer != null && m_pContainer.getPageType() == 2;
	}

	public boolean isFenShiPage() {
		if (m_pContainer != null)
			return m_pContainer.getPageType() == 1;
		else
			return false;
	}

	public boolean isReportPage() {
		return m_pContainer != null && m_pContainer.getPageType() == 3;
	}

	/**
	 * The mode checks overlap: 1 satisfies isShowNow, isShowTrace and isShowNowOrTrace; 9
	 * satisfies isShowNow and isShowSplit; 5 counts as trend through isShowHistoryTrend.
	 */
	public boolean isShowTrend() {
		return m_ShowNowAndTrace == 0 || isShowHistoryTrend();
	}

	public boolean isShowNow() {
		return m_ShowNowAndTrace == 1 || m_ShowNowAndTrace == 2 || m_ShowNowAndTrace == 9;
	}

	public boolean isShowTrace() {
		return m_ShowNowAndTrace == 1 || m_ShowNowAndTrace == 3;
	}

	public boolean isShowNowOrTrace() {
		return m_ShowNowAndTrace == 1 || m_ShowNowAndTrace == 2 || m_ShowNowAndTrace == 3 || m_ShowNowAndTrace == 9;
	}

	public boolean isShowHistoryTrend() {
		return m_ShowNowAndTrace == 5;
	}

	public boolean isShowSplit() {
		return m_ShowNowAndTrace == 6 || m_ShowNowAndTrace == 7 || m_ShowNowAndTrace == 8 || m_ShowNowAndTrace == 9;
	}

	public boolean isShowHorizontal() {
		return m_ShowNowAndTrace == 10;
	}

	public boolean isShowOutFund() {
		return m_ShowNowAndTrace == 11;
	}

	/**
	 * Reapplies the current page type with the true flag before switching the stock.
	 */
	public void setStock(StockUserInfo pStock) {
		if (m_pContainer != null && pStock != null) {
			m_pContainer.setPageType(m_pContainer.getPageType(), true);
			m_pContainer.setStock(pStock, 0);
		}
	}

	// 获得当前的股票
	public StockUserInfo getCurrentStock() {
		if (m_pContainer == null)
			return null;
		return m_pContainer.getCurrentStock();
	}

	public void setCurrentStock(StockUserInfo pStock) {
		if (m_pContainer != null)
			m_pContainer.setCurrentStock(pStock);
	}

	// 获得当前位置的股票====PositionStock
	public StockUserInfo getPositionStock() {
		if (m_nActivePos < 0 || m_nActivePos >= m_nTotalStock || m_psiInfo == null)
			return null;
		return m_psiInfo[m_nActivePos];
	}

	// 或者前一个股票（当前股票的前一个股票）
	public StockUserInfo getPreviousStock(StockUserInfo pCur) {
		StockUserInfo pStockUserInfo = null;
		return pStockUserInfo;
	}

	// 或者后一个股票（当前股票的后一个股票）
	public StockUserInfo getNextStock(StockUserInfo pCur) {
		StockUserInfo pStockUserInfo = null;
		return pStockUserInfo;
	}

	/**
	 * Maps a page type 0 to 18 to one of two code types and an offset. The result is the entry at
	 * the found index plus that offset, so page 3 with found index n returns m_psiInfo[n + 1]. An
	 * unknown type or a negative index returns null.
	 */
	public StockUserInfo getCodeFromPageType(int lPageType) {
		int nOffset;
		short cCodeType;
		StockUserInfo pStockUserInfo = null;
		switch (lPageType) {
		case 0:
			cCodeType = 4352;
			nOffset = 8;
			break;
		case 1:
			cCodeType = 4352;
			nOffset = 0;
			break;
		case 2:
			cCodeType = 4352;
			nOffset = 0;
			break;
		case 3:
			cCodeType = 4352;
			nOffset = 1;
			break;
		case 4:
			cCodeType = 4352;
			nOffset = 2;
			break;
		case 5:
			cCodeType = 4352;
			nOffset = 0;
			break;
		case 6:
			cCodeType = 4352;
			nOffset = 0;
			break;
		case 7:
			cCodeType = 4352;
			nOffset = 0;
			break;
		case 8:
			cCodeType = 4352;
			nOffset = 3;
			break;
		case 9:
			cCodeType = 4608;
			nOffset = 10;
			break;
		case 10:
			cCodeType = 4608;
			nOffset = 0;
			break;
		case 11:
			cCodeType = 4608;
			nOffset = 0;
			break;
		case 12:
			cCodeType = 4608;
			nOffset = 1;
			break;
		case 13:
			cCodeType = 4608;
			nOffset = 2;
			break;
		case 14:
			cCodeType = 4608;
			nOffset = 0;
			break;
		case 15:
			cCodeType = 4608;
			nOffset = 0;
			break;
		case 16:
			cCodeType = 4608;
			nOffset = 0;
			break;
		case 17:
			cCodeType = 4608;
			nOffset = 3;
			break;
		case 18:
			cCodeType = 4352;
			nOffset = 0;
			break;
		default:
			return pStockUserInfo;
		}

		int nIndex = this.findStockUserInfo(null, cCodeType, 0);
		if (nIndex >= 0) {
			pStockUserInfo = m_psiInfo[nIndex + nOffset];
		}
		return pStockUserInfo;
	}

	// 设置自动推送数据
	public void setAutoPushData(boolean bAutoPush) {
	}

	// ///////////////////////////////////发送请求函数//////////////////////////////
	public void requestData(StockUserInfo pInfo) {
		// A null argument requests data for the current stock; nothing happens without a
		// container.
		if (m_pContainer != null) {
			StockUserInfo info;
			if (pInfo == null) {
				info = this.getCurrentStock();
			} else {
				info = pInfo;
			}
			m_pContainer.requestData(info);
		}
	}

	public void getRequestData(StockUserInfo pInfo, int nPacketIndex, List<byte[]> ayReqData, List<CodeInfo> ayStock) {
		// Same fallback as requestData. Request packets and codes are added by the container to
		// the caller's lists.
		if (m_pContainer != null) {
			StockUserInfo info;
			if (pInfo == null) {
				info = this.getCurrentStock();
			} else {
				info = pInfo;
			}
			m_pContainer.getRequestData(info, nPacketIndex, ayReqData, ayStock);
		}
	}

	public void RequestTrace(int nFenShiOffset) {
		// Trace requests go out only in mode 3, using the container's fenshi selection object and
		// its own trace count.
		if (m_ShowNowAndTrace == 3 && m_pContainer != null) {
			XgtFenshiExt pObj = m_pContainer.m_pFenSelObj;
			pObj.requestTrace(getCurrentStock(), nFenShiOffset, pObj.getTraceCount());
		}
	}

	public void sendEmptyAutoPush() {
		m_Pub.sendEmptyAutoPush();
	}

	public short getBourseMinute(short cCodeType, short nTime) {
		return 0;
	}

	public void setStockOtherData(StockOtherData pData) {
		if (pData == null)
			m_othData = null;
		else
			m_othData = pData;
	}

	// 获得成交明细信息
	public int setStockTraceData(AnsStockTick pAnsStock) {
		// A null reply refills all 51 slots with fresh empty ticks and returns -1. Otherwise it
		// copies min(51, m_nSize) tick references and returns 1, leaving later slots untouched:
		// m_nSize 20 replaces slots 0 to 19 and keeps 20 to 50.
		if (pAnsStock == null) {
			for (int i = 0; i < 51; i++) {
				if (i >= m_ptraData.length)
					break;
				m_ptraData[i] = new StockTick();
			}
			return -1;
		} else {
			System.arraycopy(pAnsStock.m_traData, 0, m_ptraData, 0, Math.min(51, pAnsStock.m_nSize));
			return 1;
		}
	}

	// 大小盘
	public void setIndexNowData(IndexNowData pData) {
		if (pData == null)
			m_ABprice = null;
		else
			m_ABprice = pData;
	}

	public void setShareRealTimeData(ShareRealTimeData pData) {
		if (pData == null) {
			m_nowData = null;
		} else {
			// Only command 2675 with a current stock of code type 17984 rebuilds the snapshot from
			// pData.m_qhData. With no current stock the type stays 4096, and the old map is kept.
			m_nowData = pData;
			if (m_nCmd == 2675) {
				StockUserInfo pStock = this.getCurrentStock();
				short nMaket = 4096;
				if (pStock != null) {
					nMaket = pStock.m_ciStockCode.m_cCodeType;
				}
				if (nMaket == 17984) {
					HSQHRealTime m_qhData = pData.m_qhData;
					// A new map is built each time, so a handler holding the previous map does not
					// see it change.
					m_pNowData = new HashMap<String, Integer>();
					m_pNowData.put("Open", m_qhData.m_lOpen);
					m_pNowData.put("BuyCount", m_qhData.m_lBuyCount1);
					m_pNowData.put("BuyPrice1", m_qhData.m_lBuyPrice1);
					m_pNowData.put("ChiCangLiang", m_qhData.m_lChiCangLiang);
					m_pNowData.put("MaxPrice", m_qhData.m_lMaxPrice);
					m_pNowData.put("MinPrice", m_qhData.m_lMinPrice);
					m_pNowData.put("NewPrice", m_qhData.m_lNewPrice);
					m_pNowData.put("PreCloseChiCang", m_qhData.m_lPreCloseChiCang);
					m_pNowData.put("PreJieSuanPrice", m_qhData.m_lPreJieSuanPrice);
					m_pNowData.put("SellCount1", m_qhData.m_lSellCount1);
					m_pNowData.put("SellPrice1", m_qhData.m_lSellPrice1);
					m_pNowData.put("Total", m_qhData.m_lTotal);
				}
			}
		}
	}
	/**
	 * Stores the caller's map itself, so the caller's later changes appear in the next drawSelf.
	 */
	public void setKlineZbData(Map<String, Integer> map) {
		m_pNowData=map;
	}

	// /////////////////////////////////////////////////////////////////////////////
	// 操作处理
	public boolean onLButtonUp(int nFlags, Point point) {
		if (nFlags == 37 || nFlags == 39) {
			this.getCurrentStock();
		}
		return true;
	}

	/**
	 * Returns true when there is no container.
	 */
	public boolean onLButtonDown(int nFlags, Point point) {
		XgtContainerBase pFenShi = this.getContainer();
		boolean bResult = true;
		if (pFenShi != null) {
			bResult = pFenShi.mouseDown(nFlags, point);
		}
		return bResult;
	}

	public boolean onLButtonDblClk(int nFlags, Point point) {
		boolean bResult = false;
		// Priority order: the bottom trace panel (not in history-trend mode), then the
		// now-and-trace panel while a now mode is shown, then the container. Each must contain the
		// point; otherwise the result is false.
		if (m_pTraceBottom != null && !isShowHistoryTrend() && m_pTraceBottom.getRect().contains(point.x, point.y)) {
			bResult = m_pTraceBottom.OnLButtonDblClk(nFlags, point);
		} else if (m_pNowAndTrace != null && isShowNow() && m_pNowAndTrace.getRect().contains(point.x, point.y)) {
			bResult = m_pNowAndTrace.onLButtonDblClk(nFlags, point);// 交给实时逐笔处理
		} else {
			XgtContainerBase pFenShi = this.getContainer();
			if (pFenShi != null && pFenShi.getRect().contains(point.x, point.y)) {
				bResult = pFenShi.onDblClk(nFlags, point);
			}
		}
		return bResult;
	}

	public boolean onMouseMove(int nFlags, Point point) {
		// Forwards moves only after an odd number of onMouseDown calls, and only while the bound
		// view is in trace mode; m_pView must be set through bindView.
		if (showTraceLine) {
			XgtContainerBase pFenShi = this.getContainer();
			if (pFenShi != null) {
				if (touchEventHandle != null) {
					touchEventHandle.setTouchTrigerFx(false);
				}
				if (m_pView.mTraceMode) {
					pFenShi.mouseMove(nFlags, point);
				}

			}
		}
		return false;
	}

	public boolean onMouseUp(int nFlags, Point point) {
		return false;
	}

	public boolean onMouseDown(int nFlags, Point point) {
		XgtContainerBase pFenShi = this.getContainer();
		// Turning the trace line on disables the touch trigger when a container exists and trace
		// mode is on. Turning it off re-enables the trigger. The press is forwarded in both cases,
		// so a container is required.
		showTraceLine = !showTraceLine;
		if (showTraceLine) {
			if (pFenShi != null && m_pView.mTraceMode) {
				if (touchEventHandle != null) {
					touchEventHandle.setTouchTrigerFx(false);
				}
			}
		} else {
			if (touchEventHandle != null) {
				touchEventHandle.setTouchTrigerFx(true);
			}
		}
		pFenShi.mouseDown(nFlags, point);
		return false;
	}

	/**
	 * False without a container.
	 */
	public boolean onTwoPointMove(Point ptPoint, Point ptPoint1) {
		XgtContainerBase pFenShi = this.getContainer();
		boolean bResult = false;
		if (pFenShi != null) {
			bResult = pFenShi.onTwoPointMove(ptPoint, ptPoint1);
		}
		return bResult;
	}

	public void onKeyDown(int nChar, int nRepCnt, int nFlags) {
	}

	public void onChar(int nChar, int nRepCnt, int nFlags) {
	}

	public void StarProcess() {} // 开始数据处理机制

	public void StopProcess() {} // 停止数据处理机制

	public void onMenuMsg(int nID, StockUserInfo pStock) // 菜单被点击或者被执行
	{
		if (m_pContainer != null)
			m_pContainer.onMenuMsg(nID, pStock);
	}

	public void onMenuMsg(String strMenu) // 文本处理
	{}

	public void onLogin() // 数据处理机会
	{}

	public void onFenShi() // 数据处理机会
	{
		// onFenShi and onTech both switch between page types 1 and 2, then reapply the current
		// stock.
		StockUserInfo pStock = this.getCurrentStock();

		if (this.m_pContainer.isTechPage()) // 如果是指标状态
		{
			this.m_pContainer.setPageType((short) 1, true);
		} else {
			this.m_pContainer.setPageType((short) 2, true);
		}
		if (pStock != null)
			m_pContainer.setStock(pStock, 0);
	}

	public void onTech() {
		StockUserInfo pStock = this.getCurrentStock();

		if (this.m_pContainer.isTechPage()) // 如果是指标状态
		{
			this.m_pContainer.setPageType((short) 1, true);
		} else {
			this.m_pContainer.setPageType((short) 2, true);
		}
		if (pStock != null)
			m_pContainer.setStock(pStock, 0);
	}

	public void onBig() // 文档开放窗口或者其他得处理机会
	{}

	public void onExit()   {} // 程序退出

	public void onDestroy() // 资源释放处理机会
	{}

	public void changeDCFontSize() {

	}// 当有修改字号大小体的时候

	public void changeBar(int nType) {}// 是否改变状态条

	public void openStart() // 工具开始打开
	{}

	public int getDataTime(String retBufferHtml, StockInitInfo pStockInitInfo, StockOtherData pOthers) {
		return 0;
	}

	// 设置视图
	public void bindView(XgtViewBase pView) {
		this.m_pView = pView;
	}

	/// 请求逻辑////////////
	@Override
	public void requestData(CodeInfo info) {

	}

	public short findStockUserInfo(String pKey, short cCodeType, int nMode) {
		return -1;
	}

	public short getStockTotal(short cCodeType) {
		return 0;
	}

	public short getStockBegin(short cCodeType) {
		return 0;
	}

	// 请求下一个股票
	public void requestNextStock(StockUserInfo pStock) {
		if (pStock != null) {
			byte nPacketIndex = 1;
			// Switches the comm packet index to 1 before the request step.
			m_Pub.packetIndex(nPacketIndex); // 切换包号
			byte[] pAsk = null;
			if (pAsk != null && pAsk.length > 0) {
				sendData(pAsk, pAsk.length);
			}
		}
	}

	// 请求前一个股票
	public void requestPrevStock(StockUserInfo pStock) {
		if (pStock != null) {
			byte nPacketIndex = 1;
			m_Pub.packetIndex(nPacketIndex); // 切换包号
			byte[] pAsk = null;
			if (pAsk != null && pAsk.length > 0) {
				sendData(pAsk, pAsk.length);
			}
		}
	}

	public int packetIndex(byte nPacketIndex) {
		return m_Pub.packetIndex(nPacketIndex); // 切换包号
	}

	@Override
	public void onUpdateData(byte[] pData, DataHeader pHead, int nLen) {
		// A find reply is read as a short count at offset 0, and its data starts at offset 4. It
		// is consumed here only when the count is 1 and the header key equals this object's
		// hashCode, which ties the reply to the object that asked; it then returns without
		// reaching the container.
		if (pHead.m_nType == PublicClassVar.RT_WINCE_FIND) {
			int nBegin = 0;
			short m_nSize = BytesClass.bytesToShort(pData, nBegin);
			nBegin += 2;
			nBegin += 2;
			int nindexSize = 1;
			if (m_nSize == nindexSize && pHead.m_lKey == hashCode()) {
				StockInitInfo pInitInfo = new StockInitInfo();
				int nreadindex = StockInitInfo.readData(pInitInfo, pData, nBegin);
				if (nreadindex >= 0 && pInitInfo != null) {
					pInitInfo.getStockUserInfo();
				}
				return;
			}
		}
		// All other replies, including find replies that do not match, go to the container; pHead
		// must be non-null.
		if (m_pContainer != null)
			m_pContainer.onUpdateData(pData, pHead, nLen);
	}
}
