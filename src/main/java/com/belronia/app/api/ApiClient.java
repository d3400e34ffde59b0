/*
 * Static wrappers over the trading backend's HTTP endpoints: each method builds a URL with its
 * query parameters, fetches the body through NetHelper with the caller's AppContext, and turns
 * JSON into beans. An empty body gives null, and a JSONException is rethrown through
 * AppException.json. The four list methods wrap their result in a TradeResult whose retcode is
 * -201 when the body is exactly "-201" and 0 otherwise. Calls keep no state between them, so they
 * can run in any order.
 */
package com.belronia.app.api;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;
import com.belronia.app.bean.LoginResult;
import com.belronia.app.bean.Option;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.bean.TradeOrderResult;
import com.belronia.app.bean.TradeResult;
import com.belronia.app.bean.TradeViewOrder;
import com.belronia.app.bean.TradeViewPosition;
import com.belronia.app.bean.TradeViewPreOrder;
import com.belronia.app.bean.TradeViewResult;
import com.belronia.app.bean.UserOptionResult;
import com.belronia.app.common.CyptoUtils;
import com.belronia.app.common.JSONUtils;
import com.belronia.app.common.NetHelper;
import com.belronia.app.common.StringUtils;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	/**
	 * The body must be a top-level JSON array; JSONUtils.parseJSON turns it into one string map
	 * per element.
	 */
	public static List<Map<String, String>> getServerInfo(final AppContext appContext)throws AppException {
		String url = "https://trade.example/mobile/resources/notice/server.jsp";
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:JSONUtils.parseJSON(new JSONArray(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}

	public static List<QuoteInfo> getQuoteInfo(final AppContext appContext,String catalogID)
			throws AppException {
		// catalogID is appended as given, without URLEncoder, so callers must pass a value already
		// valid in a query string.
		String url = "https://trade.example/mobile/quoteList.do?catalogID="+catalogID+"&ios=true";
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:QuoteInfo.parseJSON(new JSONArray(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}

	public static TradeResult getDelegateList(final AppContext appContext)
			throws AppException {
		String url = "https://trade.example/mobile/trade/listOrder.do";
		String infoStr = NetHelper.https_get(appContext, url);
		TradeResult tr = new TradeResult();
		// The body "-201" sets retcode -201 and leaves the list unset; any other body sets retcode
		// 0, and an empty body then gives a null list rather than an empty one.
		if("-201".equalsIgnoreCase(infoStr)){
			tr.setRetcode(-201);
		}else{
			tr.setRetcode(0);
			try {
				// Orders come back as a JSON array, one element per order, parsed by
				// TradeViewOrder.
				tr.setList(StringUtils.isEmpty(infoStr)?null:TradeViewOrder.parseJSON(new JSONArray(infoStr)));
			} catch (JSONException e) {
				throw AppException.json(e);
			}
		}
		return tr;
	}

	public static TradeResult getPositionList(final AppContext appContext)
			throws AppException {
		String url = "https://trade.example/mobile/trade/listPosition.do";
		String infoStr = NetHelper.https_get(appContext, url);
		TradeResult tr = new TradeResult();
		if("-201".equalsIgnoreCase(infoStr)){
			tr.setRetcode(-201);
		}else{
			tr.setRetcode(0);
			try {
				// Same -201 handling as getDelegateList; only the parser differs, here
				// TradeViewPosition.
				tr.setList(StringUtils.isEmpty(infoStr)?null:TradeViewPosition.parseJSON(new JSONArray(infoStr)));
			} catch (JSONException e) {
				throw AppException.json(e);
			}
		}
		return tr;
	}
	
	public static TradeResult getResultList(final AppContext appContext)
			throws AppException {
		String url = "https://trade.example/mobile/trade/listResult.do";
		String infoStr = NetHelper.https_get(appContext, url);
		TradeResult tr = new TradeResult();
		if("-201".equalsIgnoreCase(infoStr)){
			tr.setRetcode(-201);
		}else{
			tr.setRetcode(0);
			try {
				// Same -201 handling; TradeViewResult parses the array.
				tr.setList(StringUtils.isEmpty(infoStr)?null:TradeViewResult.parseJSON(new JSONArray(infoStr)));
			} catch (JSONException e) {
				throw AppException.json(e);
			}
		}
		return tr;
	}
	
	public static TradeResult getPreOrderList(final AppContext appContext) throws AppException {
		String url = "https://trade.example/mobile/trade/listPreOrder.do";
		String infoStr =  NetHelper.https_get(appContext, url);
		TradeResult tr = new TradeResult();
		if("-201".equalsIgnoreCase(infoStr)){
			tr.setRetcode(-201);
		}else{
			tr.setRetcode(0);
			try {
				// Same -201 handling; TradeViewPreOrder parses the array.
				tr.setList(StringUtils.isEmpty(infoStr)?null:TradeViewPreOrder.parseJSON(new JSONArray(infoStr)));
			} catch (JSONException e) {
				throw AppException.json(e);
			}
		}
		return tr;
	}
	
	public static TradeOrderResult cancelOrder(final AppContext appContext,String orderID)
			throws AppException {
		// Unlike the list calls, this reply is a single JSON object, and no -201 check is made, so
		// a "-201" body reaches new JSONObject and becomes an AppException.
		String url = "https://trade.example/mobile/trade/cancelOrder.do?orderID="+orderID+"&source=Android";
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:TradeOrderResult.parseJSON(new JSONObject(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}
	
	public static TradeOrderResult commitPreOrder(final AppContext appContext,String preOrderIDs)
			throws AppException {
		// preOrderIDs is sent as one string, so callers joining several IDs choose the separator
		// the server expects.
		String url = "https://trade.example/mobile/trade/commitPreOrder.do?preOrderIDs="+preOrderIDs+"&source=Android";
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:TradeOrderResult.parseJSON(new JSONObject(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}
	
	public static TradeOrderResult removePreOrder(final AppContext appContext,String preOrderIDs)
			throws AppException {
		// Same request shape as commitPreOrder, at the remove endpoint.
		String url = "https://trade.example/mobile/trade/removePreOrder.do?preOrderIDs="+preOrderIDs+"&source=Android";
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:TradeOrderResult.parseJSON(new JSONObject(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}
	
	public static LoginResult phoneLogin(final AppContext appContext,String account,String password) throws AppException {
		// Both values pass through the one-argument URLEncoder.encode, which uses the platform
		// default charset, and are sent in the URL of a POST rather than in its body.
		String url = "https://trade.example/mobile/user/phoneLogin.do?account="+URLEncoder.encode(account)+"&password="+URLEncoder.encode(password);
		String infoStr = NetHelper.https_post(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:LoginResult.parseJSON(new JSONObject(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}
	

	public static String loginFlag(final AppContext appContext)
			throws AppException {
		String url = "https://trade.example/mobile/user/loginFlag.do";
		String infoStr = NetHelper.https_get(appContext, url);
		// The raw body is returned unparsed, so callers compare or read it themselves.
		return infoStr;
	}
	
	public static List<Option> listAllFocusedCommodity(final AppContext appContext,String deviceID)
			throws AppException {
		String url = "https://trade.example/mobile/listAllFocusedCommodity.do?deviceID="+deviceID;
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			// The reply array is parsed by Option, which keeps only each element's code.
			return StringUtils.isEmpty(infoStr)?null:Option.parseJSON(new JSONArray(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}

	public static UserOptionResult focusDeviceCommodity(final AppContext appContext,String code,String deviceID)
			throws AppException {
		String url = "https://trade.example/mobile/focusDeviceCommodity.do?code="+code+"&deviceID="+deviceID;
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			// focus and unfocus share one shape: the code and deviceID go into the query, and the
			// JSON object reply becomes a UserOptionResult.
			return StringUtils.isEmpty(infoStr)?null:UserOptionResult.parseJSON(new JSONObject(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}
	
	public static UserOptionResult unfocusDeviceCommodity(final AppContext appContext,String code,String deviceID)
			throws AppException {
		String url = "https://trade.example/mobile/unfocusDeviceCommodity.do?code="+code+"&deviceID="+deviceID;
		String infoStr = NetHelper.https_get(appContext, url);
		try {
			return StringUtils.isEmpty(infoStr)?null:UserOptionResult.parseJSON(new JSONObject(infoStr));
		} catch (JSONException e) {
			throw AppException.json(e);
		}
	}
	
	public static String getNoticeURL(final AppContext appContext)
			throws AppException {
		// The millisecond timestamp in "_" makes each URL unique, so no cache can serve an earlier
		// copy.
		String url = "https://trade.example/mobile/resources/notice/notice.jsp?_="+new Date().getTime();
		String infoStr = NetHelper.https_get(appContext, url);
		return infoStr;
	}
	
	public static String statisticsInfo(final AppContext appContext,Map<String,String> params) throws AppException{
		// A null map returns null without any request.
		if(params==null)return null;
		// params is serialised to JSON, encoded by CyptoUtils with a fixed key, then URL-encoded
		// into p.
		String url = "https://trade.example/mobile/info.html?p="+URLEncoder.encode(CyptoUtils.encode("YOUR_KEY", new JSONObject(params).toString()))+"&_="+new Date().getTime();
		String infoStr = NetHelper.https_post(appContext, url);
		return infoStr;
	}

	public static String app_bug_report(final AppContext appContext,
			Map<String, String> params) throws AppException {
		String url = "http://report.example/app_bug_report.php?_="
				+ new Date().getTime();
		// Plain http; params are handed to http_post to send, unlike the https_post calls above,
		// which carry everything in the URL.
		String bugStr = NetHelper.http_post(appContext, url, params);
		return bugStr;
	}
}
