/*
 * Balance tab: a web view that reloads the balance page on every resume. It forwards the page's
 * OPENLOGIN UU request to the parent TradeViewActivity, which opens the login screen.
 */
package com.belronia.app.ui.trade;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.belronia.app.R;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.UUProtocolUtils;
import com.belronia.app.widget.UIWebView;

import java.util.Date;

public class TradeViewBalanceActivity extends Activity {
	private UIWebView mWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_view_balance);

		mWebView = (UIWebView)findViewById(R.id.trade_view_balance_webview);
		mWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener(){

			@Override
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				UUProtocol uu = UUProtocolUtils.parse(url);
				if(uu != null){
					if("UU".equals(uu.getTag())){
						if("OPENLOGIN".equals(uu.getType())){
							Message msg = new Message();
							msg.what = TradeViewActivity.OPEN_LOGIN;
							((TradeViewActivity)getParent()).mHandler.sendMessage(msg);
						}
					}
				}
				// Every URL is consumed, so the web view never navigates on a link; only OPENLOGIN
				// has an effect.
				return true;
			}
			
		});
	}
	
	@Override
	protected void onResume() {
		// Reloading on each resume means returning to the tab, or from login, fetches the page
		// again; the timestamp keeps each URL distinct.
		mWebView.loadUrl("https://trade.brokerage.example/mobile/trade/balance.do?_=" + (new Date()).getTime());
		super.onResume();
	}
}
