/*
 * A chart cell that lays out a time axis inside a draw rectangle. It maps each of m_nHoriPoints
 * sample indexes to an x pixel, places a horizontal scale mark every 30 points, and splits the
 * height into vertical cells. setRect and autoSetRecalAxisScalePos run recalAxisScalePos, which
 * must complete before getHoriPos, getMinutePos or getPosTime can return positions. Other helpers
 * scan value arrays for extremes or for the largest deviation from a reference, and store the
 * extremes in m_lMaxValue and m_lMinValue.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.StockType;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.Date;

public class NaviRefExt extends XgtCellBase {
    public int m_nVertCellHeight, m_nVertCellNum, m_nHoriPoints, m_nHoriCellNum;
    public boolean m_bVertCellNumFixed;
    public Rect m_rectDraw;
    public int[] m_pVertScalePos;
    public int[] m_pHoriScalePos;
    public int[] m_pPointPos;
    public int m_nAxisLineWidth, m_nAxisStyle;
    public int m_nDivide, m_nDecimal;
    public int m_nUint, m_nHand;
    /**
     * Value covered by one vertical cell; set only by recalUnitValue.
     */
    public float m_fUnitValue;
    public int m_lMaxValue, m_lMinValue;

    public NaviRefExt() {
        m_nVertCellHeight = 18;
        m_nVertCellNum = 6;
        m_bVertCellNumFixed = true;

        m_nHoriPoints = 241;
        m_nHoriCellNum = 0;

        m_rectDraw = null;

        m_pVertScalePos = null;
        m_pHoriScalePos = null;
        m_pPointPos = null;

        m_nAxisLineWidth = 1;
        m_nAxisStyle = 1;
        m_nDivide = 1000;
        m_nDecimal = 2;
        m_fUnitValue = 0.0f;
        m_lMaxValue = m_lMinValue = 0;

        m_nUint = 1000;
        m_nHand = 100;
    }

    @Override
    public void delete() {
        // Dropping the arrays means positions are unavailable until recalAxisScalePos runs again.
        if (m_pVertScalePos != null) m_pVertScalePos = null;
        if (m_pHoriScalePos != null) m_pHoriScalePos = null;
        if (m_pPointPos != null) m_pPointPos = null;
    }

    // Positions are computed in hundredths of a pixel to limit rounding drift
    protected void recalAxisScalePos() {
        try {
            if (RectHelper.isEmpty(m_rectDraw))
                return;

            if (m_nHoriPoints <= 0)
                return;

            float dStep, dPos;
            int i;

            if (m_pHoriScalePos != null)
                m_pHoriScalePos = null;
            if (m_pPointPos != null)
                m_pPointPos = null;
            m_pPointPos = new int[m_nHoriPoints];

            // Example: width 242 with 241 points gives a step of 24000/240 = 100; with left 0 the
            // start is 100, so point i lands at (100i + 100 + 6)/100 = i + 1, spanning x 1..241.
            dStep = (float) ((m_rectDraw.width() - 2) * 100)
                    / (m_nHoriPoints - 1);
            dPos = (float) ((m_rectDraw.left + 1) * 100);
            for (i = 0; i < m_nHoriPoints; i++) {
                m_pPointPos[i] = (int) (dPos + 6.f) / 100;
                // Rect.right is exclusive, so any point that rounds onto or past it is pulled back
                // to right - 1.
                if (m_pPointPos[i] >= m_rectDraw.right)
                    m_pPointPos[i] = m_rectDraw.right - 1;

                dPos += dStep;
            }

            // 241 points give 8 cells, with marks at left, at points 30, 60, ..., 210, and at
            // right. Fewer than 30 points give 0 cells, and the single slot ends up holding right.
            m_nHoriCellNum = m_nHoriPoints / 30;

            m_pHoriScalePos = new int[m_nHoriCellNum + 1];

            m_pHoriScalePos[0] = m_rectDraw.left;
            for (i = 1; i < m_nHoriCellNum; i++) {
                m_pHoriScalePos[i] = m_pPointPos[i * 30];
            }
            m_pHoriScalePos[m_nHoriCellNum] = m_rectDraw.right;

            // A fixed cell count derives the height from the rectangle (height 120 with 6 cells
            // gives 20 px); otherwise the count is derived from the fixed height.
            if (m_bVertCellNumFixed) {
                m_nVertCellHeight = m_rectDraw.height() / m_nVertCellNum;
            } else
                m_nVertCellNum = m_rectDraw.height() / m_nVertCellHeight;

            // Style 2 forces an even cell count: 7 becomes 6, and with a fixed count the cell
            // height is recomputed from that.
            if (m_nAxisStyle == 2)
            {
                if ((m_nVertCellNum % 2) != 0)
                {
                    m_nVertCellNum--;
                    if (m_nVertCellNum > 0 && m_bVertCellNumFixed) {
                        m_nVertCellHeight = m_rectDraw.height() / m_nVertCellNum;
                    }
                }
            }

            if (m_nVertCellNum <= 0)
                return;

            if (m_pVertScalePos != null)
                m_pVertScalePos = null;
            m_pVertScalePos = new int[m_nVertCellNum + 1];

            // Example: bottom 100, top 0 and 3 cells give a step of 3333; y = 6667 rounds to 67
            // and y = 3334 rounds to 33, and both ends are set exactly.
            int nCellHeight = m_rectDraw.height() * 100 / m_nVertCellNum;
            int y = m_rectDraw.bottom * 100;
            m_pVertScalePos[0] = m_rectDraw.bottom;
            for (i = 1; i < m_nVertCellNum; i++) {
                y = y - nCellHeight;
                m_pVertScalePos[i] = (y + 50) / 100;
            }
            m_pVertScalePos[m_nVertCellNum] = m_rectDraw.top;
        } catch (NullPointerException e) {
        }
    }

    public void autoSetRecalAxisScalePos() {
        // When there is no current stock, the market type keeps the default 4096 and goes through
        // the StockType lookup.
        StockUserInfo pInfo = XgtContext.getInstance().getStockUserInfo();
        short nMaket = 4096;
        if (pInfo != null)
            nMaket = pInfo.m_ciStockCode.m_cCodeType;

        // Type 0 uses 241 points; other types use the market's m_nTotalTime + 1. Layout is
        // recomputed only when the count changes, and an unknown type leaves it as it is.
        if (nMaket == 0) {
            if (m_nHoriPoints != 241) {
                m_nHoriPoints = 241;
                recalAxisScalePos();
            }
        } else {
            StockType pType = XgtMarketInfo.getStockType(nMaket);
            if (pType != null) {
                int nPoint = pType.m_nTotalTime + 1;
                if (m_nHoriPoints != nPoint) {
                    m_nHoriPoints = nPoint;
                    recalAxisScalePos();
                }
            }
        }
    }

    public int recalUnitValue(int lMaxValue) {
        if (m_nVertCellNum <= 0)
            return lMaxValue;

        // Example: max 600 over 6 cells gives 100 per cell. The input is returned unchanged, and a
        // zero cell count leaves m_fUnitValue untouched.
        m_fUnitValue = (float) lMaxValue / (float) m_nVertCellNum;
        return lMaxValue;
    }

    public int getBoundaryVal(int[] pValues, int nStart, int nEnd,
            int lOldMaxValue, int lOldMinValue, boolean bMax) {
        try {
            int[] vals = XSystemUtils.getMaxMinValue(pValues, nStart, nEnd, lOldMaxValue,
                    lOldMinValue);
            // The helper's result is read with the minimum at index 0 and the maximum at index 1.
            m_lMaxValue = vals[1];
            m_lMinValue = vals[0];
            return bMax ? m_lMaxValue : m_lMinValue;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public int getMaxDiff(int[] pValues, int nStart, int nEnd,
            int lReferenceValue, int lOldMaxDiff) {
        // Starting from lOldMaxDiff lets the result grow across several calls. Zero entries are
        // skipped; for {0, 105, 92}, reference 100 and old 0, the result is 8.
        int lDiff, lMaxDiff = lOldMaxDiff;

        for (int i = nStart; i < nEnd; i++)
            try {
                if (pValues[i] != 0) {
                    lDiff = Math.abs(pValues[i] - lReferenceValue);
                    if (lDiff > lMaxDiff)
                        lMaxDiff = lDiff;
                }
            } catch (NullPointerException e) {
                // A null array resets the result to 0 instead of keeping lOldMaxDiff.
                lMaxDiff = 0;
                break;
            }
        return lMaxDiff;
    }

    public int getHoriPos(Point point) {
        int i, x = point.x;
        try {
            // Returns the first index whose x is greater than point.x; in the 241-point example
            // above, x = 5 maps to index 5 (pixel 6). Returns -1 past the last point or before any
            // layout.
            for (i = 0; i < m_nHoriPoints; i++) {
                if (m_pPointPos[i] > x)
                    return i;
            }
            return -1;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    public String getPosTime(short nMarketType, int nPos) {
        String strTime = "";
        try {
            if (nPos < 0 || nPos >= m_nHoriPoints || m_pPointPos == null)
                return strTime;

            Date pST = XgtGearExt.getTimer(nMarketType, nPos, false);
            // Without a timer date, the text comes from an axis object, and market type 17984
            // selects _bestAxis instead of _stockAxis.
            if (pST == null) {
                if (nMarketType == 17984)
                    strTime = XgtContext.getInstance()._bestAxis.getTime(nPos);
                else
                    strTime = XgtContext.getInstance()._stockAxis.getTime(nPos);
            } else
                strTime = String.format("%02d:%02d", pST.getHours(),
                        pST.getMinutes());
        } catch (NullPointerException e) {
        }
        return strTime;
    }

    public int getMaxMinValue(int[] pValues, int nStart, int nEnd,
            int lOldMaxDiff, int lOldMinDiff, boolean bMax) {
        if (pValues == null)
            return 0;
        int i = nStart;
        // The caller's old extremes seed the scan, so results can only widen them; entries equal
        // to Integer.MAX_VALUE are ignored.
        int lMaxDiff = lOldMaxDiff, lMinDiff = lOldMinDiff;
        try {
            for (; i < nEnd; i++) {
                if (pValues[i] != Integer.MAX_VALUE) {
                    if (pValues[i] > lMaxDiff)
                        lMaxDiff = pValues[i];
                    if (pValues[i] < lMinDiff)
                        lMinDiff = pValues[i];
                }
            }
            m_lMaxValue = lMaxDiff;
            m_lMinValue = lMinDiff;
            return bMax ? lMaxDiff : lMinDiff;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Gives the x pixel of a point index, or -1 when the index is out of range or no layout exists
     * yet.
     */
    public int getMinutePos(int nPos) {
        try {
            int x = -1;
            if (nPos < 0 || nPos >= m_nHoriPoints || m_pPointPos == null)
                return x;
            return m_pPointPos[nPos];
        } catch (NullPointerException e) {
            return -1;
        }
    }

    @Override
    public Rect getRect() {
        return RectHelper.clone(m_rectDraw);
    }

    /**
     * Keeps the caller's Rect object itself, so later changes the caller makes to it reach
     * m_rectDraw without any recalculation.
     */
    public void setRect(Rect rcDraw) {
        m_rectDraw = rcDraw;
        recalAxisScalePos();
    }

    /**
     * Only stores the values; no layout is recomputed here.
     */
    public void setDivide(int nDiv, int nDecimal) {
        m_nDivide = nDiv;
        m_nDecimal = nDecimal;
    }

    public void setUnit(int nUnit, int nHand) {
        m_nUint = nUnit;
        m_nHand = nHand;
    }
}
