/*
 * Draws a small quote box and answers double-clicks on its price. draw runs the layout only on the
 * time-share page: it clears the shared ClickMaiMaiPrice, then DrawGridBox draws labelled rows in
 * the left column and the current price, change and percentage in the right. SetDataHand copies
 * the quote into m_pValues, taking index data or stock data from the XgtGear depending on the code
 * type, and may set the buy flag that IsClickPrice later checks. initial must run first, since it
 * creates m_MaiMaiPrice, which draw and DrawGridBox use without a null check.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Point;
import android.graphics.Rect;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.structs.ClickMaiMaiPrice;
import com.altalia.ums.android.structs.IndexNowData;
import com.altalia.ums.android.structs.StockUserInfo;

public class    XgtTraceBottomBox   extends  XgtCellBase
{
    int m_nMode;
    /**
     * Quote slots filled by SetDataHand: slot 0 is the price shown on the right, and slots 1 to 3
     * are the values beside the high, low and open labels; the other slots are not read here.
     */
    int[]            m_pValues =   new    int[9];
    /**
     * Shared with the drawing calls and with IsClickPrice. draw must not run after delete sets
     * this to null, since draw writes to it unchecked.
     */
    ClickMaiMaiPrice          m_MaiMaiPrice;
    
    public  void    initial( Rect rcDraw, XgtGear xgtgear )
    {
        initialBase( rcDraw,xgtgear,null);
       
        m_nMode = 0;
        XSystemUtils.setArrZero(m_pValues,0);
        m_MaiMaiPrice  =   new  ClickMaiMaiPrice();
        
        m_bShow = true;
    }

    public void    delete()
    {
        m_MaiMaiPrice = null;
    }
    public  void    Empty()
    {
        XSystemUtils.setArrZero(m_pValues,0);
    }

     public    void    draw(Graphics pDC)
     {
        if( pDC == null || isShow() == false || RectHelper.isEmpty(m_DrawRect) )
            return;
         
        XgtContainerBase    pFenShiObj = xgtGear.getContainer();
        if( pFenShiObj == null )
            return;
         
        int	 nLeft = m_DrawRect.left;
        int	 nTop  = m_DrawRect.top;
        if(	pFenShiObj.isFenShiPage() )
        {
            // Reset on every time-share frame, so IsClickPrice only matches if this frame's
            // SetDataHand sets the buy flag again.
            m_MaiMaiPrice.m_fPrice	=	0;
            m_MaiMaiPrice.m_nPos		=	0;
            m_MaiMaiPrice.m_rc		=	new Rect();
            m_MaiMaiPrice.m_bBuy	=	0;
            //	绘制盘面的表表格
            DrawGridBox( pDC,nLeft,nTop,m_DrawRect.right,m_DrawRect.bottom,2,3,g_pDefStyle.m_GridColor );
        }
        else    if( pFenShiObj.isTechPage() )
        {
        }
        else    if( pFenShiObj.isReportPage() )
        {
            XgtReportBase  m_pReport = pFenShiObj.m_pReport;
  
        }
	 }
 
     /**
      * Returns the hand size for the stock, or 0 when the needed quote source in xgtGear is null.
      * Any other zero is raised to 1, so a zero seen by DrawGridBox only means missing data.
      */
     public	int	 SetDataHand( StockUserInfo	pStock )
	{
		int	 nHand = 0;
		short   nMarket  =   pStock.m_ciStockCode.m_cCodeType;
		// Index codes read the index quote. All other codes read the generic value table, copying
		// its slots 3, 1, 2 and 0 into the same four positions.
		if( CZZHsStruct.WhoMarket(nMarket,  (short) 4096)  && CZZHsStruct.MakeIndexMarket(nMarket) )
		{
			if(	xgtGear.m_ABprice == null )
				return	nHand;
			IndexNowData	pHSIndexRealTime = xgtGear.m_ABprice;
			nHand	    =	XSystem.getStockHand( pStock.m_ciStockCode, pHSIndexRealTime.m_nHand );	
			m_pValues[ 0 ]	=	pHSIndexRealTime.m_lNewPrice;
			m_pValues[ 1 ]	=	pHSIndexRealTime.m_lMaxPrice;
			m_pValues[ 2 ]	=	pHSIndexRealTime.m_lMinPrice;
			m_pValues[ 3 ]	=	pHSIndexRealTime.m_lOpen;
		}
		else
		{
			if(	xgtGear.m_nowData == null )
				return	nHand;
			nHand					=	XSystem.getStockHand( pStock.m_ciStockCode, xgtGear.m_nowData.getm_lValue( (short) 6 ) );
			m_pValues[ 0 ]	=	xgtGear.m_nowData.getm_lValue( (short) 3 ); 
			m_pValues[ 1 ]	=	xgtGear.m_nowData.getm_lValue( (short) 1 );
			m_pValues[ 2 ]	=	xgtGear.m_nowData.getm_lValue( (short) 2 );
			m_pValues[ 3 ]	=	xgtGear.m_nowData.getm_lValue( (short) 0 );
		}
		// Enables the double-click hit test only for codes where WhoMarket with 4096 holds but
		// MakeIndexMarket does not.
		if(	 CZZHsStruct.WhoMarket(nMarket, (short) 4096)  && !CZZHsStruct.MakeIndexMarket(nMarket) )
			m_MaiMaiPrice.m_bBuy	=	1;
		if(	nHand	==	0 )
			nHand	=	1;
		return	nHand;
	}
 

	//	绘制2列 3行的表格
	public	void	DrawGridBox( Graphics pDC, int left, int top, int right, int bottom, int nXGridCount, int nYGridCount,int	LineCol )
	{
	      int		 i;
		  // The outer side edges are drawn before setColor, so they use whatever colour the
		  // Graphics already had.
		  pDC.drawLine(left,top,left,bottom );
		  pDC.drawLine(right,top,right,bottom );
		  StockUserInfo				    pStock  =	xgtGear.getCurrentStock();
		  m_MaiMaiPrice.m_pStock	=	pStock;
 		  String[]	pTextZS = new	String[]{ "最高 ", 		"最低 ", 	"开盘 " 	};
		  int		 nLineHeight  =  PublicClassVar.m_FontHeight;
		  int		 cRow =  3;
		  int		 cLine =  2;
		  // Row height is a third of the box. For example, 90 px with a 20 px font gives 30, and
		  // nVCenter is then (30-20)/2 = 5, which centres text in each row.
		  float	  dYGrid = (float)(bottom - top) / (float)cRow;
		  if(	 dYGrid	<	nLineHeight )
			dYGrid	=	nLineHeight	-	1;
		  float dXGrid = (float)(right - left) / (float)cLine;
		  int	 nVCenter = (int)(dYGrid	-	nLineHeight) / 2;
		  int	 nHSep	=	PublicClassVar.m_FontHeight	/	2;
		  int	 nColor	=	g_pDefStyle.m_FixTextColor;
		  // Start of the value column in the left half. It begins at half the column width and is
		  // widened to the widest label measured in the loop; a 200 px box gives 50 unless a label
		  // is wider.
		  int	 nSize	=	(int)dXGrid	/	2;
		  int	 nPos	=	0;
		  //	Draw	divide	line
		  float	x =  left+dXGrid;
		  float	y =  top;
		  nVCenter =  (int) (dYGrid	-  PublicClassVar.m_FontHeight)	/	2;	
		  //	绘制表格头
		  pDC.setColor(g_pDefStyle.m_GridColor);
		  pDC.drawLine( (int)x,  top,  (int)x,  bottom );
		  pDC.drawLine( left,  top,  right,  top );
		  int	 ncSize;
		  // Horizontal lines run only from the divider leftwards, so the left column has three
		  // cells while the right column stays undivided.
		  for(  i=0;  i<cRow; i++,  y += dYGrid  )
		  {
			  if( i	>  0    )
			  {
				  pDC.setColor(g_pDefStyle.m_GridColor);
                  pDC.drawLine( (int)x, (int)y, left, (int)y);
			  }
			  if( nPos	<	cRow )
			  {
				  ncSize	=	pDC.TextOut( left+nHSep,(int)y	+	nVCenter,pTextZS[nPos],nColor,0 );
				  nSize	=	Math.max(	ncSize,	nSize );
				  nPos++;
			  }
	      }
	      //	绘制当前股票的表
	      if( pStock	!=	null )
		  {
			  //	绘制第一行的数据
			  int	 nHand	=	SetDataHand( pStock );
			  // Zero only when SetDataHand found no quote source, in which case no values are
			  // drawn.
			  if(	nHand	==	0 )	return;
			  short	nMarket		=	pStock.m_ciStockCode.m_cCodeType;
			  int	 lPreClose	=	pStock.m_lPrevClose;
			  int	 iUnit		=	XSystem.getStockPriceUnit(   nMarket	);
			  short	sDecimal   =   XSystem.getStockPriceDecimal(  nMarket  );
		      String strDisp	=	XSystem.longToString( m_pValues[ 0 ],lPreClose,   iUnit, sDecimal );

              int  iFontSize ;
			  if(strDisp	==	null	||	strDisp.length()	<	1  )
					iFontSize	=	5;
			  else
					iFontSize  =    strDisp.length();
			  int    cTemp       =    iFontSize-1;
              int    iLeftDif    =    0;
              int		 iXOffset    =    (int)(dXGrid-cTemp*iLeftDif)/2;
			  x  =   left+dXGrid;
			  y  =   top;

			  // The current price fills the top two rows of the right column, with m_MaiMaiPrice
			  // passed along for the click state.
			  XgtGearExt.drawText(pDC,m_pValues[ 0 ],lPreClose,iUnit,sDecimal, (int)x, (int)y, -1, false, true, false,false,0,0,m_MaiMaiPrice, (int)dXGrid, (int)(2*dYGrid));
			  x  =   left+dXGrid;
			  y  =   bottom-dYGrid+nVCenter;

			  // A non-positive price draws a zero change with mask 0 instead of the difference
			  // from the previous close.
			  int		lMask = 497;
			  if( m_pValues[0] <= 0 )
			  {
                                  lMask = 0;
				  XgtGearExt.drawText(pDC,0,0,iUnit,sDecimal, (int)x, (int)y, -1, true, true,  false,false,0,  lMask);
			  }
			  else
				  XgtGearExt.drawText(pDC,m_pValues[ 0 ]-lPreClose,0,iUnit,sDecimal, (int)x, (int)y, -1, true, true,  true,  false,0,lMask );			

			  // "/ + 2" parses as division by +2, so x is left plus 1.5 column widths, the middle
			  // of the right column. For example, left 0 and width 200 give 150.
			  x  =   left+dXGrid	/	+	2+dXGrid;
			  y  =   bottom-dYGrid+nVCenter;
			  if(  m_pValues[ 0 ] <= 0 )
			  {
                  lMask = 0;			
			      XgtGearExt.drawText(pDC,0,lPreClose,iUnit,sDecimal, (int)x, (int)y, -1, false, true,   false,	false,0,	lMask);
			  }
              else
		      {
			      // Percentage change is the difference times 100, formatted against the previous
			      // close and coloured up, down or white by comparing the price with that close.
			      strDisp			=	XSystem.longToString( ( m_pValues[ 0 ]-lPreClose ) * 100, 0, lPreClose,	2	,lMask );
			      strDisp       	=   strDisp+"%";
			      if(  m_pValues[ 0 ]	>  lPreClose )
				      nColor		=	g_pDefStyle.m_UpColor;
			      else    if(  m_pValues[ 0 ]	<  lPreClose )
				      nColor		=	g_pDefStyle.m_DownColor;
			      else
				      nColor		=	g_pDefStyle.m_clWhite;
                  pDC.TextOut( (int)x,  (int)y,  strDisp, nColor,0 );			
		      }
		
			  //	绘制第二行的数据
			  x		=	left+nSize;
			  // Left-column values are drawn at left+nSize, one row apart, beside the high, low
			  // and open labels.
			  y		=	top+nVCenter;
			  XgtGearExt.drawText(pDC,m_pValues[ 1 ],lPreClose,iUnit,sDecimal, (int)x, (int)y, -1, false, true,false,	false,0);
			  y		+=	dYGrid;
			  XgtGearExt.drawText(pDC,m_pValues[ 2 ],lPreClose,iUnit,sDecimal, (int)x, (int)y, -1, false, true,false,	false,0);
			  y		+=	dYGrid;
			  XgtGearExt.drawText(pDC,m_pValues[ 3 ],lPreClose,iUnit,sDecimal, (int)x, (int)y, -1, false, true,false,	false,0);
		    }
    }

    public	void		setSize( Rect rect )
    {
	 	// Keeps the caller's Rect object itself, so later changes the caller makes to it also move
	 	// this box.
	 	m_DrawRect	=	rect;
    }

    public		boolean		OnLButtonDblClk( int	 nFlags, Point point )
	{
        // A double-click is handled only when the gear shows the trend and the point hits the
        // price area with the buy flag set.
        if(	xgtGear	==	null	||	! xgtGear.isShowTrend() )
            return	false;
		if(	IsClickPrice( nFlags, point )	> 0	)
			return	true;
		return	false;
	}

  public	int	 IsClickPrice( int	nFlags, Point	point )
    {
         // Returns 1 only when the buy flag is set and the point falls in m_rc. A null price
         // object or a flag of 0 short-circuits before m_rc is read.
         if(	m_MaiMaiPrice != null  &&	m_MaiMaiPrice.m_bBuy	!=0 &&	m_MaiMaiPrice.m_rc.contains( point.x, point.y ) )
            return	1;
         return	0;
    }
}
