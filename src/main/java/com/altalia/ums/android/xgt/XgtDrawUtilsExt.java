/*
 * Draws the parts of an intraday chart from the layout held in a shared NaviRefExt. That layout
 * supplies the drawing rectangle, the value range, the x position of each point and the grid-line
 * positions. Curve, dot and bar methods turn values into pixel rows inside the rectangle and pull
 * them back in by the axis line width when they land on or past an edge. The axis methods draw
 * grid lines and scale labels and read colours and flags from the CStyleSettings singleton in
 * XgtContext. Drawing errors from null references, and in drawCurveStyle1 also from out-of-range
 * indices, are caught and end that method's drawing without reporting anything.
 */
package com.altalia.ums.android.xgt;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.StockType;
import com.altalia.ums.android.structs.StockUserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class XgtDrawUtilsExt {
	@SuppressLint("SimpleDateFormat")
	private final DateFormat dfHM = new SimpleDateFormat("HH:mm");
	
	private final int 	PixelConst = 100;		// 放大倍数
	private final int	PixelAdjust = 50;		// 精度修正
	
	public XgtDrawUtilsExt() {
		
	}
	
	/**
	 * Shares the caller's layout object instead of the fresh one the field initialiser makes, so
	 * later changes to it, including those made by drawHAxisSELF, are seen by both sides.
	 */
	public XgtDrawUtilsExt(NaviRefExt data) {
		navi = data;
	}
	
	/**
	 * Every drawing method reads its rectangle, point positions and scale positions from this
	 * object, so it must be laid out before any draw call.
	 */
	public NaviRefExt navi = new NaviRefExt();
	/**
	 * When nonzero, drawHAxisStyle1 puts its scale labels inside the left edge even when the style
	 * asks for them outside.
	 */
	public int m_nForceInner = 0;
	
	public Rect getRect(){
		return navi.getRect();		
	}
	
	public void setRect(Rect m_rectDraw){
		navi.setRect(m_rectDraw);
	}
	
	/**
	 * Maps a value to a pixel row using navi's min/max, scaled by 10000 with +5000 for rounding;
	 * for example, a height of 200 and a range of 100..300 give 10000 per unit, so 150 maps to
	 * bottom - 50. It returns -1 when the range is zero or the rectangle is empty, and otherwise a
	 * row clamped one axis line width inside the top or bottom edge.
	 */
	public static int calcHPoint(
			 int pVal, NaviRefExt navi)
	{
		int y = -1;
		Rect rect = navi.getRect();
		if (navi.m_lMaxValue == navi.m_lMinValue || RectHelper.isEmpty(rect))
			return y;	
		float nrcHeight = (float)(rect.height() * 10000L) / (float)(navi.m_lMaxValue - navi.m_lMinValue);
	
		y = rect.bottom - (int)(((pVal-navi.m_lMinValue) * nrcHeight + 5000.0F) / 10000.0F);
		if (y <= rect.top)
			y = rect.top + navi.m_nAxisLineWidth;       // avoid overflow
		else if (y >= rect.bottom)
			y = rect.bottom - navi.m_nAxisLineWidth;   // avoid overflow
	
		return y;
	}

	/**
	 * Draws a polyline through the values, joining each point to the x of the previous point. The
	 * vertical scale comes from navi's range; lMaxValue and lMinValue only stop drawing when they
	 * are equal. Values equal to Integer.MAX_VALUE or 0 are treated as gaps, and a flat segment is
	 * drawn at the last row so the line continues through them.
	 */
	public void drawCurveStyle1( Graphics pDC,
			 int nLineWidth,   // Line width
			 int crLineColor,  // Line color
			 int[] pValues,  // Values (with shift pointer)
			 int lMaxValue,    // Max. value
             int lMinValue,    // Min. value
             int nValueNum)
	{	
		Rect rect = navi.getRect();
		int	 nFormerPos = -1;	
		boolean isFirst = true;
		
		try{
			int nCurPos;
			int lPrePointPos;
			int nCount;
			int ValueRange = lMaxValue - lMinValue;
			
	
			if(ValueRange == 0 || pValues == null ||	RectHelper.isEmpty(rect))
				return;
				
			// Same fixed-point scale as calcHPoint: pixels per value unit times 10000.
			float nrcHeight = (float)(rect.height() * 10000L) / (float)(navi.m_lMaxValue - navi.m_lMinValue);
	
			nCount = nValueNum;
			// Never reads past the number of horizontal slots laid out in navi.m_pPointPos.
			if (nCount > navi.m_nHoriPoints)
				nCount = navi.m_nHoriPoints;
	
			int k = 0;
			while (k < nCount)  
			{
				// For k == 0 the "previous" x is the point's own x, so no segment is drawn there;
				// the point only seeds nFormerPos.
				if (k == 0)
	               lPrePointPos = navi.m_pPointPos[k];
				else 
					lPrePointPos = navi.m_pPointPos[k - 1];
				if (pValues[k] == Integer.MAX_VALUE || pValues[k] == 0) // 数据空
				{
					pDC.setColor(crLineColor );
					// Gap case: a horizontal segment at the last row, from the previous x to this
					// x.
					pDC.drawLine(lPrePointPos, nFormerPos, navi.m_pPointPos[k], nFormerPos);
					k++;
				}
				else
				{
					nCurPos = rect.bottom - (int)(((pValues[k] - navi.m_lMinValue) * nrcHeight + 5000.0F) / 10000.0F);
					// 如果求出的点的位置坐标超过了显示框的范围则调整到最大或者最小，避免出现没有曲线的情况
					if (nCurPos <= rect.top)
						nCurPos = rect.top + navi.m_nAxisLineWidth;       // avoid overflow
					else if (nCurPos >= rect.bottom)
						nCurPos = rect.bottom - navi.m_nAxisLineWidth;   // avoid overflow
					if (k > 0)
					{
						if (lPrePointPos == Integer.MAX_VALUE) // 前点无数据
							lPrePointPos = pValues[k];
						// 可能被分析的线(k>0)是从第一个点(k=0)开始，注意并没有在(k>0)时
						// 绘制或求出(k=0)时的坐标(实际上无法绘制)
						// 所以在(k>0)中补求(k=0)时的坐标，赋出的值nFormerPos
						if (nFormerPos < 0)
						{
							// 若是数据刚开始(即第一个点k=0)，求出的坐标nCurPos(k=0)即为要的nFormerPos(k=1)
							if (isFirst)
							{
								isFirst = false;
								nFormerPos = nCurPos;
							}
							else // 说明是临时点刚开始，(k=0)是由其前面点算出
							{
								nFormerPos = rect.bottom - (int)(((lPrePointPos - navi.m_lMinValue) * nrcHeight + 5000.0F) / 10000.0F);
								// 如果求出的点的位置坐标超过了显示框的范围则调整到最大或者最小，避免出现没有曲线的情况
								if (nFormerPos <= rect.top)
									nFormerPos = rect.top + navi.m_nAxisLineWidth;       // avoid overflow
								else if (nFormerPos >= rect.bottom)
									nFormerPos = rect.bottom - navi.m_nAxisLineWidth;   // avoid overflow
							}
						}
						pDC.setColor(crLineColor );
						pDC.drawLine(lPrePointPos, nFormerPos, navi.m_pPointPos[k], nCurPos);
					}
					// The row just drawn becomes the start of the next segment or gap bridge.
					nFormerPos = nCurPos;
					k++;
				}
			}
		} catch (NullPointerException e) {
		} catch (ArrayIndexOutOfBoundsException e) {			
		};
			
	}
	
	/**
	 * Draws each value as a filled dot with diameter nLineWidth (radius nLineWidth / 2) centred on
	 * its point. Unlike drawCurveStyle1, the scale comes from the lMaxValue and lMinValue
	 * parameters, and only Integer.MAX_VALUE is skipped, so a value of 0 is still drawn.
	 */
	public void drawCurveStyle2(Graphics pDC,
			 int nLineWidth,   // Line width
			 int crLineColor,  // Line color
			 int[] pValues,  // Values (with shift pointer)
			 int lMaxValue,    // Max. value
             int lMinValue,    // Min. value
             int nValueNum)	
	{
		Rect rectDraw = navi.getRect();
		int[] pointPos = navi.m_pPointPos;
		int ValueRange = lMaxValue - lMinValue;
		try{
			if(ValueRange == 0 || pValues == null ||	RectHelper.isEmpty(rectDraw))
				return;
	
			pDC.setColor(crLineColor );
			
			int nRadius = nLineWidth / 2;
			Point pt = new Point();
			Rect rect = new Rect();
	
			int j = 0;
			// Integer fixed-point scale (×10000) with +5000 rounding below; the dot rows are not
			// clamped to the rectangle.
			long nrcHeight = rectDraw.height() * 10000 / (lMaxValue - lMinValue);
			while (j < nValueNum)
			{
				pt.x = pointPos[j];
				if (pValues[j] == Integer.MAX_VALUE)
				{
					j++;
					continue;
				}
				pt.y = rectDraw.bottom - (int)(((pValues[j] - lMinValue) * nrcHeight + 5000L) / 10000L);
				rect.left = pt.x-nRadius;
				rect.right = pt.x+nRadius;
				rect.top = pt.y-nRadius;
				rect.bottom = pt.y+nRadius;
				pDC.ellipse( rect);
				j++;
			}
		} catch (NullPointerException e) {
		};
	}
	
	/**
	 * Draws one vertical volume bar per point, from the bottom axis line up to the scaled value.
	 * The bar colour is chosen by comparing each price with the one before it.
	 */
	public void drawVolumeBar(Graphics pDC,
			 int nLineWidth,   // Line width
			 int[] pValues,  // Values (with shift pointer)
			 int[] pPriceValues,
			 int lMaxValue,    // Max. value
             int lMinValue,    // Min. value
             int nValueNum)
	{
		CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;
		
		Rect rectDraw = navi.getRect();
		int[] pointPos = navi.m_pPointPos;
		
		int cl;
		int i, nEnd , nBottomPos;
	
		if(lMaxValue <= lMinValue || pPriceValues == null ||	pValues == null || rectDraw == null)	return;
		try{
			cl = g_pDefStyle.m_UpColor;
			// The first bar is always drawn in the rise colour, because there is no earlier price
			// to compare it with.
			boolean bRise = true;
	
			// Floating-point scale with truncation; for example, a height of 100 and a range of
			// 0..1000 put a volume of 250 at 25 px above the bottom.
			double nrcHeight = rectDraw.height() * 1.0/ (lMaxValue - lMinValue);
			nBottomPos = rectDraw.bottom - navi.m_nAxisLineWidth;
	
			for (i=0; i< nValueNum; i++)  {
				if (i >= 1)  {
					// An unchanged price counts as a rise, so a run of equal prices keeps the rise
					// colour or switches back to it.
					if (pPriceValues[i] >= pPriceValues[i - 1]){
						if (!bRise){
							cl = g_pDefStyle.m_UpColor;
							bRise	= true;
						}
					}
					else {
						if (bRise){
							cl = g_pDefStyle.m_DownColor;
							bRise = false;
						}
					}
				}
				// A value equal to the minimum would give a zero-length bar, so nothing is drawn;
				// the colour tracking above still advances.
				if ((pValues[i] - lMinValue) == 0)
					continue;
	
				nEnd = rectDraw.bottom - (int)((pValues[i] - lMinValue) * nrcHeight);
				if (nEnd <= rectDraw.top)
					nEnd = rectDraw.top + navi.m_nAxisLineWidth;       // avoid overflow
				else if (nEnd > nBottomPos)
					nEnd = nBottomPos;
				
				pDC.setColor(cl );
				// The bar runs from the axis line to one pixel above the computed end.
				pDC.drawLine(pointPos[i], nBottomPos, pointPos[i], nEnd - 1);
			}
		} catch (NullPointerException e) {};
	}		
		
	/**
	 * Returns the x pixel of slot nMinute, or -1 when the index is negative, is not below
	 * navi.m_nHoriPoints, or there are no positions.
	 */
	public int getMinutePos(int nMinute) 
	{
		int[] pointPos = navi.m_pPointPos;
		int ret = -1;
		if (nMinute < 0 || nMinute >= navi.m_nHoriPoints || pointPos == null)
			return ret;
		try{
			ret = pointPos[nMinute];
		} catch (NullPointerException e) {};
	return ret;
	}	
		
	public int getHoriPos(Point point)
	{
	return -1;
	}	
		
	/**
	 * Draws the horizontal grid lines and labels only the bottom and top scale values, with nMode
	 * chosen as in the parameter comment. Labels are formatted to nDecimal places and divided by
	 * nDiv when nDiv is nonzero.
	 */
	public void drawHAxisStyle1( Graphics pDC,
			int lMinValue,    // Minimum value
             float fUnitValue,   // Value per unit/power
             int nDiv,          // Div
             int nDecimal,
             int lineColor,      // Axis color
             int strColor,      // Text color
             byte nMode,        // Draw Mode 0-in/outter 1-outter 2-inner
             int nType)
	{
		CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;
		Rect rectDraw = navi.getRect();
		int nCellNum = navi.m_nVertCellNum;
		int nHoriPoints = navi.m_nHoriPoints;
		int[] vertScalePos = navi.m_pVertScalePos;
	
        float fValue;
		try{
			if (nCellNum <= 0 || nHoriPoints <= 0 	|| 	RectHelper.isEmpty(rectDraw) || vertScalePos == null)
				return;

			if (nMode != 2)
			{
				int lineY = 0;
				// When nType is -1 all nCellNum + 1 lines are drawn; otherwise the last scale line
				// (index nCellNum) is left out.
				for (int i = 0; i <= (nType != -1 ? nCellNum - 1 : nCellNum); i++)
				{
					lineY = vertScalePos[i];
					pDC.setColor(lineColor );
					pDC.drawLine(rectDraw.left, lineY, rectDraw.right, lineY, 5);	
				}
			}
	
			if (fUnitValue == 0.0F || nMode == 1)
				return;
		
			fValue = lMinValue;
			int nCharHeight = pDC.getTextExtent("0").cy; // char height
			int nWidCount = 0;
			String strFormat;
			int nDigit = nDecimal; 
			// Builds a format such as "%.2f" for nDecimal = 2.
			strFormat = String.format("%%.%df", nDigit);
			for (int i = 0; i <= nCellNum; i++){
				if (i > 0)
					fValue += fUnitValue;
				// Only the ends of the scale get text; fValue still advances by fUnitValue for
				// each cell between them.
				if (i == 0 || i == nCellNum){
					String str;
					if (nDiv != 0)
						str = String.format(strFormat, fValue / nDiv);
					else
						str =  String.format(strFormat, fValue);
					// The second label is drawn only when it is far enough from the first; with
					// nCharHeight 20, integer arithmetic gives 20*2/5*3 = 24 px as the threshold.
					if (i <= 0 || nWidCount == 0 || (nWidCount - vertScalePos[i]) >= (nCharHeight * 2 / 5 * 3)){
						int y;
						if (i == 0)     // 调整纵坐标位置，使最上最下方的字处于完全位置
							y = vertScalePos[i]  - nCharHeight;
						else if (i == nCellNum)
							y = vertScalePos[i];
						else
							y = vertScalePos[i] - nCharHeight / 2;
						// With no outside vertical scale, or when forced inner, the text starts at
						// the left edge; otherwise it is right-aligned just outside it.
						if (g_pDefStyle.m_nDrawVerScale == 0 || m_nForceInner != 0)
							pDC.TextOut(rectDraw.left , y, str, strColor, 0);
						else
							pDC.TextOut(rectDraw.left - pDC.getTextExtent(str).cx , y, str, strColor, 0);
	
						nWidCount += vertScalePos[i];
					}
				}
			}
		} catch (NullPointerException e) {};
	
	}	
		
	/**
	 * Draws a grid centred on a reference value, with labels colour-coded by their side of the
	 * reference and, optionally, each row's percentage distance from it drawn on the right. For
	 * example, lReference 1000, nCellNum 4 and fUnitValue 10 label the rows 980, 990, 1000, 1010
	 * and 1020, and the reference sits at row (4+1)/2 = 2.
	 */
	public void drawAxisStyle2( Graphics pDC,
			 int lReference,        // Reference value
             float fUnitValue,        // Value per unit/power
             int nDiv,              // Div
             int nDecimal,          // Decimal precision
             int crRiseColor,        // Rise color
             int crRefColor,      // Reference color
             int crDownColor,        // Down color
             boolean bShowSign,      // Show preceding sign of Value
             boolean bDrawRate)
	{
		CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;
		
		Rect rectDraw = navi.getRect();
		int nCellNum = navi.m_nVertCellNum;
		int nHoriCellNum = navi.m_nHoriCellNum;
		int nHoriPoints = navi.m_nHoriPoints;
		int[] vertScalePos = navi.m_pVertScalePos;
		int[] horiScalePos = navi.m_pHoriScalePos;
	
		int axisLineWidth = navi.m_nAxisLineWidth;
		
		if (nCellNum <= 0 || nHoriPoints <= 0){
				return;
		}
	
		int cr1 = g_pDefStyle.m_GridColor;
		pDC.setColor(cr1);
		for (int i = 0; i <= nCellNum; i++){
			pDC.drawLine(rectDraw.left, vertScalePos[i], rectDraw.right, vertScalePos[i]);
		}

		// Draw the reference lines around the middle scale
		int nRefPos = (nCellNum + 1) / 2;
	
		pDC.drawLine(rectDraw.left, vertScalePos[nRefPos] - axisLineWidth, rectDraw.right, vertScalePos[nRefPos]-axisLineWidth);
		pDC.drawLine(rectDraw.left, vertScalePos[nRefPos] + axisLineWidth, rectDraw.right, vertScalePos[nRefPos] + axisLineWidth);

		int cr2 = g_pDefStyle.m_GridColor;
		pDC.setColor(cr2);
		int i;
		for (i = 0; i <= nHoriCellNum; i++){
			pDC.drawLine(horiScalePos[i], rectDraw.top, horiScalePos[i], rectDraw.bottom + 1);
		}
			
		Rect rect = new Rect(rectDraw);	
		
		rect.right = rectDraw.left;
		rect.left = rectDraw.right;
		
		int l,k;
		long lXValue;
		int nCharHeight;
		int xText = 0,yText;
		String szText = "";
	
		// Draw the scale
		double fValue = lReference - nCellNum * fUnitValue / 2.0F;
		// Rounded to the nearest integer before formatting.
		lXValue = (long)(0.5+fValue);
		nCharHeight = pDC.getTextExtent("0").cy; // char height
		int nDiv2 = 1;
		int cl = crDownColor;
		int nDigit = 0;
	
		// Works out nDiv2 = 10^nDecimal and a digit count equal to nDecimal (0 when nDecimal <=
		// 0).
		for (i = 0, k = 0,l = 0; k < nDecimal; k++){
			nDiv2 *= 10;
			l++;
		}
		nDigit = l;
		// Zero-padded format for the fractional part, e.g. "%02d", so 5 prints as "05".
		String strFormat = String.format("%%0%dd", nDigit);
		for (i = 0; i <= nCellNum; i++){
			// Rows below the reference keep the down colour; the reference row and every row above
			// it switch colours at these indices.
			if (i == nRefPos)
				cl = crRefColor;
			else if (i == nRefPos + 1)
				cl = crRiseColor;
			if (i == 0)     // Adjust the vertical coordinate position
				yText = vertScalePos[i] + nCharHeight;
			else if (i == nCellNum)
				yText = vertScalePos[i] - nCharHeight;
			else
				yText = vertScalePos[i] - nCharHeight / 2;
	
			if (nDigit == 0){
				if (bShowSign)
					szText = String.format("+%d", lXValue / nDiv);
				else
					szText = String.format("%d", lXValue / nDiv);
				int x = rectDraw.left - 2;
				if (g_pDefStyle.m_nDrawVerScale != 0)
					x = rectDraw.left - pDC.getTextExtent(szText).cx - 2;
				if (lXValue >= 0)
					pDC.TextOut(x, yText, szText, cl, 0);
			}
			else {
				// The integer and fraction are printed as two strings. For example, lXValue 1234
				// with nDiv 100 and 2 decimals gives "12" and "34"; with nDiv 1000 the fraction
				// 234 is cut to 2 digits as 23.
				int lInt = (int)(lXValue / nDiv);
				int lFloat = (int)(Math.abs(lXValue) % nDiv);
	
				if (nDiv >= nDiv2)
					lFloat /= (nDiv / nDiv2);
				else
					lFloat *= (nDiv2 / nDiv);
	
				szText = String.format(strFormat, lFloat);
				xText = rectDraw.left - 2;
				if (g_pDefStyle.m_nDrawVerScale != 0)
					xText = rectDraw.left - pDC.getTextExtent(szText).cx - 2;
				if (lInt >= 0)
					pDC.TextOut(xText, yText, szText, cl, 0);
				if (bShowSign)
					szText = String.format("%+d", lInt);
				else
					szText = String.format("%d", lInt);
				// When the scale is outside the grid, the integer part is placed left of the
				// fraction; otherwise both use the same x.
				xText -= (g_pDefStyle.m_nDrawVerScale != 0) ? pDC.getTextExtent(szText).cx + 1 : 0;
				if (lInt >= 0)
					pDC.TextOut(xText, yText, szText, cl, 0);
			}
			
			if (bDrawRate){
				// For example, row value 980 against 1000 gives 2.00; only the reference row omits
				// the "%" sign.
				double fRate = Math.abs(((fValue - lReference) / (double)lReference) * 100.0);
				String rateFormat;
				if (i == nRefPos)
					rateFormat = String.format("%%.%df", 2);
				else
					rateFormat = String.format("%%.%df%%%%", 2);

				szText = String.format(rateFormat, fRate);
				xText = rectDraw.right + 2;
				pDC.TextOut(xText, yText, szText, cl, 0);
			}
			
			fValue += fUnitValue;
			// Later rows are rounded through an int cast, unlike the first row's long cast.
			lXValue = (int)(0.5+fValue);
		}
	
	}				
	
	/**
	 * Draws signed bars up or down from the row nRefPos, in the rise colour for positive values
	 * and the fall colour for negative ones; Integer.MAX_VALUE and 0 are skipped.
	 */
	public void drawBarStyle2( Graphics pDC,
			 int nLineWidth,         // Line width
             int crLineRiseColor,   // 涨柱颜色
             int crLineDownColor,   // 跌柱颜色
             int[] pValues,       // Values (in pointer)
             int lMaxDiff,          // Max. value difference
             int nRefPos,            // Reference position
             int nValueNum)               // Value number

	{
		Rect rectDraw = navi.getRect();
        int m_nAxisLineWidth =  navi.m_nAxisLineWidth;
        
        int[] m_pPointPos = navi.m_pPointPos;
        int nEnd;

        try{
        	if (RectHelper.isEmpty(rectDraw) || pValues == null)
				return;
			if (lMaxDiff == 0)
				return;
			// Integer scale ×100; for example, height 200 and lMaxDiff 50 give 400, so a value of
			// 10 ends (4000+50)/100 = 40 px above nRefPos.
			int nrcHeight = rectDraw.height() * 100 / lMaxDiff;
			
			for (int i = 0; i < nValueNum; i++)
			{
				if (pValues[i] == Integer.MAX_VALUE || pValues[i] == 0)
					continue;
				nEnd = nRefPos - (pValues[i] * nrcHeight + 50) / 100;
				if (nEnd <= rectDraw.top)	nEnd = rectDraw.top + m_nAxisLineWidth;       // 溢出
				else if (nEnd >= rectDraw.bottom) nEnd = rectDraw.bottom - m_nAxisLineWidth;  // 溢出
		
				if(pValues[i] > 0) {
					pDC.setColor(crLineRiseColor);					
					// Each bar goes one pixel past its end, upward for rises and downward for
					// falls.
					pDC.drawLine(m_pPointPos[i], nRefPos, m_pPointPos[i], nEnd - 1);
				}
				else if(pValues[i] < 0) {
					pDC.setColor(crLineDownColor);
					pDC.drawLine(m_pPointPos[i], nRefPos, m_pPointPos[i], nEnd + 1);
				}
			}
        } catch (NullPointerException e) {};
	}
	
	/**
	 * Draws the vertical time grid and its time labels below the chart for the current stock's
	 * market. When the market has a known stock type and its code is not 17984, labels come from
	 * that type's time marks; otherwise drawing is handed to drawHAxisSELF.
	 */
	public void drawHAxis(Graphics pDC,
			int left,
			int top,
			int right,
			int bottom,
            int nXGridCount, // Grid number
            int nYGridCount, // Grid number
            int LineCol)     // Line color
	{
		
		CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;
		XgtContext AutomContext = XgtContext.getInstance();
		StockUserInfo pStock = AutomContext.getStockUserInfo();
		// Used as the market code when no stock is selected.
		short nMaket = 0x1000;
		
		if(pStock != null)
			nMaket = pStock.m_ciStockCode.m_cCodeType;
        
		StockType pStockType= XgtMarketInfo.getStockType(nMaket);
		if(  (pStockType !=null) && (nMaket != 17984))
		{
			
			try
			{
				if(g_pDefStyle != null && g_pDefStyle.m_pParam != null)
				{
					// Nothing is drawn unless the style's GetGifClock flag is set and there is at
					// least one grid cell.
					if(!g_pDefStyle.m_pParam.GetGifClock() || nXGridCount == 0) return;
				}
				else 
					return;

				// Draw the X axle (Time axle)
				int nTotalTime = pStockType.m_nTotalTime + 1;          
				// For example, m_nTotalTime 240 and 8 grid cells give 241 and 30 minutes per cell,
				// so the labels read marks 0, 60, 120, 180 and finally 240.
				int nUnitTime = (nTotalTime - 1) / nXGridCount;
				float dXGrid = ((float)(right - left)) / ((float)nXGridCount);		  
				int i, nXLeft;

				// Compute width
				int nCharWid = pDC.getTextExtent("0").cx * 5;
				if (nCharWid < 0)
					nCharWid = 20;
				int nMidTime = nCharWid / 2;
				int nWidCount = 0;

				// Draw the time
				for (i = 0; i < nXGridCount; i++){
					// Even grid lines are solid; odd ones use drawLine's extra style argument 5.
					nXLeft = (int)(left + i * dXGrid);
					pDC.setColor(LineCol);
					if (i % 2 == 0)
						pDC.drawLine(nXLeft, top, nXLeft, bottom);
					else
						pDC.drawLine(nXLeft, top, nXLeft, bottom, 5);// dotted
					if ( g_pDefStyle!=null && g_pDefStyle.m_pParam != null && g_pDefStyle.m_pParam.GetGifClock())
					{
						String strTimeScale ;
						if (i == 0){
							strTimeScale = pStockType.getTimeMark(nUnitTime * i);
							pDC.TextOut(nXLeft, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
							// nWidCount holds the right edge of the last label, so a label that
							// would overlap it is skipped.
							nWidCount = nXLeft+nCharWid;
						}	
						 if (i == 2){
							if (nWidCount <= (nXLeft - nMidTime))
							{
								strTimeScale = pStockType.getTimeMark(nUnitTime * i);
								pDC.TextOut(nXLeft - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
								nWidCount = (nXLeft - nMidTime) + nCharWid;
							}
						}else if (i == 4){
							if (nWidCount <= (nXLeft - nMidTime))
							{
								strTimeScale = pStockType.getTimeMark(nUnitTime * i);
								pDC.TextOut(nXLeft - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
								nWidCount = (nXLeft - nMidTime) + nCharWid;
							}
						}else if (i == 6){
							// At cell 6 the closing time is also drawn, right-aligned at the right
							// edge, provided the last label ends before that spot.
							if (nWidCount > (nXLeft - nCharWid))
							{
								if (nWidCount < (right - nCharWid))
								{
									strTimeScale = pStockType.getTimeMark(nTotalTime - 1);
									pDC.TextOut(right - nCharWid, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
								}
							}
							else
							{
								strTimeScale = pStockType.getTimeMark(nUnitTime * i);
								pDC.TextOut(nXLeft - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0); 
								nWidCount = (nXLeft - nMidTime) + nCharWid;
								if (nWidCount < (right - nCharWid))
								{
									strTimeScale = pStockType.getTimeMark(nTotalTime - 1);
									pDC.TextOut(right - nCharWid, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
								}
							}
						}
					}
						
				}
			} catch (NullPointerException e) {};
		}
		else
		{
			drawHAxisSELF(pDC,left,top,right,bottom,nXGridCount,nYGridCount,LineCol);
		}
	}
	
	/**
	 * Draws the time grid on a fixed 781-slot layout, labelling slot s with minute s*30. For
	 * market code 17984 the grid is spaced at width/26, and only cells 0, 2, 4 and 6 are drawn, at
	 * slots 0, 10, 16 and 21 (minutes 0, 300, 480 and 630). Other markets use evenly spaced cells.
	 */
	public void drawHAxisSELF(Graphics pDC,
			int left,
			int top,
			int right,
			int bottom,
            int nXGridCount, // Grid number
            int nYGridCount, // Grid number
            int LineCol)     // Line color
	{
		CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;
	
		try{
			if(g_pDefStyle != null && g_pDefStyle.m_pParam != null)
			{
				if(!g_pDefStyle.m_pParam.GetGifClock() || nXGridCount == 0) return;
			}
			else 
				return;
			int vAxisSeq = 0;
			// Draw the X axle (Time TAG)
			XgtContext AutomContext = XgtContext.getInstance();
			StockUserInfo pStock ;
			pStock = AutomContext.getStockUserInfo();
			short nMaket = 0x1000;
			if(pStock != null)
				nMaket = pStock.m_ciStockCode.m_cCodeType;
			
	        int nTotalTime = 781;
	        int nUnitTime = (nTotalTime - 1) / 26; // Can be divided exactly
	        // Changes the shared navi layout, so the other methods use the new point positions
	        // after this call.
	        if (navi.m_nHoriPoints != nTotalTime)
	        {
	            navi.m_nHoriPoints = nTotalTime;
	            navi.recalAxisScalePos();
	        }
	
			float dXGrid = ((float)(right - left)) / ((float)nXGridCount);
			
		  if(nMaket == 17984)
			  dXGrid = ((right - left)) / ((float)26); 
	
		  
		  int i, nXLeft;
	
		  // Calculate the width of minimum time
		  int fontWid = pDC.getTextExtent("0").cx;
		  int nCharWid = fontWid * 5;
		  
		  if (nCharWid < 0)
			  nCharWid = 20;
		  int nMidTime = nCharWid / 2;
		  int nWidCount = 0;
	
		  // Draw the time
	        for (i = 0; i < nXGridCount; i++)
	        { 
	        	int nXLeftTag = 0;
	            if (nMaket == 17984)
	            {
					switch (i)
					{
						case 0:
							vAxisSeq = 0;
							nXLeftTag = (int)(left + vAxisSeq * dXGrid);
							break;
						case 2:
							vAxisSeq = 10;
							// Moves the label left by part of a digit width so it sits around the
							// grid line; the multipliers differ by slot.
							nXLeftTag = (int)(left + vAxisSeq * dXGrid-1.5*fontWid);
							break;
						case 4:
							vAxisSeq = 16;
							nXLeftTag = (int)(left + vAxisSeq * dXGrid-1.6*fontWid);
							break;
						case 6:
							vAxisSeq = 21;
							nXLeftTag = (int)(left + vAxisSeq * dXGrid-1.8*fontWid);
							break;
						default:
							continue;
					}
					// The grid line itself is rounded to the nearest pixel, separately from the
					// label position.
					nXLeft = left + (int)(vAxisSeq * dXGrid + 0.5);
	            }
	            else
	            {
	                nXLeftTag = (int)(left + i * dXGrid);
					nXLeft = left + (int)(i * dXGrid);
					vAxisSeq = i;
	            }
	                  
			  pDC.setColor(LineCol);
			  // The first line is solid, other even lines use drawDotLine, and odd lines use style
			  // 5.
			  if (i % 2 == 0){
				  if(i==0)
					pDC.drawLine(nXLeft, top, nXLeft, bottom);
				  else
					pDC.drawDotLine(nXLeft, top, nXLeft, bottom);
			  }
			  else
				  pDC.drawLine(nXLeft, top, nXLeft, bottom, 5);// dotted
	
			  if ( g_pDefStyle!=null && g_pDefStyle.m_pParam != null && g_pDefStyle.m_pParam.GetGifClock())
			  {
				  String strTimeScale ;
	              int nMinute = vAxisSeq * 30;
	              strTimeScale = XgtGearExt.getTime(nMaket, nMinute, false);
				  if (i == 0){
					pDC.TextOut(nXLeftTag, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
					nWidCount = nXLeftTag+nCharWid;
				  }	
				   if (i == 2){
					if (nWidCount <= (nXLeftTag - nMidTime))
					{

						pDC.TextOut(nXLeftTag - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
						nWidCount = (nXLeftTag - nMidTime) + nCharWid;
					}
				  }else if (i == 4){
					if (nWidCount <= (nXLeftTag - nMidTime))
					{
						pDC.TextOut(nXLeftTag - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
						nWidCount = (nXLeftTag - nMidTime) + nCharWid;
					}
				  }
				  else if (i == 6){
					// When the previous label reaches into this one, the slot label is drawn only
					// if it ends before the right-edge label spot; the closing label (minute 780)
					// is then placed at the right edge if there is room.
					if (nWidCount > (nXLeftTag - nCharWid))
					{
						if (nWidCount < (right - nCharWid))
						{
							pDC.TextOut(nXLeftTag - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
						}
						// Updated even when the slot label was not drawn, so the room check for
						// the closing label uses the new position.
						nWidCount = (nXLeftTag - nMidTime) + nCharWid;
						if (nWidCount < (right - nCharWid))
						{
							strTimeScale = XgtGearExt.getTime(nMaket, 780, true);
							pDC.TextOut(right - nCharWid, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);						
						}
					}
					else
					{

						pDC.TextOut(nXLeftTag - nMidTime, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0); 
						nWidCount = (nXLeftTag - nMidTime) + nCharWid;
						
						if (nWidCount < (right - nCharWid))
						{
							strTimeScale = XgtGearExt.getTime(nMaket, 780, true);
							pDC.TextOut(right - nCharWid, bottom + 1, strTimeScale, g_pDefStyle.m_clFenshiBottomHor, 0);
						}
					}
				  }
			  }
				
		  }	
		} catch (NullPointerException e) {};
	}		
}
