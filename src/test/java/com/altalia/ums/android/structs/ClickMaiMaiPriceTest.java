/*
 * Round-trips a ClickMaiMaiPrice through GetBytes and readData. It checks that readData reports
 * size() bytes read and that every field set, including the nested stock's, comes back equal.
 */
package com.altalia.ums.android.structs;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickMaiMaiPriceTest {
	@Test
	public void writtenAndReadBackKeepsItsFields() {
		ClickMaiMaiPrice p = new ClickMaiMaiPrice();
		// A negative left and a bottom above 65535 show whether the rectangle keeps signed values
		// wider than 16 bits.
		p.m_rc = new Rect(-3, 20, 640, 70000);
		p.m_nPos = 241;
		p.m_fPrice = 3456.25;
		p.m_bBuy = 1;
		p.m_pStock = new StockUserInfo();
		p.m_pStock.m_ciStockCode.m_cCodeType = 0x4640;
		p.m_pStock.m_ciStockCode.m_cCode = "BCUSH";
		p.m_pStock.m_cStockName = "Copper";
		p.m_pStock.m_lPrevClose = -123456;
		// The distinct bytes of 0x12345678 make any byte-order slip visible.
		p.m_pStock.m_l5DayVol = 0x12345678;

		byte[] data = p.GetBytes();
		ClickMaiMaiPrice q = new ClickMaiMaiPrice();
		assertEquals(ClickMaiMaiPrice.size(), ClickMaiMaiPrice.readData(q, data, 0));
		assertEquals(p.m_rc, q.m_rc);
		assertEquals(241, q.m_nPos);
		assertEquals(3456.25, q.m_fPrice, 0);
		assertEquals(1, q.m_bBuy);
		assertEquals(0x4640, q.m_pStock.m_ciStockCode.m_cCodeType);
		assertEquals("BCUSH", q.m_pStock.GetCode());
		assertEquals("Copper", q.m_pStock.GetName());
		assertEquals(-123456, q.m_pStock.m_lPrevClose);
		assertEquals(0x12345678, q.m_pStock.m_l5DayVol);
	}
}
