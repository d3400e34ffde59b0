/*
 * Trade view screen with five tabs, one activity each, switched by a radio group in the header.
 * Each radio child's tag names a tab, and a click recolours the buttons and selects that tab.
 * Child tabs reach this activity through getParent() and post to mHandler, which either opens the
 * login screen or forwards a view change to the enclosing TradeFrameActivity.
 */
package com.belronia.app.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.belronia.app.R;
import com.belronia.app.common.UIHelper;
import com.belronia.app.ui.BaseTabActivity;
import com.belronia.app.ui.LoginActivity;

public class TradeViewActivity extends BaseTabActivity {

	private TabHost tabHost;
	private RadioGroup mMainHeaderTradeViewRadioGroup;
	private int black;
	private int white;
	/**
	 * Message codes that child tabs post to mHandler; CHANGE_VIEW is also the code sent on to the
	 * frame's handler.
	 */
	public final static int OPEN_LOGIN = 1;
	public final static int CHANGE_VIEW = 2;
	
	public Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg != null){
				if(msg.what == OPEN_LOGIN){
					// The login result comes back to this activity with request code 0.
					Intent intent = new Intent(mContext, LoginActivity.class);
					startActivityForResult(intent, 0);
				} else if(msg.what == CHANGE_VIEW) {
					// A fresh Message is built because the one being handled is still in use by
					// the looper and cannot be sent again; only obj is copied.
					Message newMsg = new Message();
					newMsg.what = CHANGE_VIEW;
					newMsg.obj = msg.obj;
					((TradeFrameActivity)getParent()).mHandler.sendMessage(newMsg);
				}
			}
		}	
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0) {
			// Result 2 from login leaves for the main screen.
			if(resultCode == 2) {
				UIHelper.showMain(mContext, null);
				goBack();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_view);
		black = this.getResources().getColor(R.color.black);
		white = this.getResources().getColor(R.color.white);
		tabHost = (TabHost)findViewById(android.R.id.tabhost);
		// Tab tags must match the tags of the buttons in trade_view_radioGroup, because showView
		// selects tabs by the clicked button's tag.
		tabHost.addTab(tabHost.newTabSpec("Order")
				.setIndicator("Order")
				.setContent(new Intent(this, TradeViewOrderActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Position")
				.setIndicator("Position")
				.setContent(new Intent(this, TradeViewPositionActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Result")
				.setIndicator("Result")
				.setContent(new Intent(this, TradeViewResultActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Balance")
				.setIndicator("Balance")
				.setContent(new Intent(this, TradeViewBalanceActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("PreOrder")
				.setIndicator("PreOrder")
				.setContent(new Intent(this, TradeViewPreOrderActivity.class)));
		
		initHeader();
		initHeaderBar();
	}
	
	private void initHeader() {
		Button leftButton = (Button)findViewById(R.id.main_head_left_button);
		Button rightButton = (Button)findViewById(R.id.main_head_right_button);
		Button rightSearchButton = (Button) findViewById(R.id.main_head_search);
		TextView titleView = (TextView)findViewById(R.id.main_head_title);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		rightSearchButton.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.search);
		leftButton.setText(R.string.index);
		leftButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				UIHelper.showMain(mContext, null);
			}
			
		});
	}
	
	private void initHeaderBar() {
		mMainHeaderTradeViewRadioGroup = (RadioGroup)findViewById(R.id.trade_view_radioGroup);
		// Every child gets the click listener, radio button or not. Only the radio tagged "Order"
		// starts checked and white, matching the first tab the TabHost shows.
		for(int i = 0; i < mMainHeaderTradeViewRadioGroup.getChildCount();i++) {
			View view = mMainHeaderTradeViewRadioGroup.getChildAt(i);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showView(v);
				}
			});
			if(view instanceof RadioButton) {
				if("Order".equals(view.getTag())){
					((RadioButton)view).setTextColor(white);
					((RadioButton)view).setChecked(true);
				}
			}
		}
	}
	
	/**
	 * Resets every radio button to black, turns the clicked one white, then switches to the tab
	 * whose tag equals the clicked view's tag, so every child in the group must carry a tag naming
	 * a tab.
	 */
	private void showView(View v) {
		for(int i = 0; i < mMainHeaderTradeViewRadioGroup.getChildCount(); i++) {
			View view = mMainHeaderTradeViewRadioGroup.getChildAt(i);
			if(view instanceof RadioButton) {
				RadioButton radioButton = (RadioButton)view;
				radioButton.setTextColor(black);
			}
		}
		if(v instanceof RadioButton) {
			((RadioButton)v).setTextColor(white);
		}
		tabHost.setCurrentTabByTag(v.getTag().toString());
	}
}
