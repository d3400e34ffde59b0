/*
 * Static helpers that give the price decimals, price unit and default lot size for a stock type
 * code, and pass number formatting on to XgtTechTrendComm. The decimals and lot size are chosen by
 * comparing the market and submarket values that CZZHsStruct takes from the type code.
 */
package com.altalia.ums.android.fx;

import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.structs.CodeInfo;

import java.util.Arrays;

public class XSystem 
{
	public static boolean m_nAutoPush=true;//是否接受推送
	/**
	 * Set once, when the class is first loaded, from the XgtContext singleton.
	 */
	public static XgtComm m_Comm = XgtContext.getInstance().getComm();
	public XSystem()
	{

	}	
	/**
	 * Returns 1000 for every type; the argument is not read.
	 */
	public static short getStockPriceUnit(short cStockType)
	{		
		return (short) 1000;
	}
	
	/**
	 * Falls back to 2 for any market not tested below. For example, market 4096 with submarket 4
	 * gives 3, while market 4096 with submarket 3 keeps 2.
	 */
	public static short getStockPriceDecimal(short cStockType)
	{
		short cDecimal = 2;	

		int lCodeType = CZZHsStruct.MakeMarket(cStockType);
		if(lCodeType==4096) //利率品种小数位为3
		{
			if(   Arrays.asList(2, 4, 8, 10).contains(
					CZZHsStruct.MakeSubMarket(cStockType)   ) )
			{
				cDecimal = 3;
			}
		}
		else if(lCodeType==16384)
		{
			cDecimal = 0;
		}
		else if(lCodeType==20480)
		{
			cDecimal = 2;
		}
		else if(lCodeType==-32768)
		{
			cDecimal = 4;
		}
		else if(lCodeType==8192)
		{
			cDecimal = 3;
		}

		return cDecimal;
	}
	
	/**
	 * lPrevClose is ignored; the result depends only on the type.
	 */
	public static short getStockPriceDecimal(short cStockType, int lPrevClose)
	{
		return getStockPriceDecimal(cStockType);
	}
	
	/**
	 * A null code, main market 4352 with hex submarket 10, or market 8192 gives a lot of 1
	 * whatever nHand is. Any other code goes to the type-based overload.
	 */
	public static int getStockHand(CodeInfo pCode , int nHand)
	{
		if(pCode==null||(CZZHsStruct.MakeMainMarket(pCode.m_cCodeType)==4352&&CZZHsStruct.MakeHexSubMarket(pCode.m_cCodeType)==10)||CZZHsStruct.MakeMarket(pCode.m_cCodeType)==8192) 
		{
			return 1;
		}
		else
			return getStockHand(pCode.m_cCodeType,nHand);
	}
	
	/**
	 * A positive nHand is returned unchanged; only zero or negative values are replaced with a
	 * default. For example, nHand=0 for a type that is not in the listed markets and not an index
	 * gives 100.
	 */
	public static int getStockHand(short cStockType , int nHand)
	{	
		if(nHand<=0)
		{
			if(CZZHsStruct.MakeMarket(cStockType)==16384||CZZHsStruct.MakeMarket(cStockType)==20480||CZZHsStruct.MakeMarket(cStockType)==-32768 )
				nHand=1;
			else if((CZZHsStruct.MakeMarket(cStockType)==4096&&CZZHsStruct.MakeSubMarket(cStockType)==3)||
					   CZZHsStruct.MakeIndexMarket(cStockType))//指数不显示手
			{				
				nHand=1;
			}else
				nHand=100;
		}
		
		return nHand;
	}
	
	/**
	 * Same as the overload below with a mask of 0.
	 */
	public static String longToString( long lData, int lClose, int lUnit, int nDecimal )
	{
		int nMask=0;
		String strRet=XgtTechTrendComm.longToString(lData,lClose,lUnit,nDecimal,nMask);
		return strRet;
	}
	
	public static String longToString( long lData, int lClose, int lUnit, int nDecimal, int nMask )
	{
		String strRet=XgtTechTrendComm.longToString(lData,lClose,lUnit,nDecimal,nMask);
		return strRet;
	}
		
	public static String longToString(int lData, int lClose, int lUnit,int nDecimal, int nMask)
	{
		String strRet=XgtTechTrendComm.longToString(lData,lClose,lUnit,nDecimal,nMask);
		return strRet;
	}
	public static String intToFloat( int lData,int lUnit,int nPrice )
	{
		String strRet=XgtTechTrendComm.intToFloat(lData,lUnit,nPrice);
		return strRet;
	}
}
