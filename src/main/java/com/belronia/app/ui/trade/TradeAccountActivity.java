/*
 * Runs the trade account area as a stack of web pages inside a view flipper. Each resume clears
 * the flipper and loads the account page with a timestamp parameter. initView builds a UIWebView
 * page and intercepts UU links: OPEN pushes another page, and OPENLOGIN starts LoginActivity for a
 * result. When a page finishes loading, checkView sets its header buttons by the title shown. back
 * pops a page, or goes to the main screen when only the root page remains.
 */
package com.belronia.app.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.Log;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.ui.LoginActivity;

import java.util.Date;

public class TradeAccountActivity extends BaseWebViewActivity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_account);
		mViewFlipper = (ViewFlipper) this.findViewById(R.id.trade_account_viewflipper);
	}

	/**
	 * The isShowNext value goes straight to showView; it is false only for the root page that
	 * showIndex loads.
	 */
	private void initView(String url,boolean isShowNext) {
		Log.v("Debugger", url);
		final UIWebView mWebView = new UIWebView(mAppContext);
		mWebView.setOnPageFinishedListener(new UIWebView.OnPageFinishedListener() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				TradeAccountActivity.this.checkView(mWebView.getView());
			}
		});
		mWebView
				.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
					@Override
					public boolean OnShouldOverrideUrlLoading(WebView view,
							String url) {
						// Only UU-tagged URLs are consumed; any other URL returns false, so the
						// WebView loads it itself.
						boolean result = false;
						Log.v("Debugger", url);
						UUProtocol uu = UUProtocolUtils.parse(url);
						if(uu != null && "UU".equals(uu.getTag())){
							result = true;
							if ("OPEN".equals(uu.getType())) {
								// The param is the next page's URL, so each OPEN link stacks one
								// more page in the flipper.
								initView(uu.getParam(),true);
							} else if("OPENLOGIN".equals(uu.getType())){
								Intent intent = new Intent(mContext, LoginActivity.class);
								// Request code 0; onActivityResult reacts only to result code 2.
								TradeAccountActivity.this.startActivityForResult(intent, 0);
							}
						}
						return result;
					}
				});
		Button mLeftButton = mWebView.getLeftButton();
		Button mRightButton = mWebView.getRightButton();
		Button mSearchButton = mWebView.getRightSearchButton();
		TextView mTitleTextView = mWebView.getTitleView();
		mRightButton.setVisibility(View.GONE);
		mSearchButton.setVisibility(View.GONE);
		mTitleTextView.setVisibility(View.VISIBLE);
		mLeftButton.setVisibility(View.VISIBLE);
		mLeftButton.setText(R.string.back);
		mLeftButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				back();
			}});
		
		mWebView.getViewWeb().loadUrl(url);
		showView(mWebView.getView(), isShowNext);
	}
	
	private void back(){
		// With two or more pages the top one is popped; on the root page the user goes to the main
		// screen.
		if(mViewFlipper.getChildCount() > 1){
			goBack();
		} else {
			UIHelper.showMain(mContext, null);
		}
	}
	
	/**
	 * Called from onPageFinished, so it sees the header title the loaded page set.
	 */
	private void checkView(View mView) {
		Button mLeftButton = (Button)mView.findViewById(R.id.main_head_left_button);
		Button mRightButton = (Button)mView.findViewById(R.id.main_head_right_button);
		Button mSearchButton = (Button)mView.findViewById(R.id.main_head_search);
		TextView mTitleTextView = (TextView)mView.findViewById(R.id.main_head_title);
		// Every header control is hidden first, and each title branch then shows only what it
		// needs.
		mLeftButton.setVisibility(View.GONE);
		mTitleTextView.setVisibility(View.GONE);
		mRightButton.setVisibility(View.GONE);
		mSearchButton.setVisibility(View.GONE);
		if("我的帐户".equals(mTitleTextView.getText().toString())){
			mTitleTextView.setVisibility(View.VISIBLE);
			mLeftButton.setVisibility(View.VISIBLE);
		} else if("交易登录".equals(mTitleTextView.getText().toString())){
			mLeftButton.setVisibility(View.VISIBLE);
			mTitleTextView.setVisibility(View.VISIBLE);
			mRightButton.setVisibility(View.VISIBLE);
			mRightButton.setText(R.string.open_account);
			mRightButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The current time in milliseconds is appended, so each load asks for a new
					// URL.
					initView("https://trade.quotes.example/mobile/openView.do?_="
									+ new Date().getTime(),true);
				}});
			
		} else if("开户申请".equals(mTitleTextView.getText().toString())){
			mLeftButton.setVisibility(View.VISIBLE);
			mTitleTextView.setVisibility(View.VISIBLE);
		} else if("品种推荐".equals(mTitleTextView.getText().toString())) {
			// This title resets the flipper to a fresh account page.
			showIndex();
		} else {
			mLeftButton.setVisibility(View.VISIBLE);
			mTitleTextView.setVisibility(View.VISIBLE);
		}
		// With one page, the left button is labelled as the index, because back() goes to the main
		// screen; otherwise it reads back.
		if(mViewFlipper != null && mViewFlipper.getChildCount() == 1){
			mLeftButton.setText(R.string.index);
		} else {
			mLeftButton.setText(R.string.back);
		}
	}

	@Override
	protected void onResume() {
		// showIndex runs on every resume, so returning to this tab always rebuilds the stack from
		// the account page.
		showIndex();
		super.onResume();
	}

	private void showIndex() {
		mViewFlipper.removeAllViews();
		// A timestamp parameter makes each load of the account page a distinct URL.
		initView("https://trade.quotes.example/mobile/user/myAccount.do?_="
						+ new Date().getTime(),false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("Debugger", "onActivityResult");
		// On result code 2 the main screen is shown and this stack is emptied.
		if(resultCode == 2){
			UIHelper.showMain(mContext, null);
			mViewFlipper.removeAllViews();
			goBack();
		}
	}
	
	
}
