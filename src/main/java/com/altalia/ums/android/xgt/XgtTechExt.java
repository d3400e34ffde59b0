/*
 * Shows a price-bar chart for one code: a main K-line chart plus an optional indicator sub-chart,
 * both XgtKline objects. It requests bar data from the server and merges the replies into one
 * date-ordered array. Control runs from initial, through setStock or onF8 to choose the code and
 * period, to getRequestData to build the packet, then onUpdateData and handleDayData to fill
 * m_pData, and finally onUpdate and draw to hand that array to every sub-chart. Touch handlers
 * move a cursor bar index that setCurrentPoint shares with all charts and that is published to the
 * gear's trace box. Two-finger input switches to an area mode that summarises a range of bars.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.altalia.ums.android.app.TechPriodButton;
import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Color;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.structs.AnsCaiWuOtherData;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;
import com.altalia.ums.android.structs.ReqDayData;
import com.altalia.ums.android.structs.StockCompDayData;
import com.altalia.ums.android.structs.StockUserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * m_pData holds m_nValueNum usable bars, and every sub-chart is handed that same array. Any code
 * that replaces it must call onUpdate on each chart, and setHoriPoints(0) when dropping it, so the
 * charts never index a stale array.
 */
public class XgtTechExt extends XgtCellBase {


	/**日周月线*/
	public short m_nPKLineType;
	/**绘制日线位置*/
	short m_nSplPosType;
	/**线型**/
	int m_nKLineType;
	/**真实数据*/
	StockCompDayData[] m_pData;
	/**数据个数*/
	int m_nValueNum;
	/**周期名*/
	String m_strPKLineName;
	/**按钮高度*/
	public short hButton = 25;
	/**
	 * Chart area to the right of the left margin, below the period label and above the bottom time
	 * strip. drawTimeMark right-aligns the last time mark against its right edge.
	 */
	Rect m_rcDrawContent;
	/**
	 * Period-name label at the top left. A tap inside it calls onF8 with -1, which cycles the
	 * period.
	 */
	Rect m_rcDrawZq = new Rect();
	/**
	 * Strip just below the K-line area, six font widths wide at its right end. A tap there steps
	 * the indicator forward through setTechAnaObjTurn.
	 */
	Rect m_rcDrawZb = new Rect();
	/**
	 * Rectangle that mouseDown hit-tests with a 20-pixel margin. setSize sets it to the top 25
	 * pixels of the indicator area, and drawFsName re-centres it on the cursor line.
	 */
	Rect m_rcDrawFs = new Rect();
	/**
	 * The left and right strips sit in the bottom corners, one button high and nLeftMargin wide.
	 * Taps inside them, or up to two font heights above them, do not move the cursor.
	 */
	Rect m_rcDrawLeft = new Rect();
	Rect m_rcDrawRight = new Rect();
	/**VOL量指标*/
	XgtKline m_pVolumeObj;
	/**K线指标指针*/
	XgtKline m_pKLineObj;
	/**技术分析指标指针*/  
	XgtKline m_pTechAnaObj;
	/**
	 * Created only in horizontal mode. draw hides it while the cursor line or area mode is
	 * showing.
	 */
	TechPriodButton m_pPriodBtn;
	/**
	 * When true, draw paints the cursor line and, for line type 1, shows the trace box. The mouse
	 * handlers set it to true.
	 */
	boolean m_bDrawCurLine; 
	
	/**
	 * Kept equal to 22 or within 1677..1691; setTechAnaObjTurn cycles through exactly this set.
	 */
	public short m_nTechIndex;
	/**
	 * True while a two-finger range is shown. draw uses it to choose the trace box mode and the
	 * highlight colour.
	 */
	boolean m_nAreaCalc;
	String m_strMark;
	
	/**
	 * Index into m_pData of the bar under the cursor. drawCursorLine clamps it to m_nValueNum - 1,
	 * so it becomes -1 when there are no bars.
	 */
	int m_nCursorPos; 
	int m_nCurLine;   

	/**
	 * Pixel x of the range's end line in area mode, or -1 when no range is set.
	 */
	int m_nSecondLine;
	/**
	 * Pixel x of the cursor line, or of the range start in area mode. draw skips the dotted line
	 * while it is 0.
	 */
	public int m_prevx;
	public int m_prevy;
	StockUserInfo m_stockInfo;

	/**
	 * Bar count from the first load; getLastTransDay returns it and clears it.
	 */
	int m_nLastTransDay;
	/**需要请求的数据*/
	ReqDayData m_pAsk;


	 
	int m_lTotalVol; 

	 
	
    /**
     * These are static, so every instance shares them. m_nZoomIndex indexes XgtKline.KLineWidth
     * and is overwritten by initial, setStock and setKLineType, and setSize writes hMACD.
     */
    public static short m_nZoomIndex = 2;
    public static short hPKLINE = 192;
    public static short hMACD = 88;
	
	/**
	 * <p>函数名: Initial </p>
	 * <p>功能描述: 初始化 </p>
	 * @param xgtGear 挂靠窗口
	 * @return 无
	 */
	public void initial(Rect rcContent,XgtGear xgtGear) {
		initialBase(rcContent,xgtGear,null);
		
		m_rcDrawContent = rcContent;
		m_nValueNum = 0;
		m_stockInfo = new StockUserInfo();
		m_nCursorPos = 0;
		m_bDrawCurLine = false;
		m_nCurLine = 0;
		m_nPKLineType = 5;
		m_nLastTransDay = 0;
		m_strPKLineName = "日线";
		g_pDefStyle.m_pParam.GetGifLinetype();
		m_pData =null ;
		m_strMark = "";
		m_pAsk= new ReqDayData();
		//创建主图指标
		m_pKLineObj = new XgtKline();
		m_pKLineObj.initial(xgtGear);
		// The K-line starts with m_nForceInner 0. setSize adds the left price-scale margin only
		// while that value is 0.
		m_pKLineObj.SetTechType((short)21);
		m_pKLineObj.m_nForceInner = 0;

		m_pVolumeObj = null;
		// A gear command of 22 or in 1677..1691 becomes the starting indicator directly. For
		// example, 1680 stays 1680, while 100 falls back to 22.
		if((xgtGear.m_nCmd>=1677&&xgtGear.m_nCmd<=1691)||xgtGear.m_nCmd==22)
		{
			m_nTechIndex = (short)xgtGear.m_nCmd;
		}
		else
		{
			m_nTechIndex = 22;  //取默认的指标
		}
		// The indicator sub-chart exists only outside split mode, so every later use checks it for
		// null.
		if(!xgtGear.isShowSplit())
		{
			m_pTechAnaObj = new XgtKline();
			m_pTechAnaObj.initial(xgtGear);
			m_pTechAnaObj.SetTechType(m_nTechIndex);
			m_pTechAnaObj.m_nForceInner = 1;
			
		}
		if(xgtGear.isShowHorizontal())
		{
			m_pPriodBtn = new TechPriodButton();
		}
		else m_pPriodBtn =null;
		
		m_nAreaCalc = false;
		m_nSecondLine = -1;
		
		//将界面指标添加进消息队列
		add2SubList(m_pKLineObj);
		if(m_pVolumeObj!=null) this.add2SubList(m_pVolumeObj);
		if(m_pTechAnaObj!=null) this.add2SubList(m_pTechAnaObj);
		
		// This writes the static zoom level, so it changes the zoom of every instance.
		m_nZoomIndex = 4; 
		m_nSplPosType = -1;
		m_nKLineType = 1;
	}

	@Override
	public void delete()
	{
		// Each sub-list entry is torn down first, then each named chart. The fields are nulled so
		// that later null checks skip them.
		for(int i = 0; i < m_pSubList.size(); i++)
		{
			XgtCellBase pBase = m_pSubList.get(i);
			if(pBase != null)
				pBase.delete();
		}
		if(m_pKLineObj != null)
		{
			m_pKLineObj.delete();
			m_pKLineObj = null;
		}
		if(m_pVolumeObj != null)
		{
			m_pVolumeObj.delete();
			m_pVolumeObj = null;
		}
		if(m_pTechAnaObj != null)
		{
			m_pTechAnaObj.delete();
			m_pTechAnaObj = null;
		}
		if(m_pData != null)
			m_pData = null;
		if(m_pPriodBtn != null)
			m_pPriodBtn = null;
	}

	public void clear()
	{
	}

	public void setSplPos(short nSplPosType)
	{
		m_nSplPosType = nSplPosType;
	}
	public short getSplPos()
	{
		return m_nSplPosType;
	}
	
	public StockUserInfo getCurrentStock()
	{
		return m_stockInfo;
	}
	
	public void setCurrentStock(StockUserInfo pStock)
	{
		if(pStock!=null)
			m_stockInfo = pStock;
	}

	public void drawCursorLine()
	{
		Point point = new Point();
		point.x = 0;
		point.y = 0;
		drawCursorLine(point,true,true);
	}
	
	/**
	 * <p>函数名: DrawCursorLine</p>
	 * <p>功能描述: 绘制光标线，界面 需要绘制十字光标，而 抬，置都是另外实现的<br />
	 *				因为对于子类，可能只需要画一个竖 线，而不是十字线。 </p>
	 * @return 无
	 */
	public void drawCursorLine(Point point,boolean bKey,boolean bRefresh)
	{
		int idx ;

		// Without the gear or the K-line there is no way to map positions or publish values.
		if( xgtGear == null || m_pKLineObj == null) 
			return ;

		if(!bKey)
		{
			// On the mouse path, getHoriPos maps the pixel point to a bar index.
			point.x = m_pKLineObj.getHoriPos(point);
			if(point.x == -1)
				m_nCursorPos = 0;
			else m_nCursorPos = point.x;
			m_nCursorPos = point.x ;
			m_nCurLine = point.x ;
		}
		else
		{
			// On the key path, point.x is read as a bar index. drawCursorLine(), mouseUp and
			// handleDayData pass (0,0), which keeps the current bar and only republishes it.
			if(point.y!=0) //上下箭头，改变量坐标
			{
				m_nCursorPos = point.x ;
				m_nCurLine = point.x ;
			}
			else //左右箭头，不能改变量坐标
			{
				m_nCurLine = m_nCursorPos ;
			}
		}
		// Clamp example: with 120 bars, index 150 becomes 119. With no bars the index becomes -1
		// and everything below is skipped. Negative indices are raised to 0 only on the key path.
		if(m_nCursorPos>=m_nValueNum)
			m_nCursorPos = m_nValueNum -1;
		else if(bKey && m_nCursorPos<0)
		{
			m_nCursorPos = 0 ;
		}
		if (m_nCursorPos >= 0) 
		{
			XgtTraceBox pBox = xgtGear.getTraceBox();
			if (pBox != null) {
				if (m_pData != null) {

					idx = m_nCursorPos;
					if (!getDrawCurLineFlag()) {
						idx = m_nCursorPos;
					}

					// The vertical line is moved to the same bar in every chart before that bar's
					// values are read.
					setCurrentPoint(idx, null);
					// 坐标头
					String szTime = String.format("%08d", m_pData[idx].m_lDate
							% 100000000);
					// The time keeps the last eight digits, zero padded: 20230315 gives "20230315"
					// and 3151030 gives "03151030".
					pBox.m_lTime = szTime;
					pBox.m_pValues[0] = m_pData[idx].m_lOpenPrice;
					pBox.m_pValues[1] = m_pData[idx].m_lMaxPrice;
					pBox.m_pValues[2] = m_pData[idx].m_lMinPrice;
					pBox.m_pValues[3] = m_pData[idx].m_lClosePrice;
					pBox.m_pValues[4] = m_pData[idx].m_lTotal;
					pBox.m_pValues[5] = m_pData[idx].m_lMoney;

					// Change is close minus the previous close, so 1050 after 1000 gives 50. The
					// first bar reports 0 because it has no predecessor.
					Map<String, Integer> kZbMap = new HashMap<String, Integer>();
					kZbMap.put("Date", m_pData[idx].m_lDate % 100000000);
					kZbMap.put("Open", m_pData[idx].m_lOpenPrice);
					kZbMap.put("Close", m_pData[idx].m_lClosePrice);
					kZbMap.put("MaxPrice", m_pData[idx].m_lMaxPrice);
					kZbMap.put("MinPrice", m_pData[idx].m_lMinPrice);
					kZbMap.put("Total", m_pData[idx].m_lTotal);
					kZbMap.put("DingHuo", m_pData[idx].m_lMoney);

					if (idx > 0) {
						kZbMap.put("Change", m_pData[idx].m_lClosePrice
								- m_pData[idx - 1].m_lClosePrice);
					} else {
						kZbMap.put("Change", 0);
					}

					xgtGear.setKlineZbData(kZbMap);

					// Slot 6 holds the previous close, or 0 for the first bar.
					if (idx > 0)
						pBox.m_pValues[6] = m_pData[idx - 1].m_lClosePrice;
					else
						pBox.m_pValues[6] = 0;
					// The index is turned back into a pixel x and stored in m_prevx, so the cursor
					// line snaps to the bar's position rather than the touch point.
					point.x = m_pKLineObj.getDataPos(idx);
					if (bRefresh) {
						m_pKLineObj.refreshValueRect();
						if (m_pVolumeObj != null)
							m_pVolumeObj.refreshValueRect();
						if (m_pTechAnaObj != null)
							m_pTechAnaObj.refreshValueRect();
					}

				} else {
					pBox.m_lTime = "--";
				}
			}
			m_prevx = point.x;
			m_prevy = point.y;
			if (bRefresh)
				xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));

		}
	}
	
	public void setDrawCurLineFlag(boolean bDraw)
	{
		m_bDrawCurLine = bDraw;
	}
	
	public boolean getDrawCurLineFlag()
	{
		return m_bDrawCurLine;
	}
	
	/**
	 * <p>函数名: SetCurrentPoint </p>
	 * <p>功能描述: 设置当前点，亦即一竖线指示出某个日期点，所有图表都统一日期 </p>
	 * @param nPoint 日期位置
	 * @param pDC 如果不为０，即在竖线没有绘制的情况下，可忽略，如过为非空，即分时图里可能竖线
	 *			绘制在某个位置，即可把该位置的值共享给别的指标图表，比如前收
	 * @return 无
	 */
	public void setCurrentPoint(int nPoint, Graphics pDC)
	{
		/**日期共享*/
		m_pKLineObj.setCurrentPoint(nPoint, pDC);
		if (m_pVolumeObj != null) {
			m_pVolumeObj.setCurrentPoint(nPoint, pDC);
		}
		if (m_pTechAnaObj != null) {
			m_pTechAnaObj.setCurrentPoint(nPoint, pDC);
		}
	}
	
	/**
	 * <p>函数名: RefreshValueRect </p>
	 * <p>功能描述: 刷新个指标的光标线 面板 </p>
	 * @return 无
	 */
	public void refreshValueRect()
	{
		m_pKLineObj.refreshValueRect();
		if(m_pVolumeObj!=null)
		{
			m_pVolumeObj.refreshValueRect();
		}
		if(m_pTechAnaObj!=null)
		{
			m_pTechAnaObj.refreshValueRect();
		}
	}
	
	/**
	 * <p>函数名: OnUpdate </p>
	 * <p>功能描述: 通知个个指标更新</p>
	 */
	public void onUpdate()
	{
		// The K-line does not get a divisor here; handleDayData sets it before each data update.
		m_pKLineObj.onUpdate(m_pData,0,m_nValueNum);

		// Divisor 100 applies to weekly and monthly bars of index codes, and 1 applies otherwise.
		// It goes to the volume and indicator charts.
		int iDiv = getZsIndexDiv();
		if (m_pVolumeObj != null) {
			m_pVolumeObj.m_pTechObj.m_iDiv = iDiv;
			m_pVolumeObj.onUpdate(m_pData, 0, m_nValueNum);
		}

		if (m_pTechAnaObj != null) {
			m_pTechAnaObj.m_pTechObj.m_iDiv = iDiv;
			m_pTechAnaObj.onUpdate(m_pData, 0, m_nValueNum);
		}
	}
	
	/**
	 * <p>函数名: SetHoriCellWidth </p>
	 * <p>功能描述: 通知个个指标调用横坐标设置单元宽度 </p>
	 * @param nWidth 单元宽度 
	 * @return 各指标返回值中的最大值
	 */
	public short setHoriCellWidth(int nWidth)
	{
		
		
		// Each result is narrowed to short. A missing chart contributes 0, and the largest value
		// is returned.
		short nKLine = (short)m_pKLineObj.setHoriCellWidth(nWidth);
		short nVolume = 0;
		short nTech = 0;
		if(m_pVolumeObj!=null)
			nVolume = (short)m_pVolumeObj.setHoriCellWidth(nWidth);
		if(m_pTechAnaObj!=null)
			nTech = (short)m_pTechAnaObj.setHoriCellWidth(nWidth);
		
		
		return (short)Math.max(Math.max(nKLine, nVolume), nTech);
	}
	
	/**
	 * <p>函数名: ReleaseMem </p>
	 * <p>功能描述: 当现所持股票即将退换成时，即切换界面时 ，恢复全局内存</p>
	 * @param bRequestData 是否释放数据内存
	 * @return 无
	 */
	public void releaseMem(boolean bRequestData)
	{
		// Data is dropped only when asked for and present. Each chart is then told it has 0
		// points, so none keeps indexing the released array.
		if(m_pData != null && bRequestData)
		{
			
			m_pData = null;
			m_nValueNum = 0;
			m_pKLineObj.setHoriPoints(0);
			
			if(m_pVolumeObj!=null)
			{
				m_pVolumeObj.setHoriPoints(0);
			}
			if(m_pTechAnaObj!=null)
			{
				m_pTechAnaObj.setHoriPoints(0);
			}
		}
		
		// The cursor and the gear's shared quote data are reset in every case.
		m_nCursorPos = 0;
		m_lTotalVol = 0;
		xgtGear.setStockTraceData(null);
		xgtGear.setStockOtherData(null);
		xgtGear.setShareRealTimeData(null);
		xgtGear.setIndexNowData(null);
	}
	
	/**
	 * <p>函数名: OnHomeEnd </p>
	 * <p>功能描述: 按下HOME或END键</p>
	 * @param bHome 是否是HOME，否则是END
	 * @return 无
	 */
    public void onHomeEnd(boolean bHome)
    {
    }

	@Override
	public boolean mouseDown(int nFlags, Point point)
	{
		if(xgtGear!=null&&!xgtGear.isShowSplit())
		{
			// The tap zone near m_rcDrawFs is only considered for line type 1 with the period that
			// case 5 of getPeriodType sets. The cursor must also be showing and inside the data.
			if(m_bDrawCurLine && m_nKLineType==1 && showDayPeriodType() && m_pData!=null && m_nValueNum>m_nCursorPos&&!RectHelper.isEmpty(m_rcDrawFs)) 
			{
				NaviRefExt pObj = m_pKLineObj;
				if(pObj==null)
					return false;
				// The rectangle is grown by 20 pixels for the test and shrunk back on both paths,
				// so the stored rectangle is unchanged. A tap in that zone returns true without
				// moving the cursor.
				m_rcDrawFs = RectHelper.inflate(m_rcDrawFs, 20, 20);
				if(m_rcDrawFs.contains(point.x, point.y))
				{
					m_rcDrawFs = RectHelper.inflate(m_rcDrawFs, -20, -20);
					return true;
				}
				m_rcDrawFs = RectHelper.inflate(m_rcDrawFs, -20, -20);
			}
			// (short)-1 passed to onF8 equals (short)0xffff, so a tap on the period label cycles
			// to the next period.
			if(m_pTechAnaObj!=null&&m_pTechAnaObj.isShow()&&m_rcDrawZb.contains(point.x, point.y))
			{
				if(setTechAnaObjTurn(true))
				{
					xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
				}
			}
			else if(m_rcDrawZq.contains(point.x, point.y))
				onF8((short)-1);
			else
			{
				// The top edge is raised by two font heights only for the test and restored on
				// every branch, which enlarges the protected corner zone.
				m_rcDrawLeft.top -= PublicClassVar.m_FontHeight*2;
				if(m_pKLineObj.isShow() && m_rcDrawLeft.contains(point.x, point.y))
				{
					m_rcDrawLeft.top += PublicClassVar.m_FontHeight*2;
					
				}
				else 
				{
					m_rcDrawLeft.top += PublicClassVar.m_FontHeight*2;
					m_rcDrawRight.top -= PublicClassVar.m_FontHeight*2;
					if(m_pKLineObj.isShow() && m_rcDrawRight.contains(point.x, point.y))
					{
						m_rcDrawRight.top += PublicClassVar.m_FontHeight*2;
					}
					else 
					{
						m_rcDrawRight.top += PublicClassVar.m_FontHeight*2;
						
						// Any other tap shows the cursor, moves it to the tapped bar, and returns
						// false.
						if( !m_bDrawCurLine )
						{
							m_bDrawCurLine = true;
						}
						
						drawCursorLine(point, false,true);
						
						return false;
					}
				}
			}
		}
		return true;
	}
	
	@Override
	public boolean mouseMove(int nFlags, Point point)
	{
		// The flag is set before the check, so only split mode decides whether the cursor follows
		// the move.
		m_bDrawCurLine = true;
		if(!xgtGear.isShowSplit() && getDrawCurLineFlag() )
		{
			drawCursorLine(point,false,true);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean mouseUp(int nFlags, Point point)
	{
		// The (0,0) key call keeps the cursor bar and refreshes its published values.
		Point point2 = new Point();
		point2.x = 0;
		point2.y = 0;
		drawCursorLine(point2,true,true);
		return true;
	}
	
	/**
	 * <p>函数名: OnDlbClk </p>
	 * <p>功能描述: 鼠标双击</p>
	 * @param point 鼠标点
	 * @return 后续是否处理
	 */
	public boolean onDblClk(int nFlags, Point point)
	{
		return true;
	}

	/**
	 * <p>函数名: OnESC </p>
	 * <p>功能描述: 按下ESC键</p>
	 */
    
    public void onESC() {
		
	}
	

	/**
	 * <p>函数名: OnZoomInOut </p>
	 * <p>功能描述: 放大，缩小单元格</p>
	 * @param nStep 如果大于0，则放大 ，否则缩小
	 * @return 缩放级别未改变时为0
	 */
    public short zoomInOut(int nStep) {
		// Clamp example: if KLineWidth had 8 entries, level 7 plus 1 clamps back to 7 and returns
		// 0 unchanged, while level 4 plus 1 becomes 5.
		short nZoomIndex = (short)(m_nZoomIndex + nStep);
		if(nZoomIndex >= XgtKline.KLineWidth.length - 1)
			nZoomIndex = (short)(XgtKline.KLineWidth.length - 1);
		else if(nZoomIndex < 0)
			nZoomIndex = 0;
		if(nZoomIndex == m_nZoomIndex)
			return 0;
		m_nZoomIndex = nZoomIndex;
		// A clamp to level 0 is stored as 1, so the width at index 0 is never applied here.
		if(m_nZoomIndex == 0)
			m_nZoomIndex = 1;
		short nRet = setHoriCellWidth(XgtKline.KLineWidth[m_nZoomIndex]);
		// After the refresh, more bars are requested only when the K-line reports it needs more
		// and over 20 bars are already loaded.
		xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
		// 屏幕需要更多数据时重新请求
		if(m_pKLineObj != null && m_pKLineObj.getScreenNeedDataNumber() > 0 && m_nValueNum > 20)
			requestDayLineData(null);
		return nRet;
	}
    
	
	public boolean onTwoPointMove(Point ptPoint, Point ptPoint1)
	{
		if(xgtGear.isShowHorizontal() && m_pPriodBtn!=null)
		{
			// When both points are negative, area mode ends and the cursor line and second line
			// are cleared.
			if(ptPoint.x<0&&ptPoint1.x<0)
			{
				m_bDrawCurLine = false;
				m_nAreaCalc = false;
				m_prevx = -1;
				m_nSecondLine = -1;
				xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
			}
			else if(ptPoint.x<0)
			{
				// When one point is negative, the other is treated as a single tap, with mouseDown
				// given flag 0x64.
				m_nAreaCalc = false;
				mouseDown(0x64,ptPoint1);
			}
			else if(ptPoint1.x<0)
			{
				m_nAreaCalc = false;
				mouseDown(0x64,ptPoint);
			}
			else
			{
				m_nAreaCalc = true;
				m_bDrawCurLine = true;
				// Both locals start at -10, which no clamped index equals, so the block below
				// always runs.
				int nBeg = -10,nEnd = -10;
				int nNewBeg = m_pKLineObj.getHoriPos(ptPoint);
				int nNewEnd = m_pKLineObj.getHoriPos(ptPoint1);
				// Example with 150 bars: indices 160 and 40 clamp to 149 and 40, then swap to the
				// range 40..149.
				if(nNewBeg>=m_nValueNum) nNewBeg = m_nValueNum - 1;
				if(nNewEnd>=m_nValueNum) nNewEnd = m_nValueNum - 1;
				if(nNewBeg<0) nNewBeg = 0;
				if(nNewEnd<0) nNewEnd = 0;
				
				if(nNewBeg>nNewEnd)
				{
					int nTemp = nNewBeg;
					nNewBeg = nNewEnd;
					nNewEnd = nTemp;
				}
				
				if(nBeg!=nNewBeg||nEnd!=nNewEnd)
				{
					nBeg = nNewBeg;
					nEnd = nNewEnd;
					// The start bar's pixel becomes m_prevx and the end bar's pixel becomes
					// m_nSecondLine; draw uses both.
					m_prevx = m_pKLineObj.getDataPos(nBeg);
					m_nSecondLine = m_pKLineObj.getDataPos(nEnd);
					areaStatistics(m_pData,nBeg,nEnd,0);
					xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));
				}
			}
		}
		else
		{
			return false;
		}
		return true;
	}
	
	public void setStock(StockUserInfo pStock)
	{
		
		if(pStock!=null)
		{
			int nLineType;

			
			// A fund with sub-market 4 gets line type 7, any other fund gets 6, and everything
			// else gets 1. The charts and layout are rebuilt only when the type changes.
			if(CZZHsStruct.MakeOutFund(pStock.m_ciStockCode.m_cCodeType))
			{
				int nOutType = CZZHsStruct.MakeSubMarket(pStock.m_ciStockCode.m_cCodeType);
				if(nOutType == 4)
				{
					nLineType = 7;
				}
				else nLineType = 6;
			}
			else nLineType = 1;

			if(m_nKLineType !=  nLineType)
			{
				setKLineType(nLineType);
				setSize(null);
			}
			
			//更新信息面板
			XgtTraceBox pBox = xgtGear.getTraceBox();
			if(pBox!=null)
				pBox.setShow(false);
			// The two-pixel column of the old cursor line is repainted before the position is
			// reset.
			if( m_prevx != 0 )
				xgtGear.refreshCtrl(new Rect(m_prevx-1, m_DrawRect.top +1,  m_prevx+1,
						m_DrawRect.bottom -  PublicClassVar.m_FontHeight ) );
			
			m_prevy = 0; 
			m_prevx = 0;
			
			// The previous code's bars are dropped before the new one loads.
			releaseMem(true);
			
			// The stored stock object is replaced only when the code differs.
			if(m_stockInfo == null || !(pStock.m_ciStockCode.compareCodeInfo(m_stockInfo.m_ciStockCode))) {
				 m_stockInfo = pStock;
			}
			
			
			///恢复所持股票的请求情页
			m_pAsk.m_lBeginPosition = 0;
			// Resetting these makes the next getRequestData take the first-load path.
			m_pAsk.m_nSize = 0;
			int nNeedRefresh = 1;
			// Types 6 and 7 go from any level other than 2 to 1, then step to 2. Type 1 goes from
			// level 2 or below to 3, then steps to 4 unless clamped. With the data just released,
			// m_nValueNum is normally 0, so zoomInOut issues no request here.
			if(m_nKLineType== 6 || m_nKLineType== 7 )
			{
				if( m_nZoomIndex != 2 )
				{
					m_nZoomIndex = 1;
					// 设置数据大小和其他参数...
					nNeedRefresh = zoomInOut(  1 );
				}
			}
			else if( m_nZoomIndex <= 2 )
			{
				m_nZoomIndex = 3;
				// 设置数据大小和其他参数...
				nNeedRefresh = zoomInOut(  1 );
			}
			// nNeedRefresh stays 1 when no zoom step ran, which forces a repaint. After a zoom
			// step, a nonzero width result also triggers one.
			if(nNeedRefresh != 0)
				xgtGear.refreshCtrl(new Rect(0, 0, 0, 0));

		}
		
	}
	
	public void requestData(StockUserInfo pInfo)
	{
		Log.e("CTechAnalysis", "RequestData");
		// Resetting the begin position makes getRequestData recompute the day count as a first
		// load.
		m_pAsk.m_lBeginPosition = 0;
		requestDayLineData(pInfo);
	}
	
	/**
	 * <p>函数名: RequestDayLineData </p>
	 * <p>功能描述: 取日线数据</p>
	 * @param pInfo 某一只股票
	 */
    public void requestDayLineData(StockUserInfo pInfo) {
    	if(pInfo!=null) {
    		m_stockInfo = pInfo;
    	}
    	
		Log.e("CTechAnalysis", "RequestDayLineData");
    	// onUpdateData accepts only replies whose index equals the gear's current packet index.
    	int nPacketIndex = xgtGear.packetIndex((byte)1);
    	getRequestData(m_stockInfo, nPacketIndex, true);
	}
	
    /**
     * Batch variant: it builds the packet without sending it and appends the bytes and the code to
     * the caller's lists.
     */
    public void getRequestData(StockUserInfo pInfo, int nPacketIndex, List<byte[]> ayReqData, List<CodeInfo> ayStock){
    	
    	if(pInfo != null){
    		if(m_stockInfo != pInfo){
    			m_stockInfo = pInfo;
    		}
    	
    	}
    	byte[] pAsk = getRequestData(m_stockInfo, nPacketIndex, false);
    	if(ayReqData!=null && pAsk!=null && pAsk.length>0){
    		ayReqData.add(pAsk);
    	}
    	if(ayStock!=null){
    		ayStock.add(m_stockInfo.m_ciStockCode);
    	}
    }
    
	public byte[] getRequestData(StockUserInfo pInfo, int nPacketIndex, boolean bSend)
	{
		byte[] pAsk = null;
		
		// getPeriodType fills m_pAsk's period fields and the period name. An unknown type returns
		// null and nothing is sent.
		if( !getPeriodType(m_nPKLineType) )
		{
			return null;
		}
		// sendEmptyAutoPush runs only when sending and not in split mode.
		if( !xgtGear.isShowSplit() && bSend)
        {
			xgtGear.sendEmptyAutoPush();
        }
		// 是否第一次取数据？
		if( m_pAsk.m_lBeginPosition <= 0 )
		{
			// The day count is the bars the chart needs times the period multiplier: 200 bars at
			// multiplier 7 gives 1400. 1200 bars at multiplier 30 gives 36000, which exceeds
			// 0x7fff, so 200 is used instead and the value fits a short.
			m_pAsk.m_lBeginPosition = 0;
			m_nLastTransDay = 0;
			int nDay = this.m_pKLineObj.getNeedDataNumber() * m_pAsk.m_nPeriodNum;
			if( nDay > 0x7fff )
			{
				nDay = 200;
			}
			m_pAsk.m_nDay = (short)nDay;
		}

        m_pAsk.m_ciCode = m_stockInfo.m_ciStockCode;
        
        // This is a ceiling division. If ReqDayData were 20 bytes and CodeInfo 8, then 20/8 is 2
        // with remainder 4, so nCnt is 3.
        int nCnt = ReqDayData.size() / CodeInfo.size();
        if( ReqDayData.size() % CodeInfo.size() != 0 )
        {
            nCnt ++;
        }
        // The header is written without its trailing CodeInfo-sized part. That leaves
        // nCnt*CodeInfo.size() bytes, and the ceiling keeps this at least ReqDayData.size().
        int lRetLen = AskData.size() + CodeInfo.size() * (nCnt-1);
        if(lRetLen > 0)
        {
            pAsk = new byte[lRetLen];
            AskData    _pAsk = new AskData();
            ReqDayData  pRequest = new ReqDayData();

            //获取第一个 数据 包
            
            _pAsk.m_nIndex = (byte)nPacketIndex;
            _pAsk.m_nType = PublicClassVar.RT_TECHDATA_SrvBuildData;
            _pAsk.m_nSize = (short)nCnt;
            
            _pAsk.m_nPrivateKey = m_stockInfo.m_ciStockCode;

            // Alignment 0x20 is set when GetKLineChuQuan is on, and 0 otherwise.
            if( g_pDefStyle.m_pParam.GetKLineChuQuan() )
            {
                _pAsk.m_nAlignment = 0x20;
            }
            else
            {
                _pAsk.m_nAlignment = 0;
            }

            pRequest.m_nPeriodNum = m_pAsk.m_nPeriodNum;
            pRequest.m_cPeriod = m_pAsk.m_cPeriod;
            pRequest.m_nSize = m_pAsk.m_nSize;
            pRequest.m_nDay = m_pAsk.m_nDay;
            pRequest.m_lBeginPosition = m_pAsk.m_lBeginPosition;
            
            pRequest.m_ciCode = m_stockInfo.m_ciStockCode;

            
            // The key ties replies to this instance; onUpdateData drops any reply whose m_lKey
            // differs from hashCode().
            _pAsk.m_lKey = hashCode();

            int idx = 0;

            
            // The header prefix goes first, then the request bytes, and the zero loop fills any
            // padding up to lRetLen.
            System.arraycopy(_pAsk.GetBytes(), 0, pAsk, 0, AskData.size() - CodeInfo.size());
            
            idx += AskData.size() - CodeInfo.size();
            
            System.arraycopy(pRequest.GetBytes(), 0, pAsk, idx, pRequest.sizeof());
            
            idx += pRequest.sizeof();
            
            for(int i=idx; i<lRetLen; i++){
            	pAsk[i] = 0;
            }
            
            
            // When sending, the packet goes out and null is returned; otherwise the bytes are
            // returned for batching.
            if(bSend)
            {
            	xgtGear.StarProcess();
                xgtGear.sendData(pAsk, lRetLen);
                pAsk = null;
            }

        }
		return pAsk;
		
	}

	public boolean getPeriodType(int nSwitch)
	{		
		boolean  bRet = true;
		
		// The multiplier is reset to 1 before the switch, and each case sets the name, period code
		// and multiplier. For example, case 2 gives 48 with multiplier 3, and case 7 gives 16 with
		// multiplier 30.
		m_pAsk.m_nPeriodNum = 1;
		switch(nSwitch)
		{
		case 1:
			m_strPKLineName = "5分钟";
			m_pAsk.m_cPeriod = 48;
			break;
		case 2:
			m_strPKLineName = "15分钟";
			m_pAsk.m_cPeriod = 48;
			m_pAsk.m_nPeriodNum = 3;
			break;
		case 3:
			m_strPKLineName = "30分钟";
			m_pAsk.m_cPeriod = 48;
			m_pAsk.m_nPeriodNum = 6;
			break;
		case 4:
			m_strPKLineName = "60分钟";
			m_pAsk.m_cPeriod = 48;
			m_pAsk.m_nPeriodNum = 12;
			break;
		case 5:
			m_strPKLineName = "日线";
			m_pAsk.m_cPeriod = 16;
			break;
		case 6:
			m_strPKLineName = "周线";
			m_pAsk.m_cPeriod = 16;
			m_pAsk.m_nPeriodNum = 7;
			break;
		case 7:
			m_strPKLineName = "月线";
			m_pAsk.m_cPeriod = 16;
			m_pAsk.m_nPeriodNum = 30;
			break;
		default:
			bRet = false;
		}
		
		return bRet;
	}
	
	/**
	 * True only for code 16 with multiplier 1, the combination that case 5 sets.
	 */
	public boolean showDayPeriodType(){
		return m_pAsk.m_cPeriod == 16 && m_pAsk.m_nPeriodNum == 1;
	}
	
	/**
	 * <p>函数名: getZsIndexDiv </p>
	 * <p>功能描述: 大盘指数在日线以上周期时取100作为除数，其余情况为1</p>
	 * @return 除数
	 */
    public int getZsIndexDiv(){
    
		
		// Example: case 6 (16 with multiplier 7) on a matching code gives 100. Daily bars, with
		// multiplier 1, always give 1.
		int m_iDiv = 1;
		if(m_pAsk.m_cPeriod == 16 && m_pAsk.m_nPeriodNum > 1){
			if (m_stockInfo.m_ciStockCode.m_cCode.compareTo("2A01") == 0 || 
					m_stockInfo.m_ciStockCode.m_cCode.compareTo("1A0001") == 0 || 
					CZZHsStruct.MakeIndexMarket(m_stockInfo.m_ciStockCode.m_cCodeType))
				m_iDiv = 100;
		}

		
		return m_iDiv;
	}
	
	/**
	 * <p>函数名: OnUpdateData </p>
	 * <p>功能描述: 处理应答数据</p>
	 * @param pData 数据起始
	 * @param pHead 头指针 
	 * @param nLen 数据剩余长度
	 */
	@Override
	public void onUpdateData(byte[] pData, DataHeader pHead, int nLen)
	{
		if(pData==null)
			return;
		if(pHead.m_nType == PublicClassVar.RT_TECHDATA_SrvBuildData)
		{
			
			// Replies must match this instance's key, the gear's packet index and the current
			// code. Replies for a previous stock or request are dropped.
			if(pHead.m_lKey != hashCode() || pHead.m_nIndex != xgtGear.m_Pub.getPacketIndex(false) ||
					!pHead.privateKey.compareCodeInfo(m_stockInfo.m_ciStockCode))
			{
				return;
			}
			short nSize;
			// The first two bytes hold the record count; handleDayData starts reading records at
			// byte 4.
			nSize = BytesClass.bytesToShort(pData, 0);
			Log.e("CTechAnalysis", "HandleDayData");
			handleDayData(pData, pHead, nSize);
			
			// The begin position advances by the count unless m_cSrv is 5. The next request then
			// continues from there and skips the first-load sizing.
			if(pHead.m_cSrv != 5)
			   m_pAsk.m_lBeginPosition += nSize;
	        
			// In horizontal mode with line type 1, the value used by areaStatistics is zeroed and
			// requested again for this code.
			if( xgtGear.isShowHorizontal() && m_nKLineType == 1){
				xgtGear.m_fCaiWuLiuTong = 0;
	            int nPacketIndex = xgtGear.packetIndex( (byte)1);
	            XSystemUtils.getCaiWuLiuTong(m_stockInfo.m_ciStockCode, hashCode(), nPacketIndex);
	        }
		}
		else if(pHead.m_nType == PublicClassVar.RT_SEVER_EMPTY)
		{
			// -1 makes the next getRequestData take the first-load path again.
			m_pAsk.m_lBeginPosition = -1;
			m_nLastTransDay = 0;
		}
		else if(pHead.m_nType == PublicClassVar.RT_CaiWuDataOther)
		{
			if(!pHead.privateKey.compareCodeInfo(m_stockInfo.m_ciStockCode))
				return;
			// The first element of the reply becomes m_fCaiWuLiuTong, which areaStatistics uses as
			// a divisor.
			AnsCaiWuOtherData pCaiWu = new AnsCaiWuOtherData();
			int nBegin = 0;
			if(AnsCaiWuOtherData.readData(pCaiWu, pData, nBegin)>0)
			{
				if(pCaiWu.m_nSize>0)
					xgtGear.m_fCaiWuLiuTong = pCaiWu.m_cData[0];
			}
		}
	}
	
	public boolean isNotDayData(StockCompDayData pData)
	{
		// A zero or negative date or price marks a row as unusable; both load paths skip such
		// rows.
		return (pData.m_lDate <=0 || pData.m_lOpenPrice<=0 || pData.m_lMaxPrice<=0 || pData.m_lMinPrice<=0 || pData.m_lClosePrice<=0);
	}
	
	public void handleDayData(byte[] pData, DataHeader pHead, short nSize)
	{
		// A zero count or null buffer leaves the current bars untouched.
		if(nSize==0||pData==null)
			return;
		if(m_pData != null)
		{
			int nNewDay = m_nValueNum + nSize;
			if(nNewDay<=0)
				return;
			// Existing bars are merged with the reply, giving at most m_nValueNum + nSize entries.
			StockCompDayData[] pTemp = new StockCompDayData[m_nValueNum];
			System.arraycopy(m_pData, 0, pTemp, 0, m_nValueNum);
			
			StockCompDayData[] pValue = new StockCompDayData[nNewDay];
			int nPos = 0;
			int nOldPos = 0;
			int nNewPos = 0;
			int nBegin = 4;
			
			StockCompDayData[] pNew = new StockCompDayData[nSize];
			
			// Every record is parsed before merging, so a parse failure returns without touching
			// m_pData.
			for(int i = 0;i<nSize;i++)
			{
				pNew[i] = new StockCompDayData();
				nBegin = StockCompDayData.readData(pNew[i], pData, nBegin);
				if(nBegin<0)
				{		
					return;
				}
			}
			
			// 按日期合并已有数据和新数据
			for(;nOldPos<=m_nValueNum;nOldPos += (nNewPos<nSize) ? 1 : 0)
			{
				// Old and new bars are walked by date. nOldPos advances in the loop header only
				// while new rows remain, and once they run out this branch copies the rest of the
				// old bars. Example: old dates 1,2,3 with new 3,4 give 1,2,new 3,4. New 3,4 before
				// old 5,6 give 3,4,5,6.
				if(nNewPos>=nSize&&nOldPos<m_nValueNum)
				{
					pValue[nPos++] = pTemp[nOldPos++];
					continue;
				}
				if (nNewPos>=nSize) 
				{
					break;
				}
				
				for(;nNewPos<nSize;nNewPos++)
				{
					if (isNotDayData(pNew[nNewPos])) 
					{
						continue;
					}
					
					if( nOldPos>= m_nValueNum )
					{
						pValue[nPos++] = pNew[nNewPos];
						continue;
					}
					// A new bar with an earlier date goes first, and an equal date replaces the
					// old bar. A later date emits the old bar and leaves the new one for the next
					// pass.
					if( pNew[nNewPos].m_lDate < pTemp[nOldPos].m_lDate )
					{
						pValue[nPos++] = pNew[nNewPos];									
					}
					else if( pNew[nNewPos].m_lDate == pTemp[nOldPos].m_lDate )
					{
						pValue[nPos++] = pNew[nNewPos];
						nOldPos++;
					}
					else
					{
						pValue[nPos++] = pTemp[nOldPos];	
						break;
						
					}	
				}
				
			}

			// The merged array replaces m_pData only when at least one bar was produced.
			if(nPos>0)
			{
				if(m_pData!=null)
				{
					
					m_pData = null;						
				}
				m_pData = new StockCompDayData[nPos];
				System.arraycopy(pValue, 0, m_pData, 0, nPos);
				
				m_nValueNum = nPos;
			}
	
		}
		else
		{
			// On first load, valid rows are compacted in place. For example, 5 parsed rows with
			// rows 1 and 3 unusable leave 3 bars, and m_nValueNum becomes 3.
			m_pData = new StockCompDayData[nSize];
			int nCnt = 0;
			int nBegin = 4;
			for(int idx = 0; idx<nSize;idx++)
			{
				m_pData[idx] = new StockCompDayData();
				nBegin = StockCompDayData.readData(m_pData[idx], pData, nBegin);
				if(nBegin<0)
				{		
					return;
				}
				if (isNotDayData(m_pData[idx])) 
				{
					continue;
				}
				
				m_pData[nCnt] = m_pData[idx];
				nCnt++;
			}
			m_nValueNum = nCnt;
			m_nLastTransDay = nCnt;
			// The cursor jumps to the newest bar unless it was negative.
			if(m_nCursorPos>=0)
                m_nCursorPos = m_nValueNum-1;
		}
		
		// The divisor and data go to every chart; then the cursor is republished and the cell
		// repainted.
		int iDiv = getZsIndexDiv();
		m_pKLineObj.m_pTechObj.m_iDiv = iDiv;
		m_pKLineObj.onUpdate(m_pData, 0,m_nValueNum);
		if(m_pVolumeObj!=null)
		{
			m_pVolumeObj.m_pTechObj.m_iDiv = iDiv;
			m_pVolumeObj.onUpdate(m_pData, 0,m_nValueNum);
		}
		if(m_pTechAnaObj!=null)
		{
			m_pTechAnaObj.m_pTechObj.m_iDiv = iDiv;
			m_pTechAnaObj.onUpdate(m_pData,0,m_nValueNum);
		}
		Point point = new Point();
		point.x = 0;
		point.y = 0;
		drawCursorLine(point,true,true);
		xgtGear.refreshCtrl(getRect());
		
	}

	@Override
	public void draw(Graphics pDC)
	{
		// Nothing is painted while the cell rectangle is empty or isDraw is false.
		if(!RectHelper.isEmpty(m_DrawRect) && isDraw())
		{
			if(m_pKLineObj!=null&&xgtGear!=null)
			{
				m_pKLineObj.draw(pDC);
				XgtTraceBox pBox = xgtGear.getTraceBox();
				if(pBox!=null)
				{
					// For line types other than 1, the trace box shows only in horizontal area
					// mode. For type 1 it follows the cursor flag.
					if(m_nKLineType != 1)
					{
						if(xgtGear.isShowHorizontal())
							pBox.setShow(m_nAreaCalc);
						else pBox.setShow(false);
					}
					else pBox.setShow(m_bDrawCurLine);
					if(xgtGear.isShowHorizontal())
						pBox.m_nMode = m_nAreaCalc? 1 : 0;
					else pBox.m_nMode = 0;
				}
				// The period button is hidden while the cursor line or area mode is active.
				if(m_pPriodBtn!=null)
					m_pPriodBtn.setShow(m_bDrawCurLine||m_nAreaCalc?false:true);
				if(m_pVolumeObj!=null)
					m_pVolumeObj.draw(pDC);
				if(m_pTechAnaObj!=null)
					m_pTechAnaObj.draw(pDC);

				// The indicator and period labels are drawn only for line type 1 outside split and
				// horizontal modes.
				if(xgtGear.isShowSplit() || xgtGear.isShowHorizontal() ||m_nKLineType != 1);
				else
				{
					drawZbName(pDC,m_rcDrawZb);
				}

				if(m_pPriodBtn!=null&&xgtGear.isShowHorizontal())
				{
					m_pPriodBtn.drawButton(pDC);
				}
				if(xgtGear.isShowSplit()||xgtGear.isShowHorizontal()|| m_nKLineType !=1);
				else
					drawKLineName(pDC,m_rcDrawZq);
				// The time marks are centred vertically in the bottom button strip.
				drawTimeMark(pDC, m_rcDrawLeft.top+(hButton-PublicClassVar.m_FontHeight)/2);
				
				byte need2Cut = 0;
				
				int clFillColor = g_pDefStyle.m_clWhite;
				
				// Area mode switches the line colour from white to an orange highlight.
				if( m_nAreaCalc)
				{
					clFillColor = new Color(0xff,0xc1,0x31).toHEX();
				}
				
				// In area mode the range's end line is drawn through the K-line and, when it is
				// visible, the indicator area.
				if( m_nAreaCalc && m_nSecondLine >= 0 && m_pData!=null)
				{
					if(m_bDrawCurLine && !xgtGear.isShowSplit())
					{
						pDC.setColor(clFillColor);
						pDC.drawLine(m_nSecondLine, m_pKLineObj.m_rectDraw.top, m_nSecondLine, m_pKLineObj.m_rectDraw.bottom);
						
						if(m_pTechAnaObj!=null&&m_pTechAnaObj.isShow())
							pDC.drawLine(m_nSecondLine, m_pTechAnaObj.m_rectDraw.top, m_nSecondLine, m_pTechAnaObj.m_rectDraw.bottom);
						need2Cut = 1;
						
					}
				}
				

				if(m_nAreaCalc && need2Cut== 2)
				{
					Rect rc;
					if(m_pTechAnaObj!=null&&m_pTechAnaObj.isShow())
						rc = new Rect(m_nSecondLine, m_pKLineObj.m_rectDraw.top, m_prevx, m_pTechAnaObj.m_rectDraw.bottom);
					else rc = new Rect(m_nSecondLine, m_pKLineObj.m_rectDraw.top, m_prevx, m_pKLineObj.m_rectDraw.bottom);
	                pDC.fillRectangle(rc, clFillColor, 30);
				}
				
				// The dotted cursor line runs from the K-line top down to the indicator's bottom
				// when an indicator exists, and otherwise to the K-line's bottom.
				if( m_prevx != 0 && m_bDrawCurLine)
				{
					pDC.setColor(g_pDefStyle.m_clWhite);
					int nLineBottom = m_pTechAnaObj != null ? m_pTechAnaObj.m_rectDraw.bottom : m_pKLineObj.m_rectDraw.bottom;
					pDC.drawDotLine(m_prevx, m_pKLineObj.m_rectDraw.top, m_prevx, nLineBottom);
				}
			}
		}
	}
	
	@Override
	public void setSize(Rect rcBounds)
	{
		// An empty rectangle keeps the previous m_DrawRect, so setSize can be used to relayout
		// alone.
		if(!RectHelper.isEmpty(rcBounds)) 
		{
			m_DrawRect = new Rect(rcBounds);
		}
		
		int nLeftMargin = 0;
		int sDecimal = 2;
		CodeInfo ci = xgtContext.m_pStock.m_ciStockCode;
		// For code type 17984 the decimal width comes from the quote translator; otherwise it
		// stays 2.
		if(ci.m_cCodeType == 17984) {
			sDecimal = xgtContext._quoteTrans.getDecDotWidth(ci.m_cCode);
		}
		// Margin example: 2 decimals give 2+5+1 = 8, and 0 decimals give 5. This applies only when
		// the vertical scale is on and the K-line has m_nForceInner 0; the result goes through
		// nLeftMargin with the font width.
		if (g_pDefStyle.m_nDrawVerScale !=0 && m_pKLineObj.m_nForceInner == 0) 
			nLeftMargin = sDecimal + 5 + (sDecimal==0? 0:1);
		nLeftMargin = nLeftMargin(PublicClassVar.m_FontWidth, nLeftMargin);
		
		hButton = (short)( PublicClassVar.m_FontHeight + 2);
		
		// Clearing this makes mouseDown skip its tap zone until an indicator rectangle sets it
		// again.
		m_rcDrawFs.bottom = m_rcDrawFs.top = 0;
		m_rcDrawFs.right = m_rcDrawFs.left = 0;
		
		m_rcDrawLeft = new Rect(m_DrawRect);
		m_rcDrawLeft.right  = m_rcDrawLeft.left + nLeftMargin;
		m_rcDrawLeft.top = m_rcDrawLeft.bottom - hButton;
		m_rcDrawRight = new Rect(m_DrawRect);
		m_rcDrawRight.left = m_rcDrawRight.right - nLeftMargin;
		m_rcDrawRight.top = m_rcDrawRight.bottom - hButton;
		// Rectangles are laid out only for line type 1, so other types keep their previous chart
		// rectangles.
		if(m_nKLineType == 1)
		{
			m_rcDrawZq = new Rect(m_DrawRect);
			m_rcDrawZq.top +=1;
			m_rcDrawZq.bottom = m_rcDrawZq.top + hButton;
			m_rcDrawZq.right = m_rcDrawZq.left + nLeftMargin;
			m_rcDrawContent = new Rect(m_DrawRect);
			m_rcDrawContent.left += nLeftMargin;
			m_rcDrawContent.top += hButton+2;
			m_rcDrawContent.bottom = m_rcDrawLeft.top;
			
			Rect rc = new Rect(m_rcDrawContent);
			int nHeight = rc.height();
			
			int nQuotationHeight = nHeight * 2 / 3;
			
			int nValueHeight = 0;
			if ( m_pVolumeObj != null)
				nValueHeight = nHeight/4 - nHeight/4/2/2;
			
			hMACD = (short)(nHeight - nValueHeight - nQuotationHeight);
			Rect rect = new Rect(rc);
			rect.bottom = rect.top + nQuotationHeight;
			// 设置K线的显示区域
			m_pKLineObj.setRect(rect);
			
            // The label strip sits directly under the K-line area, one button high.
            m_rcDrawZb = new Rect(rect);
            m_rcDrawZb.top = m_rcDrawZb.bottom;
            m_rcDrawZb.bottom = m_rcDrawZb.top + hButton;
            m_rcDrawZb.left = m_rcDrawZb.right - PublicClassVar.m_FontWidth*6;
			
			
			if( m_pVolumeObj != null )
			{
				Rect rect1 = new Rect(rc);
				rect1.top = m_pKLineObj.getRect().bottom;
				rect1.bottom = rect1.top + nValueHeight;
				// 设置VOL成交量的显示区域
				m_pVolumeObj.setRect(rect1);
				m_pVolumeObj.setShow(true);
			}
			

			
			// The indicator area starts below the volume area, or hButton+2 below the K-line to
			// leave room for the m_rcDrawZb strip.
			Rect rect1 = new Rect(rc);
			if( m_pVolumeObj != null ){
				hMACD -= m_pVolumeObj.getRect().height();
				rect1.top = m_pVolumeObj.getRect().bottom;
			}
			else {
				hMACD -= hButton;
				rect1.top = m_pKLineObj.getRect().bottom + hButton + 2;
			}
			 rect1.bottom = rect1.top +  hMACD;
			if (m_pTechAnaObj != null) {
				m_pTechAnaObj.setRect(rect1);
				
				m_pTechAnaObj.setShow(true);
				
				// The tap zone is the top 25 pixels of the indicator area.
				m_rcDrawFs = new Rect(m_pTechAnaObj.getRect());
				m_rcDrawFs.bottom = m_rcDrawFs.top + 25;
			}
		
			// When either volume or indicator display is switched off, space is reassigned. With
			// volume only, the K-line grows by the value height and volume takes the rest. With
			// indicator only, volume is hidden. With neither, the K-line fills the whole content
			// area.
			if(!g_pDefStyle.m_pParam.GetGifVolume() || !g_pDefStyle.m_pParam.GetGifWantana())
			{
	        	if(g_pDefStyle.m_pParam.GetGifVolume() && !g_pDefStyle.m_pParam.GetGifWantana())
				{
					if(m_pTechAnaObj!=null)
						m_pTechAnaObj.setShow(false);
					Rect rect2 = new Rect(rc);
					rect2.bottom = rc.top + nQuotationHeight+nValueHeight;
					m_pKLineObj.setRect(rect2);
				
					Rect rect3 = new Rect(rc);
					rect3.top = m_pKLineObj.getRect().bottom;
					rect3.bottom = rc.bottom;
					if(m_pVolumeObj!=null)
						m_pVolumeObj.setRect(rect3);
				}
				else if (!g_pDefStyle.m_pParam.GetGifVolume() && g_pDefStyle.m_pParam.GetGifWantana())
				{
					if(m_pVolumeObj!=null) 
						m_pVolumeObj.setShow(false);
					
					Rect rect2 = new Rect(rc);
					rect2.bottom = rc.top + nQuotationHeight+nValueHeight;
					m_pKLineObj.setRect(rect2);
				}
				else
				{
					if(m_pVolumeObj!=null) 
						m_pVolumeObj.setShow(false);
					if(m_pTechAnaObj!=null)
						m_pTechAnaObj.setShow(false);
					Rect rect2 = new Rect(rc);
					m_pKLineObj.setRect(rect2);
				}

			}
		}
		
	
	}

	public void drawFsName(Graphics pDC)
	{
		// Drawn only for the daily period outside horizontal mode; the font size is restored at
		// the end.
		if(!showDayPeriodType() || xgtGear.isShowHorizontal()) return ;
		
		int nOldFontSize = pDC.setTextSize(18);
		
		UUSize  size = pDC.getChineseTextExtent("分时");
		// The label is 1.2 times the text width and centred on the cursor, clamped to the cell
		// edges. With text width 40, cursor 10 and left edge 0, it spans 0..48.
		m_rcDrawFs.left = (int)(m_prevx - size.cx*0.6);
		m_rcDrawFs.right = (int)(m_prevx + size.cx*0.6);
		if(m_prevx + size.cx*0.6 > m_DrawRect.right)
	       {
                m_rcDrawFs.right = m_DrawRect.right;
                m_rcDrawFs.left = (int)(m_rcDrawFs.right - size.cx*0.6*2);
	        }
	        else if( m_prevx - size.cx*0.6 < m_DrawRect.left )
	       {
                m_rcDrawFs.left = m_DrawRect.left;
                m_rcDrawFs.right = (int)(m_rcDrawFs.left + size.cx*0.6*2);
	       }
		m_rcDrawFs.bottom = (int)(m_rcDrawFs.top + size.cy*1.1);
		pDC.fillRoundRect(m_rcDrawFs, CStyleSettings.HexRGB(39,74,144));
		pDC.textChinese((int)(m_rcDrawFs.left + size.cx*0.1), m_rcDrawFs.top, "分时",g_pDefStyle.m_clWhite , 0);
		pDC.setTextSize(nOldFontSize);
	}
	public void drawZbName(Graphics pDC, Rect rcDraw)
	{
	}
	
	public void drawKLineName(Graphics pDC, Rect rcDraw)
	{
		int nColorRect = CStyleSettings.HexRGB(39,74,144);
		UUSize size = pDC.getChineseTextExtent( m_strPKLineName);
	    pDC.fillRoundRect(rcDraw, nColorRect);
	    // The name is centred horizontally in the label and vertically within one button height.
	    int nNameLeft = rcDraw.left + (rcDraw.width() - size.cx)/2;
	    int nNameTop = rcDraw.top + (hButton - size.cy)/2;
	    
		pDC.textChinese(nNameLeft, nNameTop, m_strPKLineName, g_pDefStyle.m_clWhite,0);
	}

	public void drawTimeMark(Graphics pDC, int y)
	{
		// Nothing is drawn without data, charts, the gear, or GetGifClock enabled.
		if( m_pData==null || m_pKLineObj==null || xgtGear == null || !g_pDefStyle.m_pParam.GetGifClock() ) return;

		UUSize szText = new UUSize();
		String strMark;

		m_strMark ="";

		// The left mark shows the first visible bar's time at the cell's left.
		int nPos = m_pKLineObj.getFirstPoint();
		int nXPos = m_pKLineObj.getDataPos( nPos );
		int nBoder = getRect().left + 1;
		if( nXPos >= 0 )
		{
			strMark = getTime(nPos);
			if( strMark != null )
				m_strMark = strMark;
			pDC.getChineseTextExtent(m_strMark);
			szText = pDC.getChineseTextExtent(m_strMark);
			if( szText.cx <= m_DrawRect.right)
			{
				pDC.fillRoundRect(nBoder, y, szText.cx + nBoder, y + szText.cy, CStyleSettings.HexRGB(39,74,144));
				pDC.TextOut(nBoder,y,m_strMark,g_pDefStyle.m_clFenshiBottomHor,0);
			}
			
			
			
		}

		int nStartX = nXPos + szText.cx;

		m_strMark = "";
		nPos = m_pKLineObj.getLastPoint();
		if( m_pKLineObj.getDataPos(nPos -1 ) >= 0 )
		{
			
			strMark = getTime(nPos - 1);
			if( strMark != null )
				m_strMark = strMark;
			szText = pDC.getChineseTextExtent(m_strMark);
			// The right mark shows the last visible bar, right-aligned to the content. It is drawn
			// only if it starts at or after the end of the left mark, so the two never overlap.
			nXPos = m_rcDrawContent.right - szText.cx;
			if( nXPos >= nStartX )
			{
				pDC.fillRoundRect(nXPos - nBoder, y, szText.cx + nXPos - nBoder, y + szText.cy,CStyleSettings.HexRGB(39,74,144));
				pDC.TextOut(nXPos - nBoder,y,m_strMark,g_pDefStyle.m_clFenshiBottomHor,0);
			}
		
		}
	}
	
	@SuppressWarnings("deprecation")
	public static Date longToDate( int lDate ) {
		int nYear,nMonth,nDay,nHour,nMinute;
		Date pReturn;

		// Only the last eight digits are used, and the leading part decides the layout. 20230315
		// gives year 2023, month 3, day 15, at midnight. 3151030 gives 315, which is below 1970,
		// so it reads as month 3, day 15, 10:30 in the current year.
		lDate %= 100000000;

		nYear = lDate / 10000;
		// The deprecated Date constructor and getYear both use the same year value, so whatever is
		// passed comes back unchanged from getYear. getTime and getNextFirstTime read it that way.
		if(nYear < 1970 ) {
			Calendar c = Calendar.getInstance();  
			Date curTime = c.getTime();
			nMonth = nYear / 100;
			nDay = nYear % 100;
			nHour = (lDate % 10000) / 100;
			nMinute = lDate % 100;
			nYear = curTime.getYear();  
		}
		else if( nYear < 2038 )
		{
			nMonth = (lDate % 10000) / 100;
			nDay = lDate % 100;
			nHour = 0;
			nMinute = 0;
		}
		else if( nYear >= 2038 )
		{
			nYear = 2037;
			nMonth = nYear / 100;
			nDay = nYear % 100;
			nHour = (lDate % 10000) / 100;
			nMinute = lDate % 100;
		}
		else
		{
			return null;
		}

		// A day outside 1..31 or a month outside 1..12 falls back to 1.
		if( nDay < 1 || nDay > 31 )
			nDay = 1;

		if( nMonth < 1 || nMonth > 12 )
			nMonth = 1;
		pReturn = new Date(nYear, nMonth - 1, nDay, nHour, nMinute);

		return pReturn;
}
	
	@SuppressWarnings("deprecation")
	public int getNextFirstTime( int nIndex )
	{
		String strMark = null;

		// The scan starts at nIndex and returns the first bar where the period boundary changes
		// from the bar before it. It stores that bar's label in m_strMark.
		if( nIndex >= 0 && nIndex < m_nValueNum && m_pData != null)
		{
			Date tm1;
			int lMonthDay;
			tm1 = new Date();
			// Index 0 has no predecessor, so it compares against a fixed baseline date and time
			// value.
			if( nIndex == 0 )
			{
				tm1 = longToDate( 19800101);
				lMonthDay = 65;
			}
			else
			{
				tm1 = longToDate( m_pData[nIndex -1].m_lDate );
				lMonthDay = m_pData[nIndex -1].m_lDate % 10000;
			}

			for( int i = nIndex ; i < m_nValueNum; i++)
			{
				Date tm2 = longToDate( m_pData[i].m_lDate );
				if( tm2 == null )
					continue;
				switch( m_nPKLineType )
				{
				case 1:
				case 2:
				case 3:
				case 4:
					{
                        // Minute periods compare the last four digits of the date and mark a
                        // change as "hh:mm".
                        int nDay1 = lMonthDay;
                        int nDay2 = m_pData[i].m_lDate % 10000;

                        if( nDay1 != nDay2)
                        {
                            m_strMark = String.format("%02d:%02d", nDay2 / 100,nDay2 % 100);
                            return i;
						}
					}
					break;
				case 6:
				case 7:
                    // Weekly and monthly periods mark a year change; daily bars, in case 5, mark a
                    // month change as "YYYY/MM".
                    int nYear1 = tm1.getYear() ;

                    int nYear2 = tm2.getYear() ;

                    if( nYear1 != nYear2 )
                    {
                      
                        strMark = String.format("%04d",  nYear2);
                        m_strMark = strMark;
                        return i;
                    }
					break;
				case 5:
                    int nMonth1 = tm1.getMonth();

                    int nMonth2 = tm2.getMonth() ;

                    if( nMonth1 != nMonth2)
                    {
                        strMark = String.format("%04d/%02d",  tm2.getYear(), tm2.getMonth() + 1);
                        m_strMark = strMark;
                        return i;
                    }
					break;
				default:
					break;
				}		
			}
		}
		// -1 is returned when the index is out of range, there is no data, or no change is found.
		return -1;
	}
	
	@SuppressWarnings("deprecation")
	public String getTime(int nIndex)
	{
		String strTime;

		if( nIndex >= 0 && nIndex < m_nValueNum )
		{
			if( m_nKLineType == 1 && m_pData == null )
				strTime = "";
			else
			{
				strTime = "";
				Date tmTmp = longToDate( m_pData[nIndex].m_lDate );
				switch( m_nPKLineType )
				{
				case 1:
				case 2:
				case 3:
				case 4:
				{
					// Minute bars print "MM/DD hh:mm". The month and day come from the Date and
					// the time from the last four digits, so 3151030 gives "03/15 10:30".
					int nDay = m_pData[nIndex].m_lDate % 10000;
					strTime = String.format("%02d/%02d %02d:%02d",  tmTmp.getMonth() + 1, tmTmp.getDate(), nDay / 100,nDay % 100);
				}
				break;
				case 5:
				case 6:
				case 7:
					// Day, week and month bars print the whole date, so 20230315 gives "20230315".
					strTime = String.format("%04d%02d%02d",  tmTmp.getYear(), tmTmp.getMonth() + 1,tmTmp.getDate());
					break;
				default:
					break;
				}
			}
		}
		else strTime = "";
		return strTime;
	}
	
	
	public boolean setTechAnaObjTurn(boolean bUp)
	{
		// Stepping down goes 22 → 1691 → 1690 … 1677 → 22. Stepping up goes 22 → 1677 … 1691 → 22.
		if(!bUp)
		{
			if(m_nTechIndex == 22)
				m_nTechIndex = 1691;
			else
			{
				m_nTechIndex--;
				if(m_nTechIndex<1677)
					m_nTechIndex = 22;
			}
		}
		else
		{
			if(m_nTechIndex == 22)
				m_nTechIndex = 1677;
			else
			{
				m_nTechIndex++;
				if(m_nTechIndex>1691)
					m_nTechIndex = 22;
			}
		}
		// If the sub-chart rejects the new object, it is destroyed and false returned. On success
		// its name is saved through SetGifZbkind.
		XgtTechObj pObj = setTechAnalysisObj(m_nTechIndex);
		if(pObj!=null)
		{
			if(m_pTechAnaObj!=null)
			{
				if(!m_pTechAnaObj.setTechAnaObj(pObj,
						XSystem.getStockPriceUnit(m_stockInfo.m_ciStockCode.m_cCodeType),XSystem.getStockPriceDecimal(m_stockInfo.m_ciStockCode.m_cCodeType, 0)))
				{
					pObj.destroyObj();
					return false;
				}
				g_pDefStyle.m_pParam.SetGifZbkind(pObj.getName());
			}
			return true;
		}
		return false;
	}
	
	public XgtTechObj setTechAnalysisObj(short nIndex)
	{
		XgtTechMasterObj pClass = new XgtTechMasterObj();
		pClass.initial(this.xgtGear, nIndex);
		
		return pClass;
	}
	
	public boolean setTechAnaObj(int nIndex)
	{
		// Only line type 1 accepts a change, and only codes 22 or 1677..1691; for example, 1700 is
		// rejected.
		if(m_nKLineType != 1)
			return false;
		if(nIndex!=22&&(nIndex<1677||nIndex>1691))
			return false;
		m_nTechIndex = (short)nIndex;
		XgtTechObj pObj = setTechAnalysisObj(m_nTechIndex);
		if(pObj!=null)
		{
			if(m_pTechAnaObj!=null)
			{
				if(!m_pTechAnaObj.setTechAnaObj(pObj,
						XSystem.getStockPriceUnit(m_stockInfo.m_ciStockCode.m_cCodeType),XSystem.getStockPriceDecimal(m_stockInfo.m_ciStockCode.m_cCodeType, 0)))
				{
					pObj.destroyObj();
					return false;
				}
				g_pDefStyle.m_pParam.SetGifZbkind(pObj.getName());
			}
			return true;
		}
		return false;
	}

	public int getLastTransDay()
	{
		// Returns the count and clears it, so a second call returns 0.
		int nOldDay= m_nLastTransDay;
		m_nLastTransDay = 0;
		return nOldDay;
	}
	
    public  void onMenuMsg(int nID){
    	
	}

	/**
	 * <p>函数名: setKLineType </p>
	 * <p>功能描述: 切换线型并重设主图及副图指标</p>
	 * @param nKLineType 线型
	 */
	public void setKLineType(int nKLineType)
	{
		// Types 6 and 7 give the K-line its own tech type, scale and daily period at zoom 1. Any
		// other value restores type 1 and resets the volume and indicator charts to type 22.
		switch(nKLineType)
		{
		case 6:
			m_nKLineType = 6;
			m_pKLineObj.delete();
			m_pKLineObj.SetTechType((short)31);
			m_pKLineObj.setDivide(1000, 4);
			m_pKLineObj.m_nForceInner = 1;
			m_nPKLineType = 5;
			m_strPKLineName = "日线";
			m_nZoomIndex = 1;
			break;
		case 7:
			m_nKLineType = 7;
			m_pKLineObj.delete();
			m_pKLineObj.SetTechType((short)32);
			m_pKLineObj.setDivide(1000, 4);
			m_pKLineObj.m_nForceInner = 1;
			m_nPKLineType = 5;
			m_strPKLineName = "日线";
			m_nZoomIndex = 1;
			break;
		default:
			m_pKLineObj.delete();
			m_pKLineObj.SetTechType((short)21);
			m_pKLineObj.setDivide(1000, 2);
			m_pKLineObj.m_nForceInner = 1;
			if(m_pVolumeObj!=null)
			{
				m_pVolumeObj.delete();
				m_pVolumeObj.SetTechType((short)22);
				m_pVolumeObj.setDivide(1, 0);
				m_pVolumeObj.m_nForceInner = 1;
			}
			if(m_pTechAnaObj!=null)
			{
				m_pTechAnaObj.delete();
				m_pTechAnaObj.SetTechType((short)22);
				m_pTechAnaObj.m_nForceInner = 1;
			}
			m_nKLineType = 1;
			break;
		}
	}

	public int getKLineType()
	{
		return m_nKLineType;
	}

    public boolean isShowTraceBox()
    {
    	return m_nKLineType == 1;
    }
    
    public void onF8(short nType)
    {

      if( m_nKLineType == 1)  //日线的时候，K线能用F8切换，不然不给切换
      {
          // (short)-1 equals (short)0xffff and steps the period 1→2→…→7, then wraps to 5 rather
          // than 1.
          if( nType == (short)0xffff )
          {
              switch( m_nPKLineType )
              {
              case 1: m_nPKLineType = 2; break;
              case 2: m_nPKLineType = 3; break;
              case 3: m_nPKLineType = 4; break;
              case 4: m_nPKLineType = 5; break;
              case 5: m_nPKLineType = 6; break;
              case 6: m_nPKLineType = 7; break;
              case 7: m_nPKLineType = 5; break;
              }

              m_pAsk.m_lBeginPosition = 0;
              nType = m_nPKLineType;
          }

          // Values outside 1..7 fall back to 5; for example, 0 or 9 give 5.
          m_nPKLineType = (nType >= 1 && nType <= 7)? nType: 5;

          
          // setStock releases the old bars and resets the request position before the new period
          // is requested.
          setStock( m_stockInfo );
          requestDayLineData(null);
      }
    	
    }

	@Override
	public boolean onCursor(int nFlags, Point point)
	{
		return false;
	}

	
	public boolean writeTechToDisk()
	{
		return false;
    }
	
	public boolean readTechToDisk()
	{
		return false;
	}
	
	public void setData()
	{
	}

	public void areaStatistics(StockCompDayData[] pData,int nBen,int nEnd, int nType)
	{
		XgtTraceBox pBox = xgtGear.getTraceBox();
		if(pBox!=null)
		{
			// Every slot is zeroed first, so an invalid range leaves the box cleared.
			pBox.m_pValues[0] = 0;
			pBox.m_pValues[1] = 0;
			pBox.m_pValues[2] = 0;
			pBox.m_pValues[3] = 0; 
			pBox.m_pValues[4] = 0;
			pBox.m_pValues[5] = 0; 
			pBox.m_pValues[6] = 0; 
			if(pData==null||m_nValueNum<1||nEnd<0||nEnd>=m_nValueNum ||
					nBen<0 || nBen>=m_nValueNum)
				return;
			if(nEnd<nBen)
			{
				int nTemp = nBen;
				nBen = nEnd;
				nEnd = nTemp;
			}
			double dTotal = 0.0;
			int lMaxPrice = 0;
			int lMinPrice = 0x7fffffff;
			int lOpenPrice = 0;
			int lClosePrice = 0;
			int lZuoShou = 0;
			if(!CZZHsStruct.MakeOutFund(m_stockInfo.m_ciStockCode.m_cCodeType)) //不是基金的才有昨收，昨的 卖可能是停牌时昨日收盘都为0
				//，形成除数0
			{
				
				// Slot layout: 0 is the first open, 1 the highest high, 2 the lowest low, 3 the
				// last close, and 4 the first open again (1 if it is 0). Slot 5 is the scaled
				// total.
				lOpenPrice = m_pData[nBen].m_lOpenPrice;
				lClosePrice = m_pData[nEnd].m_lClosePrice;
				lZuoShou = m_pData[nBen].m_lOpenPrice;
				if(lZuoShou==0) lZuoShou = 1;
				
				
				
				for(int  i = nBen;i<=nEnd;i++)
				{
					if(m_pData[i].m_lMinPrice<lMinPrice)
						lMinPrice = m_pData[i].m_lMinPrice;
					if(m_pData[i].m_lMaxPrice>lMaxPrice)
						lMaxPrice = m_pData[i].m_lMaxPrice;
					dTotal += m_pData[i].m_lTotal;
				}
				
				// Example: total 5000 with m_fCaiWuLiuTong 1,000,000 gives 5000*10000/1,000,000 =
				// 50, rounded by adding 0.5. A divisor of 1 or less gives 0.
				if(xgtGear.m_fCaiWuLiuTong>1)
					dTotal = (int)((dTotal*10000.0)/xgtGear.m_fCaiWuLiuTong + 0.5);
				else dTotal = 0;
			}
			
			pBox.m_pValues[0] = lOpenPrice;
			pBox.m_pValues[1] = lMaxPrice; 
			pBox.m_pValues[2] = lMinPrice;
			pBox.m_pValues[3] = lClosePrice; 
			pBox.m_pValues[4] = lZuoShou;
			pBox.m_pValues[5] = (int)dTotal;
			pBox.m_pValues[6] = 0;
		}
	}
	
	public void drawLineRect(int nPreLine,int nCurLine)
	{
		int bottom = m_pKLineObj.m_rectDraw.bottom;
		if(m_pTechAnaObj!=null&&m_pTechAnaObj.isShow())
		{
			int bottom1 = m_pTechAnaObj.m_rectDraw.bottom;
		}
	}
}
