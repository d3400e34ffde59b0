package com.altalia.ums.android.base;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * The drawing context over the View's Canvas, in View pixels. Colours are 0x00RRGGBB (CPaint
 * makes them opaque), alpha is in percent, text sizes are pixels and text y is the top of the
 * text box. Needs no Context: the Canvas comes with each setCanvas.
 */
public class Graphics {
	public static final int UMS_DT_LEFT = 0;
	public static final int UMS_DT_VCENTER = 0x4;
	public static final int UMS_DT_SINGLELINE = 0x20;

	private Canvas mCanvas;
	private CPaint mPen = new CPaint();
	private CPaint mFill = new CPaint();
	private CPaint mFrame = new CPaint();
	private CPaint mText = new CPaint();
	private int mAlpha = 255;
	private int mColor;

	public Graphics() {
		mFrame.setStyle(Paint.Style.STROKE);
		mText.setAntiAlias(true);
		setTextSize(defTextSize());
	}

	// Paint's default 12, scaled like FontHelper, so a line is about PublicClassVar.m_FontHeight.
	private static int defTextSize() {
		return Math.round(12 * FontHelper.ScreanDensity);
	}

	/** Called on each draw; the first one takes the text size for the density known by then. */
	public void setCanvas(Canvas c) {
		if (mCanvas == null)
			setTextSize(defTextSize());
		mCanvas = c;
	}

	public void setColor(int rgb) {
		mColor = rgb;
		paint(mPen, rgb);
	}

	public void setAlpha(int percent) {
		mAlpha = percent * 255 / 100;
		setColor(mColor);
	}

	private Paint paint(CPaint p, int rgb) {
		p.setColor(rgb);
		p.setAlpha(mAlpha);
		return p;
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		mCanvas.drawLine(x1, y1, x2, y2, mPen);
	}

	/** 以点扩充的方式来做虚线: a dot every step pixels. */
	public void drawLine(int x1, int y1, int x2, int y2, int step) {
		mPen.setPathEffect(new DashPathEffect(new float[] { 1, step - 1 }, 0));
		mCanvas.drawLine(x1, y1, x2, y2, mPen);
		mPen.setPathEffect(null);
	}

	public void drawDotLine(int x1, int y1, int x2, int y2) {
		drawLine(x1, y1, x2, y2, 5);
	}

	/** Fills inside the outline rectangle() draws for the same Rect (a hollow candle stays hollow). */
	public void fillRect(int l, int t, int r, int b, int rgb) {
		mCanvas.drawRect(l + 1, t + 1, r, b, paint(mFill, rgb));
	}

	public void fillRect(Rect r, int rgb) {
		fillRect(r.left, r.top, r.right, r.bottom, rgb);
	}

	public void rectangle(Rect r, int rgb) {
		mCanvas.drawRect(r, paint(mFrame, rgb));
	}

	public void fillRectangle(Rect r, int rgb, int alpha) {
		mFill.setColor(rgb);
		mFill.setAlpha(alpha * 255 / 100);
		mCanvas.drawRect(r, mFill);
	}

	public void fillRoundRect(int l, int t, int r, int b, int rgb) {
		float rr = (b - t) / 4f;
		mCanvas.drawRoundRect(new RectF(l, t, r, b), rr, rr, paint(mFill, rgb));
	}

	public void fillRoundRect(Rect r, int rgb) {
		fillRoundRect(r.left, r.top, r.right, r.bottom, rgb);
	}

	public void ellipse(Rect r) {
		mCanvas.drawOval(new RectF(r), paint(mFill, mColor));
	}

	/** A filled arrow of half-width half centred on (x, y), pointing up or down. */
	public void drawTriangle(int x, int y, int half, int rgb, boolean up) {
		int d = up ? -half : half;
		Path path = new Path();
		path.moveTo(x, y + d);
		path.lineTo(x - half, y - d);
		path.lineTo(x + half, y - d);
		path.close();
		mCanvas.drawPath(path, paint(mFill, rgb));
	}

	/** Draws s with its top-left at (x, y) and returns its width. */
	public int TextOut(int x, int y, String s, int rgb, int flag) {
		mCanvas.drawText(s, x, y - mText.getFontMetricsInt().ascent, paint(mText, rgb));
		return getTextExtent(s).cx;
	}

	public int textChinese(int x, int y, String s, int rgb, int flag) {
		return TextOut(x, y, s, rgb, flag);
	}

	/** One line in r, left-aligned, at r.top or centred with UMS_DT_VCENTER; returns its width. */
	public int drawText(String s, Rect r, int fmt, int rgb) {
		int y = r.top;
		if ((fmt & UMS_DT_VCENTER) != 0)
			y += (r.height() - getTextExtent(s).cy) / 2;
		return TextOut(r.left, y, s, rgb, 0);
	}

	public void drawString(String s, int x, int y, int anchor) {
		TextOut(x, y, s, mColor, 0);
	}

	public Typeface getFont() {
		return mText.getTypeface();
	}

	public UUSize getTextExtent(String s) {
		Paint.FontMetricsInt fm = mText.getFontMetricsInt();
		return new UUSize((int) Math.ceil(mText.measureText(s)), fm.descent - fm.ascent);
	}

	public UUSize getChineseTextExtent(String s) {
		return getTextExtent(s);
	}

	public UUSize getFontSize() {
		return getTextExtent("A");
	}

	/** Returns the previous size. */
	public int setTextSize(int size) {
		int old = Math.round(mText.getTextSize());
		mText.setTextSize(size);
		return old;
	}

	public int selectObjectFont(int size) {
		return setTextSize(size);
	}

	/**
	 * Fits text into a width x height cell: bottom = the largest size that fits, right = the
	 * current size, left/top = the text offset that centres it. Null when that is the current size.
	 */
	public Rect getTextObjeceFont(String text, int width, int height) {
		int old = Math.round(mText.getTextSize());
		int size = 1;
		while (size < height) {
			setTextSize(size + 1);
			UUSize ext = getTextExtent(text);
			if (ext.cx > width || ext.cy > height)
				break;
			size++;
		}
		setTextSize(size);
		UUSize ext = getTextExtent(text);
		setTextSize(old);
		if (size == old)
			return null;
		return new Rect((width - ext.cx) / 2, (height - ext.cy) / 2, old, size);
	}
}
