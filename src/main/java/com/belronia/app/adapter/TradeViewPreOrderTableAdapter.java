/*
 * Lists pending TradeViewPreOrder entries as a two-part table: getLeftView fills name and code,
 * and getRightView fills side, price, amount and time and wires up a remove button and a commit
 * button. Each button carries the pre-order ID in its tag. A click starts a TradeOrderTask, with
 * mode 2 for remove or 3 for commit, and a handler that keeps that ID. On a success code either
 * handler removes the matching entry from the shared list and calls notifyDataSetChanged; on
 * failure it toasts the returned reason.
 */
package com.belronia.app.adapter;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.TradeOrderResult;
import com.belronia.app.bean.TradeViewPreOrder;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.task.TradeOrderTask;
import com.belronia.app.widget.UITableView;

import java.util.List;

public class TradeViewPreOrderTableAdapter extends UITableView.TableAdapter {

	private AppContext mAppContext;
	private int mLeftItemResID = -1;
	private int mRightItemResID = -1;
	
	/**
	 * The caller's list is stored by reference, so the handlers' removals also change the caller's
	 * copy, and getCount follows them after each refresh.
	 */
	private List<TradeViewPreOrder> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器

	public TradeViewPreOrderTableAdapter(AppContext appContext,
			List<TradeViewPreOrder> data, int leftItemResID, int rightItemResID) {
		this.mAppContext = appContext;
		listContainer = LayoutInflater.from(appContext);
		mLeftItemResID = leftItemResID;
		mRightItemResID = rightItemResID;
		listItems = data;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getLeftView(int position, View convertView, ViewGroup parent) {
		LeftItemView listItemView = null;
		// Without a recycled view a row is inflated and its widgets cached in a holder tag;
		// otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = listContainer.inflate(mLeftItemResID, null);

			listItemView = new LeftItemView();

			// 获取控件对象
			listItemView.name = (TextView) convertView
					.findViewById(R.id.trade_view_preorder_left_item_textview_name);
			listItemView.code = (TextView) convertView
					.findViewById(R.id.trade_view_preorder_left_item_textview_code);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (LeftItemView) convertView.getTag();
		}

		TradeViewPreOrder order = listItems.get(position);

		if (order != null) {
			// 设置文字
			listItemView.name.setText(order.getName());
			listItemView.code.setText(order.getCode());
		}

		return convertView;
	}

	@Override
	public View getRightView(int position, View convertView, ViewGroup parent) {
		RightItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(mRightItemResID, null);

			listItemView = new RightItemView();

			// 获取控件对象
			listItemView.buy_sell_or_open_close = (TextView) convertView
					.findViewById(R.id.trade_view_preorder_right_item_textview_buy_sell_or_open_close);
			listItemView.price = (TextView) convertView
					.findViewById(R.id.trade_view_preorder_right_item_textview_price);
			listItemView.amount = (TextView) convertView
					.findViewById(R.id.trade_view_preorder_right_item_textview_amount);
			listItemView.removeButton = (Button) convertView
					.findViewById(R.id.trade_view_preorder_right_item_button_remove);
			listItemView.commitButton = (Button) convertView
					.findViewById(R.id.trade_view_preorder_right_item_button_commit);
			listItemView.order_time = (TextView) convertView
					.findViewById(R.id.trade_view_preorder_right_item_textview_order_time);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (RightItemView) convertView.getTag();
		}

		TradeViewPreOrder order = listItems.get(position);

		if (order != null) {
			int red = mAppContext.getResources().getColor(R.color.quote_red);
			int green = mAppContext.getResources().getColor(R.color.quote_green);
			mAppContext.getResources().getColor(R.color.quote_gray);
			
			// Only an exact match with the literal turns the side red; anything else, including
			// null, is green. The open/close color uses the same rule.
			int sellBuyColor = ("买入".equals(order.getBuySell())) ? red : green;
			int openCloseColor = ("订立".equals(order.getOpenClose())) ? red : green;

			// 设置文字
			listItemView.buy_sell_or_open_close.setText(UIHelper
					.parseSellBuyOpenCloseSpan(order.getBuySell(),
							order.getOpenClose(), sellBuyColor,	openCloseColor));
			listItemView.price.setText(StringUtils.friendly_price(order
					.getPrice()));
			listItemView.amount.setText(StringUtils.friendly_number(order
					.getAmount()));
			listItemView.order_time.setText(order.getOrderTime());

			// Both tags are reset on every bind, so a recycled row's buttons always point at the
			// pre-order now shown.
			listItemView.removeButton.setTag(order.getPreOrderID());
			listItemView.commitButton.setTag(order.getPreOrderID());

			listItemView.removeButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each click builds and starts its own task, so two clicks on the same
							// button start two separate requests for the same pre-order.
							TradeOrderTask task = new TradeOrderTask(
									mAppContext, 2, v.getTag().toString(),
									new RemovePreOrderCallBackEventHandler(v));
							task.start();
						}
					});

			listItemView.commitButton
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TradeOrderTask task = new TradeOrderTask(
									mAppContext, 3, v.getTag().toString(),
									new CommitPreOrderCallBackEventHandler(v));
							task.start();
						}
					});
		}

		return convertView;
	}

	private class LeftItemView {
		public TextView name;
		public TextView code;
	}

	private class RightItemView {
		public TextView buy_sell_or_open_close;
		public TextView price;
		public TextView amount;
		public Button removeButton;
		public Button commitButton;
		public TextView order_time;
	}

	// 回调事件
	private class RemovePreOrderCallBackEventHandler implements
			CallBackEventHandler {

		private View v;

		private Object tag;

		public RemovePreOrderCallBackEventHandler(View v) {
			this.v = v;
			// The ID is read from the tag when the handler is created, so a later rebind of the
			// recycled button cannot change which entry gets removed.
			this.tag = v.getTag();
		}

		@Override
		public void call(Message message) {
			TradeOrderResult tor = (TradeOrderResult)message.obj;
			// Only a retcode of "0" changes the list; any other result just shows the reason text.
			if("0".equals(tor.getRetcode())){
				for (TradeViewPreOrder obj : listItems) {
					if (obj.getPreOrderID().equals(tag)) {
						// Breaking right after the removal keeps the for-each loop from moving on
						// over a list it has just changed, which would throw
						// ConcurrentModificationException.
						listItems.remove(obj);
						break;
					}
				}
				// This refresh is what drops the removed row from the table; getCount now returns
				// one less.
				notifyDataSetChanged();
			}else{
				UIHelper.ToastMessage(mAppContext,tor.getReason());
			}
		}
	}

	// 回调事件
	private class CommitPreOrderCallBackEventHandler implements
			CallBackEventHandler {

		private View v;

		private Object tag;

		public CommitPreOrderCallBackEventHandler(View v) {
			this.v = v;
			this.tag = v.getTag();
		}

		@Override
		public void call(Message message) {
			TradeOrderResult tor = (TradeOrderResult)message.obj;
			// A successful commit also removes the entry, exactly like a removal, so a committed
			// pre-order leaves this list.
			if("0".equals(tor.getRetcode())){
				for (TradeViewPreOrder obj : listItems) {
					if (obj.getPreOrderID().equals(tag)) {
						listItems.remove(obj);
						break;
					}
				}
				notifyDataSetChanged();
			}else{
				UIHelper.ToastMessage(mAppContext,tor.getReason());
			}
		}
	}
}
