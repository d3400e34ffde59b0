package com.altalia.ums.android.base;

/**
 * An RGB colour. toHEX() packs it as 0x00RRGGBB with no alpha, so white is not -1 (the "colour
 * from sign" value); CPaint adds the alpha when drawing.
 */
public class Color {
	public int r;
	public int g;
	public int b;

	public Color(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public int toHEX() {
		return ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
	}
}
