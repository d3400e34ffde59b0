/*
 * Base for plain activities. After the platform onCreate it caches the application and itself for
 * subclasses and registers in AppManager's stack; after onDestroy it leaves the stack.
 */
package com.belronia.app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belronia.app.AppContext;
import com.belronia.app.AppManager;

/**
 * 应用程序Activity的基类：提供全局上下文，并加入AppManager的Activity堆栈
 */
public class BaseActivity extends Activity {

	protected AppContext mAppContext;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any subclass code after super.onCreate reads them.
		mAppContext = (AppContext) getApplication();
		mContext = this;
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the activity here keeps AppManager.currentActivity from returning an activity
		// that has been destroyed.
		AppManager.getAppManager().removeActivity(this);
	}

	/**
	 * 返回：基类直接结束当前Activity
	 */
	public void goBack() {
		finish();
	}
}
