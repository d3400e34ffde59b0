/*
 * Has no layout of its own; each time it resumes, it hands off to the trade quote view through
 * UIHelper.
 */
package com.belronia.app.ui.trade;

import android.os.Bundle;

import com.belronia.app.common.UIHelper;
import com.belronia.app.ui.BaseActivity;

public class TradeActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		UIHelper.showTradeQuote(mContext, null);
		super.onResume();
	}
	
}
