/*
 * Holds one executed open or close trade record and builds it from server JSON.
 * parseJSON(JSONObject) copies each of the eighteen keys into the field of the same name through
 * the JSONUtils getters, so a missing key leaves a string field null and a numeric field 0.
 * parseJSON(JSONArray) applies that parser to each element in order and collects the results.
 * Instances are plain mutable beans: the getters and setters do no checks or conversion.
 */
package com.belronia.app.bean;

import com.belronia.app.common.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: TradeViewResult
 * @Description: 用户交易记录（已成交的开平仓记录）
 */
public class TradeViewResult {

    /**
     * 委托成交ID
     */
    private String resultID;
    /**
     * 委托ID
     */
    private String orderID;
    /**
     * 品种代码
     */
    private String code;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 户头信息
     */
    private String custSubID;
    /**
     * 开平仓标志
     */
    private String openClose;
    /**
     * 买卖标志
     */
    private String buySell;
    /**
     * Filled from the "priceClose" key. Like the other numeric fields, its initial value is always
     * overwritten by parseJSON, which passes 0 when the key is absent.
     */
    private double priceClose = 0.00;
    /**
     * 成交价
     */
    private double resultPrice = 0.00;
    /**
     * 手数
     */
    private int resultAmount = 0;
    /**
     * 成交金额
     */
    private double resultMoney = 0.00;
    /**
     * 成交盈亏
     */
    private double transProfitLoss = 0.00;
    /**
     * 手续费
     */
    private double tradeFee = 0.00;
    /**
     * 关联的平仓记录ID
     */
    private String closeResultID;
    /**
     * 关联的成交记录ID
     */
    private String matchResultID;
    /**
     * 成交类别
     */
    private int resultType = 0;
    /**
     * 成交时间
     */
    private String resultTime;
    /**
     * 最后更新时间(数据库)
     */
    private long lastAccess = 0l;


    /**
     * Every key is read on its own. An object holding only {"resultAmount":2,"resultPrice":10.5}
     * yields resultAmount 2 and resultPrice 10.5, with all string fields null and every other
     * number 0. A present key whose value cannot be read as the requested type raises
     * JSONException, and no object is returned.
     */
    public static TradeViewResult parseJSON(JSONObject jsonObject) throws JSONException {
        TradeViewResult tradeViewResult = new TradeViewResult();

        tradeViewResult.setResultID(JSONUtils.getString(jsonObject, "resultID"));
        tradeViewResult.setOrderID(JSONUtils.getString(jsonObject, "orderID"));
        tradeViewResult.setCode(JSONUtils.getString(jsonObject, "code"));
        tradeViewResult.setName(JSONUtils.getString(jsonObject, "name"));
        tradeViewResult.setCustSubID(JSONUtils.getString(jsonObject, "custSubID"));
        tradeViewResult.setOpenClose(JSONUtils.getString(jsonObject, "openClose"));
        tradeViewResult.setBuySell(JSONUtils.getString(jsonObject, "buySell"));
        tradeViewResult.setPriceClose(JSONUtils.getDouble(jsonObject, "priceClose"));
        tradeViewResult.setResultPrice(JSONUtils.getDouble(jsonObject, "resultPrice"));
        // resultAmount and resultType go through getInt, so org.json cuts a fractional number to
        // its integer part; for example, 2.7 becomes 2.
        tradeViewResult.setResultAmount(JSONUtils.getInt(jsonObject, "resultAmount"));
        tradeViewResult.setResultMoney(JSONUtils.getDouble(jsonObject, "resultMoney"));
        tradeViewResult.setTransProfitLoss(JSONUtils.getDouble(jsonObject, "transProfitLoss"));
        tradeViewResult.setTradeFee(JSONUtils.getDouble(jsonObject, "tradeFee"));
        tradeViewResult.setCloseResultID(JSONUtils.getString(jsonObject, "closeResultID"));
        tradeViewResult.setMatchResultID(JSONUtils.getString(jsonObject, "matchResultID"));
        tradeViewResult.setResultType(JSONUtils.getInt(jsonObject, "resultType"));
        tradeViewResult.setResultTime(JSONUtils.getString(jsonObject, "resultTime"));
        // lastAccess is the only field read through getLong, so it keeps values beyond the int
        // range.
        tradeViewResult.setLastAccess(JSONUtils.getLong(jsonObject, "lastAccess"));

        return tradeViewResult;
    }

    /**
     * Returns a new list, possibly empty, and never null. The array is skipped outright when it is
     * null, when it is empty, or when its first element has a "result" key. In that last case no
     * element is parsed, even if later elements hold trade data.
     */
    public static List<TradeViewResult> parseJSON(JSONArray jsonArray) throws JSONException {
        List<TradeViewResult> tradeViewResults = new ArrayList<TradeViewResult>();
        if (jsonArray == null || jsonArray.length() <= 0 || jsonArray.getJSONObject(0).has("result")) {
            return tradeViewResults;
        }

        // Elements are parsed in array order, so the list keeps the server's order. A non-object
        // element makes getJSONObject throw JSONException, which discards the records already
        // parsed.
        for (int i = 0; i < jsonArray.length(); i++) {
            TradeViewResult tradeViewResult = parseJSON(jsonArray.getJSONObject(i));
            if (tradeViewResult != null) {
                tradeViewResults.add(tradeViewResult);
            }
        }
        return tradeViewResults;
    }

    public String getResultID() {
        return resultID;
    }

    public void setResultID(String resultID) {
        this.resultID = resultID;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustSubID() {
        return custSubID;
    }

    public void setCustSubID(String custSubID) {
        this.custSubID = custSubID;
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

    public double getPriceClose() {
        return priceClose;
    }

    public void setPriceClose(double priceClose) {
        this.priceClose = priceClose;
    }

    public double getResultPrice() {
        return resultPrice;
    }

    public void setResultPrice(double resultPrice) {
        this.resultPrice = resultPrice;
    }

    public int getResultAmount() {
        return resultAmount;
    }

    public void setResultAmount(int resultAmount) {
        this.resultAmount = resultAmount;
    }

    public double getResultMoney() {
        return resultMoney;
    }

    public void setResultMoney(double resultMoney) {
        this.resultMoney = resultMoney;
    }

    public double getTransProfitLoss() {
        return transProfitLoss;
    }

    public void setTransProfitLoss(double transProfitLoss) {
        this.transProfitLoss = transProfitLoss;
    }

    public double getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(double tradeFee) {
        this.tradeFee = tradeFee;
    }

    public String getCloseResultID() {
        return closeResultID;
    }

    public void setCloseResultID(String closeResultID) {
        this.closeResultID = closeResultID;
    }

    public String getMatchResultID() {
        return matchResultID;
    }

    public void setMatchResultID(String matchResultID) {
        this.matchResultID = matchResultID;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;
    }
}
