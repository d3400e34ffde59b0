/*
 * Lets the user edit the stored watchlist. The options are loaded into mData through OptionTask,
 * and the list adapter receives the same list, the database manager and an event handler. The list
 * is reloaded on create, on resume and whenever the adapter calls update(). Each reload cancels
 * the previous task, and the callback refills mData in place and notifies the adapter.
 */
package com.belronia.app.ui.option;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belronia.app.R;
import com.belronia.app.adapter.OptionEditListViewAdapter;
import com.belronia.app.bean.Option;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.OptionTask;
import com.belronia.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自选编辑页面
 */
public class OptionEditActivity extends BaseActivity {

	/**
	 * 数据库管理器
	 */
	private Option.OptionDBManager dbManager;

	/**
	 * 自选数据列表
	 */
	private List<Option> mData = new ArrayList<Option>();

	/**
	 * 自选数据列表视图
	 */
	private ListView mListView = null;

	/**
	 * 自选数据列表适配器
	 */
	private OptionEditListViewAdapter mListAdapter = null;

	/**
	 * 事件处理器
	 */
	private OptionEditListViewAdapter.EventHandler mEventHandler = new OptionEditListViewAdapter.EventHandler() {
		// The adapter calls this to ask for a reload, and the list is read again from the
		// database.
		public void update() {
			execOptionTask();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.option_edit);

		// 初始化数据库管理器
		dbManager = Option.OptionDBManager.getInstance(mContext);

		initHeaderView();
		initListView();
		// onResume also loads right after this, so the second load cancels the first one.
		execOptionTask();
	}

	@Override
	protected void onResume() {
		execOptionTask();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mOptionTask != null) {
			mOptionTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * 自选头部设置
	 */
	private void initHeaderView() {
		Button leftButton = (Button) findViewById(R.id.main_head_left_button);
		TextView titleView = (TextView) findViewById(R.id.main_head_title);
		Button searchButton = (Button) findViewById(R.id.main_head_search);
		Button rightButton = (Button) findViewById(R.id.main_head_right_button);

		leftButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);

		// 返回自选按钮
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		leftButton.setText(R.string.back);
		titleView.setText("自选编辑");
	}

	/**
	 * 自选列表设置
	 */
	private void initListView() {
		// 实例化适配器
		mListAdapter = new OptionEditListViewAdapter(mAppContext, mContext, mData, R.layout.option_edit_item,
				dbManager, mEventHandler);
		mListView = (ListView) findViewById(R.id.table_list);
		// The adapter shares mData and dbManager with this activity, so reloads appear in the list
		// without a new adapter.
		mListView.setAdapter(mListAdapter);
	}

	/**
	 * 报价获取任务
	 */
	private OptionTask mOptionTask = null;

	/**
	 * 处理报价任务回调事件
	 */
	private CallBackEventHandler mOptionTaskCallBack = new CallBackEventHandler() {
		public void call(Message msg) {
			List<Option> result = (List<Option>) msg.obj;
			// Clears the list before refilling it, so a null result shows an empty list.
			mData.clear();
			if (result != null) {
				mData.addAll(result);
			}
			mListAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 执行获取报价任务
	 */
	private void execOptionTask() {
		// Cancels any pending load so that only the latest task can update mData.
		if (mOptionTask != null) {
			mOptionTask.cancel(true);
		}
		mOptionTask = new OptionTask(dbManager, mOptionTaskCallBack);
		mOptionTask.execute();
	}

}
