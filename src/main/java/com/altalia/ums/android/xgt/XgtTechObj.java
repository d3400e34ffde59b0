/*
 * Holds one technical indicator: its parameters, one value array per curve, curve colors, and a
 * single max/min range shared by all curves, and draws the curves and their value labels. The
 * expected order is initial, then create to allocate the arrays, then setValueNumber to size every
 * curve, then filling the values, then calcMaxMinValue over a window, and finally draw or
 * drawExplainText using that range. calculateValue is empty here. Most methods catch
 * NullPointerException, so a call made before the arrays exist does nothing, or stops partway
 * through.
 */
package com.altalia.ums.android.xgt;

import android.graphics.Rect;

import com.altalia.ums.android.base.CStyleSettings;
import com.altalia.ums.android.base.Graphics;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XSystem;
import com.altalia.ums.android.fx.XSystemUtils;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.StockCompDayData;

/*
 * 
 * 封装了技术指标的绘制过程。包括基本内容： 技术指标参数值；
 * 每一根曲线所包含的周期内的数值；技术指标显示区的整体的最大值和最小值；
 * 每根曲线的颜色。
 * 
 */

public class XgtTechObj {
	// 参数对象名称
	protected String m_strName;
	// 曲线名称列表，与曲线一一对应
	protected String[] m_strCurvesName;
	// 参数个数
	protected int m_nParams;
	// 参数值
	protected int[] m_pParamValue;
	// 技术指标的公式中周期内数据值个数：当前正常显示的个数，包括全部的周期内的数据值，
	// 和参数区域所显示的数值又可能不是一致的（比如缺盘的窗口）。
	protected int m_nValueNum;
	// 每根曲线所包含的周期内的数值，即一列指标值参数
	protected int[][] m_ppCurveValue;
	// 整个技术指标工式计算中的1根曲线或者1列数值的区间范围，主要用来设定技术指标参数区的整个范围。
	protected int m_lMaxValue;
	/**
	 * calcMaxMinValue sets these two to Integer.MIN_VALUE and Integer.MAX_VALUE when there are no
	 * values.
	 */
	protected int m_lMinValue;

	// 曲线每根曲线的颜色值
	protected int[] m_pColorValue;
	// 曲线条数
	protected int m_nCurves;
	// 默认的几条线值，虚线的
	protected int m_nDefLines;
	/**
	 * Holds m_nDefLines entries, allocated by create.
	 */
	protected int[] m_plDefValue;
	// 外框格式，主内容区域的矩形类型等。
	public int m_nVertCellNum;
	public byte m_nAxisStyle;
	// 数值变化详细精度的除数。如000.00显示成00000。
	public int m_iDiv;
	// 父组件
	XgtGear xgtGear;

	/**
	 * Read from the XgtContext singleton when the object is constructed; create takes the curve
	 * colors from it.
	 */
	CStyleSettings g_pDefStyle = XgtContext.getInstance()._styleSettings;

	public void initial(XgtGear aGear) {
		xgtGear = aGear;
		m_nAxisStyle = 0;
		m_nVertCellNum = 0;
		m_strName = "";
		m_strCurvesName = null;
		m_nParams = 0;
		m_pParamValue = null;
		m_nValueNum = 0;
		m_nCurves = 0;
		m_ppCurveValue = null;
		m_pColorValue = null;
		m_nDefLines = 0;
		m_plDefValue = null;
		m_iDiv = 1;
		m_lMaxValue = 0;
		m_lMinValue = 0;
	}

	/**
	 * The curve loop runs up to m_nCurves. If m_ppCurveValue is null while that count is positive,
	 * the caught exception skips the resets that follow, including the counts, m_iDiv and the
	 * range.
	 */
	protected void destroyObj() {
		try {
			if (m_pParamValue != null) {
				m_pParamValue = null;
			}

			if (m_pColorValue != null) {
				m_pColorValue = null;
			}

			if (m_plDefValue != null) {
				m_plDefValue = null;
			}

			for (int i = 0; i < m_nCurves; i++) {
				if (m_ppCurveValue[i] != null) {
					m_ppCurveValue[i] = null;
				}
			}

			if (m_strCurvesName != null) {
				m_strCurvesName = null;
			}

			m_nParams = 0;
			m_pParamValue = null;

			m_nCurves = 0;
			m_ppCurveValue = null;
			m_nDefLines = 0;

			m_nValueNum = 0;
			m_iDiv = 1;
			m_lMaxValue = 0;
			m_lMinValue = 0;
		} catch (NullPointerException e) {
		}
	}

	protected void create(String pszName, int nParams, int nLines, int nDefLines) {
		try {
			// Clearing first means no arrays or counts from an earlier indicator survive.
			destroyObj();

			m_strName = pszName;

			// A count of zero or less leaves that array null and its count at the zero set by
			// destroyObj.
			if (nParams > 0) {
				m_nParams = nParams;
				m_pParamValue = new int[m_nParams];
			}

			if (nLines > 0) {
				m_nCurves = nLines;
				m_strCurvesName = new String[m_nCurves];
				// Rows start out null; setValueNumber allocates them.
				m_ppCurveValue = new int[m_nCurves][];
				m_pColorValue = new int[m_nCurves];

				// Curves 0 to 3 get the four average colors, and every curve from index 4 on
				// shares m_clAvg5. With 6 curves, curves 4 and 5 are drawn in the same color.
				for (int i = 0; i < m_nCurves; i++) {
					if (i == 0) {
						m_pColorValue[i] = g_pDefStyle.m_clAvg1;
					} else if (i == 1) {
						m_pColorValue[i] = g_pDefStyle.m_clAvg2;
					} else if (i == 2) {
						m_pColorValue[i] = g_pDefStyle.m_clAvg3;
					} else if (i == 3) {
						m_pColorValue[i] = g_pDefStyle.m_clAvg4;
					} else {
						m_pColorValue[i] = g_pDefStyle.m_clAvg5;
					}
				}
			}

			if (nDefLines > 0) {
				m_nDefLines = nDefLines;
				m_plDefValue = new int[m_nDefLines];
			}
		} catch (NullPointerException e) {
		}
	}

	public int getMaxParam()
	{
		// Returns the largest parameter, or 0 when there are no parameters or all of them are
		// negative.
		int nRetVal = 0;

		try {
			for (int i = 0; i < m_nParams; i++)
			{
				if (nRetVal < m_pParamValue[i])
					nRetVal = m_pParamValue[i];
			}
		} catch (NullPointerException e) {
		}
        
		return nRetVal;
	}
	
	/**
	 * Resizes every curve to nNumber values and keeps the first min(old, new) of them. Going from
	 * 100 to 120 copies 100 values and leaves 20 zeros. Going from 100 to 80 keeps the first 80. A
	 * count of zero or less drops every row, and an unchanged count does nothing.
	 */
	public void setValueNumber(int nNumber) {
		int nValues;
		try {
			if (nNumber <= 0) {
				for (int i = 0; i < m_nCurves; i++) {
					if (m_ppCurveValue[i] != null) {
						m_ppCurveValue[i] = null;
					}
				}

				m_nValueNum = 0;

				return;
			} else if (nNumber != m_nValueNum) {
				nValues = Math.min(nNumber, m_nValueNum);
			} else {
				return;
			}

			int[] pNewValue;

			for (int i = 0; i < m_nCurves; i++) {
				pNewValue = new int[nNumber];

				// A row that was null simply becomes a zero-filled array.
				if (m_ppCurveValue[i] != null) {
					System.arraycopy(m_ppCurveValue[i], 0, pNewValue, 0, nValues);

					m_ppCurveValue[i] = null;
				}

				m_ppCurveValue[i] = pNewValue;
			}

			m_nValueNum = nNumber;
		} catch (NullPointerException e) {
		}
	}

	public void calcMaxMinValue(XgtKline pKline, int start, int end,
			boolean bMainBuffer) {
		try {
			// With no values the range is inverted (max = MIN_VALUE, min = MAX_VALUE). A window
			// outside 0 <= start < end <= m_nValueNum leaves the previous range as it was.
			if (m_nValueNum == 0) {
				m_lMaxValue = Integer.MIN_VALUE;
				m_lMinValue = Integer.MAX_VALUE;
				return;
			} else if (start >= end || start < 0 || end > m_nValueNum) {
				return;
			}

			m_lMaxValue = Integer.MIN_VALUE;
			m_lMinValue = Integer.MAX_VALUE;

			for (int i = 0; i < m_nCurves; i++) {
				// The running max and min go into each call, and the min is read back from
				// pKline.m_lMinValue afterwards, so each curve sees the range built from the
				// curves before it.
				m_lMaxValue = pKline.getMaxMinValue(m_ppCurveValue[i], start,
						end, m_lMaxValue, m_lMinValue, true);
				m_lMinValue = pKline.m_lMinValue;
			}
		} catch (NullPointerException e) {
		}
	}

	public void draw(Graphics pDC, XgtKline pKline, int start, int num) {
		int end = start + num;
		try {
			if (start >= end || start < 0 || end > m_nValueNum) {
				return;
			}

			// A flat range gives no vertical span to scale against, so nothing is drawn.
			if (m_lMaxValue == m_lMinValue) {
				return;
			}

			XgtDrawUtilsExt utilsExt = new XgtDrawUtilsExt(pKline);

			int[] pBuf;

			for (int i = 0; i < m_nCurves; i++) {
				// Each curve's window is copied so the drawer sees it from index 0. With start 10
				// and num 5, indices 10 to 14 are copied.
				pBuf = new int[num];
				System.arraycopy(m_ppCurveValue[i], start, pBuf, 0, num);
				utilsExt.drawCurveStyle1(pDC, 1,
						m_pColorValue[i], pBuf, m_lMaxValue, m_lMinValue, num);
			}
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Writes "name:value" labels from left to right inside rcBox, with "+" removed and an iDiv of
	 * 0 treated as 1. Curves with an empty name are skipped and take no space. A value of
	 * Integer.MAX_VALUE is not drawn but still takes its width. Drawing stops at the first label
	 * that would pass the right edge.
	 */
	public void drawExplainText(Graphics pDC, Rect rcBox, int pos, int iDiv,
			int nDecPt, XgtKline pKline) {
		try {
			if (pos < 0 || pos >= m_nValueNum || RectHelper.isEmpty(rcBox)) {
				return;
			}

			short nNext = (short) rcBox.left;
			String szExplain;

			for (int i = 0; i < m_nCurves; i++) {
				if (m_strCurvesName[i].length() > 0) {
					int nLeft = nNext + 1;
					int nTop = rcBox.top + 1;
					szExplain = XSystem.longToString(m_ppCurveValue[i][pos], 0,
							(iDiv == 0) ? 1 : iDiv, nDecPt);
					szExplain = szExplain.replace("+", "");
					szExplain = m_strCurvesName[i] + ":" + szExplain;
					short nWidth = (short) pDC.getChineseTextExtent(szExplain).cx;

					// 超出显示区域右边界时不再绘制后续曲线说明
					if (nLeft + nWidth > rcBox.right) {
						break;
					}

					if (m_ppCurveValue[i][pos] != Integer.MAX_VALUE) {
						pDC.textChinese(nLeft, nTop,
								szExplain, m_pColorValue[i], 0);
					}

					// The next label starts 2 pixels after this one. From 0 with a width of 40,
					// nNext becomes 42 and that label is drawn at x = 43.
					nNext = (short) (nWidth + 2 + nNext);
				}
			}
		} catch (NullPointerException e) {
		}
	}

	public void calculateValue(StockCompDayData[] pData, int Start, int num) { // 数据计算
	}

	/**
	 * Adding or subtracting 0.0 changes nothing, so this truncates toward zero: 2.7 gives 2 and
	 * -2.7 gives -2.
	 */
	public int trimDouble(double value) {
		return (value > 0) ? (int) (value + 0.0) : (int) (value - 0.0);
	}

	// 返回参数对象名称
	public String getName() {
		return m_strName;
	}

	// 是否需要显示标题
	public boolean isDrawName() {
		String[] notShowPercentNames = { "KLINE", "ZJLC", "OutFund",
				"OutFundHB" };

		// Only these exact names hide the title; every other name shows it.
		if (XSystemUtils.arrayContains(notShowPercentNames, m_strName, true)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Matches by prefix, so a name such as "VOL5" also qualifies.
	 */
	public boolean isDrawBoxEx() {
		return (m_strName.indexOf("KLINE") == 0)
				|| (m_strName.indexOf("VOL") == 0)
				|| (m_strName.indexOf("ZJLC") == 0)
				|| (m_strName.indexOf("OutFund") == 0)
				|| (m_strName.indexOf("OutFundHB") == 0);
	}

	/**
	 * Returns the range from the last calcMaxMinValue, or MIN_VALUE after a call made with no
	 * values.
	 */
	public int getMaxValue() {
		return m_lMaxValue;
	}

	public int getMinValue() {
		return m_lMinValue;
	}

	public byte getAxisStyle() {
		return m_nAxisStyle;
	}

	public int getVertCellNum() {
		return m_nVertCellNum;
	}
}
