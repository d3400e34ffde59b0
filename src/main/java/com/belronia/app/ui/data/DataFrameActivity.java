/*
 * Builds the data centre screen: a TabHost whose day, week and month tabs each embed one chart
 * activity, plus a header back button and two footer radio groups. Radio buttons in the data
 * sub-footer switch tabs by their view tag, while its plain buttons show or hide the main footer.
 * Main-footer entries other than the one tagged "data" open the main screen with their tag. The
 * header button and the back key both go through tickBack.
 */
package com.belronia.app.ui.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.belronia.app.R;
import com.belronia.app.common.UIHelper;
import com.belronia.app.ui.BaseTabActivity;

public class DataFrameActivity extends BaseTabActivity {

	private TabHost tabHost;

	private RadioGroup mMainFooterRadioGroup;
	private RadioGroup mMainFooterDataRadioGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.data_frame);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// These tab tags must equal the tags on the sub-footer radio buttons, because their click
		// handler passes its view tag to setCurrentTabByTag.
		tabHost.addTab(tabHost.newTabSpec("day").setIndicator("day")
				.setContent(new Intent(this, DataDayActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("week").setIndicator("week")
				.setContent(new Intent(this, DataWeekActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("month").setIndicator("month")
				.setContent(new Intent(this, DataMonthActivity.class)));

		// Both helpers look up views, so they run only after setContentView.
		initHeader();
		initFooter();
	}

	private void initHeader() {
		Button leftButton = (Button) findViewById(R.id.main_head_left_button);
		TextView titleText = (TextView) findViewById(R.id.main_head_title);
		titleText.setText("数据中心");
		leftButton.setText(R.string.index);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tickBack();
			}
		});
	}

	private void initFooter() {
		mMainFooterRadioGroup = (RadioGroup) findViewById(R.id.main_footer_radiogroup);
		mMainFooterDataRadioGroup = (RadioGroup) findViewById(R.id.main_footer_data_radiogroup);

		// The screen opens with the main footer hidden and the data sub-footer visible. The
		// sub-footer's plain buttons can bring the main footer back.
		mMainFooterRadioGroup.setVisibility(View.GONE);
		mMainFooterDataRadioGroup.setVisibility(View.VISIBLE);

		for (int i = 0; i < mMainFooterRadioGroup.getChildCount(); i++) {
			View rb = mMainFooterRadioGroup.getChildAt(i);
			rb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A click on the entry for this screen does nothing. Any other entry passes
					// its tag to showMain.
					if (!"data".equals(view.getTag())) {
						UIHelper.showMain(mContext, view.getTag().toString());
					}
				}
			});

			// Checks the "data" entry so that the main footer marks this screen whenever it is
			// shown.
			if ("data".equals(rb.getTag())) {
				((RadioButton) rb).setChecked(true);
			}
		}

		// 数据中心子菜单
		for (int i = 0; i < mMainFooterDataRadioGroup.getChildCount(); i++) {
			View w = mMainFooterDataRadioGroup.getChildAt(i);
			if (w instanceof Button) {
				Button btn = (Button) mMainFooterDataRadioGroup.getChildAt(i);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each click flips the main footer between GONE and VISIBLE.
						if (mMainFooterRadioGroup.getVisibility() == View.GONE) {
							mMainFooterRadioGroup.setVisibility(View.VISIBLE);
						} else {
							mMainFooterRadioGroup.setVisibility(View.GONE);
						}
					}
				});
			}

			// RadioButton is a subclass of Button, so radio children also passed the check above.
			// The listener set here replaces that toggle listener, which leaves the toggle only on
			// plain buttons.
			if (w instanceof RadioButton) {
				RadioButton rb = (RadioButton) mMainFooterDataRadioGroup.getChildAt(i);
				rb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						tabHost.setCurrentTabByTag(view.getTag().toString());
					}
				});

				// Checks the "day" button to match the first tab added, which the TabHost shows
				// first.
				if ("day".equals(rb.getTag())) {
					rb.setChecked(true);
				}
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		// Back is consumed on key release only, and all other events go to the superclass. The
		// superclass never receives the back-key release, so tickBack takes the place of the
		// default back handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			tickBack();
			ret = true;
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	/**
	 * Shared by the header button and the back key. It calls showMain with a null tag instead of a
	 * footer tag.
	 */
	private void tickBack() {
		UIHelper.showMain(mContext, null);
	}
}
