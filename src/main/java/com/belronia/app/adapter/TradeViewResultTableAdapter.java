/*
 * Shows a list of TradeViewResult entries as a two-part table row: getLeftView fills name and
 * code, and getRightView fills side, close price, amount, profit/loss, price, ID and time for the
 * same position. Both methods reuse recycled row views through a holder stored in the view's tag,
 * so lookups happen only when a row is first inflated. The side text is colored with the same
 * red/green rule as the order adapters. Nothing here changes the list.
 */
package com.belronia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.TradeViewResult;
import com.belronia.app.common.StringUtils;
import com.belronia.app.common.UIHelper;
import com.belronia.app.widget.UITableView;

import java.util.List;

public class TradeViewResultTableAdapter extends UITableView.TableAdapter {

	private AppContext mAppContext;
	private int mLeftItemResID = -1;
	private int mRightItemResID = -1;
	
	/**
	 * Stored by reference and read on every call; the owner has to call notifyDataSetChanged after
	 * changing it.
	 */
	private List<TradeViewResult> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器
	
	public TradeViewResultTableAdapter(AppContext appContext,
			List<TradeViewResult> data, int leftItemResID, int rightItemResID) {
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
		// Positions double as IDs, so an ID does not follow an entry if the list is reordered.
		return position;
	}

	@Override
	public View getLeftView(int position, View convertView, ViewGroup parent) {
		LeftItemView listItemView = null;
		if (convertView == null) {
			// Inflated only when no view is offered for reuse; the holder keeps the two text views
			// so that recycled rows skip findViewById.
			convertView = listContainer.inflate(mLeftItemResID, null);

			listItemView = new LeftItemView();

			// 获取控件对象
			listItemView.name = (TextView) convertView
					.findViewById(R.id.trade_view_result_left_item_textview_name);
			listItemView.code = (TextView) convertView
					.findViewById(R.id.trade_view_result_left_item_textview_code);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (LeftItemView) convertView.getTag();
		}

		TradeViewResult result = listItems.get(position);

		// A null entry leaves the recycled row's earlier text in place.
		if (result != null) {
			// 设置文字
			listItemView.name.setText(result.getName());
			listItemView.code.setText(result.getCode());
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
					.findViewById(R.id.trade_view_result_right_item_textview_buy_sell_or_open_close);
			listItemView.priceClose = (TextView) convertView
					.findViewById(R.id.trade_view_result_right_item_textview_priceClose);
			listItemView.resultAmount = (TextView) convertView
					.findViewById(R.id.trade_view_result_right_item_textview_resultAmount);
			listItemView.transProfitLoss = (TextView) convertView
					.findViewById(R.id.trade_view_result_right_item_textview_transProfitLoss);
			listItemView.resultPrice = (TextView) convertView
					.findViewById(R.id.trade_view_result_right_item_textview_resultPrice);
			listItemView.resultID = (TextView) convertView
					.findViewById(R.id.trade_view_result_right_item_textview_resultID);
			listItemView.order_time = (TextView) convertView
					.findViewById(R.id.trade_view_result_right_item_textview_order_time);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (RightItemView) convertView.getTag();
		}

		TradeViewResult result = listItems.get(position);

		if (result != null) {
			int red = mAppContext.getResources().getColor(R.color.quote_red);
			int green = mAppContext.getResources().getColor(R.color.quote_green);
			mAppContext.getResources().getColor(R.color.quote_gray);
			
			// An exact match with the literal gives red; any other value, null included, gives
			// green. The open/close color follows the same rule.
			int sellBuyColor = ("买入".equals(result.getBuySell())) ? red : green;
			int openCloseColor = ("订立".equals(result.getOpenClose())) ? red : green;
			
			// 设置文字
			listItemView.buy_sell_or_open_close.setText(UIHelper
					.parseSellBuyOpenCloseSpan(result.getBuySell(),
							result.getOpenClose(), sellBuyColor, openCloseColor));
			// Both prices go through friendly_price, while the amount and profit/loss use
			// friendly_number.
			listItemView.priceClose.setText(StringUtils.friendly_price(result
					.getPriceClose()));
			listItemView.resultAmount.setText(StringUtils.friendly_number(result
					.getResultAmount()));
			listItemView.transProfitLoss.setText(StringUtils
					.friendly_number(result.getTransProfitLoss()));
			listItemView.resultPrice.setText(StringUtils.friendly_price(result
					.getResultPrice()));
			listItemView.resultID.setText(result.getResultID());
			// The order_time view shows the result's time, not an order time.
			listItemView.order_time.setText(result.getResultTime());
		}

		return convertView;
	}

	private class LeftItemView {
		public TextView name;
		public TextView code;
	}

	private class RightItemView {
		public TextView buy_sell_or_open_close;
		public TextView priceClose;
		public TextView resultAmount;
		public TextView transProfitLoss;
		public TextView resultPrice;
		public TextView resultID;
		public TextView order_time;
	}

}
