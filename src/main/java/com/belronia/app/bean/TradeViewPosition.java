/*
 * Represents one held position for a product code, with paired long and short quantities and costs
 * plus margin and profit figures, read from server JSON through JSONUtils. The array overload
 * builds a list by passing each element to the object overload. It returns an empty list for a
 * null or empty array, or when the first element carries a "result" key.
 */
package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeViewPosition {
	
	private String code;//商品代码
	private String name;//商品名称
	/**
	 * Fields ending in B and S form long/short pairs, each read from the JSON key of the same
	 * name.
	 */
	private int amountB;//多头数量
	private int amountS;//空头数量
	private int deliverableAmountB;//多头可平数量
	private int deliverableAmountS;//空头可平数量
	private int reduceAmount;//减仓数量
	private double costB;//多头成本
	private double costS;//空头成本
	private double floatProfitLoss;//浮动盈亏
	private double margin;//保证金
	private double nowProfitLoss;//最新的浮动盈亏
	
	/**
	 * Quantities are read with getInt and money values with getDouble; no field is checked against
	 * another, so deliverableAmountB is not capped at amountB.
	 */
	public static TradeViewPosition parseJSON(JSONObject jsonObject) throws JSONException{
		TradeViewPosition position = new TradeViewPosition();
		position.setCode(JSONUtils.getString(jsonObject, "code"));
		position.setName(JSONUtils.getString(jsonObject, "name"));
		position.setAmountB(JSONUtils.getInt(jsonObject, "amountB"));
		position.setAmountS(JSONUtils.getInt(jsonObject, "amountS"));
		position.setDeliverableAmountB(JSONUtils.getInt(jsonObject, "deliverableAmountB"));
		position.setDeliverableAmountS(JSONUtils.getInt(jsonObject, "deliverableAmountS"));
		position.setReduceAmount(JSONUtils.getInt(jsonObject, "reduceAmount"));
		position.setCostB(JSONUtils.getDouble(jsonObject, "costB"));
		position.setCostS(JSONUtils.getDouble(jsonObject, "costS"));
		position.setFloatProfitLoss(JSONUtils.getDouble(jsonObject, "floatProfitLoss"));
		position.setMargin(JSONUtils.getDouble(jsonObject, "margin"));
		position.setNowProfitLoss(JSONUtils.getDouble(jsonObject, "nowProfitLoss"));
		return position;
	}
	
	/**
	 * Never returns null; an empty list means there were no positions or the array began with a
	 * "result" entry.
	 */
	public static List<TradeViewPosition> parseJSON(JSONArray jsonArray)throws JSONException{
		List<TradeViewPosition> list = new ArrayList<TradeViewPosition>();
		// The null and length tests come first so getJSONObject(0) is never called on an empty
		// array; element 0 must itself be a JSON object or that call throws.
		if (jsonArray == null || jsonArray.length() <= 0 || jsonArray.getJSONObject(0).has("result")) {
			return list;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			// A non-object element throws JSONException, so the caller gets no partial list.
			TradeViewPosition position = parseJSON(jsonArray.getJSONObject(i));
			if(position!=null){
				list.add(position);
			}
		}
		return list;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getAmountB() {
		return amountB;
	}
	public void setAmountB(int amountB) {
		this.amountB = amountB;
	}
	public int getAmountS() {
		return amountS;
	}
	public void setAmountS(int amountS) {
		this.amountS = amountS;
	}
	public int getDeliverableAmountB() {
		return deliverableAmountB;
	}
	public void setDeliverableAmountB(int deliverableAmountB) {
		this.deliverableAmountB = deliverableAmountB;
	}
	public int getDeliverableAmountS() {
		return deliverableAmountS;
	}
	public void setDeliverableAmountS(int deliverableAmountS) {
		this.deliverableAmountS = deliverableAmountS;
	}
	public int getReduceAmount() {
		return reduceAmount;
	}
	public void setReduceAmount(int reduceAmount) {
		this.reduceAmount = reduceAmount;
	}
	public double getCostB() {
		return costB;
	}
	public void setCostB(double costB) {
		this.costB = costB;
	}
	public double getCostS() {
		return costS;
	}
	public void setCostS(double costS) {
		this.costS = costS;
	}
	public double getFloatProfitLoss() {
		return floatProfitLoss;
	}
	public void setFloatProfitLoss(double floatProfitLoss) {
		this.floatProfitLoss = floatProfitLoss;
	}
	public double getMargin() {
		return margin;
	}
	public void setMargin(double margin) {
		this.margin = margin;
	}
	/**
	 * nowProfitLoss and floatProfitLoss come from different keys and are stored separately;
	 * nothing here derives one from the other.
	 */
	public double getNowProfitLoss() {
		return nowProfitLoss;
	}
	public void setNowProfitLoss(double nowProfitLoss) {
		this.nowProfitLoss = nowProfitLoss;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	

}
