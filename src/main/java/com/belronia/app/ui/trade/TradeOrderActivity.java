/*
 * Hosts a stack of web pages for placing trade orders inside a ViewFlipper. initView builds a
 * UIWebView page, loads a URL and pushes it with showView, while back pops a page through goBack
 * or returns to the main screen when only one page is left. Pages talk to the app through UU
 * protocol URLs caught by the override listener, which can open a new page, hand a price or detail
 * code to the page underneath, or start the login screen. After each page loads, checkView sets
 * its header from the page's title text. Every onResume clears the stack and reloads the start
 * page chosen by the static code.
 */
package com.belronia.app.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.Log;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.ui.LoginActivity;

import java.util.Date;

public class TradeOrderActivity extends BaseWebViewActivity {
	/**
	 * Instrument code that picks the start page in showIndex. It is static so
	 * TradeRecommendActivity.toOrder can set it before this activity resumes, and it keeps its
	 * value across instances until something replaces it.
	 */
	public static String code;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_order);

		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				String codeValue = bundle.getString("code");
				// Only a non-empty extra overwrites code, so a launch without one keeps the last
				// code set here or by toOrder.
				if(codeValue != null && !"".equals(codeValue)){
					this.code = codeValue;
				}
			}
		}
		
		Log.v("Debugger","----" + code);
		
		// Only the flipper is captured here; no page is loaded until onResume calls showIndex.
		mViewFlipper = (ViewFlipper)findViewById(R.id.trade_order_viewflipper);
	}

	/**
	 * Creates one page and passes it to showView with showNext: false from showIndex, which starts
	 * from an emptied flipper, and true for pages opened on top of others.
	 */
	private void initView(String url, final boolean showNext){
		Log.v("Debugger",url);
		final UIWebView webView = new UIWebView(mAppContext);
		webView.getViewWeb().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				UIHelper.hideSoftInput(TradeOrderActivity.this);
				// Returning false leaves the touch event to the web view, so scrolling and taps
				// still work; the listener only hides the keyboard.
				return false;
			}
			
		});
		webView.setOnPageFinishedListener(new UIWebView.OnPageFinishedListener(){

			@Override
			public void onPageFinished(WebView view, String url) {
				// checkView picks the header layout from the title text, so it runs after each
				// load rather than when the page is created.
				checkView(webView.getView());
			}
			
		});
		webView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {

			@Override
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				boolean bool = false;
				Log.v("Debugger",url);
				UUProtocol uu = UUProtocolUtils.parse(url);
				// Only URLs that parse to the UU tag are handled. These are always consumed
				// (true), even with an unknown type, while any other URL returns false so the web
				// view loads it normally.
				if(uu != null && "UU".equals(uu.getTag())) {
					if("OPEN".equals(uu.getType())){
						initView(uu.getParam(),true);
					} else if("SETPRICE".equals(uu.getType())) {
						// This needs a page underneath: the value goes to the second-from-top page
						// through its setPrice JavaScript function, then back() drops the current
						// page so that page shows again. With a single page the message is ignored
						// but still consumed.
						if(mViewFlipper.getChildCount() > 1){
							View preView = mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 2);
							WebView webView = (WebView) preView.findViewById(R.id.webview_page);
							// toJsString quotes and escapes the parameter so it reaches the page
							// as one JavaScript string literal.
							webView.loadUrl("javascript:setPrice(" + toJsString(uu.getParam()) + ")");
							back();
						}
					} else if("SETDETAILCODE".equals(uu.getType())) {
						if(mViewFlipper.getChildCount() > 1){
							View preView = mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 2);
							WebView webView = (WebView) preView.findViewById(R.id.webview_page);
							webView.loadUrl("javascript:setDetailCode(" + toJsString(uu.getParam()) + ")");
							back();
						}
					} else if("OPENLOGIN".equals(uu.getType())) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						// Request code 0; the result comes back through onActivityResult, which
						// here ignores the request code.
						startActivityForResult(intent, 0);
					}
					bool = true;
				} 
				return bool;
			}
			
		});
		
		//设置导航
		Button leftButton = webView.getLeftButton();
		Button rightButton = webView.getRightButton();
		Button rightSearchButton = webView.getRightSearchButton();
		TextView titleView = webView.getTitleView();
		// Initial header shown while loading; checkView replaces these settings once the page
		// finishes.
		rightButton.setVisibility(View.GONE);
		rightSearchButton.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(R.string.back);
		rightSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.hideSoftInput(TradeOrderActivity.this);
				initView("https://trade.brokerage.example/mobile/trade/search.do?_=" + (new Date()).getTime(),true);
			}
		});
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.hideSoftInput(TradeOrderActivity.this);
				back();
			}
		});
		//加载页面
		webView.getViewWeb().loadUrl(url);
		showView(webView.getView(), showNext);
	}
	
	private static String toJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder("'");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 128 && Character.isLetterOrDigit(c)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.append("'").toString();
	}
	
	//返回事件
	private void back(){
		if(mViewFlipper.getChildCount() > 1){
			goBack();
		} else {
			UIHelper.showMain(mContext, null);
		}
	}
	
	/**
	 * Hides all four header controls, then shows the ones each known title needs; unknown titles
	 * get the left button and the title.
	 */
	private void checkView(View view){
		Button leftButton = (Button)view.findViewById(R.id.main_head_left_button);
		Button rightButton = (Button)view.findViewById(R.id.main_head_right_button);
		Button rightSearchButton = (Button) view.findViewById(R.id.main_head_search);
		TextView titleView = (TextView)view.findViewById(R.id.main_head_title);
		leftButton.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		rightSearchButton.setVisibility(View.GONE);
		if("交易".equals(titleView.getText().toString())) {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			rightSearchButton.setVisibility(View.VISIBLE);
		} else if("品种筛选".equals(titleView.getText().toString())) {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		} else if("交易登录".equals(titleView.getText().toString())) {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			// The open-account button pushes the account opening page on top of the current one.
			rightButton.setText(R.string.open_account);
			rightButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					initView("https://trade.brokerage.example/mobile/openView.do?_=" + (new Date()).getTime(),true);
				}
			});
		} else if("开户申请".equals(titleView.getText().toString())) {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		} else if("品种推荐".equals(titleView.getText().toString())) {
			// showIndex clears the whole stack and reloads, so this branch discards the page that
			// just finished loading.
			showIndex();
		} else {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		}
		// With only one page stacked, back() goes to the main screen, so the button gets the index
		// label; otherwise it pops a page and is labelled back.
		if(mViewFlipper != null && mViewFlipper.getChildCount() == 1){
			leftButton.setText(R.string.index);
		} else {
			leftButton.setText(R.string.back);
		}
	}
	
	@Override
	protected void onResume() {
		// Resetting here means every return to this activity, including from LoginActivity, starts
		// again from the start page built from code.
		showIndex();
		super.onResume();
	}

	private void showIndex(){
		mViewFlipper.removeAllViews();
		if(StringUtils.isEmpty(code)) {
			initView("https://trade.brokerage.example/mobile/trade/index.do?_=" + (new Date()).getTime(), false);
		} else {
			// code is appended to the query as it is, with no encoding, so it must already be
			// URL-safe.
			initView("https://trade.brokerage.example/mobile/user/redirectMain.do?code=" + code + "&_=" + (new Date()).getTime(), false);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("Debugger","onActivityResult");
		// Result code 2 from the login screen sends the user to the main screen and empties the
		// stack.
		if(resultCode == 2) {
			UIHelper.showMain(mContext, null);
			mViewFlipper.removeAllViews();
			goBack();
		}
	}
}
