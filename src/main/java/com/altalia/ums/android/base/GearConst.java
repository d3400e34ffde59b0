/*
 * Holds shared constants for pages, text-drawing flags and split-trend display types, plus one
 * mutable static margin. The DRAWTEXT values are single bits meant to be OR-ed together, and
 * DRAWTEXT_ZERO_ZERO shares bit 16 with DRAWTEXT_ZERO_DEC0.
 */
package com.altalia.ums.android.base;

public class GearConst
{
	public static final short PAGENONE= 0;
	public static final short FENSHIPAGE	= 1;
	public static final short TECHPAGE		= 2;
	public static final short REPORTPAGE	= 3;
	public static final short BAOJIAPAGE= 4;//报价
	public static final short REPORTJZLC= 5;//净值流程
	public static final short REALINFO = 6;//实时资讯
	/**
	 * Non-final static, so any code can change it and every reader then sees the new value.
	 */
	public static int	nBottomMargin	= 0;	//adjust the dlg position by height of button bar. when Android platform.

	public static final int DRAWTEXT_NO_PLUS =         1;//CUScreen::DrawText是否用正号
	public static final int DRAWTEXT_NO_SUB =          2;//CUScreen::DrawText是否用负号
	public static final int DRAWTEXT_ADD_Percent =     4;//是否显示百分号
	public static final int DRAWTEXT_ZERO_SPACE=       8;//0值不显示，而带空格
	public static final int DRAWTEXT_ZERO_ZERO =      16;//0值显示为0

	public static final int DRAWTEXT_ZERO_DEC0 =      16;//0值显示为0
	public static final int DRAWTEXT_ZERO_DEC1 =      32;//0值显示为0
	public static final int DRAWTEXT_ZERO_DEC2=		 64;
	public static final int DRAWTEXT_ZERO_DEC3=		 128;
	public static final int DRAWTEXT_ZERO_DEC4=		 256;
	/**
	 * + binds tighter than |, so 128+256 is 384 and the whole mask is 16|32|64|384 = 496, covering
	 * all five DEC bits.
	 */
	public static final int DRAWTEXT_ZERO_DEC_=		 16|32|64|128+256;

	public static final int DRAWTEXT_ZERO_SUB = 	0;	//显示不显示都行，而带空格


	public static final short TSNT_Normal = 0;
	public static final short TSNT_NormalEx = 1;
	public static final short TSNT_NewPrice = 2;
	public static final short TSNT_Trace = 3;
	public static final short TSNT_NormalEx2 = 4;

	public static final short TSNT_History	= 5;	// 历史分时
	public static final short TSNT_SplitTrend= 6;	// 拆分分时
	public static final short TSNT_SplitNewPrice= 7;	// 拆分最新价
	public static final short TSNT_SplitTech	= 8;	// 拆分技术指标
	public static final short TSNT_SplitBuySell = 9;		// 拆分(m>)买卖力道
	public static final short TSNT_HorTech = 10;	// 横屏分析(KLine+附图)
	public static final short TSNT_OutFund = 11;	// 外汇(底下没有买卖档位)
}
