/*
 * Forwards info, verbose and error messages, unchanged and with the same tag, to android.util.Log.
 */
package com.belronia.app.common;

/**
 * 日志工具类：android.util.Log的简单封装
 */
public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
