/*
 * Shows the pre-order list inside the trade screen; it is read-only, since no row listener is set.
 * Each onResume calls execTask, which shows the waiting view, cancels any earlier
 * TradeViewPreOrderTask and starts a new one. The task's callback refills mData, notifies the
 * adapter and lets checkView show either the table or the no-data view. A -201 result is passed on
 * as message what=1 to the parent TradeViewActivity's mHandler, so the page must be hosted by that
 * activity.
 */
package com.belronia.app.ui.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.adapter.TradeViewPreOrderTableAdapter;
import com.belronia.app.bean.TradeResult;
import com.belronia.app.bean.TradeViewPreOrder;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.TradeViewPreOrderTask;
import com.belronia.app.widget.UITableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预埋单页面---交易主页面的子页面
 */
public class TradeViewPreOrderActivity extends Activity {

	private static final int NO_DATA = 1; // 无可用数据标识

	private static final int HAVE_DATA = 2; // 有可用数据标识

	private static final int WAITTING = 3; // 请稍后标识

	private UITableView table; // table组件

	private TradeViewPreOrderTableAdapter adapter; // table组件使用的适配器

	private View mNoResultView; // 无可用数据显示view

	private View mWaittingView; // 请稍后view

	private AppContext mAppContext;

	private Context mContext;

	/**
	 * Holds the last query that was started, so a later execTask or onDestroy can cancel it.
	 */
	private TradeViewPreOrderTask mTradeViewPreOrderTask = null; // 查询单

	/**
	 * The query callback refills this list in place rather than replacing it.
	 */
	private List<TradeViewPreOrder> mData = new ArrayList<TradeViewPreOrder>(); // table组件使用的数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_view_preorder);
		mContext = this;
		mAppContext = (AppContext) getApplication();
		initTableView();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so the list is queried again every time the page returns to
		// the front.
		execTask();
		super.onResume();
	}

	/**
	 * 初始化控制类
	 */
	private void initTableView() {
		// 实例化自定义适配器
		adapter = new TradeViewPreOrderTableAdapter(mAppContext, mData,
				R.layout.trade_view_preorder_list_view_left_item,
				R.layout.trade_view_preorder_list_view_right_item);

		table = (UITableView) findViewById(R.id.trade_view_preorder_table_view);
		// 使table组件使用自定义适配器
		table.setTableAdapter(adapter);

		mNoResultView = findViewById(R.id.trade_view_preorder_list_view_no_result);

		mWaittingView = findViewById(R.id.trade_view_preorder_list_view_waitting_progress);
	}

	/**
	 * 预埋单查询请求任务
	 */
	private void execTask() {
		// The waiting view hides the previous rows until the new result arrives.
		checkView(WAITTING);
		if (mTradeViewPreOrderTask != null)
			mTradeViewPreOrderTask.cancel(true);
		mTradeViewPreOrderTask = new TradeViewPreOrderTask(mAppContext,
				mTradeViewPreOrderTaskCallBack);
		mTradeViewPreOrderTask.execute();
	}

	/**
	 * 预埋单查询任务的回调事件
	 */
	private CallBackEventHandler mTradeViewPreOrderTaskCallBack = new CallBackEventHandler() {
		@Override
		public void call(Message msg) {
			// The list is cleared before the result is examined, so a null result or any non-zero
			// code shows the no-data view.
			mData.clear();
			if (msg.obj != null) {
				TradeResult result = (TradeResult) msg.obj;
				if (result.getRetcode() == 0) {
					mData.addAll(result.getList());// 对适配器要绑定的数据进行赋值
					adapter.notifyDataSetChanged();
				} else if (result.getRetcode()==-201) {
					// Code -201 loads no rows and forwards what=1 to the parent's handler; the
					// cast needs a TradeViewActivity parent.
					Message m = new Message();
					m.what = 1;
					((TradeViewActivity) getParent()).mHandler.sendMessage(m);
				}
			}
			// For example, code 0 with four pre-orders shows the table, while an empty list or a
			// failure shows the no-data view.
			checkView((mData.size()>0)?HAVE_DATA:NO_DATA);
		}
	};

	@Override
	protected void onDestroy() {
		// Asks a query that is still running to cancel as the page is destroyed.
		if (mTradeViewPreOrderTask != null)
			mTradeViewPreOrderTask.cancel(true);
		super.onDestroy();
	}

	/**
	 * 根据类表显示情况进行显示界面刷新
	 * 
	 * @param i
	 *            变量标识，标识显示什么内容
	 */
	private void checkView(int i) {
		// All three views are hidden first, so at most one is visible; a value other than the
		// three constants leaves none visible.
		table.setVisibility(View.GONE);
		mNoResultView.setVisibility(View.GONE);
		mWaittingView.setVisibility(View.GONE);
		switch (i) {
		case WAITTING:
			mWaittingView.setVisibility(View.VISIBLE);
			break;
		case NO_DATA:
			mNoResultView.setVisibility(View.VISIBLE);
			break;
		case HAVE_DATA:
			table.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
