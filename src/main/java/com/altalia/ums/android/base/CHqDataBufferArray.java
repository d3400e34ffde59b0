/*
 * Serves as the constant source of chart and report settings that CStyleSettings.InitStyle reads
 * once when a CStyleSettings is built. Every Color getter returns null, which makes CStyleSettings
 * fall back to its own built-in RGB default for that color. The int and boolean getters return
 * fixed values: report sizes and styles, auto-push, and chart display flags. No field backs any
 * getter, so each call returns the same value regardless of earlier calls.
 */
package com.altalia.ums.android.base;

public class CHqDataBufferArray {
public Color  GetGifCoordinateColor() { return null;}
public Color  GetGifTechText() { return null;}
public Color  GetGifFixTextColor() { return null;}
public Color  GetGifUpColor() { return null;}
public Color  GetGifDownColor() { return null;}
public Color  GetGifTitleColor() { return null;}
public Color  GetGifCompanyColor() { return null;}
public Color  GetGifGridColor() { return null;}
public Color  GetGifBackColor() { return null;}
public Color  GetGifLianBiAxis() { return null;}
public Color  GetGifLianBi() { return null;}
public Color  GetGifclWhite() { return null;}
public Color  GetGifclBuy() { return null;}
public Color  GetGifclSell() { return null;}
public Color  GetGifclFenshiPrice() { return null;}
public Color  GetGifclAvgPrice() { return null;}
public Color  GetGifclFenshiMid() { return null;}
public Color  GetGifclFenshiBottomHor() { return null;}
public Color  GetGifVolumeAxis() { return null;}
public Color  GetGifclMacdHor() { return null;}
public Color  GetGifclAvg1() { return null;}
public Color  GetGifclAvg2() { return null;}
public Color  GetGifclAvg3() { return null;}
public Color  GetGifclAvg4() { return null;}
public Color  GetGifclAvg5() { return null;}
public Color  GetGifInSideBack() { return null;}
public Color  GetGifInSideGrid() { return null;}
public Color  GetGifSolidPKline() { return null;}
public Color  GetGifParamBack() { return null;}
public Color  GetGifParamBarBack() { return null;}
public Color  GetGifParamValue() { return null;}
public Color  GetGifJinE() { return null;}
public Color  GetGifXianShou() { return null;}
public Color  GetGifTotalHand() { return null;}
/**
 * CStyleSettings copies this into m_nDrawVerScale unchanged.
 */
public int  GetDrawVerScale() { return 1;}
/**
 * The font size 10 also sets the lower bound for the report frame value. With GetReportPreFrame
 * returning 0, InitStyle raises the frame to 10.
 */
public int  GetReportFontSize() { return 10;}
public int  GetReportRealBack() { return 0;}
public int  GetReportPreFrame() { return 0;}
public int  GetReportSelType() { return 0;}
public int  GetReportSelected() { return 0;}
public int  GetReportCode() { return 0;}
public int  GetReportName() { return 0;}
public int  GetReportRaise() { return 0;}
public int  GetReportDown() { return 0;}

public int  GetDebugInfo() { return 0;}
/**
 * CStyleSettings.InitStyle copies this into m_nAutoPush, replacing the value the constructor set.
 */
public boolean  GetAutoPush() { return true;}
public boolean  GetGifClock() { return true;}
public boolean  GetGifLeftPrice() { return true;}
public boolean  GetGifRightRate() { return false;}

public int  GetCommFontSize() { return 14;}
public boolean  GetGifVolume() { return true;}
/**
 * The argument is discarded and no state changes, so GetGifZbkind still returns "VOLUME"
 * afterwards.
 */
public void  SetGifZbkind(String strZbkind) { ;}
public String  GetGifFontName() { return "";}
public boolean  GetGifWanthead() { return false;}
public boolean  GetGifNotWantCode() { return false;}
/**
 * Returns the same literal on every call, independent of SetGifZbkind.
 */
public String  GetGifZbkind() {return "VOLUME";}
public int GetGifLinetype() {return 0;}
public boolean  GetKLineChuQuan() { return false;}
public boolean  GetGifWantana() { return true;}
}
