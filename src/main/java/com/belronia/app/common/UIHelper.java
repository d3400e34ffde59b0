/*
 * Static helpers for common Android UI work: starting screens with a code, url or tag extra,
 * showing toasts and prompt dialogs, keeping two side-by-side list views scrolled together, and
 * coloring a trade direction label. showTradeCancelOrder builds on the five-argument showMessage,
 * and confirming there starts a TradeOrderTask that reports through the caller's callback.
 */
package com.belronia.app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.Toast;

import com.belronia.app.AppContext;
import com.belronia.app.AppManager;
import com.belronia.app.R;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.TradeOrderTask;
import com.belronia.app.ui.MainActivity;
import com.belronia.app.ui.WebViewActivity;
import com.belronia.app.ui.quote.QuoteFrameActivity;
import com.belronia.app.ui.trade.TradeFrameActivity;

/**
 * 应用程序UI工具包：封装UI相关的一些操作
 * 
 */
public class UIHelper {
	


	/**
	 * Assumes two-character labels: then the text has five characters, the first label at 0 to 2,
	 * the slash at 2 and the second label at 3 to 5. The length checks keep setSpan from running
	 * past the end when the text is shorter.
	 */
	public static SpannableString parseSellBuyOpenCloseSpan(String buySell, String openClose, int buySellColor, int openCloseColor) {
		
		String str=(buySell) + "/" + openClose;
		
		SpannableString sp = new SpannableString(str);
		
		if(str.length() >= 2)
			sp.setSpan(new ForegroundColorSpan(buySellColor), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(str.length() >= 5)
			sp.setSpan(new ForegroundColorSpan(openCloseColor), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
		
	}
	
	/**
	 * 同步listview的滑动
	 * @param mRightListView
	 * @param mLeftListView
	 */
	public static void setListViewOnTouchAndScrollListener(final ListView mRightListView,final ListView mLeftListView) {
		//添加事件监听
		//左列表
		mLeftListView.setOnScrollListener(new OnScrollListener(){
			@Override 
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Flings are left alone here; the lists are aligned when a touch scroll starts and
				// once scrolling stops, as well as on every onScroll call.
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
					View mLeftSubView = mLeftListView.getChildAt(0);
					View mRightSubView = mRightListView.getChildAt(0);
					if(mLeftSubView != null && mRightSubView != null){
						// Acts only when the first visible rows differ in top offset, so callbacks
						// caused by the move itself stop once both lists line up.
						if(mLeftSubView.getTop() != mRightSubView.getTop()){
							//同步Item位置
							mRightListView.setSelectionFromTop(mLeftListView.getFirstVisiblePosition(), mLeftSubView.getTop());
						}
					}
				}  
			}
			@Override 
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				View mLeftSubView = mLeftListView.getChildAt(0);
				View mRightSubView = mRightListView.getChildAt(0);
				if(mLeftSubView != null && mRightSubView != null){
					if(mLeftSubView.getTop() != mRightSubView.getTop()){
						//同步Item位置
						mRightListView.setSelectionFromTop(mLeftListView.getFirstVisiblePosition(), mLeftSubView.getTop());
					}
				}
			}
		});
		//右列表
		mRightListView.setOnScrollListener(new OnScrollListener(){
			@Override 
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Mirror of the left listener: here the right list leads and the left list is
				// moved to its position and offset.
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
					View mLeftSubView = mLeftListView.getChildAt(0);
					View mRightSubView = mRightListView.getChildAt(0);
					if(mLeftSubView != null && mRightSubView != null){
						if(mLeftSubView.getTop() != mRightSubView.getTop()){
							//同步Item位置
							mLeftListView.setSelectionFromTop(mRightListView.getFirstVisiblePosition(), mRightSubView.getTop());
						}
					}
				}  
			}
			@Override 
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				View mLeftSubView = mLeftListView.getChildAt(0);
				View mRightSubView = mRightListView.getChildAt(0);
				if(mLeftSubView != null && mRightSubView != null){
					if(mLeftSubView.getTop() != mRightSubView.getTop()){
						//同步Item位置
						mLeftListView.setSelectionFromTop(mRightListView.getFirstVisiblePosition(), mRightSubView.getTop());
					}
				}
			}
		});
	}

	/**
	 * 显示网页界面
	 * @param context
	 * @param url
	 */
	public static void showWebView(Context context, String url) {
		// The address travels in the url extra; since no FLAG_ACTIVITY_NEW_TASK is added, the
		// context must be an Activity.
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	/**
	 * 隐藏键盘
	 * @param activity
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// peekDecorView does not create the decor view, so this expects an activity whose window
		// is already set up.
		imm.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
	}
	
	/**
	 * 撤单提示
	 * @param mAppContext
	 * @param orderID
	 */
	public static void showTradeCancelOrder(final AppContext mAppContext, final String orderID, final CallBackEventHandler callback) {
		
		// A blank order ID shows nothing. The prompt appears on the activity AppManager reports as
		// current and is locked, so it closes only through its buttons; confirming starts the
		// TradeOrderTask with the caller's callback before dismissing.
		if(!StringUtils.isEmpty(orderID))
			showMessage(AppManager.getAppManager().currentActivity(), "确认撤掉该订单？", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					new TradeOrderTask(mAppContext, 1, orderID,callback).start();
					dialog.dismiss();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			} ,true);
		
	}
	
	/**
	 * 显示交易合约
	 * @param context
	 */
	public static void showTradeQuote(Context context,String code) {
		// Same code extra as showQuoteDetailView, but opens the trading screen.
		Intent intent = new Intent(context, TradeFrameActivity.class);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}
	
    /**
     * 跳转到主界面
     * @param context 上下文
     */
    public static void showMain(Context context,String tag) {
        Intent intent = new Intent(context, MainActivity.class);
        // If MainActivity is already in the task, every activity above it is closed; the tag extra
        // goes with the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }
	
	/**
	 * 显示报价详情
	 * @param context
	 */
	public static void showQuoteDetailView(Context context,String code) {
		Intent intent = new Intent(context, QuoteFrameActivity.class);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}

	/**
	 * 发送邮件
	 * @param cont
	 * @param subject 主题
	 * @param body 内容
	 */
	public static void sendEmail(Context cont,final String subject,final String body) {
	    Intent email = new Intent(android.content.Intent.ACTION_SEND);

	    // The HTML body becomes styled text through Html.fromHtml, and the chooser, titled with
	    // the subject, lets the user pick the sending app.
	    email.setType("text/html");
	    email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	    email.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
	    cont.startActivity(android.content.Intent.createChooser(email, subject));
	}

	/**
	 * 简易信息提示框
	 * @param cont
	 * @param msg
	 */
	public static void ToastMessage(Context cont, String msg) {
		Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 简易信息提示框
	 * @param cont
	 * @param msg
	 */
	public static void ToastMessage(Context cont, int msg) {
		// msg here is a string resource ID, not text.
		Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 简易信息提示框
	 * @param cont
	 * @param msg
	 * @param time
	 */
	public static void ToastMessage(Context cont, String msg, int time) {
		// time goes straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		Toast.makeText(cont, msg, time).show();
	}
	
	/**
	 * 显示提示对话框
	 * @param context
	 * @param message
	 * @param positiveListener
	 * @param negativeListener
	 */
	public static void showMessage(Context context, CharSequence message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener){
		// Not locked, so the back key can close this dialog.
		showMessage(context, message, positiveListener, negativeListener, false);
	}
	
	/**
	 * 显示提示对话框
	 * @param context
	 * @param message
	 * @param positiveListener
	 * @param negativeListener
	 * @param islock 为true时对话框不可取消
	 */
	public static void showMessage(Context context, CharSequence message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean islock){	 
		// The OK button is always present: a null positive listener is replaced by one that only
		// dismisses, while the cancel button appears only when a negative listener is given. With
		// islock false the back key can close the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
			.setTitle(R.string.prompt)
			.setMessage(message)
			.setIcon(null);
		builder.setCancelable(!islock);
		if(positiveListener == null){
			positiveListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
		}
		if(negativeListener != null){
			builder.setNegativeButton(R.string.cancle, negativeListener);
		}
		builder.setPositiveButton(R.string.sure, positiveListener);
		builder.show();
	}

	/**
	 * 退出程序对话框
	 * @param cont
	 */
	public static void Exit(final Context cont) {
		// Unlike showMessage this sets an info icon and the logout title; confirm dismisses first
		// and then calls AppManager.AppExit with the same context, cancel only dismisses.
		AlertDialog.Builder builder = new AlertDialog.Builder(cont);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_menu_surelogout);
		builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();

				// 退出
				AppManager.getAppManager().AppExit(cont);
			}
		});

		builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
			}
		});
		builder.show();

	}
}
