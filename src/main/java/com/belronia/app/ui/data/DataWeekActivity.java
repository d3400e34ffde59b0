/*
 * Shows the week tab's three charts, each in a web view taken from the data_week layout. onCreate
 * binds the views, and onResume reloads all three pages on every resume, so switching back to this
 * tab fetches the pages again.
 */
package com.belronia.app.ui.data;

import android.os.Bundle;

import com.belronia.app.R;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.widget.UIWebView;

import java.util.Date;

public class DataWeekActivity extends BaseWebViewActivity {

	private UIWebView mKLineWebview;
	private UIWebView mBarWebview;
	private UIWebView mPieWebview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.data_week);

		mKLineWebview = (UIWebView) findViewById(R.id.data_week_kline_webview);
		mBarWebview = (UIWebView) findViewById(R.id.data_week_bar_webview);
		mPieWebview = (UIWebView) findViewById(R.id.data_week_pie_webview);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The URLs use type=1, where the day tab uses 0 and the month tab uses 2. The bar and pie
		// views differ only in tyjsp. A millisecond timestamp gives every load a query string not
		// used before.
		mKLineWebview
				.loadUrl("https://trade.quotes.example/mobile/quoteKlinelist.do?type=1&_=" + new Date().getTime());
		mBarWebview.loadUrl("https://trade.quotes.example/mobile/quoteKlinelist.do?type=1&tyjsp=zxt&_=" + new Date().getTime());
		mPieWebview.loadUrl("https://trade.quotes.example/mobile/quoteKlinelist.do?type=1&tyjsp=bxt&_=" + new Date().getTime());
		super.onResume();
	}
}
