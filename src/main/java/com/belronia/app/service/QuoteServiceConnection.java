/*
 * Keeps the binder received in onServiceConnected and forwards lookups to it only once the service
 * reports it is initialised; before that, queries return null and reConnect does nothing.
 */
package com.belronia.app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belronia.app.bean.Option;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.common.Log;

import java.util.List;

/**
 * 行情服务连接
 */
public class QuoteServiceConnection implements ServiceConnection {

	public IQuoteService quoteService;

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.e("Debugger", "onServiceConnected");
		// The cast relies on the binder being the in-process ServiceBinder; quoteService stays set
		// after onServiceDisconnected, which only logs.
		quoteService = (IQuoteService) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.e("Debugger", "onServiceDisconnected");
	}

	public QuoteInfo getQuoteByCode(String code) {
		if (!isInit())
			return null;
		return quoteService.getQuoteByCode(code);
	}

	public List<Quote> getQuoteList(List<Option> options) {
		if (!isInit())
			return null;
		return quoteService.getQuoteList(options);
	}
	
	public List<Quote> getQuoteList(String catalogID) {
		if (!isInit())
			return null;
		return quoteService.getQuoteList(catalogID);
	}
	
	public void reConnect() {
		if (isInit()) {
			quoteService.reConnect();
		}
	}

	public boolean isInit() {
		// False until connected, then mirrors the service's own isInit flag.
		return quoteService != null ? quoteService.isInit() : false;
	}
}
