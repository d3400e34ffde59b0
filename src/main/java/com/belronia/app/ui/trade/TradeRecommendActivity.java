/*
 * Shows a stack of quote-list web pages in a ViewFlipper, built like the order screen: initView
 * creates and pushes a UIWebView page, back pops it, and checkView sets each page's header from
 * its title after loading. UU protocol URLs from a page either open another page, hand an
 * instrument code to the order screen through toOrder, toggle the page's loading spinner, or start
 * the login screen. Unlike the order screen, the stack is built once in onCreate and kept across
 * resumes.
 */
package com.belronia.app.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import java.util.Map;

public class TradeRecommendActivity extends BaseWebViewActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_recommend);
		Log.v("Debugger","onCreate");
		mViewFlipper = (ViewFlipper)findViewById(R.id.trade_recommend_viewflipper);
		// The first page uses showNext false; the `_` timestamp makes each request URL unique.
		initView("https://trade.brokerage.example/mobile/trade/quoteList.do?_=" + (new Date()).getTime(),false);
	}
	
	
	private void initView(String url, final boolean showNext){
		Log.v("Debugger",url);
		final UIWebView webView = new UIWebView(mAppContext);
		webView.getViewWeb().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				UIHelper.hideSoftInput(TradeRecommendActivity.this);
				return false;
			}
			
		});
		webView.setOnPageFinishedListener(new UIWebView.OnPageFinishedListener(){

			@Override
			public void onPageFinished(WebView view, String url) {
				//设置导航条
				checkView(webView.getView());
				
			}
			
		});
		webView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {

			@Override
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				boolean bool = false;
				Log.v("Debugger",url);
				UUProtocol uu = UUProtocolUtils.parse(url);
				
				if(uu != null && "UU".equals(uu.getTag())) {
					if("OPEN".equals(uu.getType())){
						// The OPEN parameter is itself parsed as a UU URL. If the map parsed from
						// its query has a non-empty "code" entry, the target is an order, so
						// control goes to toOrder instead of pushing a page. An unparsable
						// parameter or one with no code is opened as a new page.
						UUProtocol orderUu = UUProtocolUtils.parse(uu.getParam());
						Map<String,String> map = orderUu == null ? null : StringUtils.URLParamParse(orderUu.getUri().getQuery());
						if(map == null || StringUtils.isEmpty(map.get("code"))){
							initView(uu.getParam(),true);
						} else {
							toOrder(map.get("code"));
						}
					} else if( "SETDETAILCODE".equals(uu.getType())) {
						toOrder(uu.getParam());
					} else if("ONLOADING".equals(uu.getType())) {
						// ONLOADING and ENDLOADING let the page show and hide its own waiting
						// spinner.
						webView.getViewWaittingProgress().setVisibility(View.VISIBLE);
					} else if("ENDLOADING".equals(uu.getType())) {
						webView.getViewWaittingProgress().setVisibility(View.GONE);
					}  else if("OPENLOGIN".equals(uu.getType())) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						startActivityForResult(intent, 0);
					}
					// Every UU-tagged URL is consumed, whatever its type; other URLs return false
					// and load normally.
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
		rightButton.setVisibility(View.GONE);
		rightSearchButton.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(R.string.back);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.hideSoftInput(TradeRecommendActivity.this);
				back();
			}
		});
		rightSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.hideSoftInput(TradeRecommendActivity.this);
				initView("https://trade.brokerage.example/mobile/trade/search.do?_=" + (new Date()).getTime(),true);
			}
		});
		//加载页面
		webView.getViewWeb().loadUrl(url);
		showView(webView.getView(), showNext);
	}
	
	private void checkView(View view) {
		Button leftButton = (Button)view.findViewById(R.id.main_head_left_button);
		Button rightButton = (Button)view.findViewById(R.id.main_head_right_button);
		Button rightSearchButton = (Button) view.findViewById(R.id.main_head_search);
		TextView titleView = (TextView)view.findViewById(R.id.main_head_title);
		leftButton.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		rightSearchButton.setVisibility(View.GONE);
		// The quote-list title also gets the search button, and the page receives the app id
		// through its setDeviceID function each time it finishes loading.
		if("品种推荐".equals(titleView.getText().toString())) {
			rightSearchButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			((WebView)view.findViewById(R.id.webview_page)).loadUrl("javascript:setDeviceID('" + mAppContext.getAppId() +"')");
		} else if("交易".equals(titleView.getText().toString())) {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			rightSearchButton.setVisibility(View.VISIBLE);
		} else if("品种筛选".equals(titleView.getText().toString())) {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		}
		// With one page left, back() leaves for the main screen, hence the index label.
		if(mViewFlipper != null && mViewFlipper.getChildCount() == 1){
			leftButton.setText(R.string.index);
		} else {
			leftButton.setText(R.string.back);
		}
	}
	
	//返回事件
	private void back(){
		// Pops a page when more than one is stacked, otherwise goes to the main screen.
		if(mViewFlipper.getChildCount() > 1){
			goBack();
		}  else {
			UIHelper.showMain(mContext, null);
		}
		// Re-running checkView on the new top page refreshes its left-button label, because the
		// page count just changed and checkView last ran when that page loaded. The guard skips
		// this on an empty flipper.
		if(mViewFlipper.getChildCount() > 0) {
			checkView(mViewFlipper.getChildAt(mViewFlipper.getChildCount() - 1));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login request (code 0) with result 2 leaves for the main screen and clears the
		// stack.
		if(requestCode == 0) {
			if(resultCode == 2) {
				UIHelper.showMain(mContext, null);
				mViewFlipper.removeAllViews();
				goBack();
			}
		}
	}
	
	/**
	 * Passes the code through TradeOrderActivity's static field, which its showIndex reads on its
	 * next resume. It then posts what 2 with obj "order" to the parent TradeFrameActivity's
	 * handler; 2 is the value TradeViewActivity forwards as CHANGE_VIEW. This activity must be
	 * hosted by that frame for the cast to succeed.
	 */
	private void toOrder(String code){
		TradeOrderActivity.code = code;
		
		Message msg = new Message();
	    msg.what = 2;
	    msg.obj="order";
	    ((TradeFrameActivity)getParent()).mHandler.sendMessage(msg);
	}
}
