/*
 * Draws an intraday price panel: a grid with price and percentage labels around a centred
 * reference value, a price curve, an average-price curve and, for one stock type, volume bars. The
 * owner calls setSize or initial to place the panel, then setUnitValue (and optionally
 * setTrendValue) to store the data arrays, then draw. setUnitValue derives m_lMaxDiff, the largest
 * distance of any price from m_lReference, and draw turns it into navi's vertical range. During
 * draw the grid is painted first, and it records the pixel row of the reference line in m_nRefPos
 * before the bars and curves that use it.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.StockUserInfo;

/** 走势 -- 分时之均线!
 */
public class XgtPriceAVGExt extends XgtCellBase
{
	public	int		m_nCurveWidth;			//线宽
	public	int		m_bShowRate;			//是否显示涨幅
	/**
	 * Pixel y of the middle reference line, written by the grid methods on each draw and then
	 * passed to the bar drawing in the same draw call.
	 */
	public	int		m_nRefPos;				//参考线的绘图位置
	/**
	 * When true, the left axis labels show the percentage distance from m_lReference instead of
	 * the price.
	 */
	public	boolean	m_bShowRateLeft;		//是否显示跌涨幅
	/**
	 * Read through isStockType: type 0 selects the narrower right label column and the
	 * average-curve branch in draw, and type 2 selects volume bars.
	 */
	public	short	m_StockType;	//商品类型
	public	short	m_nLiangBi;		//是否是量比

	/**
	 * Holds the axis rectangle, value range, unit per grid cell and decimal settings; delete sets
	 * it to null, after which draw and setUnitValue do nothing.
	 */
	public NaviRefExt	navi;		//要显示数据统计等内容
	/**
	 * The three data arrays are stored by reference from the setters, and m_nValueNum is the point
	 * count passed to every curve and bar call.
	 */
	int[] m_pPriceValues;			//当前分时的价格数值 (m_lClosePrice)
	int[] m_pAvePriceValues;		//当前分时的平均价格数值 (m_lAverPrice)
	public int m_nValueNum;				//统计的价格数的数目
	int[] m_pTrendValues;    //短线成交量

	/**
	 * Half of the vertical span; navi always receives twice this, so m_lReference sits in the
	 * middle. Example: reference 1000 with prices from 980 to 1015 gives 20 and a span of 40.
	 */
	public int m_lMaxDiff;				//与m_lReference的差距最大值
	public int m_lReference;			//参考值，通常其中一条曲线的开始值

	/**
	 * Fixed-point factor: positions and values are scaled by 100, and PixelAdjust (50) is added
	 * before dividing back so results round half up, e.g. 10.5 becomes (1050+50)/100 = 11.
	 */
	private final int PixelConst = 100;//方便1/2的计算
	private final int PixelAdjust  = PixelConst/2;

	
	/**
	 * Leaves navi null, so draw returns at once until initial runs.
	 */
	public XgtPriceAVGExt()
	{
		
	}
	/** 构造函数
	 * @param gearParent :底层数据指针 
	 */
	public XgtPriceAVGExt(XgtGear gearParent)
	{
		// No rectangle is given here and navi keeps its default horizontal point count; initial
		// sets that count from the stock's code type.
		initialBase(null, gearParent, null);
		navi = new NaviRefExt();
		navi.m_nAxisStyle = 2;
		
		clear();
	}

	/** 初始化!
	 * @param rect :绘图位置
	 * @param gearParent :底层数据指针 
	 */		
	public void initial(android.graphics.Rect rect, XgtGear gearParent)
	{
		initialBase(rect, gearParent, null);
		navi = new NaviRefExt();
		navi.m_nAxisStyle = 2;

		//因为分时的小时数是定长的，所以分时的风格字需要根据该商品的类型来定义
		CodeInfo pci = gearParent.xgtContext.m_pStock.m_ciStockCode;
		if(pci != null )
		{
			// The horizontal point count depends on the market of the current code, because an
			// intraday session has a fixed length per market.
			navi.m_nHoriPoints = XSystemUtils.getMarketDataLen(pci.m_cCodeType);
		}

		clear();
	}

	@Override
	public  void delete()
	{
		// clear runs before navi is dropped, so the data arrays are released as well.
		clear();
		navi = null;
	}

	/** clear() 清除内部缓冲区
	 */	
	public  void clear()
	{
		// Resets data and display settings only; navi and the drawing rectangle are left
		// untouched.
		m_lMaxDiff = 0;
		m_lReference = 0;
		m_nValueNum = 0;
		m_pPriceValues = null;
		m_pAvePriceValues = null;
		m_pTrendValues = null;

		m_nCurveWidth = 1;
		m_bShowRate = 0;			//默认不显示幅度
		m_nRefPos = 0;
        m_StockType = 0;
		m_nLiangBi = 0;      

		m_bShowRateLeft = false;    //默认不显示跌涨幅
	}

	/** 开始画图
	 * @param pDc :底层数据指针 
	 */		
	@Override
	public  void draw(Graphics pDc)
	{
		if(pDc == null || navi == null)
			return;

		int yGrid = 0;
		//判断navi.m_nVertCellNum是否为0，如果是0，则每个小单元的像素必须从其他地方取得
		if(navi.m_nVertCellNum == 0)
		{
			Rect rect = getRect();
			yGrid = rect.height()/20;
			yGrid = (yGrid%2 != 0)?(yGrid-1):yGrid;
		}
		else
		{
			navi.m_nVertCellNum = (navi.m_nVertCellNum%2 != 0)?(navi.m_nVertCellNum-1):navi.m_nVertCellNum;
			yGrid = navi.m_nVertCellNum;
		}
		
		//如果显示纵坐标的值，必须改变绘图区域
		Rect rectTmp = new Rect(navi.getRect());
        rectTmp.top += 0;     
		// The right-hand label column is 5 character widths for stock type 0 and 7 otherwise.
		rectTmp.right -= XSystemUtils.nFenShiRightWidth(PublicClassVar.m_FontWidth, this.isStockType((short)0)?5:7);    //右边的数值

		//先设置分时数据统计的范围
		if(navi.m_nVertCellNum > 0)
		{
			// The unit per cell is recomputed from the full span here because the cell count may
			// just have been trimmed to an even number.
			navi.recalUnitValue(m_lMaxDiff*2);
		}
        
        //按参考值上下各半数单元计算显示的最大值和最小值
		navi.m_lMaxValue = (int)(((m_lReference+navi.m_nVertCellNum/2*navi.m_fUnitValue)*PixelConst+PixelAdjust)/PixelConst);
		navi.m_lMinValue = (int)(((m_lReference-navi.m_nVertCellNum/2*navi.m_fUnitValue)*PixelConst-PixelAdjust)/PixelConst);

		navi.autoSetRecalAxisScalePos();

		// The standard grid has 8 columns; drawGridPrice hands off to drawGridPriceSELF for one
		// code type, and that method uses 26 columns instead.
		int cellX = 8;
		//画背景
		drawGridPrice(pDc, rectTmp.left, rectTmp.top, rectTmp.right, rectTmp.bottom, cellX, yGrid, g_pDefStyle.m_InSideGrid);

		//画分时图
		StockUserInfo pStock = XgtContext.getInstance().getStockUserInfo();
		// Code type 4096 is the default when no stock info is available.
		short pStockType = 4096;
		if(pStock != null)
			pStockType = pStock.m_ciStockCode.m_cCodeType;
		//画均值!
		
		XgtDrawUtilsExt xgtDraw = new XgtDrawUtilsExt(navi);
		// Chooses which average curve to draw. Without type 0 or an index code, or without average
		// data, only stock type 2 draws bars plus the average curve. Otherwise the average curve
		// is drawn only for market 4096 or code type 17984.
		boolean bIsIndex = CZZHsStruct.MakeSubMarket(pStockType)==0?false:true;//是否指数线
		if((!isStockType((short)0) && !bIsIndex) || m_pAvePriceValues == null)
		{
			if(isStockType((short)2) && m_pAvePriceValues != null)
			{
				if(m_pTrendValues != null)
				{
					// m_nRefPos was written by the grid drawing a few lines above, so the bars use
					// this frame's reference row.
					xgtDraw.drawBarStyle2(pDc,1,g_pDefStyle.m_UpColor,g_pDefStyle.m_DownColor, m_pTrendValues, 200, m_nRefPos, m_nValueNum);
				}

				xgtDraw.drawCurveStyle1(pDc, 1, g_pDefStyle.m_clAvgPrice, m_pAvePriceValues,navi.m_lMaxValue, navi.m_lMinValue, m_nValueNum);
			}
		}
		else if(CZZHsStruct.MakeMarket(pStockType) == 4096)
		{
			xgtDraw.drawCurveStyle1(pDc, 1, g_pDefStyle.m_clAvgPrice, m_pAvePriceValues, navi.m_lMaxValue, navi.m_lMinValue, m_nValueNum);
		}
		else if(pStockType == 17984)
		{
			xgtDraw.drawCurveStyle1(pDc, 1, g_pDefStyle.m_clAvgPrice, m_pAvePriceValues, navi.m_lMaxValue, navi.m_lMinValue, m_nValueNum);
		}

		if(m_pPriceValues != null)
		{		
			// The price curve is drawn last, so it sits over the grid, bars and average curve.
			xgtDraw.drawCurveStyle1(pDc, 1, g_pDefStyle.m_clFenshiPrice, m_pPriceValues, navi.m_lMaxValue, navi.m_lMinValue, m_nValueNum);
		}
	}

	/** 设置短线的分类的数据值
	 * @param pData ：数据
	 * @return 空
	 */
	public void setTrendValue(int[] pData)
	{
		m_pTrendValues = pData;
	}

	/** 设置当前的分时的各值
	 * @param pPrice :当前分时的价格数值 (m_lClosePrice)
	 * @param pPriceAVE :当前分时的平均价格数值 (m_lAverPrice)
	 * @param nStart :开始点
	 * @param nSize :总共的统计数目
	 * @param lMaxPrice :这次统计中最大的值
	 * @param lMinPrice :这次统计中最小的值
	 * @param lReference :参考值，通常其中一条曲线的开始值
	 * @return 空
	 */
	public void setUnitValue(int[] pPrice, int[] pPriceAVE, int nStart, int nSize, int lMaxPrice, int lMinPrice, int lReference)
	{
		if(navi == null || pPrice == null || pPriceAVE == null)
		{
			return;
		}
		StockUserInfo pStock = xgtContext.getStockUserInfo();
		if(pStock == null)
			return;
		// Decimal places and price unit come from the current code type before any range is
		// computed, and setSize(null) re-lays navi inside the existing rectangle.
		navi.m_nDecimal = XSystem.getStockPriceDecimal(pStock.m_ciStockCode.m_cCodeType, 0);
		navi.m_nUint = XSystem.getStockPriceUnit(pStock.m_ciStockCode.m_cCodeType);
		setSize(null);

		// A zero count empties the curves, but m_nValueNum and the trend array keep their old
		// values.
		if(nSize == 0)
		{	//清空走势
			m_lMaxDiff = m_lReference = 0;
			m_pPriceValues = null;
			m_pAvePriceValues = null;
			navi.m_fUnitValue = 0;
			return;
		}

		m_nValueNum = nSize;

		m_pPriceValues = pPrice;
		m_pAvePriceValues = pPriceAVE;
		m_lReference = lReference;

		//先刷新数值范围，此处Position是从分时所有数据的起始点
		int CFJDValue = 0;
		// CFJDValue is the smallest allowed half-span, derived from navi.m_nDivide and the decimal
		// count. Example: divide 10 and 1 decimal give fMidValue 100; with 8 rows, (ref×100 + 400
		// + 50)/100 − ref = 4. It stays 0 when there are no decimals.
		if(navi.m_nDecimal > 0)
		{
			long fMidValue = (long)((navi.m_nDivide*PixelConst)/Math.pow(10, navi.m_nDecimal));
			int Max = (int)(m_lReference*PixelConst + (navi.m_nVertCellNum/2)*fMidValue + PixelAdjust)/PixelConst;
			CFJDValue = Max - m_lReference;    //分时画图用的精度
		}

		// Equal max and min give no usable range, so the distance is taken from the price array
		// alone; otherwise the larger of the given range and the array scan is used.
		if(lMaxPrice == lMinPrice)
		{
			m_lMaxDiff = XSystemUtils.getMaxDiff(m_pPriceValues, 0, m_nValueNum, m_lReference, 0);
		}
		else
		{
			m_lMaxDiff = Math.max((lMaxPrice - m_lReference),(m_lReference - lMinPrice));
			//与最大值和最小值比较
			m_lMaxDiff = Math.max(Math.max((lMaxPrice - m_lReference),(m_lReference - lMinPrice)), XSystemUtils.getMaxDiff(m_pPriceValues, 0, m_nValueNum, m_lReference, 0));
		}
		// Keeps a nearly flat day from being magnified beyond the precision floor computed above.
		if(m_lMaxDiff < CFJDValue)
		{
			m_lMaxDiff = CFJDValue;
		}
		navi.recalUnitValue(m_lMaxDiff*2);
	}

	/** 设置所在位置
	 * @param rect  :绘图位置
	 * @return 空
	 */
	@Override
	public  void setSize(Rect rect)
	{
		// A null or empty rectangle keeps the previous m_DrawRect; setUnitValue relies on this
		// when it calls setSize(null).
		if (!RectHelper.isEmpty(rect))
			m_DrawRect = RectHelper.clone(rect);
		if (navi != null)
		{
			Rect rectTmp = RectHelper.clone(m_DrawRect);
			// navi's area starts one text row below the top and leaves the right label column
			// free.
			rectTmp.top = m_DrawRect.top + XSystemUtils.nTopDrawTextHeight(PublicClassVar.m_FontHeight, 0);            
			rectTmp.right -= XSystemUtils.nFenShiRightWidth(PublicClassVar.m_FontWidth, this.isStockType((short)0)?5:7);  

			navi.setRect(rectTmp);
			if(navi.m_nVertCellNum > 0)
			{
				navi.recalUnitValue(m_lMaxDiff*2);
			}
		}
	}

	/** 画背景表格
	 * @param pDC  :数据指针
	 * @param left  :左边
	 * @param top  :上面
	 * @param right  :右边
	 * @param bottom  :下面
	 * @param nXGridCount  :X的细分
	 * @param nYGridCount  :Y的细分
	 * @param LineCol  :线条的颜色
	 * @return 空
	 */
	public void drawGridPrice(Graphics pDC, int left, int top, int right, int bottom, int nXGridCount, int nYGridCount, int LineCol)
	{
		StockUserInfo pStock = xgtContext.getStockUserInfo();
		short pStockType = 4096;
		if(pStock != null)
		{
			pStockType = pStock.m_ciStockCode.m_cCodeType;
		}

		// Code type 17984 takes the separate grid with fixed session columns.
		if(pStockType == 17984) //是沪自编指数，需要特殊处理
		{	
			drawGridPriceSELF(pDC,left,top,right,bottom,nXGridCount,nYGridCount,LineCol);
			return;
		}

		// With zero rows nothing is drawn, not even the vertical lines.
		if( nYGridCount == 0)
			return;

		//使用nXGridCount和YGrid分别作为价格柱的间隔
		float dYGrid=(float)((bottom - top)*PixelConst)/nYGridCount;
		float f = (right - left)*PixelConst;
		// Any NullPointerException while drawing ends the rest of the grid without an error.
		try
		{
			float dXGrid= f/nXGridCount;    //位置区域改为和内容的一致

			//先画背景图!
			pDC.setColor(LineCol);  //网格背景色
			int xx = 0;
			for(int i=0; i<nXGridCount; i++)
			{
				// Columns 0, 2, 4 and 6 use drawDotLine and the odd columns use the five-argument
				// drawLine; the right edge is drawn separately at the end.
				if(i!=0 && i!=2 && i!=4 && i!=6) //形成虚线效果
				{
					xx = left + (int)(i*dXGrid/PixelConst);
					pDC.drawLine(xx, top, xx, bottom, 5);    //以点扩充的方式来做虚线!
				}
				else
				{
					pDC.drawDotLine((int)(i*dXGrid/PixelConst)+left, top, (int)(i*dXGrid/PixelConst)+left, bottom);
				}
			} 

			int hh = pDC.getTextExtent("0").cy;  //一个字符的左右高度

			int yy = 0;
			// next counts cells away from the reference. With 8 rows it runs 4,3,2,1 above the
			// middle, is reset to 1 at the middle, and then runs 1,2,3,4 downward. It only steps
			// when a unit value is set.
			short next = (short)(nYGridCount/2);
			for(int i=0; i<=nYGridCount; i++)
			{
				yy = (int)(top+i*dYGrid/PixelConst);
				if(i < nYGridCount/2)
				{
					//画网格
					pDC.setColor(LineCol);
					pDC.drawLine(left, yy, right, yy);

					if(navi!=null && navi.m_fUnitValue != 0) 
					{
						// Labels are raised half a text height to centre on their line, but the
						// top label is pinned to the top edge so it stays inside the panel.
						yy = yy -hh/2;
						if(i==0)
							yy = top;

						if(g_pDefStyle.m_pParam.GetGifLeftPrice())
						{
							if(m_bShowRateLeft)
							{
								// Percentage = |unit × next / reference| × 100 with two decimals;
								// the format string built here is "%.2f%%". Example: unit 5, next
								// 4, reference 1000 gives "2.00%".
								double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
								String strFormat = String.format("%%.%df%%%%", 2);
								String str = String.format(strFormat, hValue);

								XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_UpColor, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
							}
							else	//y轴
							{
								// Upper price labels show reference + next whole cells, formatted
								// with navi's unit and decimal count.
								XgtGearExt.drawText(pDC,m_lReference+(int)(navi.m_fUnitValue*next),0,navi.m_nUint,navi.m_nDecimal, left,yy,g_pDefStyle.m_UpColor,false,true,false,g_pDefStyle.m_nDrawVerScale>0, 0);
							}
						}

						if(g_pDefStyle.m_pParam.GetGifRightRate())
						{
							double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
							String strFormat = String.format("%%.%df%%%%", 2);
							String str = String.format(strFormat, hValue);
							UUSize size = pDC.getTextExtent(str);

							// Side rate labels are right-aligned against the grid's right edge,
							// while the middle "0.00%" is placed at right+2.
							pDC.TextOut(right-size.cx, yy, str, g_pDefStyle.m_UpColor, 0);
						}

						next--;
					}

				}
				else if(i > nYGridCount/2)
				{
					pDC.setColor(LineCol);
					pDC.drawLine(left, yy, right, yy);

					// The bottom label is raised a full text height so it stays above the bottom
					// edge.
					if(i==nYGridCount)
						yy = yy -hh;
					else
						yy = yy -hh/2;

					if(navi!=null && navi.m_fUnitValue != 0)
					{ 
						if(g_pDefStyle.m_pParam.GetGifLeftPrice())
						{
							if(m_bShowRateLeft)
							{
								double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
								String strFormat = String.format("%%.%df%%%%", 2);
								String str = String.format(strFormat, hValue);

								XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_DownColor, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
							}
							else	//y轴
							{
								XgtGearExt.drawText(pDC,m_lReference-(int)(navi.m_fUnitValue*next),0,navi.m_nUint,navi.m_nDecimal,left,yy,g_pDefStyle.m_DownColor,false,true, false, g_pDefStyle.m_nDrawVerScale>0, 0);
							}
						}

						if(g_pDefStyle.m_pParam.GetGifRightRate())
						{
							double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
							String strFormat = String.format("%%.%df%%%%", 2);
							String str = String.format(strFormat, hValue);
							UUSize size = pDC.getTextExtent(str);

							pDC.TextOut(right-size.cx, yy, str, g_pDefStyle.m_DownColor, 0);
						}

						next++;
					}
				}
				else if(i == nYGridCount/2)
				{
					//画中间的参考值
					pDC.setColor(LineCol);
					pDC.drawLine(left, yy, right, yy);
					// Recorded before the label offset is applied, so it is the line itself.
					m_nRefPos = yy; //保存参考线位置
					yy = yy -hh/2;
					if(g_pDefStyle.m_pParam.GetGifLeftPrice())
					{
						if(m_bShowRateLeft)
						{
							double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
							String strFormat = String.format("%%.%df%%%%", 2);
							String str = String.format(strFormat, hValue);
							XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_clFenshiMid, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
						}
						else
						{
							XgtGearExt.drawText(pDC,m_lReference,0,navi.m_nUint,navi.m_nDecimal,left,yy,g_pDefStyle.m_clFenshiMid,false,true,false, g_pDefStyle.m_nDrawVerScale>0, 0);
						}
					}

					if(g_pDefStyle.m_pParam.GetGifRightRate())
					{							
						pDC.TextOut(right+2, yy, "0.00%", g_pDefStyle.m_clFenshiMid, 0);
					}	
					next = 1;
				}
			}

			pDC.setColor(LineCol);
			pDC.drawLine(left, bottom, right, bottom); 	 //底部线
			pDC.drawLine(right, top, right, bottom);	 //右边线
		}
		catch(NullPointerException ex)
		{
		}	
	}

	/** 画背景表格
	 * @param pDC  :数据指针
	 * @param left  :左边
	 * @param top  :上面
	 * @param right  :右边
	 * @param bottom  :下面
	 * @param nXGridCount  :X的细分
	 * @param nYGridCount  :Y的细分
	 * @param LineCol  :线条的颜色
	 * @return 空
	 */
	public void drawGridPriceSELF(Graphics pDC, int left, int top, int right, int bottom, int nXGridCount, int nYGridCount, int LineCol)
	{
		// Uses a fixed 26 columns and ignores nXGridCount, drawing only column 0 solid and columns
		// 10, 16 and 21 dotted. Example: 260 px width gives a pitch of 1000, so column 10 sits at
		// (10000+50)/100 = 100 px.
		if( nYGridCount == 0)
			return;
		int nXGridNum = 26;

		//使用nXGridCount和YGrid
		float dYGrid=(float)((bottom - top)*PixelConst)/nYGridCount;
		float f = (right - left)*PixelConst;
		try
		{
			float dXGrid= f/nXGridNum;    //位置区域改为和内容的一致

			//先画背景图!
			int xx = 0;
			pDC.setColor(LineCol);
			for(int i=0; i<nXGridNum; i++)
			{
				if(i==0)
				{
					xx = left + (int)((i*dXGrid+PixelAdjust)/PixelConst);
					pDC.drawLine(xx, top, xx, bottom);

				}
				else if(i==10)//上午
				{
					xx = left + (int)((i*dXGrid+PixelAdjust)/PixelConst);
					pDC.drawDotLine(xx, top, xx, bottom);

				}
				else if(i==16)//下午
				{
					xx = left + (int)((i*dXGrid+PixelAdjust)/PixelConst);
					pDC.drawDotLine(xx, top, xx, bottom);

				}
				else if(i==21)//夜盘
				{
					xx = left + (int)((i*dXGrid+PixelAdjust)/PixelConst);
					pDC.drawDotLine(xx, top, xx, bottom);

				}
				else if(i==26)
				{
					xx = left + (int)((i*dXGrid+PixelAdjust)/PixelConst);
					pDC.drawDotLine(xx, top, xx, bottom);
				}
			} 
			int hh = pDC.getTextExtent("0").cy;  //一个字符的左右高度

			int yy = 0;
			short next = (short)(nYGridCount/2);

			//取得小数点位数
			StockUserInfo pStock = XgtContext.getInstance().getStockUserInfo();
			//提取小数点长度		//解析m_SetCode
			int sDecimal = (short)(XgtContext.getInstance()._quoteTrans.getDecDotWidth(pStock.m_ciStockCode.m_cCode));

			String strFormat = String.format("%%.%df%%%%", sDecimal);
			String strFormat1 = String.format("%%.%df", sDecimal);

			for(int i=0; i<=nYGridCount; i++)
			{
				yy = top+(int)(i*dYGrid/PixelConst);
				if(i < nYGridCount/2)
				{
					//画网格
					pDC.setColor(LineCol);
					// The top row is solid and the rows down to the middle are dotted; below the
					// middle, every row except the bottom is dotted.
					if(i>0)	//除了首位置画实线之外，其余的都画虚线
					{
						pDC.drawDotLine(left, yy, right, yy);
					}
					else
					{
						pDC.drawLine(left, yy, right, yy);
					}
					if(navi!=null && navi.m_fUnitValue != 0) 
					{
						yy = yy -hh/2;
						if(i==0)
							yy = top;

			  				 if(g_pDefStyle.m_pParam.GetGifLeftPrice())
			  				 {
			  					 if(m_bShowRateLeft)
			  					 {
			  						 double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
			  						 String str = String.format(strFormat, hValue);

				  					 XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_UpColor, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
			  					 }
			  					 else	//y轴
			  					 {
			  						 // Price labels here are formatted locally: reference ± next
			  						 // cells, divided by navi.m_nUint to reach display units.
			  						 double hValue = (m_lReference+navi.m_fUnitValue*next)/navi.m_nUint;
			  						 String str = String.format(strFormat1,hValue);

			  						 XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_UpColor, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
			  					 }
			  				 }

			  				 if(g_pDefStyle.m_pParam.GetGifRightRate())
			  				 {
			  					 double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
			  					 String str = String.format(strFormat, hValue);

			  					 // In this grid all side rate labels start at right+2, outside the
			  					 // grid.
			  					 pDC.TextOut(right+2, yy, str, g_pDefStyle.m_UpColor, 0);
			  				 }
			  				 next--;
						}
                
            
				}
				else if(i > nYGridCount/2)
				{
					pDC.setColor(LineCol);
					if(i!=nYGridCount)	//除了末位置画实线之外，其余的都画虚线
					{
						pDC.drawDotLine(left, yy, right, yy);
					}
					else
					{
						pDC.drawLine(left, yy, right, yy);
					}

					if(i==nYGridCount)
						yy = yy -hh;
					else
						yy = yy -hh/2;

					if(navi!=null && navi.m_fUnitValue != 0)
					{ 
						if(g_pDefStyle.m_pParam.GetGifLeftPrice())
						{
							if(m_bShowRateLeft)
							{
								double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
								String str = String.format(strFormat, hValue);

								XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_DownColor, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
							}
							else	//y轴
							{
								double hValue = (m_lReference-navi.m_fUnitValue*next)/navi.m_nUint;
								String str = String.format(strFormat1,hValue);

								XgtGearExt.drawText(pDC,str,left, yy,g_pDefStyle.m_DownColor, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
							}
						}

						if(g_pDefStyle.m_pParam.GetGifRightRate())
						{
							double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
							String str = String.format(strFormat, hValue);

							pDC.TextOut(right+2, yy, str, g_pDefStyle.m_DownColor, 0);
						}

						next++;
					}
				}
				else if(i == nYGridCount/2)
				{
					//画中间的参考值
					pDC.setColor(LineCol);
					pDC.drawLine(left, yy, right, yy);

					m_nRefPos = yy; //保存参考线位置
					yy = yy -hh/2;

					if(g_pDefStyle.m_pParam.GetGifLeftPrice())
					{
						if(m_bShowRateLeft)
						{
							double hValue = (Math.abs(navi.m_fUnitValue*next/m_lReference)*100);
							String str = String.format(strFormat, hValue);

							XgtGearExt.drawText(pDC,str,left,yy,g_pDefStyle.m_clFenshiMid, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
						}
						else
						{
							// The float cast keeps the fractional part. Example: reference 12345
							// with unit 100 and 2 decimals prints "123.45".
							String str = String.format(strFormat1, (float)m_lReference/navi.m_nUint);

							XgtGearExt.drawText(pDC,str,left, yy,g_pDefStyle.m_clFenshiMid, false, true, true, g_pDefStyle.m_nDrawVerScale>0, 0);
						}
					}

					if(g_pDefStyle.m_pParam.GetGifRightRate())
					{							
						pDC.TextOut(right+2, yy, "0.00%", g_pDefStyle.m_clFenshiMid, 0);
					}	
					next = 1;
				}
			}

			pDC.setColor(LineCol);
			pDC.drawLine(left, bottom, right, bottom); 	 //底部线
			pDC.drawLine(right, top, right, bottom);	 //右边线

		}
		catch(NullPointerException ex)
		{
		}
	}

	public void setCurrentPoint(int	nCursorPos)
	{

	}

	/** 是否是量比!
	 */
	public boolean isLiangBi()
	{
		// True only for values 1 through 5 of the sub-type field.
		return (m_nLiangBi == 1) || (m_nLiangBi == 2) || (m_nLiangBi == 3)
		|| (m_nLiangBi == 4) || (m_nLiangBi == 5);
	}

	/** 取内部存储的图形数据
	 */
	public NaviRefExt getDrawData()
	{
		// Returns the live navi object, which is null after delete.
		return navi;
	}
	/**
	  设置商品类型
	 */
	public void setStockType(short nType) { m_StockType = nType; }

	/**
	  取得当前的商品类型
	 */
	public short getStockType()      { return m_StockType; }

	/**
	  查看当前的商品类型
	 */
	public boolean isStockType(short nType)  { return (m_StockType == nType); }

	/**
	 * Sets the same field that isLiangBi, getSubType and isSubType read.
	 */
	public void setLiangBi(short nType) { m_nLiangBi = nType; }

	/**
	  取得当前的内置子类型
	 */
	public int getSubType() { return m_nLiangBi; }

	/**
	  查看当前是否当前的内置子类型
	 */
	public boolean isSubType(short subType) { return (m_nLiangBi == subType); }    
}
