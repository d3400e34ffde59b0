/*
 * Models one pre-order row from the server, filled field by field from a JSON object through
 * JSONUtils, with an array overload that maps each element to a bean. Next to TradeViewOrder it
 * carries preOrderID and orderDate but no remaining-amount, cancel-time or status fields. A null
 * or empty array, or one whose first element has a "result" key, gives an empty list.
 */
package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeViewPreOrder {

	/**
	 * Read from the "preOrderID" key, the same key name TradeOrderResult reads.
	 */
	private String preOrderID;//预约单号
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
	/**
	 * orderDate and orderTime stay separate strings as received; nothing here parses or combines
	 * them.
	 */
	private String orderDate;   //预约日期
	private String orderTime;   //预约时间
	/**
	 * Read with getLong into a long field.
	 */
	private long lastAccess;    //上一次的时间戳
	private String name;        //商品名称
	
	/**
	 * Each field comes from the JSON key of the same name; a JSONException from any read
	 * propagates and no partial bean is returned.
	 */
	public static TradeViewPreOrder parseJSON(JSONObject jsonObject) throws JSONException{
		TradeViewPreOrder order = new TradeViewPreOrder();
		order.setPreOrderID(JSONUtils.getString(jsonObject, "preOrderID"));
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
		order.setOrderDate(JSONUtils.getString(jsonObject, "orderDate"));
		order.setOrderTime(JSONUtils.getString(jsonObject, "orderTime"));
		order.setLastAccess(JSONUtils.getLong(jsonObject, "lastAccess"));
		order.setName(JSONUtils.getString(jsonObject, "name"));
		return order;
	}
	
	/**
	 * Returns a new list on every call, possibly empty but never null.
	 */
	public static List<TradeViewPreOrder> parseJSON(JSONArray jsonArray)throws JSONException{
		List<TradeViewPreOrder> list = new ArrayList<TradeViewPreOrder>();
		// The null and length checks run before getJSONObject(0), so an empty array never reaches
		// that call; only the first element is tested for "result".
		if (jsonArray == null || jsonArray.length() <= 0 || jsonArray.getJSONObject(0).has("result")) {
			return list;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			// If an element is not a JSON object, getJSONObject throws and the whole list is
			// discarded.
			TradeViewPreOrder order = parseJSON(jsonArray.getJSONObject(i));
			if(order!=null){
				list.add(order);
			}
		}
		return list;
	}
	
	public String getPreOrderID() {
		return preOrderID;
	}
	public void setPreOrderID(String preOrderID) {
		this.preOrderID = preOrderID;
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
	public String getOrderDate() {
		return orderDate;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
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
	

}
