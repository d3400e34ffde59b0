/*
 * A mutable holder for one quote row: code and name, prices as doubles, and volume and open
 * interest as ints. Each field has a setter and most have a getter. No field is derived from
 * another here, so setting one price never updates deltaPrice or deltaRate.
 */
package com.belronia.app.bean;

/**
 * One live quote row, built by QuoteService from the feed. Prices are already divided by 1000.
 */
public class Quote {

	/**
	 * Every field keeps Java's default (null, 0 or 0.0) until its setter runs.
	 */
	private String code;//代码
	private String name;//名称
	private double settlePrice;//结算价（昨收）
	private double openPrice;//开盘价
	private double highPrice;//最高价
	private double lowPrice;//最低价
	private double newPrice;//最新价
	private double buyPrice1;//买一价
	private double sellPrice1;//卖一价
	private double deltaPrice;//涨跌
	/**
	 * A percentage, so a value of 1.5 means 1.5 %, not 0.015.
	 */
	private double deltaRate;//涨跌幅（%）
	private int totalAmount;//成交量
	private int position;//持仓量

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(double settlePrice) {
		this.settlePrice = settlePrice;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	public void setBuyPrice1(double buyPrice1) {
		this.buyPrice1 = buyPrice1;
	}

	public void setSellPrice1(double sellPrice1) {
		this.sellPrice1 = sellPrice1;
	}

	public double getDeltaPrice() {
		return deltaPrice;
	}

	public void setDeltaPrice(double deltaPrice) {
		this.deltaPrice = deltaPrice;
	}

	public double getDeltaRate() {
		return deltaRate;
	}

	public void setDeltaRate(double deltaRate) {
		this.deltaRate = deltaRate;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
