/*
 * Static helpers for android.graphics.Rect: normalize and clone return new rectangles, while
 * deflate and inflate change the passed rectangle in place and return it.
 */
package com.altalia.ums.android.base;

import android.graphics.Rect;

public class RectHelper {
	public static final Rect defRect = new Rect(0, 0, 0, 0);

	public static int getWidth(Rect rect) {
		return rect.right - rect.left;
	}

	public static int getHeight(Rect rect) {
		return rect.bottom - rect.top;
	}

	/**
	 * Swaps reversed edges on a copy, so left 10, right 2 becomes left 2, right 10.
	 */
	public static Rect normalize(Rect rect) {
		Rect ret = clone(rect);
		if (rect.left > rect.right) {
			ret.right = rect.left;
			ret.left = rect.right;
		}

		if (rect.top > rect.bottom) {
			ret.bottom = rect.top;
			ret.top = rect.bottom;
		}
		return ret;
	}

	public static Rect deflate(Rect rect, int l, int t, int r, int b) {
		rect.left += l;
		rect.right -= r;
		rect.top += t;
		rect.bottom -= b;
		return rect;
	}

	public static Rect inflate(Rect rect, int dx, int dy) {
		rect.left -= dx;
		rect.right += dx;
		rect.top -= dy;
		rect.bottom += dy;
		return rect;
	}

	public static boolean isEmpty(Rect rect) {
		return rect == null || rect.isEmpty();
	}

	public static Rect clone(Rect rect) {
		// A null argument returns the shared defRect itself, so changing the result in place
		// changes defRect for all callers.
		return rect == null ? defRect : new Rect(rect);
	}

	public static String toString(Rect rect) {
		return "top-bottom[" + rect.top + "-" + rect.bottom + "], left-right[" + rect.left + "-" + rect.right
				+ "], w-h[" + (rect.bottom - rect.top) + "-" + (rect.right - rect.left) + "]";
	}
}
