/*
 * Keeps quote metadata and the latest parsed quotes in memory for bound clients. Creation runs
 * QuoteInfoTask with the local DBManager, and its callback fills the collections, sets isInit,
 * then runs QuoteCommonTask. That callback replaces the metadata, saves it through dbManager,
 * initialises the XgtContext singleton with the server info, requests every code and installs a
 * handler that re-parses updated codes. ServiceBinder reads the same collections these callbacks
 * fill.
 */
package com.belronia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import com.belronia.app.AppContext;
import com.belronia.app.bean.Option;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteCommonInfo;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.common.Log;
import com.belronia.app.common.NumberUtils;
import com.belronia.app.common.StringUtils;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.QuoteCommonTask;
import com.belronia.app.task.QuoteInfoTask;
import com.altalia.ums.android.QuoteEventHandle;
import com.altalia.ums.android.fx.XgtContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteService extends Service {

	public AppContext mAppContext = null;

	private QuoteCommonTask mQuoteCommonTask = null;
	private QuoteInfoTask mQuoteTask = null;
	private QuoteInfo.DBManager dbManager = null;
	private XgtContext xgtContext = null;
	/**
	 * Set true only by the first non-null QuoteInfoTask result and never reset here.
	 */
	private boolean isInit = false;

	/**
	 * quoteInfo keeps list order for catalog queries, quoteInfoMaps indexes metadata by code, and
	 * quoteMaps holds the latest Quote per code; parseMap reads quoteInfoMaps, so metadata must be
	 * put before its quote is parsed.
	 */
	private List<QuoteInfo> quoteInfo = new ArrayList<QuoteInfo>();
	private Map<String, Quote> quoteMaps = new HashMap<String, Quote>();
	private Map<String, QuoteInfo> quoteInfoMaps = new HashMap<String, QuoteInfo>();

	private CallBackEventHandler mQuoteInfoTaskCallBack = new CallBackEventHandler() {
		@SuppressWarnings("unchecked")
		@Override
		public void call(Message msg) {
			if (msg != null && msg.obj != null) {
				quoteInfo.clear();
				quoteInfo.addAll((List<QuoteInfo>) msg.obj);
				for (QuoteInfo _q : quoteInfo) {
					quoteInfoMaps.put(_q.getCode(), _q);
					// Parsing an empty map gives each code a Quote with its code and name and
					// deltas of 0.0 until real data arrives.
					quoteMaps.put(_q.getCode(), parseMap(_q.getCode(),
							new HashMap<String, Integer>()));
				}
				isInit = true;
				execQuoteCommonTask();
			}
		}
	};

	private CallBackEventHandler mQuoteCommonTaskCallBack = new CallBackEventHandler() {
		@Override
		public void call(Message msg) {
			if (msg != null && msg.obj != null) {
				QuoteCommonInfo n = (QuoteCommonInfo) msg.obj;
				List<String> codesList = new ArrayList<String>();
				List<String[]> codeList = new ArrayList<String[]>();

				// All three collections are emptied before refilling, so codes missing from the
				// server list disappear from every lookup.
				quoteInfoMaps.clear();
				quoteMaps.clear();
				quoteInfo.clear();
				quoteInfo.addAll(n.getQuoteInfo());
				dbManager.updateOrSave(quoteInfo);

				for (QuoteInfo _q : quoteInfo) {
					codeList.add(new String[] { _q.getCode(), _q.getName(),
							_q.getPriceDecimal() + "" });
					codesList.add(_q.getCode());

					quoteInfoMaps.put(_q.getCode(), _q);
					quoteMaps.put(_q.getCode(), parseMap(_q.getCode(),
							new HashMap<String, Integer>()));
				}
				Log.i("Debugger", "Quote Size：" + quoteInfo.size());
				// Assigning xgtContext is what switches reConnect from rerunning this task to
				// reconnecting the existing context.
				xgtContext = XgtContext.getInstance();
				xgtContext.InitialEnv(n.getServerInfo());
				xgtContext._quoteTrans.setAllCodes(codeList);
				xgtContext._quoteTrans.requestQuote(codesList);
				xgtContext._quoteTrans.eventHandle = new QuoteEventHandle() {

					@Override
					public void quoteUpdated(List<String> codes) {
						String log = "Updated Quote：";
						for (String c : codes) {
							log += c + "，";
						}
						Log.i("Debugger", log);
						Map<String, Map<String, Integer>> map = xgtContext._quoteTrans
								.getQuotes(codes.toArray(new String[codes
										.size()]));
						// Only the changed codes are fetched and replaced; a code with no
						// quoteInfoMaps entry is stored as null because parseMap returns null for
						// it.
						for (String key : map.keySet()) {
							quoteMaps.put(key,
									QuoteService.this.parseMap(key, map.get(key)));
						}
					}
				};
			} else
				Log.i("Debugger", "QuoteCommonTask is fail");
		}
	};

	/**
	 * Calls run on the caller's thread and read the live collections shared with the task
	 * callbacks.
	 */
	private class ServiceBinder extends Binder implements IQuoteService {

		@Override
		public QuoteInfo getQuoteByCode(String code) {
			return quoteInfoMaps.get(code);
		}

		@Override
		public List<Quote> getQuoteList(List<Option> options) {
			List<Quote> list = new ArrayList<Quote>();
			for (Option option : options) {
				if (option != null
						&& quoteMaps.containsKey(option.getCode()))
					list.add(quoteMaps.get(option.getCode()));
			}
			return list;
		}

		@Override
		public List<Quote> getQuoteList(String catalogID) {
			List<Quote> list = new ArrayList<Quote>();
			for (QuoteInfo _d : quoteInfo) {
				if (_d != null
						&& (StringUtils.isEmpty(catalogID) || (!StringUtils
								.isEmpty(catalogID) && catalogID
								.equals(_d.getCatalogID()))))
					list.add(quoteMaps.get(_d.getCode()));
			}
			return list;
		}

		@Override
		public void reConnect() {
			Log.i("Debugger", "quote service reConnect, xgtContext is null ? " + (xgtContext == null ));
			if (xgtContext != null) {
				xgtContext.reConnect();
				xgtContext._quoteTrans.requestData(null);
			} else {
				execQuoteCommonTask();
			}
		}

		@Override
		public boolean isInit() {
			return isInit;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("Debugger", "quote service bind.");
		return new ServiceBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mAppContext = (AppContext) this.getApplication();
		// dbManager must be set before execQuoteTask hands it to QuoteInfoTask.
		dbManager = QuoteInfo.DBManager.getInstance(this);
		this.execQuoteTask();
		Log.i("Debugger", "quote service created.");
	}

	@Override
	public void onDestroy() {
		Log.i("Debugger", "quote service destroy.");
		super.onDestroy();
	}

	/**
	 * 获取行情配置
	 */
	public void execQuoteCommonTask() {
		// A running task is cancelled first, so only the latest task stays referenced and delivers
		// to the callback.
		if (mQuoteCommonTask != null)
			mQuoteCommonTask.cancel(true);
		mQuoteCommonTask = new QuoteCommonTask(mAppContext,
				mQuoteCommonTaskCallBack);
		mQuoteCommonTask.execute();
	}

	/**
	 * 获取行情
	 */
	private void execQuoteTask() {
		if (mQuoteTask != null)
			mQuoteTask.cancel(true);
		mQuoteTask = new QuoteInfoTask(dbManager, null,
				mQuoteInfoTaskCallBack);
		mQuoteTask.execute();
	}
	
	/**
	 * 解析行情数据
	 * 
	 * @param code
	 *            行情代码
	 * @param map
	 *            map类型行情
	 * @return 行情，代码或数据为空或代码未知时为null
	 */
	private Quote parseMap(String code, Map<String, Integer> map) {
		if (code == null || map == null)
			return null;

		QuoteInfo s = quoteInfoMaps.get(code);

		if (s == null)
			return null;

		// Price fields go through NumberUtils.divide by 1000, while Total and ChiCangLiang go
		// through NumberUtils.get with no divisor.
		Integer _PrevClose = map.get("PrevClose");
		Integer _Open = map.get("Open");
		Integer _MaxPrice = map.get("MaxPrice");
		Integer _MinPrice = map.get("MinPrice");
		Integer _NewPrice = map.get("NewPrice");
		Integer _Total = map.get("Total");
		Integer _ChiCangLiang = map.get("ChiCangLiang");
		Integer _BuyPrice1 = map.get("BuyPrice1");
		Integer _SellPrice1 = map.get("SellPrice1");

		Quote p = new Quote();
		p.setCode(s.getCode());
		p.setName(s.getName());
		p.setSettlePrice(NumberUtils.divide(_PrevClose, 1000));
		p.setOpenPrice(NumberUtils.divide(_Open, 1000));
		p.setHighPrice(NumberUtils.divide(_MaxPrice, 1000));
		p.setLowPrice(NumberUtils.divide(_MinPrice, 1000));
		p.setNewPrice(NumberUtils.divide(_NewPrice, 1000));
		p.setTotalAmount(NumberUtils.get(_Total));
		p.setPosition(NumberUtils.get(_ChiCangLiang));
		p.setBuyPrice1(NumberUtils.divide(_BuyPrice1, 1000));
		p.setSellPrice1(NumberUtils.divide(_SellPrice1, 1000));

		// A missing or non-positive NewPrice or PrevClose gives deltas of 0.0, which also keeps a
		// zero PrevClose out of the rate's divisor.
		if (_NewPrice == null || _NewPrice.intValue() <= 0
				|| _PrevClose == null || _PrevClose.intValue() <= 0) {
			p.setDeltaPrice(0.0);
			p.setDeltaRate(0.0);
		} else {
			// For NewPrice 10500 and PrevClose 10000, deltaPrice is 500 / 1000 = 0.5 and deltaRate
			// is 500 / 10000 × 100 = 5.0.
			double deltaPrice = NumberUtils.divide(NumberUtils.subtract(
					_NewPrice, _PrevClose), 1000); // 涨幅
			p.setDeltaPrice(deltaPrice);

			double deltaRate = NumberUtils.multiply(NumberUtils.divide(NumberUtils.subtract(_NewPrice, _PrevClose),_PrevClose),100); // 涨幅百分比
			p.setDeltaRate(deltaRate);
		}

		return p;
	}

}
