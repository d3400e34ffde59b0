/*
 * Binds a list of TradeViewOrder entries into a two-part table row: getLeftView fills name and
 * code, and getRightView fills side, price, amounts, status, ID and time for the same position.
 * Both methods reuse recycled row views through a holder kept in the view's tag, so widget lookups
 * run only once per inflated view. The right view shows a cancel button only for statuses 1 and 2.
 * Clicking it passes the order ID to UIHelper.showTradeCancelOrder along with a
 * CancelOrderCallBackEventHandler, which updates the matching order in the shared list in place
 * and calls notifyDataSetChanged.
 */
package com.belronia.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.TradeOrderResult;
import com.belronia.app.bean.TradeViewOrder;
import com.belronia.app.common.Log;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.task.CallBackEventHandler;
import com.belronia.app.widget.UITableView;

import java.util.List;

public class TradeViewOrderTableAdapter extends UITableView.TableAdapter {

	private AppContext mAppContext;
	private int mLeftItemResID = -1;
	private int mRightItemResID = -1;
	
	/**
	 * The caller's list is stored by reference, not copied: the cancel handler edits its entries,
	 * and getCount reads its size on every call, so outside changes appear after
	 * notifyDataSetChanged.
	 */
	private List<TradeViewOrder> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器
	
	public TradeViewOrderTableAdapter(AppContext appContext,
			List<TradeViewOrder> data, int leftItemResID, int rightItemResID) {
		this.mAppContext = appContext;
		mLeftItemResID = leftItemResID;
		mRightItemResID = rightItemResID;
		listItems = data;
		listContainer = LayoutInflater.from(appContext);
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
		// Row IDs are just positions, so after the list changes the same ID can name a different
		// order.
		return position;
	}

	@Override
	public View getLeftView(int position, View convertView, ViewGroup parent) {
		LeftItemView listItemView = null;
		// A null convertView means no recycled row is available; the holder built here is stored
		// as the tag so that later calls for recycled views skip findViewById.
		if (convertView == null) {
			convertView = listContainer.inflate(mLeftItemResID, null);

			listItemView = new LeftItemView();

			// 获取控件对象
			listItemView.name = (TextView) convertView
					.findViewById(R.id.trade_view_order_left_item_textview_name);
			listItemView.code = (TextView) convertView
					.findViewById(R.id.trade_view_order_left_item_textview_code);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (LeftItemView) convertView.getTag();
		}

		TradeViewOrder order = listItems.get(position);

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
					.findViewById(R.id.trade_view_order_right_item_textview_buy_sell_or_open_close);
			listItemView.price = (TextView) convertView
					.findViewById(R.id.trade_view_order_right_item_textview_price);
			listItemView.amount = (TextView) convertView
					.findViewById(R.id.trade_view_order_right_item_textview_amount);
			listItemView.left_amount = (TextView) convertView
					.findViewById(R.id.trade_view_order_right_item_textview_left_amount);
			listItemView.status = (TextView) convertView
					.findViewById(R.id.trade_view_order_right_item_textview_status);
			listItemView.order_id = (TextView) convertView
					.findViewById(R.id.trade_view_order_right_item_textview_order_id);
			listItemView.order_time = (TextView) convertView
					.findViewById(R.id.trade_view_order_right_item_textview_order_time);
			listItemView.button = (Button) convertView
					.findViewById(R.id.trade_view_order_right_item_button);
			// Captured right after inflation, before any status tint is applied, so it holds the
			// layout's own background and the else branch below can restore it on a recycled row
			// that was tinted for another order.
			listItemView.background = convertView.getBackground();
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (RightItemView) convertView.getTag();
		}

		TradeViewOrder order = listItems.get(position);

		if (order != null) {
			int red = mAppContext.getResources().getColor(R.color.quote_red);
			int green = mAppContext.getResources().getColor(R.color.quote_green);
			mAppContext.getResources().getColor(R.color.quote_gray);
			
			// Only an exact match with the literal gives red; any other text, including null,
			// gives green. The open/close color uses the same rule.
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
			listItemView.left_amount.setText(StringUtils.friendly_number(order
					.getLeftAmount()));
			listItemView.status.setText(order.getStatus());
			listItemView.order_id.setText(order.getOrderID());
			listItemView.order_time.setText(order.getOrderTime());
			// Both branches set visibility because a recycled row may still show the button from
			// its previous order; for example, a row reused from a status 1 order for a status 5
			// order must hide it.
			if (order.get_status() == 1 || order.get_status() == 2) {
				listItemView.button.setVisibility(View.VISIBLE);
			} else {
				listItemView.button.setVisibility(View.GONE);
			}

			// Only statuses 3 and 5 set a tinted background; other statuses get the layout's own
			// background back.
			if (order.get_status() == 3) {
				convertView.setBackgroundColor(Color.parseColor("#FFFDF2"));
			} else if (order.get_status() == 5) {
				convertView.setBackgroundColor(Color.parseColor("#FEFEFE"));
			} else {
				convertView.setBackgroundDrawable(listItemView.background);
			}
			Log.v("Debugger", "status:" + order.get_status());

			// The tag is reset on every bind, so a click reads the ID of the order currently shown
			// rather than the one the view was first built for.
			listItemView.button.setTag(order.getOrderID());
			listItemView.button
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							UIHelper.showTradeCancelOrder(
									mAppContext,
									v.getTag().toString(),
									new CancelOrderCallBackEventHandler(v));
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
		public TextView left_amount;
		public TextView status;
		public TextView order_id;
		public TextView order_time;
		public Button button;
		public Drawable background;
	}

	private class CancelOrderCallBackEventHandler implements
			CallBackEventHandler {

		private View v;

		private Object tag;

		public CancelOrderCallBackEventHandler(View v) {
			this.v = v;
			// The tag is copied at construction, so the handler keeps the clicked order's ID even
			// if the button is rebound to another order before the reply arrives.
			this.tag = v.getTag();
		}

		@Override
		public void call(Message message) {
			TradeOrderResult tor = (TradeOrderResult)message.obj;
			// A retcode of "0" counts as success; any other code, including null, shows the
			// returned reason as a toast and leaves the list unchanged.
			if("0".equals(tor.getRetcode())){
				for (TradeViewOrder obj : listItems) {
					// Only the first order whose ID equals the saved tag is changed. Status 5
					// makes the next bind hide the cancel button and apply the status 5 tint.
					if (obj.getOrderID().equals(tag)) {
						obj.set_status(5);
						obj.setStatus("全部撤单");
						break;
					}
				}
				// Without this the table would not rebind, and the edited order would keep its old
				// status text and button.
				notifyDataSetChanged();
			}else{
				UIHelper.ToastMessage(mAppContext,tor.getReason());
			}
		}
	}
}
