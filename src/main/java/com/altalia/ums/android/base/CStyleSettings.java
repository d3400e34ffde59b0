/*
 * Turns the values from a CHqDataBufferArray into public int color fields and report and behaviour
 * settings for other code to read. The constructor creates the parameter source and a Graphics,
 * then runs InitStyle to fill every field. Each color is taken from the source's Color when one is
 * present, else from a fixed RGB default, and is converted through Color.toHEX. InitStyle can be
 * called again to re-read the source, overwriting all fields.
 */
package com.altalia.ums.android.base;

public class CStyleSettings {
	/**
	 * m_pParam must be assigned before InitStyle runs, because InitStyle calls it for every value
	 * and would fail on a null reference.
	 */
	public CStyleSettings() {
		m_pParam= new CHqDataBufferArray(); 
		mpDC=new Graphics();
		// Overwritten by InitStyle from GetAutoPush, so this only holds until the next statement
		// finishes.
		m_nAutoPush=true;
		
				InitStyle();
	}

	public CHqDataBufferArray m_pParam;
	public Graphics mpDC;

	/**
	 * Builds a Color from the three components and returns its toHEX result, the same int form
	 * stored in every color field.
	 */
	public static int HexRGB(int  a, int b, int c)
	{
		Color clr=new Color(a,b,c);
		return clr.toHEX();
	}
	/**
	 * Uses a ready int as the fallback rather than RGB components. InitStyle uses it to copy an
	 * already-computed field.
	 */
	public static int Color2Hex(Color pColor,int cl)
	{
		return pColor!=null?pColor.toHEX():cl;
	}
	/**
	 * Null-safe conversion. A null Color falls back to the given RGB triple, so a source that
	 * supplies no color still yields a usable default.
	 */
	public static int Color2Hex(Color pColor,int a, int b, int c)
	{
		return pColor!=null?pColor.toHEX():HexRGB(a,b,c);
	}

	public void InitStyle() 
	{


		// Each color uses the source's value if non-null, otherwise the listed RGB default. With
		// the current source every result is the default, e.g. HexRGB(255,0,0) here.
		m_CoordinateColor	= Color2Hex(m_pParam.GetGifCoordinateColor(),	255,0,0);
		m_TechText			= Color2Hex(m_pParam.GetGifTechText(),			255,255,0);
		m_FixTextColor		= Color2Hex(m_pParam.GetGifFixTextColor(),		0xf4,0xf4,0xf4);
		m_UpColor			= Color2Hex(m_pParam.GetGifUpColor(),			255,0,0);
		m_DownColor			= Color2Hex(m_pParam.GetGifDownColor(),			0,255,0);
		m_TitleColor		= Color2Hex(m_pParam.GetGifTitleColor(),		255,255,0);
		m_CompanyColor		= Color2Hex(m_pParam.GetGifCompanyColor(),		255,0xc0,0);
		m_GridColor			= Color2Hex(m_pParam.GetGifGridColor(),			130,0,0);
		m_BackColor			= Color2Hex(m_pParam.GetGifBackColor(),			0,0,0);
		m_LianBiAxis		= Color2Hex(m_pParam.GetGifLianBiAxis(),		0xc0,0xc0,0xc0);
		m_LianBi			= Color2Hex(m_pParam.GetGifLianBi(),			255,0,255);
		m_clWhite			= Color2Hex(m_pParam.GetGifclWhite(),			255,255,255);
		m_clBuy				= Color2Hex(m_pParam.GetGifclBuy(),				255,255,255);
		m_clSell			= Color2Hex(m_pParam.GetGifclSell(),			255,255,0);
		m_clFenshiPrice		= Color2Hex(m_pParam.GetGifclFenshiPrice(),		234,234,234);
		m_clAvgPrice		= Color2Hex(m_pParam.GetGifclAvgPrice(),		255,255,0);
		m_clFenshiMid		= Color2Hex(m_pParam.GetGifclFenshiMid(),		0xff,0xff,0xff);
		m_clFenshiBottomHor	= Color2Hex(m_pParam.GetGifclFenshiBottomHor(),	230,230,230);
		m_clVolumeAxis		= Color2Hex(m_pParam.GetGifVolumeAxis(),		255,255,0);
		m_clMacdHor			= Color2Hex(m_pParam.GetGifclMacdHor(),			0xf4,0xe9,0xde);
		m_clAvg1			= Color2Hex(m_pParam.GetGifclAvg1(),			255,255,255);
		m_clAvg2			= Color2Hex(m_pParam.GetGifclAvg2(),			255,255,0);
		m_clAvg3			= Color2Hex(m_pParam.GetGifclAvg3(),			255,0,255);
		m_clAvg4			= Color2Hex(m_pParam.GetGifclAvg4(),			0,255,128);
		m_clAvg5			= Color2Hex(m_pParam.GetGifclAvg5(),			0,128,255);
		m_InSideBack		= Color2Hex(m_pParam.GetGifInSideBack(),		0,0,0);
		m_InSideGrid		= Color2Hex(m_pParam.GetGifInSideGrid(),		130,0,0);

		m_solidPKline		= Color2Hex(m_pParam.GetGifSolidPKline(),		0x00,0xFF,0xFF);
		m_ParamBack			= Color2Hex(m_pParam.GetGifParamBack(),			0,0,0);
		// Falls back to m_BackColor, so m_BackColor must be assigned earlier in this method.
		// Moving this line above it would copy the field's previous value, or 0 on the first call.
		m_ParamBarBack		= Color2Hex(m_pParam.GetGifParamBarBack(),		this.m_BackColor);
		m_ParamValue		= Color2Hex(m_pParam.GetGifParamValue(),		0,0,0);
		m_clJinE			= Color2Hex(m_pParam.GetGifJinE(),				255,0,0);
		m_clXianShou		= Color2Hex(m_pParam.GetGifXianShou(),			255,255,0);
		m_clTotalHand		= Color2Hex(m_pParam.GetGifTotalHand(),			0,255,255);

		m_nDrawVerScale		= m_pParam.GetDrawVerScale();

		m_nReportFontSize	= m_pParam.GetReportFontSize();
		m_nReportRealBack	= m_pParam.GetReportRealBack();
		m_nReportPreFrame	= m_pParam.GetReportPreFrame();
		// Keeps the frame value at least as large as the font size. With source values 0 and 10,
		// the frame becomes 10.
		if(m_nReportPreFrame < m_nReportFontSize)m_nReportPreFrame = m_nReportFontSize;

		m_nReportSelType	= m_pParam.GetReportSelType();
		m_nReportSelected	= m_pParam.GetReportSelected();
		m_nReportCode		= m_pParam.GetReportCode();
		m_nReportName		= m_pParam.GetReportName();
		m_nReportRaise		= m_pParam.GetReportRaise();
		m_nReportDown		= m_pParam.GetReportDown();

		m_nDebugInfo						= m_pParam.GetDebugInfo();

		// Reads the source last, so the source decides this flag rather than the constructor's
		// preset.
		m_nAutoPush							= m_pParam.GetAutoPush();
	}

public void CalcFontSize()
	{
	}

/**
 * Copied from the source's GetDrawVerScale, currently 1.
 */
public int      m_nDrawVerScale;

/**
 * Color fields below all hold toHEX results set in InitStyle. They stay 0 until it has run, which
 * the constructor guarantees.
 */
public int      m_CoordinateColor;
public int		m_TechText;
public int		m_FixTextColor;
public int		m_UpColor;
public int		m_DownColor;
public int		m_TitleColor;
public int		m_CompanyColor;
public int		m_GridColor;
public int		m_BackColor;
public int		m_LianBiAxis;
public int		m_LianBi;
public int		m_clWhite;

public int		m_clBuy;			
public int		m_clSell;
public int		m_clFenshiPrice;	
public int		m_clAvgPrice;		
public int		m_clFenshiMid;		
public int		m_clFenshiBottomHor;

public int		m_clVolumeAxis;
public int		m_clMacdHor;
public int		m_clAvg1;
public int		m_clAvg2;
public int		m_clAvg3;
public int		m_clAvg4;
public int		m_clAvg5;

public int		m_InSideBack;
public int		m_InSideGrid;

public int     m_solidPKline;
public int		m_ParamBack;
public int		m_ParamBarBack;
public int		m_ParamValue;
public int		m_clJinE;
public int		m_clXianShou;
public int		m_clTotalHand;

/**
 * Report settings copied from the source. Only m_nReportPreFrame is adjusted, raised to at least
 * m_nReportFontSize.
 */
public int		m_nReportFontSize;
public int		m_nReportPreFrame;
public int		m_nReportRealBack;
public int		m_nReportSelType;
public int		m_nReportSelected;
public int		m_nReportCode;
public int		m_nReportName;
public int		m_nReportRaise;
public int		m_nReportDown;

/**
 * Holds GetAutoPush after construction, not the constructor's preset.
 */
public boolean		m_nAutoPush;


/**
 * Copied unchanged from GetDebugInfo, currently 0.
 */
public int		m_nDebugInfo;
}
