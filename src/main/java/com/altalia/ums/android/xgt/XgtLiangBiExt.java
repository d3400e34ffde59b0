/*
 * Draws a sub-chart panel that shows either one curve or a pair of curves with difference bars. It
 * picks the mode from the parent cell's m_nLiangBi: 1, 3 or 4 give one curve, and 2 or 5 give two.
 * initial must run first because it creates the NaviRefExt that setSize, setUnitValue and draw all
 * use. setSize then fixes the drawing rectangle and hands a copy of it to navi. setUnitValue
 * stores the series and their bounds, draw renders the frame, axis and lines from that state, and
 * drawCurrentPoint writes the values at m_nCurPoint as one row of text.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystemUtils;

public class XgtLiangBiExt extends XgtCellBase
{
	/**
	 * Holds the single curve in modes 1, 3 and 4; in modes 2 and 5 setUnitValue replaces it with
	 * buy minus sell for each point.
	 */
	int[] m_pValues;
	NaviRefExt navi;
	int m_lMaxValue;
	int m_nValueNum;
	int[] m_pBuyValues;
	int[] m_pSellValues;
	/**
	 * Holds the largest and smallest buy-minus-sell difference; both start at 0, so they always
	 * bracket zero.
	 */
	int m_lMax;
	int m_lMin;
	int m_nCurPoint;

	public XgtLiangBiExt()
	{
	}

	/**
	 * Resets the series state and leaves m_DrawRect null, so draw returns early until setSize
	 * receives a non-empty rectangle.
	 */
	public void initial(Rect rect, XgtGear gear, XgtCellBase pPrice)
	{
		super.initialBase(rect, gear, pPrice);
		navi = new NaviRefExt();
		m_lMaxValue = 0;
		m_nValueNum = 0;
		m_pBuyValues = null;
		m_pSellValues = null;
		m_lMax = 0;
		m_lMin = 0;
		this.m_pValues = new int[241];
		m_nCurPoint = 0;
		m_DrawRect = null;
	}

	@Override
	public void delete()
	{// destructor
		if (this.m_pValues != null)
			this.m_pValues = null;

		navi = null;
		this.m_DrawRect = null;
		this.m_pBuyValues = null;
		this.m_pSellValues = null;
	}

	@Override
	public void draw(Graphics pDC)
	{
		if (!isShow())
			return;

		if (RectHelper.isEmpty(m_DrawRect))
			return;

		pDC.setColor(g_pDefStyle.m_GridColor);

		// The frame's top edge is drawn one pixel above navi's rectangle, and the other three
		// edges lie on it.
		pDC.drawLine(navi.m_rectDraw.left, navi.m_rectDraw.top - 1,
				navi.m_rectDraw.right, navi.m_rectDraw.top - 1);
		pDC.drawLine(navi.m_rectDraw.left, navi.m_rectDraw.top - 1,
				navi.m_rectDraw.left, navi.m_rectDraw.bottom);
		pDC.drawLine(navi.m_rectDraw.left, navi.m_rectDraw.bottom,
				navi.m_rectDraw.right, navi.m_rectDraw.bottom);
		pDC.drawLine(navi.m_rectDraw.right, navi.m_rectDraw.top - 1,
				navi.m_rectDraw.right, navi.m_rectDraw.bottom);

		int nVertCellNum;
		// The row count is kept times 100 and divided back for the axis. With no configured count
		// there is one row per 20 pixels of cell height: a height of 200 gives 100*200/20 = 1000,
		// passed on as 10.
		if (navi.m_nVertCellNum == 0)
			nVertCellNum = 100 * (getRect().height()) / 20;
		else
			nVertCellNum = 100 * navi.m_nVertCellNum;

		XgtDrawUtilsExt bar = new XgtDrawUtilsExt(navi);
		bar.drawHAxis(pDC, navi.m_rectDraw.left, navi.m_rectDraw.top,
				navi.m_rectDraw.right, navi.m_rectDraw.bottom, 8,
				nVertCellNum / 100,
				g_pDefStyle.m_GridColor);

		if (navi != null)
		{
			// Axis labels divide values by 100 except in modes 3 and 4, and show two decimals only
			// in mode 1, matching the text in drawCurrentPoint.
			int nDiv = 100;
			if (((XgtPriceAVGExt) this.m_pParent).m_nLiangBi == 3
					|| ((XgtPriceAVGExt) this.m_pParent).m_nLiangBi == 4)
			{
				nDiv = 1;
			}
			int nDec = 0;
			if (((XgtPriceAVGExt) this.m_pParent).m_nLiangBi == 1)
			{
				nDec = 2;
			}
			bar.drawHAxisStyle1(pDC, navi.m_lMinValue, navi.m_fUnitValue, nDiv,
					nDec, g_pDefStyle.m_GridColor,
					g_pDefStyle.m_LianBiAxis, (byte) 5, 1);
		}
		if (navi != null)
		{
			int nLiangBi = ((XgtPriceAVGExt) this.m_pParent).m_nLiangBi;
			// 单条线的画法
			if ((nLiangBi == 1 || nLiangBi == 3 || nLiangBi == 4)
					&& this.m_pValues != null)
			{
				bar.drawCurveStyle1(pDC, 1, g_pDefStyle.m_LianBi,
						this.m_pValues, m_lMaxValue, navi.m_lMinValue,
						m_nValueNum);
			}
			// 双条线的画法
			else if ((nLiangBi == 2 || nLiangBi == 5)
					&& m_pBuyValues != null && m_pSellValues != null)
			{
				// Equal bounds would make the division below divide by zero, so the difference
				// bars are skipped then.
				if (m_lMax != m_lMin)
				{

				// vertical position of the zero line for the difference bars
				int lfDrawValuePos;
				// The bars get twice the range as their scale, so zero sits a quarter of the
				// height up plus its share of the range over half the height. For example, height
				// 100 with m_lMin -20 and m_lMax 60 gives 25 + 20*100/80/2 = 12.5; adding 0.5
				// rounds to 38, so zero sits 38 pixels above the bottom.
				lfDrawValuePos = navi.m_rectDraw.bottom - (int) (navi.m_rectDraw.height() / 4.0f
						+ (float) (0 - m_lMin) * navi.m_rectDraw.height() / (m_lMax - m_lMin) / 2.0f + 0.5);

				bar.drawBarStyle2(pDC, 1,
						g_pDefStyle.m_UpColor, g_pDefStyle.m_DownColor,
						m_pValues, (m_lMax - m_lMin) * 2, lfDrawValuePos,
						m_nValueNum);
				}

				// The buy and sell curves share m_lMaxValue and navi's minimum, so both use one
				// vertical scale, and they are drawn after the bars so they stay on top.
				bar.drawCurveStyle1(pDC, 1, g_pDefStyle.m_clBuy,
						m_pBuyValues, m_lMaxValue, navi.m_lMinValue,
						m_nValueNum);
				bar.drawCurveStyle1(pDC, 1, g_pDefStyle.m_clSell,
						m_pSellValues, m_lMaxValue, navi.m_lMinValue,
						m_nValueNum);
			}
		}

		if (this.m_nCurPoint >= 0)
		{
			this.drawCurrentPoint(pDC);
		}
	}

	/**
	 * The font-height offsets cancel, so the net effect is left +2 and bottom -1 with top and
	 * right unchanged: (0,10,100,110) becomes (2,10,100,109). An empty rect leaves the previous
	 * m_DrawRect and navi rectangle in place.
	 */
	@Override
	public void setSize(Rect rect)
	{
		if (!RectHelper.isEmpty(rect))
		{
			m_DrawRect = new Rect(rect);
		} else
		{
			return;
		}

		m_DrawRect.top += PublicClassVar.m_FontHeight;
		m_DrawRect.left += 2;

		m_DrawRect.top = m_DrawRect.top;
		m_DrawRect.right = m_DrawRect.right;

		m_DrawRect.bottom += PublicClassVar.m_FontHeight - 1;

		m_DrawRect.top -= PublicClassVar.m_FontHeight;
		m_DrawRect.bottom -= PublicClassVar.m_FontHeight;

		// navi gets its own copy, so later changes to m_DrawRect do not move navi's rectangle.
		Rect rect1 = new Rect(m_DrawRect);

		if (navi != null)
		{
			navi.setRect(rect1);
		}
	}

	/**
	 * Returns without change when either array is null. A zero nSize clears the bounds and the buy
	 * and sell arrays but keeps m_pValues.
	 */
	public void setUnitValue(int[] pData, int[] pPriceValues, int nStart,
			int nSize)
	{
		if (pData == null || pPriceValues == null)
			return;

		m_nValueNum = nSize;
		if (m_nValueNum == 0)
		{
			m_lMaxValue = 0;
			m_pBuyValues = null;
			this.m_pSellValues = null;
			m_nCurPoint = 0;
		} else
		{
			int nLiangbi = ((XgtPriceAVGExt) this.m_pParent).m_nLiangBi;
			// 单条线的画法
			if (nLiangbi == 1
					|| nLiangbi == 3
					|| nLiangbi == 4)
			{
				// Keeps a reference to the caller's array rather than a copy, so later changes to
				// that array show on the next draw.
				m_pValues = pData;
				// Index 1 of the getBoundaryVals result is taken as the range's maximum.
				// recalUnitValue then adjusts the span above navi's minimum, and the minimum is
				// added back.
				m_lMaxValue = XSystemUtils.getBoundaryVals(m_pValues, nStart,
						nSize)[1];
				m_lMaxValue = navi.recalUnitValue(m_lMaxValue
						- navi.m_lMinValue)
						+ navi.m_lMinValue;

			}
			// 双条线的画法
			else if (nLiangbi == 2
					|| nLiangbi == 5)
			{
				// The difference array is sized to nSize, while the buy and sell arrays are kept
				// by reference.
				m_pValues = null;
				m_pValues = new int[nSize];

				m_pBuyValues = pData;// 买一
				m_pSellValues = pPriceValues;// 卖一

				m_lMax = 0;
				m_lMin = 0;

				// Differences start at index 0 and cover nSize points: buy {10,4,7} and sell
				// {5,7,5} give {5,-3,2}, so m_lMax is 5 and m_lMin is -3.
				for (int i = 0; i < m_nValueNum; i++)
				{
					m_pValues[i] = m_pBuyValues[i] - m_pSellValues[i];
					if (m_pValues[i] > m_lMax)
					{
						m_lMax = m_pValues[i];
					} else if (m_pValues[i] < m_lMin)
					{
						m_lMin = m_pValues[i];
					}
				}
				// The first call's result is passed into the second, chaining buy and sell into
				// one value that recalUnitValue then adjusts.
				m_lMaxValue = navi.getBoundaryVal(m_pBuyValues, nStart, nSize,
						m_pBuyValues[0], m_pBuyValues[0], true);
				m_lMaxValue = navi.getBoundaryVal(m_pSellValues, nStart, nSize,
						m_lMaxValue, navi.m_lMinValue, true);

				m_lMaxValue = navi.recalUnitValue(m_lMaxValue);
			}
		}
	}

	public void setCurrentPoint(int nPoint)
	{
		this.m_nCurPoint = nPoint;
	}

	/**
	 * m_nCurPoint indexes the stored arrays directly, so it must be below the length of each array
	 * the current mode uses.
	 */
	public void drawCurrentPoint(Graphics pDC)
	{
		if (this.m_nCurPoint < 0)
			return;

		UUSize size = pDC.getTextExtent("0");
		int ncWid = size.cx;
		Rect rc = new Rect(this.m_DrawRect);
		// Without a vertical scale the value text starts six '0' widths in, leaving room for the
		// title drawn six widths to its left.
		if (g_pDefStyle.m_nDrawVerScale <= 0)
		{
			rc.left += ncWid * 6;
		}

	
		int nLiangbi = ((XgtPriceAVGExt) this.m_pParent).m_nLiangBi;
		// 单条线的画法
		if ((nLiangbi == 1 || nLiangbi == 3 || nLiangbi == 4)
				&& this.m_pValues != null)
		{
			String szValue;
			// Mode 1 values are hundredths, so 153 prints as "+1.53"; modes 3 and 4 print the raw
			// value, so 153 prints as "+153.00".
			if (nLiangbi == 1)
			{
				szValue = String.format("%+.2f", m_pValues[m_nCurPoint]/100.0);
			}
			else 
			{
				szValue = String.format("%+.2f", (double) m_pValues[m_nCurPoint]);
			}
			pDC.drawText(szValue, rc,
					Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE
							| Graphics.UMS_DT_VCENTER,
					g_pDefStyle.m_LianBi);
			
			rc.left -= ncWid * 6;
			
			String szTitle;
			if (nLiangbi == 1)
			{
				szTitle = "量比";
			} else if (nLiangbi == 3)
			{
				szTitle = "ADL";
			} else
			{
				szTitle = "多空";
			}
			pDC.drawText(szTitle, rc,
					Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE
							| Graphics.UMS_DT_VCENTER,
					g_pDefStyle.m_LianBiAxis);
		}
		// 双条线的画法
		else if ((nLiangbi == 2 || nLiangbi == 5)
				&& m_pBuyValues != null && m_pSellValues != null && m_pValues!= null)
		{
			int nSize;
			// The value drawText returns is added to rc.left, with a gap of one '0' width, so each
			// label and value follows the one before it.
			nSize = pDC.drawText("B", rc,
					Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE
							| Graphics.UMS_DT_VCENTER, g_pDefStyle.m_clWhite);

			String szValue = String.format("%+.2f", m_pBuyValues[m_nCurPoint]/100.0);
			rc.left = rc.left + nSize + ncWid;
			nSize = pDC.drawText(szValue, rc, Graphics.UMS_DT_LEFT
					| Graphics.UMS_DT_SINGLELINE | Graphics.UMS_DT_VCENTER,
					g_pDefStyle.m_clWhite);

			rc.left = rc.left + nSize + ncWid;
			nSize = pDC.drawText("S", rc,
					Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE
							| Graphics.UMS_DT_VCENTER, g_pDefStyle.m_TitleColor);

			szValue = String.format("%+.2f", m_pSellValues[m_nCurPoint]/100.0);
			rc.left = rc.left + nSize + ncWid;
			nSize = pDC.drawText(szValue, rc, Graphics.UMS_DT_LEFT
					| Graphics.UMS_DT_SINGLELINE | Graphics.UMS_DT_VCENTER,
					g_pDefStyle.m_TitleColor);

			rc.left = rc.left + nSize + ncWid;
			nSize = pDC.drawText("D", rc,
					Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE
							| Graphics.UMS_DT_VCENTER, g_pDefStyle.m_LianBi);

			szValue = String.format("%+.2f", m_pValues[m_nCurPoint]/100.0);
			rc.left = rc.left + nSize + ncWid;
			nSize = pDC.drawText(szValue, rc, Graphics.UMS_DT_LEFT
					| Graphics.UMS_DT_SINGLELINE | Graphics.UMS_DT_VCENTER,
					g_pDefStyle.m_LianBi);

			// The title goes six '0' widths left of the draw rect when a vertical scale is shown,
			// and at the rect's left edge otherwise.
			if (g_pDefStyle.m_nDrawVerScale > 0)
			{
				rc.left = m_DrawRect.left - ncWid * 6;
			} else
			{
				rc.left = m_DrawRect.left;
			}

			pDC.drawText("买卖", rc, Graphics.UMS_DT_LEFT
					| Graphics.UMS_DT_SINGLELINE | Graphics.UMS_DT_VCENTER,
					g_pDefStyle.m_LianBiAxis);
		}
	}
}
