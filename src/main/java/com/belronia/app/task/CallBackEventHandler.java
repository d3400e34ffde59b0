/*
 * Callback contract through which the task classes hand their result Message back.
 */
package com.belronia.app.task;

import android.os.Message;

/**
 * 任务回调处理事件
 * 
 */
public interface CallBackEventHandler {

	public void call(Message msg);
}
