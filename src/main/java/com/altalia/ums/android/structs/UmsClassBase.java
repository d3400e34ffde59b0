/*
 * Abstract contract for classes that serialize to bytes and report their byte size.
 */
package com.altalia.ums.android.structs;

public abstract class UmsClassBase {
	public abstract byte[] GetBytes() throws NullPointerException;
	public abstract int sizeof();
}
