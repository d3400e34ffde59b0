/*
 * View that draws an XgtGear chart and forwards touch callbacks to it. initView must run and
 * succeed first. It fetches the gear from XgtContext, creates it for the given rectangle, menu id
 * and code, wires the callbacks, starts the data request and binds this view. Until then, drawing
 * and touch input are ignored. The base class points mpDC at the current canvas in onDraw, and
 * drawSelf then paints on it.
 */
package com.altalia.ums.android.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.altalia.ums.android.PriceEventHandle;
import com.altalia.ums.android.TouchEventHandle;
import com.altalia.ums.android.base.FontHelper;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.StockUserInfo;
import com.altalia.ums.android.xgt.XgtGear;

public class ViewX extends XgtViewBase {

	XgtGear xgtGear;
	
	/**
	 * Set only after a successful create; nothing resets it to false.
	 */
	private boolean blnInitial = false;

	public ViewX(Context context) {
		super(context);
		setLongClickable(false);
		setFocusableInTouchMode(true);
	}

	public boolean initView(CodeInfo codeInfo, int nMenuID, Rect rcRect,
			PriceEventHandle priceEventHandle, TouchEventHandle touchEventHandle) {
		// The screen density is handed to FontHelper before the gear is created.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float den = dm.density;
		FontHelper.setDensity(den);
		
		XgtContext xgtContext = XgtContext.getInstance();
		xgtGear = xgtContext.getGear();

		StockUserInfo m_pStock = new StockUserInfo();
		m_pStock.m_ciStockCode = codeInfo;
		// The gear is registered as a data handler before create, so this happens even when create
		// fails.
		xgtContext.addDataHandler(xgtGear);
		// A result of -1 means create failed. The handlers are then not set, no data is requested,
		// and the method returns false unless an earlier call had already succeeded.
		if (xgtGear.create(rcRect, nMenuID, m_pStock, null, null, 0, 1) != -1) {
			xgtGear.priceEventHandle = priceEventHandle;
			xgtGear.touchEventHandle = touchEventHandle;
			xgtGear.requestData(m_pStock);
			xgtGear.bindView(this);
			
			blnInitial = true;
		}
		return blnInitial;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw must run first so that mpDC wraps this canvas before drawSelf uses it.
		super.onDraw(canvas);

		if (blnInitial) {
			 drawXline(canvas);		
		}
	}

	protected void drawXline(Canvas canvas) {
		
		if (xgtGear != null) {
			xgtGear.drawSelf(this.mpDC);
		}

	}

	@Override
	public void mouseMove(int nFlag, MotionEvent event) {
		if (xgtGear != null && blnInitial) {
			// Move coordinates are truncated, and nFlag is the direction code from
			// getMouseMoveType.
			xgtGear.onMouseMove(nFlag, new Point((int) event.getX(), (int) event.getY()));
		}
	}

	@Override
	public void mouseRelease(int nFlag, MotionEvent event) {
		if (xgtGear != null && blnInitial) {
			// Down and up add 0.5 to x only, which rounds it, while y is truncated: (10.6, 20.9)
			// becomes (11, 20).
			xgtGear.onMouseUp(nFlag, new Point((int) (event.getX() + 0.5), (int) (event.getY())));
		}

	}

	@Override
	public void mouseDown(int nFlag, MotionEvent event) {
		if (xgtGear != null && blnInitial) {
			xgtGear.onMouseDown(nFlag, new Point((int) (event.getX() + 0.5), (int) (event.getY())));
		}

	}

}
