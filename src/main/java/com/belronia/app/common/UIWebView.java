/*
 * Builds a web page screen from the webview layout: a WebView with scripting, DOM and database
 * storage on, a header with buttons and a title, and a dimmed loading overlay. The private web
 * clients drive it: the overlay shows when a page starts and hides when it finishes or fails, the
 * page title fills the header, script alerts and confirms become app dialogs, and page cookies are
 * saved in AppContext. Callers reach the views through the getters and hook title, finish, error
 * and link events through optional listeners.
 */
package com.belronia.app.common;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.AppManager;
import com.belronia.app.R;

public class UIWebView {
	
	private View view;
	private Button leftButton;
	private Button rightButton;
	private Button rightSearchButton;
	private TextView titleView;
	private WebView viewWeb;
	private FrameLayout viewWaittingProgress;
	private ProgressBar viewWaitting;
	private AppContext appContext;

	public UIWebView(AppContext appContext){
		this.appContext = appContext;
		view = LayoutInflater.from(appContext).inflate(R.layout.webview, null);
		viewWaittingProgress = (FrameLayout) view.findViewById(R.id.webview_waitting);
		// Black at alpha 80 of 255 gives a dim layer; setOnClickListener makes the view clickable
		// even with a null listener, so the overlay takes taps meant for the page beneath while
		// loading.
		viewWaittingProgress.setBackgroundColor(Color.BLACK);
		viewWaittingProgress.getBackground().setAlpha(80);
		viewWaittingProgress.setOnClickListener(null);
		viewWaittingProgress.setOnTouchListener(null);
		
		viewWaitting = (ProgressBar) view.findViewById(R.id.webview_waitting_progress);
		viewWaitting.setVisibility(View.VISIBLE);
		viewWaitting.setMax(100);
		
		viewWeb = (WebView) view.findViewById(R.id.webview_page);
		WebSettings setting = viewWeb.getSettings();
		//设置WebView属性，能够执行Javascript脚本
		setting.setJavaScriptEnabled(true);
		setting.setDatabaseEnabled(true);
		// Database files go under the app's private databases folder, mode 0 being
		// Context.MODE_PRIVATE.
		setting.setDatabasePath(appContext.getApplicationContext().getDir("databases",0).getPath());
		setting.setDomStorageEnabled(true);
		setting.setAllowFileAccess(true);
		setting.setSaveFormData(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// Both clients are field initializers, which Java runs before the constructor body, so
		// they are already built here.
		viewWeb.setWebChromeClient(webChromeClient);
		viewWeb.setWebViewClient(webViewClient);
		viewWeb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条
		
		leftButton = (Button) view.findViewById(R.id.main_head_left_button);
		rightButton = (Button) view.findViewById(R.id.main_head_right_button);
		rightSearchButton = (Button) view.findViewById(R.id.main_head_search);
		titleView = (TextView) view.findViewById(R.id.main_head_title);
	}
	
	public View getView(){
		return view;
	}
	
	public FrameLayout getViewWaittingProgress(){
		return viewWaittingProgress;
	}
	
	public ProgressBar getViewWaitting(){
		return viewWaitting;
	}
	
	public WebView getViewWeb(){
		return viewWeb;
	}
	
	public Button getLeftButton(){
		return leftButton;
	}
	
	public TextView getTitleView(){
		return titleView;
	}
	
	public Button getRightButton(){
		return rightButton;
	}
	
	public Button getRightSearchButton(){
		return rightSearchButton;
	};
	
	private WebChromeClient webChromeClient = new WebChromeClient() {
		
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,  
				long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {  
				// Grants twice the page's estimate, e.g. an estimated 5 MB gets a 10 MB quota.
				quotaUpdater.updateQuota(estimatedDatabaseSize * 2);  
		}  
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Returning true tells the WebView the alert is handled; the page's script waits until
			// confirm is called, and the locked dialog closes only through its OK button, which
			// calls it.
			UIHelper.showMessage(AppManager.getAppManager().currentActivity(), message, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			}, null, true);
			return true;
		}
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// OK maps to confirm and Cancel to cancel, so the script receives true or false.
			UIHelper.showMessage(AppManager.getAppManager().currentActivity(), message, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			}, 
			new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.cancel();
				}
			}, true);
			return true;
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The header title is set before the listener runs, so the listener may overwrite it.
			titleView.setText(title);
			if(mOnReceivedTitleListener != null)
				mOnReceivedTitleListener.onReceivedTitle(view, title);
		}
	};
	private WebViewClient webViewClient = new WebViewClient(){
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			viewWaittingProgress.setVisibility(View.GONE);
			// Loading empty content replaces the WebView's own error page with a blank one.
			view.loadData("", "text/html", "UTF-8");
			if(mOnReceivedErrorListener != null)
				mOnReceivedErrorListener.onReceivedError(view, errorCode, description, failingUrl);
			
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			Log.v("Debugger", "onReceivedSslError");
			// Any certificate error cancels the load instead of proceeding.
			handler.cancel();
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			viewWaittingProgress.setVisibility(View.VISIBLE);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// Failures while reading or saving the cookie are swallowed so the overlay is still
			// hidden and the listener still told.
			try{
			//保存页面cookie
				CookieManager cookieManager = CookieManager.getInstance();
				String cookie = cookieManager.getCookie(url);
				appContext.setProperty("cookie", cookie);
			}catch(Exception e){}

			viewWaittingProgress.setVisibility(View.GONE);
			if(mOnPageFinishedListener != null)
				mOnPageFinishedListener.onPageFinished(view, url);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("Debugger", url);
			// With no listener this returns false and the WebView loads the URL itself; a listener
			// returning true keeps it from loading.
			if(mOnShouldOverrideUrlLoadingListener != null)
				return mOnShouldOverrideUrlLoadingListener.OnShouldOverrideUrlLoading(view, url);
			return false;
		}
	};
	
	public static interface OnReceivedTitleListener{
		public void onReceivedTitle(WebView view, String title);
	}
	public static interface OnPageFinishedListener{
		public void onPageFinished(WebView view, String url);
	}
	public static interface OnReceivedErrorListener{
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl);
	}
	public static interface OnShouldOverrideUrlLoadingListener{
		public boolean OnShouldOverrideUrlLoading(WebView view, String url);
	}
	
	/**
	 * All four listeners start null and are read when each event fires, so they can be set any
	 * time before the page loads.
	 */
	private OnReceivedTitleListener mOnReceivedTitleListener;
	private OnPageFinishedListener mOnPageFinishedListener;
	private OnShouldOverrideUrlLoadingListener mOnShouldOverrideUrlLoadingListener;
	private OnReceivedErrorListener mOnReceivedErrorListener;
	
	public void setOnShouldOverrideUrlLoadingListener(OnShouldOverrideUrlLoadingListener listener){
		mOnShouldOverrideUrlLoadingListener = listener;
	}
	public void setOnReceivedTitleListener(OnReceivedTitleListener listener){
		mOnReceivedTitleListener = listener;
	}
	public void setOnPageFinishedListener(OnPageFinishedListener listener){
		mOnPageFinishedListener = listener;
	}
	public void setOnReceivedErrorListener(OnReceivedErrorListener listener){
		mOnReceivedErrorListener = listener;
	}

}
