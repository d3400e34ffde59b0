package com.altalia.ums.android.base;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static codecs for the server's packed C structs: numbers little-endian (低字节在前), shorts 2
 * bytes, ints 4, doubles 8, no padding.
 */
public class BytesClass {
	// GBK: ASCII bytes stay one char each (codes, the "ZLIB!" prefix); the server's Chinese names decode.
	static final String CHARSET = "GBK";

	public static int bytesToInt(byte[] b, int off) {
		return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8)
				| ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
	}

	public static short bytesToShort(byte[] b, int off) {
		return (short) ((b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8));
	}

	public static byte[] shortToBytes(short v) {
		return new byte[] { (byte) v, (byte) (v >> 8) };
	}

	public static byte[] intToBytes(int v) {
		return new byte[] { (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24) };
	}

	public static byte[] doubleToBytes(double v) {
		long l = Double.doubleToLongBits(v);
		byte[] ret = new byte[8];
		for (int i = 0; i < 8; i++)
			ret[i] = (byte) (l >> (8 * i));
		return ret;
	}

	public static double bytesToDouble(byte[] b, int off) {
		long l = 0;
		for (int i = 7; i >= 0; i--)
			l = (l << 8) | (b[off + i] & 0xFF);
		return Double.longBitsToDouble(l);
	}

	/**
	 * n bytes from off, clamped to the array, NULs kept. Null when off is out of range or the
	 * bytes cannot be decoded.
	 */
	public static String bytesToString(byte[] b, int off, int n) {
		if (b == null || off < 0 || off > b.length)
			return null;
		n = Math.max(0, Math.min(n, b.length - off));
		try {
			return new String(b, off, n, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static byte[] stringToBytes(String s) {
		try {
			return s.getBytes(CHARSET);
		} catch (UnsupportedEncodingException e) {
			return s.getBytes();
		}
	}

	/** MD5 of the whole array as 32 lowercase hex characters. */
	public static String MD5Calc(byte[] data) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder(32);
			for (byte b : md5)
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	/** The two halves of v as a C union {short; short}: [0] = low half, [1] = high half. */
	public static short[] IntToShort(int v) {
		return new short[] { (short) v, (short) (v >>> 16) };
	}
}
