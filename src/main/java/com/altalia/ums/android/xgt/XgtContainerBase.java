/*
 * Hosts four chart views (the fenshi view, the technical-analysis view, the report and the
 * real-time info view) and routes every call to the one view that matches the current page type.
 * initial builds all four views on the same draw rectangle and adds each one to the shared sub
 * list. Data requests, incoming data, drawing, resizing, touch input and stock changes then go
 * only to the view for m_nPageType. onMenuMsg turns menu command IDs into page switches and view
 * settings, then passes the chosen stock on through setStock. Most methods use the child views
 * without null checks, so initial must run before them.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.List;

public class XgtContainerBase extends XgtCellBase {
    short m_nPageType;												//页面类型：1 分时，2 技术分析，3 报表，6 实时信息
    /**
     * Split mode for the fenshi page. This class only resets it to 0 in initial and otherwise just
     * stores and returns it.
     */
    short m_nFenshiSplType;
    /**
     * Split mode for the technical page. Like the fenshi one, this class only resets, stores and
     * returns it.
     */
    short m_nTechSplType;
    /**
     * The four view fields are created in initial and also kept in m_pSubList, which delete walks
     * through.
     */
    XgtFenshiExt m_pFenSelObj;
    XgtTechExt m_pTechSelObj;
    XgtReportBase m_pReport;
    XgtRealInfo m_pRealInfo;

/******************************************************************
函数名:	Initial
功能:	初始化
输入:	   rect : 显示的范围
	pGear : 目前运行的环境。
输出:
返回:
备注:
******************************************************************/
    public void initial(Rect rect, XgtGear pGear) {
        // setPageType does nothing while xgtGear is null, so the page type is set only after
        // initialBase. bRepos is false here, so no resize runs before the child views exist.
        initialBase(rect, pGear, null);
        m_nFenshiSplType = 0;
        m_nTechSplType = 0;

        setPageType((short) 1, false);

        // Each child view is set up on the container's own m_DrawRect. The real sizes are assigned
        // later by setSize for whichever page is active.
        XgtFenshiExt pFenshi = new XgtFenshiExt();
        pFenshi.initial(m_DrawRect, pGear);
        add2SubList(pFenshi);
        m_pFenSelObj = pFenshi;

        XgtTechExt pTech = new XgtTechExt();
        pTech.initial(m_DrawRect, pGear);
        add2SubList(pTech);
        m_pTechSelObj = pTech;

        XgtReportBase pReport = new XgtReportBase();
        pReport.initial(m_DrawRect, pGear);
        add2SubList(pReport);
        m_pReport = pReport;

        XgtRealInfo pRealInfo = new XgtRealInfo();
        pRealInfo.initial(m_DrawRect, pGear);
        add2SubList(pRealInfo);
        m_pRealInfo = pRealInfo;
    }

/******************************************************************
函数名:	Delete
功能:	删除所有对象
输入:
输出:
返回:
备注:
******************************************************************/
    public void delete() {
        // Calls delete on every non-null child and then empties the list. Before this, the view
        // fields still point at the same objects.
        for (int i = 0; i < m_pSubList.size(); i++) {
            XgtCellBase pBase = m_pSubList.get(i);
            if (pBase != null) {
                pBase.delete();
            }
        }
        m_pSubList.clear();
    }

/******************************************************************
函数名:	RequestData
功能:	初始化数据请求
输入:
输出:
返回:
备注:
******************************************************************/
    public void requestData(StockUserInfo pUserStock) {
        // Stores the stock first, but setCurrentStock only acts on the fenshi and technical pages.
        // On the real-info page this line has no effect.
        setCurrentStock(pUserStock);

        if (isFenShiPage())                //分时
        {
            if (pUserStock == null)
                return;

            m_pFenSelObj.requestData(pUserStock);
        } else if (isTechPage())        //个股技术分析
        {
            if (pUserStock == null)
                return;

            m_pTechSelObj.requestData(pUserStock);
        } else if (isReportPage()) {
            // The report page requests data without a stock and returns early, so it never adds to
            // the recent-browse list.
            m_pReport.requestData(null);
            return;
        } else if (isRealInfo()) {
            if (pUserStock == null)
                return;

            m_pRealInfo.RequestData(pUserStock);
        }

        // The stock is added to recent browsing only when a branch above falls through. That means
        // a non-null stock on the fenshi, technical or real-info page. For a page type other than
        // 1, 2, 3 or 6, no branch matches and the argument is still added, even if it is null.
        xgtContext._userStock.addRecentBrowse(pUserStock);
    }

/******************************************************************
函数名:	GetRequestData
功能:	获取初始化请求数据包
输入:
输出:
返回:
备注:
******************************************************************/
    public void getRequestData(StockUserInfo pUserStock, int nPacketIndex, List<byte[]> ayReqData, List<CodeInfo> ayStock) {
        // A null argument falls back to the active view's current stock. That stock is null on the
        // report page and on any page type without a current stock.
        if (pUserStock == null)
            pUserStock = getCurrentStock();

        if (isFenShiPage()) {
            if (pUserStock != null)
                m_pFenSelObj.getRequestData(pUserStock, nPacketIndex, ayReqData, ayStock);
        } else if (isTechPage()) {
            if (pUserStock != null)
                m_pTechSelObj.getRequestData(pUserStock, nPacketIndex, ayReqData, ayStock);
        } else if (isReportPage()) {
            m_pReport.getRequestData(null, nPacketIndex, ayReqData, ayStock);
        } else if (isRealInfo()) {
            // The real-info page makes its own request. It ignores nPacketIndex and adds nothing
            // to ayReqData or ayStock.
            if (pUserStock != null)
                m_pRealInfo.requestRealInfoListData(pUserStock);
        }
    }

/******************************************************************
函数名:	GetDrawCurLineFlag
功能:	是否画了交叉线
输入:
输出:
返回:	返回是否画了交叉线
备注:
******************************************************************/
    public boolean getDrawCurLineFlag() {
        // Only the technical and fenshi views report a cross-line state. Every other page type
        // returns false.
        boolean bWnd = false;
        if (isTechPage()) {
            bWnd = m_pTechSelObj.getDrawCurLineFlag();
        } else if (isFenShiPage()) {
            bWnd = m_pFenSelObj.getDrawCurLineFlag();
        } else if (isReportPage()) {
        }
        return bWnd;
    }

/******************************************************************
函数名:	OnUpdateData
功能:	更新数据
输入:
输出:
返回:
备注:
******************************************************************/
    public void onUpdateData(byte[] pData, DataHeader dh, int nVersion) {
        // Incoming data goes only to the active page's view. Nothing is delivered when the page
        // type matches none of the four.
        if (isTechPage()) {
            m_pTechSelObj.onUpdateData(pData, dh, nVersion);
        } else if (isFenShiPage()) {
            m_pFenSelObj.onUpdateData(pData, dh, nVersion);
        } else if (isReportPage()) {
            m_pReport.onUpdateData(pData, dh, nVersion);
        } else if (isRealInfo()) {
            m_pRealInfo.onUpdateData(pData, dh, nVersion);
        }
    }

/******************************************************************
函数名:	Draw
功能:
输入:
输出:
返回:
备注:
******************************************************************/
    public void draw(Graphics pDC) {
        // Nothing is drawn while m_DrawRect is empty. The report draws whatever isShowNowOrTrace
        // says, while the technical and fenshi views are hidden while it is true. The real-info
        // page is never drawn from here.
        if (!RectHelper.isEmpty(m_DrawRect)) {
            if (isReportPage()) {
                m_pReport.draw(pDC);
            } else if (!xgtGear.isShowNowOrTrace()) {
                if (isTechPage())
                    m_pTechSelObj.draw(pDC);
                else if (isFenShiPage())
                    m_pFenSelObj.draw(pDC);
            }
        }
    }

    public void setSize() {
        // Convenience overload. The rcBounds argument is ignored anyway, because the layout always
        // starts from xgtGear's rectangle.
        setSize(null);
    }

/******************************************************************
函数名:	SetSize
功能:
输入:
输出:
返回:
备注:
******************************************************************/
    public void setSize(Rect rcBounds) {
        // Rebuilds m_DrawRect from a copy of the gear rectangle on every call, so any narrowing
        // done in an earlier call does not build up.
        m_DrawRect = RectHelper.clone(xgtGear.getRect());

        boolean bIsReport = isReportPage();        //是否显示报表
        if (xgtGear.m_pNowAndTrace != null) {
            // The now-and-trace panel's visibility is kept in step with isShowNowOrTrace on every
            // resize, whatever the page.
            xgtGear.m_pNowAndTrace.setShow(xgtGear.isShowNowOrTrace());
        }

        // The page types are exclusive, so at most one of the report, technical or fenshi views is
        // resized. The real-info view is not resized here.
        if (bIsReport) {
            if (m_pReport != null)
                m_pReport.setSize(m_DrawRect);
        }

        if (isTechPage()) {
            if (m_pTechSelObj != null) {
                m_pTechSelObj.setSize(m_DrawRect);
            }
        } else if (isFenShiPage()) {
            if (xgtGear.m_pTraceBox != null) {
                // On the fenshi page the chart starts at the trace box's bottom edge, so it sits
                // below that box. For example, a gear rect of (0,0,480,800) with a trace box
                // ending at y=120 gives the fenshi view (0,120,480,800).
                m_DrawRect.top = xgtGear.m_pTraceBox.getRect().bottom;
            }

            if (m_pFenSelObj != null)
                m_pFenSelObj.setSize(m_DrawRect);

        }
    }

/******************************************************************
函数名:	SetStock
功能:
输入:
输出:
返回:
备注:
******************************************************************/
    public void setStock(StockUserInfo pStock) {
        // Forwards with newType 0, the default that onMenuMsg also uses when a command sets no
        // type.
        setStock(pStock, 0);
    }

/******************************************************************
函数名:	SetStock
功能:
输入:
输出:
返回:
备注:
******************************************************************/
    public void setStock(StockUserInfo pStock, int newType) {
        // A null stock is ignored. The report page also ignores any stock, and only the fenshi
        // view receives newType.
        if (pStock == null)
            return;

        if (isTechPage()) {
            m_pTechSelObj.setStock(pStock);
        } else if (isFenShiPage()) {
            m_pFenSelObj.setStock(pStock, newType);
        } else if (isRealInfo()) {
            m_pRealInfo.setStock(pStock);
        }
    }

/******************************************************************
函数名:	MouseDown
功能:	
输入:
输出:
返回:
备注: 可以作多家处理
******************************************************************/
    public boolean mouseDown(int nFlags, Point point) {
        // The report gets taps too, but this method returns false whatever the child views do with
        // the event.
        if (isTechPage()) {
            m_pTechSelObj.mouseDown(nFlags, point);
        } else if (isFenShiPage()) {
            m_pFenSelObj.mouseDown(nFlags, point);
        } else if (isReportPage()) {
            m_pReport.mouseDown(nFlags, point);
        }

        return false;
    }

/******************************************************************
函数名:	MouseUp
功能:	
输入:
输出:
返回:
备注: 可以作多家处理
******************************************************************/
    public boolean mouseUp(int nFlags, Point point) {
        // Only the technical and fenshi views receive the release, and the method always returns
        // true.
        if (isTechPage()) {
            m_pTechSelObj.mouseUp(nFlags, point);
        } else if (isFenShiPage()) {
            m_pFenSelObj.mouseUp(nFlags, point);
        }
        return true;
    }

/******************************************************************
函数名:	MouseMove
功能:
输入:
输出:
返回:
备注: 可以作多家处理
******************************************************************/
    public boolean mouseMove(int nFlags, Point point) {
        // Returns the active chart view's result. It returns false on the report, real-info and
        // any other page.
        return isTechPage() ? m_pTechSelObj.mouseMove(nFlags, point) :
                isFenShiPage() ? m_pFenSelObj.mouseMove(nFlags, point) :
                        false;
    }

/******************************************************************
函数名:	OnTwoPointMove
功能:两个点击触屏
输入:
输出:
返回:
备注:
******************************************************************/
    public boolean onTwoPointMove(Point old, Point newpoint) {
        // Two-finger moves are only handled on the technical page.
        return isTechPage() ? m_pTechSelObj.onTwoPointMove(old, newpoint) : false;
    }

/******************************************************************
函数名:	OnDblClk
功能:双击鼠标
输入:
输出:
返回:
备注:
******************************************************************/
    public boolean onDblClk(int nFlags, Point point) {
        // Double taps are only handled on the report page.
        return isReportPage() ? m_pReport.onDblClk(nFlags, point) : false;
    }

/****************************************************
函数名称:	setPageType
函数功能:直接设置
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public void setPageType(short nType, boolean bRepos) {
        // With no gear attached, the call is ignored and the old page type stays.
        if (xgtGear == null)
            return;

        // Type 0 is treated as 1, so a zeroed value falls back to the fenshi page. Other values
        // are stored as they are, even if no isXxxPage method matches them.
        m_nPageType = (nType == 0) ? (short) 1 : nType;

        if (bRepos) {
            // Resizing right after the switch lays out the newly active view from the gear
            // rectangle.
            setSize();
        }
    }

/****************************************************
函数名称:	getPageType
函数功能:获得页面类型
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public short getPageType() {
        return m_nPageType;
    }

/****************************************************
函数名称:	isTechPage
函数功能:是否技术分析画面
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public boolean isTechPage() {
        return getPageType() == 2;
    }

/****************************************************
函数名称:	isFenShiPage
函数功能:是否分时画面
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public boolean isFenShiPage() {
        return getPageType() == 1;
    }

/****************************************************
函数名称:	IsReportPage
函数功能:是不是报表画面
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public boolean isReportPage() {
        return getPageType() == 3;
    }

/****************************************************
函数名称:	isRealInfo
函数功能:是不是实时信息画面
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public boolean isRealInfo() {
        return getPageType() == 6;
    }

    // 直接与菜单文件相关的内容
/****************************************************
函数名称:	OnMenuMsg
函数功能:
函数输入:	nID	:菜单命令
		pStock	:选中的股票
函数输出:
函数返回:
备  注: 画面类型的切换也在此处
******************************************************/
    public void onMenuMsg(int nID, StockUserInfo pStock) {
        if (xgtGear == null)
            return;

        // The first step switches the page for the four standard commands. A 2675 command may also
        // be turned into a fenshi command below, so it can go through both steps.
        if (nID == 2676)            // 标准技术分析
            setPageType((short) 2, true);
        else if (nID == 2675)    // 标准分时
            setPageType((short) 1, true);
        else if (nID == 2677)    // 标准报表
            setPageType((short) 3, true);
        else if (nID == 2679)
            setPageType((short) 6, true);

        // 标准分时按所选股票换成对应的分时命令
        if (nID == 2675 && pStock != null) {
            // A 2675 command with a stock becomes a specific fenshi command chosen from the
            // stock's code or market type, and is then handled below. For example, code "2a01"
            // matches case-insensitively, becomes 1713, switches to the fenshi page, sets stock
            // type 2, and finally reaches setStock with nType 0.
            String code = pStock.GetCode();
            if (code.compareToIgnoreCase("2A01") == 0)
                nID = 1713;
            else if (code.compareToIgnoreCase("1A0001") == 0)	//上证指数
                nID = 1704;
            else if (CZZHsStruct.MakeIndexMarket(pStock.m_ciStockCode.m_cCodeType)) {
                // Index-market stocks whose mid-market value is 256 become 1710, and all other
                // index-market stocks become 1719. Both of those only reset the price view's stock
                // type and LiangBi; they keep the page set by 2675.
                if (CZZHsStruct.MakeMidMarket(pStock.m_ciStockCode.m_cCodeType) == 256)
                    nID = 1710;
                else
                    nID = 1719;
            }
        }

        // 报表命令
        if (nID == 1741
                || nID == 1742
                || nID == 1743
                || nID == 1744
                || nID == 1745
                || nID == 1746
                || nID == 1747
                || nID == 1748
                || nID == 1738
                || nID == 1739
                || nID == 1740) {
            // Report commands reach the report only while the report page is active. Either way
            // the method returns here, so they never reach setStock.
            if (isReportPage())
                m_pReport.onMenuMsg(nID);

            return;
        }

        // strStk only decides whether setStock runs at the end, which needs a length above 2. The
        // starting "none" passes that test, so the commands that do not set strStk still call
        // setStock.
        String strStk = "none";
        // 分时
        short nType = 0;
        // 分时线
        if (nID == 1700)
        {
            strStk = "1B0007";
            // The fenshi commands below first set the price view's stock type and LiangBi, and
            // then switch to the fenshi page with a resize.
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1703)    // 上证指数
        {
            strStk = "1A0001";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1704)
        {
            strStk = "1A0001";
            getFenshiPrice().setStockType((short) 2);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1705)
        {
            strStk = "1A0002";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1706)
        {
            strStk = "1A0003";
            // 1706 sets only the stock type and leaves the current LiangBi as it is. 1713 below
            // does the same.
            getFenshiPrice().setStockType((short) 1);
            setPageType((short) 1, true);
        } else if (nID == 1707)
        {
            strStk = "1A0001";
            nType = 3;
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 3);
            setPageType((short) 1, true);
        } else if (nID == 1708)
        {
            strStk = "1A0001";
            nType = 4;
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 4);
            setPageType((short) 1, true);
        } else if (nID == 1709)
        {
            strStk = "1A0001";
            nType = 5;
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 5);
            setPageType((short) 1, true);
        } else if (nID == 1710)
        {
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
        } else if (nID == 1711)
        {
            strStk = "2C01";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1712)
        {
            strStk = "2A01";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1713)
        {
            strStk = "2A01";
            getFenshiPrice().setStockType((short) 2);
            setPageType((short) 1, true);
        } else if (nID == 1714)
        {
            strStk = "2A02";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1715)
        {
            strStk = "2A03";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } else if (nID == 1716)
        {
            strStk = "2A01";
            nType = 3;
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 3);
            setPageType((short) 1, true);
        } else if (nID == 1717)
        {
            strStk = "2A01";
            nType = 4;
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 4);
            setPageType((short) 1, true);
        } else if (nID == 1718) {
            strStk = "2A01";
            nType = 5;
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 5);
            setPageType((short) 1, true);
        } else if (nID == 1719)
        {
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
        } else if (nID == 1720)
        {
            // The empty string fails the length test at the end, so 1720 changes nothing and never
            // calls setStock.
            strStk = "";
        } else if (nID == 1721)
        {
            strStk = "1A0300";
            getFenshiPrice().setStockType((short) 1);
            getFenshiPrice().setLiangBi((short) 0);
            setPageType((short) 1, true);
        } // 分割分时
        else if (nID == 1640) {
            strStk = "null;0";
            // The split-fenshi commands write m_nLiangBi directly and replace pStock with the
            // current stock. If no current stock exists, setStock is skipped at the end.
            getFenshiPrice().m_nLiangBi = 0;

            setPageType((short) 1, true);
            pStock = getCurrentStock();
        } else if (nID == 1641) {
            strStk = "null;2";
            getFenshiPrice().m_nLiangBi = 2;

            setPageType((short) 1, true);
            nType = 2;
            pStock = getCurrentStock();
        } else if (nID == 1642) {
            // 1642 refreshes the fenshi view through setData and returns before setStock, so the
            // stock is left unchanged.
            getFenshiPrice().m_nLiangBi = 1;
            setPageType((short) 1, true);
            pStock = getCurrentStock();        //取当前股票

            if (isFenShiPage())
                m_pFenSelObj.setData();

            return;
        } // 分割技术
        else if (nID == 1658) {
            strStk = "null;1";
            setPageType((short) 2, true);
            // Each split-technical command switches to the technical page first and then passes
            // its split number, 1 to 7, to onF8.
            m_pTechSelObj.onF8((short) 1);
        } else if (nID == 1659) {
            strStk = "null;2";
            setPageType((short) 2, true);
            m_pTechSelObj.onF8((short) 2);
        } else if (nID == 1660) {
            strStk = "null;3";
            setPageType((short) 2, true);
            m_pTechSelObj.onF8((short) 3);
        } else if (nID == 1661) {
            strStk = "null;4";
            setPageType((short) 2, true);
            m_pTechSelObj.onF8((short) 4);
        } else if (nID == 1662) {
            strStk = "null;5";
            setPageType((short) 2, true);
            m_pTechSelObj.onF8((short) 5);
        } else if (nID == 1663) {
            strStk = "null;6";
            setPageType((short) 2, true);
            m_pTechSelObj.onF8((short) 6);
        } else if (nID == 1664) {
            strStk = "null;7";
            setPageType((short) 2, true);
            m_pTechSelObj.onF8((short) 7);
        }
        else if (nID == 1677 || nID == 1678 ||
                nID == 1679 || nID == 1695 ||
                nID == 1680 || nID == 1681 ||
                nID == 1694 || nID == 1682 ||
                nID == 1683 || nID == 1684 ||
                nID == 1685 || nID == 1686 ||
                nID == 1687 || nID == 1688 ||
                nID == 1693 || nID == 1689 ||
                nID == 1690 || nID == 1691 ||
                nID == 1692 || nID == 1696) {
            //技术分析指标
            setPageType((short) 2, true);
            // setSize runs again after the indicator is set, even though setPageType already
            // resized once. Then the gear is refreshed with an empty rectangle.
            m_pTechSelObj.setTechAnaObj(nID);

            setSize();
            xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
        }
        else {
            // Any other command still changes no page, but its marker passes the length test, so
            // setStock runs whenever a stock is given.
            strStk = "null;5;";
        }

        if (strStk.length() > 2 && pStock != null) {
            setStock(pStock, nType);
        }
    }

/******************************************************************************
函数名称: WriteData
函数功能:写入系统相关信息，
函数输入:
函数输出:
函数返回:
备  注:
******************************************************************************/
    public void writeData(byte[] aPtr, DataHeader dh, int nVersion) {

    }

/******************************************************************************
函数名称: GetData
函数功能: 获取系统设定信息
函数输入:
函数输出:
函数返回:
备    注:
******************************************************************************/
    public void getData(byte[] aPtr, DataHeader dh, int nVersion) {
    }

/******************************************************************************
函数名称: SetData
函数功能: 系统信息刷新
函数输入:
函数输出:
函数返回:
备  注:
******************************************************************************/
    public void setData() {

        // Refreshes only the fenshi or technical view. The report and real-info pages do nothing.
        if (isFenShiPage()) {
            m_pFenSelObj.setData();
        } else if (isTechPage()) {
            m_pTechSelObj.setData();
        }
    }

/****************************************************
函数名称:	onCursor
函数功能:设置鼠标指针
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public boolean onCursor(int nFlags, Point point) {
        // Always returns false; this container sets no cursor.
        return false;
    }

/****************************************************
函数名称:	onESC
函数功能:处理
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public void onESC() {
    }

/****************************************************
函数名称:	setCurrentStock
函数功能:设置当前股票
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public void setCurrentStock(StockUserInfo pStockInfo) {
        // Only the fenshi and technical views keep a stock through this method. On the other pages
        // the call has no effect.
        if (isFenShiPage()) {
            m_pFenSelObj.setCurrentStock(pStockInfo);
        } else if (isTechPage()) {
            m_pTechSelObj.setCurrentStock(pStockInfo);
        }
    }

/****************************************************
函数名称:	getCurrentStock
函数功能:获得当前股票
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public StockUserInfo getCurrentStock() {
        // Returns null on the report page and on any page type that none of the branches cover.
        StockUserInfo pStockInfo = null;

        if (isFenShiPage()) {
            pStockInfo = m_pFenSelObj.getCurrentStock();
        } else if (isTechPage()) {
            pStockInfo = m_pTechSelObj.getCurrentStock();
        } else if (isRealInfo()) {
            pStockInfo = m_pRealInfo.getCurrentStock();
        }

        return pStockInfo;
    }

/****************************************************
函数名称:	GetFenshiPrice
函数功能:
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public XgtPriceAVGExt getFenshiPrice() {
        // Reads straight through m_pFenSelObj, so it fails with a NullPointerException if called
        // before initial. onMenuMsg depends on this for its fenshi commands.
        return m_pFenSelObj.priceAvgExt;
    }

/****************************************************
函数名称:	getFenshiObj
函数功能:
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public XgtFenshiExt getFenshiObj() {
        return m_pFenSelObj;
    }

/****************************************************
函数名称:	getTechObj
函数功能:
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public XgtTechExt getTechObj() {
        return m_pTechSelObj;
    }

/****************************************************
函数名称:	SetFenshiSplType
函数功能:
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public void setFenshiSplType(short nType) {
        m_nFenshiSplType = nType;
    }

    public short getFenshiSplType() {
        return m_nFenshiSplType;
    }

/****************************************************
函数名称:	SetTechSplType
函数功能:
函数输入:
函数输出:
函数返回:
备  注:
******************************************************/
    public void setTechSplType(short nType) {
        m_nTechSplType = nType;
    }

    public short getTechSplType() {
        return m_nTechSplType;
    }

    /** 是否是横向平板*/
    public boolean isPanauision() {
        // Width greater than height counts as landscape. A square rectangle returns false.
        return m_DrawRect.width() > m_DrawRect.height();
    }
}
