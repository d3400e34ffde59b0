/*
 * Static helpers for a market chart view. They seed a name-to-menu-code dictionary for indicators,
 * periods and index charts, turn a time position within a market's sessions into a Date or a label
 * via the bourse info held by XgtContext, draw signed values as colored text with an optional
 * up/down marker, and sort menu codes into container types. The integer drawText overloads all end
 * in the seventeen-argument version, which formats the value, picks a color, optionally fits the
 * font to a box, draws, and records the hit box and parsed price. The shared default style is read
 * once, when the class loads.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.ClickMaiMaiPrice;
import com.altalia.ums.android.structs.CommBourseInfo;
import com.altalia.ums.android.structs.StockType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XgtGearExt {

    /**
     * Captured once at class load from the XgtContext singleton, so a later replacement of the
     * context's style object is not seen by these helpers.
     */
    static CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;

    /**
     * Fills the containers only when the map is empty, so calling again with the same filled map
     * adds nothing. Callers must pass non-null containers to receive the entries, because a null
     * argument is replaced only by a local object.
     */
    public static void initTechDict(Map<String, Short> m_TechMap, List<List<String>> m_TechList) {
        if (m_TechMap == null)
            m_TechMap = new HashMap<String, Short>();
        if (m_TechList == null)
            m_TechList = new ArrayList<List<String>>();
        if (m_TechMap.size() <= 0) {
            // First group holds the indicators: the list gives their display order and the map
            // gives each name's menu code, e.g. "MACD" maps to 1677.
            List<String> lstTech = new ArrayList<String>();
            m_TechMap.put("VOLUME", (short) 22);
            lstTech.add("VOLUME");
            m_TechMap.put("MACD", (short) 1677);
            lstTech.add("MACD");
            m_TechMap.put("DMI", (short) 1678);
            lstTech.add("DMI");
            m_TechMap.put("DMA", (short) 1679);
            lstTech.add("DMA");
            m_TechMap.put("EXPMA", (short) 1695);
            lstTech.add("EXPMA");
            m_TechMap.put("TRIX", (short) 1680);
            lstTech.add("TRIX");
            m_TechMap.put("BRAR", (short) 1681);
            lstTech.add("BRAR");
            m_TechMap.put("CR", (short) 1694);
            lstTech.add("CR");
            m_TechMap.put("VR", (short) 1682);
            lstTech.add("VR");
            m_TechMap.put("OBV", (short) 1683);
            lstTech.add("OBV");
            m_TechMap.put("ASI", (short) 1684);
            lstTech.add("ASI");
            m_TechMap.put("EMV", (short) 1685);
            lstTech.add("EMV");
            m_TechMap.put("WVAD", (short) 1686);
            lstTech.add("WVAD");
            m_TechMap.put("RSI", (short) 1687);
            lstTech.add("RSI");
            m_TechMap.put("WR", (short) 1688);
            lstTech.add("WR");
            m_TechMap.put("SAR", (short) 1693);
            lstTech.add("SAR");
            m_TechMap.put("KDJ", (short) 1689);
            lstTech.add("KDJ");
            m_TechMap.put("CCI", (short) 1690);
            lstTech.add("CCI");
            m_TechMap.put("ROC", (short) 1691);
            lstTech.add("ROC");
            m_TechMap.put("MIKE", (short) 1692);
            lstTech.add("MIKE");
            m_TechList.add(lstTech);

            // Second group holds the chart periods, five-minute through monthly, with consecutive
            // codes 1658 to 1664.
            lstTech = new ArrayList<String>();
            m_TechMap.put("5分钟线", (short) 1658);
            lstTech.add("5分钟线");
            m_TechMap.put("15分钟线", (short) 1659);
            lstTech.add("15分钟线");
            m_TechMap.put("30分钟线", (short) 1660);
            lstTech.add("30分钟线");
            m_TechMap.put("60分钟线", (short) 1661);
            lstTech.add("60分钟线");
            m_TechMap.put("日线", (short) 1662);
            lstTech.add("日线");
            m_TechMap.put("周线", (short) 1663);
            lstTech.add("周线");
            m_TechMap.put("月线", (short) 1664);
            lstTech.add("月线");
            m_TechList.add(lstTech);
            // Index chart entries go into the map only and get no list group, so they can be
            // looked up by name but never appear in the grouped lists.
            m_TechMap.put("上证１８０指数", (short) 1700);
            m_TechMap.put("上证Ａ股走势", (short) 1705);
            m_TechMap.put("上证Ｂ股走势", (short) 1706);
            m_TechMap.put("上证ＡＤＬ指标", (short) 1707);
            m_TechMap.put("上证多空指标", (short) 1708);
            m_TechMap.put("上证买卖力道", (short) 1709);
            m_TechMap.put("上证走势", (short) 1703);
            m_TechMap.put("沪深300", (short) 1721);
            m_TechMap.put("深证领先指标", (short) 1713);
            m_TechMap.put("深证Ａ股走势", (short) 1714);
            m_TechMap.put("深证Ｂ股走势", (short) 1715);
            m_TechMap.put("深证综指走势", (short) 1711);
            m_TechMap.put("深证成指走势", (short) 1712);
            m_TechMap.put("深证ＡＤＬ指标", (short) 1716);
            m_TechMap.put("深证多空指标", (short) 1717);
            m_TechMap.put("深证买卖力道", (short) 1718);
        }
    }

    /**
     * Always uses the first stock type of market 4096, whatever the sub-market, and passes nMinute
     * straight to getStockTimeMark.
     */
    public static String getGenerStockTimer(int nMinute) {
        CommBourseInfo pInfo = XgtMarketInfo.getBourseInfo((short) 4096);
        // A missing market or an empty type list yields an empty string rather than a time mark.
        if (pInfo == null || pInfo.m_stNewType.length <= 0)
            return "";
        StockType pTypeInfo = pInfo.m_stNewType[0];
        String time = pTypeInfo.getStockTimeMark(nMinute);
        return time;
    }

    /**
     * Returns null when no bourse table is loaded or the market is unknown. Otherwise it picks the
     * sub-market's StockType by MakeSubMarketPos and lets that type map the position to a Date,
     * with bLast passed through.
     */
    public static Date getTimer(short cCodeType, int nCurTimePos, boolean bLast) {
        if (XgtContext.getInstance()._bourseInfos == null)
            return null;
        XgtMarketInfo pDrive = XgtContext.getInstance()._bourseInfos;
        CommBourseInfo pInfo = XgtMarketInfo.getBourseInfo(cCodeType);
        if (pInfo == null)
            return null;
        Date pDate = null;
        short nSize = pInfo.m_cCount;
        short nIndex = (short) CZZHsStruct.MakeSubMarketPos(cCodeType);
        // An out-of-range sub-market position falls back to the first type. For example, with
        // m_cCount 2 and position 3, index 0 is used.
        if (nIndex < 0 || nIndex >= nSize)
            nIndex = 0;
        StockType pTypeInfo = pInfo.m_stNewType[nIndex];
        pDate = pTypeInfo.getTimer(nCurTimePos, bLast);
        return pDate;
    }

    /**
     * Same lookup as getTimer but yields a label. An unknown market falls back to the shared best
     * axis label for the position, while a missing bourse table still returns null.
     */
    public static String getTime(short cCodeType, int nCurTimePos, boolean bLast) {
        if (XgtContext.getInstance()._bourseInfos == null)
            return null;
        XgtMarketInfo pDrive = XgtContext.getInstance()._bourseInfos;
        CommBourseInfo pInfo = XgtMarketInfo.getBourseInfo(cCodeType);
        if (pInfo == null)
            return XgtContext.getInstance()._bestAxis.getTime(nCurTimePos);
        short nSize = pInfo.m_cCount;
        short nIndex = (short) CZZHsStruct.MakeSubMarketPos(cCodeType);
        if (nIndex < 0 || nIndex >= nSize)
            nIndex = 0;
        StockType pTypeInfo = pInfo.m_stNewType[nIndex];
        String time = pTypeInfo.getTimeMark(nCurTimePos, bLast);
        return time;
    }

    /**
     * Returns the text width in pixels, or 0 for null or empty input. The width is measured
     * without the marker, so callers placing further text must allow for the marker themselves.
     */
    public static int drawText(Graphics pDC, String strDisp, int x, int y, int cl,
            boolean bArrow, boolean bShowText, boolean bDispAddSub, boolean bPre, int nFlag) {
        if (strDisp == null || strDisp.length() < 1)
            return 0;

        boolean bDrawArrow = true;
        int Oldcl;
        boolean bUp = true;
        if (cl != -1)
            Oldcl = cl;
        else {
            // With cl set to -1, a leading '+' gives the up color and an upward triangle, and '-'
            // gives the down color and a downward one. Anything else is drawn white, with a filled
            // square in place of a triangle.
            switch (strDisp.charAt(0)) {
                case '+':
                    Oldcl = g_pDefStyle.m_UpColor;
                    break;
                case '-':
                    Oldcl = g_pDefStyle.m_DownColor;
                    bUp = false;
                    break;
                default:
                    Oldcl = g_pDefStyle.m_clWhite;
                    bDrawArrow = false;
                    break;
            }
        }
        // Always drops the first character, whether or not it is a sign; "+1.23" becomes "1.23".
        if (!bDispAddSub)
            strDisp = strDisp.substring(1);
        UUSize size = pDC.getTextExtent(strDisp);
        // bPre treats x as the right edge, so the text ends at the x that was passed in.
        if (bPre)
            x -= size.cx;
        // Here the marker lies to the left of x. The square spans one font width and ends at x.
        if (bArrow) {
            UUSize szTieangle = pDC.getFontSize();
            if (bDrawArrow)
                pDC.drawTriangle(x - szTieangle.cx / 2, y + szTieangle.cy, szTieangle.cx / 2, Oldcl, bUp);
            else
                pDC.fillRect(x - szTieangle.cx, y, x, y + szTieangle.cx, Oldcl);
        }
        if (bShowText) {
            // An nFlag of 1 paints the report background under the text first, clearing whatever
            // was drawn there before.
            if (nFlag == 1) {
                pDC.fillRect(x, y, x + size.cx, y + size.cy, g_pDefStyle.m_nReportRealBack);
            }
            pDC.TextOut(x, y, strDisp, Oldcl, 0);
        }
        return size.cx;

    }

    /**
     * Passes width and height of 0, so no font fitting takes place.
     */
    public static int drawText(Graphics pDC, int value, int lClose, int lUnit, int nDecimal,
            int x, int y, int cl, boolean bArrow, boolean bShowText, boolean bDispAddSub, boolean bPre, int nFlag, int lMask, ClickMaiMaiPrice pRect) {
        return drawText(pDC, value, lClose, lUnit, nDecimal,
                x, y, cl, bArrow, bShowText, bDispAddSub, bPre, nFlag, lMask, pRect, 0, 0);

    }

    /**
     * Returns the text width in the font in use after any fitting. x is moved past the marker, but
     * the returned width does not include it.
     */
    public static int drawText(Graphics pDC, int value, int lClose, int lUnit, int nDecimal,
            int x, int y, int cl, boolean bArrow, boolean bShowText, boolean bDispAddSub, boolean bPre, int nFlag, int lMask, ClickMaiMaiPrice pRect, int width, int height) {

        String strDisp = XSystem.longToString(value, lClose, lUnit, nDecimal, lMask);
        if (strDisp == null || strDisp.length() < 1)
            return 0;

        boolean bDrawArrow = true;
        int Oldcl;
        boolean bUp = true;
        if (cl != -1)
            Oldcl = cl;
        else {
            // When either of the two low mask bits is set, color comes from comparing value with
            // lClose. For example, 1050 against 1000 gives the up color, and an equal value gives
            // white with no triangle. Without those bits, the sign of the formatted string
            // decides.
            if ((lMask & 0x01) != 0 || (lMask & 0x02) != 0) {
                if (value > lClose) {
                    Oldcl = g_pDefStyle.m_UpColor;
                } else if (value < lClose) {
                    Oldcl = g_pDefStyle.m_DownColor;
                    bUp = false;
                } else {
                    Oldcl = g_pDefStyle.m_clWhite;
                    bDrawArrow = false;
                }

            } else {
                switch (strDisp.charAt(0)) {
                    case '+':
                        Oldcl = g_pDefStyle.m_UpColor;
                        break;
                    case '-':
                        Oldcl = g_pDefStyle.m_DownColor;
                        bUp = false;
                        break;
                    default:
                        Oldcl = g_pDefStyle.m_clWhite;
                        bDrawArrow = false;
                        break;
                }
            }

        }
        if (!bDispAddSub)
            strDisp = strDisp.substring(1);

        Rect FontRect = null;
        // The font is fitted only for a positive box. One extra character is measured when a
        // marker is drawn, to leave room for it. The returned Rect's bottom becomes the font size,
        // and its left and top become drawing offsets.
        if (width > 0 && height > 0) {
            String strSize = strDisp;
            if (bArrow)
                strSize += "A";

            FontRect = pDC.getTextObjeceFont(strSize, width, height);
        }
        int OldFontSize = 0;
        // selectObjectFont hands back the previous size, which is restored at the end; a result of
        // 0 means nothing is restored.
        if (FontRect != null)
            OldFontSize = pDC.selectObjectFont(FontRect.bottom);
        UUSize size = pDC.getChineseTextExtent(strDisp);
        // Right-aligns to x with a one-pixel gap before the edge.
        if (bPre)
            x -= (size.cx + 1);
        if (bArrow) {
            UUSize szTieangle = pDC.getFontSize();
            // Unlike the String overload, the marker starts at x and takes one font width. The
            // square variant covers from one fifth to four fifths of the font width vertically.
            if (bDrawArrow)
                pDC.drawTriangle(x + szTieangle.cx / 2, y + szTieangle.cy / 2, szTieangle.cx / 2, Oldcl, bUp);
            else
                pDC.fillRect(x, y + szTieangle.cx / 5, x + szTieangle.cx, y + szTieangle.cx / 5 * 4, Oldcl);
            x += szTieangle.cx;

        }
        if (bShowText) {
            if (nFlag == 1) {
                pDC.fillRect(x, y, x + size.cx, y + size.cy, g_pDefStyle.m_nReportRealBack);
            }

            // The fitted rectangle's left and top shift the text inside the target box.
            if (FontRect != null) {
                pDC.TextOut(x + FontRect.left, y + FontRect.top, strDisp, Oldcl, 0);
            } else {
                pDC.TextOut(x, y, strDisp, Oldcl, 0);
            }
        }
        // Records the text box for hit testing, without the fitted-font offsets, and parses the
        // shown number as the price. With bDispAddSub the sign is still on the string, so it is
        // stripped first; "+10.50" gives 10.5. An empty remainder gives a price of 0.
        if (pRect != null) {
            pRect.m_rc = new Rect(x, y,
                    size.cx + x, size.cy + y);
            if (bDispAddSub)
                strDisp = strDisp.substring(1);
            if (strDisp == null || strDisp.length() < 1)
                pRect.m_fPrice = 0;
            else
                pRect.m_fPrice = XSystemUtils.getDouble(strDisp, 0.1);
        }
        // Restores the font size saved when the fitted font was selected.
        if (OldFontSize != 0)
            pDC.setTextSize(OldFontSize);

        return size.cx;

    }

    /**
     * Delegates with no price box to fill.
     */
    public static int drawText(Graphics pDC, int value, int lClose, int lUnit, int nDecimal,
            int x, int y, int cl, boolean bArrow, boolean bShowText, boolean bDispAddSub, boolean bPre, int nFlag, int lMask) {
        return drawText(pDC, value, lClose, lUnit, nDecimal,
                x, y, cl, bArrow, bShowText, bDispAddSub, bPre, nFlag, lMask, null);

    }

    /**
     * Passes a mask of 0, so the color comes only from the formatted string's sign, unless cl is
     * given.
     */
    public static int drawText(Graphics pDC, int value, int lClose, int lUnit, int nDecimal,
            int x, int y, int cl, boolean bArrow, boolean bShowText, boolean bDispAddSub, boolean bPre, int nFlag) {
        return drawText(pDC, value, lClose, lUnit, nDecimal,
                x, y, cl, bArrow, bShowText, bDispAddSub, bPre, nFlag, 0, null);
    }

    /**
     * Menu codes 2676 and 2677 give types 2 and 3, and every other code defaults to 1. Index chart
     * codes keep 1. Period and indicator codes, including 1696, which initTechDict never
     * registers, give 2. For example, 1677 (MACD) returns 2, and 1705 returns 1.
     */
    public static short getContainerType(int nMenuID) {
        short nType = 1;
        if (nMenuID == 2676) {
            nType = 2;
        } else if (nMenuID == 2675) {
            nType = 1;
        } else if (nMenuID == 2677) {
            nType = 3;
        }
        // index trend chart menus
        if (nMenuID == 1700 || nMenuID == 1703
                || nMenuID == 1704 || nMenuID == 1705
                || nMenuID == 1706 || nMenuID == 1707 || nMenuID == 1708
                || nMenuID == 1709 || nMenuID == 1710
                || nMenuID == 1711 || nMenuID == 1712
                || nMenuID == 1713 || nMenuID == 1714 || nMenuID == 1715 || nMenuID == 1716
                || nMenuID == 1717 || nMenuID == 1718
                || nMenuID == 1719 || nMenuID == 1720 || nMenuID == 1640
                || nMenuID == 1641 || nMenuID == 1642) {
            nType = 1;
        // period and technical indicator menus
        } else if (nMenuID == 1658
                || nMenuID == 1659
                || nMenuID == 1660
                || nMenuID == 1661
                || nMenuID == 1662
                || nMenuID == 1663
                || nMenuID == 1664
                || nMenuID == 1677
                || nMenuID == 1678
                || nMenuID == 1679
                || nMenuID == 1695
                || nMenuID == 1680
                || nMenuID == 1681
                || nMenuID == 1694
                || nMenuID == 1682
                || nMenuID == 1683
                || nMenuID == 1684
                || nMenuID == 1685
                || nMenuID == 1686
                || nMenuID == 1687
                || nMenuID == 1688
                || nMenuID == 1693
                || nMenuID == 1689
                || nMenuID == 1690
                || nMenuID == 1691
                || nMenuID == 1692
                || nMenuID == 1696) {
            nType = 2;
        }
        return nType;
    }
}
