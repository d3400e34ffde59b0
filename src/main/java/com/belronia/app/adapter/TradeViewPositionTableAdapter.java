/*
 * Shows a list of TradeViewPosition entries as a two-part table row: getLeftView fills name and
 * code, and getRightView fills buy and sell amounts and costs, margin, both profit/loss values and
 * the deliverable amounts for the same position index. Both methods reuse recycled rows through a
 * holder object kept in the view's tag, so findViewById runs only when a row is first inflated.
 * The adapter only reads the list; nothing here changes it or triggers a refresh.
 */
package com.belronia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.TradeViewPosition;
import com.belronia.app.common.StringUtils;
import com.belronia.app.widget.UITableView;

import java.util.List;

public class TradeViewPositionTableAdapter extends UITableView.TableAdapter {

	private AppContext mAppContext;
	private int mLeftItemResID = -1;
	private int mRightItemResID = -1;
	
	/**
	 * Stored by reference; getCount reads its size on each call, so the owner must call
	 * notifyDataSetChanged after editing it for the table to match.
	 */
	private List<TradeViewPosition> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器
	
	public TradeViewPositionTableAdapter(AppContext appContext,
			List<TradeViewPosition> data, int leftItemResID, int rightItemResID) {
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
		// The ID is the position, so it does not stay tied to a position entry when the list is
		// reordered.
		return position;
	}

	@Override
	public View getLeftView(int position, View convertView, ViewGroup parent) {
		LeftItemView listItemView = null;
		// A new row is inflated only when nothing is offered for reuse; its looked-up text views
		// are cached in the tag for later recycling.
		if (convertView == null) {
			convertView = listContainer.inflate(mLeftItemResID, null);

			listItemView = new LeftItemView();

			// 获取控件对象
			listItemView.name = (TextView) convertView
					.findViewById(R.id.trade_view_position_left_item_textview_name);
			listItemView.code = (TextView) convertView
					.findViewById(R.id.trade_view_position_left_item_textview_code);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			// The cast relies on every recycled view having come from this method with a
			// LeftItemView tag.
			listItemView = (LeftItemView) convertView.getTag();
		}

		TradeViewPosition Position = listItems.get(position);

		// A null entry skips the text update, so a recycled row keeps the name and code of the row
		// it last showed.
		if (Position != null) {
			// 设置文字
			listItemView.name.setText(Position.getName());
			listItemView.code.setText(Position.getCode());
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
			listItemView.amountB = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_amountB);
			listItemView.costB = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_costB);
			listItemView.amountS = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_amountS);
			listItemView.costS = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_costS);
			listItemView.margin = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_margin);
			listItemView.floatProfitLoss = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_floatProfitLoss);
			listItemView.deliverableAmountB = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_deliverableAmountB);
			listItemView.deliverableAmountS = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_deliverableAmountS);
			listItemView.nowProfitLoss = (TextView) convertView
					.findViewById(R.id.trade_view_position_right_item_textview_nowProfitLoss);
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (RightItemView) convertView.getTag();
		}

		TradeViewPosition Position = listItems.get(position);

		if (Position != null) {
			// 设置文字
			listItemView.amountB.setText(StringUtils.friendly_number(Position
					.getAmountB()));
			listItemView.costB.setText(StringUtils.friendly_price(Position
					.getCostB()));
			listItemView.amountS.setText(StringUtils.friendly_number(Position
					.getAmountS()));
			listItemView.costS.setText(StringUtils.friendly_price(Position
					.getCostS()));
			listItemView.margin.setText(StringUtils.friendly_number(Position
					.getMargin()));
			listItemView.floatProfitLoss.setText(StringUtils
					.friendly_number(Position.getFloatProfitLoss()));
			listItemView.deliverableAmountB.setText(StringUtils
					.friendly_number(Position.getDeliverableAmountB()));
			listItemView.deliverableAmountS.setText(StringUtils
					.friendly_number(Position.getDeliverableAmountS()));
			listItemView.nowProfitLoss.setText(StringUtils
					.friendly_number(Position.getNowProfitLoss()));
		}
		return convertView;
	}

	private class LeftItemView {
		public TextView name;
		public TextView code;
	}

	/**
	 * Caches every right-side text view of one row so that rebinding a recycled row only sets
	 * text.
	 */
	private class RightItemView {
		public TextView amountB;
		public TextView costB;
		public TextView amountS;
		public TextView costS;
		public TextView margin;
		public TextView floatProfitLoss;
		public TextView deliverableAmountB;
		public TextView deliverableAmountS;
		public TextView nowProfitLoss;
	}

}
