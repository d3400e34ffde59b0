/*
 * Runs one order action on a worker thread, chosen by type: cancel an order, remove a pre-order,
 * or commit a pre-order, each keyed by orderID. The result travels through a Handler to the thread
 * that created the task, where a non-null result reaches the callback and a null one shows a
 * failure toast.
 */
package com.belronia.app.task;

import android.os.Handler;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.api.ApiClient;
import com.belronia.app.common.UIHelper;

/**
 * 三个功能：1.取消订单；2.处理预埋单，移除预埋单；3.处理预埋单，下委托单
 * 
 */
public class TradeOrderTask extends Thread {

	public static final int CANCELL_ORDER = 1;
	public static final int REMOVE_PRE_ORDER = 2;
	public static final int COMMIT_PRE_ORDER = 3;

	private AppContext mAppContext;
	private String orderID;
	private CallBackEventHandler callBack;
	private int type;

	public TradeOrderTask(AppContext appContext, int type, String orderID,
			CallBackEventHandler back) {
		mAppContext = appContext;
		this.type = type;
		this.orderID = orderID;
		this.callBack = back;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.what = 1;
			// A type matching none of the constants leaves obj null while what stays 1; for
			// example, type 4 calls no API and ends in the failure toast.
			if (type == CANCELL_ORDER) {
				msg.obj = ApiClient.cancelOrder(mAppContext, orderID);
			} else if (type == REMOVE_PRE_ORDER) {
				msg.obj = ApiClient.removePreOrder(mAppContext, orderID);
			} else if (type == COMMIT_PRE_ORDER) {
				msg.obj = ApiClient.commitPreOrder(mAppContext, orderID);
			}
		} catch (AppException e) {
			msg.what = -1;
			msg.arg1 = e.getType();
			msg.arg2 = e.getCode();
		}
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Created along with the task, so it binds to the constructing thread's Looper, and
	 * handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg != null) {
				if (msg.what == 1) {
					if (msg.obj == null) {
						UIHelper.ToastMessage(mAppContext, "操作失败");
					} else {
						if (callBack != null) {
							callBack.call(msg);
						}
					}
				} else {
					AppException.makeToast(mAppContext, msg.arg1, msg.arg2);
				}
			}
		}
	};
}
