/*
 * Activity that fills the screen with a ViewX chart for one fixed code. The chart is sized from
 * the display metrics, and the menu id and callbacks are chosen by the launching intent's flags.
 */
package com.altalia.ums.android.app;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.altalia.ums.android.PriceEventHandle;
import com.altalia.ums.android.TouchEventHandle;
import com.altalia.ums.android.base.RectHelper;
import com.altalia.ums.android.fx.XgtContext;
import com.altalia.ums.android.structs.CodeInfo;

import java.util.Map;

public class UmsActivityLine extends Activity {
	private ViewX viewLine;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		XgtContext.getInstance();
		
		viewLine = new ViewX(this);
		setContentView(viewLine);
		setTitle(" 渤商现货");
		
		// The second m_cCode assignment replaces the first, so "BCUSH" is the code passed on.
		CodeInfo code = new CodeInfo();
		code.m_cCodeType = 17984;
		code.m_cCode = "BAG";
		code.m_cCode = "BCUSH";
		
		Rect rect = new Rect();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// If the display metrics are missing, the rectangle stays all zero before it is deflated.
		if (dm != null) {
			rect.right = dm.widthPixels;
			rect.bottom = dm.heightPixels;
		}
		Rect rcRect = RectHelper.deflate(rect, 1, 10, 1, 60);
		
		int flag = getIntent().getFlags();
		// Flags of exactly 1 select menu 2675 with price and touch callbacks; any other value,
		// such as 0, selects 2676 with no callbacks.
		if (flag == 1) {
			viewLine.initView(code, 2675, rcRect, new PriceEventHandle() {
				@Override
				public void priceChange(Map<String, Integer> data) {
					// The map value is boxed, so a missing "NewPrice" key sets the title to the
					// text "null".
					setTitle(String.valueOf(data.get("NewPrice")));
				}
			}, new TouchEventHandle() {
				@Override
				public void setTouchTrigerFx(boolean blnTrigerFx) {
					Log.i("touch event", "inner touch event[ " + String.valueOf(blnTrigerFx) + "]");
				}
			});
				
		} else {
			viewLine.initView(code, 2676, rcRect, null, null);
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
