package com.altalia.ums.android.structs;

/**
 * 基金走势扩展结构
 */
public class OutFundCompDayDataEx {
	public int m_lDate;//日期
	public int m_lOpenPrice;//开盘价
	public int m_lMaxPrice;	//最高价
	public int m_lMinPrice;	//最低价
	public int m_lClosePrice;//收盘价	
	public int m_lMoney;		//成交金额

	//停牌标志(0:正常 1:停牌,无数据显示到此日期为止）,m_lClosePrice不能正常表示收盘价，要显示为--
	public int m_lTotalFlag;
	public int m_lTotalValue;//成交量值
	public int m_lTotal;		//成交股数

	//停牌标志(0:正常 1:停牌,无数据显示到此日期为止),m_lClosePrice不能正常表示收盘价，要显示为--
	public int m_lClosePriceFlag;
	public int m_lClosePriceValue;//收盘价值
	/**
	 * On the scale noted below, 1000000 means 100%, so 250000 reads as 25%.
	 */
	public int m_lMoneyFlag;

	//1000000对应百分之百,比如基金WTO结构
	//偏动积数的动态前复权第1除权日和第N（N>1）除权日
	//比对应value大则不用恢复;比对应value小则近似或然恢复
	public int m_lMoneyValue;

	public int m_lNationalDebtRatio; //国债期货，国债收益率
}
