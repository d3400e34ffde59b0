/*
 * Draws a real-time quote panel: a grid of labelled fields such as latest price, change, high,
 * low, volume and the five-level bid/ask book, optionally followed by tick-by-tick trade rows.
 * draw picks a page type from the container. It then calls drawGridMaimaiData for a compact order
 * book, or drawGridNowData, which clears the clickable price slots and offers the same rectangle
 * to each market-specific drawer in turn. Each drawer returns at once unless the current stock's
 * market code and the page type pass its own test. The drawers share one pattern: lay out a fixed
 * label table as rows × columns in pixel units scaled by 100, fit a font, print the labels, then
 * walk the same cell numbers again and draw the value whose number matches a switch case. Data
 * comes from the shared xgtGear object, and the m_MaiMaiPrice slots marked while drawing are what
 * isClickPrice and onLButtonDblClk hit-test later, so a click resolves only against the most
 * recent draw.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.structs.ClickMaiMaiPrice;
import com.altalia.ums.android.structs.HSQHRealTime;
import com.altalia.ums.android.structs.HSStockRealTime;
import com.altalia.ums.android.structs.HSWHRealTime;
import com.altalia.ums.android.structs.IndexNowData;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.Date;

/**
 * Panel cell that holds the quote grid's layout state (m_cPos, m_cCount, m_cRow, m_cPage) and the
 * click slots, while the inherited xgtGear, g_pDefStyle and m_DrawRect supply data, colours and
 * bounds. The drawers overwrite the layout fields on every call, so their values after a draw
 * belong to whichever drawer ran last. initial must run before draw or any click test because it
 * allocates the click slots those methods index.
 */
public class XgtNowAndTrace extends XgtCellBase {

    /**
     * Set to null by initial and returned by getSmallObj; no other code in this class assigns it.
     */
    XgtFenshiExt m_pSmallFenObj;
    Rect m_rcUp;
    Rect m_rcDown;
    /**
     * Read through isPanauision by setSize to choose the paging step: true gives a step of 2 rows,
     * false a step of 10. initial sets it to true and setPanauision changes it.
     */
    boolean m_bIsPanauision;
    /**
     * Index of the first row (or, in the futures and outer-market grids, first row times columns)
     * that a drawer starts from. The index, stock, order-book and foreign drawers reset it to 0
     * each time, so only the futures and outer-market grids keep a scrolled position from
     * turnUp/turnDown.
     */
    byte m_cPos;
    /**
     * Number of label cells in the grid that was drawn last; each drawer writes its own value (20,
     * 30, 39 or 42, or 0 in trace-only mode) and its loops stop at it.
     */
    byte m_cCount;
    /**
     * Row count of the last drawn grid. turnUp and turnDown wrap m_cPos against it, and the stock
     * drawer also uses it as the boundary after which rows become trade rows.
     */
    byte m_cRow;
    /**
     * Rows moved per turnUp/turnDown call; setSize sets 10 or 2 from the panauision flag and
     * initial sets 2.
     */
    byte m_cPage;
    int m_uFBCount;
    /**
     * Number of click slots, fixed at 11 by initial: slot 0 for the latest price, slots 1–5 for
     * buy levels 1–5, slots 6–10 for sell levels 1–5.
     */
    int m_nMaiMaiRang;
    /**
     * Click slots refilled on every draw. A price cell stores its grid position and side in its
     * slot (m_bBuy 1 for sell levels and the latest price, 2 for buy levels) before drawing, and
     * isClickPrice tests each slot's m_rc against the touch point.
     */
    ClickMaiMaiPrice[] m_MaiMaiPrice;

    /**
     * Draws the grid for an index: 20 cells in 10 rows of 2, where cell n sits at row n/2, column
     * n%2. Labels are printed in one pass, and values in a second pass only when nType is 2, so
     * page type 1 shows labels with no values. The last three rows (cells 14–19) hold the rise,
     * flat and fall counts. That is why they get full-width separators and are left out of the
     * title-width measurement that places every other value.
     */
    public void drawGridNowDataIndex(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {

        StockUserInfo pStock = xgtGear.getCurrentStock();
        short nMaket = 4096;
        if(pStock != null) {
            nMaket = (short)CZZHsStruct.MakeMarket(pStock.m_ciStockCode.m_cCodeType);
        }
        // Runs only for market code 4096, which is also the value kept when no stock is selected,
        // and only for page types 1 and 2. drawGridNowDataStock takes types 0 and 1 of the same
        // market, so the index test below is what keeps the two apart for a real stock.
        if(nMaket != 4096 || !(nType == 2 || nType == 1)) {
            return;
        }
        // A selected stock must pass MakeIndexMarket. With no stock this test is skipped, so the
        // labels are still drawn and the method returns later at the null-stock guard.
        if(pStock != null && !CZZHsStruct.MakeIndexMarket(pStock.m_ciStockCode.m_cCodeType)) {
            return;
        }

        // Blank entries reserve cells 0, 2 and 4, which the large price and the change figures
        // cover, and cells 15, 17 and 19, where the rise, flat and fall counts are drawn beside
        // their labels at 14, 16 and 18.
        String[] pTextDP ={
            "    ", "最高 ", "    ", "最低 ","    ", 
            "开盘 ", "总手 ", "昨收 ", "金额 ", 
            "振幅 ", "委比 ", "委差 ", "委买 ", 
            "委卖 ", "上涨家数", " ", "平盘家数", " ","下跌家数"," "};

        // In trace-only mode (m_ShowNowAndTrace 3) with the trace shown, the index grid draws
        // nothing at all, not even labels.
        if(xgtGear.isShowTrace() && xgtGear.m_ShowNowAndTrace == 3) {
            return;
        }

        int nColor = g_pDefStyle.m_FixTextColor;
        byte cRow = 10;
        byte cLine = 2;
        int nTop =4,nLeft=4;
        int nLineHeight = PublicClassVar.m_FontHeight;
        int nLineRow;
        Rect pNewFont;
        int iFontSize;
        // These writes replace the shared paging fields, so turnUp/turnDown wrap at 10 rows after
        // this draw. Both passes start at cell 0 because m_cPos is reset here.
        m_cPos = 0;
        m_cCount = (byte)(pTextDP.length);
        m_cRow = cRow;

        //行高
        if ((bottom - top) * 100 / cRow > nLineHeight * 100) {
            nLineRow = (bottom - top) * 100 / cRow;
        } else {
            nLineRow = (nLineHeight - 1) * 100;
        }

        //列宽
        int nColCount = (right - left) * 100 / cLine;
        int nPos = m_cPos * cLine;

        //计算字体高度
        if(xgtGear.m_ShowNowAndTrace == 2) {
            iFontSize = Math.max(nLineHeight, nLineRow / 100 - 8);
        } else {
            iFontSize = nLineHeight;
        }
        // The font is fitted to a label in a quarter column. Throughout this file the returned
        // Rect is used as a bundle: bottom is the size to apply, right is the size to restore
        // afterwards, and left and top are the text offsets inside a cell. A null result keeps the
        // default 4-pixel offsets and the current size.
        pNewFont = pDC.getTextObjeceFont(pTextDP[1], nColCount/100/4, iFontSize);

        if(pNewFont != null) {
            pDC.setTextSize(pNewFont.bottom);
            nLeft = pNewFont.left;
            nTop = pNewFont.top;
        }
        // Measured after the fitted size is applied, so the half-label offset used for values
        // follows the fitted font.
        UUSize size = pDC.getTextExtent(pTextDP[1]);
        int iTitleLen = 0;
        if(xgtGear.m_ShowNowAndTrace != 3) {
            int y = top;
            // Label pass: y steps one row and x one column while nPos runs 0..19 in reading order.
            // If the area runs out of height the loop stops early and the later labels are not
            // drawn.
            for(int e=0; y <= bottom-nLineRow/100 && nPos < m_cCount && e < m_cRow; ++e,y+=nLineRow/100) {
                int x= left;
                for(int t=0; x < right && nPos < m_cCount && t< cLine; ++t,x+=nColCount/100) {
                    // Separators go above every row but the first. In the upper rows they start at
                    // the second column, so column 0 has no horizontal lines under the two-row
                    // price and the change figures. The last three rows get full-width lines.
                    if(e > 0) {
                        pDC.setColor( g_pDefStyle.m_GridColor);

                        if(e >= m_cRow - 3) {
                            pDC.drawLine(left, y, right, y);
                        } else {
                            pDC.drawLine(nColCount/100 + left, y, right, y);
                        }
                    }
                    // TextOut's return value is taken as the drawn width. Only rows above the last
                    // three count toward iTitleLen, because the longer count labels there would
                    // otherwise push the whole value column to the right.
                    int iLen = pDC.TextOut(x+nLeft,y +nTop,pTextDP[nPos],nColor,0) ;
                    if(e < m_cRow - 3) {
                        iTitleLen = Math.max(iLen,iTitleLen) ;
                    }
                    nPos++;
                }
            }
        }

        // With no stock or no index snapshot only the labels remain. The size saved in
        // pNewFont.right is restored before returning, so later drawing is not left at the fitted
        // size.
        if( pStock == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }
        if(xgtGear.m_ABprice == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }

        // Values come from a fresh IndexNowData filled from xgtGear.m_ABprice, not from the
        // m_nowData snapshot that the stock and futures drawers read.
        IndexNowData pHSIndexRealTime = new IndexNowData();
        pHSIndexRealTime.setIndexNowData(xgtGear.m_ABprice);

        int lPreClose = pStock.m_lPrevClose;

        int iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);

        short sDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType, 0);

        // nHand divides the total volume and the order difference below; turning 0 into 1 keeps
        // those integer divisions defined.
        int nHand = XSystem.getStockHand(pStock.m_ciStockCode.m_cCodeType,pHSIndexRealTime.m_nHand);
        if(nHand == 0)nHand = 1;
        nPos = m_cPos*cLine;

        XgtTraceBox pBox = xgtGear.getTraceBox();
        // On page type 1, a nonzero entry 6 of the trace box replaces the stock's previous close
        // as the reference price for the change strings built next.
        if(nType == 1 && pBox != null && pBox.m_pValues[6] != 0) {
            lPreClose = pBox.m_pValues[6];
        }
        //计算涨幅 和 涨幅% 值最大的那个的宽度
        int lMask = 497;
        String strZd = XSystem.longToString(pHSIndexRealTime.m_lNewPrice - lPreClose, 0,iUnit, sDecimal,lMask);
        strZd = strZd + "A";
        lMask = 497;
        String strZf = XSystem.longToString((pHSIndexRealTime.m_lNewPrice - lPreClose)*100, 0, lPreClose,2, lMask);
        strZf = strZf + "%";

        String strZdf = strZd.length() > strZf.length()?strZd:strZf;
        
        Rect FontZdfRect = pDC.getTextObjeceFont(strZdf, nColCount/100/2 - 4,nLineRow/100-nTop);
        
        // lMask starts at 0 and is raised to 497 only in branches with a positive price. The
        // zero-price branches of cells 2 and 4 therefore pass 0.
        lMask = 0;
        String strText;
        // Value pass, page type 2 only. y starts nTop lower to match the label baseline. x starts
        // past the widest title plus half a label width, though several cells place their own
        // text.
        if(nType == 2) {
            int y = top + nTop;
            // nPos may reach m_cCount (20) here; that number falls to default and draws nothing.
            for(int e =0; y <= bottom -nLineRow/100 && nPos <= m_cCount && e < cRow; ++e, y+= nLineRow/100 ) {
                int x = left+ iTitleLen+size.cx/2;
                for(int t =0; x < right && nPos <= m_cCount && t < cLine; ++t,x += nColCount/100) {

                    switch(nPos) {
                    case 0:
                        // Cell 0 is the latest price, drawn from the left edge with a width
                        // argument of nColCount/100 − left and a height of two rows. It covers
                        // cells 0 and 2, whose labels are blank.
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lNewPrice,lPreClose,iUnit,sDecimal,left,y,-1,false,true,false,false,0,0,null,nColCount/100-left,nLineRow/100*2);
                        break;
                    case 1:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lMaxPrice,lPreClose,iUnit,sDecimal, x, y,-1,false,true,false,false,0);
                        break;
                    // Cell 2 draws the absolute change one row below its own cell, in row 2 of
                    // column 0. It shares that row with cell 4's percent change, which starts half
                    // a column to the right. With a fitted font the FontZdfRect offsets replace
                    // nLeft/nTop, and the size is restored right after drawing.
                    case 2:
                        {
                            int iLeft = left + nLeft;
                            int iTop = y + nLineRow/100;
                            if(FontZdfRect != null) {
                                pDC.setTextSize(FontZdfRect.bottom) ;
                                iLeft = left + FontZdfRect.left;
                                iTop = nLineRow/100 + y + FontZdfRect.top - nTop;
                            }
                            // A latest price of zero or less draws a zero instead of newPrice −
                            // preClose, so an empty quote does not show the full negative previous
                            // close as its change.
                            if(pHSIndexRealTime.m_lNewPrice <= 0) {
                                XgtGearExt.drawText(pDC,0,lPreClose,iUnit,sDecimal,iLeft,iTop,-1,true,true,false,false,0,lMask);
                            } else {
                                lMask = 497;
                                XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lNewPrice - lPreClose, 0,iUnit, sDecimal,iLeft, iTop,-1,true,true,true,false,0,lMask);
                            }

                            if(FontZdfRect != null) {
                                pDC.setTextSize(FontZdfRect.right)  ;
                            }
                        }
                        break;
                    case 3:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lMinPrice, lPreClose,iUnit, sDecimal, x, y,-1,false,true,false,false,0);
                        break;
                    case 4:
                        {
                            int iLeft = nColCount/100/2 + left+ nLeft;
                            int iTop = y;
                            if(FontZdfRect != null) {
                                pDC.setTextSize(FontZdfRect.bottom) ;
                                iLeft = nColCount/100/2 + left + FontZdfRect.left;
                                iTop = y - nTop + FontZdfRect.top;
                            }
                            // Without a price the text is a bare zero with no '%', and nColor
                            // keeps its current value. Otherwise the colour follows newPrice
                            // against preClose: up colour above, down colour below, white when
                            // equal.
                            if(pHSIndexRealTime.m_lNewPrice <= 0) {
                                strText = XSystem.longToString(0,0,lPreClose,2, lMask);
                            } else {
                                lMask = 497;
                                strText = XSystem.longToString((pHSIndexRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2,lMask);
                                strText = strText + "%";
                                if(pHSIndexRealTime.m_lNewPrice > lPreClose) {
                                    nColor = g_pDefStyle.m_UpColor;
                                }
                                else if(pHSIndexRealTime.m_lNewPrice < lPreClose) {
                                    nColor = g_pDefStyle.m_DownColor ;
                                }
                                else {
                                    nColor = g_pDefStyle.m_clWhite;
                                }
                            }
                            pDC.TextOut(iLeft, iTop, strText, nColor,0);
                            if(FontZdfRect != null) {
                                pDC.setTextSize(FontZdfRect.right) ;
                            }
                        }
                        break;
                    case 5:
                        XgtGearExt.drawText(pDC,lPreClose,lPreClose,iUnit,sDecimal, x, y,-1,false,true,false,false,0);
                        break;
                    case 6:
                        {
                            // Volume in hands is m_lTotal / nHand. Above 100,000,000 it is divided
                            // by 100,000,000 with 2 decimals and 亿; above 10,000 it is divided by
                            // 10,000 with 万. 123,456 hands takes the 万 branch, while 9,999 is
                            // passed with divisor 1. substring(1) drops the first character of the
                            // formatted text, the sign slot that cell 9 tests for '+' or '-'.
                            int lTemp = pHSIndexRealTime.m_lTotal /nHand;
                            if( lTemp > 100000000) {
                                strText = XSystem.longToString(lTemp, 0,100000000 ,2, 0);
                                strText = strText + "亿";
                            } else if(lTemp > 10000) {
                                strText = XSystem.longToString(lTemp, 0, 10000, 0);
                                strText = strText + "万";
                            } else {
                                strText = XSystem.longToString(lTemp, 0, 1, 0);
                            }
                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_clTotalHand,0);
                        }
                        break;
                    case 7:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lOpen,lPreClose, iUnit,sDecimal, x, y,-1,false,true,false,false,0);
                        break;
                    case 8:
                        {
                            // The amount cell uses lower thresholds than the volume cell. Above
                            // 1,000,000 it divides by 1,000,000 with 2 decimals and 亿, and above
                            // 100 it divides by 100 with 万. Smaller values are passed as 100 ×
                            // value with lPreClose as the second argument.
                            long lAvgTemp = pHSIndexRealTime.m_fAvgPrice;
                            if( lAvgTemp> 1000000L) {
                                strText = XSystem.longToString(lAvgTemp, 0,1000000 ,2, 0);
                                strText = strText + "亿";
                            } else if(lAvgTemp>100L) {
                                strText = XSystem.longToString(lAvgTemp, 0, 100, 0);
                                strText = strText + "万";
                            } else {
                                strText = XSystem.longToString(100L*lAvgTemp, lPreClose,1, 0);
                            }
                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_clJinE,0);
                        }
                        break;
                    case 9:
                        // Amplitude. With no positive high it draws zero; otherwise it passes
                        // (high − low) × 100 against lPreClose with 2 decimals. High 3100, low
                        // 2900 and close 3000 pass 20000 against 3000. The colour comes from the
                        // sign character at the start of the formatted text, which is then cut
                        // off.
                        if(pHSIndexRealTime.m_lMaxPrice <= 0) {
                            XgtGearExt.drawText(pDC,0,lPreClose,iUnit, sDecimal, x, y,-1,false,true,false,false,0);
                        } else {

                            strText = XSystem.longToString((pHSIndexRealTime.m_lMaxPrice - pHSIndexRealTime.m_lMinPrice)*100, 0, lPreClose, 2);
                            strText = strText + "%";
                            if(strText.charAt(0) == '+') {
                                nColor = g_pDefStyle.m_UpColor;
                            }
                            else if(strText.charAt(0) == '-') {
                                nColor = g_pDefStyle.m_DownColor ;
                            }
                            else {
                                nColor = g_pDefStyle.m_clWhite ;
                            }
                            pDC.TextOut(x, y, strText.substring(1), nColor, 0 );
                        }
                        break;
                    case 10: {
                        // Order ratio in hundredths of a percent: 1,000,000·A/B/100. With buy 300
                        // and sell 100, A = 200 and B = 400, so 1,000,000·200/400 = 500,000, then
                        // 5000, formatted with divisor 100 and 2 decimals plus '%'. The 1000000L
                        // literal makes the product a long, so large order counts do not overflow
                        // int.
                        int A = pHSIndexRealTime.m_lBuyCount - pHSIndexRealTime.m_lSellCount;
                        int B = pHSIndexRealTime.m_lBuyCount + pHSIndexRealTime.m_lSellCount;
                        int nWeib = 0;
                        if(B != 0) {
                            nWeib = (int) (1000000L * A / B / 100);
                        }
                        if(nWeib > 0) {
                            nColor = g_pDefStyle.m_UpColor;
                        }
                        else if(nWeib == 0) {
                            nColor = g_pDefStyle.m_clWhite ;
                        }
                        else {
                            nColor = g_pDefStyle.m_DownColor;
                        }
                        // A zero sum or zero difference prints a plain zero without '%'. The B !=
                        // 0 test above already keeps the division from running on an empty book.
                        if( B ==0 ||A == 0 ) {
                            strText = XSystem.longToString(0L, 0, 0, 0);
                        } else {
                            strText = XSystem.longToString(nWeib, 0, 100, 2);
                            strText = strText + "%";
                        }
                        pDC.TextOut(x, y, strText.substring(1), nColor, 0) ;
                        break;
                    }
                    case 11: {
                        int BuyCount = pHSIndexRealTime.m_lBuyCount;
                        int SellCount = pHSIndexRealTime.m_lSellCount;
                        int A = BuyCount -  SellCount;

                        // Order difference converted to hands; nHand is at least 1 because of the
                        // guard after getStockHand.
                        int lWeiCa = A/nHand;
                        XgtGearExt.drawText(pDC,lWeiCa,0,1,0,x,y,-1,false,true,false,false,0);
                        break;
                    }
                    case 12:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lBuyCount, 0,nHand,0,x,y,-1,false,true,false,false,0);
                        break;
                    case 13:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_lSellCount,0,nHand,0,x,y,-1, false,true,false,false,0);
                        break;
                    case 15:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_nRiseCount, 0,1,0,x, y,-1, false,true,false,false,0);
                        break;
                    // Flat count: the listed total from m_nTotalStock2, or from m_nTotalStock1 cut
                    // to short when the former is 0, minus the fall and rise counts, floored at 0.
                    // A total of 2000 with 700 falling and 1200 rising gives 100.
                    case 17: {
                        short nTotalStock = pHSIndexRealTime.m_nTotalStock2;
                        if(nTotalStock == 0) nTotalStock =(short) pHSIndexRealTime.m_nTotalStock1;
                        int nEqual = nTotalStock - pHSIndexRealTime.m_nFallCount - pHSIndexRealTime.m_nRiseCount;
                        if(nEqual < 0) nEqual = 0;
                        XgtGearExt.drawText(pDC,nEqual,0,1,0,x, y,-1, false,true,false,false,0);
                        break; }
                    case 19:
                        XgtGearExt.drawText(pDC,pHSIndexRealTime.m_nFallCount,0,1,0,x,y,g_pDefStyle.m_DownColor,false,true,false,false,0);
                        break;
                    default:
                        break;
                    }
                    nPos++;
                }
            }
        }
        // Restores the size saved before fitting, so the next drawer in drawGridNowData starts
        // from the same text size.
        if(pNewFont != null)
            pDC.setTextSize(pNewFont.right);
    }

    /**
     * Per-frame entry for the full quote grid. It clears the click slots first, so a slot marked
     * in an earlier frame cannot be hit after the stock or layout changes. It then offers the same
     * rectangle to every market drawer. Each drawer returns at once unless the current stock's
     * market code and nType pass its test, so the order of the calls only matters when more than
     * one test passes.
     */
    public void drawGridNowData(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {
        StockUserInfo pStock = xgtGear.getCurrentStock();

        //重置买卖价的点击区域
        for(int i=0; i<m_nMaiMaiRang && i<m_MaiMaiPrice.length; ++i) {
            if(m_MaiMaiPrice[i] == null) m_MaiMaiPrice[i] = new ClickMaiMaiPrice();
            m_MaiMaiPrice[i].m_fPrice = 0;
            m_MaiMaiPrice[i].m_nPos = 0;
            m_MaiMaiPrice[i].m_rc = new Rect();
            m_MaiMaiPrice[i].m_pStock = pStock;
            m_MaiMaiPrice[i].m_bBuy = 0;
        }

        drawGridNowDataIndex(pDC , left,top,right,bottom,LineCol,nType);
        drawGridNowDataStock(pDC , left,top,right,bottom,LineCol,nType);
        drawGridNowDataFutures(pDC , left,top,right,bottom,LineCol,nType);
        drawGridNowDataWP(pDC , left,top,right,bottom,LineCol,nType);
        drawGridNowDataForeign(pDC , left,top,right,bottom,LineCol,nType);
        drawGridNowDataHK(pDC , left,top,right,bottom,LineCol,nType);
    }

    /**
     * Compact order-book path used when the view is split. It resets the slots like
     * drawGridNowData but without the null and length checks, so it depends on initial having
     * allocated all m_nMaiMaiRang slots.
     */
    public void drawGridMaimaiData(Graphics pDC, Rect DrawRect, int LineCol, int nType) {
        StockUserInfo pStock = xgtGear.getCurrentStock();

        for(int i=0; i<m_nMaiMaiRang; ++i) {
            m_MaiMaiPrice[i].m_fPrice = 0;
            m_MaiMaiPrice[i].m_nPos = 0;
            m_MaiMaiPrice[i].m_rc = new Rect();
            m_MaiMaiPrice[i].m_pStock = pStock;
            m_MaiMaiPrice[i].m_bBuy = 0;
        }
        drawGridMaimaiStock(pDC, DrawRect, LineCol, nType);
    }

    /**
     * Draws a five-level book in 5 rows. Each row holds sell level k and then buy level k, each as
     * label, price and volume, giving six cells per row. Only non-index stocks of market 4096 on
     * page types 0 and 1 are drawn. Sell prices mark slots 6–10 with m_bBuy 1 and buy prices mark
     * slots 1–5 with m_bBuy 2.
     */
    public void drawGridMaimaiStock(Graphics pDC, Rect DrawRect, int LineCol, int nType) {
        StockUserInfo pStock = xgtGear.getCurrentStock();
        short nMaket = 4096;
        if(pStock != null) {
            nMaket = (short)CZZHsStruct.MakeMarket(pStock.m_ciStockCode.m_cCodeType);
        }
        if(nMaket != 4096 || !(nType == 1 || nType == 0)) {
            return;
        }
        if(pStock != null && CZZHsStruct.MakeIndexMarket(pStock.m_ciStockCode.m_cCodeType)) {
            return;
        }

        int bottom = DrawRect.bottom;
        int top = DrawRect.top;
        int left = DrawRect.left;
        int right = DrawRect.right;

        // 30 entries read six per row. Labels sit at positions divisible by 3; the blanks after
        // each label are the price and volume cells.
        String[] pTextGG = {
            "卖① ", " ", " ",
            "买① ", " ", " ",
            "卖② ", " ", " ",
            "买② ", " ", " ",
            "卖③ ", " ", " ",
            "买③ ", " ", " ",
            "卖④ ", " ", " ",
            "买④ ", " ", " ",
            "卖⑤ ", " ", " ",
            "买⑤ ", " ", " "};

        m_cRow = 5;
        m_cPos = 0;
        m_cCount = 30;
        byte cLine = 6;
        int nLineHeight = PublicClassVar.m_FontHeight;
        int nLineRow;
        //行高
        if((bottom - top) * 100 / m_cRow > nLineHeight * 100) {
            nLineRow = (bottom - top) * 100 / m_cRow;
        } else {
            nLineRow = (nLineHeight - 1) * 100;
        }
        //列宽
        int nColCount = (right - left) * 100 / cLine;
        int nColor = g_pDefStyle.m_FixTextColor;
        int nLeft = 4;
        // Font size is the row height rounded to the nearest pixel, minus 4: nLineRow 3049 gives
        // (3049+50)/100 − 4 = 26.
        int iFontSize = (nLineRow + 50) / 100 - 4;
        Rect pNewFont = pDC.getTextObjeceFont("买一", nColCount/100/4, iFontSize);
        // The default vertical offset centres the default font in a row: a 30-pixel row with a
        // 20-pixel font gives 5. A fitted font replaces it with its own top offset.
        int nVCenter = (nLineRow/100 - PublicClassVar.m_FontHeight) / 2;
        if(pNewFont != null) {
            pDC.setTextSize(pNewFont.bottom);
            nVCenter = pNewFont.top;
            nLeft = pNewFont.left;
        }
        int nPos = m_cPos;
        int x, y, e;
        y = top;
        // Labels. The inner loop has no column counter: it moves nPos cell by cell until x reaches
        // right or all 30 cells are used, and prints only cells divisible by 3. How many cells
        // land in a row therefore follows from the one-sixth step and nLeft.
        for(e = 0; y <= bottom - nLineRow/100 && e < m_cRow; ++e, y += nLineRow/100) {
            if(e > 0 && e < m_cRow) {
                pDC.setColor(g_pDefStyle.m_GridColor);
                pDC.drawLine(left, y, right, y);
            }
            for(x = left + nLeft; x < right && nPos < m_cCount; nPos++, x += nColCount/100) {
                if(nPos % 3 == 0) {
                    pDC.TextOut(x, y + nVCenter, pTextGG[nPos], nColor, 0);
                }
            }
        }

        // Values need both a selected stock and the stock snapshot; without either, only the label
        // grid remains and the saved text size is restored.
        HSStockRealTime pHSStockRealTime = xgtGear.m_nowData.m_nowData;
        if(pStock == null || pHSStockRealTime == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }

        int lPreClose = pStock.m_lPrevClose;
        int iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
        short sDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType, 0);
        int nHand = XSystem.getStockHand(pStock.m_ciStockCode.m_cCodeType, pHSStockRealTime.m_nHand);
        // A non-positive hand size falls back to 100, which divides every volume cell below.
        if(nHand <= 0) nHand = 100;
        nPos = m_cPos;
        y = top + nVCenter;
        // Value pass over the same cells. y already includes nVCenter, so the bound subtracts it
        // again to compare the row top with bottom.
        for(e = 0; y - nVCenter <= bottom - nLineRow/100 && nPos <= m_cCount && e < m_cRow; ++e, y += nLineRow/100) {
            for(x = left + nLeft; x < right && nPos < m_cCount; nPos++, x += nColCount/100) {
                switch(nPos) {
                // Each price cell records its position and side in its slot before drawing and
                // passes the slot to drawText. isClickPrice later hit-tests that slot's m_rc.
                // Volume cells divide by nHand and use the m_clXianShou colour.
                case 1:
                    m_MaiMaiPrice[6].m_nPos = nPos;
                    m_MaiMaiPrice[6].m_bBuy = 1;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice1,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[6]);
                    break;
                case 2:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount1,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 4:
                    m_MaiMaiPrice[1].m_nPos = nPos;
                    m_MaiMaiPrice[1].m_bBuy = 2;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice1,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[1]);
                    break;
                case 5:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount1,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 7:
                    m_MaiMaiPrice[7].m_nPos = nPos;
                    m_MaiMaiPrice[7].m_bBuy = 1;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice2,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[7]);
                    break;
                case 8:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount2,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 10:
                    m_MaiMaiPrice[2].m_nPos = nPos;
                    m_MaiMaiPrice[2].m_bBuy = 2;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice2,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[2]);
                    break;
                case 11:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount2,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 13:
                    m_MaiMaiPrice[8].m_nPos = nPos;
                    m_MaiMaiPrice[8].m_bBuy = 1;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice3,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[8]);
                    break;
                case 14:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount3,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 16:
                    m_MaiMaiPrice[3].m_nPos = nPos;
                    m_MaiMaiPrice[3].m_bBuy = 2;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice3,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[3]);
                    break;
                case 17:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount3,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 19:
                    m_MaiMaiPrice[9].m_nPos = nPos;
                    m_MaiMaiPrice[9].m_bBuy = 1;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice4,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[9]);
                    break;
                case 20:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount4,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 22:
                    m_MaiMaiPrice[4].m_nPos = nPos;
                    m_MaiMaiPrice[4].m_bBuy = 2;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice4,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[4]);
                    break;
                case 23:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount4,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 25:
                    m_MaiMaiPrice[10].m_nPos = nPos;
                    m_MaiMaiPrice[10].m_bBuy = 1;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice5,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[10]);
                    break;
                case 26:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount5,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 28:
                    m_MaiMaiPrice[5].m_nPos = nPos;
                    m_MaiMaiPrice[5].m_bBuy = 2;
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice5,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[5]);
                    break;
                case 29:
                    XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount5,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                default:
                    break;
                }
            }
        }
        if(pNewFont != null)
            pDC.setTextSize(pNewFont.right);
    }
 
    /**
     * Double-click handler. Only while the quote view is shown, it returns true when the point
     * lies in a price slot marked by the last draw. The slot number found is not used here.
     */
    public boolean onLButtonDblClk(int nFlags, Point point) {
        boolean bRet = false;
        if(xgtGear.isShowNow()) {
            if(isClickPrice(nFlags,point) !=0) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Returns slot index + 1 so that 0 can mean no hit; a point inside slot 6 (sell level 1)
     * returns 7. Slots with m_bBuy 0, meaning not drawn since the last reset, are skipped. If
     * rectangles overlap, the lowest slot wins.
     */
    public int isClickPrice (int nFlags, Point  point) {
        if(m_MaiMaiPrice != null ) {

            for(int i=0; i<m_nMaiMaiRang && i< m_MaiMaiPrice.length; ++i) {
                if(m_MaiMaiPrice[i].m_bBuy !=0 && m_MaiMaiPrice[i].m_rc.contains(point.x, point.y)) {
                    return i+1;
                }
            }
        }
        return 0;
    }

    /**
     * Moves the start row up by m_cPage and wraps around. The compound assignment narrows to byte
     * implicitly. From 0 with a page of 2 the value becomes −2, which is below 0, so it jumps to
     * the last row, m_cRow − 1.
     */
    public void turnUp() {
        m_cPos -= m_cPage;
        if(m_cPos < 0) {
            m_cPos = (byte)(m_cRow - 1);
        }
    }

    /**
     * Moves the start row down by m_cPage and returns to 0 once it reaches m_cRow. With m_cRow 13,
     * position 12 plus 2 gives 14, so it resets to 0 rather than stopping at the last row.
     */
    public void turnDown() {
        m_cPos += m_cPage;
        if(m_cPos >= m_cRow) {
            m_cPos = 0;
        }
    }

    @Override
    public void delete() {
    }

    /**
     * An empty rectangle keeps the previous bounds; a non-empty one is copied, so later changes to
     * the caller's Rect do not move this cell. The page step is recomputed on every call: 10 rows
     * when not panauision, 2 when it is.
     */
    @Override
    public void setSize(Rect rect) {
        //设置本对象的大小
        if(!RectHelper.isEmpty(rect)) {
            m_DrawRect = new Rect(rect);
        }

        if(!isPanauision()) {
            m_cPage = 10;
        } else {
            m_cPage = 2;
        }
    }

    /**
     * Draws nothing while hidden, while the history trend is shown, or before a non-empty size has
     * been set. The border uses right − 1 and bottom − 1 so it lies inside the rectangle's
     * exclusive edges.
     */
    @Override
    public void draw(Graphics pDC ){
        if(!isShow()||xgtGear.isShowHistoryTrend() ) return ;
        if(RectHelper.isEmpty(m_DrawRect)) {
            return;
        }
        XgtTraceBox.drawBox(pDC, m_DrawRect.left, m_DrawRect.top, m_DrawRect.right - 1, m_DrawRect.bottom - 1,
                g_pDefStyle.m_GridColor);
        // Page type for the drawers: 1 on a tech page, 2 when the fenshi price object does not
        // report stock type 0, and 0 otherwise. Each drawer filters on it; the index grid needs 1
        // or 2, and the futures and foreign grids need 0.
        int nType;
        if(xgtGear.getContainer().isTechPage()) {
            nType = 1;
        } else if(!xgtGear.getContainer().getFenshiPrice().isStockType((short) 0)) {
            nType = 2;
        } else {
            nType = 0;
        }
        // The split view draws only the compact order book. Otherwise the full grid is drawn,
        // inset 2 pixels from the left and 4 from the top.
        if(xgtGear.isShowSplit()) {
            drawGridMaimaiData(pDC, m_DrawRect, g_pDefStyle.m_GridColor, nType);
        } else {
            drawGridNowData(pDC, m_DrawRect.left + 2, m_DrawRect.top + 4, m_DrawRect.right, m_DrawRect.bottom,
                    g_pDefStyle.m_GridColor, nType);
        }
    }

    /**
     * Must run before draw. It passes rect and gear to initialBase and resets paging, with m_cRow
     * = 32/3 + 1 = 11. The click slots are created only when the array is null, so a later initial
     * keeps the existing objects; draw resets their contents anyway. The panauision flag starts
     * true while m_cPage is set to 2 directly, and setSize recomputes the step from the flag.
     */
    public void initial(Rect rect, XgtGear gear){
        //初始化内存数据
        initialBase(rect,gear,null);
        m_pSmallFenObj = null;
        m_rcUp = null;
        m_rcDown = null;

        m_cPos = 0;

        m_cCount = 32;
        m_cRow = (byte)(m_cCount /3 + 1);

        m_cPage = 2;
        m_uFBCount = 0;
        m_nMaiMaiRang = 11;

        if(m_MaiMaiPrice == null) {
            m_MaiMaiPrice = new ClickMaiMaiPrice[m_nMaiMaiRang];
            for(int i=0; i< m_nMaiMaiRang; ++i) {
                m_MaiMaiPrice[i] = new ClickMaiMaiPrice();
            }
        }
        m_bIsPanauision = true;

    }
 
    //绘制一条逐笔成交：时间、成交价、涨跌、买卖方向及现手
    public void drawTrace(Graphics pDC, int left, int right, int top,int nPos, short cCodeType, int lPreClose,int  iUnit, short sDecimal, int  nHand, byte cTraceLine)
    {
        // The caller's index is shifted by one, so after the guard nPos − 1 is never negative and
        // names the previous tick. The guard skips out-of-range indices, indices at or beyond
        // m_nCurTraceDataCount, missing records and records whose m_lCurrent is 0. The previous
        // record supplies both the quote used to classify the trade and the cumulative volume
        // subtracted to get this trade's size.
        nPos += 1;
        if(nPos<=0 || xgtGear == null || xgtGear.m_ptraData == null || nPos >= xgtGear.m_ptraData.length || nPos>=xgtGear.m_nCurTraceDataCount || xgtGear.m_ptraData[nPos] == null || xgtGear.m_ptraData[nPos].m_lCurrent ==0)
        {
            return;
        }

        // Four columns of a quarter width each, kept ×100. With a 400-pixel width dXGrid is 10000,
        // so columns begin at left + 100, + 200 and + 300. After each item x is pushed to the next
        // column start if the text ended short of it, but it is never pulled back when text runs
        // past.
        int dXGrid = (right - left)* 100/cTraceLine;
        Date time = XgtGearExt.getTimer(cCodeType, xgtGear.m_ptraData[nPos].m_nTime, false);
        if(time == null) {
            return;
        }
        // Time as zero-padded hours and minutes from the Date that getTimer built from the
        // record's m_nTime; a null Date skips the row.
        String strHour = String.format("%02d:%02d", Integer.valueOf(time.getHours()), Integer.valueOf(time.getMinutes()));

        byte cTLine = 1;

        int x = left + 4;
        int y = top;

        // TextOut's return is taken as the drawn width, so x lands 4 pixels after the time text.
        // The Math.max below then lifts it to column 1 if that is further right.
        x += pDC.TextOut(x,y,strHour,g_pDefStyle.m_clFenshiBottomHor,0)+4;

        x = Math.max(x,cTLine*dXGrid/100+left);
        int nSize  = XgtGearExt.drawText(pDC, xgtGear.m_ptraData[nPos].m_lNewPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
        cTLine++;

        x += nSize+2;
        x = Math.max(x, cTLine*dXGrid/100+left);

        // A non-positive trade price draws zero with mask 0. Otherwise the change from lPreClose
        // is drawn with mask 497.
        int lMask = 497;
        if(xgtGear.m_ptraData[nPos].m_lNewPrice <= 0) {
            lMask = 0;
            nSize = XgtGearExt.drawText(pDC, 0,0,iUnit,sDecimal,x, y,-1,false,true,false,false,0,lMask);
        }
        else {                
            nSize = XgtGearExt.drawText(pDC, xgtGear.m_ptraData[nPos].m_lNewPrice - lPreClose,0, iUnit,sDecimal,x,y,-1,false,true,true,false,0,lMask);
        }

        // The trade is classified against the previous tick's quote. With a previous bid of 1000
        // and ask of 1002, a trade at 1000 or below gets the down marker and colour, at 1002 or
        // above the up marker, and at 1001 the neutral marker with white. The chosen colour is
        // reused for the size text.
        int lBuyPrice = xgtGear.m_ptraData[nPos].m_lBuyPrice;
        int lSellPrice = xgtGear.m_ptraData[nPos].m_lSellPrice;
        if(nPos > 0) {
            lBuyPrice = xgtGear.m_ptraData[nPos-1].m_lBuyPrice;
            lSellPrice = xgtGear.m_ptraData[nPos-1].m_lSellPrice;
        }
        cTLine++;
        x += nSize+2;
        x = Math.max(x, cTLine * dXGrid/100+left);
        int nLeftSize = pDC.getTextExtent("开").cx;
        int m_clXianShou = g_pDefStyle.m_clXianShou;

        if(xgtGear.m_ptraData[nPos].m_lNewPrice <= lBuyPrice) {
            XgtGearExt.drawText(pDC,-1,0,1,0,x, y,-1,true,false,false,false,0);
            m_clXianShou = g_pDefStyle.m_DownColor;
        }
        else if (xgtGear.m_ptraData[nPos].m_lNewPrice >= lSellPrice){   
            XgtGearExt.drawText(pDC,1,0,1,0,x, y,-1,true,false,false,false,0);
            m_clXianShou = g_pDefStyle.m_UpColor;
        }
        else {
            XgtGearExt.drawText(pDC,0,0,1,0,x,y,-1,true,false,false,false,0);
            m_clXianShou = g_pDefStyle.m_clWhite;
        }
        // x moves past the marker by half the width of one character plus 4. The trade size is
        // this record's cumulative m_lCurrent minus the previous one, passed with nHand: going
        // from 50,000 to 50,300 passes 300. The first character of the formatted text is dropped.
        x +=  nLeftSize/2 +4;
        pDC.TextOut(x, y,XSystem.longToString(xgtGear.m_ptraData[nPos].m_lCurrent - xgtGear.m_ptraData[nPos-1].m_lCurrent,0,nHand,0).substring(1),
                    m_clXianShou,0);
    }
    
    /**
     * Draws the quote grid for a non-index stock of market 4096 and, depending on
     * m_ShowNowAndTrace, trade rows. Mode 1 appends trade rows below the 14 quote rows, mode 3
     * shows a header and trade rows only, and other modes show the quote rows. Labels are drawn
     * for page types 0 and 1, values only for type 0. The price cells mark all 11 click slots.
     */
    public void drawGridNowDataStock(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {

        StockUserInfo pStock = xgtGear.getCurrentStock();
        short nMaket = 4096;
        if(pStock!=null) nMaket =(short) CZZHsStruct.MakeMarket(pStock.m_ciStockCode.m_cCodeType);
        
        if(nMaket != 4096 || !(nType == 1 || nType == 0)) {
            return;
        }
        
        if(pStock != null && CZZHsStruct.MakeIndexMarket(pStock.m_ciStockCode.m_cCodeType)) {
            return;
        }

        String[] pTextTick = {"时间 ","最新 ","涨跌 ","现手 "};

        // 42 entries, 14 rows × 3 columns; cell n sits at row n/3, column n%3. Column 0 holds
        // general fields, with rows 0–2 blank for the large price and change. Column 1 holds the
        // order book from sell level 5 down to buy level 5, then order ratio, order difference and
        // outer/inner volume. Column 2 is left blank for volumes.
        String[] pTextGG = {
            "    ", "卖⑤ ", " ", 
            "    ", "卖④ ", " ", 
            "    ","卖③ "," ", 
            "时间 ", "卖② ", " ", 
            "开盘 ", "卖① ", " ",
            "昨收 ", "买① ", " ",
            "最高 ", "买② ", " ",
            "最低 ", "买③ ", " ",
            "均价 ", "买④ ", " ",
            "量比 ", "买⑤ ", " ",
            "现手 ", "委比 ", " ",
            "总手 ", "委差 ", " ",
            "换手 ", "外盘 ", " ",
            "金额 ", "内盘 ", " "};

        // These shared values make turnUp/turnDown wrap at 14 rows. In mode 3 they are reset below
        // so that every row counts as a trade row.
        m_cRow = 14 ;
        m_cPos = 0 ;
        m_cCount = 42;
        byte cRow = m_cRow;
        byte cLine = 3;
        int m_iCount = m_cCount;
        byte cTraceLine = 4;
        int nLineHeight = PublicClassVar.m_FontHeight;
        int nLineRow ;
        int nColCount ;
        int nLeft =4, nTop = 2;
        Rect pNewFont;
        int iFontSize;
        // Time text for cell 9, read up front from the fenshi object; it is drawn only when not
        // empty.
        String lTime = xgtGear.getContainer().getFenshiObj().getNewTime() ;

        // Mode 1 adds one row per trade beyond the first: a trace count of 6 gives cRow 19 and
        // m_iCount 47. The value loop then runs past the 42 quote cells into trade rows.
        if(xgtGear.m_ShowNowAndTrace == 1) {
            int iTraceCount = xgtGear.getContainer().getFenshiObj().getTraceCount() -1;
            cRow = (byte)(cRow + iTraceCount);
            m_iCount = m_iCount + iTraceCount;
            cTraceLine = 4;

        } else if(xgtGear.m_ShowNowAndTrace == 3) {
            cRow = (byte)(xgtGear.getContainer().getFenshiObj().getTraceCount());
            m_cRow = 0;
            cTraceLine = 4;
            cLine = 1;
            m_cCount = 0;
            m_iCount = cRow;
        }
        //行高
        if((bottom - top) * 100/cRow > nLineHeight * 100) 
        {
            nLineRow = (bottom - top) * 100/cRow ;
        }
        else 
        {
            nLineRow = (nLineHeight - 1) * 100;
        }
        //列宽
        if(xgtGear.m_ShowNowAndTrace == 3) {
            nColCount = (right - left) * 100;
        }
        else {
            nColCount = (right - left) * 100/5 * 2 ;
        }
        int nColor = g_pDefStyle.m_FixTextColor;

        //计算字体高度
        if(xgtGear.m_ShowNowAndTrace == 2){
            iFontSize = (nLineRow + 50)/100 - 4;
        }
        else if(xgtGear.m_ShowNowAndTrace == 3)
            iFontSize = (nLineRow + 50)/100 +0;
        else {
            iFontSize = nLineHeight;
        }
        // In mode 3 the font is fitted to 4/9 of a trace column: a 400-pixel width gives
        // 40000·4/9/4/100 = 44. Other modes fit it to a quarter of a quote column.
        if(xgtGear.m_ShowNowAndTrace == 3) {
            pNewFont = pDC.getTextObjeceFont("最新 ", nColCount*4/9/cTraceLine/100, iFontSize);
        }
        else {
            pNewFont = pDC.getTextObjeceFont("最新 ", nColCount/4/100, iFontSize);
        }
        if(pNewFont != null) {
            pDC.setTextSize(pNewFont.bottom);
            nTop = pNewFont.top;
            nLeft = pNewFont.left;
        }
        UUSize size = pDC.getTextExtent(pTextTick[0]);
        int x,y ,e,t;
        int nPos = m_cPos;
        // Trace-only header. Separators are drawn every row from the second one down while y stays
        // a row above bottom. The four column titles go at quarter-width steps, with the first
        // indented 4 pixels.
        if(xgtGear.m_ShowNowAndTrace == 3) {
            pDC.setColor( g_pDefStyle.m_GridColor);

            y = top + nLineRow/100;
            e = 0;
            for( ;y <= bottom- nLineRow/100 &&  e<cRow-1; y+= nLineRow/100){
                pDC.drawLine(left, y, right, y);
            }

            int dXTitle = (right - left)* 100/cTraceLine ;
            x = left;
            pDC.setColor( g_pDefStyle.m_TitleColor);
            for(t = 0; x < right && t < cTraceLine;t++, x += dXTitle/100) {

                pDC.TextOut(x+ ( t==0?4:0) ,nTop/2 + top, pTextTick[t], -1,0);
            }
            // Moves top below the header row, less half the text offset, so the value pass starts
            // the trade rows under the titles.
            top = nLineRow/100 + top - nTop/2;
        } else {
            // Quote rows (e < m_cRow) get labels and separators that start at the second column.
            // Rows beyond them, the trade rows of mode 1, get only full-width lines.
            y = top;
            for(e =0; y <= bottom -nLineRow/100 && e<cRow; ++e,y+=nLineRow/100) {
                if(e < m_cRow) {
                    x = left;
                    for(t =0; x < right && nPos < m_cCount && t< cLine; ++t,x+=nColCount/100) {

                        if(e > 0&& e < m_cRow) {
                            pDC.setColor( g_pDefStyle.m_GridColor);
                            pDC.drawLine(nColCount/100 + left, y, right, y);
                        }
                        pDC.TextOut(x + nLeft, y + nTop, pTextGG[nPos], nColor,0) ;
                        nPos++;
                    }
                }
                else {
                    pDC.setColor(g_pDefStyle.m_GridColor);
                    pDC.drawLine(left, y, right, y);
                }
            }
        }

        // Both the snapshot holder and its stock data must exist; otherwise only the grid stays
        // and the text size is restored.
        if(xgtGear.m_nowData == null || xgtGear.m_nowData.m_nowData == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }

        HSStockRealTime pHSStockRealTime = xgtGear.m_nowData.m_nowData;
        if( pStock == null || pHSStockRealTime == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }

        int lPreClose = pStock.m_lPrevClose;
        int iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);

        short sDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType,0);
        // Hand size here comes from the whole stock code, and a non-positive result falls back to
        // 100.
        int nHand = XSystem.getStockHand(pStock.m_ciStockCode,pHSStockRealTime.m_nHand);
        if(nHand <= 0) nHand = 100;
        // Order-book volumes and the order difference divide by nQzHand. It equals nHand except
        // for main market 4352 with hex sub-market 10, where it is fixed at 100.
        int nQzHand = nHand;
        if(CZZHsStruct.MakeMainMarket(pStock.m_ciStockCode.m_cCodeType)  == 4352 && 
            CZZHsStruct.MakeHexSubMarket(pStock.m_ciStockCode.m_cCodeType) == 10) {
            nQzHand = 100 ;
        }
        nPos = m_cPos;
        Rect FontZdfRect = null;
        int lMask;
        // The change/percent font is fitted only outside trace-only mode. In mode 3 FontZdfRect
        // stays null, so cells 3 and 6 would fall back to the default offsets.
        if(xgtGear.m_ShowNowAndTrace != 3) {
            lMask = 497;
            String strZd = XSystem.longToString(pHSStockRealTime.m_lNewPrice- lPreClose,0,iUnit,sDecimal,lMask);
            strZd = strZd + "A";
            lMask = 497;
            String strZf = XSystem.longToString((pHSStockRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2,lMask);
            strZf = strZf + "%";
            String strZdf = strZd.length() > strZf.length()?strZd:strZf;

            FontZdfRect = pDC.getTextObjeceFont(strZdf, nColCount/100/2 - 4,nLineRow/100-nTop);
        }

        String strText;
        // Values only for page type 0. y starts nTop lower, and the loop bound subtracts it back
        // to test the row top.
        if(nType == 0) {
            y = top +nTop;
            for(e= 0 ; y-nTop <= bottom -nLineRow/100 && nPos <= m_iCount && e<cRow; ++e, y+= nLineRow/100) {

                x = left+ size.cx/2;
            
                for(t =0; x < right && nPos <= m_iCount && t < cLine; ++t, x+=nColCount/100)
                {
                    // Rows at or beyond m_cRow are trade rows. In mode 2 their positions are
                    // counted but skipped. When the trace is shown, one trade is drawn across the
                    // whole row and the break ends that row after one cell.
                    if( e >= m_cRow && nPos <= m_iCount)
                    {
                        if(xgtGear.m_ShowNowAndTrace == 2)
                        {
                            nPos++;
                            continue;
                        }
                        if(xgtGear.isShowTrace()) 
                        {
                            // The trade index is the position past the quote cells. In mode 1 the
                            // first trade row starts at nPos 42 with m_cCount 42, so index 0 is
                            // passed and drawTrace shows record 1. x − size.cx/2 takes the row
                            // back to left.
                            drawTrace(pDC, x - size.cx/2,right,y + nTop, nPos-m_cCount,pStock.m_ciStockCode.m_cCodeType,lPreClose,iUnit, sDecimal,nHand,cTraceLine);
                            nPos++;
                            break;
                        }
                    }

                    // Each value is placed by column rather than by the loop's x. With a 500-pixel
                    // width the column step is 200, so column 0 values start at left + 100, column
                    // 1 at left + 300 and column 2 at left + 400.
                    if(nPos%3 == 0) {
                        x = left + nColCount/100/2 ;
                    }
                    else {
                        x = nColCount/100 + left + nColCount/100/2 *(nPos % 3);
                    }
                    switch(nPos) {
                    // Latest price across the two top rows of column 0. It uses slot 0 with side
                    // 1, so a click on the large price is found by isClickPrice like a sell level.
                    case 0: 
                        m_MaiMaiPrice[0].m_nPos = nPos;
                        m_MaiMaiPrice[0].m_bBuy = 1 ;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lNewPrice,lPreClose, iUnit,sDecimal,left, y,-1,false,true,false,false,0,0,m_MaiMaiPrice[0],nColCount/100-left,nLineRow/100*2);
                        break;
                    case 1:
                        m_MaiMaiPrice[10].m_nPos = nPos;
                        m_MaiMaiPrice[10].m_bBuy = 1;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice5,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[10]);
                        break;
                    case 2:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount5,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    // Cell 3 draws the change one row lower, in row 2 of column 0, next to cell
                    // 6's percent change half a column to the right. A non-positive price draws
                    // zero with mask 0. Otherwise the change is drawn with mask 497.
                    case 3: {
                        int iLeft = left + nLeft;
                        int iTop = y + nLineRow/100;
                        if(FontZdfRect != null) {
                            pDC.setTextSize(FontZdfRect.bottom) ;
                            iLeft = left + FontZdfRect.left;
                            iTop = nLineRow/100 + y + FontZdfRect.top - nTop;
                        }
                    
                        lMask = 497;
                        if(pHSStockRealTime.m_lNewPrice <= 0) {
                            XgtGearExt.drawText(pDC,0,0,iUnit,sDecimal,iLeft, iTop,-1,true,true,false,false,0,0);
                        } else {
                            XgtGearExt.drawText(pDC,pHSStockRealTime.m_lNewPrice-lPreClose, 0, iUnit,sDecimal, iLeft, iTop,-1,true,true,false,false,0,lMask);
                        }
                        if(FontZdfRect != null)
                            pDC.setTextSize(FontZdfRect.right)  ;
                    }
                    break;
                    case 4:
                        m_MaiMaiPrice[9].m_nPos = nPos;
                        m_MaiMaiPrice[9].m_bBuy = 1;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice4,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[9]);
                        break;
                    case 5:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount4,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 6: 
                        {
                            int iLeft = left + nLeft + nColCount/100/2;
                            int iTop = y;
                            if(FontZdfRect != null) {
                                pDC.setTextSize(FontZdfRect.bottom) ;
                                iLeft = FontZdfRect.left + left + nColCount/100/2;
                                iTop = FontZdfRect.top + y - nTop;
                            }
                            lMask = 497;
                            nColor = g_pDefStyle.m_clWhite;
                            // Colour defaults to white, so an unchanged price stays white. Without
                            // a price the text is a bare zero with no '%'.
                            if(pHSStockRealTime.m_lNewPrice <= 0)
                            {
                                strText = XSystem.longToString(0,0,lPreClose,2,0);
                            }
                            else {

                                strText = XSystem.longToString((pHSStockRealTime.m_lNewPrice-lPreClose)*100,0,lPreClose,2,lMask);
                                strText = strText + "%";

                                if(pHSStockRealTime.m_lNewPrice > lPreClose) {
                                    nColor = g_pDefStyle.m_UpColor;
                                }
                                else if(pHSStockRealTime.m_lNewPrice < lPreClose) {
                                    nColor =g_pDefStyle.m_DownColor;
                                }
                            }
                            pDC.TextOut(iLeft, iTop, strText, nColor, 0) ;
                            if(FontZdfRect != null) {
                                pDC.setTextSize(FontZdfRect.right) ;
                            }
                        }
                        break; 
                    case 7:
                        m_MaiMaiPrice[8].m_nPos = nPos;
                        m_MaiMaiPrice[8].m_bBuy = 1;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice3, lPreClose,iUnit,sDecimal,x,y, -1,false,true,false,false,0,0,m_MaiMaiPrice[8]);
                        break;
                    case 8:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount3,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 9:
                        nColor = g_pDefStyle.m_clWhite;
                        if(lTime.length() > 0) {
                            pDC.TextOut(x,y,lTime,nColor,0);
                        }
                        break;
                    case 10:
                        m_MaiMaiPrice[7].m_nPos = nPos;
                        m_MaiMaiPrice[7].m_bBuy = 1;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice2,lPreClose, iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[7]);
                        break;
                    case 11:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount2,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 12:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lOpen,lPreClose,iUnit,sDecimal,x,y, -1,false,true,false,false,0);
                        break;
                    case 13:
                        m_MaiMaiPrice[6].m_nPos = nPos;
                        m_MaiMaiPrice[6].m_bBuy = 1;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellPrice1,lPreClose,iUnit,sDecimal,x,y, -1,false,true,false,false,0,0,m_MaiMaiPrice[6]);
                        break;
                    case 14:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lSellCount1,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 15:
                        XgtGearExt.drawText(pDC,lPreClose,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                        break;
                    case 16:
                        m_MaiMaiPrice[1].m_nPos = nPos;
                        m_MaiMaiPrice[1].m_bBuy = 2;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice1,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[1]);
                        break;
                    case 17:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount1,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 18:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lMaxPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                        break;
                    case 19: 
                        m_MaiMaiPrice[2].m_nPos = nPos;
                        m_MaiMaiPrice[2].m_bBuy = 2;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice2,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[2]);
                        break;
                    case 20:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount2,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 21:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lMinPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                        break;
                    case 22:
                        m_MaiMaiPrice[3].m_nPos = nPos;
                        m_MaiMaiPrice[3].m_bBuy = 2;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice3,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[3]);
                        break;
                    case 23:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount3,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 24:
                        {
                            // Average price = m_fAvgPrice × iUnit / (m_lTotal × 100 / nHand),
                            // computed in long. With m_fAvgPrice 1,000,000, iUnit 1000, total
                            // 50,000 and nHand 100, the divisor is 50,000 and the result 20,000.
                            // Sub-market 3 then scales by 10 when its mid-market is 256, otherwise
                            // by 100. A zero total leaves 0.
                            int lAvgPrice =  0;
                            if(pHSStockRealTime.m_lTotal != 0) {
                                lAvgPrice =(int) ((long)pHSStockRealTime.m_fAvgPrice * iUnit/(pHSStockRealTime.m_lTotal*100L/nHand));
                                if(CZZHsStruct.MakeSubMarket(pStock.m_ciStockCode.m_cCodeType) == 3) {
                                    if(CZZHsStruct.MakeMidMarket(pStock.m_ciStockCode.m_cCodeType) == 256) {
                                        lAvgPrice =  lAvgPrice * 10;
                                    }
                                    else {
                                        lAvgPrice = lAvgPrice * 100;
                                    }
                                }
                            }
                            XgtGearExt.drawText(pDC,lAvgPrice,lPreClose,iUnit, sDecimal,x,y,-1,false,true,false,false,0);
                        }
                        break ;
                    case 25:
                        m_MaiMaiPrice[4].m_nPos = nPos;
                        m_MaiMaiPrice[4].m_bBuy = 2;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice4,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[4]);
                        break;
                    case 26:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount4,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 27: 
                        // Volume ratio = total × nHand × 240 / (5-day volume × m_othData.m_nTime),
                        // drawn with divisor nHand² and 2 decimals. Total 10,000, hand 100, 5-day
                        // volume 12,000 and time 120 give 240,000,000 / 1,440,000 = 166 after
                        // integer division. Without a positive 5-day volume a zero is drawn.
                        if(pStock.m_l5DayVol > 0) {
                            int Bi = (int)((long)pHSStockRealTime.m_lTotal *nHand * 240L/((long)pStock.m_l5DayVol *xgtGear.m_othData.m_nTime));
                            XgtGearExt.drawText(pDC,Bi,0,nHand*nHand,2,x,y,-1,false,true,false,false,0);
                        }
                        else {
                            XgtGearExt.drawText(pDC,0,0,1,0,x,y,-1,false,true,false,false,0);
                        }

                        break;
                    case 28:
                        m_MaiMaiPrice[5].m_nPos = nPos;
                        m_MaiMaiPrice[5].m_bBuy = 2;
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyPrice5,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0,0,m_MaiMaiPrice[5]);
                        break;
                    case 29:
                        XgtGearExt.drawText(pDC,pHSStockRealTime.m_lBuyCount5,0,nQzHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 30:  
                        // Current hand comes from the other-data block, not from the stock
                        // snapshot.
                        XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lCurrent,0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                        break;
                    case 32: 
                        {
                            int lBi = 0;
                            // Order ratio over all five levels with rounding. Buy 600 and sell 200
                            // give 1,000,000·400/800 = 500,000, and (500,000+50)/100 = 5000, shown
                            // with divisor 100 as a percent. A negative ratio subtracts 50 before
                            // dividing, so both signs round away from zero. A zero sum or
                            // difference prints a plain zero.
                            int BuyCount = pHSStockRealTime.m_lBuyCount1 + pHSStockRealTime.m_lBuyCount2 + pHSStockRealTime.m_lBuyCount3 + pHSStockRealTime.m_lBuyCount4 + pHSStockRealTime.m_lBuyCount5;
                            int SellCount = pHSStockRealTime.m_lSellCount1 + pHSStockRealTime.m_lSellCount2 + pHSStockRealTime.m_lSellCount3 + pHSStockRealTime.m_lSellCount4 + pHSStockRealTime.m_lSellCount5;
                            int A = BuyCount -  SellCount;
                            int B = BuyCount + SellCount ;
                            if(B == 0||A == 0) {
                                strText = XSystem.longToString(0L,0,0,0);
                            }
                            else {
                                long lWeiBi = 1000000L * A/B;
                                if(lWeiBi > 0L) {
                                    nColor = g_pDefStyle.m_UpColor;
                                    lBi = (int)(50L +lWeiBi)/100;
                                }
                                else if(lWeiBi == 0L) {
                                    nColor = g_pDefStyle.m_clWhite ;
                                }
                                else {
                                    nColor = g_pDefStyle.m_DownColor ;
                                    lBi = (int)(lWeiBi - 50L)/100;
                                }
                                strText =  XSystem.longToString(lBi,0,100,2);
                                strText = strText + "%";
                            }
                            pDC.TextOut(x,y, strText.substring(1),nColor,0); 
                        }
                        break;
                    case 33: 
                        {
                            // Same hand scaling as the index volume cell, except that the 万 branch
                            // here keeps 2 decimals.
                            int lTemp = pHSStockRealTime.m_lTotal/nHand;
                            if(lTemp > 100000000) {
                                strText = XSystem.longToString(lTemp, 0,100000000,2, 0);
                                strText = strText + "亿";
                            }
                            else if(lTemp > 10000) {
                                strText = XSystem.longToString(lTemp, 0,10000,2);
                                strText = strText + "万";
                            }
                            else {
                                strText = XSystem.longToString(lTemp, 0, 1,0);
                            }
                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_clTotalHand,0); 
                        }
                        break;
                    case 35:  // 委差
                        {
                            int BuyCount = pHSStockRealTime.m_lBuyCount1 + pHSStockRealTime.m_lBuyCount2 + pHSStockRealTime.m_lBuyCount3 + pHSStockRealTime.m_lBuyCount4 + pHSStockRealTime.m_lBuyCount5;
                            int SellCount = pHSStockRealTime.m_lSellCount1 + pHSStockRealTime.m_lSellCount2 + pHSStockRealTime.m_lSellCount3 + pHSStockRealTime.m_lSellCount4 + pHSStockRealTime.m_lSellCount5;
                            int A = BuyCount -  SellCount;
                            int lWeiCa = A/nQzHand;

                            XgtGearExt.drawText(pDC,lWeiCa,0,1,0,x,y,-1,false,true,false,false,0);
                        }
                        break;
                    case 36:
                        {
                            // Turnover = (100 × total × 100 / m_fCaiWuLiuTong + 50) / 100, with
                            // the + 50 rounding to the nearest unit. A total of 123,456 against
                            // 1,000,000 gives 1234, then 1284 / 100 = 12, drawn with divisor 100
                            // and 2 decimals. When the divisor is 1 or less a plain zero is shown
                            // instead.
                            long fTemp = pHSStockRealTime.m_lTotal;  
                            if(xgtGear.m_fCaiWuLiuTong > 1) {
                                fTemp = (100L * fTemp * 100L/xgtGear.m_fCaiWuLiuTong+50L)/100L; 
                                strText = XSystem.longToString((int)fTemp,0,100,2);
                                strText = strText +  "%";
                            }
                            else  {
                                strText = XSystem.longToString(0L,0,0,0);
                            }
                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_clTotalHand,0); 
                        }
                        break; 
                    case 38:  
                        // Outer volume in hands in the up colour, inner volume in the down colour
                        // below. Each uses the same 亿/万 scaling as the total, and a zero value is
                        // drawn through drawText instead.
                        if(xgtGear.m_othData.m_lOutside != 0) {
                            int lTemp = xgtGear.m_othData.m_lOutside/nHand;
                            if(lTemp > 100000000) {
                                strText = XSystem.longToString(lTemp, 0,100000000,2, 0);
                                strText = strText + "亿";
                            }
                            else if(lTemp > 10000) {
                                strText = XSystem.longToString(lTemp, 0, 10000,2);
                                strText = strText + "万";
                            }
                            else {
                                strText = XSystem.longToString(lTemp, 0, 1,0);
                            }

                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_UpColor,0); 
                        }
                        else {
                            XgtGearExt.drawText(pDC,0,0,nHand,0,x,y,-1,false,true,false,false,0);
                        }

                        break;
                    case 39:  
                        {
                            // The amount here uses the same 100,000,000 / 10,000 thresholds as the
                            // volume cells, unlike the lower thresholds in the index grid.
                            long lAvgTemp = pHSStockRealTime.m_fAvgPrice;

                            if(lAvgTemp > 100000000L) {
                                strText = XSystem.longToString(lAvgTemp, 0,100000000,2, 0);
                                strText = strText + "亿";
                            }
                            else if(lAvgTemp > 10000L) {
                                strText = XSystem.longToString(lAvgTemp, 0, 10000,0);
                                strText = strText + "万";
                            }
                            else {
                                strText = XSystem.longToString(lAvgTemp, 0, 1,0);
                            }
                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_clJinE,0); 
                        }
                        break; 
                    case 41:
                        if(xgtGear.m_othData.m_lInside != 0) {
                            int lTemp = xgtGear.m_othData.m_lInside/nHand;
                            if(lTemp > 100000000) {
                                strText = XSystem.longToString(lTemp, 0,100000000,2, 0);
                                strText = strText + "亿";
                            }
                            else if(lTemp > 10000) {
                                strText = XSystem.longToString(lTemp, 0, 10000,2);
                                strText = strText + "万";
                            }
                            else {
                                strText = XSystem.longToString(lTemp, 0, 1,0);
                            }
                            pDC.TextOut(x,y,strText.substring(1),g_pDefStyle.m_DownColor,0); 
                        }
                        else{
                            XgtGearExt.drawText(pDC,0,0,nHand,0,x,y,-1,false,true,false,false,0);
                        }

                        break;
                    default:
                        break;
                    }
                    nPos++;
                }
            }
        }
        if(pNewFont != null)
            pDC.setTextSize(pNewFont.right);
    }
    
    /**
     * Quote grid for market 16384 on page type 0 only: 39 labels in 13 rows × 3, with values taken
     * from the futures snapshot m_qhData. Unlike the stock grid, it reads m_cPos without resetting
     * it, so a scrolled position shifts both passes by m_cPos rows.
     */
    public void drawGridNowDataFutures(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {

        StockUserInfo pStock = xgtGear.getCurrentStock();
        short nMaket = 4096; 
        if(pStock != null){
            nMaket = (short)CZZHsStruct.MakeMarket(pStock.m_ciStockCode.m_cCodeType);
        }

        if(nMaket != 16384 || nType != 0) {
            return;
        }
        
        // Trace-only mode is not supported here, so the shared mode on xgtGear is switched to 2.
        // The change persists for every later draw, not only this one.
        if(xgtGear.m_ShowNowAndTrace == 3) {
            xgtGear.m_ShowNowAndTrace = 2;
        }

	// Column 0 holds general fields and column 1 holds fields specific to this market; column 2 is
	// blank for values. Cells 7, 13, 16, 19, 31 and 34 have no value case, and the label pass does
	// not print them.
	String[] pTextQH = {
	            "\t   ", "卖①   ", " ", 
	            "    ", "买①   ", " ", 
	            "    ","昨持仓 "," ", 
	            "开盘 ", "现结算 ", " ", 
	            "昨结 ", "今收盘 ", " ",
	            "最高 ", "史最高 ", " ",
	            "最低 ", "史最低 ", " ",
	            "总手 ", "涨停板 ", " ",
	            "持仓 ", "跌停板 ", " ",
	            "现手 ", "多头开 ", " ",
	            "内盘 ", "多头平 ", " ",
	            "外盘 ", "空头开 ", " ",
	            "昨收 ", "空头平 ", " "};

        int cRow = 13,cLine =3;
        // Row height falls back on the font width here, where the index and stock grids use the
        // font height.
        int nLineHeight = PublicClassVar.m_FontWidth;
        int nLineRow;
        int nColCount;
        m_cCount = 39; 
        // 39/3 = 13 with no remainder, so m_cRow equals cRow. The increment only applies if the
        // count stops being a multiple of the column count.
        m_cRow = (byte)(m_cCount/cLine);
        if(m_cCount % cLine != 0) 
        {
            m_cRow++;
        }

        //行高
        if((bottom - top) * 100/cRow > nLineHeight*100)
        {
            nLineRow = (bottom - top) * 100/cRow;
        }
        else 
        {
            nLineRow = (nLineHeight - 1) * 100;
        }
        //列宽
        nColCount = (right - left) * 100/cLine;
        // Mode 2 uses the same two-fifths column as the stock grid, which the value placement
        // below assumes; other modes use thirds.
        if(xgtGear.m_ShowNowAndTrace == 2) {
            nColCount = (right - left) * 100/5 * 2 ;
        }
        int nColor = g_pDefStyle.m_FixTextColor;
        int nTop =4,nLeft=4; 
        int nPos = m_cPos * cLine;
        //计算字体高度
        Rect pNewFont;
        int iFontSize;
        if(xgtGear.m_ShowNowAndTrace == 2) {
            iFontSize = (nLineRow + 50) / 100 - 8;
        } else {
            iFontSize = nLineHeight;
        }
        // Fitted to the widest column-1 label in a sixth of a column. Only the size is applied, so
        // nLeft and nTop keep their 4-pixel defaults.
        pNewFont = pDC.getTextObjeceFont("昨持仓 ", nColCount/6/100, iFontSize);
        if(pNewFont != null) {
            pDC.setTextSize(pNewFont.bottom);
        }
        UUSize size = pDC.getTextExtent("昨持仓 ");
        if(xgtGear.m_ShowNowAndTrace != 3) {
            for(int y = top,e =0; y <= bottom -nLineRow/100 && nPos< m_cCount && e<cRow; ++e,y+=nLineRow/100) {
                for(int x= left,t =0; x < right && nPos < m_cCount && t< cLine; ++t,x+=nColCount/100) {
                    if(e > 0) {
                        pDC.setColor( g_pDefStyle.m_GridColor);
                        pDC.drawLine(nColCount/100 + left, y, right, y);
                    }
                    switch (nPos) {
                    case 7:
                    case 13:
                    case 16:
                    case 19:
                    case 31:
                    case 34:
                        break;
                    default:
                        pDC.TextOut(x + nLeft, y + nTop, pTextQH[nPos], nColor,0 );
                        break;
                    }
                    nPos++;
                }
            }
        }

        HSQHRealTime pHSQHRealTime = xgtGear.m_nowData.m_qhData;
        if( pStock == null || pHSQHRealTime == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }

        // The previous settlement price, not the previous close, is the reference for every
        // change, percent and colour in this grid, including cell 12.
        int lPreClose = pHSQHRealTime.m_lPreJieSuanPrice;
        int iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
        short sDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType,0);
        int nHand = XSystem.getStockHand(pStock.m_ciStockCode,pHSQHRealTime.m_nHand);
        int x ;
        int y = top + nTop;
        nPos = m_cPos * cLine;
        int lMask = 497;
        int iLeft, iTop;
        Rect FontZdfRect;
        String strText;
        String strZd = XSystem.longToString(pHSQHRealTime.m_lNewPrice - lPreClose, 0, iUnit, sDecimal,lMask);
        strZd = strZd + "A";
        lMask = 497;
        String strZf = XSystem.longToString((pHSQHRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2, lMask);
        strZf = strZf + "%";
        String strZdf = strZd.length() > strZf.length()?strZd:strZf;

        FontZdfRect = pDC.getTextObjeceFont(strZdf, nColCount/100/2 - 4,nLineRow/100-nTop);

        for(int e =0; y <= bottom -nLineRow/100 && nPos <= m_cCount && e<cRow; ++e, y+= nLineRow/100) { 
            x = left+ size.cx;
            for(int t =0; x < right && nPos <= m_cCount && t < cLine; ++t, x += nColCount/100) { 
                // In mode 2, rows at or past m_cRow are skipped while their positions are still
                // counted.
                if( e >= m_cRow && nPos <= m_cCount && xgtGear.m_ShowNowAndTrace == 2) {
                    nPos++;
                    continue;
                }
                if(nPos%3 == 0) {
                    x = left + nColCount/100/2 ;
                }
                else {
                    x = nColCount/100 + left + nColCount/100/2 *(nPos % 3);
                }
                // Values: 0 price, 1–2 and 4–5 level-1 sell and buy with volumes, 3 and 6 change
                // and percent in row 2, then open, settlement, reference, high, low, total,
                // limits, open interest, current hand, long open, inner and outer volume, previous
                // settlement and nominal flat.
                switch(nPos) {
                case 0: 
                    XgtGearExt.drawText(pDC, pHSQHRealTime.m_lNewPrice,lPreClose,iUnit,sDecimal,left, y,-1,false,true,false,false,0,0,null,nColCount/100-left,nLineRow/100*2);
                    break;
                case 1:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lSellPrice1,lPreClose,iUnit,sDecimal,x, y,-1,false,true,false,false,0);
                    break;
                case 2:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lSellCount1,0,nHand,0,x,y, g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 3: 

                    iLeft = left + nLeft;
                    iTop = y + nLineRow/100;
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.bottom) ;
                        iLeft = left + FontZdfRect.left;
                        iTop = nLineRow/100 + y + FontZdfRect.top - nTop;
                    }
                    lMask = 497;
                    // A non-positive price draws zero with mask 0; otherwise the change is drawn
                    // with mask 497.
                    if(pHSQHRealTime.m_lNewPrice <= 0) {
                        XgtGearExt.drawText(pDC,0,0,iUnit,sDecimal,iLeft, iTop,-1,false,true,false,false,0,0);
                    }
                    else {
                        XgtGearExt.drawText(pDC,pHSQHRealTime.m_lNewPrice - lPreClose,0, iUnit,sDecimal,iLeft,iTop,-1,true,true,true,false,0,lMask);
                    }
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.right)  ;
                    } 
                    break; 
                case 4:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lBuyPrice1,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 5:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lBuyCount1,0,nHand,0,x,y, g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 6: 
                    iLeft = left + nLeft + nColCount/100/2;
                    iTop = y;
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.bottom) ;
                        iLeft = left + FontZdfRect.left + nColCount/100/2;
                        iTop = FontZdfRect.top + y - nTop;
                    }
                    lMask = 497;
                    nColor = g_pDefStyle.m_clWhite;
                    if(pHSQHRealTime.m_lNewPrice <= 0) {
                        strText = XSystem.longToString(0,0,lPreClose,2,0);
                    }
                    else {
                        strText = XSystem.longToString((pHSQHRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2,lMask);
                        strText = strText + "%";

                        if(pHSQHRealTime.m_lNewPrice > lPreClose) {
                            nColor = g_pDefStyle.m_UpColor;
                        }
                        else if(pHSQHRealTime.m_lNewPrice < lPreClose) {
                            nColor = g_pDefStyle.m_DownColor;
                        }
                    }
                    pDC.TextOut(iLeft, iTop, strText, nColor,0);
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.right) ;
                    } 
                    break; 
                case 9: 
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lOpen,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 10: 
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lJieSuanPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 12: 
                    XgtGearExt.drawText(pDC,lPreClose,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 15:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lMaxPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 18:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lMinPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 21: 
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lTotal, 0,nHand, 0, x,y,g_pDefStyle.m_clTotalHand,false,true,false,false,0);
                    break; 
                case 22:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lUPPER_LIM, lPreClose,iUnit,sDecimal,x,y, -1,false,true,false,false,0);
                    break; 
                case 24: 
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lChiCangLiang, 0,nHand, 0, x,y,g_pDefStyle.m_clTotalHand,false,true,false,false,0);
                    break; 
                case 25:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lLOWER_LIM, lPreClose, iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 27:
                    XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lCurrent, 0,nHand,0,x, y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 28:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lLongPositionOpen, lPreClose,iUnit,sDecimal, x, y,-1,false,true,false,false,0);
                    break;
                case 30:
                    if(xgtGear.m_othData.m_lInside != 0) {
                        XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lInside, 0,nHand,0,x, y,g_pDefStyle.m_DownColor,false,true,false,false,0);
                    }
                    else  {
                        XgtGearExt.drawText(pDC,0,0,nHand,0,x,y,-1,false,true,false,false,0);
                    }
                    break;
                case 33:
                    if(xgtGear.m_othData.m_lOutside != 0) {
                        XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lOutside, 0,nHand,0,x,y,-1,false,true,false,false,0);
                    }
                    else  {
                        XgtGearExt.drawText(pDC,0,0,nHand,0,x,y,-1,false,true,false,false,0);
                    }
                    break;
                case 36:
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lPreJieSuanPrice, lPreClose, iUnit,sDecimal, x,y,-1,false,true,false,false,0);
                    break;
                case 37: 
                    XgtGearExt.drawText(pDC,pHSQHRealTime.m_lNominalFlat, lPreClose, iUnit,sDecimal, x,y,-1,false,true,false,false,0);
                    break;
                default:
                    break;
                }
                nPos++;
            }
        }
        if(pNewFont != null)
            pDC.setTextSize(pNewFont.right);
    }
    
    /**
     * Quote grid for market 20480 on page types 0 and 1. Values are drawn for both types, unlike
     * the stock grid. It shares the futures label layout and m_qhData but uses the stock's
     * previous close as the reference. Like the futures grid it honours a scrolled m_cPos.
     */
    public void drawGridNowDataWP(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {

        StockUserInfo pStock = xgtGear.getCurrentStock();
        short nMaket = 4096;
        if(pStock!=null) {
            nMaket = (short)CZZHsStruct.MakeMarket( pStock.m_ciStockCode.m_cCodeType);
        }
        if(nMaket != 20480 || !(nType == 1 || nType == 0))return;

        // Trace-only mode is changed to 2 on the shared gear object, as in the futures grid.
        if(xgtGear.m_ShowNowAndTrace == 3) {
            xgtGear.m_ShowNowAndTrace = 2;
        }

        String[] pTextWP = {
            "\t   ", "卖①   ", " ", 
            "    ", "买①   ", " ", 
            "    ","昨持仓 "," ", 
            "开盘 ", "现结算 ", " ", 
            "昨结 ", "今收盘 ", " ",
            "最高 ", "史最高 ", " ",
            "最低 ", "史最底 ", " ",
            "总手 ", "涨停板 ", " ",
            "持仓 ", "跌停板 ", " ",
            "现手 ", "多头开 ", " ",
            "内盘 ", "多头平 ", " ",
            "外盘 ", "空头开 ", " ",
            "昨收 ", "空头平 ", " "};

        byte cRow = 13,cLine =3; 
        int nLineHeight = PublicClassVar.m_FontWidth;
        int nLineRow;
        int nColCount;
        m_cCount = 39;
        m_cRow = (byte)(m_cCount/cLine);
        if(m_cCount % cLine != 0) {
            m_cRow++;
        }

        //行高
        if((bottom - top) * 100/cRow > nLineHeight*100) {
            nLineRow = (bottom - top) * 100/cRow;
        }
        else  {
            nLineRow = (nLineHeight - 1) * 100;
        } 
        //列宽
        nColCount = (right - left) * 100/cLine;
        if(xgtGear.m_ShowNowAndTrace == 2) {
            nColCount = (right - left) * 100/5 * 2 ;
        }
        int nColor = g_pDefStyle.m_FixTextColor;
        UUSize size = pDC.getTextExtent(pTextWP[0]);
        int nTop =4,nLeft=4;
        int nPos = m_cPos * cLine;
        int x;
        //计算字体高度
        Rect pNewFont;
        int iFontSize;

        if(xgtGear.m_ShowNowAndTrace == 2) {
            iFontSize = (nLineRow + 50) / 100 - 8;
        } else {
            iFontSize = nLineHeight;
        }
        pNewFont = pDC.getTextObjeceFont("开盘 ", nColCount/4/100, iFontSize);
        if(pNewFont != null) {
            pDC.setTextSize(pNewFont.bottom);
            nLeft = pNewFont.left;
            nTop = pNewFont.top;
        }
        if(xgtGear.m_ShowNowAndTrace != 3) {
            for(int y = top,e =0; y <= bottom -nLineRow/100 && nPos< m_cCount && e<cRow; ++e,y+=nLineRow/100) {
                x = left;
                for(int t =0; x < right && nPos < m_cCount && t< cLine; ++t,x+=nColCount/100) {
                    if(e > 0) {
                        pDC.setColor( g_pDefStyle.m_GridColor);
                        pDC.drawLine(nColCount/100 + left, y, right, y);
                    }
                    // Every column-1 label from row 2 down (cells 7, 10, …, 37) is suppressed;
                    // none of those cells has a value case below.
                    switch (nPos) {
                    case 7:
                    case 10:
                    case 13:
                    case 16:
                    case 19:
                    case 22:
                    case 25:
                    case 28:
                    case 31:
                    case 34:
                    case 37:
                        break;
                    default:
                        pDC.TextOut(x + nLeft, y + nTop, pTextWP[nPos], nColor, 0);
                        break;
                    }
                    nPos = nPos +1;
                }
            }
        }

        HSQHRealTime pHSWPRealTime = xgtGear.m_nowData.m_qhData;
        if( pStock == null || pHSWPRealTime == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }
        // Reference price is the stock's previous close, so the change and percent here differ
        // from the futures grid, which uses the previous settlement.
        int lPreClose = pStock.m_lPrevClose;
        int iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
        short sDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType,0);
        int nHand = XSystem.getStockHand(pStock.m_ciStockCode.m_cCodeType,pHSWPRealTime.m_nHand);
        int y = top + nTop;
        nPos = m_cPos * cLine;
        int lMask = 497;
        int iLeft, iTop;
        String strText;
        String strZdf;
        Rect FontZdfRect ;
        String strZd = XSystem.longToString(pHSWPRealTime.m_lNewPrice - lPreClose, 0, iUnit, sDecimal,lMask);
        strZd = strZd + "A";
        lMask = 497;
        String strZf = XSystem.longToString((pHSWPRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2, lMask);
        strZf = strZf + "%";
        strZdf = strZd.length() > strZf.length()?strZd:strZf;
        FontZdfRect = pDC.getTextObjeceFont(strZdf, nColCount/100/2 - 4,nLineRow/100-nTop);

        for(int e =0; y <= bottom -nLineRow/100 && nPos <= m_cCount && e<cRow; ++e, y+= nLineRow/100) {

            // The starting x is overwritten per cell below. The value columns follow the same
            // two-fifths placement as the stock grid.
            x = left+ size.cx/2;
            for(int  t =0; x < right && nPos <= m_cCount && t < cLine; ++t, x += nColCount/100) {
                if( e >= m_cRow && nPos <= m_cCount && xgtGear.m_ShowNowAndTrace == 2) {
                    nPos++;
                    continue;
                }
                if(nPos%3 == 0) {
                    x = left + nColCount/100/2 ;
                }
                else {
                    x = nColCount/100 + left + nColCount/100/2 *(nPos % 3);
                }
                // Values: 0 price, 1–2 and 4–5 level-1 sell and buy with volumes, 3 and 6 change
                // and percent in row 2, then open, reference, high, low, total, open interest,
                // current hand, inner and outer volume, and previous settlement.
                switch(nPos) {
                case 0: 
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lNewPrice,lPreClose,iUnit,sDecimal,left,y,-1,false,true,false,false,0,0,null,nColCount/100-left,nLineRow/100*2);
                    break;
                case 1:
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lSellPrice1,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 2:
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lSellCount1,0,nHand,0,x,y, g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 3: 
                    iLeft = left + nLeft;
                    iTop = y + nLineRow/100;
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.bottom) ;
                        iLeft = left + FontZdfRect.left;
                        iTop = nLineRow/100 + y + FontZdfRect.top - nTop;
                    }
                    lMask = 497;
                    if(pHSWPRealTime.m_lNewPrice <= 0) {
                        XgtGearExt.drawText(pDC,0,0,iUnit,sDecimal,iLeft, iTop,-1,false,true,false,false,0,0);
                    }
                    else {
                        XgtGearExt.drawText(pDC,pHSWPRealTime.m_lNewPrice - lPreClose,0, iUnit,sDecimal,iLeft,iTop,-1,true,true,true,false,0,lMask);
                    }
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.right)  ;
                    }
                    break;
                case 4:
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lBuyPrice1,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                case 5:
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lBuyCount1,0,nHand,0,x,y, g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 6: 
                    iLeft = left + nLeft + nColCount/100/2;
                    iTop = y;
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.bottom) ;
                        iLeft = FontZdfRect.left + left + nColCount/100/2;
                        iTop = FontZdfRect.top + y - nTop;
                    }
                    lMask = 497;
                    nColor = g_pDefStyle.m_clWhite;

                    if(pHSWPRealTime.m_lNewPrice <= 0) {
                        strText = XSystem.longToString(0,0,lPreClose,2,0);
                    }
                    else {
                        strText = XSystem.longToString((pHSWPRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2,lMask);
                        strText = strText + "%";

                        if(pHSWPRealTime.m_lNewPrice > lPreClose) {
                            nColor = g_pDefStyle.m_UpColor;
                        }
                        else if(pHSWPRealTime.m_lNewPrice < lPreClose) {
                            nColor = g_pDefStyle.m_DownColor;
                        }
                    }
                    pDC.TextOut(iLeft, iTop, strText, nColor,0);
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.right) ;
                    }
                    break; 
                case 9: 
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lOpen,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break; 
                case 12: 
                    XgtGearExt.drawText(pDC,lPreClose,lPreClose,iUnit,sDecimal,x,y, -1,false,true,false,false,0);
                    break; 
                case 15:
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lMaxPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break; 
                case 18:
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lMinPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break; 
                case 21: 
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lTotal, 0,nHand, 0, x,y,g_pDefStyle.m_clTotalHand,false,true,false,false,0);
                    break;  
                case 24: 
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lChiCangLiang, 0,nHand, 0, x,y,g_pDefStyle.m_clTotalHand,false,true,false,false,0);
                    break; 
                case 27: 
                    XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lCurrent, 0,nHand,0,x,y,g_pDefStyle.m_clXianShou,false,true,false,false,0);
                    break;
                case 30: 
                    if(xgtGear.m_othData.m_lInside != 0)
                    {
                        XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lInside,0,nHand,0,x,y,g_pDefStyle.m_DownColor,false,true,false,false,0);
                    }else
                    {
                        XgtGearExt.drawText(pDC,0,0,nHand,0,x,y,-1,false,true,false,false,0);
                    }

                    break;
                case 33:
                    if(xgtGear.m_othData.m_lOutside != 0)
                    {
                        XgtGearExt.drawText(pDC,xgtGear.m_othData.m_lOutside, 0,nHand,0,x,y,-1,false,true,false,false,0);
                    }else
                    {
                        XgtGearExt.drawText(pDC,0,0,nHand,0,x,y,-1,false,true,false,false,0);
                    }   
                    break;
                case 36: 
                    XgtGearExt.drawText(pDC,pHSWPRealTime.m_lPreJieSuanPrice, lPreClose,iUnit, sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                default:
                    break;
                } 
                nPos++;
            }
        }
        if(pNewFont != null)
            pDC.setTextSize(pNewFont.right);
    }

    /**
     * Quote grid for market −32768 on page type 0: 20 cells in 10 rows of 2, with values from the
     * m_whData snapshot. It follows the index layout, with the price, change and percent in column
     * 0 and the other values in column 1 after the title width.
     */
    public void drawGridNowDataForeign(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {

        StockUserInfo pStock = xgtGear.getCurrentStock();
        short nMaket = 4096;
        if(pStock!=null) {
            nMaket = (short)CZZHsStruct.MakeMarket(pStock.m_ciStockCode.m_cCodeType);
        }
        if(nMaket != -32768 || nType != 0)return;

        // Trace-only mode is changed to 2 on the shared gear object, as in the futures grid.
        if(xgtGear.m_ShowNowAndTrace == 3) {
            xgtGear.m_ShowNowAndTrace = 2;
        }

        String[] pTextWH = {
            "    ", "最高 ", "    ", 
            "最低 ", "    ","开盘 ",
            "振幅 ", "昨收 ", "    ",
            "    ", "卖① ", "    ", 
            "买① ", "    ", "     ", 
            " ", "     ", " ",
            "     ", " "
        };

        byte cRow = 10,cLine = 2;
        int nLineHeight = PublicClassVar.m_FontHeight;
        int nLineRow ;
        int nColCount ;
        m_cPos = 0; 
        m_cCount = (byte)(pTextWH.length);
        m_cRow = cRow;

        //行高
        if((bottom - top) * 100/cRow > nLineHeight*100) {
            nLineRow = (bottom - top) * 100/cRow;
        }
        else  {
            nLineRow = (nLineHeight - 1) * 100;
        } 
        //列宽
        nColCount = (right - left) * 100/cLine;
        int nColor = g_pDefStyle.m_FixTextColor;
        int nTop =4,nLeft =4;
        int nPos = m_cPos * cLine;
        int x,y ;
        //计算字体高度
        Rect pNewFont;

        int iFontSize;
        if(xgtGear.m_ShowNowAndTrace == 2) {
            // As in the index grid, mode 2 scales the font with the row but never below the
            // default height.
            iFontSize = Math.max(nLineHeight, nLineRow/100 - 8);
        } else {
            iFontSize = nLineHeight;
        }
        pNewFont = pDC.getTextObjeceFont("振幅 ", nColCount/4/100, iFontSize);
        if(pNewFont != null) {
            pDC.setTextSize(pNewFont.bottom);
            nLeft = pNewFont.left;
            nTop = pNewFont.top;
        }

        UUSize  size = pDC.getTextExtent(pTextWH[0]);
        int iTitleLen = 0; 
        if(xgtGear.m_ShowNowAndTrace != 3) {
            y = top;
            for(int e =0; y <= bottom -nLineRow/100 && nPos< m_cCount && e <m_cRow; ++e,y+=nLineRow/100) {
                x = left;
                for(int t =0; x < right && nPos < m_cCount && t< cLine; ++t,x+=nColCount/100) {
                    if(e > 0) {
                        pDC.setColor( g_pDefStyle.m_GridColor);
                        // Rows from 4 down get full-width separators. Rows 1–3 start at the second
                        // column, leaving column 0 open under the price and change figures.
                        if(e>=4) {
                            pDC.drawLine(left, y, right, y);
                        }
                        else {
                            pDC.drawLine(left + nColCount/100, y, right, y);
                        }
                    }
                    int iLen = pDC.TextOut(x + nLeft, y + nTop, pTextWH[nPos], nColor,0);
                    // Only rows above the last three count toward the title width that places the
                    // values.
                    if(e < m_cRow - 3) {
                        iTitleLen = Math.max(iLen,iTitleLen) ;
                    }
                    nPos++;
                }
            }
        }

        HSWHRealTime pHSWHRealTime = xgtGear.m_nowData.m_whData;
        if( pStock == null || pHSWHRealTime == null) {
            if(pNewFont != null)
                pDC.setTextSize(pNewFont.right);
            return;
        }

        int lPreClose = pStock.m_lPrevClose;
        int iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
        short sDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType, 0);
        nPos = m_cPos * cLine;
        int lMask = 497;
        int iLeft, iTop;
        String strText;
        String strZdf;
        Rect FontZdfRect ;
        String strZd = XSystem.longToString(pHSWHRealTime.m_lNewPrice - lPreClose, 0, iUnit, sDecimal, lMask);
        strZd = strZd + "A";
        lMask = 497;
        String strZf = XSystem.longToString((pHSWHRealTime.m_lNewPrice - lPreClose)*100,0, lPreClose,2, lMask);
        strZf = strZf +  "%";
        strZdf = strZd.length() > strZf.length()?strZd:strZf;

        FontZdfRect = pDC.getTextObjeceFont(strZdf, nColCount/100/2 - 4,nLineRow/100-nTop);
        lMask = 0;

        y = top + nTop;
        for(int e =0; y <= bottom -nLineRow/100 && nPos <= m_cCount && e<cRow; ++e, y+= nLineRow/100) {

            // Values start after the widest title plus a full blank-label width. Unlike the stock
            // grid, x is not recomputed per cell.
            x = left + iTitleLen+ size.cx;
            for(int t =0; x < right && nPos <= m_cCount && t < cLine; ++t, x+=nColCount/100) {
                // Values: 0 price, 1 high, 2 change, 3 low, 4 percent, 5 previous close, 6
                // amplitude, 7 open, 11 sell price and 13 buy price. Cells 2 and 4 are drawn in
                // row 2, as in the index grid.
                switch(nPos) {
                case 0: 
                    XgtGearExt.drawText(pDC,pHSWHRealTime.m_lNewPrice,lPreClose,iUnit,sDecimal,left,y,-1,false,true,false,false,0,0,null,nColCount/100-left,nLineRow/100*2) ;
                    break;
                case 1:
                    XgtGearExt.drawText(pDC,pHSWHRealTime.m_lMaxPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0) ;
                    break;
                case 2:
                    iLeft = left + nLeft;
                    iTop = y + nLineRow/100;
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.bottom) ;
                        iLeft = left + FontZdfRect.left;
                        iTop = nLineRow/100 + y + FontZdfRect.top - nTop;
                    }

                    if(pHSWHRealTime.m_lNewPrice <= 0) {
                        XgtGearExt.drawText(pDC,0,0,iUnit,sDecimal,iLeft, iTop,-1,false,true,false,false,0,lMask);
                    }
                    else {
                        lMask = 497;
                        XgtGearExt.drawText(pDC,pHSWHRealTime.m_lNewPrice - lPreClose,0, iUnit,sDecimal,iLeft,iTop,-1,true,true,true,false,0,lMask);
                    }
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.right) ;
                    }
                    break;
                case 3:
                    XgtGearExt.drawText(pDC,pHSWHRealTime.m_lMinPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0) ;
                    break; 
                case 4: 
                    iLeft = left + nLeft + nColCount/100/2;
                    iTop = y;
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.bottom) ;
                        iLeft = FontZdfRect.left + left + nColCount/100/2;
                        iTop = FontZdfRect.top + y - nTop;
                    }
                    // A non-positive price draws zero with mask 0. Otherwise the percent change is
                    // coloured up, down or white by comparing with the previous close.
                    if(pHSWHRealTime.m_lNewPrice <= 0) {
                        XgtGearExt.drawText(pDC,0,lPreClose,iUnit,sDecimal,iLeft, iTop,-1,false,true,false,false,0,lMask); 
                    }
                    else {
                        lMask = 497;
                        strText = XSystem.longToString((pHSWHRealTime.m_lNewPrice - lPreClose)*100,0,lPreClose,2,lMask);
                        strText = strText + "%";

                        if(pHSWHRealTime.m_lNewPrice > lPreClose) {
                            nColor = g_pDefStyle.m_UpColor;
                        }
                        else if(pHSWHRealTime.m_lNewPrice < lPreClose) {
                            nColor = g_pDefStyle.m_DownColor;
                        }
                        else {
                            nColor = g_pDefStyle.m_clWhite;
                        }
                        pDC.TextOut(iLeft, iTop, strText, nColor,0);
                    }
                    if(FontZdfRect != null) {
                        pDC.setTextSize(FontZdfRect.right) ;
                    }
                    break;
                case 5: 
                    XgtGearExt.drawText(pDC,lPreClose, lPreClose, iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break; 
                case 6: 
                    // Amplitude, as in the index grid: (high − low) × 100 against the previous
                    // close with 2 decimals. The colour comes from the sign character, which is
                    // then cut off.
                    if(pHSWHRealTime.m_lMaxPrice <= 0) {
                        XgtGearExt.drawText(pDC,0,lPreClose,iUnit,sDecimal,x, y,-1,false,true,false,false,0);
                    }
                    else 
                    {
                        strText = XSystem.longToString((pHSWHRealTime.m_lMaxPrice - pHSWHRealTime.m_lMinPrice)*100, 0,lPreClose,2);
                        strText = strText + "%";
                        if(strText.charAt(0) == '+') {
                            nColor = g_pDefStyle.m_UpColor;
                        }
                        else if(strText.charAt(0) == '-') {
                            nColor = g_pDefStyle.m_DownColor ;
                        }
                        else {
                            nColor = g_pDefStyle.m_clWhite ; 
                        }
                        pDC.TextOut(x, y, strText.substring(1), nColor, 0);
                    }
                    break; 
                case 7:
                    XgtGearExt.drawText(pDC,pHSWHRealTime.m_lOpen,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0) ;
                    break; 
                case 11:
                    XgtGearExt.drawText(pDC,pHSWHRealTime.m_lSellPrice,lPreClose,iUnit,sDecimal, x, y,-1,false,true,false,false,0) ;
                    break; 
                case 13: 
                    XgtGearExt.drawText(pDC,pHSWHRealTime.m_lBuyPrice,lPreClose,iUnit,sDecimal,x,y,-1,false,true,false,false,0);
                    break;
                default:
                    break;
                } 
                nPos++;
            }
        }
        if(pNewFont != null)
            pDC.setTextSize(pNewFont.right);
    }

    public void drawGridNowDataHK(Graphics pDC, int left, int top, int right, int bottom, int LineCol, int nType) {
    }
    
    public boolean isPanauision() {
        return m_bIsPanauision;
    }

    @Override
    public Rect getRect() {
        return m_DrawRect;
    }
	
    public void splitterUp(Object pData) {

    }
    /**
     * Returns m_pSmallFenObj, which initial sets to null.
     */
    public XgtFenshiExt getSmallObj() {
        return m_pSmallFenObj;
    }
    public void setFBCount(int uFBCount) {
        m_uFBCount = uFBCount;
    }
    public void setPanauision(boolean bPanauision) {
        m_bIsPanauision = bPanauision;
    }

}
