/*
 * Keeps one process-wide stack of live activities so the newest can be fetched and all can be
 * finished together on exit. The base activity classes push and remove entries. The stack is
 * static, so every caller of the singleton shares it.
 */
package com.belronia.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出。BaseActivity和BaseTabActivity
 * 在onCreate时入栈，在onDestroy时出栈
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除Activity
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）；堆栈为空时返回null
	 */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/**
	 * 退出应用程序：结束所有Activity
	 */
	public void AppExit(Context context) {
		// A copy, since each activity leaves the stack in its own onDestroy.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		// Clears the entries that onDestroy has not removed yet, since finish only asks for
		// destruction and does not perform it at once.
		activityStack.clear();
	}
}
