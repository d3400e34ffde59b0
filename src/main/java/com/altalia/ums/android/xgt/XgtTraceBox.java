/*
 * Draws a one-line trace strip over the chart: a time string followed by label and value pairs
 * taken from m_pValues, laid out left to right and closed by a three-sided border. initial or
 * empty resets the time and values, callers fill m_lTime and m_pValues, and draw picks how many
 * fields to show from the container's page and stock type before calling drawGridBox.
 * drawGridBoxEx is a second layout with high, low, change, amplitude and turnover fields that
 * treats m_pValues[4] as the previous close; draw does not call it. drawBox is a static helper
 * that outlines all four sides.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.StockUserInfo;

// 报价表的基本类
public class XgtTraceBox extends XgtCellBase
{
	/**
	 * Sets up the base cell with no parent cell, blanks the time, resets the values through
	 * XSystemUtils.setArrZero and makes the box visible; call it before the first draw.
	 */
	public void initial(Rect drawRect, XgtGear pMsgWnd)
	{
		initialBase(drawRect, pMsgWnd, null);
		m_lTime = "";
		XSystemUtils.setArrZero(m_pValues, 0);
		m_bShow = true;
	}

	/**
	 * Like initial but leaves the rectangle, gear and visibility untouched, so a shown box keeps
	 * its place and only its text is reset.
	 */
	public void empty()
	{
		m_lTime = "";
		XSystemUtils.setArrZero(m_pValues, 0);
	}

	@Override
	public void draw(Graphics pDC)
	{
		// Nothing is drawn when the box is hidden or its rectangle is empty, nor when the gear has
		// no container, since the page and stock type come from the container.
		if (!isShow() || RectHelper.isEmpty(m_DrawRect))
			return;

		XgtContainerBase pFenShiObj = xgtGear.getContainer();
		if (pFenShiObj == null)
			return;

		int nXOff1 = 2;
		int nXGridCount = 1;

		final int nYGridCount = 5;
		int nLineCol = g_pDefStyle.m_GridColor;
		int left = m_DrawRect.left + nXOff1;
		int top = m_DrawRect.top;

		// Only technical and time-sharing pages get the strip. The field count is 5 on a technical
		// page; on a time-sharing page it is 6 when the price cell reports isStockType((short) 0),
		// else 5, so field 5 (the extra hand count) can appear only there.
		if (pFenShiObj.isTechPage() || pFenShiObj.isFenShiPage())
		{
			if (m_nMode != 0)
			{
				drawGridBox(pDC, m_DrawRect.left, m_DrawRect.top,
						m_DrawRect.right, m_DrawRect.bottom, nXGridCount,
						pFenShiObj.isTechPage() ? nYGridCount : (xgtGear.getContainer().getFenshiPrice().isStockType((short) 0) ? 6 : nYGridCount), nLineCol);
			}
			else
			{
				drawGridBox(pDC, m_DrawRect.left, m_DrawRect.top,
						m_DrawRect.right, m_DrawRect.bottom, nXGridCount,
						pFenShiObj.isTechPage() ? nYGridCount : (xgtGear.getContainer().getFenshiPrice().isStockType((short) 0) ? 6 : nYGridCount), nLineCol);
			}
		}
	}

	/**
	 * Outlines a rectangle in LineCol; the left edge runs one pixel past bottom.
	 */
	public static void drawBox(Graphics pDC, int left, int top, int right,
			int bottom, int LineCol)
	{
		pDC.setColor(LineCol);
		pDC.drawLine(left, top, left, bottom + 1);
		pDC.drawLine(left, top, right, top);
		pDC.drawLine(right, top, right, bottom);
		pDC.drawLine(right, bottom, left, bottom);
	}

	/**
	 * Writes nYGridCount fields in one row, each a fixed label then a value, moving Drawleft right
	 * by the width the previous TextOut or drawText returned plus a 2-pixel gap. Field j reads: 0
	 * the time, 1 m_pValues[0], 2 m_pValues[1], 3 m_pValues[2] or a percentage of m_pValues[1], 4
	 * m_pValues[3], 5 m_pValues[4], 6 m_pValues[5]; counts above 7 add nothing.
	 */
	public void drawGridBox(Graphics pDC, int left, int top, int right, int bottom,
			int nXGridCount, int nYGridCount, int LineCol)
	{
		final int nXOff1 = 2;

		StockUserInfo pStock = xgtGear.getCurrentStock();
		// Without a current stock, prices are formatted with previous close 0, unit 1000 and no
		// decimals.
		int lPreClose = 0, iUnit = 1000;
		short sDecimal = 0;
		if (pStock != null)
		{
			lPreClose = pStock.m_lPrevClose;
			iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
			sDecimal = XSystem.getStockPriceDecimal(
					pStock.m_ciStockCode.m_cCodeType, lPreClose);
			// For code type 17984 the decimal count comes from the quote translator's dot width
			// for that code instead of the market default.
			if (pStock.m_ciStockCode.m_cCodeType == 17984)
			{
				sDecimal = (short) XgtContext.getInstance()._quoteTrans
						.getDecDotWidth(pStock.m_ciStockCode.m_cCode);
			}
		}

		// 股票类型与页面类型
		short nType = xgtGear.getContainer().getFenshiPrice().getStockType();
		// Page type 2 switches the labels to open, high, low and close; other pages show price,
		// change, change percent and average, with stock types 1 and 2 using the 指 and 手 labels.
		short nPageType = xgtGear.getContainer().getPageType();

		int nTextSize = 0;
		int Drawleft = left;
		int nNewTop = top;
		// Labels sit at nNewTop while values are drawn 4 pixels lower at nNewTop + nBaseLine.
		int nBaseLine = 4;
		for (int j = 0; j < nYGridCount; j++)
		{
			if (j == 0) // 时间
			{
				// nTextSize starts at 0, so the time begins at left + 2.
				Drawleft += nTextSize;
				Drawleft += nXOff1;

				nTextSize = pDC.TextOut(Drawleft, nNewTop + nBaseLine, m_lTime,
						g_pDefStyle.m_clFenshiBottomHor, 0) + nXOff1;
			}
			else if (j == 1) // 开盘价或价格
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(
						Drawleft,
						nNewTop,
						(nPageType == 2) ? "开" : (nType == 1 || nType == 2 ? "指"
								: "价"), g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;
				nTextSize = XgtGearExt.drawText(pDC, m_pValues[0], lPreClose,
						iUnit, sDecimal, Drawleft, nNewTop + nBaseLine, -1,
						false, true, false, false, 0)
						+ nXOff1;
			}
			else if (j == 2) // 最高价或涨跌
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(
						Drawleft,
						nNewTop,
						(nPageType == 2) ? "高" : "涨",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;

				nTextSize = XgtGearExt.drawText(pDC, m_pValues[1],
						(nPageType == 2) ? lPreClose : 0,
						iUnit, sDecimal, Drawleft, nNewTop + nBaseLine, -1,
						false, true,
						(nPageType != 2) ? true : false,
						false, 0, 17)
						+ nXOff1;
			}
			else if (j == 3) // 最低价或涨幅
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(
						Drawleft,
						nNewTop,
						(nPageType == 2) ? "低" : "幅",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;
				if (nPageType == 2)
				{
					nTextSize = XgtGearExt.drawText(pDC, m_pValues[2],
							lPreClose, iUnit, sDecimal, Drawleft,
							nNewTop + nBaseLine, -1, false, true, false, false,
							0)
							+ nXOff1;
				}
				else
				{
					// The percentage needs a positive m_pValues[0] and a nonzero previous close as
					// divisor; otherwise drawText is called with value 0. It is m_pValues[1] * 100
					// over lPreClose with 2 decimals, e.g. 25 on a close of 1000 gives 2.50. A
					// leading '+' picks the up colour and a leading '-' the down colour and is
					// kept.
					if (m_pValues[0] > 0 && lPreClose != 0)
					{
						String strValue = XSystem.longToString(
								m_pValues[1] * 100, 0, lPreClose, 2);
						strValue += "%";

						int m_FixTextColor = g_pDefStyle.m_FixTextColor;
						int iBeg = 1;

						int nColor;
						if (strValue.charAt(0) == '+')
						{
							nColor = g_pDefStyle.m_UpColor;
						}
						else if (strValue.charAt(0) == '-')
						{
							nColor = g_pDefStyle.m_DownColor;
							iBeg = 0;
						}
						else
						{
							nColor = g_pDefStyle.m_clWhite;
						}

						if (iBeg == 1)
						{
							strValue = strValue.substring(1);
						}

						nTextSize = pDC.TextOut(Drawleft, nNewTop + nBaseLine,
								strValue, nColor, 0) + nXOff1;

					}
					else
					{
						nTextSize = XgtGearExt.drawText(pDC, 0, lPreClose,
								iUnit, sDecimal, Drawleft, nNewTop + nBaseLine,
								-1, false, true, false, false, 0,
								16)
								+ nXOff1;
					}
				}
			}
			else if (j == 4) // 收盘价、均价或手数
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(
						Drawleft,
						nNewTop,
						(nPageType == 2) ? "收"
								: (nType == 1 || nType == 2 ? "手"
										: "均"), g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;

				// Outside page type 2, a nonzero stock type draws m_pValues[3] with unit 1, no
				// decimals and the hand colour rather than as a price.
				if (nPageType != 2
						&& (nType != 0))
				{
					nTextSize = XgtGearExt.drawText(pDC, m_pValues[3], 0, 1, 0,
							Drawleft, nNewTop + nBaseLine,
							g_pDefStyle.m_clXianShou, false, true, false,
							false, 0)
							+ nXOff1;
				}
				else
				{
					nTextSize = XgtGearExt.drawText(pDC, m_pValues[3],
							lPreClose, iUnit, sDecimal, Drawleft,
							nNewTop + nBaseLine, -1, false, true, false, false,
							0)
							+ nXOff1;
				}
			}
			else if (j == 5)
			{
				// The extra hand field appears only with a current stock whose code type fails
				// CZZHsStruct.WhoMarket against 0x8000; otherwise the slot stays blank.
				if (pStock != null && !CZZHsStruct.WhoMarket(pStock.m_ciStockCode.m_cCodeType,
						(short) 0x8000))
				{
					Drawleft += nTextSize;
					nTextSize = pDC.TextOut(Drawleft,
							nNewTop,
							"手", g_pDefStyle.m_FixTextColor, 0) + nXOff1;
					Drawleft += nTextSize;
					nTextSize = XgtGearExt.drawText(pDC, m_pValues[4], 0, 1, 0,
							Drawleft, nNewTop + nBaseLine,
							g_pDefStyle.m_clXianShou, false, true, false,
							false, 0)
							+ nXOff1;
				}
			}
			else if (j == 6)
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(Drawleft, nNewTop, "成",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;
				nTextSize = XgtGearExt.drawText(pDC, m_pValues[5], 0, 1, 0,
						Drawleft, nNewTop + nBaseLine, -1, false, true, false,
						false, 0)
						+ nXOff1;
			}
		}

		// Left, top and right edges only; the bottom edge is not drawn here.
		pDC.setColor(LineCol);
		pDC.drawLine(left, top, left, bottom);
		pDC.drawLine(left, top, right, top);
		pDC.drawLine(right, top, right, bottom);
	}

	/**
	 * Single-row layout vertically centred in the box: high m_pValues[1], low m_pValues[2], change
	 * percent and amplitude derived from m_pValues[1..3], then turnover m_pValues[5]. m_pValues[4]
	 * serves as the previous close, and a positive m_pValues[0] gates both percentages.
	 */
	public void drawGridBoxEx(Graphics pDC, int left, int top, int right, int bottom,
			int nXGridCount, int nYGridCount, int LineCol)
	{
		final int nXOff1 = 2;

		StockUserInfo pStock = xgtGear.getCurrentStock();

		int lPreClose = 0, iUnit = 1000;
		short sDecimal = 0;
		boolean bHaveHand = true;
		if (pStock != null)
		{
			lPreClose = m_pValues[4];
			iUnit = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
			sDecimal = XSystem.getStockPriceDecimal(
					pStock.m_ciStockCode.m_cCodeType, lPreClose);

			// When CZZHsStruct.MakeOutFund accepts the code type, the turnover field is left out;
			// with no stock it is still drawn.
			if (CZZHsStruct.MakeOutFund(pStock.m_ciStockCode.m_cCodeType))
			{
				bHaveHand = false;
			}
		}

		int nTextSize = 0;
		int Drawleft = left;
		// Centres the text row: a 30-pixel box with a 14-pixel font gives an 8-pixel offset.
		int nBaseLine = (bottom - top - PublicClassVar.m_FontHeight) / 2;
		int nNewTop = top + nBaseLine;
		for (int j = 0; j < nYGridCount; j++)
		{
			if (j == 0) // 最高
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(Drawleft, nNewTop, "最高",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;

				nTextSize = XgtGearExt.drawText(pDC, m_pValues[1], lPreClose,
						iUnit, sDecimal, Drawleft, nNewTop, -1, false, true,
						false, false, 0)
						+ nXOff1;
			}
			else if (j == 1) // 最低
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(Drawleft, nNewTop, "最低",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;
				nTextSize = XgtGearExt.drawText(pDC, m_pValues[2], lPreClose,
						iUnit, sDecimal, Drawleft, nNewTop, -1, false, true,
						false, false, 0)
						+ nXOff1;
			}
			else if (j == 2) // 幅
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(Drawleft, nNewTop, "涨幅",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;
				if (m_pValues[0] > 0 && lPreClose != 0)
				{
					// Change percent is (m_pValues[3] - previous close) * 100 over the previous
					// close with 2 decimals, e.g. 1025 against 1000 gives 2.50%. The colour
					// follows the sign of that difference, and a rise drops the string's first
					// character.
					String strText = XSystem.longToString((m_pValues[3] - lPreClose) * 100,
							0, lPreClose, 2, 16);
					strText += "%";
					int m_FixTextColor = g_pDefStyle.m_FixTextColor;
					int iBeg = 1;
					int nColor;
					if (m_pValues[3] > lPreClose)
					{
						nColor = g_pDefStyle.m_UpColor;
					}
					else if (m_pValues[3] < lPreClose)
					{
						nColor = g_pDefStyle.m_DownColor;
						iBeg = 0;
					}
					else
					{
						nColor = g_pDefStyle.m_clWhite;
					}

					if (iBeg > 0)
					{
						strText = strText.substring(iBeg);
					}

					nTextSize = pDC.TextOut(Drawleft, nNewTop, strText,
							nColor, 0) + nXOff1;
				}
				else
				{
					nTextSize = XgtGearExt.drawText(pDC, 0, lPreClose, iUnit,
							sDecimal, Drawleft, nNewTop, -1, false, true, false,
							false, 0, 16)
							+ nXOff1;
				}
			}
			else if (j == 3) // 振幅
			{
				Drawleft += nTextSize;
				nTextSize = pDC.TextOut(Drawleft, nNewTop, "振幅",
						g_pDefStyle.m_FixTextColor, 0) + nXOff1;
				Drawleft += nTextSize;
				if (m_pValues[0] > 0 && lPreClose != 0)
				{
					// Amplitude is (high - low) * 100 over the previous close, e.g. high 1050, low
					// 990, close 1000 gives 6.00%; its colour follows m_pValues[3] against the
					// previous close, and the first character is cut off in every case.
					String strText = XSystem.longToString(
							(m_pValues[1] - m_pValues[2]) * 100, 0, lPreClose, 2, 16);
					strText += "%";
					int m_FixTextColor = g_pDefStyle.m_FixTextColor;
					int nColor;
					if (m_pValues[3] > lPreClose)
					{
						nColor = g_pDefStyle.m_UpColor;
					}
					else if (m_pValues[3] < lPreClose)
					{
						nColor = g_pDefStyle.m_DownColor;
					}
					else
					{
						nColor = g_pDefStyle.m_clWhite;
					}

					nTextSize = pDC.TextOut(Drawleft, nNewTop,
							strText.substring(1), nColor, 0) + nXOff1;

				}
				else
				{
					nTextSize = XgtGearExt.drawText(pDC, 0, lPreClose, iUnit,
							sDecimal, Drawleft, nNewTop, -1, false, true, false,
							false, 0, 16)
							+ nXOff1;
				}
			}
			else if (j == 4)
			{
				if (bHaveHand) // 换手
				{
					Drawleft += nTextSize;
					nTextSize = pDC.TextOut(Drawleft, nNewTop, "换手",
							g_pDefStyle.m_FixTextColor, 0) + nXOff1;
					Drawleft += nTextSize;

					// Turnover is drawn with unit 100 and 2 decimals in the total-hand colour.
					nTextSize = XgtGearExt.drawText(pDC, m_pValues[5], 0, 100,
							2, Drawleft, nNewTop, g_pDefStyle.m_clTotalHand,
							false, true, false, false, 0, 4)
							+ nXOff1;
				}
			}
		}

		pDC.setColor(LineCol);
		pDC.drawLine(left, top, left, bottom);
		pDC.drawLine(left, top, right, top);
		pDC.drawLine(right, top, right, bottom);
	}

	@Override
	public void setSize(Rect drawRect)
	{
		// Only the rectangle is stored; nothing is recomputed until the next draw reads it.
		m_DrawRect = RectHelper.clone(drawRect);
	}

	/**
	 * Time text shown as the first field of drawGridBox; initial and empty set it to an empty
	 * string.
	 */
	public String m_lTime;
	/**
	 * drawGridBox reads indices 0 to 5 and drawGridBoxEx reads 0 to 5, with index 4 as its
	 * previous close.
	 */
	public int m_pValues[] = new int[7];
	public int m_nMode;
}
