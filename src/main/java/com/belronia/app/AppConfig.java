package com.belronia.app;

/**
 * 应用程序运行期配置
 */
public class AppConfig {

	/**
	 * Set once the notice dialog has been shown, so it shows once per process.
	 */
	public static boolean isShowNotice = false;
}
