/*
 * Draws the volume panel under a price chart: a grid with two horizontal bands and left axis
 * labels, then volume bars through XgtDrawUtilsExt. It shares the horizontal point count with its
 * parent XgtPriceAVGExt through a NaviRefExt, which also rounds the maximum value. Callers run
 * initial, then setSize to place the navigator rectangle, setUnitValue to supply volume and price
 * arrays, and recalAxisScalePos to update pixels per point and the rounded maximum before draw.
 * delete drops the arrays and navigator, after which draw returns at once.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.structs.StockUserInfo;

public class XgtVolumeExt extends XgtCellBase
{
	NaviRefExt navi;
	public StockUserInfo pStock;

	int m_lMaxValue;
	int m_nValueNum;
	int m_pValues[];
	int m_pPriceValues[];
	int m_nPixelsPerPoint;

	/**
	 * pPrice must be an XgtPriceAVGExt with a navigator, because its horizontal point count is
	 * copied here; another cell type throws ClassCastException.
	 */
	public void initial(Rect drawRect, XgtGear pMsgWnd, XgtCellBase pPrice)
	{
		initialBase(drawRect, pMsgWnd, pPrice);
		m_lMaxValue = 0;
		m_nValueNum = 0;
		m_pValues = null;
		m_pPriceValues = null;
		m_nPixelsPerPoint = 0;
		navi = new NaviRefExt();

		navi.m_nHoriPoints =((XgtPriceAVGExt) pPrice).navi.m_nHoriPoints;

		if (drawRect != null)
			navi.setRect(drawRect);
	}

	@Override
	public void delete()
	{
		navi = null;
		m_pValues = null;
		m_pPriceValues = null;
	}

	@Override
	public void draw(Graphics pDc)
	{
		if (pDc == null || !isShow() || navi == null)
			return;

		int nXGridCount = 8;
		int nYGridCount = 2;

		// The grid starts below a text strip whose height comes from the font height.
		Rect rect = new Rect(m_DrawRect);
		
		int heightHZ = XSystemUtils.nTopDrawTextHeight(PublicClassVar.m_FontHeight, 0);
		
		rect.top += heightHZ;
		int nRightOffset = 0;
		rect.right += nRightOffset;

		drawGridVolume(pDc, rect.left, rect.top, rect.right, rect.bottom,
				nXGridCount, nYGridCount, g_pDefStyle.m_GridColor);
		
		final int nPost = 0;

		// Bars are placed with m_DrawRect, while the navigator holds the inset rectangle set in
		// setSize.
		XgtDrawUtilsExt ext = new XgtDrawUtilsExt();
		ext.navi = navi;
		ext.setRect(m_DrawRect);
		if (m_pValues != null && m_pPriceValues != null)
		{
			 ext.drawVolumeBar(pDc, m_nPixelsPerPoint,
		     m_pValues, m_pPriceValues, m_lMaxValue, nPost, m_nValueNum);
		}
		

		// The bars are drawn a second time at alpha 40, then alpha is set back to 100.
		if (m_pValues != null && m_pPriceValues != null)
		{
			
			pDc.setAlpha(40);
			ext.drawVolumeBar(pDc, m_nPixelsPerPoint, m_pValues, m_pPriceValues,
					m_lMaxValue, nPost, m_nValueNum);
			pDc.setAlpha(100);

		}
	}
	
	private void drawGridVolume(Graphics g, int left, int top, int right, int bottom,
			int nXGridCount, int nYGridCount, int LineCol)
	{
		// 如果分成0份
		if (nYGridCount == 0)
			return;
		
		try
		{
			// The count is fixed at 2 whatever the caller passes. Grid steps are kept in
			// hundredths of a pixel, e.g. a 61-pixel height gives dYGrid 3050, so lines fall at
			// top and top + 30.
			nYGridCount = 2;
			int dXGrid, dYGrid = (bottom - top) * 100 / nYGridCount;
			dXGrid = (right - left) * 100 / nXGridCount;

			// Unless the parent is in LiangBi mode, XgtDrawUtilsExt draws the vertical grid from
			// the navigator; in that mode plain lines are drawn every dXGrid.
			if (!((XgtPriceAVGExt) m_pParent).isLiangBi())
			{
				XgtDrawUtilsExt ext = new XgtDrawUtilsExt();
				ext.navi = navi;
				ext.drawHAxis(g, left, top, right, bottom, nXGridCount,
						nYGridCount, LineCol);
			}
			else
			{
				g.setColor(LineCol);
				for (int k = 0; k < nXGridCount; k++)
					g.drawLine(k * dXGrid / 100 + left, top, k * dXGrid / 100
							+ left, bottom);
			}
			
			StockUserInfo pStock = xgtGear.getCurrentStock();
			short nMaket = (short) 0x1000;
			if (pStock != null)
				nMaket = pStock.m_ciStockCode.m_cCodeType;
			short nSubMarket = (short) CZZHsStruct.MakeSubMarket(nMaket);

			int lUnit;
			// When the market part of the code type is 0x1000 and the sub-market is neither 0 nor
			// 3, labels are divided by another 100; with no stock the type defaults to 0x1000.
			// E.g. a maximum of 50000 gives 25000 per band, or 250.
			if (CZZHsStruct.MakeMarket(nMaket) == 0x1000
					&& nSubMarket != 0x0000
					&& nSubMarket != 3)
				lUnit = m_lMaxValue / nYGridCount / 100;
			else
				lUnit = m_lMaxValue / nYGridCount;

			final int nOff = 1;
			int nTopPos;

			int nDown = nYGridCount;

			UUSize size = g.getTextExtent("1");
			int x = 0;

			for (int k = 0; k < nYGridCount; k++)
			{
				nTopPos = top + k * dYGrid / 100;

				g.setColor(LineCol);
				if (k == 0)
					g.drawDotLine(left, nTopPos, right, nTopPos); 
				else
					g.drawLine(left, nTopPos, right, nTopPos);

				// Two labels, the full maximum at the top line and half of it at the middle,
				// counting down through nDown; both are skipped when the unit rounds to 0.
				if (lUnit > 0 && (k == 0 || k == 1))
				{
					String str = String.format("%d", lUnit * nDown);
					nDown--;
						
					x = left;

					// A nonzero m_nDrawVerScale right-aligns each label outside the left edge, one
					// pixel clear.
					if (g_pDefStyle.m_nDrawVerScale != 0)
					{
						size = g.getTextExtent(str);
						x = left - size.cx - nOff;
					}

					g.TextOut(x, nTopPos, str, g_pDefStyle.m_clVolumeAxis, 0);
				}
			}
			g.setColor(LineCol);
			g.drawLine(left, bottom, right, bottom);
		} catch (NullPointerException e)
		{
		}

	}

	

	public void setCurrentPoint(int nCursorPos)
	{

	}

	/**
	 * Needs a navigator with a non-empty rectangle and a nonzero point count. Pixels per point is
	 * integer width over points, floored at 1: 240 pixels over 241 points gives 0, raised to 1.
	 */
	public void recalAxisScalePos()
	{
		if (navi == null || RectHelper.isEmpty(navi.getRect()) || navi.m_nHoriPoints == 0)
			return;

		navi.recalAxisScalePos();

		m_nPixelsPerPoint = navi.getRect().width() / navi.m_nHoriPoints;
		if (m_nPixelsPerPoint <= 0)
			m_nPixelsPerPoint = 1;

		if (navi.m_nVertCellNum > 0)
			m_lMaxValue = navi.recalUnitValue(m_lMaxValue);
	}

	/**
	 * The arrays are stored by reference, and a zero size clears all state. When nStart is 0 the
	 * old maximum is not passed to getBoundaryVal, so a fresh range starts from 0; the result is
	 * re-rounded by the navigator only if it changed.
	 */
	public void setUnitValue(int[] pData, int[] pPriceValues, int nStart,
			int nSize)
	{
		if (pData == null || pPriceValues == null
				|| RectHelper.isEmpty(navi.getRect()))
			return;

		m_nValueNum = nSize;
		if (m_nValueNum == 0)
		{
			m_lMaxValue = 0;
			m_nValueNum = 0;
			m_pValues = null;
			m_pPriceValues = null;
			return;
		}

		m_pValues = pData;
		m_pPriceValues = pPriceValues;

		int lOldMaxValue = m_lMaxValue;
		int lTmp = 0;
		if (nStart == 0)
			lOldMaxValue = 0;

		m_lMaxValue = navi.getBoundaryVal(m_pValues, nStart, nSize,
				lOldMaxValue, lTmp, true);

		if (lOldMaxValue != m_lMaxValue)
			m_lMaxValue = navi.recalUnitValue(m_lMaxValue);
	}

	@Override
	public void setSize(Rect drawRect)
	{
		// An empty rectangle keeps the previous one; the navigator gets it trimmed by the top text
		// height and by a right margin from nFenShiRightWidth.
		if (!RectHelper.isEmpty(drawRect))
			m_DrawRect = new Rect(drawRect);
		
		Rect rect = new Rect(m_DrawRect);
		
		int heightHZ = XSystemUtils.nTopDrawTextHeight(PublicClassVar.m_FontHeight, 0);
		
		rect.top += heightHZ;
		int nRightOffset = XSystemUtils.nFenShiRightWidth(PublicClassVar.m_FontWidth, 5);
		rect.right -= nRightOffset;
		if(navi != null)
		{
			navi.setRect(rect);
		}
	}

}
