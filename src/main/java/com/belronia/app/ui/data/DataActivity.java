/*
 * Acts only as a redirect: every time it resumes, it starts DataFrameActivity, the tabbed data
 * screen, and then finishes its own resume.
 */
package com.belronia.app.ui.data;

import android.content.Intent;
import android.os.Bundle;

import com.belronia.app.ui.BaseActivity;

public class DataActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		startActivity(new Intent(this, DataFrameActivity.class));
		super.onResume();
	}
}
