/*
 * Computes and draws technical-indicator curves for one chart pane, where m_nType picks which
 * indicator this object handles. initial stores the type, calls create with a name and counts,
 * then fills default periods, curve labels, reference values and axis settings. After that,
 * calculateValue fills m_ppCurveValue from daily bar records, calcMaxMinValue derives
 * m_lMaxValue/m_lMinValue through the XgtKline helper, and draw and drawExplainText render the
 * curves and their legend. Each of these entry points is an if/else chain on m_nType that routes
 * to a type-specific method or falls back to the base class. Bars without enough history hold
 * Integer.MAX_VALUE, and ratio indicators are stored as integers scaled by 10000;
 * NullPointerExceptions are caught and swallowed in most methods, so state can stay half-updated.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.base.UUSize;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.structs.HTZJLC;
import com.altalia.ums.android.structs.OutFundCompDayDataEx;
import com.altalia.ums.android.structs.StockCompDayData;

/**
 * Reuses from the base class the arrays m_ppCurveValue, m_pParamValue, m_strCurvesName,
 * m_plDefValue and m_pColorValue, the counts m_nValueNum, m_nCurves and m_nParams, and the range
 * fields. The base calcMaxMinValue, draw, drawExplainText and getMaxParam serve as fallbacks for
 * indicators that need nothing special.
 */
public class XgtTechMasterObj extends XgtTechObj {


	/**
	 * Read by every dispatch method, so set it through initial before calculating or drawing. A
	 * value no branch matches makes calcMaxMinValue and calculateValue do nothing. For such a
	 * value, draw, drawExplainText and getMaxParam use the base class instead.
	 */
	public int m_nType=0;
	
	/**
	 * The defaults set before the branch (axis style 1, minimum 0, two vertical cells) apply to
	 * every type, so a branch only overrides what differs. The last three arguments of create
	 * match how many m_pParamValue, curve and m_plDefValue entries the branch fills. For example,
	 * MACD passes 3,3,1 and sets three periods, three names and one reference value, and DMI
	 * passes 1,4,2.
	 */
	public void initial(XgtGear Parent, int nType){
		try{
			// The base setup runs first, so the type-specific assignments after it take precedence
			// over any values it sets in the same fields.
			super.initial(Parent);
			m_nType = nType;
			m_nAxisStyle = 1;
			m_lMinValue = 0;
			m_nVertCellNum = 2;
			if (m_nType == 21)//跟随K线
			{
				// Three moving averages of the close; calculateValuePKLine reads these periods 5,
				// 10 and 30 and blanks any curve whose period is not positive.
				create("KLINE",3,3,0);
				m_pParamValue[0] = 5;
				m_pParamValue[1] = 10;
				m_pParamValue[2] = 30;
				m_strCurvesName[0] ="M5";
				m_strCurvesName[1] ="M10";
				m_strCurvesName[2] ="M30";
			}
			else if (m_nType == 22)//跟随成交量
			{
				// Same layout for volume. calculateValueVolume averages m_lTotal divided by m_iDiv
				// over 5, 10 and 20 bars.
				create("VOL",3,3,0);
				m_pParamValue[0] = 5;
				m_pParamValue[1] = 10;
				m_pParamValue[2] = 20;
				m_strCurvesName[0] ="M5";
				m_strCurvesName[1] ="M10";
				m_strCurvesName[2] ="M20";
			}
			else if (m_nType == 23)
			{
				// Uses four grid cells. calculateValue skips this type, and
				// calculateValueVolume_ZJLC copies the two curves from HTZJLC records instead.
				m_nVertCellNum = 4;
				create("ZJLC",2,2,0);
				m_pParamValue[0] = 1;
				m_pParamValue[1] = 1;
				m_strCurvesName[0] ="份额";
				m_strCurvesName[1] ="累计";
			}
			else if (m_nType == 31)//净值
			{
				m_nVertCellNum = 4;
				// A single curve, filled by calculateValueVolume_OutFund from each fund record's
				// m_lClosePrice rather than by calculateValue.
				create("OutFund",1,1,0);
				m_pParamValue[0] = 1;
				m_strCurvesName[0] ="净值";
			}
			else if (m_nType == 32)
			{
				m_nVertCellNum = 4;
				// Two curves, filled by calculateValueVolume_OutFund_HB, which restores a sign
				// from each record's flag fields.
				create("OutFundHB",2,2,0);
				m_pParamValue[0] = 1;
				m_pParamValue[1] = 1;
				m_strCurvesName[0] ="万份";
				m_strCurvesName[1] ="七日";
			}
			else if (m_nType == 24)
			{
				m_nVertCellNum = 3;
				create(" ",0,0,0);
			}
			else if (m_nType == 25)
			{
				m_nVertCellNum = 3;
				create(" ",0,0,0);
			}
			else if (m_nType == 26)
			{
				m_nVertCellNum = 2;
				// Types 26 to 29 differ only in the name passed to create; each gets no parameters
				// and no curves.
				create("散户",0,0,0);
			}
			else if (m_nType == 27)
			{
				m_nVertCellNum = 2;
				create("中户",0,0,0);
			}
			else if (m_nType == 28)
			{
				m_nVertCellNum = 2;
				create("大户",0,0,0);
			}
			else if (m_nType == 29)
			{
				m_nVertCellNum = 2;
				create("主力",0,0,0);
			}
			else if (m_nType == 1677)
			{
				// The periods 12, 26 and 9 are the short average, long average and signal lengths
				// as used by calculateValueMACD; getMaxParam reports 12+26 = 38 for them.
				create("MACD",3,3,1);
				
				m_pParamValue[0] = 12;
				m_pParamValue[1] = 26;
				m_pParamValue[2] = 9;
				
				// One reference value at 0, the same level drawMACD takes as the base of its
				// histogram bars.
				m_plDefValue[0] = 0;
								
				m_strCurvesName[0] = "DIF";
				m_strCurvesName[1] = "DEA";
				m_strCurvesName[2] = "MACD";
			}
			else if (m_nType == 1678)
			{
				m_nAxisStyle = 1;
				// One period (7) drives four curves: calculateValueDMI writes +DI and -DI from bar
				// 8, ADX from bar 14 and ADXR from bar 21. The reference values 2000 and 5000 sit
				// on the same 0..10000 scale.
				create("DMI",1,4,2);
				
				m_pParamValue[0] = 7;
				
				m_strCurvesName[0] = "+DI";
				m_strCurvesName[1] = "-DI";
				m_strCurvesName[2] = "ADX";
				m_strCurvesName[3] = "ADXR";
				
				m_plDefValue[0] = 2000;
				m_plDefValue[1] = 5000;
			}
			else if (m_nType == 1679)
			{
				// Short and long window; calculateValueDMA swaps them if the first is larger, so
				// 10/50 and 50/10 produce the same curves.
				create("DMA",2,2,0);
				
				m_pParamValue[0] = 10;
				m_pParamValue[1] = 50;
				
				m_strCurvesName[0] = "DMA";
				m_strCurvesName[1] = "AMA";		
			}
			else if (m_nType == 1695)
			{
				// The curve names are literal strings, so changing m_pParamValue here does not
				// rename the curves.
				create("EXPMA",2,2,0);

				m_pParamValue[0] = 12;
				m_pParamValue[1] = 50;

				m_strCurvesName[0] = "12EXPMA";
				m_strCurvesName[1] = "50EXPMA";		
			}
			else if (m_nType == 1680)
			{
				// calculateValueTRIX makes the first parameter the larger one, so on the first
				// calculation these defaults are swapped in place to 20 (smoothing) and 12
				// (averaging of TRIX).
				create("TRIX",2,2,0);
				
				m_pParamValue[0] = 12;
				m_pParamValue[1] = 20;
				
				m_strCurvesName[0] = "TRIX";
				m_strCurvesName[1] = "TMA";		
			}
			else if (m_nType == 1681)
			{
				// One window length produces two curves, BR from the previous close and AR from
				// the open, both computed by calculateValueBRAR.
				create("BRAR",1,2,0);
				
				m_pParamValue[0] = 26;
				
				m_strCurvesName[0] = "BR";		
				m_strCurvesName[1] = "AR";		
			}
			else if (m_nType == 1694)
			{
				// Parameter 0 (26) is the CR window; parameters 1 to 4 are the averaging lengths
				// for curves A to D, each of which calculateValueCR also shifts by a lag derived
				// from its own length.
				create("CR",5,5,0);
				
				m_pParamValue[0] = 26;
				
				m_pParamValue[1] = 10;
				m_pParamValue[2] = 20;
				m_pParamValue[3] = 40;
				m_pParamValue[4] = 62;
			
				m_strCurvesName[0] = "CR";		
				m_strCurvesName[1] = "A";		
				m_strCurvesName[2] = "B";		
				m_strCurvesName[3] = "C";		
				m_strCurvesName[4] = "D";		
			}
			else if (m_nType == 1682)
			{
				// One 24-bar window. calculateValueVR leaves the curve untouched when m_iDiv is 0.
				create("VR",1,1,0);
				
				m_pParamValue[0] = 24;
				
				m_strCurvesName[0] = "VR";
			}
			else if (m_nType == 1683)
			{
				// OBV and ASI take no parameters, so their calculations skip the parameter check
				// and getMaxParam returns the base result.
				create("OBV",0,1,0);
				
				m_strCurvesName[0] = "OBV";
			}
			else if (m_nType == 1684)
			{
				create("ASI",0,1,0);

				m_strCurvesName[0] = "ASI";
			}
			else if (m_nType == 1685)
			{
				create("EMV",2,2,0);
				
				m_pParamValue[0] = 14;
				m_pParamValue[1] = 9;
				
				m_strCurvesName[0] = "EMV";
				m_strCurvesName[1] = "EMVA";
			}
			else if (m_nType == 1686)
			{
				// One window length and a reference value at 0, since calculateValueWVAD yields
				// signed values.
				create("WVAD",1,1,1);
				
				m_pParamValue[0] = 6;
				
				m_plDefValue[0] = 0;
								
				m_strCurvesName[0] = "WVAD";
			}
			else if (m_nType == 1687)
			{
				m_nAxisStyle = 1;
				// Fixes the axis to 0..10000, the scale calculateValueRSI writes (100 percent is
				// 10000), so the reference values 2000, 5000 and 8000 fall inside it.
				create("RSI",2,2,3);
				
				m_pParamValue[0] = 6;
				m_pParamValue[1] = 12;
				
				m_plDefValue[0] = 2000;
				m_plDefValue[1] = 5000;
				m_plDefValue[2] = 8000;
				
				m_strCurvesName[0] = "6RSI";
				m_strCurvesName[1] = "12RSI";
				m_lMinValue = 0; 
				m_lMaxValue = 10000;
			}
			else if (m_nType == 1688)
			{
				m_nAxisStyle = 0;
				// Only the first period is positive. calculateValueWR fills the curves for the
				// zero periods with Integer.MAX_VALUE, so only the 10-bar curve shows.
				create("W%R",3,3,3);
				
				m_pParamValue[0] = 10;
				m_pParamValue[1] = 0;
				m_pParamValue[2] = 0;
				
				m_plDefValue[0] = 2000;
				m_plDefValue[1] = 5000;
				m_plDefValue[2] = 8000;
				
				m_strCurvesName[0] = "10WR";
				m_strCurvesName[1] = "0WR";
				m_strCurvesName[2] = "0WR";
				m_lMinValue = 0; 
				m_lMaxValue = 10000;
			}
			else if (m_nType == 1693)
			{
				// Four curves but one name. calculateValueSAR writes the stop level to curve 0 and
				// a 1/0 direction flag to curve 1. Curves 2 and 3 hold the level on rising and
				// falling bars only.
				create("SAR",1,4,0);
				
				m_strCurvesName[0] = "SAR";
				
				m_pParamValue[0] = 4;
				
				// Curves 2 and 3 take the up and down colors so that drawSAR paints rising and
				// falling stretches differently.
				m_pColorValue[2] = g_pDefStyle.m_UpColor;
				m_pColorValue[3] = g_pDefStyle.m_DownColor;
			}		
			else if (m_nType == 1689)
			{
				// One 9-bar window gives K, D and J. They are seeded at 5000 on the 0..10000
				// scale, with reference values at 2000, 5000 and 8000.
				create("KDJ",1,3,3);
				
				m_pParamValue[0] = 9;
				
				m_plDefValue[0] = 2000;
				m_plDefValue[1] = 5000;
				m_plDefValue[2] = 8000;
				
				m_strCurvesName[0] = "K";
				m_strCurvesName[1] = "D";
				m_strCurvesName[2] = "J";
				
				m_lMinValue = 0;
				m_lMaxValue = 10000;
			}
			else if (m_nType == 1690)
			{
				create("CCI",1,1,2);
				
				m_pParamValue[0] = 14;
				
				// calculateValueCCI stores CCI multiplied by 100, so these reference values
				// correspond to CCI readings of +100 and -100.
				m_plDefValue[0] = 10000;
				m_plDefValue[1] = -10000;
								
				m_strCurvesName[0] = "CCI";
			}
			else if (m_nType == 1691)
			{
				// ROC is stored in hundredths of a percent and can be negative, hence the
				// reference value at 0.
				create("ROC",1,1,1);
				
				m_pParamValue[0] = 12;
				
				m_plDefValue[0] = 0;
								
				m_strCurvesName[0] = "ROC";
			}
						
			else if (m_nType == 1696)
			{
				// Parameter 0 is the averaging window and parameter 1 the standard-deviation
				// multiplier applied in calculateValueBOLL to get UP and DOWN.
				create("BOLL",2,3,0);
				
				m_pParamValue[0] = 20;
				m_pParamValue[1] = 2;
											
				m_strCurvesName[0] = "MB";
				m_strCurvesName[1] = "UP";
				m_strCurvesName[2] = "DOWN";
			}
			else if (m_nType == 1692)
			{
				// Axis style 2 and zero grid cells. The seven MIKE curves are shown as a text
				// table by drawExplainTextMIKE, and drawMIKE draws no lines.
				m_nAxisStyle = 2;
				m_nVertCellNum = 0;
				create("MIKE",1,7,0);
				
				m_pParamValue[0] = 25;
											
				m_strCurvesName[0] = "MIKE";
			}
		}catch(NullPointerException e){}
	}
	@Override
	public void calcMaxMinValue(XgtKline pPK,int nStart, int nEnd, boolean bRefresh){
		try
		{
			if (m_nType == 21)
			{
				calcMaxMinValuePKLine(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 22)
			{
				calcMaxMinValueVolume(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 25)
			{
				calcMaxMinValuePKLine_SDLF(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 26)
			{
				calcMaxMinValueVolume_SDLF_SH(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 27)
			{
				calcMaxMinValueVolume_SDLF_ZH(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 28)
			{
				calcMaxMinValueVolume_SDLF_DH(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 29)
			{
				calcMaxMinValueVolume_SDLF_ZL(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 24)
			{
				calcMaxMinValuePKLine_SDLF(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 30)
			{
				calcMaxMinValueVolume(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 31)
			{
				calcMaxMinValueVolume_OutFund(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 32)
			{
				calcMaxMinValueVolume_OutFund_HB(pPK, nStart, nEnd, bRefresh);
			}
					
			else if (m_nType == 1677)
			{
				super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1678)
			{
				calcMaxMinValueDMI(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1679)
			{
				calcMaxMinValueDMA(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1695)
			{
				calcMaxMinValueEXPMA(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1680)
			{
				calcMaxMinValueTRIX(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1681)
			{
				calcMaxMinValueBRAR(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1694)
			{
				calcMaxMinValueCR(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1682)
			{
				calcMaxMinValueVR(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1683)
			{
				calcMaxMinValueOBV(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1684)
			{
				calcMaxMinValueASI(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1685)
			{
				calcMaxMinValueEMV(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1686)
			{
				calcMaxMinValueWVAD(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1687)
			{
				calcMaxMinValueRSI(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1688)
			{
				calcMaxMinValueWR(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1693)
			{
				calcMaxMinValueSAR(pPK, nStart, nEnd, bRefresh);
			}	
			else if (m_nType == 1689)
			{
				calcMaxMinValueKDJ(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1690)
			{
				calcMaxMinValueCCI(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1691)
			{
				calcMaxMinValueROC(pPK, nStart, nEnd, bRefresh);
			}
			
			else if (m_nType == 1696)
			{
				calcMaxMinValueBOLL(pPK, nStart, nEnd, bRefresh);
			}
			else if (m_nType == 1692)
			{
				calcMaxMinValueMIKE(pPK, nStart, nEnd, bRefresh);
			}
		}catch(NullPointerException e){}
	}
	@Override
	public void calculateValue(StockCompDayData[] pData, int nStart, int nEnd){
		try
		{
			if (m_nType == 21)
			{
				calculateValuePKLine(pData, nStart, nEnd);
			}
			else if (m_nType == 22)
			{
				calculateValueVolume(pData, nStart, nEnd);
			}
			else if (m_nType == 23)
			{
				//此类型不在此计算
			}
			else if (m_nType == 25)
			{
				calculateValuePKLine_SDLF(pData, nStart, nEnd);
			}
			else if (m_nType == 26)
			{
				calculateValueVolume_SDLF_SH(pData, nStart, nEnd);
			}
			else if (m_nType == 27)
			{
				calculateValueVolume_SDLF_ZH(pData, nStart, nEnd);
			}
			else if (m_nType == 28)
			{
				calculateValueVolume_SDLF_DH(pData, nStart, nEnd);
			}
			else if (m_nType == 29)
			{
				calculateValueVolume_SDLF_ZL(pData, nStart, nEnd);
			}
			else if (m_nType == 24)
			{
				calculateValuePKLine_SDLF(pData, nStart, nEnd);
			}
			else if (m_nType == 30)
			{
				calculateValueVolume(pData, nStart, nEnd);
			}
			else if (m_nType == 31)
			{
				//此类型不在此计算
			}
			else if (m_nType == 32)
			{
				//此类型不在此计算
			}
			
					
			else if (m_nType == 1677)
			{
				calculateValueMACD(pData, nStart, nEnd);
			}
			else if (m_nType == 1678)
			{
				calculateValueDMI(pData, nStart, nEnd);
			}
			else if (m_nType == 1679)
			{
				calculateValueDMA(pData, nStart, nEnd);
			}
			else if (m_nType == 1695)
			{
				calculateValueEXPMA(pData, nStart, nEnd);
			}
			else if (m_nType == 1680)
			{
				calculateValueTRIX(pData, nStart, nEnd);
			}
			else if (m_nType == 1681)
			{
				calculateValueBRAR(pData, nStart, nEnd);
			}
			else if (m_nType == 1694)
			{
				calculateValueCR(pData, nStart, nEnd);
			}
			else if (m_nType == 1682)
			{
				calculateValueVR(pData, nStart, nEnd);
			}
			else if (m_nType == 1683)
			{
				calculateValueOBV(pData, nStart, nEnd);
			}
			else if (m_nType == 1684)
			{
				calculateValueASI(pData, nStart, nEnd);
			}
			else if (m_nType == 1685)
			{
				calculateValueEMV(pData, nStart, nEnd);
			}
			else if (m_nType == 1686)
			{
				calculateValueWVAD(pData, nStart, nEnd);
			}
			else if (m_nType == 1687)
			{
				calculateValueRSI(pData, nStart, nEnd);
			}
			else if (m_nType == 1688)
			{
				calculateValueWR(pData, nStart, nEnd);
			}
			else if (m_nType == 1693)
			{
				calculateValueSAR(pData, nStart, nEnd);
			}	
			else if (m_nType == 1689)
			{
				calculateValueKDJ(pData, nStart, nEnd);
			}
			else if (m_nType == 1690)
			{
				calculateValueCCI(pData, nStart, nEnd);
			}
			else if (m_nType == 1691)
			{
				calculateValueROC(pData, nStart, nEnd);
			}
			else if (m_nType == 1696)
			{
				calculateValueBOLL(pData, nStart, nEnd);
			}
			else if (m_nType == 1692)
			{
				calculateValueMIKE(pData, nStart, nEnd);
			}
		}catch(NullPointerException e){}
	}
	
	@Override
	public int getMaxParam(){
		int iRet = 0;
		try
		{
			if (m_nType == 1677)
			{
				iRet = getMaxParamDMA();
			}
			else if (m_nType == 1678)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1679)
			{
				iRet = getMaxParamDMA();
			}
			else if (m_nType == 1695)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1680)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1681)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1694)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1682)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1683)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1684)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1685)
			{
				iRet = getMaxParamDMA();
			}
			else if (m_nType == 1686)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1687)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1688)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1693)
			{
				iRet = super.getMaxParam();
			}	
			else if (m_nType == 1689)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1690)
			{
				iRet = super.getMaxParam();
			}
			else if (m_nType == 1691)
			{
				iRet = super.getMaxParam();
			}
			else
			{
				iRet = super.getMaxParam();
			}
		}catch(NullPointerException e){}
		return iRet;
	}
	
	@Override
	public void draw(Graphics pDC, XgtKline pPK, int nStart, int nValueNum){
		try
		{
			
			if (m_nType == 21)
			{
					drawPKLine(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 22)
			{
					drawVolume(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 25)
			{
				drawPKLine_SDLF(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 26)
			{
				drawVolume_SDLF_SH(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 27)
			{
				drawVolume_SDLF_ZH(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 28)
			{
				drawVolume_SDLF_DH(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 29)
			{
				drawVolume_SDLF_ZL(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 24)
			{
				drawPKLine_RWCF(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 30)
			{
				drawVolume(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 31)
			{
				drawVolume_OutFund(pDC, pPK, nStart, nValueNum);
			}
			else if (m_nType == 32)
			{
				drawVolume_OutFund_HB(pDC, pPK, nStart, nValueNum);
			}
			
			else if (m_nType == 1679)
			{
				drawDMA(pDC, pPK, nStart, nValueNum);
				return;
			}
			else if (m_nType == 1677)
			{
				drawMACD(pDC, pPK, nStart, nValueNum);
				return;
			}
			else if (m_nType == 1695)
			{
				drawEXPMA(pDC, pPK, nStart, nValueNum);
				return;
			}
			else if (m_nType == 1680)
			{
				drawTRIX(pDC, pPK, nStart, nValueNum);
				return;
			}
			else if (m_nType == 1693)
			{
				drawSAR(pDC, pPK, nStart, nValueNum);
				return;
			}	
			else if (m_nType == 1696)
			{
				drawBOLL(pDC, pPK, nStart, nValueNum);
				return;
			}
			else if (m_nType == 1692)
			{
				drawMIKE(pDC, pPK, nStart, nValueNum);
				return;
			}
			//其余类型以及上面的K线、成交量等类型都在此绘制指标曲线
			super.draw(pDC, pPK, nStart, nValueNum);
		}catch(NullPointerException e){}
	}
	
	@Override
	public void drawExplainText(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal, XgtKline ParentGraphAdapter){
		try
		{
			if (m_nType == 31)
			{
				//此类型不绘制说明文字
			}
			else if (m_nType == 32)
			{
				//此类型不绘制说明文字
			}
			
			
			else if (m_nType == 1688)
			{
				drawExplainTextWR(pDC, rect, nPos, nDiv, nDecimal);
			}	
			else if (m_nType == 25)
			{
				drawExplainTextPKLine_SDLF(pDC, rect, nPos, nDiv, nDecimal);
			}
			else if (m_nType == 23)
			{
				drawExplainTextVolume_ZJLC(pDC, rect, nPos, nDiv, nDecimal);
			}
			else if (m_nType == 1692)
			{
				drawExplainTextMIKE(pDC, rect, nPos, nDiv, nDecimal,ParentGraphAdapter);
			}
			else
			{
				super.drawExplainText(pDC, rect, nPos, nDiv, nDecimal,ParentGraphAdapter);
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * Draws a grid of four columns and three rows under the legend strip. A narrow label column is
	 * followed by three columns twice as wide, giving 1+2+2+2 = 7 width units. Row 0 holds the
	 * headers, row 1 curves 0 to 2 and row 2 curves 3 to 5, all read at bar nPos.
	 */
	public void drawExplainTextMIKE(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal,XgtKline ParentGraphAdapter){
		// The table is positioned from the adapter's rectangle, so nothing can be drawn without
		// it.
		if (ParentGraphAdapter == null)
		{
			return;
		}
		String[] szRow1 = new String[]
				{"项目","初 级","中 级","强 力"};
		String[] szRow2 = new String[]
				{"压力","初 级","中 级","强 力"};
		String[] szRow3 = new String[]
				{"支撑","初 级","中 级","强 力"};

		// Start with empty texts, so that when nPos is out of range or rect is empty the grid
		// borders still draw and the empty cells are skipped when writing text.
		String[] szText = new String[6];				
		int   i;
		for (i=0;i<6;i++)
		{
			szText[i] = "";
		}
		
		if (nPos>=0 && nPos<m_nValueNum && !RectHelper.isEmpty(rect))
		{
			for (i=0;i<6;i++)
			{
				// Each of the six level curves at bar nPos is formatted with the current stock's
				// m_lPrevClose as the second argument. An nDiv of 0 is passed as 1.
				szText[i] = XSystem.longToString(m_ppCurveValue[i][nPos],xgtGear.getCurrentStock().m_lPrevClose,
						nDiv == 0 ? 1 : nDiv, nDecimal);
			}
		}
		
		// The table area is the parent rectangle moved down by the legend strip's height, then
		// deflated by 10,5,10,5.
		Rect rc = new Rect(ParentGraphAdapter.getRect());
		rc.top += rect.height();
		rc = RectHelper.deflate(rc, 10, 5, 10, 5);
		
		// Example: a 700 by 90 area gives rows 30 high and a unit of 100, so the label column is
		// 100 wide and each value column 200.
		int iRowHeight = rc.height()/3;
		int iColWidth = rc.width()/7;
		
		int iFirstLeft = rc.left;

		Rect rcBound = new Rect();
		// nPos1 starts at 0 and nPos2 at 3. As the columns advance, row 1 reads szText[0..2] and
		// row 2 reads szText[3..5].
		short nPos1 = 0;
		short nPos2 = 3;
		String szName = "";
		// The outer loop walks columns left to right and the inner loop rows top to bottom;
		// iFirstLeft moves right by one unit after the label column and by two units after each
		// value column.
		for (int iIndex=0;iIndex<4;iIndex++)
		{
			int iCurrentTop = rc.top;
			for ( int iRow=0;iRow<3;iRow++)
			{
				// rcBound is rebuilt at the start of every cell, so the centring shifts applied to
				// it further down only move that cell's text.
				rcBound.left = iFirstLeft;
				rcBound.top = iCurrentTop;
				rcBound.right = rcBound.left + (iIndex ==0 ? iColWidth : iColWidth*2);
				rcBound.bottom = rcBound.top+ iRowHeight;
				
				pDC.rectangle(rcBound, g_pDefStyle.m_InSideGrid);
				if (iRow==0)
				{
					szName = szRow1[iIndex];
				}
				else if (iRow==1)
				{
					if (iIndex==0)
					{
						szName = szRow2[iIndex];
					}
					else
					{
						szName = szText[nPos1];
						nPos1++;
					}
				}
				else if (iRow==2)
				{
					if (iIndex==0)
					{
						szName = szRow3[iIndex];
					}
					else
					{
						szName = szText[nPos2];
						nPos2++;
					}
				}
				
				if (null != szName && szName.length() > 0)
				{
					UUSize size = pDC.getChineseTextExtent(szName);
					// Centres the text in the cell horizontally and vertically, then lifts it 4
					// pixels.
					rcBound.left += (rcBound.width() - size.cx)/2;
					rcBound.top += ((rcBound.height() - size.cy)/2)-4;
					
					// The label column and header row use the fixed text color. A value whose text
					// starts with '-' uses the down color, and every other value uses the up
					// color.
					pDC.textChinese(rcBound.left,rcBound.top,szName,iIndex==0 || iRow == 0 ? g_pDefStyle.m_FixTextColor : (szName.charAt(0) == '-' ? g_pDefStyle.m_DownColor : g_pDefStyle.m_UpColor),0);
				}
				
				iCurrentTop += iRowHeight;
			}
			
			if (iIndex ==0)
			{
				iFirstLeft += iColWidth;
			}
			else
			{
				iFirstLeft += iColWidth*2;
			}
		}
	}
	
	/**
	 * Writes each curve's name and value left to right on a filled background, stopping at the
	 * first label that would pass rect.right. A blank value (Integer.MAX_VALUE) is not drawn but
	 * still takes up its width, and curves with empty names are skipped entirely.
	 */
	public void drawExplainTextWR(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal)
	{
		try
		{
			if (nPos>=0 && nPos<m_nValueNum && !RectHelper.isEmpty(rect))
			{
				short  iRight=(short) rect.left;
				
				Rect   rc2 = new Rect(rect);

				rc2 = RectHelper.deflate(rc2,2,2,2,2);
				//绘制背景
				pDC.fillRect(rc2, g_pDefStyle.m_ParamBarBack);
				
				Rect   rcText = new Rect(rect);
				g_pDefStyle.m_pParam.GetCommFontSize();

				String  szText;
				
				for (int i=0;i<m_nCurves;i++)
				{
					if (m_strCurvesName[i].length() > 0)
					{
						rcText.left = iRight;
						rcText.top = rect.top-1;
						if (nDiv != 0)
						{
							// The value is divided by nDiv and truncated before formatting, so
							// 6543 with nDiv 100 becomes 65; the formatter receives 0 as its
							// second argument and 1 as its third.
							szText = XSystem.longToString((int)(m_ppCurveValue[i][nPos]/(double)nDiv),0,1,nDecimal);
						}
						else
						{
							szText = XSystem.longToString((int)(m_ppCurveValue[i][nPos]/(double)1),0,1,nDecimal);
						}
						String szTitle = m_strCurvesName[i];
						szTitle += szText;

						short nWidth = (short)pDC.getChineseTextExtent(szTitle).cx;
					
						//显示到最右的下一个则停止显示
						if (rcText.left + nWidth > rect.right)
						{
							break;
						}
						//数据为最大时，不显示
						if (m_ppCurveValue[i][nPos] != Integer.MAX_VALUE)
						{
							//修正文本的显示位置
							rcText.top += 1;
							pDC.textChinese(rcText.left,rcText.top,szTitle,m_pColorValue[i],0);
							rcText.top -= 1;
						}
						
						// Advances by the measured label width plus a 2-pixel gap, whether or not
						// the label was actually drawn.
						iRight += nWidth + 2;
					}
				}
			}
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:DMI指标计算最大、最小值
	 */
	public void calcMaxMinValueDMI(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{	
		try
		{
			// setDivide(100, 2) runs before the base range computation here, as in KDJ, RSI and
			// W%R. BRAR, CR, VR, OBV, ASI, EMV, CCI and ROC call it after the base computation.
			pPK.setDivide(100, 2);
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:KDJ指标计算最大、最小值
	 */
	public void calcMaxMinValueKDJ(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			pPK.setDivide(100, 2);
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:DMA指标计算最大、最小值
	 */
	public void calcMaxMinValueDMA(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:EXPMA指标计算最大、最小值
	 */
	public void calcMaxMinValueEXPMA(XgtKline pPK, int nStart, int nEnd, boolean bRefresh)
	{
		try
		{
			// With no values, the range is reset to the inverted pair (maximum Integer.MIN_VALUE,
			// minimum Integer.MAX_VALUE), so the first real comparison replaces both.
			if (m_nValueNum == 0)
			{
				m_lMaxValue = Integer.MIN_VALUE;
				m_lMinValue = Integer.MAX_VALUE;
			}
			else if (nStart < nEnd && nStart >= 0&& nEnd <= m_nValueNum)
			{
				if (bRefresh)
				{//重置最大、最小值
					m_lMaxValue = Integer.MIN_VALUE;
					m_lMinValue = Integer.MAX_VALUE;
				}
				
				// The range covers only bar prices; the EXPMA curves are not folded in.
				// getMaxMinPrice returns the new maximum and leaves the new minimum in
				// pPK.m_lMinValue, so the two assignments must stay in this order.
				m_lMaxValue = pPK.getMaxMinPrice(nStart,nEnd,m_lMaxValue, m_lMinValue);
				m_lMinValue = pPK.m_lMinValue;
			}
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:TRIX指标计算最大、最小值
	 */
	public void calcMaxMinValueTRIX(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:BRAR指标计算最大、最小值
	 */
	public void calcMaxMinValueBRAR(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:CR指标计算最大、最小值
	 */
	public void calcMaxMinValueCR(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:VR指标计算最大、最小值
	 */
	public void calcMaxMinValueVR(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:OBV指标计算最大、最小值
	 */
	public void calcMaxMinValueOBV(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:ASI指标计算最大、最小值
	 */
	public void calcMaxMinValueASI(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:EMV指标计算最大、最小值
	 */
	public void calcMaxMinValueEMV(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:WVAD指标计算最大、最小值
	 */
	public void calcMaxMinValueWVAD(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:RSI指标计算最大、最小值
	 */
	public void calcMaxMinValueRSI(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			pPK.setDivide(100, 2);
			// Passes true regardless of bRefresh, so the RSI range is always rebuilt from the
			// current window rather than accumulated.
			super.calcMaxMinValue(pPK, nStart, nEnd, true);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:WR%指标计算最大、最小值
	 */
	public void calcMaxMinValueWR(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			pPK.setDivide(100, 2);
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:SAR指标计算最大、最小值
	 */
	public void calcMaxMinValueSAR(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			if (m_nValueNum == 0)
			{
				m_lMaxValue = Integer.MIN_VALUE;
				m_lMinValue = Integer.MAX_VALUE;
				return;
			}
			
			if (nStart >= nEnd)
			{
				return;
			}
			
			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			if (bRefresh)
			{//重置最大、最小值
				m_lMaxValue = Integer.MIN_VALUE;
				m_lMinValue = Integer.MAX_VALUE;
			}
			
			// The range is the price range of the window widened by the stop-level curve 0, so the
			// SAR markers drawn over the price bars fit the same scale.
			m_lMaxValue = pPK.getMaxMinPrice(nStart,nEnd,m_lMaxValue, m_lMinValue);
			m_lMinValue = pPK.m_lMinValue;
			
			m_lMaxValue = pPK.getMaxMinValue(m_ppCurveValue[0],nStart,nEnd,m_lMaxValue, m_lMinValue,true);
			m_lMinValue = pPK.m_lMinValue;
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:CCI指标计算最大、最小值
	 */
	public void calcMaxMinValueCCI(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:ROC指标计算最大、最小值
	 */
	public void calcMaxMinValueROC(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			super.calcMaxMinValue(pPK, nStart, nEnd, bRefresh);
			pPK.setDivide(100, 2);
		}catch(NullPointerException e){}
	}
	
	/**
	 * Leaves m_lMaxValue and m_lMinValue as they are for MIKE, whose values are only shown in the
	 * table.
	 */
	public void calcMaxMinValueMIKE(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
	}

	/**
	 * 
	 * 功能:BOLL指标计算最大、最小值
	 */
	public void calcMaxMinValueBOLL(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		try
		{
			if (m_nValueNum == 0)
			{
				m_lMaxValue = Integer.MIN_VALUE;
				m_lMinValue = Integer.MAX_VALUE;
				return;
			}
			
			if (nStart >= nEnd)
			{
				return;
			}
			
			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			if (bRefresh)
			{//重置最大、最小值
				m_lMaxValue = Integer.MIN_VALUE;
				m_lMinValue = Integer.MAX_VALUE;
			}
			
			// The price range is widened by all three bands in turn, each call carrying the
			// running maximum and minimum from the previous one.
			m_lMaxValue = pPK.getMaxMinPrice(nStart,nEnd,m_lMaxValue, m_lMinValue);
			m_lMinValue = pPK.m_lMinValue;

			for(int i=0;i<m_nCurves;i++)
			{
				m_lMaxValue = pPK.getMaxMinValue(m_ppCurveValue[i],nStart,nEnd,m_lMaxValue, m_lMinValue,true);
				m_lMinValue = pPK.m_lMinValue;
			}
		}catch(NullPointerException e){}
	}

	
	/**
	 * 
	 * 功能:计算DMI指标
	 */
	public void calculateValueDMI(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}

			for(int i=nStart;i<nEnd;i++)
			{
				// With i greater than N, the window starts at index 2 or higher, so every j-1 read
				// of the previous bar is in range.
				if (i > m_pParamValue[0])
				{
					float TRSUM = 0.0f, DM1SUM = 0.0f,DM2SUM = 0.0f;
					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						// True range is the largest absolute value among high-low, high-prevClose
						// and low-prevClose.
						float TR = Math.max(Math.abs(pData[j].m_lMaxPrice - pData[j].m_lMinPrice), Math.abs(pData[j].m_lMaxPrice - pData[j - 1].m_lClosePrice));
						TR = Math.max(TR, Math.abs(pData[j].m_lMinPrice - pData[j - 1].m_lClosePrice));
						TRSUM += TR;
						int DM1 = pData[j].m_lMaxPrice - pData[j - 1].m_lMaxPrice;
						if (DM1 < 0) DM1 = 0;
						int DM2 = pData[j - 1].m_lMinPrice - pData[j].m_lMinPrice;
						if (DM2 < 0) DM2 = 0;
						// Only the larger of the up move and down move counts; on a tie both are
						// dropped. For example, an up move of 5 and a down move of 3 gives DM1 = 5
						// and DM2 = 0.
						if (DM1 > DM2) DM2 = 0;
						else if (DM1 < DM2) DM1 = 0;
						else DM1 = DM2 = 0;
						
						DM1SUM += DM1;
						DM2SUM += DM2;
					}

					// A window with no price movement has a zero true-range sum, so both DI values
					// are set to 0 instead of dividing.
					if (TRSUM != 0)
					{
						m_ppCurveValue[0][i]= (int)(10000 * DM1SUM/TRSUM);
						m_ppCurveValue[1][i]= (int)(10000 * DM2SUM/TRSUM);
					}
					else
					{
						m_ppCurveValue[0][i]= 0;
						m_ppCurveValue[1][i]= 0;
					}
				}
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
					m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				}

				// Placed outside the DI branch because ADX at bar 2N averages the DI values of
				// bars N+1 to 2N, which are all computed by then.
				if (i < m_pParamValue[0]*2)
				{
					m_ppCurveValue[2][i]= Integer.MAX_VALUE;
				}
				else if (i == m_pParamValue[0]*2)
				{
					float DX = 0.0f;
					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						if (m_ppCurveValue[0][j] + m_ppCurveValue[1][j] != 0)
						{
							// The DI values are ints, so DX uses integer division: +DI 3000 and
							// -DI 1000 give 10000*2000/4000 = 5000.
							DX += 10000 * Math.abs(m_ppCurveValue[0][j] - m_ppCurveValue[1][j])/Math.abs(m_ppCurveValue[0][j] + m_ppCurveValue[1][j]);
						}
					}
					m_ppCurveValue[2][i]= (int)(DX/m_pParamValue[0]);
				}
				else
				{
					float DX = 0.0f;
					if (m_ppCurveValue[0][i] + m_ppCurveValue[1][i] != 0)
					{
						DX = 10000 * Math.abs(m_ppCurveValue[0][i] - m_ppCurveValue[1][i])/Math.abs(m_ppCurveValue[0][i] + m_ppCurveValue[1][i]);
					}
					
					// Wilder smoothing of the previous ADX. Example: a previous ADX of 4000 with
					// DX 5000 and N 7 gives (4000*6 + 5000)/7 = 4142. This reads bar i-1, so a
					// window starting after bar 2N depends on earlier results already stored.
					m_ppCurveValue[2][i]= (int)((((float)m_ppCurveValue[2][i-1]*(m_pParamValue[0]-1) + DX)/m_pParamValue[0]));
				}

				if (i < m_pParamValue[0]*3)
				{
					m_ppCurveValue[3][i]= Integer.MAX_VALUE;
				}
				else
				{
					// ADXR is the mean of today's ADX and the ADX N bars back, so it needs 3N bars
					// of history.
					m_ppCurveValue[3][i]= (int)(((float)m_ppCurveValue[2][i] + m_ppCurveValue[2][i - m_pParamValue[0]])/2.0f);
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算DMA指标
	 */
	public void calculateValueDMA(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			// The swap is written back into m_pParamValue, so afterwards the parameters themselves
			// read short then long.
			if (m_pParamValue[0] > m_pParamValue[1])
			{
				int nTemp = m_pParamValue[0];
				m_pParamValue[0] = m_pParamValue[1];
				m_pParamValue[1] = nTemp;
			}
			//m_pParamValue[0]--<<短期
			//m_pParamValue[1]--<<长期
			for(int i=nStart;i<nEnd;i++)
			{
				// DMA is the short moving average of the close minus the long one, available once
				// the long window fits (bar 49 for 10/50).
				if (i >= m_pParamValue[1] - 1)
				{
					//计算DMA
					double lMAPrice1 = 0, lMAPrice2 = 0, lPriceTotal = 0;

					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						lPriceTotal += pData[j].m_lClosePrice;
					}
					lMAPrice1 = lPriceTotal / m_pParamValue[0];

					lPriceTotal = 0;
					for (int j = i - m_pParamValue[1] + 1; j <= i; ++j)
					{
						lPriceTotal += pData[j].m_lClosePrice;
					}
					lMAPrice2 = lPriceTotal / m_pParamValue[1];

					m_ppCurveValue[0][i]= (int)(lMAPrice1 - lMAPrice2);

					// AMA averages the last short-window DMA values, so it waits until those all
					// exist. With 10/50 the first AMA is at bar 58 and covers bars 49 to 58.
					if (i < m_pParamValue[0]+m_pParamValue[1]-2)
					{
						m_ppCurveValue[1][i] = Integer.MAX_VALUE;
					}
					else
					{
						lPriceTotal = 0;
						for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
						{
							lPriceTotal += m_ppCurveValue[0][j];
						}
						m_ppCurveValue[1][i] = (int)(lPriceTotal / m_pParamValue[0]);
                    }
                }
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
					m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算EXPMA指标
	 */
	public void calculateValueEXPMA(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算EXPMA
			for(int i=nStart;i<nEnd;i++)
			{
				// Bar 0 seeds both averages with its close. Later bars read bar i-1, so a window
				// that starts past 0 relies on values already stored.
				if (i == 0)
				{
					m_ppCurveValue[0][i] = m_ppCurveValue[1][i] = pData[i].m_lClosePrice;
				}
				else 
				{
					// Integer arithmetic throughout. For N 12, a previous value of 1000 and a
					// close of 1130 give 130*2/13 = 20, so 1020. A move of 6 or less (12/13 = 0)
					// leaves the average unchanged.
					m_ppCurveValue[0][i]= ((pData[i].m_lClosePrice - m_ppCurveValue[0][i - 1]) * 2 / (m_pParamValue[0] + 1)) + m_ppCurveValue[0][i - 1];
					m_ppCurveValue[1][i]= ((pData[i].m_lClosePrice - m_ppCurveValue[1][i - 1]) * 2 / (m_pParamValue[1] + 1)) + m_ppCurveValue[1][i - 1];
				}
			}

		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算TRIX指标
	 */
	public void calculateValueTRIX(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			// Forces the first parameter to be the larger one and writes the swap back, so the
			// defaults 12 and 20 become 20 and 12.
			if (m_pParamValue[0] < m_pParamValue[1])
			{
				int nTemp = m_pParamValue[0];
				m_pParamValue[0] = m_pParamValue[1];
				m_pParamValue[1] = nTemp;
			}

			float AX = 0.0f, BX = 0.0f;
			// Runs from bar 0 to nEnd regardless of nStart, because each smoothing stage depends
			// on the whole history before it.
			for(int i=0;i<nEnd;i++)
			{
				if (i == 0)
				{
					AX = pData[i].m_lClosePrice;
					BX = pData[i].m_lClosePrice;
					m_ppCurveValue[0][i] = (int)BX; 
					m_ppCurveValue[1][i]	= Integer.MAX_VALUE;
				}
				else
				{
					AX = AX + (pData[i].m_lClosePrice - AX) * 2 / (m_pParamValue[0] + 1);
					BX = BX + (AX - BX) * 2 / (m_pParamValue[0] + 1);
					// The third smoothing stage is truncated to int before scaling, so the stored
					// triple average moves only in whole price units.
					m_ppCurveValue[0][i] = (int)(BX - m_ppCurveValue[0][i - 1]) * 2 / (m_pParamValue[0] + 1) + m_ppCurveValue[0][i - 1];
				}
			}
			
			int [] pCur = new int[nEnd];
			// The triple averages are copied first, so the rate-of-change pass reads unmodified
			// previous values while it overwrites curve 0 in place.
			System.arraycopy(m_ppCurveValue[0], 0, pCur, 0, nEnd);
			for(int i=1;i<nEnd;i++)
			{
				if (i < m_pParamValue[0] - 1)
				{
					m_ppCurveValue[0][i] = Integer.MAX_VALUE;
				}
				else
				{
					if (pCur[i - 1] != 0)
					{
						// One-bar rate of change scaled by 100000. A previous value of 2000 and a
						// current one of 2010 give 10*100000/2000 = 500.
						m_ppCurveValue[0][i] = (int)(((float)pCur[i] - pCur[i - 1]) * 100000.0f / pCur[i - 1]);
					}
				}
			}
			
			// A second copy holds the rate-of-change values, so the moving average below reads
			// those values rather than a partly rewritten curve.
			System.arraycopy(m_ppCurveValue[0], 0, pCur, 0, nEnd);
			for(int i=0;i<nEnd;i++)
			{
				// TMA averages the last param[1] TRIX values once p0+p1-2 bars exist; with 20 and
				// 12 that is bar 30.
				if (i >= m_pParamValue[0] + m_pParamValue[1] - 2)
				{
					double lTRIXTotal = 0.0;

					for (int j = i + 1 - m_pParamValue[1]; j <= i; ++j)
					{
						lTRIXTotal += pCur[j];
					}
					m_ppCurveValue[1][i] = (int)(lTRIXTotal / m_pParamValue[1]);
				}
				else
				{//数据不正确
					m_ppCurveValue[1][i] = Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算BRAR指标
	 */
	public void calculateValueBRAR(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算BRAR
			for(int i=nStart;i<nEnd;i++)
			{
				// The window needs a previous bar for every j, so values start at bar N (bar 26 by
				// default).
				if (i >= m_pParamValue[0])
				{
					double up = 0.0, down = 0.0;

					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						// BR sums how far each high exceeds the previous close and how far each
						// low falls below it, ignoring negative amounts.
						if (pData[j].m_lMaxPrice - pData[j - 1].m_lClosePrice > 0)
						{
							up += pData[j].m_lMaxPrice - pData[j - 1].m_lClosePrice;
						}

						if (pData[j - 1].m_lClosePrice - pData[j].m_lMinPrice > 0)
						{
							down += pData[j - 1].m_lClosePrice - pData[j].m_lMinPrice;
						}
					}

					// When either sum is zero, the value is set to 0 instead of producing an
					// infinite or zero ratio.
					if (up != 0 && down != 0)
					{
						m_ppCurveValue[0][i]= (int)(20000 * up / down);
					}
					else
					{
						m_ppCurveValue[0][i]= 0;
					}

					up = 0;
					down = 0;
					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						// AR uses the same bar's open instead of the previous close.
						if (pData[j].m_lMaxPrice - pData[j].m_lOpenPrice > 0)
						{
							up += pData[j].m_lMaxPrice - pData[j].m_lOpenPrice;
						}
						
						if (pData[j].m_lOpenPrice - pData[j].m_lMinPrice > 0)
						{
							down += pData[j].m_lOpenPrice - pData[j].m_lMinPrice;
						}
					}
					
					if (up != 0 && down != 0)
					{
						m_ppCurveValue[1][i]= (int)(20000 * up / down);
					}
					else
					{
						m_ppCurveValue[1][i]= 0;
					}
				}
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
					m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:计算CR指标
	 */
	public void calculateValueCR(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算CR
			double[] MID = new double[nEnd];
			for (int i = 0; i < nEnd; ++i)
			{
				// The three prices are added and divided as integers before being stored as
				// double, so the fraction is dropped: 10+11+12 gives 11.
				MID[i] = (pData[i].m_lMaxPrice + pData[i].m_lMinPrice + pData[i].m_lClosePrice) / 3; // 中间价
			}

			for(int i=nStart;i<nEnd;i++)
			{
				if (i >= m_pParamValue[0])
				{
					double up = 0.0, down = 0.0;

					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						// Compares each bar's high and low against the previous bar's middle
						// price; only positive differences are summed.
						up += Math.max(0.0, pData[j].m_lMaxPrice - MID[j - 1]);
						down += Math.max(0.0, MID[j - 1] - pData[j].m_lMinPrice);
					}

					// CR is 10000 times the up sum over the down sum. A zero down sum gives 0.
					if (down != 0.0)
					{
						m_ppCurveValue[0][i]= (int)(10000.0 * up / down);
					}
					else
					{
						m_ppCurveValue[0][i]= 0;
					}
				}
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
					m_ppCurveValue[1][i]= Integer.MAX_VALUE;
					m_ppCurveValue[2][i]= Integer.MAX_VALUE;
					m_ppCurveValue[3][i]= Integer.MAX_VALUE;
					m_ppCurveValue[4][i]= Integer.MAX_VALUE;
				}
			}
			int nRef = 0;
			for (int i = 1; i < m_nCurves; ++i)
			{
				nRef = m_pParamValue[i];
				if (nRef <= 0)
				{
					for (int j = nStart; j < nEnd; ++j)
					{
						m_ppCurveValue[i][j] = Integer.MAX_VALUE;
					}
					continue;
				}

				for (int j = nStart; j < nEnd; ++j)
				{
					// Curves A to D are moving averages of CR, available only after the CR window
					// plus the averaging length, for example bar 26+10-1 = 35 for curve A.
					if (j >= m_pParamValue[0] + nRef - 1)
					{
						float lPriceTotal = 0;
						for (int k = j + 1 - nRef; k <= j; ++k)
						{
							lPriceTotal += m_ppCurveValue[0][k];
						}
						m_ppCurveValue[i][j] = (int)(lPriceTotal / nRef);
					}
					else m_ppCurveValue[i][j] = Integer.MAX_VALUE;
				}
			}

			for (int i = 1; i < m_nCurves; ++i)
			{
				if (m_pParamValue[i] <= 0)
				{
					continue;
				}

				// Each average is then shifted later by int(length*0.4 + 1) bars: 10 gives 5, 20
				// gives 9, 40 gives 17 and 62 gives 25.
				nRef = (int)(m_pParamValue[i] * 2.0f / 5.0f + 1.0f);
				int[] pValue = new int[nEnd - nStart];
				// The copy keeps the unshifted values, so the shift reads them while the curve is
				// overwritten in place.
				System.arraycopy(m_ppCurveValue[i], 0, pValue, 0, nEnd - nStart);

				for (int j = nStart,nPos=0; j < nEnd; ++j,++nPos)
				{
					if (j < m_pParamValue[i] + nRef - 1)
					{
						m_ppCurveValue[i][nPos] = Integer.MAX_VALUE;
					}
					else
					{
						m_ppCurveValue[i][nPos] = pValue[j - nRef];
					}
				}
			}
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:计算VR指标
	 */
	public void calculateValueVR(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}

			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			// m_iDiv divides every volume. When it is 0, the curve is left as it was, not blanked.
			if (m_iDiv != 0)
			{
				//计算VR
				for(int i=nStart;i<nEnd;i++)
				{
					if (i >= m_pParamValue[0])
					{
						double CVS = 0.0, BVS = 0.0, AVS = 0.0;

						for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
						{
							// Volume goes to the rising, falling or unchanged sum depending on how
							// the close compares with the previous close. Half of the unchanged
							// volume is then added to each side of the ratio.
							if (pData[j].m_lClosePrice > pData[j - 1].m_lClosePrice)
							{
								AVS += pData[j].m_lTotal / m_iDiv;
							}
							else if (pData[j].m_lClosePrice < pData[j - 1].m_lClosePrice)
							{
								BVS += pData[j].m_lTotal / m_iDiv;
							}
							else
							{
								CVS += pData[j].m_lTotal / m_iDiv;
							}
						}
						
						if ((CVS/2 + BVS) != 0)
						{
							// VR is scaled by 10000. For example, rising 300, falling 100 and
							// unchanged 0 give 30000.
							m_ppCurveValue[0][i] = (int)((CVS/2 + AVS)*10000/(CVS/2 + BVS));
						}
						else
						{
							m_ppCurveValue[0][i] = 0;
						}
					}
					else
					{
						m_ppCurveValue[0][i] = Integer.MAX_VALUE;
					}
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算OBV指标
	 */
	public void calculateValueOBV(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			//计算OBV
			for(int i=nStart;i<nEnd;i++)
			{
				if (i == 0)
				{
					// OBV starts at 0 on bar 0 and is a running total, so windows that start later
					// depend on earlier stored values.
					m_ppCurveValue[0][i]=0;
				}
				else
				{
					if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
					{
						// Adds volume times close divided by one million, truncated. For example,
						// 2,000,000 times 1500 gives 3000.
						m_ppCurveValue[0][i]=m_ppCurveValue[0][i - 1] + (int)((double)pData[i].m_lTotal*pData[i].m_lClosePrice/1000000.0);
					}
					else if (pData[i].m_lClosePrice < pData[i - 1].m_lClosePrice)
					{
						m_ppCurveValue[0][i]=m_ppCurveValue[0][i - 1] - (int)((double)pData[i].m_lTotal*pData[i].m_lClosePrice/1000000.0);
					}
					else
					{
						m_ppCurveValue[0][i]=m_ppCurveValue[0][i - 1];
					}
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算ASI指标
	 */
	public void calculateValueASI(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			int  R=0,L=38;
			//计算ASI
			for(int i=nStart;i<nEnd;i++)
			{
				// Bar 0 has no previous bar and is left blank; for that reason bar 1 starts the
				// running total instead of adding to bar 0.
				if (i == 0)
				{
					m_ppCurveValue[0][i] = Integer.MAX_VALUE;
				}
				else
				{
					int A = Math.abs(pData[i].m_lMaxPrice - pData[i - 1].m_lClosePrice);
					int B = Math.abs(pData[i].m_lMinPrice - pData[i - 1].m_lClosePrice);
					int C = Math.abs(pData[i].m_lMaxPrice - pData[i - 1].m_lMinPrice);
                    int D = Math.abs(pData[i-1].m_lClosePrice - pData[i - 1].m_lOpenPrice);
                    int E = pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice;
                    int F = pData[i].m_lClosePrice - pData[i].m_lOpenPrice;
                    int G = pData[i - 1].m_lClosePrice - pData[i - 1].m_lOpenPrice;
                    int X = F / 2 + E + G;
                    int K = Math.max(A, B);
                    // R takes its form from whichever of A, B and C is largest. Some branch always
                    // matches, so R is always set for the current bar.
                    if (A >= B && A >= C)
                    {
                        R = A + B / 2 + D / 4;
                    }
                    else if (B >= A && B >= C)
                    {
                        R = B + A / 2 + D / 4;
                    }
                    else if (C >= A && C >= B)
                    {
                        R = C + D / 4;
                    }

					if (i == 1)
					{
						// A zero denominator leaves bar 1 at 0 and later bars at the previous
						// total.
						if (R*L != 0)
						{
							m_ppCurveValue[0][i] = X * 50 * K / (R * L);
						}
						else
						{
							m_ppCurveValue[0][i] = 0;
						}
					}
					else
					{
						if (R*L != 0)
						{
							m_ppCurveValue[0][i] = X * 50 * K / (R * L) + m_ppCurveValue[0][i - 1];
						}
						else
						{
							m_ppCurveValue[0][i] = m_ppCurveValue[0][i - 1];
						}
					}
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算EMV指标
	 */
	public void calculateValueEMV(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算EMV
			for(int i=nStart;i<nEnd;i++)
			{
				// EMV needs a previous bar for each midpoint change, so it starts at bar N, which
				// is 14 by default.
				if (i >= m_pParamValue[0])
				{
					double REM = 0.0;

					for (int j = i - m_pParamValue[0] + 1; j <= i; ++j)
					{
						// Bars with no price range or no volume add nothing, but the sum is still
						// divided by the full window length.
						if (pData[j].m_lMaxPrice - pData[j].m_lMinPrice != 0 && pData[j].m_lTotal > 0)
						{
                            int A = (pData[j].m_lMaxPrice + pData[j].m_lMinPrice) / 2;
                            int B = (pData[j - 1].m_lMaxPrice + pData[j - 1].m_lMinPrice) / 2;
                            int MID = A-B;
                            int C = (pData[j].m_lMaxPrice + pData[j].m_lMinPrice + 2 * pData[j].m_lClosePrice) / 4;
                            double BRO = (double)pData[j].m_lTotal * C / (pData[j].m_lMaxPrice - pData[j].m_lMinPrice);

							if (BRO != 0.0)
							{
								REM += MID * 1E09 / BRO;
							}
						}
					}
					m_ppCurveValue[0][i] = (int)(REM / m_pParamValue[0]);

					// EMVA averages the last param[1] EMV values and waits for all of them to
					// exist: from bar 14+9-1 = 22 by default.
					if (i < m_pParamValue[0] + m_pParamValue[1] - 1)
					{
						m_ppCurveValue[1][i] = Integer.MAX_VALUE;
						continue;
					}
					double SUMEMV = 0.0;
					for (int j = i + 1 - m_pParamValue[1]; j <= i; ++j)
					{
						SUMEMV += m_ppCurveValue[0][j];
					}
					m_ppCurveValue[1][i] = (int)(SUMEMV / m_pParamValue[1]);
				}
				else
				{
					m_ppCurveValue[0][i] = Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算WVAD指标
	 */
	public void calculateValueWVAD(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算WVAD
			for(int i=nStart;i<nEnd;i++)
			{
				if (i >= m_pParamValue[0] - 1)
				{
					double SUMWVAD = 0.0;

					for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
					{
						double A = pData[j].m_lClosePrice - pData[j].m_lOpenPrice;
						double B = pData[j].m_lMaxPrice - pData[j].m_lMinPrice;
						double V = pData[j].m_lTotal;

						// Bars with no range or no volume are skipped. The sum is scaled by 100
						// and divided by the window length.
						if (B != 0 && V > 0)
						{
							SUMWVAD += A * V / B;
						}
					}
					m_ppCurveValue[0][i] = (int)(100.0 * SUMWVAD / m_pParamValue[0]);
				}
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算RSI指标
	 */
	public void calculateValueRSI(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算RSI
			double upsum1 = 0.0, downsum1 = 0.0, upsum2 = 0.0, downsum2 = 0.0;
			double AX1 = 0.0, BX1 = 0.0;
			double AX2 = 0.0, BX2 = 0.0;

			// Runs from bar 0 regardless of nStart, because the smoothed averages carry the whole
			// history.
			for(int i=0;i<nEnd;i++)
			{
				if (i == 0)
				{
					m_ppCurveValue[0][i] = Integer.MAX_VALUE;
					m_ppCurveValue[1][i] = Integer.MAX_VALUE;
				}
				else
				{
					// Before the first full window, price changes are only collected into plain
					// sums and the curve stays blank.
					if (i < m_pParamValue[0])
					{
						if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
						{
							upsum1 += pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice;
						}
                        else if (pData[i].m_lClosePrice < pData[i - 1].m_lClosePrice)
						{
							downsum1 += pData[i - 1].m_lClosePrice - pData[i].m_lClosePrice;
						}
						m_ppCurveValue[0][i] = Integer.MAX_VALUE;
					}
					else if (i == m_pParamValue[0])
					{
						if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
						{
							upsum1 += pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice;
						}
						else if (pData[i].m_lClosePrice < pData[i - 1].m_lClosePrice)
						{
							downsum1 += pData[i - 1].m_lClosePrice - pData[i].m_lClosePrice;
						}
						
						AX1 = 10 * upsum1 / m_pParamValue[0];
						BX1 = 10 * downsum1 / m_pParamValue[0];
						
						if ((AX1+BX1)!= 0)
						{
							// At bar N, the first RSI is the up share of the first N changes.
							// Adding 5 before dividing by 10 rounds to the 0..10000 scale, so a
							// share of 0.12345 becomes 1235.
							m_ppCurveValue[0][i] = (int)((100000.0 * upsum1 / (upsum1 + downsum1) + 5.0) / 10.0);
						}
						else
						{
							m_ppCurveValue[0][i] = 0;
						}
					}
					else
					{
						if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
						{
							// After bar N, each average is smoothed as (old*(N-1) + change*10)/N,
							// with the changes carried at ten times their size.
							AX1 = AX1 * (m_pParamValue[0] - 1) + (pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice) * 10;
							BX1 = BX1 * (m_pParamValue[0] - 1);
						}
						else if (pData[i].m_lClosePrice < pData[i-1].m_lClosePrice)
						{
							AX1 = AX1 * (m_pParamValue[0] - 1);
							BX1 = BX1 * (m_pParamValue[0] - 1) + (pData[i - 1].m_lClosePrice - pData[i].m_lClosePrice) * 10;
						}
						else
						{
							AX1 = AX1 * (m_pParamValue[0] - 1);
							BX1 = BX1 * (m_pParamValue[0] - 1);
						}
						AX1 = AX1 / m_pParamValue[0];
						BX1 = BX1 / m_pParamValue[0];
						
						if ((AX1 + BX1) != 0)
						{
							m_ppCurveValue[0][i] = (int)((100000.0 * AX1 / (AX1 + BX1) + 5.0) / 10.0);
						}
						else
						{
							m_ppCurveValue[0][i] = 0;
						}
					}
					// The second RSI repeats the same three phases with the second period.
					if (i < m_pParamValue[1])
					{
						if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
						{
							upsum2 += (pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice);
						}
						else if (pData[i].m_lClosePrice < pData[i - 1].m_lClosePrice)
						{
							downsum2 += (pData[i - 1].m_lClosePrice - pData[i].m_lClosePrice);
						}
						m_ppCurveValue[1][i] = Integer.MAX_VALUE;
					}
					else if (i == m_pParamValue[1])
					{
						if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
						{
							upsum2 += (pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice);
						}
                        else if (pData[i].m_lClosePrice < pData[i-1].m_lClosePrice)
						{
							downsum2 += (pData[i - 1].m_lClosePrice - pData[i].m_lClosePrice);
						}
						
						AX2 = (int)(10 * upsum2 / m_pParamValue[1]);
						BX2 = (int)(10 * downsum2 /m_pParamValue[1]);

						if ((AX2+BX2)!= 0)
						{
							m_ppCurveValue[1][i] = (int)((100000.0 * upsum2 / (upsum2 + downsum2) + 5.0) / 10.0);
						}
						else
						{
							m_ppCurveValue[1][i] = 0;
						}
					}
					else
					{
						if (pData[i].m_lClosePrice > pData[i - 1].m_lClosePrice)
						{
							AX2 = AX2 * (m_pParamValue[1] - 1) + (pData[i].m_lClosePrice - pData[i - 1].m_lClosePrice) * 10;
							BX2 = BX2 * (m_pParamValue[1] - 1);
						}
						else if (pData[i].m_lClosePrice < pData[i - 1].m_lClosePrice)
						{
							AX2 = AX2 * (m_pParamValue[1] - 1);
							BX2 = BX2 * (m_pParamValue[1] - 1) + (pData[i - 1].m_lClosePrice - pData[i].m_lClosePrice) * 10;
						}
						else
						{
							AX2 = AX2 * (m_pParamValue[1] - 1);
							BX2 = BX2 * (m_pParamValue[1] - 1);
						}
						
						AX2 = AX2 / m_pParamValue[1];
						BX2 = BX2 / m_pParamValue[1];
						if ((AX2+BX2)!=0)
						{
							m_ppCurveValue[1][i] = (int)((100000.0 * AX2 / (AX2 + BX2) + 5.0) / 10.0);
						}
						else
						{
							m_ppCurveValue[1][i] = 0;
						}
					}
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算WR指标
	 */
	public void calculateValueWR(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			int lMax=0, lMin=0;
			//计算WR
			for(int i=0;i<m_nCurves;i++)
			{
				// A curve whose period is not positive is filled with Integer.MAX_VALUE and
				// skipped.
				if ( m_pParamValue[i] <= 0)
				{//当前参数无效，不做计算
					for(int j=nStart;j<nEnd;j++)
					{
						m_ppCurveValue[i][j]= Integer.MAX_VALUE;
					}
					continue;
				}
				
				for(int j=nStart;j<nEnd;j++)
				{
					// Scans the highest high and lowest low of the last p bars, first bar
					// included.
					if (j >= m_pParamValue[i] - 1)
					{
						for (int k = j + 1 - m_pParamValue[i]; k <= j; ++k)
						{
							if (k == j + 1 - m_pParamValue[i])
							{
								lMax = pData[k].m_lMaxPrice;
								lMin = pData[k].m_lMinPrice;
							}
							else 
							{
								if (lMax < pData[k].m_lMaxPrice)
								{
									lMax = pData[k].m_lMaxPrice;
								}
								
								if (lMin > pData[k].m_lMinPrice)
								{
									lMin = pData[k].m_lMinPrice;
								}
							}
						}

						if (lMax - lMin != 0)
						{
							m_ppCurveValue[i][j]= (int)(10000.0 * (lMax - pData[j].m_lClosePrice) / (lMax - lMin));
						}
						else
						{
							m_ppCurveValue[i][j]= 0;
						}
						// Stores 10000 minus the classic value, so a close at the high gives
						// 10000. With high 120, low 100 and close 115, the classic value 2500 is
						// stored as 7500. A flat window stores 10000.
						m_ppCurveValue[i][j]= 10000 - m_ppCurveValue[i][j];
					}
					else
					{
						m_ppCurveValue[i][j]= Integer.MAX_VALUE;
					}
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算SAR指标
	 */
	public void calculateValueSAR(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			// lBuy starts at 1 (rising). AF at -1 marks that the stop has to be restarted from a
			// fresh window.
			int lMax=0, lMin, lBuy=1, lNewMax;
			//计算SAR
			double AF=-1;
			// Runs from bar 0 regardless of nStart, because AF, the direction and the stop carry
			// over from bar to bar.
			for(int i=0;i<nEnd;i++)
			{
				if (i >= m_pParamValue[0])
				{
					// A restart scans the p bars before bar i. The stop is set to their lowest low
					// when rising and their highest high when falling, and AF becomes 0.
					if (AF < 0)
					{
						lMax=pData[i - m_pParamValue[0]].m_lMaxPrice;
						lMin = pData[i - m_pParamValue[0]].m_lMinPrice;
						for (int j = i - m_pParamValue[0] + 1; j < i; ++j)
						{
							if (lMax < pData[j].m_lMaxPrice)
							{
								lMax = pData[j].m_lMaxPrice;
							}
							
							if (lMin > pData[j].m_lMinPrice)
							{
								lMin = pData[j].m_lMinPrice;
							}
						}

						m_ppCurveValue[1][i]= lBuy;
						if (lBuy != 0)
						{
							m_ppCurveValue[0][i]=lMin;
						}
						else
						{
							m_ppCurveValue[0][i]=lMax;
						}
						AF = 0;
					}
					else
					{
						lNewMax = 0;
						// Highest high of the p+1 bars ending two bars back. When it changes, AF
						// grows by 0.02.
						for (int j = i - 1 - m_pParamValue[0]; j < i - 1; ++j)
						{
							if (lNewMax < pData[j].m_lMaxPrice)
							{
								lNewMax = pData[j].m_lMaxPrice;
							}
						}
						
						if (lNewMax != lMax)
						{
							AF += 0.02;
							lMax = lNewMax;
						}

						// While rising, AF is at least 0.02, and in every case at most 0.2.
						if (lBuy != 0 && AF < 0.02)
						{
							AF = 0.02;
						}

						if (AF > 0.2)
						{
							AF = 0.2;
						}

						// The stop moves toward that high by the fraction AF. Example: stop 1000,
						// high 1100 and AF 0.02 give 1002.
						m_ppCurveValue[0][i]=(int)(m_ppCurveValue[0][i - 1] + (lNewMax - m_ppCurveValue[0][i - 1])*AF);
						// The direction is 1 when the previous close is at or above the new stop.
						// A change of direction sets AF back to -1, so the next bar restarts the
						// stop.
						m_ppCurveValue[1][i] = (pData[i - 1].m_lClosePrice >= m_ppCurveValue[0][i]) ? 1 : 0;
						if (m_ppCurveValue[1][i] != lBuy)
						{
							AF = -1;
							lBuy = m_ppCurveValue[1][i];
						}
					}
				}
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
					m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				}
			}

			// Curves 2 and 3 start as full copies of the stop, then each is blanked on bars of the
			// opposite direction. Blank and non-positive stops are blanked in both.
			System.arraycopy(m_ppCurveValue[0],0,m_ppCurveValue[2],0,m_nValueNum);
			System.arraycopy(m_ppCurveValue[0],0,m_ppCurveValue[3],0,m_nValueNum);
			for(int i=0;i<m_nValueNum;i++)
			{
				if (m_ppCurveValue[0][i] != Integer.MAX_VALUE && 
					m_ppCurveValue[1][i] != Integer.MAX_VALUE &&
					m_ppCurveValue[0][i] > 0)
				{
					if (m_ppCurveValue[1][i] == 1)
					{//涨	
						m_ppCurveValue[3][i]= Integer.MAX_VALUE;
					}
					else
					{//跌
						m_ppCurveValue[2][i]= Integer.MAX_VALUE;
					}
				}
				else
				{
					m_ppCurveValue[2][i]= Integer.MAX_VALUE;
					m_ppCurveValue[3][i]= Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算KDJ指标
	 */
	public void calculateValueKDJ(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			int lMax=0,lMin=0,lRSV;
			//计算KDJ
			for(int i=nStart;i<nEnd;i++)
			{
				// The first N-1 bars are blank. Bar N-1 seeds K and D at 5000, which makes J =
				// 5000 too.
				if (i < m_pParamValue[0] - 1)
				{					
					m_ppCurveValue[0][i]=Integer.MAX_VALUE;
                    m_ppCurveValue[1][i]=Integer.MAX_VALUE;
                    m_ppCurveValue[2][i]=Integer.MAX_VALUE;
				}
				else
				{
					if (i == m_pParamValue[0] - 1)
					{						
						m_ppCurveValue[0][i]=5000;
                        m_ppCurveValue[1][i]=5000;
                        m_ppCurveValue[2][i] = m_ppCurveValue[1][i] * 3-m_ppCurveValue[0][i]* 2;                   
                    }
					else 
					{
						for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
						{
							if (j == i + 1 - m_pParamValue[0])
							{
								lMax = pData[j].m_lMaxPrice;
								lMin = pData[j].m_lMinPrice;
							}
							else
							{
								if (lMax < pData[j].m_lMaxPrice)
								{
									lMax = pData[j].m_lMaxPrice;
								}
								
								if (lMin > pData[j].m_lMinPrice)
								{
									lMin = pData[j].m_lMinPrice;
								}
							}
						}

						if (lMax - lMin != 0)
						{
							// RSV places the close within the window's range on the 0..10000
							// scale. A flat window gives 0.
							lRSV = (int)(10000.0 * (pData[i].m_lClosePrice - lMin) / (lMax - lMin));
						}
						else
						{
							lRSV = 0;
						}

						// Example: a previous K and D of 5000 with RSV 8000 give K 6000, D
						// (6000+10000)/3 = 5333 and J 18000-10666 = 7334. The previous bar is
						// read, so later windows depend on stored values.
						m_ppCurveValue[0][i] = (m_ppCurveValue[0][i - 1]*2 + lRSV)/3;
						m_ppCurveValue[1][i] = (m_ppCurveValue[0][i] + m_ppCurveValue[1][i - 1]*2)/3;
						m_ppCurveValue[2][i] = m_ppCurveValue[0][i]*3 - m_ppCurveValue[1][i]*2;
					}
				}
			}
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:计算CCI指标
	 */
	public void calculateValueCCI(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}

			for(int i=nStart;i<nEnd;i++)
			{
				if (i >= m_pParamValue[0] - 1)
				{
					double lPriceTotal = 0, lAveragePrice = 0, D = 0.0;

					for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
					{
						// The typical price is the mean of close, open, high and low. Here it is
						// divided as integers per bar, while the deviation pass divides in double.
						lPriceTotal += (pData[j].m_lClosePrice + pData[j].m_lOpenPrice + pData[j].m_lMaxPrice + pData[j].m_lMinPrice)/4;
					}
					lAveragePrice = lPriceTotal / m_pParamValue[0];

					for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
					{
						D += Math.abs(((double)pData[j].m_lClosePrice + pData[j].m_lOpenPrice + pData[j].m_lMaxPrice + pData[j].m_lMinPrice)/4.0 - lAveragePrice);
					}
					
					D /= m_pParamValue[0];
					
					if (D > 0)
					{
						// Scaled so the stored value is CCI times 100. With a typical price 3
						// above the average and a mean deviation of 2, 100000*3/30 gives 10000,
						// which is CCI 100.
						m_ppCurveValue[0][i]= (int)(100000 *(((double)pData[i].m_lClosePrice + pData[i].m_lOpenPrice + pData[i].m_lMaxPrice + pData[i].m_lMinPrice)/4.0 - lAveragePrice) / (15.0 * D));
					}
					else
					{
						m_ppCurveValue[0][i]= 0;
					}
				}
				else
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
				}
			}
		}catch(NullPointerException e){}
	}
	

	/**
	 * 
	 * 功能:计算ROC指标
	 */
	public void calculateValueROC(StockCompDayData[] pData, int nStart,int nEnd)
	{
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			for(int i=0;i<m_nParams;i++)
			{
				if ( m_pParamValue[i] <= 0)
				{//参数无效
					return;
				}
			}
			
			//计算ROC
			for(int i=nStart;i<nEnd;i++)
			{
				if (i < m_pParamValue[0])
				{
					m_ppCurveValue[0][i]= Integer.MAX_VALUE;
				}
				else
				{
					int  lClose = pData[i - m_pParamValue[0]].m_lClosePrice;

					if (lClose != 0)
					{
						// Integer change in hundredths of a percent: a close of 1100 against 1000
						// twelve bars back gives 1000. A zero base close leaves the bar blank.
						m_ppCurveValue[0][i]= (pData[i].m_lClosePrice - lClose)*10000/lClose;
					}
					else
					{
						m_ppCurveValue[0][i]= Integer.MAX_VALUE;
					}
				}
			}
		}catch(NullPointerException e){}
	}

	/**
	 * 
	 * 功能:计算MIKE指标
	 */
	public void calculateValueMIKE(StockCompDayData[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		for(int i=0;i<m_nParams;i++)
		{
			if ( m_pParamValue[i] <= 0)
			{//参数无效
				return;
			}
		}
		
		int lMax=0, lMin=0;
		//计算MIKE
		for(int i=nStart;i<nEnd;i++)
		{
			if (i >= m_pParamValue[0])
			{
				int TPY = 0;
				int j;
				// The window is the p bars before bar i, excluding bar i. After the loop, j equals
				// i, which the last curve uses to read bar i's close.
				for ( j = i - m_pParamValue[0]; j < i; ++j)
				{
					if (j == i - m_pParamValue[0])
					{
						lMax = pData[j].m_lMaxPrice;
						lMin = pData[j].m_lMinPrice;								
					}
					else
					{
                            if (lMax < pData[j].m_lMaxPrice)
                            {
                                lMax = pData[j].m_lMaxPrice;
                            }

                            if (lMin > pData[j].m_lMinPrice)
                            {
                                lMin = pData[j].m_lMinPrice;
                            }
                     }
					TPY+=(pData[j].m_lMaxPrice + pData[j].m_lMinPrice + pData[j].m_lClosePrice)/3;
				}
				// With average typical price T, high H and low L, the six levels are 2T-L, T+H-L,
				// 2H-L, 2T-H, T-(H-L) and 2L-H. Example: T 100, H 110 and L 90 give 110, 120, 130,
				// 90, 80 and 70.
				m_ppCurveValue[0][i] = (TPY+TPY-m_pParamValue[0]*lMin)/m_pParamValue[0];
				m_ppCurveValue[1][i] = (m_pParamValue[0]*lMax-m_pParamValue[0]*lMin+TPY)/m_pParamValue[0];
				m_ppCurveValue[2][i] = (m_pParamValue[0]*2*lMax-m_pParamValue[0]*lMin)/m_pParamValue[0];
				m_ppCurveValue[3][i] = (TPY-(m_pParamValue[0]*lMax-TPY))/m_pParamValue[0];
				m_ppCurveValue[4][i] = (TPY-(m_pParamValue[0]*lMax-m_pParamValue[0]*lMin))/m_pParamValue[0];
				m_ppCurveValue[5][i] = (m_pParamValue[0]*2*lMin-m_pParamValue[0]*lMax)/m_pParamValue[0];
				m_ppCurveValue[6][i] = pData[j].m_lClosePrice;
			}
			else
			{
				// Bars without a full window get 0 instead of Integer.MAX_VALUE, so the table
				// shows zeros there.
				m_ppCurveValue[0][i]= 0;
				m_ppCurveValue[1][i]= 0;
				m_ppCurveValue[2][i]= 0;
				m_ppCurveValue[3][i]= 0;
				m_ppCurveValue[4][i]= 0;
				m_ppCurveValue[5][i]= 0;
				m_ppCurveValue[6][i]= 0;
			}
		}
	}
	/**
	 * 
	 * 功能:计算BOLL指标
	 */
	public void calculateValueBOLL(StockCompDayData[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		for(int i=0;i<m_nParams;i++)
		{
			if ( m_pParamValue[i] <= 0)
			{//参数无效
				return;
			}
		}
		
		//计算BOLL
		for(int i=nStart;i<nEnd;i++)
		{
			if (i >= m_pParamValue[0] - 1)
			{
				double lTotalPrice = 0.0;
				for (int j = i + 1 - m_pParamValue[0]; j <= i; j++)
				{
					lTotalPrice += pData[j].m_lClosePrice;
				}
				// The middle band is the truncated moving average of the close, and deviations are
				// measured from that truncated value.
				m_ppCurveValue[0][i] = (int)(lTotalPrice / m_pParamValue[0]);
				
				//计算标准差
				double lTotalDev = 0.0;
				for (int j = i + 1 - m_pParamValue[0]; j <= i; ++j)
				{
					lTotalDev += ((double)pData[j].m_lClosePrice - m_ppCurveValue[0][i])*(pData[j].m_lClosePrice - m_ppCurveValue[0][i]);
				}

				// Population standard deviation (divided by N). Closes 10, 12 and 14 with
				// multiplier 2 give a middle of 12, deviation 1.633, offset 3, and bands 15 and 9.
				lTotalDev = Math.sqrt(lTotalDev / m_pParamValue[0]);
				m_ppCurveValue[1][i]=m_ppCurveValue[0][i]+(int)(m_pParamValue[1]*lTotalDev);
				m_ppCurveValue[2][i]=m_ppCurveValue[0][i]-(int)(m_pParamValue[1]*lTotalDev);
			}
			else
			{
				m_ppCurveValue[0][i]= Integer.MAX_VALUE;
				m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				m_ppCurveValue[2][i]= Integer.MAX_VALUE;
			}
		}
	}

	public int getMaxParamDMA()
	{
		int iRet=0;
		try
		{
			iRet = m_pParamValue[0];	
			iRet += m_pParamValue[1];
		}catch(NullPointerException e){}
		return iRet;
	}

	/**
	 * 
	 * 功能:绘制DMA、AMA
	 */
	public void drawDMA(Graphics pDC, XgtKline pPK, int nStart, int nValueNum)
	{
		// nValueNum bars starting at nStart are copied out of each curve and drawn against the
		// shared range.
		int nEnd = nStart + nValueNum;
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			// Equal maximum and minimum would give a zero-height scale, so nothing is drawn.
			if (m_lMaxValue == m_lMinValue)
			{//防止除零情况
				return;
			}
			
			int[] pTmp = new int[nValueNum];
			XgtDrawUtilsExt pDraw = new XgtDrawUtilsExt(pPK);
			
			System.arraycopy(m_ppCurveValue[0], nStart, pTmp, 0, nEnd - nStart);
			pDraw.drawCurveStyle1(pDC, 1, m_pColorValue[0], pTmp, m_lMaxValue,m_lMinValue,nEnd-nStart);
				
			pTmp = new int[nValueNum];
			System.arraycopy(m_ppCurveValue[1], nStart, pTmp, 0, nEnd - nStart);
			pDraw.drawCurveStyle1(pDC, 1, m_pColorValue[1], pTmp,m_lMaxValue,m_lMinValue, nEnd - nStart);
				

		}catch(NullPointerException e){}
	}


	public void drawEXPMA(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		try
		{
			// Candles are drawn first, so the EXPMA lines from the base draw appear on top of
			// them.
			pPK.drawKLine(pDC, nStart, nValueNum);
			super.draw(pDC, pPK, nStart, nValueNum);
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:绘制TRIX、TMA
	 */
	public void drawTRIX(Graphics pDC, XgtKline pPK, int nStart, int nValueNum)
	{
		// Same procedure as drawDMA, applied to the TRIX and TMA curves.
		int nEnd = nStart + nValueNum;
		try
		{
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			if (m_lMaxValue == m_lMinValue)
			{//防止除零情况
				return;
			}
			
			int[] pTmp = new int[nValueNum];
			XgtDrawUtilsExt pDraw = new XgtDrawUtilsExt(pPK);
			
			System.arraycopy(m_ppCurveValue[0], nStart, pTmp, 0, nEnd - nStart);
			pDraw.drawCurveStyle1(pDC, 1, m_pColorValue[0], pTmp, m_lMaxValue,m_lMinValue,nEnd-nStart);
				
			pTmp = new int[nValueNum];
			System.arraycopy(m_ppCurveValue[1], nStart, pTmp, 0, nEnd - nStart);
			pDraw.drawCurveStyle1(pDC, 1, m_pColorValue[1], pTmp,m_lMaxValue,m_lMinValue, nEnd - nStart);
				
		}catch(NullPointerException e){}
	}
	
	/**
	 * 
	 * 功能:绘制SAR
	 */
	public void drawSAR(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		try
		{
			// The price bars are drawn before the guards, so they appear even when the stop
			// markers are not drawn.
			pPK.drawAmericaKLine(pDC, nStart, nValueNum);
			int nEnd = nStart + nValueNum;
			if (nStart >= nEnd)
			{
				return;
			}

			if (nStart < 0 || nEnd > m_nValueNum)
			{
				return;
			}
			
			if (m_lMaxValue == m_lMinValue)
			{//防止除零情况
				return;
			}
			
			// Curves 2 and 3 are drawn as markers sized to the candle width, in the up and down
			// colors set by initial.
			int nKLineWidth = pPK.getKLineWidth();
			int[] pTmp = new int[nValueNum];
			System.arraycopy(m_ppCurveValue[2], nStart, pTmp, 0, nEnd - nStart);
			XgtDrawUtilsExt pDraw = new XgtDrawUtilsExt(pPK);
			pDraw.drawCurveStyle2(pDC, nKLineWidth,m_pColorValue[2], pTmp,m_lMaxValue,m_lMinValue,nEnd - nStart);
			
			pTmp = new int[nValueNum];
			System.arraycopy(m_ppCurveValue[3], nStart, pTmp, 0, nEnd - nStart);
			pDraw.drawCurveStyle2(pDC, nKLineWidth,m_pColorValue[3], pTmp,m_lMaxValue,m_lMinValue,nEnd - nStart);
				
		}catch(NullPointerException e){}
	}
	
	public void drawMIKE(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		
	}

	/**
	 * 
	 * 功能:绘制BOLL
	 */
	public void drawBOLL(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		try
		{
			// Price bars first, then the three bands through the base draw, so the bands overlay
			// the bars.
			pPK.drawAmericaKLine(pDC, nStart, nValueNum);
			super.draw(pDC, pPK, nStart, nValueNum);
		}catch(NullPointerException e){}
	}
	/**
	 * 
	 * 功能:计算MACD指标
	 */
	public void calculateValueMACD(StockCompDayData[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		for(int i=0;i<m_nParams;i++)
		{
			if ( m_pParamValue[i] <= 0)
			{//参数无效
				return;
			}
		}
		
		//计算MACD
		double AX=0.0,BX=0.0,CX=0.0,DI=0.0;
		// Runs from bar 0 regardless of nStart, because the three averages carry the full history.
		for(int i=0;i<nEnd;i++)
		{
			// The weighted price counts the close twice: (high + low + 2*close)/4.
			DI = ((double)pData[i].m_lMaxPrice + pData[i].m_lMinPrice + pData[i].m_lClosePrice * 2) / 4.0;
			// The short average is seeded with the plain mean of the first p0 weighted prices,
			// then smoothed with the fixed factor 1538/10000. Changing the periods moves only the
			// seeding point, not the factor.
			if (i < m_pParamValue[0] - 1)
			{
				AX = AX + DI;
			}
			else if (i == m_pParamValue[0] - 1)
			{
				AX = AX + DI;
				AX /= m_pParamValue[0];
			}
			else
			{
				AX = AX + (DI - AX) * 1538 / 10000;
			}
			// The long average is seeded at bar p1-1 and then smoothed by 741/10000. DIF is the
			// short minus the long average, so with 12/26 it starts at bar 25.
			if (i < m_pParamValue[1] - 1)
			{
				m_ppCurveValue[0][i]= Integer.MAX_VALUE;
				m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				m_ppCurveValue[2][i]= Integer.MAX_VALUE;
				BX = BX + DI;
			}
			else if (i == m_pParamValue[1] - 1)
			{
				BX = BX + DI;
				BX /= m_pParamValue[1];
				CX = AX - BX;
				m_ppCurveValue[0][i] = trimDouble(CX);
				m_ppCurveValue[1][i]= Integer.MAX_VALUE;
				m_ppCurveValue[2][i]= Integer.MAX_VALUE;
			}
			else
			{
				BX += (DI - BX) * 741 / 10000;
				m_ppCurveValue[0][i] = trimDouble(AX - BX);
				// DEA starts as the plain mean of p2 DIF values and then follows DIF by one fifth
				// of the gap per bar. The bar value is twice DIF minus DEA, so with 12, 26 and 9
				// both start at bar 33.
				if (i < m_pParamValue[1] - 1 + m_pParamValue[2] - 1)
				{
					CX += AX - BX;
					m_ppCurveValue[1][i]= Integer.MAX_VALUE;
					m_ppCurveValue[2][i]= Integer.MAX_VALUE;
				}
				else if (i == m_pParamValue[1] - 1 + m_pParamValue[2] - 1)
				{
					CX += AX - BX;
					CX /= m_pParamValue[2];
					m_ppCurveValue[1][i] = trimDouble(CX);
					m_ppCurveValue[2][i] = trimDouble(2 * (AX - BX - CX));
				}
				else
				{
					CX += (AX - BX - CX) / 5;
					m_ppCurveValue[1][i] = trimDouble(CX);
					m_ppCurveValue[2][i] = trimDouble(2 * (AX - BX - CX));
				}
			}
		}
	}
	
	public void drawMACD(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		int nEnd = nStart + nValueNum;
		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (m_lMaxValue == m_lMinValue)
		{//防止除零情况
			return;
		}
		// The pixel height of value 0 is the base the histogram bars grow up or down from. They
		// are scaled by the full range height and colored by sign.
		int nResPos = pPK.longToVertPos(0);
		XgtDrawUtilsExt pDraw = new XgtDrawUtilsExt(pPK);
		int[] pTmp = new int[nValueNum];
		System.arraycopy(m_ppCurveValue[2], nStart, pTmp, 0, nEnd - nStart);
		pDraw.drawBarStyle2(pDC, 1,g_pDefStyle.m_UpColor,g_pDefStyle.m_DownColor,pTmp,m_lMaxValue-m_lMinValue, nResPos,nEnd - nStart);
			
		// DIF and DEA are drawn after the bars, so the lines stay visible over them.
		pTmp = new int[nValueNum];
		System.arraycopy(m_ppCurveValue[0], nStart, pTmp, 0, nEnd - nStart);
		pDraw.drawCurveStyle1(pDC, 1, m_pColorValue[0], pTmp, m_lMaxValue,m_lMinValue, nEnd - nStart);
		
		pTmp = new int[nValueNum];
		System.arraycopy(m_ppCurveValue[1], nStart, pTmp, 0, nEnd - nStart);
		pDraw.drawCurveStyle1(pDC, 1, m_pColorValue[1], pTmp, m_lMaxValue,m_lMinValue, nEnd - nStart);
	}

	/**
	 * 
	 * 功能:计算主图K线的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValuePKLine(XgtKline pPK, int nStart, int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = Integer.MAX_VALUE;
			return;
		}
		
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}

		if (bRefresh)
		{//重置最大、最小值
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = Integer.MAX_VALUE;
		}
		
		// getMaxMinPrice returns the maximum and leaves the minimum in pPK.m_lMinValue, so the
		// minimum is read right after.
		m_lMaxValue = pPK.getMaxMinPrice(nStart,nEnd,m_lMaxValue, m_lMinValue);
		m_lMinValue = pPK.m_lMinValue;
	}
	
	/**
	 * 
	 * 功能:计算主图K线的均价线
	 * 
	 * 参数:pData---计算源数据
	 *     nStart---数据起始位置
	 *     nEnd---数据结束位置
	 */
	public void calculateValuePKLine(StockCompDayData[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		int lPriceTotal=0;
		// A curve whose period is not positive is blanked over the window. The others average the
		// close over their period, starting at bar period-1 (bar 4 for M5).
		for(int i=0;i<m_nCurves;i++)
		{
			if ( m_pParamValue[i] <= 0)
			{//当前参数无效，不做计算
				for(int j=nStart;j<nEnd;j++)
				{
					m_ppCurveValue[i][j]= Integer.MAX_VALUE;
				}
				continue;
			}
			//计算MA
			for(int j=nStart;j<nEnd;j++)
			{
				if (j >= m_pParamValue[i] - 1)
				{
					lPriceTotal = 0;
					for (int k = j + 1- m_pParamValue[i]; k <= j; ++k)
					{
						lPriceTotal += pData[k].m_lClosePrice;
					}
					// Integer sum and integer division, so closes 10, 11, 11, 12 and 12 average to
					// 11.
					m_ppCurveValue[i][j]= lPriceTotal / m_pParamValue[i];
				}
				else
				{//数据不正确
					m_ppCurveValue[i][j]= Integer.MAX_VALUE;
				}
			}
		}
	}
	
	/**
	 * 
	 * 功能:绘制主图K线
	 */
	public void drawPKLine(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		// Candles first, then the moving-average lines through the base draw.
		pPK.drawKLine(pDC, nStart, nValueNum);
		super.draw(pDC, pPK,nStart, nValueNum);
	}

	/**
	 * 
	 * 功能:计算主图成交量的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		// The volume range keeps its minimum at 0 on reset, unlike price ranges, so the volume
		// scale starts from zero.
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{//重置最大、最小值
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0;
		}
		
		m_lMaxValue = pPK.getMaxMinVolume(nStart,nEnd,m_lMaxValue, m_lMinValue);
		m_lMinValue = pPK.m_lMinValue;
	}
	
	/**
	 * 
	 * 功能:计算主图成交量的均量线
	 * 
	 * 参数:pData---计算源数据
	 *     nStart---数据起始位置
	 *     nEnd---数据结束位置
	 */
	public void calculateValueVolume(StockCompDayData[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		long lVolumeTotal=0;
		// Unlike calculateValuePKLine, a curve with a non-positive period is skipped and keeps its
		// old values rather than being blanked.
		for(int i=0;i<m_nCurves;i++)
		{
			if ( m_pParamValue[i] <= 0)
			{//当前参数无效，不做计算
				continue;
			}
			//计算MA
			for(int j=nStart;j<nEnd;j++)
			{
				if (j >= m_pParamValue[i] - 1)
				{
					lVolumeTotal = 0;
					for (int k = j + 1- m_pParamValue[i]; k <= j; ++k)
					{
						// Each volume is divided by m_iDiv before summing into a long, and the
						// average is cast back to int.
						lVolumeTotal +=pData[k].m_lTotal/m_iDiv;
					}
					m_ppCurveValue[i][j]= (int)(lVolumeTotal / m_pParamValue[i]);
				}
				else
				{//数据不正确
					m_ppCurveValue[i][j]= Integer.MAX_VALUE;
				}
			}
		}
	}
	
	/**
	 * 
	 * 功能:绘制主图成交量
	 */
	public void drawVolume(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		// Volume bars first, then the moving-average volume lines on top.
		pPK.drawVolume(pDC, nStart, nValueNum);
		super.draw(pDC, pPK,nStart, nValueNum);//绘制成交量均量线
	}

	/**
	 * 
	 * 功能:计算上打下飞主图K线的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValuePKLine_SDLF(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = Integer.MAX_VALUE;
			return;
		}
		
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}

		if (bRefresh)
		{//重置最大、最小值
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = Integer.MAX_VALUE;
		}
		
		m_lMinValue = pPK.m_lMinValue;
	}
	
	public void calculateValuePKLine_SDLF(StockCompDayData[] pData, int nStart,int nEnd)
	{
		
	}
	
	public void drawPKLine_RWCF(Graphics pDC, XgtKline pPK, int nStart, int nValueNum)
	{
		
	}

	public void drawPKLine_SDLF(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		
	}

	/**
	 * 
	 * 功能:计算上打下飞的散户成交量的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume_SDLF_SH(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{
			m_lMaxValue = 0;
			m_lMinValue = Integer.MIN_VALUE;
		}
		
		m_lMaxValue = pPK.m_lMaxValue;
		m_lMinValue = pPK.m_lMinValue;
	}
	
	public void calculateValueVolume_SDLF_SH(StockCompDayData[] pData, int nStart,int nEnd)
	{
		
	}
	
	public void drawVolume_SDLF_SH(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		
	}

	/**
	 * 
	 * 功能:计算上打下飞中户成交量的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume_SDLF_ZH(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{
			m_lMaxValue = 0;
			m_lMinValue = Integer.MIN_VALUE;
		}
		
		m_lMaxValue = pPK.m_lMaxValue;
		m_lMinValue = pPK.m_lMinValue;
	}
	
	public void calculateValueVolume_SDLF_ZH(StockCompDayData[] pData, int nStart,int nEnd)
	{
		
	}
	
	public void drawVolume_SDLF_ZH(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		
	}

	/**
	 * 
	 * 功能:计算上打下飞大户成交量的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume_SDLF_DH(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{
			m_lMaxValue = 0;
			m_lMinValue = Integer.MIN_VALUE;
		}
		
		m_lMaxValue = pPK.m_lMaxValue;
		m_lMinValue = pPK.m_lMinValue;
	}
	
	public void calculateValueVolume_SDLF_DH(StockCompDayData[] pData, int nStart,int nEnd)
	{
		
	}
	
	public void drawVolume_SDLF_DH(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		
	}

	/**
	 * 
	 * 功能:计算上打下飞主力成交量的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume_SDLF_ZL(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{
			m_lMaxValue = 0;
			m_lMinValue = Integer.MIN_VALUE;
		}
		
		m_lMaxValue = pPK.m_lMaxValue;
		m_lMinValue = pPK.m_lMinValue;
	}
	
	public void calculateValueVolume_SDLF_ZL(StockCompDayData[] pData, int nStart,int nEnd)
	{
		
	}
	
	public void drawVolume_SDLF_ZL(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		
	}
	
	public void drawExplainTextPKLine_SDLF(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal)
	{
		
	}
	
	/**
	 * pData is read from index 0 while the curves are written from nStart, so record k lands on
	 * bar nStart+k. Nothing is written unless at least two curves exist.
	 */
	public void calculateValueVolume_ZJLC(HTZJLC[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
	
		if (pData == null)
		{//数据不存在,直接返回。
			return;
		}
		
		HTZJLC[] pZJLC = pData;
		if (m_nCurves > 1)
		{	
			int	nDstIndex = 0;
			for (int i = nStart; i < nEnd; ++i, ++nDstIndex)
			{
				m_ppCurveValue[0][i] =  pZJLC[nDstIndex].lFejz;	
				m_ppCurveValue[1][i] =  pZJLC[nDstIndex].lLjjz;	
				
			}
		}
	}
	
	public void drawExplainTextVolume_ZJLC(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal)
	{
		
	}

	/**
	 * 
	 * 功能:计算基金净值图的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume_OutFund(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0x70000000;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{//重置最大、最小值
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0x70000000;
		}
		
		pPK.getMaxMinVolumeOutFund(nStart,nEnd,m_lMaxValue, m_lMinValue);
		m_lMaxValue = pPK.m_lMaxValue;
		
		m_lMinValue = pPK.m_lMinValue;
	}
	
	/**
	 * 
	 * 功能:计算基金净值
	 * 
	 * 参数:pData---计算源数据
	 *     nStart---数据起始位置
	 *     nEnd---数据结束位置
	 */
	public void calculateValueVolume_OutFund(OutFundCompDayDataEx[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
	
		OutFundCompDayDataEx[] pOutFund = pData;
		if (m_nCurves > 0)
		{	
			int	nDstIndex = 0;
			for (int i = nStart; i < nEnd; ++i, ++nDstIndex)
			{
				m_ppCurveValue[0][i] =  pOutFund[nDstIndex].m_lClosePrice;
			}
		}
	}
	
	public void drawVolume_OutFund(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		super.draw(pDC, pPK, nStart, nValueNum);
	}
	
	public void drawExplainTextVolume_OutFund(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal)
	{
		
	}

	/**
	 * 
	 * 功能:计算万份收益七日年化收益图的最大、最小值
	 * 
	 * 参数:bRefresh---true时重新计算，false时累计计算
	 */
	public void calcMaxMinValueVolume_OutFund_HB(XgtKline pPK,int nStart,int nEnd, boolean bRefresh)
	{
		if (m_nValueNum == 0)
		{
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0x70000000;
			return;
		}

		if (nStart >= nEnd)
		{
			return;
		}

		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
		
		if (bRefresh)
		{//重置最大、最小值
			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = 0x70000000;
		}
		
		pPK.getMaxMinVolumeOutFundHB(nStart,nEnd,m_lMaxValue, m_lMinValue);
		m_lMaxValue = pPK.m_lMaxValue;
		
		m_lMinValue = pPK.m_lMinValue;
	}
	
	/**
	 * 
	 * 功能:计算万份收益及七日年化收益
	 * 
	 * 参数:pData---计算源数据
	 *     nStart---数据起始位置
	 *     nEnd---数据结束位置
	 */
	public void calculateValueVolume_OutFund_HB(OutFundCompDayDataEx[] pData, int nStart,int nEnd)
	{
		if (nStart >= nEnd)
		{
			return;
		}
		
		if (nStart < 0 || nEnd > m_nValueNum)
		{
			return;
		}
	
		OutFundCompDayDataEx[] pOutFund = pData;
		if (m_nCurves > 1)
		{	
			int	nDstIndex = 0;
			for (int i = nStart; i < nEnd; ++i, ++nDstIndex)
			{
				// Each record stores a magnitude and a flag, and a nonzero flag makes the value
				// negative: 123 with flag 1 becomes -123.
				m_ppCurveValue[0][i] =  pOutFund[nDstIndex].m_lClosePriceValue;
				if (pOutFund[nDstIndex].m_lClosePriceFlag != 0)
				{
					m_ppCurveValue[0][i] = -m_ppCurveValue[0][i];
				}
				
				m_ppCurveValue[1][i] =  pOutFund[nDstIndex].m_lTotalValue;
				if (pOutFund[nDstIndex].m_lTotalFlag != 0)
				{
					m_ppCurveValue[1][i] = -m_ppCurveValue[1][i];
				}
			}
		}
	}
	
	public void drawVolume_OutFund_HB(Graphics pDC, XgtKline pPK,int nStart, int nValueNum)
	{
		// Only the base curve drawing is used; there are no price or volume bars for this type.
		super.draw(pDC, pPK, nStart, nValueNum);
	}
	
	public void drawExplainTextVolume_OutFund_HB(Graphics pDC, Rect rect, int nPos, int nDiv, int nDecimal)
	{
		
	}
}
