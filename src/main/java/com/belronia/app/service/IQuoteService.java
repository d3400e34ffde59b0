/*
 * Lookups and reconnect exposed by QuoteService's binder, which QuoteServiceConnection forwards to
 * only after checking isInit.
 */
package com.belronia.app.service;

import com.belronia.app.bean.Option;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteInfo;

import java.util.List;

public interface IQuoteService {

	public boolean isInit();
	
	public void reConnect();

	public QuoteInfo getQuoteByCode(String code);
	
	public List<Quote> getQuoteList(String catalogID);
	
	public List<Quote> getQuoteList(List<Option> options);
}
