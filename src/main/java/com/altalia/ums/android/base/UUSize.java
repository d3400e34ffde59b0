/*
 * Mutable pair of integer sizes kept in public cx and cy.
 */
package com.altalia.ums.android.base;

public class UUSize {
	public int cx;
	public int cy;

	public UUSize() {
	}

	public UUSize(int initCX, int initCY) {
		this.cx = initCX;
		this.cy = initCY;
	}
}
