/*
 * Shows a quote table that refreshes itself once a second. The activity is a Runnable posted to
 * its own Handler. Each run copies the current catalog's quotes from the application context into
 * the list the table adapter reads, sorts them if a header column was chosen, and posts itself
 * again. Catalog button clicks and header column clicks only change catalogID and
 * mQuoteComparator, and the next run applies them. The search button pushes a web page into the
 * view flipper, and its UU links open a quote detail view.
 */
package com.belronia.app.ui.quote;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.adapter.QuoteTableAdapter;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.common.Log;
import com.belronia.app.common.QuoteCommon;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.widget.UITableView;
import com.belronia.app.widget.UITextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteActivity extends BaseWebViewActivity implements Runnable {

	private RadioGroup mRadioGroup;
	private Button mLeftButton;
	private Button mSearchButton;
	private QuoteTableAdapter adapter;
	private UITableView table;
	/**
	 * The adapter holds this same list, so run clears and refills it in place and never replaces
	 * it.
	 */
	private List<Quote> mQuoteData = new ArrayList<Quote>();
	/**
	 * Stays empty until a catalog button is clicked, and is passed as-is to getQuoteList.
	 */
	private String catalogID = "";
	
	/**
	 * Null means the list keeps the order getQuoteList returned.
	 */
	private QuoteCommon.QuoteComparator mQuoteComparator = null;
	
	/**
	 * The Handler is created when the activity is constructed, on the UI thread, so run executes
	 * there and may touch the adapter directly.
	 */
	private Handler mHandler = new Handler();
	
	private int black;
	private int white;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		Log.i("Debugger", "QuoteActivity onCreate.");
		super.onCreate(savedInstanceState);
		
		// 设置布局文件
		setContentView(R.layout.quote);

		// 初始化资源
		black = this.getResources().getColor(R.color.black);
		// Unselected catalog buttons use black text and the selected one uses white; both colors
		// are read once here.
		white = this.getResources().getColor(R.color.white);
		
		// 定位Flipper
		mViewFlipper = (ViewFlipper) this.findViewById(R.id.quote_viewflipper);
		
		// 初始化表头、表格和底部条
		initHeaderView();
		initTableView();
		initHeaderBarView();
		
		// 激活Handler
		mHandler.postDelayed(this, 1000);
	}

	private void initHeaderBarView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.quote_catalog_radioGroup);
		// Each catalog button's tag holds the catalog ID that run passes to getQuoteList.
		for(int i=0;i<mRadioGroup.getChildCount();i++){
	        RadioButton radioButton = (RadioButton)mRadioGroup.getChildAt(i);
	        radioButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Every button is reset to black first, so only the clicked one ends up white.
					for(int i=0;i<mRadioGroup.getChildCount();i++){
						RadioButton button = (RadioButton)mRadioGroup.getChildAt(i);
						button.setTextColor(black);
					}
					((RadioButton)v).setTextColor(white);
					// Only the ID is stored here; the table shows the new catalog at the next
					// tick, up to one second later.
					catalogID = v.getTag().toString();
            }});
        }
	}

	private void initTableView() {
		adapter = new QuoteTableAdapter(mAppContext, mQuoteData,
				R.layout.quote_list_view_left_item,
				R.layout.quote_list_view_right_item);
		table = (UITableView) findViewById(R.id.quote_table_view);
		table.setTableAdapter(adapter);
		table.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The position indexes mQuoteData, the same list the adapter displays, so the code
				// matches the clicked row.
				UIHelper.showQuoteDetailView(mContext, mQuoteData.get(position)
						.getCode());
			}
		});

		table.setOnRightHeaderColumnClickListener(new UITableView.OnRightHeaderColumnClickListener() {
			@Override
			public void onColumnClick(UITextView headerTextView) {
				// Only a comparator is built here from the clicked header; the actual sort happens
				// on each run.
				mQuoteComparator = new QuoteCommon.QuoteComparator(headerTextView);
			}
		});
	}

	private void initHeaderView() {
		
		mLeftButton = (Button) findViewById(R.id.main_head_left_button);
		TextView mTitleTextView = (TextView) findViewById(R.id.main_head_title);
		mSearchButton = (Button) findViewById(R.id.main_head_search);
		mLeftButton.setVisibility(View.GONE);
		mTitleTextView.setVisibility(View.VISIBLE);
		mSearchButton.setVisibility(View.VISIBLE);
		mSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});
		mTitleTextView.setText("行情");
	}

	private void showSearchView() {
		
		final UIWebView mWebView = new UIWebView(mAppContext);
		// Touching the page hides the soft keyboard; returning false lets the WebView still handle
		// the touch.
		mWebView.getViewWeb().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				UIHelper.hideSoftInput(QuoteActivity.this);
				return false;
			}
		});
		mWebView
				.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
					@Override
					public boolean OnShouldOverrideUrlLoading(WebView view,
							String url) {
						Log.v("Debugger", url);
						// Only a link tagged UU with type SETDETAILCODE acts, and its param is
						// used as the quote code. Every URL returns true, so the WebView never
						// navigates on its own.
						UUProtocol uu = UUProtocolUtils.parse(url);
						if (uu != null && "UU".equals(uu.getTag())
								&& "SETDETAILCODE".equals(uu.getType())) {
							// The search page is popped first, and then the detail view is opened.
							goBackNoAnimation();
							UIHelper.showQuoteDetailView(mContext,
									uu.getParam());
						}
						return true;
					}
				});
		mWebView.getLeftButton().setVisibility(View.VISIBLE);
		mWebView.getLeftButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		mWebView.getViewWeb().loadUrl("https://trade.quotes.example/mobile/searchPage.do");
		showView(mWebView.getView(), true);
	}

	@Override
	protected void onDestroy() {
		
		Log.i("Debugger", "QuoteActivity onDestroy.");
		
		// Without this, the pending run would keep firing and reposting after the activity is
		// gone.
		mHandler.removeCallbacks(this);
		Log.i("Debugger", "Handler RemoveCallbacks");
		super.onDestroy();
	}

	@Override
	public void run() {
		
		// The list is cleared first, so if getQuoteList returns null the table shows no rows.
		mQuoteData.clear();
		Log.i("Debugger", "QuoteData Clear");
		
		List<Quote> tempList = mAppContext.getQuoteList(catalogID);
		if(tempList != null)
			mQuoteData.addAll(tempList);
		Log.i("Debugger", "QuoteData Add");
		
		// The sort runs on every tick because the refreshed data arrives in the context's order.
		if(mQuoteComparator != null) {
			Collections.sort(mQuoteData, mQuoteComparator);
		}
		
		adapter.notifyDataSetChanged();
		Log.i("Debugger", "QuoteTableAdapter NotifyDataSetChanged");
		
		// Posting again each tick makes the loop endless until onDestroy removes it.
		mHandler.postDelayed(this, 1000);
		Log.i("Debugger", "Quote Handler PostDelayed");
	}

}
