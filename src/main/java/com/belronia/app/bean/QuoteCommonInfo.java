/*
 * Pairs the server list from ApiClient.getServerInfo with the quote list from getQuoteInfo so both
 * travel as one value; the lists are stored as passed, without copying or null checks.
 */
package com.belronia.app.bean;

import java.util.List;
import java.util.Map;

public class QuoteCommonInfo {
	private List<Map<String, String>> serverInfo;
	private List<QuoteInfo> quoteInfo;
	
	public QuoteCommonInfo(List<Map<String, String>> serverInfo, List<QuoteInfo> quoteInfo) {
		this.serverInfo=serverInfo;
		this.quoteInfo=quoteInfo;
	}
	
	public List<Map<String, String>> getServerInfo() {
		return serverInfo;
	}
	
	public void setServerInfo(List<Map<String, String>> serverInfo) {
		this.serverInfo = serverInfo;
	}
	
	public List<QuoteInfo> getQuoteInfo() {
		return quoteInfo;
	}

	public void setQuoteInfo(List<QuoteInfo> quoteInfo) {
		this.quoteInfo = quoteInfo;
	}
}
