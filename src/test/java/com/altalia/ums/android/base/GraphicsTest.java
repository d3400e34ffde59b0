/*
 * Draws onto a Robolectric canvas over a 480x320 bitmap and reads back what ShadowCanvas recorded.
 * It checks that Graphics places text by its top edge, makes 0x00RRGGBB colours fully opaque,
 * turns percent alpha into 0 to 255, and fills rectangles one pixel inside their outline.
 */
package com.altalia.ums.android.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {
	@Test
	public void drawsTextAndLinesOnAViewSizedCanvas() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		Graphics g = new Graphics();
		g.setCanvas(canvas);
		ShadowCanvas shadow = shadowOf(canvas);

		int w = g.TextOut(5, 20, "3456", 0xFFFF00, 0);
		ShadowCanvas.TextHistoryEvent text = shadow.getDrawnTextEvent(0);
		assertEquals(5, text.x, 0);
		// y is the top of the text: the baseline lies one ascent below it
		assertEquals(20 - text.paint.getFontMetricsInt().ascent, text.y, 0);
		// 0xFFFF00 is drawn as 0xFFFFFF00, because the default alpha of 255 supplies full opacity.
		assertEquals(0xFFFFFF00, text.paint.getColor());
		assertEquals(g.getTextExtent("3456").cx, w);

		g.setColor(0xFF0000);
		g.setAlpha(40);
		g.drawLine(0, 300, 479, 300);
		ShadowCanvas.LinePaintHistoryEvent line = shadow.getDrawnLine(0);
		assertEquals(479, line.stopX, 0);
		// An alpha of 40 % becomes 40 * 255 / 100 = 102 through integer division.
		assertEquals(40 * 255 / 100, line.paint.getAlpha());
		g.setAlpha(100);

		// a rising candle: the outline stays, the fill goes inside it
		Rect candle = new Rect(10, 40, 16, 90);
		g.rectangle(candle, 0xFF0000);
		g.fillRect(candle, 0);
		// Index 1 is the fill, drawn after the outline at index 0; only the left and top edges
		// move in by one pixel.
		assertEquals(new RectF(11, 41, 16, 90), shadow.getDrawnRect(1).rect);
		assertEquals(0xFF000000, shadow.getDrawnRect(1).paint.getColor());
	}
}
