/*
 * Draws the grid and axis labels for a price panel centred on the previous close and for a volume
 * panel, and turns scaled integer prices and volumes into text. The two grid methods place lines
 * in hundredths of a pixel to limit rounding drift, use drawDotLine for the dotted columns, and
 * label the axes through intToFloat and volumeToString. drawText formats a value with
 * longToString, reads that string's leading sign character to choose the up, down or neutral
 * colour from the shared XgtContext style settings, then strips the sign. The context singleton is
 * fetched when the class loads.
 */
package com.altalia.ums.android.fx;

import android.graphics.Typeface;

import com.altalia.ums.android.base.Color;
import com.altalia.ums.android.base.FontHelper;
import com.altalia.ums.android.base.Graphics;

public class XgtTechTrendComm {
	private static String szEmptyText = " -";
	private static XgtContext xgtContext = XgtContext.getInstance();

	public static int drawGridPrice(Graphics g, int left, int top, int right,
			int bottom, int nXGridCount, int nYGridCount, Color LineCol,
			int m_lPrevClose, int m_fUnitValue) {
		// Stays 0 if a NullPointerException cuts drawing short before the middle row.
		int m_nRefPos = 0;
		int nHeight = (bottom - top) * 100;
		try {
			// Both grid counts must be nonzero because they divide here, and only
			// NullPointerException is caught. Example: a height of 101 with 4 rows gives 10100/4 =
			// 2525, so rows fall at 0, 25, 50 and 75.
			int dYGrid = nHeight / nYGridCount;
			int dXGrid = (right - left) * 100 / nXGridCount;
			g.setColor(LineCol.toHEX());
			for (int i = 0; i < nXGridCount; i++) {
				// Columns 0, 2, 4 and 6 are solid lines; every other column is dotted.
				if (i == 0 || i == 2 || i == 4 || i == 6)
					g.drawLine(i * dXGrid / 100 + left, top, i * dXGrid / 100
							+ left, bottom);
				else
					drawDotLine(g, left + i * dXGrid / 100, top, left + i
							* dXGrid / 100, bottom, false);
			}

			Typeface tf = g.getFont();
			for (int i = 0; i < nYGridCount; i++) {
				if (i < nYGridCount / 2) {
					g.setColor(LineCol.toHEX());
					g.drawLine(left, top + i * dYGrid / 100, right, top + i
							* dYGrid / 100);
				} else if (i > nYGridCount / 2) {
					g.setColor(LineCol.toHEX());
					g.drawLine(left, top + i * dYGrid / 100, right, top + i
							* dYGrid / 100);
				} else if (i == nYGridCount / 2) {
					g.setColor(xgtContext._styleSettings.m_UpColor);
					g.drawLine(left, top + i * dYGrid / 100, right, top + i
							* dYGrid / 100);
					m_nRefPos = top + i * dYGrid / 100;
				}
			}
			g.setColor(LineCol.toHEX());
			g.drawLine(left, bottom, right, bottom);
			g.drawLine(right, top, right, bottom);

			// The scale spans half the row count of units on each side of the previous close. For
			// example, a close of 1000 with 4 rows and a unit of 10 gives a maximum of 1020 and a
			// minimum of 980.
			int lMaxValue = m_lPrevClose + (nYGridCount / 2) * m_fUnitValue;
			int lMinValue = m_lPrevClose - (nYGridCount / 2) * m_fUnitValue;
			int lUnit = XSystem.getStockPriceUnit((short) -1);

			String strMaxValue = intToFloat(lMaxValue, lUnit, 2);
			// The midpoint max - (max - min)/2 works out to the previous close itself.
			String strMidValue = intToFloat(lMaxValue - (lMaxValue - lMinValue)
					/ 2, lUnit, 2);
			String strMinValue = intToFloat(lMinValue, lUnit, 2);
			int nWid = 0;
			g.setColor(xgtContext._styleSettings.m_UpColor);
			g.drawString(strMaxValue, left - nWid, top, 20);
			g.setColor(xgtContext._styleSettings.m_clFenshiMid);
			g.drawString(strMidValue, left - nWid, (nYGridCount - 1) * dYGrid
					/ 100 / 2 + top + FontHelper.getHeight() / 2, 20);
			g.setColor(xgtContext._styleSettings.m_DownColor);
			g.drawString(strMinValue, left - nWid, (nYGridCount - 1) * dYGrid
					/ 100 + top + FontHelper.getHeight() / 2, 20);
		} catch (NullPointerException e) { }
		return m_nRefPos;
	}

	public static void drawGridVolume(Graphics g, int left, int top, int right,
			int bottom, int lMaxValue, int nXGridCount, int nYGridCount,
			Color LineCol) {
		try {
			int dYGrid = (bottom - top) * 100 / nYGridCount;
			int dXGrid = (right - left) * 100 / nXGridCount;
			Typeface tf = g.getFont();
			for (int i = 0; i < nXGridCount; i++) {
				g.setColor(LineCol.toHEX());
				if (i == 0 || i == 2 || i == 4 || i == 6)
					g.drawLine(i * dXGrid / 100 + left, top, i * dXGrid / 100
							+ left, bottom);
				else
					drawDotLine(g, left + i * dXGrid / 100, top, left + i
							* dXGrid / 100, bottom, false);
			}
			for (int i = 0; i < nYGridCount; i++) {
				g.setColor(LineCol.toHEX());
				g.drawLine(left, top + i * dYGrid / 100, right, top + i
						* dYGrid / 100);
			}
			g.setColor(LineCol.toHEX());
			g.drawLine(left, bottom, right, bottom);
			g.drawLine(right, top, right, bottom);

			String strMaxValue = volumeToString(lMaxValue, "");
			// The half-value label is placed at (rows/2)*dYGrid/100/2 below the top; for example,
			// 4 rows with dYGrid 2500 gives 25.
			String strMidValue = volumeToString(lMaxValue / 2, "");
			int nWid = 0;

			g.drawString(strMaxValue, left - nWid, top, 20);
			g.drawString(strMidValue, left - nWid, top + nYGridCount / 2
					* dYGrid / 100 / 2, 20);
		} catch (NullPointerException e) { }
	}

	public static String volumeToString(int lValue, String strUnit) {
		String szRet = "0";
		try {
			// Values above 100000 are divided by 10000 and given strUnit, or "M" when strUnit is
			// empty. For example, 250000 becomes "25M", while 100000 stays "100000". A null
			// strUnit makes the caught exception return "0".
			szRet = lValue > 100000 ? (strUnit.length() > 0 ? lValue / 10000
					+ strUnit : lValue / 10000 + "M") : lValue + "";
		} catch (NullPointerException e) { }

		return szRet;
	}

	// 画虚线
	public static void drawDotLine(Graphics g, int x1, int y1, int x2, int y2,
			boolean bHori) {
		// One short segment is drawn every 5 pixels along the absolute span between the
		// coordinates.
		int nCount = bHori ? x1 - x2 : y1 - y2;
		nCount = Math.abs(nCount);
		for (int i = 0; i < nCount; i = i + 5) {
			if (bHori) {
				g.drawLine(x1 + i, y1, x1 + i, y2);
			} else {
				g.drawLine(x1, y1 + i, x2, y1 + i);
			}
		}
	}

	public int getMaxDiff(int[] pValues, int nStart, int nEnd,
			int lReference, int lOldMaxDiff) {
		// Seeding with the previous maximum lets calls over several ranges build up one result.
		// For example, values {10, 4, 13} with a reference of 10 and an old maximum of 2 give 6. A
		// null array returns 0.
		int lMaxDiff = lOldMaxDiff;
		try {
			for (int i = nStart; i < nEnd; i++) {
				if (Math.abs(pValues[i] - lReference) > lMaxDiff) {
					lMaxDiff = Math.abs(pValues[i] - lReference);
				}
			}
		} catch (NullPointerException e) {
			lMaxDiff = 0;
		}
		return lMaxDiff;
	}

	/**
	 * 画文本
	 * 
	 * @param g
	 *            画布
	 * @param value
	 *            展示数值
	 * @param lClose
	 *            昨收
	 * @param lUnit
	 *            单位
	 * @param nDecimal
	 *            小数点位数
	 * @param x
	 *            x点
	 * @param y
	 *            y点
	 * @param cl
	 *            字体颜色
	 * @param strHead
	 *            前缀
	 * @param bLeft
	 *            左对齐
	 * @return 文本宽度加 1
	 */
	public static int drawText(Graphics g, int value, int lClose, int lUnit,
			int nDecimal, int x, int y, Color cl, boolean bArrow,
			String strHead, boolean bLeft) throws NullPointerException {
		String strDisp = longToString(value, lClose, lUnit, nDecimal);

		if (cl != null) {
			g.setColor(cl.toHEX());
		} else {
			// The first character is the sign that longToString produced from the comparison with
			// lClose, not from the value's own sign.
			switch (strDisp.charAt(0)) {
			case '+':
				g.setColor(xgtContext._styleSettings.m_UpColor);
				break;
			case '-':
				g.setColor(xgtContext._styleSettings.m_DownColor);
				break;
			default:
				g.setColor(xgtContext._styleSettings.m_clWhite);
				break;
			}
		}
		// The sign is removed before drawing, so a zero value with no mask draws just "-".
		strDisp = strDisp.substring(1);
		Typeface tm =  g.getFont();
		String s  = strHead + strDisp;
		if (bLeft) {
			g.drawString(s, x, y, 20);
		} else {
			// For right alignment, x is the right edge, so the measured width is subtracted from
			// it.
			g.drawString(s, x - FontHelper.getStringWidth(g.getFont(), s), y,
					20);
		}
		return FontHelper.getStringWidth(tm, s) + 1;
	}

	/**
	 * 转换为浮点数字符
	 */
	public static String longToString(long lData, int lClose, int lUnit,
			int nDecimal, int lMask) throws NullPointerException {
		String strText = "  ";
		// A zero value, or a unit of zero or less, gives placeholder text: blank when bit 8 is
		// set. When all five bits 0x10–0x100 are set, the zero text uses nDecimal places;
		// otherwise the lowest set bit among them picks the places, and " -" is used when none of
		// them is set.
		if (lData == 0 || lUnit <= 0) {
			if ((lMask & 8) != 0) {
				strText = "  ";
			} else {
				if ((lMask & 0x1f0) != 0) {
					if ((lMask & 0x1f0) == 0x1f0) {
						if (nDecimal == 0) {
							strText = " 0";
						} else if (nDecimal == 1) {
							strText = " 0.0";
						} else if (nDecimal == 2) {
							strText = " 0.00";
						} else if (nDecimal == 3) {
							strText = " 0.000";
						} else if (nDecimal == 4) {
							strText = " 0.0000";
						} else {
							strText = "  ";
						}
					} else if ((lMask & 0x10) != 0) {
						strText = " 0";
					} else if ((lMask & 0x20) != 0) {
						strText = " 0.0";
					} else if ((lMask & 0x40) != 0) {
						strText = " 0.00";
					} else if ((lMask & 0x80) != 0) {
						strText = " 0.000";
					} else if ((lMask & 0x100) != 0) {
						strText = " 0.0000";
					} else {
						strText = "  ";
					}
				} else {
					strText = szEmptyText;
				}
			}
		} else {
			// The leading character is '+' above the close, '-' below it, and a space when equal;
			// mask bits 1 and 2 turn the '+' and '-' into a space.
			if (lData > lClose) {
				if ((lMask & 1) != 0) {
					strText = ' ' + strText.substring(1);
				} else {
					strText = '+' + strText.substring(1);
				}
			} else {
				if ((double) lData == lClose) {
					strText = ' ' + strText.substring(1);
				} else {
					if ((lMask & 2) != 0) {
						strText = ' ' + strText.substring(1);
					} else {
						strText = '-' + strText.substring(1);
					}
				}
			}

			// Only the magnitude is printed, because the sign is already in the first character.
			if (lData < 0) {
				lData = -lData;
			}

			// A negative nDecimal zero-pads the integer part to that many digits; for example,
			// nDecimal -3, lData 5 and lUnit 1 give "005" after the sign.
			if (nDecimal < 0) {
				String strFormat = String.format("%%0%dd", -nDecimal);
				strText = strText.substring(0, 1)
						+ String.format(strFormat, (int) (lData / lUnit));
			} else if (nDecimal == 0) {
				strText = strText.substring(0, 1)
						+ String.format("%d", (int) (lData / lUnit));
			} else {
				// For example, lData 1234, lClose 1200, lUnit 100 and nDecimal 2 give "+12.34".
				String strFormat = String.format("%%.%df", nDecimal);
				strText = strText.substring(0, 1)
						+ String.format(strFormat, (double) lData / lUnit);
			}
			if ((lMask & 4) != 0)
				strText += "%";
		}

		if (strText.length() <= 0) {
			strText = szEmptyText;
		}

		return strText;
	}

	public static String longToString(int lData, int lClose, int lUnit,
			int nDecimal) throws NullPointerException {
		// Mask 0 means a zero value becomes " -" and no percent sign is added.
		return longToString(lData, lClose, lUnit, nDecimal, 0);
	}

	/**
	 * str = 1234567 lUnit = 100 uDecimal = 2 out put : 12345.67
	 */
	public static String intToFloat(int lData, int lUnit, int nDecimal) {
		String s = "";
		long lCopy = 0;
		lCopy = lData;
		long lScale = 10;

		String strf = "";
		try {
			if (nDecimal > 0)
				lScale = (long) Math.pow(10, (nDecimal + 1));
			// One extra digit is computed past nDecimal and dropped later. For example, lData 5,
			// lUnit 100 and nDecimal 2 give (5000+500)/100 = 55, which is padded to "0055" and
			// returned as "0.05".
			strf = (lData * lScale + lUnit * 5) / lUnit + "";
			// Zeros are inserted after any minus sign until there is at least one integer digit,
			// so the substring calls below stay in range.
			while (strf.replace("-", "").length() < nDecimal + 2)
				strf = strf.startsWith("-") ? "-0" + strf.substring(1) : "0" + strf;

			int inLen = strf.length();
			s = strf.substring(0, inLen - nDecimal - 1);
			String strTmpPoint = "";
			if (nDecimal > 0)
				strTmpPoint = strf.substring(inLen - nDecimal - 1, inLen - 1);
			if (nDecimal > 0)
				s = s + "." + strTmpPoint;

		} catch (NullPointerException e) {
			s = "0";
		}
		return s;
	}
	
	/**
	 * 获取昨天收盘
	 */
	public static int getStockPreClose()  throws NullPointerException{
		return 0;
	}
}
