/*
 * Wraps a failure as a checked exception tagged with one of eight type constants plus a numeric
 * code. The constructor is private, so every instance comes from http, network or json. Only http
 * sets a real code; the other two factories pass 0. makeToast turns a type and code back into a
 * localized message.
 */
package com.belronia.app;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 应用程序异常类：记录错误类型和错误码，由任务经Message.arg1/arg2带回UI线程显示
 */
public class AppException extends Exception {

	/**
	 * The types start at 1 and are distinct, so a type of 0 or any unknown value falls to
	 * makeToast's default branch, which shows no toast at all.
	 */
	public final static int TYPE_NETWORK = 0x01;
	public final static int TYPE_IO = 0x02;
	public final static int TYPE_XML = 0x03;
	public final static int TYPE_JSON = 0x04;
	public final static int TYPE_RUN = 0x05;
	public final static int TYPE_HTTP_ERROR = 0x06;
	public final static int TYPE_HTTP_CODE = 0x07;
	public final static int TYPE_SOCKET = 0x08;

	private int type;
	private int code;

	private AppException(int type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	public int getType() {
		return type;
	}

	public int getCode() {
		return code;
	}

	/**
	 * 提示友好的错误信息；HTTP状态码错误时显示状态码
	 */
	public static void makeToast(Context ctx, int type, int code) {
		int message;
		switch (type) {
		case TYPE_NETWORK:
			message = R.string.network_not_connected;
			break;
		case TYPE_IO:
			message = R.string.io_exception_error;
			break;
		case TYPE_XML:
			message = R.string.xml_parser_exception_error;
			break;
		case TYPE_JSON:
			message = R.string.json_parser_exception_error;
			break;
		case TYPE_RUN:
			message = R.string.run_exception_error;
			break;
		case TYPE_HTTP_ERROR:
			message = R.string.http_exception_error;
			break;
		case TYPE_HTTP_CODE:
			message = R.string.http_status_code_error;
			break;
		case TYPE_SOCKET:
			message = R.string.socket_exception_error;
			break;
		default:
			return;
		}
		// The code goes in as the format argument for every message; it is the status passed to
		// http() for TYPE_HTTP_CODE and 0 for the types the other factories produce.
		Toast.makeText(ctx, ctx.getString(message, code), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 服务器返回非200状态码
	 */
	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	/**
	 * 网络请求失败：按原因分类。重试时抛出的AppException（如HTTP状态码错误）保留其类型和错误码
	 */
	public static AppException network(Exception e) {
		if (e instanceof AppException) {
			return (AppException) e;
		} else if (e instanceof UnknownHostException || e instanceof ConnectException) {
			return new AppException(TYPE_NETWORK, 0, e);
		} else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
			return new AppException(TYPE_SOCKET, 0, e);
		}
		// Anything not matched above becomes TYPE_HTTP_ERROR, including a plain IOException.
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	public static AppException json(Exception e) {
		return new AppException(TYPE_JSON, 0, e);
	}
}
