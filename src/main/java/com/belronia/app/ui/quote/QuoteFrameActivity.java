/*
 * Shows the price detail screen for one product code: a time-share chart, a K-line chart, an info
 * page and a news page on a four-page ScrollLayout, with a header, a footer and live price text.
 * onCreate resolves the code from the Intent into quote and option, then builds header, footer,
 * pages, data views and the first chart. Charts are created after layout through initChart, and
 * they push price maps back through mPriceEventHandle into one of the two header updaters, picked
 * by the checked footer radio button. Search or a news link can swap the product in place through
 * reloadQuoteDetail, which re-runs the same init steps for the new code.
 */
package com.belronia.app.ui.quote;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.bean.Option;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.bean.UserOptionResult;
import com.belronia.app.common.Log;
import com.belronia.app.common.NumberUtils;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UUProtocolUtils;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.UserOptionTask;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.widget.ScrollLayout;
import com.belronia.app.widget.UIWebView;
import com.altalia.ums.android.PriceEventHandle;
import com.altalia.ums.android.TouchEventHandle;
import com.altalia.ums.android.app.ViewX;
import com.altalia.ums.android.structs.CodeInfo;

import java.util.Map;

/**
 * @function 行情走势图页面类
 */
public class QuoteFrameActivity extends BaseWebViewActivity {

	/**
	 * The product being shown; reloadQuoteDetail replaces both quote and option, and every later
	 * chart, URL and watch-list call reads option.getCode().
	 */
	private QuoteInfo quote;
	private Option option;
	/**
	 * Local watch-list store; it decides whether the add or the delete button shows, and it is
	 * changed only after the server call succeeds.
	 */
	private Option.OptionDBManager dbManager;
	private ScrollLayout scroll;
	private LinearLayout mTLineChartView;
	private LinearLayout mKLineChartView;
	private TextView mNewPriceTextView;
	private TextView mDeltaPriceTextView;
	private LinearLayout mDeltaStatusTextView;
	private TextView mDeltaRateTextView;
	private TextView mOpenPriceTextView;
	private TextView mSettlePriceTextView;
	private TextView mHighPriceTextView;
	private TextView mLowPriceTextView;
	private UIWebView mInfoWebView;
	private UIWebView mNewsWebView;
	private TextView mNewPriceTlineDataTextView;
	private TextView mDeltaPriceTlineDataTextView;
	private View mDeltaStatusTlineDataTextView;
	private TextView mDeltaRateTlineDataTextView;
	private TextView mOpenPriceTlineDataTextView;
	private TextView mSettlePriceTlineDataTextView;
	private TextView mHighPriceTlineDataTextView;
	private TextView mLowPriceTlineDataTextView;
	private TextView mBuyPriceTlineDataTextView;
	private TextView mSellPriceTlineDataTextView;
	private TextView mPositionTlineDataTextView;
	private TextView mTotalAmountTlineDataTextView;
	private RadioGroup mMainFooterRadioGroup;
	private RadioGroup mMainFooterQuoteRadioGroup;
	private Button mMainFooterQuoteAddOptionButton;
	private Button mMainFooterQuoteDelOptionButton;
	private RadioButton mMainFooterQuoteKLineRadioButton;
	private RadioButton mMainFooterQuoteTLineRadioButton;
	private View mTLineHeaderView;
	private View mTLineDataView;
	private Button mLeftButton;
	private Button mSearchButton;
	/**
	 * Last values written by updateTLineHeader, scaled down by 1000 from the raw map integers;
	 * updateKLineHeader uses its own locals and leaves these untouched.
	 */
	private double buyPrice, sellPrice, newPrice, openPrice, highPrice, lowPrice, settlePrice, deltaPrice, deltaRate;
	private int position = 0,totalAmount = 0;
	
	/**
	 * The chart-building task in flight, if any; initChart cancels it before starting another, so
	 * at most one build is pending.
	 */
	private AsyncTask mAsyncTask = null;
	
	/**
	 * 初始化页面以及数据
	 * @param savedInstanceState
	 * @return void 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quote_frame);
		
		/**
		 * 解析页面传递参数，参数类型为{@link Bundle},参数key为string类型{@code code}(产品代码)
		 */
		Intent intent = getIntent();
		// With no extras, or a code the app context cannot resolve, option stays null and the
		// early return below leaves every view uninitialised.
		if (intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				String code = bundle.getString("code");
				quote = mAppContext.getQuoteByCode(code);
				if(quote == null) return;
				option = new Option(quote.getCode(), quote.getName());
			}
		}
		
		/**
		 * 如果获取不到则直接退出
		 */
		if(option == null)
			return;
		
		// dbManager must be set before initFooter, which calls dbManager.exists(option).
		dbManager = Option.OptionDBManager.getInstance(mContext);
		
		// mViewFlipper is not declared in this class, so it is an inherited field, bound here to
		// this layout's flipper.
		mViewFlipper = (ViewFlipper)findViewById(R.id.quote_frame_viewflipper);
		
		// initFooter must run before any page change, because the ScrollLayout listener and
		// mPriceEventHandle read the footer radio buttons it binds.
		initHeader();
		initFooter();
		initScrollView();
		initDataView();
		initNewsView();
		initTLine();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 初始化翻页布局
	 * @return void 
	 */
	private void initScrollView(){
		scroll = (ScrollLayout) findViewById(R.id.quote_scrolllayout);
		
		// Paging starts enabled; after that the chart can turn it off or on through
		// mTouchEventHandle.
		scroll.setIsScroll(true);
		scroll.SetOnViewChangeListener(new ScrollLayout.OnViewChangeListener() {  
			@Override  
			public void OnViewChange(int view) {
				// Page indexes map to content: 0 is the time-share chart, 1 the K-line chart, 2
				// the info page and 3 the news page. The charts are rebuilt on every visit, while
				// the two web pages load the current code's URL.
				if(view == 0){
					mMainFooterQuoteTLineRadioButton.setChecked(true);
					initTLine();
				}else if(view == 1){
					mMainFooterQuoteKLineRadioButton.setChecked(true);
					initKLine();
				}else if(view == 2){
					mInfoWebView.loadUrl("https://trade.example/mobile/commodityInfo.do?code=" + option.getCode());
				}else if(view == 3){
					mNewsWebView.loadUrl("https://trade.example/mobile/newsList.do?code=" + option.getCode());
				}
			}
		});
	}
	
	private void initNewsView(){
		mInfoWebView = (UIWebView)findViewById(R.id.quote_info_webview);
		mNewsWebView = (UIWebView)findViewById(R.id.quote_news_webview);
		
		// Returning true consumes every navigation, so links inside the info page never leave it.
		mInfoWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
			
			@Override
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
		});
		
		mNewsWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
			
			@Override
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				Log.v("Debugger", url);
				// Only a parsed URL with tag "UU" and type "OPEN" opens its param in a separate
				// web view; every other URL is swallowed, because the method always returns true.
				UUProtocol uu = UUProtocolUtils.parse(url);
				if(uu != null && "UU".equals(uu.getTag()) && "OPEN".equals(uu.getType())){
					UIHelper.showWebView(mContext,uu.getParam());
				}
				return true;
			}
		});
	}
	
	/**
	 * 切换到指定产品的行情详情
	 * @return void 
	 */
	private void reloadQuoteDetail(String code){
		// An unknown code returns early and keeps the current product on screen unchanged.
		QuoteInfo found = mAppContext.getQuoteByCode(code);
		if(found == null) return;
		quote = found;
		// option is replaced before initFooter and initHeader run, since both read it; initFooter
		// also re-checks the watch list for the new code and rebinds its click listeners to it.
		option = new Option(quote.getCode(), quote.getName());
		initFooter();
		initHeader();
		initTLine();
		mInfoWebView.loadUrl("https://trade.example/mobile/commodityInfo.do?code=" + code);
		mNewsWebView.loadUrl("https://trade.example/mobile/newsList.do?code=" + code);
		// Moves back to the time-share page; the info and news pages were already reloaded above
		// for the new code.
		scroll.snapToScreen(0);
	}
	
	/**
	 * 初始化走势图表
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @param code
	 * @param view
	 * @param type
	 * @return void 
	 */
	private void initChart(final int left, final int top, final int right, final int bottom,final String code,final LinearLayout view,final int type){
		// AsyncTask skips onPostExecute for a cancelled task, so a chart still waiting from an
		// earlier call is never added.
		if(mAsyncTask != null){
			mAsyncTask.cancel(true);
		}
		
		// doInBackground does no work, so the task only defers chart creation to a later
		// main-thread pass, where onPostExecute runs.
		mAsyncTask = new AsyncTask() {

			@Override
			protected Object doInBackground(Object... params) {
				return null;
			}
			
			@Override
			protected void onPostExecute(Object result) {
				// The chart covers the rect from (left, top) to (right, bottom), here always the
				// full size of the container; type 1 selects the K-line chart and anything else
				// the time-share chart.
				CodeInfo m_pStock = new CodeInfo();
				m_pStock.m_cCodeType = 0x4640;
				m_pStock.m_cCode = code;
				Rect rcRect = new Rect(left, top, right, bottom);
				ViewX viewLine = new ViewX(QuoteFrameActivity.this);
				// 2676: K线, 2675: 分时
				viewLine.initView(m_pStock,type == 1 ? 2676 : 2675, rcRect, mPriceEventHandle, mTouchEventHandle);
				// The container was emptied by initTLine or initKLine before layout, so it holds
				// just this chart.
				view.addView(viewLine);
			}
		};
		mAsyncTask.execute();
	}
	
	
	/**
	 * Receives price maps from the charts and routes each one to the header of the checked chart
	 * type; if neither radio button is checked, the map is dropped.
	 */
	private PriceEventHandle mPriceEventHandle = new PriceEventHandle() {
		
		@Override
		public void priceChange(Map<String, Integer> map) {
			if(mMainFooterQuoteTLineRadioButton.isChecked()){
				updateTLineHeader(map);
			}else if(mMainFooterQuoteKLineRadioButton.isChecked()){
				updateKLineHeader(map);
			}
		}
	};
	
	/**
	 * Lets the chart switch ScrollLayout paging on or off, so the chart decides when a horizontal
	 * swipe may flip pages.
	 */
	private TouchEventHandle mTouchEventHandle = new TouchEventHandle() {

		@Override
		public void setTouchTrigerFx(boolean isScroll) {
			scroll.setIsScroll(isScroll);
		}
	};
	
	/**
	 * 初始化分时走势图
	 * @return void 
	 */
	private void initTLine(){
		mTLineChartView = (LinearLayout)findViewById(R.id.quote_tline_chart);
		// Drops the previous chart so that repeated calls, from onCreate, page 0 or
		// reloadQuoteDetail, do not stack charts.
		mTLineChartView.removeAllViews();
		ViewTreeObserver vto = mTLineChartView.getViewTreeObserver();
		// Waits for a layout pass so that getWidth and getHeight are real sizes rather than 0,
		// which they can be before layout.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				Log.i("Debugger", "B Width:" + mTLineChartView.getWidth() + " Height:" + mTLineChartView.getHeight());
				// Unregistering first makes the listener fire once per initTLine call; otherwise
				// every later layout pass would build a new chart.
				mTLineChartView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				initChart(0,0,mTLineChartView.getWidth(),mTLineChartView.getHeight(),option.getCode(),mTLineChartView,0);
			}
		});
	}
	
	/**
	 * 初始化K线走势图
	 * @return void 
	 */
	private void initKLine(){
		mKLineChartView = (LinearLayout)findViewById(R.id.quote_kline_chart);
		mKLineChartView.removeAllViews();
		ViewTreeObserver vto = mKLineChartView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// The same one-shot pattern as initTLine, using type 1 for the K-line chart.
				mKLineChartView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				initChart(0,0,mKLineChartView.getWidth(),mKLineChartView.getHeight(),option.getCode(),mKLineChartView,1);
			}
		});
	}
	
	/**
	 * 初始化行情实时数据
	 * @return void 
	 */
	private void initDataView(){
		// There are two copies of the time-share figures: the compact header views here and the
		// overlay data panel below; updateTLineHeader fills both.
		mNewPriceTextView = (TextView)findViewById(R.id.quote_tline_newPrice);
		mDeltaPriceTextView = (TextView)findViewById(R.id.quote_tline_deltaPrice);
		mDeltaStatusTextView = (LinearLayout)findViewById(R.id.quote_tline_status);
		mDeltaRateTextView = (TextView)findViewById(R.id.quote_tline_deltaRate);
		mOpenPriceTextView = (TextView)findViewById(R.id.quote_tline_openPrice);
		mHighPriceTextView = (TextView)findViewById(R.id.quote_tline_highPrice);
		mLowPriceTextView = (TextView)findViewById(R.id.quote_tline_lowPrice);
		mSettlePriceTextView = (TextView)findViewById(R.id.quote_tline_settlePrice);
		
		mNewPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_newPrice);
		mDeltaPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_deltaPrice);
		mDeltaStatusTlineDataTextView = findViewById(R.id.quote_tline_data_status);
		mDeltaRateTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_deltaRate);
		mOpenPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_openPrice);
		mSettlePriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_settlePrice);
		mHighPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_highPrice);
		mLowPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_lowPrice);
		mBuyPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_buyPrice);
		mSellPriceTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_sellPrice);
		
		mPositionTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_position);
		mTotalAmountTlineDataTextView = (TextView)findViewById(R.id.quote_tline_data_totalAmount);
		
		mTLineHeaderView = findViewById(R.id.quote_tline_header);
		mTLineDataView = findViewById(R.id.quote_data);
		// Drawable alpha runs from 0 to 255, so 150 leaves the panel background partly see-through
		// over the chart.
		mTLineDataView.getBackground().setAlpha(150);
		
		// A tap on the header opens the detail panel and a tap on the panel closes it again.
		mTLineHeaderView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mTLineDataView.setVisibility(View.VISIBLE);
			}
		});
		
		mTLineDataView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mTLineDataView.setVisibility(View.GONE);
			}
		});
		
	}
	
	/**
	 * 初始化头部
	 * @return void 
	 */
	private void initHeader(){
		mLeftButton = (Button)findViewById(R.id.main_head_left_button);
		Button rightButton = (Button)findViewById(R.id.main_head_right_button);
		mSearchButton = (Button)findViewById(R.id.main_head_search);
		TextView mNameTitleView = (TextView)findViewById(R.id.main_head_title);
		TextView mCodeTitleView = (TextView)findViewById(R.id.main_head_title_code);

		// The left button returns through goBack, the right button is hidden and the search button
		// opens showSearchView.
		mLeftButton.setText(R.string.index);
		mCodeTitleView.setText(option.getCode());
		mNameTitleView.setText(option.getName());
		
		mCodeTitleView.setVisibility(View.VISIBLE);
		mNameTitleView.setVisibility(View.VISIBLE);
		mLeftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		mSearchButton.setVisibility(View.VISIBLE);
				
		mLeftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		
		mSearchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});
	}

	
	/**
	 * 搜索界面
	 * @return void 
	 */
	private void showSearchView(){
		// This UIWebView is from the common package, not the widget class used for the info and
		// news pages, and it exposes its own web view and left button.
		com.belronia.app.common.UIWebView mWebView = new com.belronia.app.common.UIWebView(mAppContext);
		// Any touch on the search page hides the soft keyboard and returns false, so the web view
		// still handles the touch.
		mWebView.getViewWeb().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				UIHelper.hideSoftInput(QuoteFrameActivity.this);
				return false;
			}
		});
		mWebView.setOnShouldOverrideUrlLoadingListener(new com.belronia.app.common.UIWebView.OnShouldOverrideUrlLoadingListener() {
			
			@Override
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				Log.v("Debugger", url);
				UUProtocol uu = UUProtocolUtils.parse(url);
				// A "UU"/"SETDETAILCODE" URL switches this screen to the chosen code, then goBack
				// closes the search page so that product shows.
				if(uu != null && "UU".equals(uu.getTag()) && "SETDETAILCODE".equals(uu.getType())){
					reloadQuoteDetail(uu.getParam());
					goBack();
				}
				return true;
			}
		});
		
		Button leftButton = mWebView.getLeftButton();
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.hideSoftInput(QuoteFrameActivity.this);
				goBack();
			}
		});
		
		mWebView.getViewWeb().loadUrl("https://trade.example/mobile/searchPage.do");
		
		// The search page is handed to showView and closed again through goBack.
		showView(mWebView.getView(),true);
		mSearchButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化脚部
	 * @return void 
	 */
	private void initFooter(){
		mMainFooterRadioGroup = (RadioGroup) findViewById(R.id.main_footer_radiogroup);
		mMainFooterQuoteRadioGroup=(RadioGroup) findViewById(R.id.main_footer_quote_radiogroup);
		
		// The main tab bar is hidden and the quote-specific bar shown; the menu button below
		// toggles the main bar back in.
		mMainFooterRadioGroup.setVisibility(View.GONE);
		mMainFooterQuoteRadioGroup.setVisibility(View.VISIBLE);
		
		for ( int i = 0; i < mMainFooterRadioGroup.getChildCount(); i++) {

			View view = mMainFooterRadioGroup.getChildAt(i);
			
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Each main tab navigates by its tag, except the "quote" tab, which is already
					// this screen and so does nothing.
					if (!"quote".equals(v.getTag())) {
						UIHelper.showMain(mContext, v.getTag().toString());
					}
				}

			});

			// Marks the quote tab as the current one.
			if ("quote".equals(view.getTag())) {
				((RadioButton) view).setChecked(true);
			}
		}
		
		mMainFooterQuoteRadioGroup.findViewById(R.id.main_footbar_quote_menu).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mMainFooterRadioGroup.getVisibility() == View.GONE){
					mMainFooterRadioGroup.setVisibility(View.VISIBLE);
				}else{
					mMainFooterRadioGroup.setVisibility(View.GONE);
				}
			}
		});
		
		mMainFooterQuoteAddOptionButton = (Button)mMainFooterQuoteRadioGroup.findViewById(R.id.main_footbar_quote_add_option);
		mMainFooterQuoteDelOptionButton = (Button)mMainFooterQuoteRadioGroup.findViewById(R.id.main_footbar_quote_del_option);
		
		// The button state comes from the local watch-list store, so a product already saved shows
		// only the delete button.
		if(dbManager.exists(option)){
			mMainFooterQuoteDelOptionButton.setVisibility(View.VISIBLE);
			mMainFooterQuoteAddOptionButton.setVisibility(View.GONE);
		}else{
			mMainFooterQuoteDelOptionButton.setVisibility(View.GONE);
			mMainFooterQuoteAddOptionButton.setVisibility(View.VISIBLE);
		}
		
		// Action 1 adds to the watch list and action 2, below, removes; each reports through its
		// own callback.
		mMainFooterQuoteAddOptionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 1: 添加自选
				new UserOptionTask(mAppContext, option.getCode(),1,mUserOptionAddTaskcallBack).start();
			}
		});
		
		mMainFooterQuoteDelOptionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 2: 删除自选
				new UserOptionTask(mAppContext, option.getCode(),2,mUserOptionDelTaskcallBack).start();
			}
		});
		
		mMainFooterQuoteRadioGroup.findViewById(R.id.main_footbar_quote_trade).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showTradeQuote(mContext,option.getCode());
			}
		});
		
		mMainFooterQuoteKLineRadioButton = (RadioButton)mMainFooterQuoteRadioGroup.findViewById(R.id.main_footbar_quote_kline);
		mMainFooterQuoteTLineRadioButton = (RadioButton)mMainFooterQuoteRadioGroup.findViewById(R.id.main_footbar_quote_tline);
		
		mMainFooterQuoteTLineRadioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				scroll.snapToScreen(0);
			}
		});
		
		mMainFooterQuoteKLineRadioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				scroll.snapToScreen(1);
			}
		});
		
		// Starts on the time-share tab, matching page 0 of the scroll layout.
		mMainFooterQuoteTLineRadioButton.setChecked(true);
	}
	
	/**
	 * A status of "0" counts as success: the local record is deleted and the buttons swapped. Any
	 * other status leaves local state as it is and shows the server's reason.
	 */
	private CallBackEventHandler mUserOptionDelTaskcallBack = new CallBackEventHandler() {

		@Override
		public void call(Message msg) {
			UserOptionResult result = (UserOptionResult)msg.obj;
			if("0".equals(result.getStatus())){
				dbManager.delete(option);
				mMainFooterQuoteAddOptionButton.setVisibility(View.VISIBLE);
				mMainFooterQuoteDelOptionButton.setVisibility(View.GONE);
				UIHelper.ToastMessage(mAppContext, "删除成功");
			}else{
				UIHelper.ToastMessage(mAppContext, result.getReason());
			}
		}
	};
	
	private CallBackEventHandler mUserOptionAddTaskcallBack = new CallBackEventHandler() {

		@Override
		public void call(Message msg) {
			UserOptionResult result = (UserOptionResult)msg.obj;
			// The same flow as the delete callback: the local record is added only after the
			// server reports status "0".
			if("0".equals(result.getStatus())){
				dbManager.add(option);
				mMainFooterQuoteAddOptionButton.setVisibility(View.GONE);
				mMainFooterQuoteDelOptionButton.setVisibility(View.VISIBLE);
				UIHelper.ToastMessage(mAppContext, "添加成功");
			}else{
				UIHelper.ToastMessage(mAppContext, result.getReason());
			}
		}
	};
	
	/**
	 * 更新分时走势图头部行情数据
	 * @param map
	 * @return void 
	 */
	private void updateTLineHeader(Map<String, Integer> map){
		// A null or empty map returns at once, so the screen keeps the last figures shown.
		if(map == null || map.keySet().size() == 0) return;
		Integer NewPrice = map.get("NewPrice"); // 当前价
		Integer Open = map.get("Open"); // 开盘价
		Integer PreJieSuanPrice = map.get("PreJieSuanPrice"); // 昨结算
		Integer MaxPrice = map.get("MaxPrice"); // 最高价
		Integer MinPrice = map.get("MinPrice"); // 最低价
				
		Integer BuyPrice1 = map.get("BuyPrice1"); // 买一价
		Integer SellPrice1 = map.get("SellPrice1"); // 卖一价
		Integer ChiCangLiang =  map.get("ChiCangLiang"); // 现仓

		Integer Total =  map.get("Total"); // 总手
		
		// The map holds prices as integers scaled by 1000. For example, NewPrice 5230 becomes
		// 5.23, assuming NumberUtils.divide returns the plain quotient.
		newPrice = NumberUtils.divide(NewPrice,1000);
		openPrice = NumberUtils.divide(Open, 1000);
		settlePrice = NumberUtils.divide(PreJieSuanPrice,1000);
		highPrice = NumberUtils.divide(MaxPrice, 1000);
		lowPrice = NumberUtils.divide(MinPrice,1000);
		buyPrice = NumberUtils.divide(BuyPrice1,1000);
		sellPrice = NumberUtils.divide(SellPrice1,1000);
		position = NumberUtils.get(ChiCangLiang);
		totalAmount = NumberUtils.get(Total);
		
		// With no current price (0), the change is forced to 0 rather than computed as
		// -PreJieSuanPrice. For example, NewPrice 5230 and PreJieSuanPrice 5100 give a change of
		// 130/1000 = 0.13 and a rate of 130/5100*100 ≈ 2.549.
		if(newPrice > 0){
			deltaPrice = NumberUtils.divide(NumberUtils.subtract(NewPrice,PreJieSuanPrice),1000);
			deltaRate = NumberUtils.multiply(NumberUtils.divide(NumberUtils.subtract(NewPrice,PreJieSuanPrice), PreJieSuanPrice), 100);
		}else{
			deltaPrice = 0;
			deltaRate = 0;
		}
		
		
		Log.v("Debugger", map.toString());
		
		int red = getResources().getColor(R.color.quote_red);
		int green = getResources().getColor(R.color.quote_green);
		int gray = getResources().getColor(R.color.quote_gray);
		// A "+" is added only for rises; falls are shown as their formatted numbers.
		String sign = deltaPrice > 0 ? "+" : "";
		int newPriceColor = gray,openPriceColor = gray,highPriceColor = gray,lowPriceColor = gray,buyPriceColor = gray,sellPriceColor = gray;
			
		// A zero price shows "--", and every price is rounded to the product's getPriceDecimal
		// places.
		mNewPriceTextView.setText(newPrice == 0 ? "--":NumberUtils.get(newPrice, quote.getPriceDecimal()).toString());
		mDeltaPriceTextView.setText(sign + NumberUtils.get(deltaPrice, quote.getPriceDecimal()) );
		mDeltaStatusTextView.setVisibility(deltaPrice == 0.0 ? View.GONE : View.VISIBLE);
		// A zero rate shows "--" instead of a number; since sign is empty whenever deltaPrice is
		// not positive, this gives a bare "--".
		mDeltaRateTextView.setText(sign + (deltaRate == 0.0 ? "--": StringUtils.formatNumber2(deltaRate) + "%"));
		mOpenPriceTextView.setText(NumberUtils.get(openPrice, quote.getPriceDecimal()).toString());
		mSettlePriceTextView.setText(NumberUtils.get(settlePrice, quote.getPriceDecimal()).toString());
		mHighPriceTextView.setText(NumberUtils.get(highPrice, quote.getPriceDecimal()).toString());
		mLowPriceTextView.setText(NumberUtils.get(lowPrice,quote.getPriceDecimal()).toString());
		
		mNewPriceTlineDataTextView.setText(newPrice == 0 ? "--":NumberUtils.get(newPrice, quote.getPriceDecimal()).toString());
		mDeltaPriceTlineDataTextView.setText(sign + NumberUtils.get(deltaPrice, quote.getPriceDecimal()) );
		mDeltaStatusTlineDataTextView.setVisibility(deltaPrice == 0.0 ? View.GONE : View.VISIBLE);
		mDeltaRateTlineDataTextView.setText(sign + (deltaRate == 0.0 ? "--": StringUtils.formatNumber2(deltaRate) + "%"));
		mOpenPriceTlineDataTextView.setText(NumberUtils.get(openPrice, quote.getPriceDecimal()).toString());
		mSettlePriceTlineDataTextView.setText(NumberUtils.get(settlePrice, quote.getPriceDecimal()).toString());
		mHighPriceTlineDataTextView.setText(NumberUtils.get(highPrice, quote.getPriceDecimal()).toString());
		mLowPriceTlineDataTextView.setText(NumberUtils.get(lowPrice,quote.getPriceDecimal()).toString());
		mBuyPriceTlineDataTextView.setText(NumberUtils.get(buyPrice,quote.getPriceDecimal()).toString());
		mSellPriceTlineDataTextView.setText(NumberUtils.get(sellPrice,quote.getPriceDecimal()).toString());
		
		mPositionTlineDataTextView.setText(StringUtils.friendly_price(position));
		mTotalAmountTlineDataTextView.setText(StringUtils.friendly_price(totalAmount));
		
		// Up and down arrows follow the sign of the change; at zero the status view was hidden
		// above and keeps its old background.
		if(deltaPrice > 0){
			newPriceColor = red;
			mDeltaStatusTextView.setBackgroundResource(R.drawable.quote_up);
			mDeltaStatusTlineDataTextView.setBackgroundResource(R.drawable.quote_up);
		}else if(deltaPrice < 0){
			newPriceColor = green;
			mDeltaStatusTextView.setBackgroundResource(R.drawable.quote_down);
			mDeltaStatusTlineDataTextView.setBackgroundResource(R.drawable.quote_down);
		}
		
		// Open, high, low, bid and ask are coloured against the previous settlement price: red if
		// above, green if below and gray if equal, the default.
		if(openPrice > settlePrice){
			openPriceColor = red;
		}else if(openPrice < settlePrice){
			openPriceColor = green;
		}
		
		if(highPrice > settlePrice){
			highPriceColor = red;
		}else if(highPrice < settlePrice){
			highPriceColor = green;
		}
		
		if(lowPrice > settlePrice){
			lowPriceColor = red;
		}else if(lowPrice < settlePrice){
			lowPriceColor = green;
		}
		
		if(buyPrice > settlePrice){
			buyPriceColor = red;
		}else if(buyPrice < settlePrice){
			buyPriceColor = green;
		}
		
		if(sellPrice > settlePrice){
			sellPriceColor = red;
		}else if(sellPrice < settlePrice){
			sellPriceColor = green;
		}
		
		// The latest price, change and rate share one colour, taken from the sign of the change.
		mNewPriceTextView.setTextColor(newPriceColor);
		mDeltaPriceTextView.setTextColor(newPriceColor);
		mDeltaRateTextView.setTextColor(newPriceColor);
		mOpenPriceTextView.setTextColor(openPriceColor);
		mHighPriceTextView.setTextColor(highPriceColor);
		mLowPriceTextView.setTextColor(lowPriceColor);
		mSettlePriceTextView.setTextColor(gray);
		
		mNewPriceTlineDataTextView.setTextColor(newPriceColor);
		mDeltaPriceTlineDataTextView.setTextColor(newPriceColor);
		mDeltaRateTlineDataTextView.setTextColor(newPriceColor);
		mOpenPriceTlineDataTextView.setTextColor(openPriceColor);
		mHighPriceTlineDataTextView.setTextColor(highPriceColor);
		mLowPriceTlineDataTextView.setTextColor(lowPriceColor);
		mSettlePriceTlineDataTextView.setTextColor(gray);
		mBuyPriceTlineDataTextView.setTextColor(buyPriceColor);
		mSellPriceTlineDataTextView.setTextColor(sellPriceColor);
		
		mPositionTlineDataTextView.setTextColor(gray);
		mTotalAmountTlineDataTextView.setTextColor(gray);
	}
	
	/**
	 * 更新K线走势图头部行情数据
	 * @param map
	 * @return void 
	 */
	private void updateKLineHeader(Map<String, Integer> map){
		// Reads one K-line bar; unlike the time-share header, it stores nothing in fields, and the
		// local TextViews below shadow the fields named deltaPrice, deltaRate, highPrice,
		// lowPrice, openPrice and position.
		if(map == null || map.keySet().size() == 0) return;
		Integer Date = map.get("Date"); //日期
		Integer Open = map.get("Open"); // 开盘价
		Integer Close = map.get("Close"); // 收盘价
		Integer MaxPrice = map.get("MaxPrice"); // 最高价
		Integer MinPrice = map.get("MinPrice"); // 最低价
		Integer DingHuo = map.get("DingHuo"); // 定货
		Integer Total = map.get("Total"); // 总手
		Integer Change = map.get("Change"); // 涨跌
		
		// The date integer is shown as it stands, or "--" when the key is missing.
		String _Date = Date == null ? "--" : Date.toString();
		double _MaxPrice = NumberUtils.divide(MaxPrice,1000);
		double _Open = NumberUtils.divide(Open, 1000);
		double _Close = NumberUtils.divide(Close,1000);
		// The previous close is rebuilt in raw units as Close minus Change. For example, Close
		// 12000 and Change 300 give 11700, so _PreClosePrice is 11.7, assuming NumberUtils returns
		// plain results.
		double _PreClose = NumberUtils.subtract(Close, Change);
		double _MinPrice = NumberUtils.divide(MinPrice,1000);
		double _Total = NumberUtils.get(Total);
		double _Position = NumberUtils.get(DingHuo);
		// 昨收价，与开盘价等同一单位
		double _PreClosePrice = _PreClose / 1000;
		
		double _DeltaPrice = 0;
		double _DeltaRate = 0;
		
		// The change and rate use raw values: with the numbers above, (12000-11700)/1000 = 0.3 and
		// 300/11700*100 ≈ 2.564. A zero close leaves both at 0.
		if(_Close > 0){
			_DeltaPrice = NumberUtils.divide(NumberUtils.subtract(Close,_PreClose),1000);
			_DeltaRate = NumberUtils.multiply(NumberUtils.divide(NumberUtils.subtract(Close,_PreClose), _PreClose), 100);
		}
		
		
		String sign = _DeltaPrice > 0 ? "+" : "";
		int red = getResources().getColor(R.color.quote_red);
		int green = getResources().getColor(R.color.quote_green);
		int gray = getResources().getColor(R.color.quote_gray);
		
		int closePriceColor = gray,openPriceColor = gray,highPriceColor = gray,lowPriceColor = gray;
		
		// These views are looked up again on every update rather than cached in fields.
		TextView closePrice = (TextView)findViewById(R.id.quote_kline_newPrice);
		TextView deltaPrice = (TextView)findViewById(R.id.quote_kline_deltaPrice);
		View status = findViewById(R.id.quote_kline_status);
		TextView deltaRate = (TextView)findViewById(R.id.quote_kline_deltaRate);
		TextView date = (TextView)findViewById(R.id.quote_kline_date);
		TextView highPrice = (TextView)findViewById(R.id.quote_kline_highPrice);
		TextView openPrice = (TextView)findViewById(R.id.quote_kline_openPrice);
		TextView lowPrice = (TextView)findViewById(R.id.quote_kline_lowPrice);
		TextView total = (TextView)findViewById(R.id.quote_kline_total);
		TextView position = (TextView)findViewById(R.id.quote_kline_position);
		
		// Only the close falls back to "--" when zero; the rate below is always formatted, with no
		// "--" case.
		closePrice.setText(_Close == 0 ? "--" : NumberUtils.get(_Close, quote.getPriceDecimal()).toString());
		deltaPrice.setText(sign + NumberUtils.get(_DeltaPrice, quote.getPriceDecimal()));
		status.setVisibility(_DeltaPrice == 0.0 ? View.GONE: View.VISIBLE);
		deltaRate.setText(sign + StringUtils.formatNumber2(_DeltaRate) + "%");
		date.setText(_Date);
		highPrice.setText(NumberUtils.get(_MaxPrice, quote.getPriceDecimal()).toString());
		openPrice.setText(NumberUtils.get(_Open, quote.getPriceDecimal()).toString());
		lowPrice.setText(NumberUtils.get(_MinPrice, quote.getPriceDecimal()).toString());
		total.setText(StringUtils.friendly_price(_Total));
		position.setText(StringUtils.friendly_price(_Position));
		
		if(_DeltaPrice > 0){
			closePriceColor = red;
			status.setBackgroundResource(R.drawable.quote_up);
		}else if(_DeltaPrice < 0){
			closePriceColor = green;
			status.setBackgroundResource(R.drawable.quote_down);
		}
		
		// Open, high and low are coloured against the scaled previous close, so both sides of each
		// comparison are in the same unit: red above, green below, gray when equal.
		if(_Open > _PreClosePrice){
			openPriceColor = red;
		}else if(_Open < _PreClosePrice){
			openPriceColor = green;
		}
		
		if(_MaxPrice > _PreClosePrice){
			highPriceColor = red;
		}else if(_MaxPrice < _PreClosePrice){
			highPriceColor = green;
		}
		
		if(_MinPrice > _PreClosePrice){
			lowPriceColor = red;
		}else if(_MinPrice < _PreClosePrice){
			lowPriceColor = green;
		}
			
		closePrice.setTextColor(closePriceColor);
		deltaPrice.setTextColor(closePriceColor);
		deltaRate.setTextColor(closePriceColor);
		openPrice.setTextColor(openPriceColor);
		highPrice.setTextColor(highPriceColor);
		lowPrice.setTextColor(lowPriceColor);
	}
	
}
