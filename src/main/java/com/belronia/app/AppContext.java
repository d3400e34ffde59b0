package com.belronia.app;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.belronia.app.bean.Option;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.common.StringUtils;
import com.belronia.app.service.QuoteService;
import com.belronia.app.service.QuoteServiceConnection;

import java.util.List;
import java.util.UUID;

/**
 * 全局应用程序类：保存配置属性，并绑定行情服务
 */
public class AppContext extends Application {

	private static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";

	/**
	 * Every quote call goes through this connection; its getters return null until the service is
	 * bound and initialised.
	 */
	private final QuoteServiceConnection quoteConn = new QuoteServiceConnection();

	@Override
	public void onCreate() {
		super.onCreate();
		// The binder is cast to IQuoteService, so QuoteService runs in this process.
		bindService(new Intent(this, QuoteService.class), quoteConn, BIND_AUTO_CREATE);
	}

	/**
	 * Properties live in the app's private preferences, so they outlast the process.
	 */
	private SharedPreferences getConfig() {
		return getSharedPreferences("config", MODE_PRIVATE);
	}

	public String getProperty(String key) {
		return getConfig().getString(key, null);
	}

	/**
	 * A null value removes the key.
	 */
	public void setProperty(String key, String value) {
		if (value == null) {
			getConfig().edit().remove(key).commit();
		} else {
			getConfig().edit().putString(key, value).commit();
		}
	}

	/**
	 * 获取App安装包信息；取不到时返回空的PackageInfo，不返回null
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * 获取App唯一标识：首次调用时生成一个UUID并保存
	 */
	public String getAppId() {
		String uniqueID = getProperty(CONF_APP_UNIQUEID);
		if (StringUtils.isEmpty(uniqueID)) {
			uniqueID = UUID.randomUUID().toString();
			setProperty(CONF_APP_UNIQUEID, uniqueID);
		}
		return uniqueID;
	}

	public List<Quote> getQuoteList(String catalogID) {
		return quoteConn.getQuoteList(catalogID);
	}

	public List<Quote> getQuoteList(List<Option> options) {
		return quoteConn.getQuoteList(options);
	}

	public QuoteInfo getQuoteByCode(String code) {
		return quoteConn.getQuoteByCode(code);
	}

	public void reConnect() {
		quoteConn.reConnect();
	}
}
