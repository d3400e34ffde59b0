/*
 * Shows the order list inside the trade screen and lets a double-click cancel an order. Each
 * onResume calls execTask, which puts up the waiting view and starts a new TradeViewOrderTask.
 * That task's callback refills mData and calls checkView to pick the table or the no-data view. A
 * double-clicked row is looked up in mData and passed to cancelOrder, which reruns execTask when
 * the cancel succeeds. The page must be hosted by a TradeViewActivity, because a -201 query result
 * is forwarded to that parent's mHandler.
 */
package com.belronia.app.ui.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.adapter.TradeViewOrderTableAdapter;
import com.belronia.app.bean.TradeOrderResult;
import com.belronia.app.bean.TradeResult;
import com.belronia.app.bean.TradeViewOrder;
import com.belronia.app.common.UIHelper;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.TradeViewOrderTask;
import com.belronia.app.widget.UITableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托单页面---交易主页面的子页面
 */
public class TradeViewOrderActivity extends Activity {

	private static final int NO_DATA = 1; // 无可用数据标识

	private static final int HAVE_DATA = 2; // 有可用数据标识

	private static final int WAITTING = 3; // 请稍后标识

	private UITableView table; // table组件

	private TradeViewOrderTableAdapter adapter; // table组件使用的适配器

	private View mNoResultView; // 无可用数据显示view

	private View mWaittingView; // 请稍后view

	private AppContext mAppContext;

	private Context mContext;

	/**
	 * Holds the last query that was started, so the next execTask or onDestroy can cancel it; it
	 * stays null until the first onResume.
	 */
	private TradeViewOrderTask mTradeViewOrderTask = null; // 查询单

	/**
	 * The query callback refills this list in place, and the double-click listener indexes into
	 * it, so its order matches the rows shown.
	 */
	private List<TradeViewOrder> mData = new ArrayList<TradeViewOrder>(); // table组件使用的数据

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_view_order);
		mContext = this;
		mAppContext = (AppContext) getApplication();
		initTableView();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so the list reloads every time the page comes back to the
		// front, not only after onCreate.
		execTask();
		super.onResume();
	}

	/**
	 * 向请求过来的委托单发起取消委托
	 * 
	 * @param data
	 *            要取消的委托单
	 */
	private void cancelOrder(TradeViewOrder data) {
		if (data == null)
			return;
		// Only status 1 or 2 opens the cancel dialog; a double-click on a row with any other
		// status does nothing.
		if (data.get_status() == 1 || data.get_status() == 2) {
			UIHelper.showTradeCancelOrder(mAppContext, data.getOrderID(),
					new CallBackEventHandler() {

						@Override
						public void call(Message msg) {
							TradeOrderResult result = (TradeOrderResult) msg.obj;
							// The cancel result code is compared as the string "0". On success the
							// whole list is queried again; otherwise the returned reason is shown
							// as a toast.
							if ("0".equals(result.getRetcode())) {
								execTask();
							} else {
								UIHelper.ToastMessage(mAppContext,
										result.getReason());
							}
						}
					});
		}

	}

	/**
	 * 初始化控制类
	 */
	private void initTableView() {
		// 实例化自定义适配器
		adapter = new TradeViewOrderTableAdapter(mAppContext, mData,
				R.layout.trade_view_order_list_view_left_item,
				R.layout.trade_view_order_list_view_right_item);

		table = (UITableView) findViewById(R.id.trade_view_order_table_view);
		// 使table组件使用自定义适配器
		table.setTableAdapter(adapter);

		table.setOnDoubleClickListener(new UITableView.OnDoubleClickListener() {
			@Override
			public void onDoubleClick(int postion) {
				// Rejects -1 and any index at or past the current size, such as a stale position
				// after a reload emptied the list.
				if (postion > -1 && postion < mData.size()) {
					TradeViewOrder data = mData.get(postion);
					cancelOrder(data);
				}
			}
		});

		mNoResultView = findViewById(R.id.trade_view_order_list_view_no_result);

		mWaittingView = findViewById(R.id.trade_view_order_list_view_waitting_progress);
	}

	/**
	 * 委托单查询请求任务
	 */
	private void execTask() {
		// Shows the waiting view first, so the old rows are hidden while the new query runs.
		checkView(WAITTING);
		if (mTradeViewOrderTask != null)
			mTradeViewOrderTask.cancel(true);
		mTradeViewOrderTask = new TradeViewOrderTask(mAppContext,
				mTradeViewOrderTaskCallBack);
		mTradeViewOrderTask.execute();
	}

	/**
	 * 委托单查询任务的回调事件
	 */
	private CallBackEventHandler mTradeViewOrderTaskCallBack = new CallBackEventHandler() {
		@Override
		public void call(Message msg) {
			// The list is cleared before the result is checked, so a null result or an error code
			// leaves it empty and ends in the no-data view.
			mData.clear();
			if (msg.obj != null) {
				TradeResult result = (TradeResult) msg.obj;
				if (result.getRetcode() == 0) {
					mData.addAll(result.getList());// 对适配器要绑定的数据进行赋值
					adapter.notifyDataSetChanged();
				} else if (result.getRetcode()==-201) {
					// For code -201 no rows are loaded, and message what=1 goes to the parent's
					// mHandler; the cast requires this page to be embedded in a TradeViewActivity.
					Message m = new Message();
					m.what = 1;
					((TradeViewActivity) getParent()).mHandler.sendMessage(m);
				}
			}
			// For example, code 0 with three orders gives size 3 and shows the table, while any
			// other code gives size 0 and shows the no-data view.
			checkView((mData.size()>0)?HAVE_DATA:NO_DATA);
		}
	};

	@Override
	protected void onDestroy() {
		// Asks a query that is still running to cancel as the page is destroyed.
		if (mTradeViewOrderTask != null)
			mTradeViewOrderTask.cancel(true);
		super.onDestroy();
	}

	/**
	 * 根据类表显示情况进行显示界面刷新
	 * 
	 * @param i
	 *            变量标识，标识显示什么内容
	 */
	private void checkView(int i) {
		// All three views are hidden first, so at most one is visible afterwards; a value other
		// than the three constants leaves all of them hidden.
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
