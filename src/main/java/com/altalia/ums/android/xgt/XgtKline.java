/*
 * Lays out and draws one indicator pane of a day-bar chart. It turns a pixel rectangle into evenly
 * spaced column x-positions and vertical gridline y-positions, keeps a scroll window of data
 * points that starts at m_nFirstPoint, and maps values to y through the current min/max range. An
 * attached XgtTechObj computes the indicator curves and the range, and receives this pane in its
 * draw and calcMaxMinValue calls, so the public helpers here such as longToVertPos and the
 * getMaxMin methods are open to it. The usual call order is initial, then setRect (which sizes the
 * columns), then onUpdate with data (which sets the point count and rescrolls), then draw. Most
 * methods catch NullPointerException, so a missing dependency ends the call quietly at that point
 * instead of throwing.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.Color;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.OutFundCompDayDataEx;
import com.altalia.ums.android.structs.StockCompDayData;

/**
 * Holds the pane's scroll window, column geometry and data reference. The value range, cell counts
 * and scale arrays it writes are inherited and not declared here.
 */
public class XgtKline extends NaviRefExt 
{
	/**
	 * Candle body widths in pixels, in ascending order. setRect takes the column pitch from this
	 * table by the shared zoom index, and setHoriCellWidth searches it for the body width, so the
	 * order must stay ascending.
	 */
	public static  final int[] KLineWidth = { 1, 3, 5, 7, 9, 11};
	public static final short KLineWidth_len = 7;

	/**
	 * Indexed by the same data-point numbers as m_nFirstPoint and m_nCurPoint; onUpdate replaces
	 * the reference as a whole.
	 */
	protected StockCompDayData[]m_pData = null;//股票日数据
	protected OutFundCompDayDataEx[]m_outfunData = null;//股票日数据
	/**
	 * Owned by this pane: it is destroyed by delete and when setTechAnaObj swaps in another
	 * object.
	 */
	XgtTechObj m_pTechObj = null;//技术分析

	/**
	 * Index of the data point under the cursor; setCurrentPoint and recalAxisScalePos scroll the
	 * window so that it stays visible.
	 */
	protected int   m_nCurPoint;
	/**
	 * Index of the data point drawn in column 0. scrollTo clamps it to [0, m_nHoriPoints - 1],
	 * which leaves it at -1 when there are no points.
	 */
	public int   m_nFirstPoint;
	/**
	 * Pixel distance between neighbouring columns; recalAxisScalePos and getHoriPos divide by it.
	 */
	protected int   m_nHoriCellWidth ;
	/**
	 * Candle body width, always a KLineWidth entry chosen by setHoriCellWidth, so it is narrower
	 * than the pitch whenever the pitch is larger than the smallest entry.
	 */
	protected int   m_nKLineWidth;
	/**
	 * kline 旁由超过的面积显示文字
	 */
	protected Rect  m_rectValue; 

	/**
	 * Kline 画的类型，是否给标题分析子指标
	 */
	boolean    m_bIsDrawTitle; 
	boolean    m_bIsDrawName;//是否画指标名
	/**
	 * Optional second data point whose date and values the OutFund title methods print after the
	 * cursor's; -1 means none.
	 */
	int    m_nSecondPoint;
	
	public XgtKline()
	{
	}

	/**
	 * Resets the pane to two fixed vertical cells and an empty window, then sets the decimal
	 * places: one stock code type takes its width from the quote translator, and every other type
	 * uses 2. A missing context ends the method through the caught exception, which can leave
	 * m_nDecimal unchanged.
	 */
	public void initial(XgtGear pGear)
	{
		try
		{
			xgtGear = pGear;
			m_nVertCellNum = 2;
			m_bVertCellNumFixed = true;
			m_pData = null;
			m_outfunData = null;
			m_pTechObj = null;
			m_nCurPoint = 0;
			m_nFirstPoint = 0;
			m_nHoriCellWidth = 0;
			m_nKLineWidth = 0;
			
			m_nHoriPoints = 0;

			m_bIsDrawTitle = true;
			m_bIsDrawName = true;
			
			m_nSecondPoint = -1;
			
			CodeInfo ci = xgtContext.m_pStock.m_ciStockCode;
			if(ci.m_cCodeType == 17984)
			{
				m_nDecimal = xgtContext._quoteTrans.getDecDotWidth(ci.m_cCode);	
			}
			else
				m_nDecimal = 2;
		}catch (NullPointerException e){}
	}

	@Override
	public void delete()
	{
		// The base cleanup runs first, then the owned indicator is destroyed and cleared so that a
		// later SetTechType builds a new one.
		super.delete();
		if (m_pTechObj != null)
		{
			m_pTechObj.destroyObj();
			m_pTechObj = null;
		}
	}

	/**
	 * Creates a master indicator only when none is attached. If one is already present, nType is
	 * ignored, so switching indicators goes through setTechAnaObj.
	 */
	public void SetTechType(short nType)
	{
		if (null == m_pTechObj) 
		{
			XgtTechMasterObj pMasterObj = new XgtTechMasterObj();
			pMasterObj.initial(xgtGear, nType);
			m_pTechObj = pMasterObj;
		}
	}

	@Override
	public void setRect(Rect rect)
	{
		try
		{
			// Three separate copies, so that narrowing m_rectValue below does not move the drawing
			// area.
			m_rectValue = new Rect(rect);
			m_DrawRect = new Rect(rect);
			m_rectDraw = new Rect(rect);
			// When not split, the text strip becomes a band directly above the drawing area. A
			// font height of 20 gives top = drawTop - 25 + 2 = drawTop - 23 and bottom = drawTop.
			// Fonts taller than 25 use their own height, and the (25 - h) / 2 term then turns
			// negative.
			if(!xgtGear.isShowSplit())
			{
				//全屏情况下口线左标文字高度不足，自动修正。
				m_rectValue.top = m_rectDraw.top-Math.max(PublicClassVar.m_FontHeight, 25)+(25-PublicClassVar.m_FontHeight)/2;;
				m_rectValue.bottom = m_rectDraw.top;
			}
			// The column pitch follows the shared zoom index, and setting it recomputes every
			// column and gridline position.
			setHoriCellWidth(KLineWidth[XgtTechExt.m_nZoomIndex]);
		}catch (NullPointerException e){}
	}

	/**
	 * Sets the column pitch and picks as body width the largest table entry below the pitch, or
	 * the first entry if there is none. It then reports how many more data points the pane wants:
	 * visible columns plus the indicator's largest parameter minus the points held, which may be
	 * negative. A non-positive pitch returns 0.
	 */
	public int setHoriCellWidth(int nWidth)
	{
		if (nWidth > 0)
		{
			try
			{
				m_nHoriCellWidth = nWidth;
				short i = 0;
				for (; i < KLineWidth.length; i++)
				{
					if (KLineWidth[i] >= m_nHoriCellWidth)
					{
						break;
					}
				}
				// Steps back from the first entry that is at least the pitch. Pitch 5 stops at
				// index 2 and steps back to 3 px; pitch 12 runs off the end (i = 6) and steps back
				// to 11; pitch 1 steps to -1 and is clamped to index 0, giving 1.
				i--;
				if (i < 0)
				{
					i = 0;
				}
				m_nKLineWidth = KLineWidth[i];
				recalAxisScalePos();

				int nOther = 0;
				if (m_pTechObj != null)
					nOther = m_pTechObj.getMaxParam();

				return m_nHoriCellNum + nOther - m_nHoriPoints;
			}catch (NullPointerException e){}
		}
		return 0;
	}

	/**
	 * Rebuilds the column x-positions and gridline y-positions from m_rectDraw, then rescrolls so
	 * the window stays valid for the new column count. If the rectangle is narrower than one
	 * column, both position arrays stay null and nothing is scrolled.
	 */
	@Override
	protected void recalAxisScalePos()
	{
		try
		{
			if (m_pHoriScalePos != null)
			{
				m_pHoriScalePos = null;
			}

			if (m_pPointPos != null)
			{
				m_pPointPos = null;
			}

			int nDrawRectWidth = m_rectDraw.width();
			int nDrawRectHeight = m_rectDraw.height();
			// Two pixels are reserved at the left edge: width 302 with pitch 5 gives 60 columns.
			m_nHoriCellNum = (nDrawRectWidth - 2) / m_nHoriCellWidth;
			if (m_nHoriCellNum > 0)
			{
				// One extra slot: entry m_nHoriCellNum holds the right edge. The drawing loops can
				// reach it, because they stop only once k is greater than m_nHoriCellNum.
				m_pPointPos = new int[m_nHoriCellNum + 1];
				// Column centres start half a body plus 2 px in, so the first body clears the left
				// border. With left 0, body 3 and pitch 5, the centres are 3, 8, 13 and so on.
				m_pPointPos[0] = m_rectDraw.left + m_nKLineWidth / 2 + 2;

				short i = 1;
				for (; i < m_nHoriCellNum; i++)
				{	
					m_pPointPos[i] = m_pPointPos[i - 1] + m_nHoriCellWidth;
				}
				m_pPointPos[m_nHoriCellNum] = m_rectDraw.right;
				// Either the cell count is fixed and the cell height is derived from it, or the
				// height is fixed and the count is derived; whichever is derived gets overwritten
				// here.
				if (m_bVertCellNumFixed) 
				{
					m_nVertCellHeight = nDrawRectHeight / m_nVertCellNum;
				} else
				{
					m_nVertCellNum = nDrawRectHeight / m_nVertCellHeight;
				}

				if (m_pVertScalePos != null)
				{
					m_pVertScalePos = null;
				}

				m_pVertScalePos = new int[m_nVertCellNum + 1];
				//计算第一个位置
				float fCellHeight = (float)m_rectDraw.height() / m_nVertCellNum;
				float y = m_rectDraw.bottom;
				m_pVertScalePos[0] = m_rectDraw.bottom;
				for (i = 1; i < m_nVertCellNum; i++)
				{
					y -= fCellHeight;
					m_pVertScalePos[i] = (int)(y + 0.5);
				}
				m_pVertScalePos[m_nVertCellNum] = m_rectDraw.top;

				// Three cases. A cursor beyond the window scrolls it so the cursor sits in the
				// last column. Too few points after m_nFirstPoint scroll back so the newest point
				// sits at the right, and scrollTo clamps a negative start to 0. Otherwise the
				// start is kept, but it still goes through scrollTo so the value range is
				// refreshed.
				if (m_nCurPoint >= (m_nFirstPoint + m_nHoriCellNum))
				{
					scrollTo(m_nCurPoint - m_nHoriCellNum + 1);
				} else if (m_nHoriPoints - m_nFirstPoint < m_nHoriCellNum)
				{
					scrollTo(m_nHoriPoints - m_nHoriCellNum);
				} else
				{
					scrollTo(m_nFirstPoint);
				}
			}
		}catch (NullPointerException e){}
	}

	//移到
	public void scrollTo(int scrollTo)
	{
		// Moves the window start and clamps it. It then asks the indicator for min and max over
		// the visible range [m_nFirstPoint, nEnd) and rebuilds m_lMaxValue as min plus
		// recalUnitValue of the span.
		try
		{
			m_nFirstPoint = scrollTo;

			if (m_nFirstPoint < 0)
			{
				m_nFirstPoint = 0;
			}

			// With no points this sets -1, and nEnd below becomes min(0, m_nHoriCellNum - 1).
			if (m_nFirstPoint >= m_nHoriPoints)
			{
				m_nFirstPoint = m_nHoriPoints - 1;
			}

			int nEnd = Math.min(m_nHoriPoints, m_nFirstPoint + m_nHoriCellNum);
			if (m_pTechObj != null)
			{
				m_pTechObj.calcMaxMinValue(this, m_nFirstPoint, nEnd, true);
			}

			//重新计算基线尺
			m_lMaxValue = recalUnitValue(m_lMaxValue - m_lMinValue) + m_lMinValue;
		}catch (NullPointerException e){}
	}

	/**
	 * Draws the frame, axis labels, indicator curves and cursor readout. With no indicator
	 * attached nothing is drawn, not even the base class.
	 */
	@Override
	public void draw(Graphics pDC)
	{
		try
		{
			if (m_pTechObj == null)
				return;

			//画基类
			super.draw(pDC);

			// nSizeY is 0, so the top grid line and the left border sit exactly on m_rectDraw.
			int nSizeY = 0;

			pDC.setColor(g_pDefStyle.m_InSideGrid);
			//绘制网格行
			pDC.drawLine(m_rectDraw.left, m_rectDraw.top - nSizeY, m_rectDraw.right, m_rectDraw.top - nSizeY);
			pDC.drawLine(m_rectDraw.left, m_rectDraw.bottom, m_rectDraw.right , m_rectDraw.bottom);

			//左边框
			int nBoderSizeY = 0;
			if (m_pTechObj.isDrawBoxEx())
			{
				nBoderSizeY = nSizeY;
			}
			pDC.drawLine(m_rectDraw.left, m_rectDraw.top - nSizeY, m_rectDraw.left, m_rectDraw.bottom + nBoderSizeY);

			UUSize size = new UUSize();
			// size.cx keeps the name's width so that the readout below starts after it. With no
			// name it stays 0, and the readout starts 4 px from the left.
			if (m_bIsDrawName && m_pTechObj.isDrawName())
			{//如果没有指标名称就不用画。
				size = pDC.getChineseTextExtent(m_pTechObj.getName());
				pDC.textChinese(m_rectDraw.left, m_rectValue.top+1, m_pTechObj.getName(), g_pDefStyle.m_TechText, 0);
			}
			else
				size.cx = 0;

			XgtDrawUtilsExt DrawUtils = new XgtDrawUtilsExt(this);

			//画分析指标 nStart, nEnd
			int nValueNum = Math.min(m_nHoriPoints - m_nFirstPoint, m_nHoriCellNum);
			{
				// Axis style 2 draws no scale. Style 0 passes m_lMaxValue as the reference value
				// and any other style passes m_lMinValue. The scale is drawn once before and once
				// after the indicator, and the two calls differ only in the style byte (1, then
				// 2).
				if(m_pTechObj.getAxisStyle() == 2)
				{
					//什么也不画
				} 
				else 
				{
					if(m_pTechObj.getAxisStyle() == 0) //主线
					{
						// A zero unit value is treated as not yet computed, so m_lMaxValue is
						// rebuilt from the indicator's maximum before labelling.
						if(m_fUnitValue == 0)
						{
							//还没有计算m_lMaxValue 
							m_lMaxValue = recalUnitValue(m_pTechObj.getMaxValue() - m_lMinValue) + m_lMinValue ;
						}
						DrawUtils.drawHAxisStyle1(pDC,
								m_lMaxValue,
								m_fUnitValue,
								m_nDivide,
								m_nDecimal,
								g_pDefStyle.m_InSideGrid, g_pDefStyle.m_CoordinateColor,
								(byte)1,
								-1);
					}
					else
					{
						DrawUtils.drawHAxisStyle1(pDC,
								m_lMinValue,
								m_fUnitValue,
								m_nDivide,
								m_nDecimal,
								g_pDefStyle.m_InSideGrid, g_pDefStyle.m_CoordinateColor,
								(byte)1,
								-1);
						
						
					}
				}
				// The indicator draws nValueNum columns starting at m_nFirstPoint, using this
				// pane's geometry.
				m_pTechObj.draw(pDC, this, m_nFirstPoint, nValueNum);
				if(m_pTechObj.getAxisStyle() == 2)
				{
					//什么也不画
				} 
				else 
				{
					if(m_pTechObj.getAxisStyle() == 0) //主线
					{
						if(m_fUnitValue == 0)
						{
							//还没有计算m_lMaxValue 
							m_lMaxValue = recalUnitValue(m_pTechObj.getMaxValue() - m_lMinValue) + m_lMinValue ;
						}
						DrawUtils.drawHAxisStyle1(pDC,
								m_lMaxValue,
								m_fUnitValue,
								m_nDivide,
								m_nDecimal,
								g_pDefStyle.m_InSideGrid, g_pDefStyle.m_CoordinateColor,
								(byte)2,
								-1);
					}
					else
					{
						DrawUtils.drawHAxisStyle1(pDC,
								m_lMinValue,
								m_fUnitValue,
								m_nDivide,
								m_nDecimal,
								g_pDefStyle.m_InSideGrid, g_pDefStyle.m_CoordinateColor,
								(byte)2,
								-1);
					}
				}
				
			}

			// The readout is shifted right past the indicator name plus 4 px.
			if (m_nCurPoint >= 0 && m_bIsDrawTitle)
			{
				Rect rc = new Rect(m_rectValue);
				rc.left = m_DrawRect.left + 0;
				rc.left += size.cx + 4;
				m_pTechObj.drawExplainText(pDC, rc, m_nCurPoint, m_nDivide, m_nDecimal, this);
			}
			// The "OutFundHB" prefix is tested first because those names also start with
			// "OutFund".
			if(m_pTechObj.m_strName.indexOf("OutFundHB")==0)
			{
				drawVolume_OUTFundHBTitle(pDC);
			}
			else 
			if(m_pTechObj.m_strName.indexOf("OutFund")==0)
			{
				drawVolume_OUTFundTitle(pDC);
			}
			
		}catch (NullPointerException e){}
	}

	/**
	 * Moves the cursor, and scrolls and repaints the pane only when the cursor leaves the window.
	 * With start 10 and 40 columns, point 55 scrolls the window to 16, so 55 is in the last
	 * column. The readout is then drawn straight into m_rectValue, without the name offset that
	 * draw uses.
	 */
	public void setCurrentPoint(int nPoint, Graphics pDC)
	{ 
		try
		{
			m_nCurPoint = nPoint; 
			if(m_nCurPoint <  m_nFirstPoint) 
			{
				scrollTo(m_nCurPoint);
				xgtGear.refreshCtrl(getRect());
			} else if (m_nCurPoint >=(m_nFirstPoint + m_nHoriCellNum))
			{
				scrollTo(m_nCurPoint - m_nHoriCellNum + 1);
				xgtGear.refreshCtrl(getRect());
			}

			if (m_nCurPoint >= 0) 
			{
				if (null != m_pTechObj && null != pDC)
				{
					m_pTechObj.drawExplainText(pDC, m_rectValue, m_nCurPoint, m_nDivide, m_nDecimal, this);
				}
			}
		}catch (NullPointerException e){}

	}

	/**
	 * Stores the point count and re-lays out the pane, which also rescrolls. With zero points the
	 * cursor goes back to 0 and the indicator recomputes its range over an empty span.
	 */
	public void setHoriPoints(int nPoints)
	{ 
		try
		{
			m_nHoriPoints = nPoints;

			recalAxisScalePos();

			if (nPoints == 0)
			{
				m_nCurPoint = 0;
			}

			if (m_pTechObj != null)
			{
				m_pTechObj.setValueNumber(m_nHoriPoints);
				if (nPoints == 0)
					m_pTechObj.calcMaxMinValue(this, 0, 0, true);//数据被移0后，重设最大最小数值
			}
		}catch (NullPointerException e){}
	}

	/**
	 * Takes new bars; an empty update is ignored. nStart 0 is treated as a full load and scrolls
	 * to show the newest bars. A non-zero nStart with every point fitting on screen only widens
	 * the range over [nStart, nSize). A non-zero nStart with more points than columns leaves the
	 * window and the range as they are.
	 */
	public void onUpdate(StockCompDayData[] pData, int nStart, int nSize)
	{
		if (nSize == 0)
		{
			return;
		}

		try
		{
			// The array is held by reference, and later draws read it directly.
			m_pData = pData;

			//set hori repoints
			if (nSize != m_nHoriPoints)
			{
				setHoriPoints(nSize);
			}

			if (m_pTechObj != null)
			{
				m_pTechObj.calculateValue(m_pData, nStart, nSize);
			}

			if (nStart != 0 && m_nHoriPoints <= m_nHoriCellNum)
			{
				//更新最大最小值就可以
				int lOldMaxValue = m_lMaxValue;
				int lOldMinValue = m_lMinValue;

				if (m_pTechObj != null)
				{

					m_pTechObj.calcMaxMinValue(this, nStart, nSize, false);

					m_lMinValue = m_pTechObj.getMinValue();
					m_lMaxValue = m_pTechObj.getMaxValue();
				}

				// The top is re-derived only when the range has actually moved.
				if (lOldMaxValue != m_lMaxValue || lOldMinValue != m_lMinValue)
				{
					m_lMaxValue = recalUnitValue(m_lMaxValue - m_lMinValue) + m_lMinValue;
				}

			} else if (nStart == 0)
			{
				scrollTo(m_nHoriPoints - m_nHoriCellNum);
			}

		}catch (NullPointerException e){}
	}

	/**
	 * Widens the passed bounds by each bar's high and low in [nStart, nEnd), stores both bounds
	 * and returns the max. Old max 1000 and min 900 with a bar at high 1050, low 880 give 1050 and
	 * 880. An empty range stores the inputs unchanged.
	 */
	public int getMaxMinPrice(int nStart, int nEnd, int lOldMaxValue, int lMinValue)
	{
		try
		{
			int lMaxValue = lOldMaxValue;

			for (int i = nStart; i < nEnd; i++)
			{
				if (m_pData[i].m_lMaxPrice > lMaxValue)
					lMaxValue = m_pData[i].m_lMaxPrice;

				if (m_pData[i].m_lMinPrice < lMinValue)
					lMinValue = m_pData[i].m_lMinPrice;
			}

			m_lMaxValue = lMaxValue;
			m_lMinValue = lMinValue;
			return lMaxValue;
		}catch (NullPointerException e){}

		return 0;
	}

	/**
	 * Same as getMaxMinPrice but uses each bar's total, divided by the indicator's divisor with
	 * integer division when the divisor is non-zero: a total of 123456 with divisor 100 counts as
	 * 1234.
	 */
	public int getMaxMinVolume(int nStart, int nEnd, int lOldMaxValue, int lMinValue)
	{
		try
		{
			int lMaxValue= lOldMaxValue;

			for (int i = nStart; i < nEnd; i++)
			{
				if(m_pTechObj.m_iDiv != 0)	// 如果DIV为 零除掉
				{
					if (m_pData[i].m_lTotal / m_pTechObj.m_iDiv > lMaxValue )
						lMaxValue = m_pData[i].m_lTotal / m_pTechObj.m_iDiv;

					if (m_pData[i].m_lTotal / m_pTechObj.m_iDiv < lMinValue  )
						lMinValue = m_pData[i].m_lTotal / m_pTechObj.m_iDiv;
				}
				else
					{
					if (m_pData[i].m_lTotal > lMaxValue )
					lMaxValue = m_pData[i].m_lTotal;

				if (m_pData[i].m_lTotal < lMinValue  )
					lMinValue = m_pData[i].m_lTotal;
				}
			}

			m_lMaxValue = lMaxValue;
			m_lMinValue = lMinValue;
			return lMaxValue;
		}catch (NullPointerException e){}

		return 0;
	}

	//起始值，要画的点最大数
	public void drawKLine(Graphics pDC, int nStart, int nValueNum)
	{
		// Draws candles for points [nStart, nStart + nValueNum) at their window columns. Points
		// before the window are skipped, and the loop ends once it passes the last column. Nothing
		// is drawn for an empty rectangle, no data, a zero range, or a range outside [0,
		// m_nHoriPoints].
		try
		{
			if (RectHelper.isEmpty(m_rectDraw) || m_pData == null || (m_lMaxValue - m_lMinValue) == 0) 
				return;

			int nEnd = nStart + nValueNum;
			if (nStart < nEnd && nStart >= 0 && nEnd <= m_nHoriPoints)
			{
				boolean bRise = false;
				Rect rect = new Rect();
				for (int i = nStart; i < nEnd; i++)
				{	
					int k = i - m_nFirstPoint;
					if (k >= 0)
					{
						if (k > m_nHoriCellNum)
							return;

						//画K线
						if (m_pData[i].m_lOpenPrice <= m_pData[i].m_lClosePrice)
						{
							if (bRise == false)
							{
								bRise = true;
							}
						} else if (bRise == true)
						{
							bRise = false;
						}

						double dWidth = m_nKLineWidth / 2 ;
						if (dWidth > 1.0)
							rect.left = (m_pPointPos[k] - (int)dWidth);
						else
							rect.left = ((int)(m_pPointPos[k] - dWidth));

						rect.right = rect.left + m_nKLineWidth;

						// The wick runs from high to low and extends one pixel below the low.
						int nTop =longToVertPos(m_pData[i].m_lMaxPrice);
						int nBottom = longToVertPos(m_pData[i].m_lMinPrice) + 1;
						// The body spans open and close. A higher price has a smaller y, so close
						// is the top for a rising bar.
						if (bRise == true)
						{					
							rect.top = longToVertPos(m_pData[i].m_lClosePrice);
							rect.bottom = longToVertPos(m_pData[i].m_lOpenPrice);
						} else
						{
							rect.top = longToVertPos(m_pData[i].m_lOpenPrice);
							rect.bottom =  longToVertPos(m_pData[i].m_lClosePrice);
						}
						rect.bottom ++;


						if (m_pData[i].m_lOpenPrice <= m_pData[i].m_lClosePrice)
						{
							if (bRise == false)
							{
								bRise = true;
							}
						} else if (bRise == true)
						{
							bRise = false;
						}

						// Falling bars are filled solid. Rising bars are outlined in the up colour
						// and filled with the background, which leaves the body hollow.
						if (!bRise)//收阴线
						{
							pDC.setColor(g_pDefStyle.m_solidPKline);
							//画上下线
							pDC.drawLine(m_pPointPos[k], nTop,m_pPointPos[k], nBottom);
							pDC.rectangle(rect, g_pDefStyle.m_solidPKline);
							pDC.fillRect(rect,g_pDefStyle.m_solidPKline);
						}
						else
						{
							pDC.setColor(g_pDefStyle.m_UpColor);
							//画上下线
							pDC.drawLine(m_pPointPos[k], nTop,m_pPointPos[k], nBottom);
							pDC.rectangle(rect, g_pDefStyle.m_UpColor);
							pDC.fillRect(rect,g_pDefStyle.m_BackColor);
						}
					}
				}
			}
		}catch (NullPointerException e){}
	}

	/**
	 * Draws bar-style marks instead of candles: a high-low line with a left tick at the open and a
	 * right tick at the close. Uses the same guards and window rules as drawKLine.
	 */
	public void drawAmericaKLine(Graphics pDC, int nStart, int nValueNum)
	{
		try
		{
			if (RectHelper.isEmpty(m_rectDraw) || m_pData == null || (m_lMaxValue - m_lMinValue) == 0)
				return ;

			int nEnd = nStart + nValueNum;
			if (nStart < nEnd && nStart >= 0 && nEnd <= m_nHoriPoints)
			{
				boolean bRise = true;
				// The colour changes only when a bar switches between rising and falling, starting
				// from the up colour.
				int cl = g_pDefStyle.m_UpColor;
				Rect rect = new Rect();

				for (int i = nStart; i < nEnd; i++)
				{
					int k = i - m_nFirstPoint;
					if (k >= 0)
					{
						if (k > m_nHoriCellNum)
							return;

						//画K线
						rect.left = m_pPointPos[k] - m_nKLineWidth / 2;
						rect.right =  rect.left + m_nKLineWidth;

						int nTop = longToVertPos(m_pData[i].m_lMaxPrice);
						int nBottom = longToVertPos(m_pData[i].m_lMinPrice) + 1;
						rect.top = longToVertPos(m_pData[i].m_lOpenPrice);
						rect.bottom = longToVertPos(m_pData[i].m_lClosePrice);
						rect.bottom ++;
						// normalize puts the smaller y on top, so the tick choice below can use
						// top and bottom. For a rising bar the open is lower on screen, which is
						// the bottom.
						rect = RectHelper.normalize(rect);

						//收阳线
						if (m_pData[i].m_lOpenPrice <= m_pData[i].m_lClosePrice)
						{
							if (bRise == false)
							{
								cl = g_pDefStyle.m_UpColor;
								bRise = true;
							}
						} 
						else if (bRise == true)
						{
							cl = g_pDefStyle.m_DownColor;
							bRise = false;
						}

						pDC.setColor(cl);
						//画上下线
						pDC.drawLine(m_pPointPos[k], nTop,
								m_pPointPos[k], nBottom);

						//横竖线
						pDC.drawLine(rect.left, bRise ? rect.bottom : rect.top, m_pPointPos[k], bRise ? rect.bottom : rect.top);
						// Right tick at the close: the top of the normalized body for a rising bar
						// and the bottom for a falling one. The line above drew the open tick on
						// the left.
						pDC.drawLine(m_pPointPos[k], bRise ? rect.top : rect.bottom, rect.right, bRise ? rect.top : rect.bottom); 
					}
				}
			}
		}catch (NullPointerException e){}
	}
	//Star，point_count
	public void drawVolume(Graphics pDC, int nStart, int nValueNum)
	{
		// Draws one volume bar per visible point, from the total (divided when the divisor is
		// non-zero) down to the bottom of the range. Uses the same guards and window rules as
		// drawKLine.
		try
		{
			if (RectHelper.isEmpty(m_rectDraw) || m_pData == null || (m_lMaxValue - m_lMinValue) == 0)
				return; 

			int nEnd = nStart + nValueNum;
			if (nStart < nEnd && nStart >= 0 && nEnd <= m_nHoriPoints)
			{
				boolean bRise = true;
				Rect rect = new Rect();

				for (int i = nStart; i < nEnd; i++)
				{
					int k = i - m_nFirstPoint;
					if (k >= 0)
					{
						if (k > m_nHoriCellNum)
							return;

						rect.left = m_pPointPos[k] - m_nKLineWidth / 2;
						rect.right =rect.left + m_nKLineWidth;

						// 如果DIV为 零除掉
						if (m_pTechObj.m_iDiv != 0 )
							rect.top = longToVertPos(m_pData[i].m_lTotal / m_pTechObj.m_iDiv);
						else 
							rect.top = longToVertPos(m_pData[i].m_lTotal);

						// Every bar shares its base at m_lMinValue, so the min is the floor of the
						// volume scale.
						rect.bottom = longToVertPos(m_lMinValue) + 1;

						//首部根之前默认为是阳线
						if (m_pData[i].m_lOpenPrice <= m_pData[i].m_lClosePrice)
						{
							if (bRise == false)
							{
								bRise = true;
							}
						} else if(bRise == true)//之前是阳线,否则为阴线
						{
							bRise = false;
						}

						// Rising bars are hollow, with an up-colour outline and the inner
						// background. Falling bars are solid with a centre line.
						if (bRise == true)
						{
							pDC.rectangle(rect, g_pDefStyle.m_UpColor);
							pDC.fillRect(rect,g_pDefStyle.m_InSideBack);
						}
						else
						{							
							pDC.setColor(g_pDefStyle.m_solidPKline);
							pDC.drawLine(m_pPointPos[k], rect.top,m_pPointPos[k], rect.bottom);
							pDC.rectangle(rect, g_pDefStyle.m_solidPKline);
							pDC.fillRect(rect,g_pDefStyle.m_solidPKline);
						}
					}
				}
			}
		}catch (NullPointerException e){}
	}
	/**
	 * Empty body: calling it draws nothing.
	 */
	public void drawVolume_ZJLC(Graphics pDC, int nStart, int nValueNum) {}//资金流量

	//数值转换为纵坐标位置
	public int longToVertPos(int lValue)
	{
		// Linear value-to-y map. Height 200, min 1000, max 2000 and value 1500 give 200 * 500 /
		// 1000 + 0.5 = 100.5, truncated to 100, so y = bottom - 100. Results at or beyond an edge
		// are pulled inside by m_nAxisLineWidth, so out-of-range values land on the border rather
		// than outside it.
		try
		{
			int nPos = (int )((float)m_rectDraw.height() * (lValue - m_lMinValue) / (m_lMaxValue - m_lMinValue) + 0.5 );
			int i= m_rectDraw.bottom - nPos;
			if (i <= m_rectDraw.top)
			{
				return m_rectDraw.top + m_nAxisLineWidth;
			} else if (i >= m_rectDraw.bottom)
			{
				return m_rectDraw.bottom - m_nAxisLineWidth;
			} 
			else 
			{
				return i;
			}
		}catch (NullPointerException e){}

		return 0;
	}

	/**
	 * Absolute shortfall: columns plus the indicator's longest parameter minus the points held. 60
	 * columns, parameter 20 and 50 points give 30.
	 */
	public int getNeedDataNumber()
	{
		try
		{
			int nOther = 0;
			if (m_pTechObj != null)
				nOther = m_pTechObj.getMaxParam();

			return Math.abs(m_nHoriCellNum + nOther - m_nHoriPoints);
		}catch (NullPointerException e){}

		return 0;
	}
	

	/**
	 * Signed version without the parameter term; it is negative when more points are held than
	 * there are columns.
	 */
	public int getScreenNeedDataNumber()
	{
		return m_nHoriCellNum - m_nHoriPoints;
	}

	//获取 nDataIndex在横坐标上的位置
	public int getDataPos(int nDataIndex)
	{
		// x of a data point's column, or -1 outside the window. This includes the right-edge slot,
		// since i must stay below m_nHoriCellNum.
		try
		{
			int i = nDataIndex - m_nFirstPoint;
			if (i >= 0 && i < m_nHoriCellNum)
			{

				return m_pPointPos[i];
			}
		}catch (NullPointerException e){}

		return -1;
	}
	//获取point在横坐标上的位置 index
	@Override
	public int getHoriPos(Point point)
	{
		// Maps a screen x to a data-point index. Left of the area gives the window start and right
		// of it the last column. In between, an estimate one column short is walked forward. With
		// left 0, body 3 and pitch 5 (centres 3, 8, 13), x = 14 estimates column 1, then column 2
		// matches because 7 <= 14 <= 14. Returns -1 until the geometry exists.
		try
		{
			if (m_pPointPos == null || m_nKLineWidth == 0)
			{
				return -1;
			}

			if (point.x < m_rectDraw.left)
			{
				return m_nFirstPoint;
			}

			if (point.x > m_rectDraw.right)
			{
				return m_nFirstPoint + m_nHoriCellNum - 1;
			}

			//获得大概位置
			int nPos = (point.x - m_pPointPos[0] - m_nKLineWidth/2) / m_nHoriCellWidth - 1;
			if (nPos < 0)
			{
				return m_nFirstPoint;
			}

			if (point.x >= (m_pPointPos[nPos] + m_nKLineWidth / 2))
			{
				int x1 = m_pPointPos[nPos] - m_nKLineWidth / 2;

				nPos += 1;
				for (; nPos < m_nHoriCellNum; nPos++)
				{
					if (x1 <= point.x && (m_pPointPos[nPos] + m_nKLineWidth / 2) >= point.x)
					{
						return (m_nFirstPoint + nPos);
					}

					//下一个坐标点的位置
					x1 = m_pPointPos[nPos];				
				}

				// When no column matched, the loop ran to m_nHoriCellNum, so this returns the last
				// column.
				return (m_nFirstPoint + nPos - 1);
			} else
			{
				return (m_nFirstPoint + nPos);
			}
		}catch (NullPointerException e){}

		return -1;
	}
	
	//显示一条自定义线
	public void drawDefineLine(Graphics pDC, int[] pValue, int nValueNum ,int color)
	{
		// Draws one full-width horizontal line per value. Values outside the range are clamped
		// onto the border by longToVertPos.
		try
		{
			if (RectHelper.isEmpty(m_rectDraw))
			{
				return;
			}

			pDC.setColor(color);
			for (int i = 0; i < nValueNum; i++)
			{
				int nHPos = longToVertPos(pValue[i]);
				pDC.drawLine(m_rectDraw.left, nHPos, m_rectDraw.right, nHPos);	
			}
		}catch (NullPointerException e){}
	}
	
	
	/**
	 * Swaps in a new indicator object. It refuses a null object, a pane with no data, or an object
	 * named like the current one; in that last case the old object is kept and pObj is left alone.
	 * Otherwise the old object is destroyed, the pane takes the new object's vertical cell count,
	 * and the object is sized to all points, computed over all data, and sets the range from the
	 * window start to the last point.
	 */
	boolean setTechAnaObj(XgtTechObj pObj, short nPriceUnit, short nDecimal)
	{
		try
		{
			if (pObj == null || m_pData == null)
			{
				return false;
			}

			// 名字相同
			if (null != m_pTechObj)
			{
				String pOldName = m_pTechObj.getName();
				String pNewName = pObj.getName();

				if (pOldName.compareTo(pNewName) == 0)
				{
					return false;
				}

				m_pTechObj.destroyObj();
				m_pTechObj = null;
			}

			m_pTechObj = pObj;

			m_nVertCellNum = m_pTechObj.m_nVertCellNum;
			setDivide(nPriceUnit, nDecimal);

			m_pTechObj.setValueNumber(m_nHoriPoints);

			m_pTechObj.calculateValue(m_pData, 0, m_nHoriPoints);
			m_pTechObj.calcMaxMinValue(this, m_nFirstPoint, m_nHoriPoints, false);
			m_lMinValue = m_pTechObj.getMinValue();
			m_lMaxValue = m_pTechObj.getMaxValue();
			m_lMaxValue = recalUnitValue(m_lMaxValue - m_lMinValue) + m_lMinValue;

			return true;
		}catch (NullPointerException e){}

		return false;
	}
	
	public String getTechName()
	{
		// A single space, not an empty string, is returned when no indicator is attached.
		String s = " ";
		try
		{
			if (m_pTechObj != null)
			{
				s = m_pTechObj.getName();
			}

		}catch (NullPointerException e){}

		return s;
	}

	//刷新图框中分析指标参数值
	public void refreshValueRect()
	{
		// Repaints only the text strip.
		xgtGear.refreshCtrl(m_rectValue);
	}


	/**
	 * 获取首个数据点
	 */
	public int getFirstPoint()
	{
		return m_nFirstPoint;
	}

	/**
	 * 获取最后一个数据点
	 */
	public int getLastPoint()
	{
		// Exclusive end of the visible range.
		return Math.min(m_nHoriPoints, m_nFirstPoint + m_nHoriCellNum);
	}

	/**
	 * 获取间隔宽度
	 */
	int getHoriCellWidth()
	{
		return m_nHoriCellWidth;
	}   


	int getHoriCellNum()
	{
		return m_nHoriCellNum;
	}

	/**
	 * KLINE 宽度
	 */
	int getKLineWidth()
	{
		return m_nKLineWidth;
	}

	public void setDrawTitle(boolean bIsDraw)
	{
		m_bIsDrawTitle = bIsDraw;
	}
	public void setDrawName(boolean bIsDraw)
	{
		m_bIsDrawName = bIsDraw;
	}
	
	/**
	 * Range over the fund closing prices in m_outfunData, divided as in getMaxMinVolume. Unlike
	 * most methods here it has no NullPointerException catch, so a missing array or indicator
	 * reaches the caller.
	 */
	public int getMaxMinVolumeOutFund(int nStart, int nEnd, int lOldMaxValue, int lMinValue)
	{
		int lMaxValue= lOldMaxValue;
		OutFundCompDayDataEx pOutFund = null;
		for (int i = nStart; i < nEnd; i++)
		{
			pOutFund = m_outfunData[i];
			if(m_pTechObj.m_iDiv != 0)	// 如果DIV为 零除掉
			{
				if (pOutFund.m_lClosePrice / m_pTechObj.m_iDiv > lMaxValue )
					lMaxValue = pOutFund.m_lClosePrice / m_pTechObj.m_iDiv;
	
				if (pOutFund.m_lClosePrice / m_pTechObj.m_iDiv < lMinValue  )
					lMinValue = pOutFund.m_lClosePrice / m_pTechObj.m_iDiv;
			}
			else
			{
				if (pOutFund.m_lClosePrice > lMaxValue )
				lMaxValue = pOutFund.m_lClosePrice;
	
				if (pOutFund.m_lClosePrice < lMinValue )
					lMinValue = pOutFund.m_lClosePrice;
			}
		}
	
		m_lMaxValue = lMaxValue;
		m_lMinValue = lMinValue;
		return lMaxValue;
	}

	public int getMaxMinVolumeOutFundHB(int nStart, int nEnd, int lOldMaxValue, int lMinValue)
	{
	int lMaxValue= lOldMaxValue;
	
	OutFundCompDayDataEx pOutFund = null;
	for (int i = nStart; i < nEnd; i++)
	{
		pOutFund = m_outfunData[i];
		
		// Each price and total is stored as a magnitude plus a flag, and a non-zero flag means
		// negative: 150 with flag 1 counts as -150. Both feed the same min and max, so the scale
		// covers both series.
		int lPrice = pOutFund.m_lClosePriceValue;
		if(pOutFund.m_lClosePriceFlag!=0)
			lPrice = -lPrice;
		
		int lTotal = pOutFund.m_lTotalValue;
		if(pOutFund.m_lTotalFlag!=0)
			lTotal = -lTotal;
		
		if(m_pTechObj.m_iDiv != 0)	// 如果DIV为 零除掉
		{
			if (lPrice / m_pTechObj.m_iDiv > lMaxValue )
				lMaxValue = lPrice / m_pTechObj.m_iDiv;

			if (lPrice / m_pTechObj.m_iDiv < lMinValue  )
				lMinValue = lPrice / m_pTechObj.m_iDiv;

			if (lTotal / m_pTechObj.m_iDiv > lMaxValue )
				lMaxValue = lTotal /m_pTechObj.m_iDiv;

			if (lTotal / m_pTechObj.m_iDiv < lMinValue  )
				lMinValue = lTotal / m_pTechObj.m_iDiv;
		}
		else
		{
			if (lPrice > lMaxValue )
				lMaxValue = lPrice;

			if (lPrice < lMinValue )
				lMinValue = lPrice;

			if (lTotal > lMaxValue )
				lMaxValue = lTotal;

			if (lTotal < lMinValue )
				lMinValue = lTotal;
		}
	}

	m_lMaxValue = lMaxValue;
	m_lMinValue = lMinValue;
	return lMaxValue;
	}	
	/**
	 * Writes the cursor's date, then "name+value" for each named curve along the text strip. Each
	 * entry advances x by its text width plus 2, and writing stops once x passes the strip's right
	 * edge. It repeats for m_nSecondPoint when that is valid. Skipped in split mode or when the
	 * cursor is out of range.
	 */
	public void drawVolume_OUTFundTitle(Graphics pDC) 
	{
		//R-Click 无需重新画
		if ((xgtGear != null) && xgtGear.isShowSplit())
		{
			return;
		}
		if (m_pData == null
				|| m_nCurPoint >= m_nHoriPoints
				|| m_nCurPoint < 0
				|| pDC == null 
				|| RectHelper.isEmpty(m_rectValue)
				|| m_pTechObj == null)
		{
			return;
		}
	
		int nPos = m_nCurPoint;
	
		Rect rect = new Rect(m_rectValue);
		Rect rc = new Rect(rect);
	
		short nNext = 0;
		// x starts at absolute 0, not at m_rectValue.left.
		rc.left = nNext;
	
		rc.top = rect.top - 1;
	
		String buffer = String.format("%d", m_pData[nPos].m_lDate);
		short iWidth = (short)pDC.getTextExtent(buffer).cx;
		Color c = new Color(255,100,100);
		pDC.drawText(buffer,rc,Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE, c.toHEX());
	
		nNext = (short)(iWidth + 2 + nNext);
	
		String buffer2;
		for (int i = 0; i < m_pTechObj.m_nCurves; i++)
		{
			if (!"".equals(m_pTechObj.m_strCurvesName[i]))
			{
				rc.left = nNext;
				rc.top = rect.top - 1;
				if (rc.left > rect.right)
					return;
	
				// A zero divisor is passed as 1.
				buffer = XSystem.longToString(m_pTechObj.m_ppCurveValue[i][nPos], 0, ((m_nDivide == 0) ? 1 : m_nDivide), m_nDecimal,1);
				buffer2 = m_pTechObj.m_strCurvesName[i];
				buffer2+=buffer;
	
				iWidth = (short)pDC.getTextExtent(buffer2).cx;//提供的字符串，所使用的宽度和高度（以像素为单位）
	
				// Integer.MAX_VALUE marks a missing value: its text is not drawn, but its width
				// still advances x and leaves a gap.
				if(m_pTechObj.m_ppCurveValue[i][nPos] != Integer.MAX_VALUE)
				{
					pDC.drawText(buffer2, rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE, m_pTechObj.m_pColorValue[i]);
				}
	
				nNext = (short)(iWidth + 2 + nNext);
			}
		}
	
		if (m_nSecondPoint >= 0 && m_nSecondPoint < m_nHoriPoints)
		{
			nPos = m_nSecondPoint;
	
			// 2 extra px separate the second point's group.
			nNext += 2;
			buffer = String.format("%d", m_pData[nPos].m_lDate);
			iWidth = (short)pDC.getTextExtent(buffer).cx;
			rc.left = nNext;
			Color c1 = new Color(255,100,100);
			pDC.drawText(buffer,rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE,c1.toHEX());//参数代表文字的Left位置和Top位置
	
			nNext = (short)(iWidth + 2 + nNext);
	
			for (int i = 0; i < m_pTechObj.m_nCurves; i++)
			{
				if (!"".equals(m_pTechObj.m_strCurvesName[i]))
				{
					rc.left = nNext;
					rc.top = rect.top - 1;
					if (rc.left > rect.right)
						return;
	
					buffer = XSystem.longToString(m_pTechObj.m_ppCurveValue[i][nPos], 0, ((m_nDivide == 0) ? 1 : m_nDivide), m_nDecimal, 1);
					buffer2 = m_pTechObj.m_strCurvesName[i];
					buffer2+=buffer;
	
					iWidth = (short)pDC.getTextExtent(buffer2).cx;
	
					if(m_pTechObj.m_ppCurveValue[i][nPos] != Integer.MAX_VALUE)
					{
						pDC.drawText(buffer2, rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE, m_pTechObj.m_pColorValue[i]);
					}
	
					nNext = (short)(iWidth + 2 + nNext);
				}
			}
		}
	}
	/**
	 * Same layout as drawVolume_OUTFundTitle, except that curve index 1 is formatted with 2
	 * decimals and mask 5 while the other curves use m_nDecimal and mask 1.
	 */
	public void drawVolume_OUTFundHBTitle(Graphics pDC) 
	{
		//R-Click 无需重新画
		if ((xgtGear != null) && xgtGear.isShowSplit())
		{
			return;
		}
		if (m_pData == null
				|| m_nCurPoint >= m_nHoriPoints
				|| m_nCurPoint < 0
				|| pDC == null
				|| RectHelper.isEmpty(m_rectValue)
				|| m_pTechObj == null)
		{
			return;
		}
	
		int nPos = m_nCurPoint;
	
		Rect rect = new Rect(m_rectValue);
		Rect rc = new Rect(rect);
	
		short nNext = 0;
		rc.left = nNext;
	
		rc.top = rect.top - 1;
	
		String buffer = String.format("%d", m_pData[nPos].m_lDate);
		short iWidth = (short)pDC.getTextExtent(buffer).cx;
		Color c = new Color(255,100,100);
		pDC.drawText(buffer,rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE, c.toHEX());
	
		nNext = (short)(iWidth + 2 + nNext);
	
		String buffer2;
	
		int m_nDecimal = this.m_nDecimal;
	
		int nDecimal; 
		int nMask ;
	
		for (int i = 0; i < m_pTechObj.m_nCurves; i++)
		{
			if (!"".equals(m_pTechObj.m_strCurvesName[i]))
			{
				rc.left = nNext;
				rc.top = rect.top - 1;
				if (rc.left > rect.right)
					return;
	
				if(i == 1)		//第二条曲线用固定格式
				{
					nDecimal = 2;
					nMask = 5;
				}
				else			//其余曲线按当前小数位
				{
					nDecimal = this.m_nDecimal;
					nMask = 1;
				}
	
				buffer = XSystem.longToString(m_pTechObj.m_ppCurveValue[i][nPos], 0, ((m_nDivide == 0) ? 1 : m_nDivide), nDecimal, nMask);
				buffer2 =  m_pTechObj.m_strCurvesName[i];
				buffer2 += buffer;
	
				iWidth = (short)pDC.getTextExtent(buffer2).cx;//提供的字符串，所使用的宽度和高度（以像素为单位）
	
				if(m_pTechObj.m_ppCurveValue[i][nPos] != Integer.MAX_VALUE)
				{
					pDC.drawText(buffer2, rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE, m_pTechObj.m_pColorValue[i]);
				}
	
				nNext = (short)(iWidth + 2 + nNext);
			}
		}
	
		if (m_nSecondPoint >= 0 && m_nSecondPoint < m_nHoriPoints)
		{
			nPos = m_nSecondPoint;
	
			nNext += 2;
			buffer = String.format("%d", m_pData[nPos].m_lDate);
			iWidth = (short)pDC.getTextExtent(buffer).cx;
			rc.left = nNext;
			pDC.drawText(buffer,rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE,c.toHEX());//参数代表文字的Left位置和Top位置
	
			nNext = (short)(iWidth + 2 + nNext);
	
			int m_nDecimal1 = this.m_nDecimal;
	
			for (int i = 0; i < m_pTechObj.m_nCurves; i++)
			{
				if (!"".equals(m_pTechObj.m_strCurvesName[i]))
				{
					rc.left = nNext;
					rc.top = rect.top - 1;
					if (rc.left > rect.right)
						return;
	
					if(i == 1)		//第二条曲线用固定格式
					{
						nDecimal = 2;
						nMask = 5;
					}
					else			//其余曲线按当前小数位
					{
						nDecimal = this.m_nDecimal;
						nMask = 1;
					}
	
					buffer = XSystem.longToString(m_pTechObj.m_ppCurveValue[i][nPos], 0, ((m_nDivide == 0) ? 1 : m_nDivide), nDecimal,nMask);
					buffer2 = m_pTechObj.m_strCurvesName[i];
					buffer2+=buffer;
	
					iWidth = (short)pDC.getTextExtent(buffer2).cx;
	
					if(m_pTechObj.m_ppCurveValue[i][nPos] != Integer.MAX_VALUE)
					{
						pDC.drawText(buffer2, rc, Graphics.UMS_DT_LEFT | Graphics.UMS_DT_SINGLELINE,m_pTechObj.m_pColorValue[i]);
					}
	
					nNext = (short)(iWidth + 2 + nNext);
				}
			}
		}
	}	
	
}
