/*
 * A tab container for the trade section with four tabs (recommend, order, view, account), each
 * backed by its own activity. The trade footer's radio buttons switch tabs, because each button's
 * tag matches a tab tag. An optional code extra is passed on to the order activity and makes order
 * the opening tab. The main footer starts hidden; a plain Button in the trade footer toggles it,
 * and its buttons other than trade return to the main screen. mHandler lets other code select
 * footer buttons or tabs by tag.
 */
package com.belronia.app.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.belronia.app.R;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.ui.BaseTabActivity;

public class TradeFrameActivity extends BaseTabActivity {

	private RadioGroup mMainFooterRadioGroup;
	private RadioGroup mMainFooterTradeRadioGroup;
	private TabHost tabHost;
	private String code;
	/**
	 * These are the message what values that mHandler accepts.
	 */
	public static final int CHANGE_TAB = 1;
	public static final int CHANGE_VIEW = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_frame);
		Intent orderIntent = new Intent(this, TradeOrderActivity.class);
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				code = bundle.getString("code");
				// The code is passed on only when it is not empty; an empty string is treated like
				// no code.
				if (code != null && !"".equals(code)) {
					orderIntent.putExtra("code", code);
				}
			}
		}
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The tab tags must equal the footer button tags, since clicks and CHANGE_VIEW call
		// setCurrentTabByTag with those tags.
		tabHost.addTab(tabHost
				.newTabSpec("recommend")
				.setIndicator("recommend")
				.setContent(
						new Intent(TradeFrameActivity.this,
								TradeRecommendActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("order").setIndicator("order")
				.setContent(orderIntent));
		tabHost.addTab(tabHost.newTabSpec("view").setIndicator("view")
				.setContent(new Intent(this, TradeViewActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("account").setIndicator("account")
				.setContent(new Intent(this, TradeAccountActivity.class)));
		initFooter();
	}

	private void initFooter() {
		mMainFooterRadioGroup = (RadioGroup) findViewById(R.id.main_footer_radiogroup);
		mMainFooterTradeRadioGroup = (RadioGroup) findViewById(R.id.main_footer_trade_radiogroup);
		mMainFooterRadioGroup.setVisibility(View.GONE);
		mMainFooterTradeRadioGroup.setVisibility(View.VISIBLE);
		for (int i = 0; i < mMainFooterRadioGroup.getChildCount(); i++) {
			final View mView = mMainFooterRadioGroup.getChildAt(i);
			mView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The trade button causes no change; any other button's tag is handed to
					// showMain.
					if ("trade".equals(v.getTag())) {

					} else {
						UIHelper.showMain(mContext, v.getTag().toString());
					}
				}
			});
			// Marks trade as the current section in the main footer.
			if ("trade".equals(mView.getTag())) {
				((RadioButton) mView).setChecked(true);
			}
		}
		for (int i = 0; i < mMainFooterTradeRadioGroup.getChildCount(); i++) {
			View mView = mMainFooterTradeRadioGroup.getChildAt(i);
			// A plain Button in the trade footer toggles the main footer between shown and hidden.
			if (mView instanceof Button) {
				Button mTemp = (Button) mMainFooterTradeRadioGroup
						.getChildAt(i);
				mTemp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mMainFooterRadioGroup.getVisibility() == View.GONE) {
							mMainFooterRadioGroup.setVisibility(View.VISIBLE);
						} else {
							mMainFooterRadioGroup.setVisibility(View.GONE);
						}
					}
				});
			}
			if (mView instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) mView;
				radioButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Switching tabs relies only on the button's tag string.
						tabHost.setCurrentTabByTag(v.getTag().toString());
					}
				});
				if("recommend".equals(radioButton.getTag())){
					radioButton.setChecked(true);
				}
				// 如果代码不空则进入下单页面
				if (!StringUtils.isEmpty(code)) {
					if ("order".equals(radioButton.getTag())) {
						radioButton.setChecked(true);
					} else if ("recommend".equals(radioButton.getTag())) {
						radioButton.setChecked(true);
					}
				} else if ("recommend".equals(radioButton.getTag())) {
					radioButton.setChecked(true);
				}
			}
		}
		// With a code, the order button is checked last and its tab is shown, overriding the
		// recommend default.
		if (!StringUtils.isEmpty(code)) {
			RadioButton order = (RadioButton) mMainFooterTradeRadioGroup
					.findViewById(R.id.main_footbar_trade_order);
			order.setChecked(true);
			tabHost.setCurrentTabByTag(order.getTag().toString());
		}
	}

	// 按消息切换底部标签和页面
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				// CHANGE_TAB only moves the footer selection, and msg.obj must equal a button tag;
				// the loop stops at the first match.
				if (msg.what == CHANGE_TAB) {
					for (int i = 0; i < mMainFooterTradeRadioGroup
							.getChildCount(); i++) {
						View mView = mMainFooterTradeRadioGroup.getChildAt(i);
						if (mView instanceof RadioButton) {
							if (msg.obj.equals(mView.getTag())) {
								((RadioButton) mView).setChecked(true);
								break;
							}
						}
					}
				}
				// CHANGE_VIEW also switches the visible tab, using the string form of msg.obj.
				if (msg.what == CHANGE_VIEW) {
					for (int i = 0; i < mMainFooterTradeRadioGroup
							.getChildCount(); i++) {
						View mView = mMainFooterTradeRadioGroup.getChildAt(i);
						if (mView instanceof RadioButton) {
							if (msg.obj.equals(mView.getTag())) {
								((RadioButton) mView).setChecked(true);
								break;
							}
						}
					}
					tabHost.setCurrentTabByTag(msg.obj.toString());
				}
			}
		}

	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the release of Back is intercepted and consumed; the Back press and every other key
		// go to super.
		boolean result = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			tickBack();
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	private void tickBack() {
		UIHelper.showMain(mContext, null);
	}
}
