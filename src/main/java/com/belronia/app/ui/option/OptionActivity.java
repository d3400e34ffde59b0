/*
 * Shows the user's watchlist of quotes, read from a local option database and refreshed about once
 * a second. A runnable posted on mHandler reruns OptionTask, and its callback rebuilds mOptionData
 * in place and notifies the table adapter. A web search page adds or removes entries through a
 * custom URL scheme, and the local database changes only after the server confirms. The update
 * button chains three tasks: a login check, then a login dialog and login task if needed, then a
 * download of the remote list that replaces the local one. Each task field is cancelled before it
 * is replaced and again in onDestroy.
 */
package com.belronia.app.ui.option;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belronia.app.R;
import com.belronia.app.adapter.QuoteTableAdapter;
import com.belronia.app.bean.LoginResult;
import com.belronia.app.bean.Option;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.bean.UUProtocol;
import com.belronia.app.bean.UserOptionResult;
import com.belronia.app.common.Log;
import com.belronia.app.common.QuoteCommon;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.common.UIWebView;
import com.belronia.app.common.UUProtocolUtils;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.OptionTask;
import com.belronia.app.task.UserCheckLoginTask;
import com.belronia.app.task.UserLoginTask;
import com.belronia.app.task.UserOptionListTask;
import com.belronia.app.task.UserOptionTask;
import com.belronia.app.ui.BaseWebViewActivity;
import com.belronia.app.widget.UITableView;
import com.belronia.app.widget.UITextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 自选页面
 */
@SuppressLint("HandlerLeak")
public class OptionActivity extends BaseWebViewActivity implements Runnable {

	/**
	 * 布局组件
	 */
	private View listView;
	/**
	 * Doubles as the empty-state view: the quote callback shows it when no options are stored and
	 * hides it otherwise.
	 */
	private View addView;
	private View updateView;

	/**
	 * 自选报价表格
	 */
	private UITableView table;

	/**
	 * 自选报价表格适配器
	 */
	private QuoteTableAdapter adapter;

	/**
	 * 数据库管理器
	 */
	private Option.OptionDBManager dbManager;

	/**
	 * 表格排序
	 */
	private QuoteCommon.QuoteComparator mQuoteComparator = null;

	/**
	 * 报价数据
	 */
	private List<Quote> mOptionData = new ArrayList<Quote>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("Debugger", "OptionActivity onCreate.");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.option);

		// 初始化数据库管理器
		dbManager = Option.OptionDBManager.getInstance(mContext);

		mViewFlipper = (ViewFlipper) findViewById(R.id.option_viewflipper);
		listView = findViewById(R.id.option_list_view);

		// 添加自选
		addView = findViewById(R.id.option_add_button);
		addView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSearchView();
			}
		});

		// 更新自选
		updateView = findViewById(R.id.option_update_button);
		updateView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				execCheckLoginTask();
			}
		});

		initHeaderView();
		initTableView();

		// Starts the polling loop. Each run() reposts itself, so the loop continues until
		// onDestroy removes the callback.
		mHandler.postDelayed(this, 1000);
	}

	/**
	 * 显示搜索页面
	 */
	private void showSearchView() {
		// A new web view is built every time the search page opens, and the listeners below are
		// attached to it.
		final UIWebView mWebView = new UIWebView(mAppContext);

		// 设置Touch监听，隐藏键盘
		mWebView.getViewWeb().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				UIHelper.hideSoftInput(OptionActivity.this);
				// Returning false lets the web view still receive the touch after the keyboard is
				// hidden.
				return false;
			}
		});

		// 设置页面加载完成事件，通知Web页移除已自选的品种
		mWebView.setOnPageFinishedListener(new UIWebView.OnPageFinishedListener() {
			public void onPageFinished(WebView view, String url) {
				// Joins the codes with a trailing comma: codes A and B give "A,B,", and an empty
				// watchlist gives an empty string.
				String codeStr = "";
				for (Quote quote : mOptionData) {
					codeStr += quote.getCode() + ",";
				}
				view.loadUrl("javascript:removeCode('" + codeStr + "')");
			}
		});

		// 设置页面重定向协议判断，处理添加/删除自选事件
		mWebView.setOnShouldOverrideUrlLoadingListener(new UIWebView.OnShouldOverrideUrlLoadingListener() {
			public boolean OnShouldOverrideUrlLoading(WebView view, String url) {
				Log.i("Debugger", url);
				UUProtocol uu = UUProtocolUtils.parse(url);
				// Only URLs parsed with tag UU and type SQLITEMAKE trigger an action, and their
				// param is used as a quote code. Codes unknown to the app context are ignored.
				if (uu != null && "UU".equals(uu.getTag()) && "SQLITEMAKE".equals(uu.getType())) {
					QuoteInfo quote = mAppContext.getQuoteByCode(uu.getParam());
					if (quote != null) {
						final Option option = new Option(quote.getCode(), quote.getName());
						// Acts as a toggle. A locally stored code sends a delete (type 2),
						// otherwise an add (type 1). The local row changes only in the callback,
						// after the server answers.
						if (dbManager.exists(option)) {
							Log.i("Debugger", "UserOptionTask DEL");
							new UserOptionTask(mAppContext, quote.getCode(), 2,
									new DelCallBackEventHandler(option)).start();
						} else {
							Log.i("Debugger", "UserOptionTask ADD");
							new UserOptionTask(mAppContext, quote.getCode(), 1,
									new AddCallBackEventHandler(option)).start();
						}
					}
				}
				// Returns true for every URL, including those that matched no action above.
				return true;
			}
		});

		// 返回按钮
		Button leftButton = mWebView.getLeftButton();
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText(R.string.back);
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				UIHelper.hideSoftInput(OptionActivity.this);
				goBack();
			}
		});

		// 加载搜索页面
		mWebView.getViewWeb().loadUrl("https://quotes.example/mobile/myQuote.do");

		showView(mWebView.getView(), true);
	}

	/**
	 * 处理自选报价添加事件
	 */
	private class AddCallBackEventHandler implements CallBackEventHandler {
		/**
		 * Remembers which option to store once the server confirms the add.
		 */
		private Option option;

		public AddCallBackEventHandler(Option option) {
			this.option = option;
		}

		public void call(Message msg) {
			UserOptionResult result = (UserOptionResult) msg.obj;
			// Status "0" means success. Any other status shows the server's reason and leaves the
			// database unchanged.
			if ("0".equals(result.getStatus())) {
				dbManager.add(option);
				Log.i("Debugger", "UserOptionTask Add Success.");
			} else {
				UIHelper.ToastMessage(mAppContext, result.getReason());
				Log.i("Debugger", "UserOptionTask Add Failed.");
			}
		}
	}

	/**
	 * 处理自选报价删除事件
	 */
	private class DelCallBackEventHandler implements CallBackEventHandler {
		private Option option;

		public DelCallBackEventHandler(Option option) {
			this.option = option;
		}

		public void call(Message msg) {
			// Same status rule as the add handler, but a success removes the option from the local
			// database.
			UserOptionResult result = (UserOptionResult) msg.obj;
			if ("0".equals(result.getStatus())) {
				dbManager.delete(option);
				Log.i("Debugger", "UserOptionTask Del Success.");
			} else {
				UIHelper.ToastMessage(mAppContext, result.getReason());
				Log.i("Debugger", "UserOptionTask Del Failed.");
			}
		}
	}

	/**
	 * 自选头部设置
	 */
	private void initHeaderView() {
		Button leftButton = (Button) findViewById(R.id.main_head_left_button);
		TextView titleView = (TextView) findViewById(R.id.main_head_title);
		Button searchButton = (Button) findViewById(R.id.main_head_search);

		leftButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);

		// 编辑自选按钮
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The edit screen changes the same database, and onResume reloads the list when
				// the user returns.
				mContext.startActivity(new Intent(mContext, OptionEditActivity.class));
			}
		});

		// 搜索添加自选按钮
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSearchView();
			}
		});

		leftButton.setText("编辑");
		titleView.setText("自选");
	}

	/**
	 * 自选列表设置
	 */
	private void initTableView() {
		// The adapter holds a reference to mOptionData, so callbacks must change that list in
		// place and then notify the adapter rather than assign a new list.
		adapter = new QuoteTableAdapter(mAppContext, mOptionData, R.layout.option_list_view_left_item,
				R.layout.option_list_view_right_item);

		// 自选表格
		table = (UITableView) findViewById(R.id.option_table_view);
		table.setTableAdapter(adapter);

		// 项目单击事件
		table.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The position indexes mOptionData directly, so it relies on the table showing the
				// list in the same order.
				UIHelper.showQuoteDetailView(OptionActivity.this.mContext, mOptionData.get(position).getCode());
			}
		});

		table.setOnRightHeaderColumnClickListener(new UITableView.OnRightHeaderColumnClickListener() {
			public void onColumnClick(UITextView tv) {
				// Only stores the comparator. The rows are reordered by the next OptionTask
				// callback, within about a second.
				mQuoteComparator = new QuoteCommon.QuoteComparator(tv);
			}
		});
	}

	@Override
	protected void onResume() {
		Log.i("Debugger", "OptionActivity onResume.");
		// Reloads on every resume so that changes made in the edit screen show at once.
		execOptionTask();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		Log.i("Debugger", "OptionActivity onDestroy.");
		// Cancels each outstanding task and removes the polling runnable before the activity is
		// torn down.
		if (mOptionTask != null) {
			mOptionTask.cancel(true);
			Log.i("Debugger", "OptionTask Cancel");
		}
		if (mUserCheckLoginTask != null) {
			mUserCheckLoginTask.cancel(true);
			Log.i("Debugger", "UserCheckLoginTask Cancel");
		}
		if (mUserLoginTask != null) {
			mUserLoginTask.cancel(true);
			Log.i("Debugger", "UserLoginTask Cancel");
		}
		if (mUserOptionListTask != null) {
			mUserOptionListTask.cancel(true);
			Log.i("Debugger", "UserOptionListTask Cancel");
		}
		// Without this, run() would keep reposting itself after the activity is destroyed.
		mHandler.removeCallbacks(this);
		Log.i("Debugger", "Handler RemoveCallbacks");
		super.onDestroy();
	}

	/**
	 * 事件处理器
	 */
	private Handler mHandler = new Handler();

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
			// Clears the list first, so a null or empty result leaves the table empty and shows
			// the add view instead.
			mOptionData.clear();
			if (result == null || result.size() == 0) {
				listView.setVisibility(View.GONE);
				addView.setVisibility(View.VISIBLE);
				Log.i("Debugger", "OptionTaskCallBack result is empty");
			} else {
				listView.setVisibility(View.VISIBLE);
				addView.setVisibility(View.GONE);
				// Converts the stored options into quotes through the app context. A null
				// conversion leaves the list empty while the list view is visible.
				List<Quote> list = mAppContext.getQuoteList(result);
				if (list != null) {
					mOptionData.addAll(list);
					Log.i("Debugger", "OptionTaskCallBack addAll");
				}
				if (mQuoteComparator != null) {
					// The list is rebuilt on every load, so a chosen sort order has to be
					// reapplied each time.
					Collections.sort(mOptionData, mQuoteComparator);
					Log.i("Debugger", "OptionTaskCallBack sort");
				}
			}
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * 执行报价任务
	 */
	private void execOptionTask() {
		Log.i("Debugger", "OptionTask Execute");
		// Cancels the previous load before starting a new one, so only one OptionTask is held at a
		// time, even with one-second polling.
		if (mOptionTask != null) {
			mOptionTask.cancel(true);
		}
		mOptionTask = new OptionTask(dbManager, mOptionTaskCallBack);
		mOptionTask.execute();
	}

	/**
	 * 登录检查任务
	 */
	private UserCheckLoginTask mUserCheckLoginTask;

	/**
	 * 处理登录检查任务回调事件
	 */
	private CallBackEventHandler mUserCheckLoginTaskCallBack = new CallBackEventHandler() {
		public void call(Message msg) {
			// The task reports the login state as a string, and "0" means logged in.
			if ("0".equals(msg.obj)) {// 已经登录
				Log.i("Debugger", "UserCheckLoginTaskCallBack Login is true");
				// 执行同步自选栏目
				execUserOptionListTask(mAppContext.getAppId());
			} else {// 未登录
				Log.i("Debugger", "UserCheckLoginTaskCallBack Login is false");
				// 显示登录页面
				showLoginView(mContext);
			}
		}
	};

	/**
	 * 执行登录检查任务
	 */
	private void execCheckLoginTask() {
		Log.i("Debugger", "Execute UserCheckLoginTask");
		UIHelper.ToastMessage(mContext, "检查帐户登录状态...");
		if (mUserCheckLoginTask != null) {
			mUserCheckLoginTask.cancel(true);
		}
		mUserCheckLoginTask = new UserCheckLoginTask(mAppContext, mUserCheckLoginTaskCallBack);
		mUserCheckLoginTask.execute();
	}

	/**
	 * 用户登录任务
	 */
	private UserLoginTask mUserLoginTask;

	/**
	 * 处理用户登录任务回调事件
	 */
	private CallBackEventHandler mUserLoginTaskCallBack = new CallBackEventHandler() {
		public void call(Message msg) {
			LoginResult loginResult = (LoginResult) msg.obj;
			// A retcode of "0" means the login succeeded, and the remote watchlist is then
			// downloaded.
			if ("0".equals(loginResult.getRetcode())) {//登录成功
				// 执行同步自选栏目
				execUserOptionListTask(mAppContext.getAppId());
				Log.i("Debugger", "Execute UserLoginTaskCallBack Login Success");
			} else {
				UIHelper.ToastMessage(mContext, loginResult.getReason());
				Log.i("Debugger", "Execute UserLoginTaskCallBack Login Failed");
			}
		}
	};

	/**
	 * 执行用户登录任务
	 */
	private void execLoginTask(String account, String password) {
		Log.i("Debugger", "Execute UserLoginTask");
		UIHelper.ToastMessage(mContext, "登录中...");
		if (mUserLoginTask != null) {
			mUserLoginTask.cancel(true);
		}
		mUserLoginTask = new UserLoginTask(mAppContext, account, password, mUserLoginTaskCallBack);
		mUserLoginTask.execute();
	}

	/**
	 * 同步自选栏目列表任务
	 */
	private UserOptionListTask mUserOptionListTask;

	/**
	 * 处理同步自选栏目列表任务回调事件
	 */
	private CallBackEventHandler mUserOptionListTaskCallBack = new CallBackEventHandler() {
		public void call(Message msg) {
			// Logs true when the message itself is null.
			Log.i("Debugger", "UserOptionListTaskCallBack message is " + (msg == null));
			if (msg != null) {
				// Logs true when the message carries no result list.
				Log.i("Debugger", "UserOptionListTaskCallBack result is " + (msg.obj != null ? false : true));
				if (msg.obj != null) {
					List<Option> result = (List<Option>) msg.obj;
					Log.i("Debugger", "UserOptionListTaskCallBack result size " + result.size());
					// Fills in names from the app's quote info. Options with no matching quote
					// keep their own name, and null entries are skipped here but stay in the list.
					for (Option option : result) {
						if (option != null) {
							QuoteInfo quote = mAppContext.getQuoteByCode(option.getCode());
							if (quote != null) {
								option.setName(quote.getName());
							}
						}
					}
					// Replaces the local watchlist with the server's list: everything is deleted,
					// then all results are added. An empty server list therefore clears the local
					// data.
					dbManager.deleteAll();
					Log.i("Debugger", "UserOptionListTaskCallBack Delete All");
					dbManager.add(result);
					Log.i("Debugger", "UserOptionListTaskCallBack Save All");
					UIHelper.ToastMessage(mContext, "同步完成");
					// Reloads the table from the newly written database.
					execOptionTask();// 更新自选列表
				}
			}
		}
	};

	/**
	 * 执行用户同步自选数据任务
	 */
	private void execUserOptionListTask(String deviceID) {
		// The onlyer caller passes the app id as deviceID.
		Log.i("Debugger", "Execute UserOptionListTask");
		UIHelper.ToastMessage(mContext, "同步中...");
		if (mUserOptionListTask != null) {
			mUserOptionListTask.cancel(true);
		}
		mUserOptionListTask = new UserOptionListTask(mAppContext, deviceID, mUserOptionListTaskCallBack);
		mUserOptionListTask.execute();
	}

	/**
	 * 显示登录界面
	 */
	public void showLoginView(Context context) {
		UIHelper.ToastMessage(context, "请登录交易账户");
		final View updateLoginView = LayoutInflater.from(context).inflate(R.layout.option_update_login, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("交易登录");
		builder.setMessage("登录后将同步您交易帐户中的自选品种");
		builder.setIcon(null);
		builder.setView(updateLoginView);
		builder.setCancelable(false);
		// The positive button only dismisses the dialog, and the negative button labelled sync
		// performs the login.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("同步", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				EditText accountEditText = (EditText) updateLoginView.findViewById(R.id.option_update_login_account);
				EditText passwordEditText = (EditText) updateLoginView.findViewById(R.id.option_update_login_password);
				String account = accountEditText.getText().toString();
				String password = passwordEditText.getText().toString();
				// Starts the login only when both account and password are non-empty.
				if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
					execLoginTask(account, password);
					dialog.dismiss();
				}
			}
		});

		builder.show();
	}

	/**
	 * 定时器执行
	 */
	public void run() {
		// Reloads the watchlist, then schedules itself again after 1000 ms, giving the one-second
		// refresh.
		execOptionTask();
		mHandler.postDelayed(this, 1000);
		Log.i("Debugger", "Option Handler PostDelayed");
	}

}
