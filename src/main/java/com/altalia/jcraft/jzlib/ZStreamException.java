/*
 * An IOException subtype, built with or without a detail message.
 */
package com.altalia.jcraft.jzlib;

import java.io.IOException;

public class ZStreamException extends IOException {

	public ZStreamException() {
		super();
	}

	public ZStreamException(String s) {
		super(s);
	}

}
