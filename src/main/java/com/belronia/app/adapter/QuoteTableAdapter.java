/*
 * Adapts a list of Quote objects to a table widget split into a left half (name and code) and a
 * right half (eleven market figures). Both halves index the same list by position, so they stay
 * aligned. The right half takes its price precision from the QuoteInfo that AppContext holds for
 * the quote's code. It colors change fields by the sign of the price change, and open, high and
 * low by their position relative to the settle price. Each half keeps a view holder in the row's
 * tag, so recycled rows skip the findViewById lookups.
 */
package com.belronia.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronia.app.AppContext;
import com.belronia.app.R;
import com.belronia.app.bean.Quote;
import com.belronia.app.bean.QuoteInfo;
import com.belronia.app.common.NumberUtils;
import com.belronia.app.common.StringUtils;
import com.belronia.app.widget.UITableView;

import java.util.List;

public class QuoteTableAdapter extends UITableView.TableAdapter {

	/**
	 * Replaced in the constructor by the caller's layouts; -1 only holds the field until then.
	 */
	private int mLeftItemResID = -1;
	private int mRightItemResID = -1;
	private AppContext mAppContext;
	private LayoutInflater listContainer;
	private List<Quote> listItems;// 数据集合

	public QuoteTableAdapter(AppContext appContext, List<Quote> listItems, int leftItemResID, int rightItemResID) {
		mAppContext = appContext;
		// The application context also supplies the QuoteInfo lookup and the color resources used
		// when binding.
		listContainer = LayoutInflater.from(appContext); // 创建视图容器并设置上下文
		mLeftItemResID = leftItemResID;
		mRightItemResID = rightItemResID;
		this.listItems = listItems;
	}

	private class LeftItemView {
		public TextView name;
		public TextView code;
	}

	private class RightItemView {
		// 最新价、涨幅、涨跌、总量、金额、现手、持仓、开盘、最高、最低、结算价
		public TextView new_price;
		public TextView rate;
		public TextView delta_price;
		public TextView total_amount;
		public TextView total_money;
		public TextView new_amount;
		public TextView position;
		public TextView open_price;
		public TextView high_price;
		public TextView low_price;
		public TextView settle_price;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return listItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getLeftView(int position, View convertView, ViewGroup parent) {
		LeftItemView view = null;
		if (convertView == null) {
			convertView = listContainer.inflate(mLeftItemResID, null);
			view = new LeftItemView();
			view.name = (TextView) convertView.findViewById(R.id.quote_left_item_textview_name);
			view.code = (TextView) convertView.findViewById(R.id.quote_left_item_textview_code);
			convertView.setTag(view);
		} else {
			view = (LeftItemView)convertView.getTag();
		}
		
		Quote quote = listItems.get(position);
		// For a null entry, the row comes back without new text, so a recycled row still shows its
		// previous name and code.
		if(quote == null) {
			return convertView;
		}
		view.name.setText(quote.getName());
		view.code.setText(quote.getCode());
		return convertView;
	}

	/**
	 * Steps run as holder, quote, QuoteInfo, text, colors; a null quote or a missing QuoteInfo
	 * returns before any of the later steps.
	 */
	@Override
	public View getRightView(int position, View convertView, ViewGroup parent) {
		RightItemView view = null;
		if (convertView == null) {
			convertView = listContainer.inflate(mRightItemResID, null);
			view = new RightItemView();
			view.new_price = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_new_price);
			view.rate = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_rate);
			view.delta_price = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_delta_price);
			view.total_amount = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_total_amount);
			view.total_money = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_total_money);
			view.new_amount = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_new_amount);
			view.position = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_position);
			view.open_price = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_open_price);
			view.high_price = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_high_price);
			view.low_price = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_low_price);
			view.settle_price = (TextView) convertView.findViewById(R.id.quote_right_item_textview_product_settle_price);
			convertView.setTag(view);
		} else {
			view = (RightItemView)convertView.getTag();
		}
		
		Quote quote = listItems.get(position);
		if(quote == null) {
			return convertView;
		}
		// The price precision comes from the QuoteInfo for this code. If none is found, every
		// right-side field shows "--" in gray.
		QuoteInfo quoteInfo = mAppContext.getQuoteByCode(quote.getCode());
		if(quoteInfo == null) {
			int gray = mAppContext.getResources().getColor(R.color.quote_gray);
			// All eleven fields are blanked, so a recycled row cannot keep numbers from an earlier
			// quote.
			for (TextView tv : new TextView[] { view.new_price, view.rate, view.delta_price, view.total_amount,
					view.total_money, view.new_amount, view.position, view.open_price, view.high_price,
					view.low_price, view.settle_price }) {
				tv.setText("--");
				tv.setTextColor(gray);
			}
			return convertView;
		}
		
		int colorRed = mAppContext.getResources().getColor(R.color.quote_red);
		int colorGreen = mAppContext.getResources().getColor(R.color.quote_green);
		int colorYellow = mAppContext.getResources().getColor(R.color.quote_yellow);
		int colorGray = mAppContext.getResources().getColor(R.color.quote_gray);
		
		// The price change, not the rate, picks the color of price, rate and change, while the "+"
		// sign follows the rate.
		double increase = quote.getDeltaPrice();
		// Although named closePrice, this holds the settle price and is the reference for the
		// open, high and low colors.
		double closePrice = quote.getSettlePrice();
		String startChar = "";
		if(quote.getDeltaRate() > 0) {
			startChar = "+";
		}
		
		// A new price of zero or below replaces only price, rate and change with "--"; the
		// remaining fields are still formatted normally.
		if(quote.getNewPrice() > 0) {
			view.new_price.setText(NumberUtils.get(quote.getNewPrice(), quoteInfo.getPriceDecimal()).toString());
			// The "+" is added only when the rate is above 0, to both the rate and the change; at
			// 0 or below, no prefix is added.
			view.rate.setText(startChar + StringUtils.formatNumber2(quote.getDeltaRate()) + "%");
			view.delta_price.setText(startChar + NumberUtils.get(quote.getDeltaPrice(), quoteInfo.getPriceDecimal()));
		} else {
			view.new_price.setText("--");
			view.rate.setText("--");
			view.delta_price.setText("--");
		}
		
		// Volume and open interest go through formatNumber1 and do not use the price decimal
		// count.
		view.total_amount.setText(StringUtils.formatNumber1(quote.getTotalAmount()));
		view.position.setText(StringUtils.formatNumber1(quote.getPosition()));
		view.open_price.setText(NumberUtils.get(quote.getOpenPrice(), quoteInfo.getPriceDecimal()).toString());
		view.high_price.setText(NumberUtils.get(quote.getHighPrice(), quoteInfo.getPriceDecimal()).toString());
		view.low_price.setText(NumberUtils.get(quote.getLowPrice(), quoteInfo.getPriceDecimal()).toString());
		view.settle_price.setText(NumberUtils.get(quote.getSettlePrice(), quoteInfo.getPriceDecimal()).toString());
		
		// A change of 0.2 turns the three fields red, -0.2 turns them green, and 0 turns them
		// gray.
		if (increase > 0) {
			view.new_price.setTextColor(colorRed);
			view.rate.setTextColor(colorRed);
			view.delta_price.setTextColor(colorRed);
		} else if (increase < 0) {
			view.new_price.setTextColor(colorGreen);
			view.rate.setTextColor(colorGreen);
			view.delta_price.setTextColor(colorGreen);
		} else {
			view.new_price.setTextColor(colorGray);
			view.rate.setTextColor(colorGray);
			view.delta_price.setTextColor(colorGray);
		}
		
		// Volume, money and current hand are always yellow, and open interest is always green,
		// whatever the values.
		view.total_amount.setTextColor(colorYellow);
		view.total_money.setTextColor(colorYellow);
		view.new_amount.setTextColor(colorYellow);
		view.position.setTextColor(colorGreen);
		
		// Against a settle of 50, an open of 51 is red, a low of 49 is green and a high of exactly
		// 50 is gray.
		if(quote.getOpenPrice() > closePrice ) {
			view.open_price.setTextColor(colorRed);
		} else if(quote.getOpenPrice() < closePrice) {
			view.open_price.setTextColor(colorGreen);
		} else {
			view.open_price.setTextColor(colorGray);
		}
		if(quote.getHighPrice() > closePrice ) {
			view.high_price.setTextColor(colorRed);
		} else if(quote.getHighPrice() < closePrice) {
			view.high_price.setTextColor(colorGreen);
		} else {
			view.high_price.setTextColor(colorGray);
		}
		if(quote.getLowPrice() > closePrice ) {
			view.low_price.setTextColor(colorRed);
		} else if(quote.getLowPrice() < closePrice) {
			view.low_price.setTextColor(colorGreen);
		} else {
			view.low_price.setTextColor(colorGray);
		}
		// The settle field is compared with nothing, since it is the reference, and stays gray.
		view.settle_price.setTextColor(colorGray);
		
		return convertView;
	}
	
}
