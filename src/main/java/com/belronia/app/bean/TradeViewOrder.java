/*
 * Models one order row sent by the server, copied field by field from a JSON object through
 * JSONUtils into a mutable bean. The array overload turns a JSON array into a list by passing each
 * element to the object overload. A null array, an empty one, or one whose first element carries a
 * "result" key counts as having no orders. Nothing here validates values or ties one field to
 * another.
 */
package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeViewOrder {

	private String orderID;// 委托单号
	private String code;// 商品代码
	private String custSubID;   //子帐号
	private int closeMode;      //平仓方式
	private int timeFlag;       //时间标志
	private double priceClose;  //平仓价格
	private int billType;       //委托类型
	private String openClose;   //开平方向
	private String buySell;     //买卖方向

	private double price;       //价格
	private int amount;         //数量
	private int leftAmount;     //未成交数量
	private String cancelTime;  //撤单时间
	/**
	 * Filled by parseJSON from the int key "closeFlag", like every other field from its same-named
	 * key.
	 */
	private int closeFlag;
	private String orderTime;   //委托时间
	private String status;      //状态说明
	
	/**
	 * Kept apart from the text status field: parseJSON fills this int from "_status" and status
	 * from "status", so the two are read independently.
	 */
	private int _status;
	private long lastAccess;    //上一次的时间戳
	private String name;        //商品名称

	/**
	 * Numeric fields go through getInt, getDouble or getLong so each matches its field type; a
	 * JSONException from any read stops parsing and no order is returned.
	 */
	public static TradeViewOrder parseJSON(JSONObject jsonObject) throws JSONException{
		TradeViewOrder order = new TradeViewOrder();
		order.setOrderID(JSONUtils.getString(jsonObject, "orderID"));
		order.setCode(JSONUtils.getString(jsonObject, "code"));
		order.setCustSubID(JSONUtils.getString(jsonObject, "custSubID"));
		order.setOpenClose(JSONUtils.getString(jsonObject, "openClose"));
		order.setCloseMode(JSONUtils.getInt(jsonObject, "closeMode"));
		order.setTimeFlag(JSONUtils.getInt(jsonObject, "timeFlag"));
		order.setPriceClose(JSONUtils.getDouble(jsonObject, "priceClose"));
		order.setBillType(JSONUtils.getInt(jsonObject, "billType"));
		order.setBuySell(JSONUtils.getString(jsonObject, "buySell"));
		order.setPrice(JSONUtils.getDouble(jsonObject, "price"));
		order.setAmount(JSONUtils.getInt(jsonObject, "amount"));
		order.setLeftAmount(JSONUtils.getInt(jsonObject, "leftAmount"));
		order.setCancelTime(JSONUtils.getString(jsonObject, "cancelTime"));
		order.setCloseFlag(JSONUtils.getInt(jsonObject, "closeFlag"));
		order.setOrderTime(JSONUtils.getString(jsonObject, "orderTime"));
		order.setStatus(JSONUtils.getString(jsonObject, "status"));
		order.set_status(JSONUtils.getInt(jsonObject, "_status"));
		order.setLastAccess(JSONUtils.getLong(jsonObject, "lastAccess"));
		order.setName(JSONUtils.getString(jsonObject, "name"));
		return order;
	}
	
	/**
	 * Always returns a new list, never null, so callers can iterate it directly.
	 */
	public static List<TradeViewOrder> parseJSON(JSONArray jsonArray)throws JSONException{
		List<TradeViewOrder> list = new ArrayList<TradeViewOrder>();
		// Only element 0 is checked for "result", so an array that starts with a status object
		// rather than an order is treated as empty; the checks before it keep getJSONObject(0)
		// from running on an empty array.
		if (jsonArray == null || jsonArray.length() <= 0 || jsonArray.getJSONObject(0).has("result")) {
			return list;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			// getJSONObject throws JSONException when an element is not an object, so one bad
			// entry aborts the whole call instead of being skipped.
			TradeViewOrder order = parseJSON(jsonArray.getJSONObject(i));
			if(order!=null){
				list.add(order);
			}
		}
		return list;
	}
	
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCustSubID() {
		return custSubID;
	}
	public void setCustSubID(String custSubID) {
		this.custSubID = custSubID;
	}
	public int getCloseMode() {
		return closeMode;
	}
	public void setCloseMode(int closeMode) {
		this.closeMode = closeMode;
	}
	public int getTimeFlag() {
		return timeFlag;
	}
	public void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}
	public double getPriceClose() {
		return priceClose;
	}
	public void setPriceClose(double priceClose) {
		this.priceClose = priceClose;
	}
	public int getBillType() {
		return billType;
	}
	public void setBillType(int billType) {
		this.billType = billType;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getLeftAmount() {
		return leftAmount;
	}
	public void setLeftAmount(int leftAmount) {
		this.leftAmount = leftAmount;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public int getCloseFlag() {
		return closeFlag;
	}
	public void setCloseFlag(int closeFlag) {
		this.closeFlag = closeFlag;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public long getLastAccess() {
		return lastAccess;
	}
	public void setLastAccess(long lastAccess) {
		this.lastAccess = lastAccess;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOpenClose() {
		return openClose;
	}
	public void setOpenClose(String openClose) {
		this.openClose = openClose;
	}
	public String getBuySell() {
		return buySell;
	}
	public void setBuySell(String buySell) {
		this.buySell = buySell;
	}
	/**
	 * Accessor names keep the leading underscore so they line up with the "_status" JSON key.
	 */
	public int get_status() {
		return _status;
	}
	public void set_status(int _status) {
		this._status = _status;
	}

	/**
	 * The text status from the "status" key, separate from get_status.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
}
