package com.altalia.jcraft.jzlib;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipException;

/**
 * Inflates a zlib (RFC 1950) stream; java.util.zip does the work.
 */
public class ZInputStream {
	private InflaterInputStream in;

	public ZInputStream(InputStream in) {
		this.in = new InflaterInputStream(in);
	}

	/**
	 * Fills b[off..off+len) whole unless the stream ends first. Returns the count read, or -1 at
	 * the end with nothing read.
	 */
	public int read2(byte[] b, int off, int len) throws IOException {
		int n = 0;
		try {
			while (n < len) {
				int r = in.read(b, off + n, len - n);
				if (r == -1)
					break;
				n += r;
			}
		} catch (ZipException e) {
			throw new ZStreamException(e.getMessage());
		}
		return (n == 0 && len > 0) ? -1 : n;
	}
}
