/*
 * Collects the server endpoints as compile-time string constants, each built by concatenation.
 * URL_API_HOST joins HTTPS, HOST and a trailing slash. UPDATE_VERSION appends a file name straight
 * to URL_API_HOST, while every other endpoint inserts APP_NAME first. Because the constants are
 * inlined into the classes that use them, changing HOST or APP_NAME takes effect only where those
 * classes are recompiled. Constants ending in '?' or '=' leave room for a query string or a
 * parameter value to be appended directly. TRADE_INDEX and TRADE_QUOTE_ORDER hold the same
 * address, and the chart constants differ only in their type and tyjsp values.
 */
package com.belronia.app.bean;

import java.io.Serializable;

/**
 * 网址Url
 */
public class URLs implements Serializable {

    /**
     * https地址
     */
    public static final String HTTPS = "https://";

    /**
     * http地址
     */
    public static final String HTTP = "http://";

    /**
     * host
     */
    // API接口:
    public static final String HOST = "trade.example";

    /**
     * APP接口名称
     */
    public static final String APP_NAME = "mobile";

    /**
     * 分割符
     */
    public static final String URL_SPLITTER = "/";

    /**
     * api接口主地址
     */
    // App的接口:
    public final static String URL_API_HOST = HTTPS + HOST + URL_SPLITTER;

    /**
     * MORE更多配置
     */
    public static final String MORE = URL_API_HOST + APP_NAME + "/more.do";

    /**
     * 用户操作 ==>> QUOTE客户端配置文件
     */
    public static final String INFO_URI = URL_API_HOST + APP_NAME + "/info.html";

    /**
     * 用户操作 ==>> 公告
     */
    public static final String NOTICE_URI = URL_API_HOST + APP_NAME + "/resources/notice/notice.jsp";

    /**
     * 用户操作 ==>> 服务器列表
     */
    public static final String SERVER_INFO_URI = URL_API_HOST + APP_NAME + "/resources/notice/server.jsp";

    /**
     * 用户操作 ==>> 客户端版本升级
     */
    public static final String UPDATE_VERSION = URL_API_HOST + "MobileAppVersion.xml";

    // ============================ 行情 ==============================//

    /**
     * 品种目录
     */
    public static final String CATALOG_LIST = URL_API_HOST + APP_NAME + "/catalogList.do";

    /**
     * 商品列表
     */
    public static final String QUOTE_LIST = URL_API_HOST + APP_NAME + "/quoteList.do?catalogID=";

    /**
     * 商品详情
     */
    public static final String QUOTE_COMMODITYINFO = URL_API_HOST + APP_NAME + "/commodityInfo.do?code=";

    /**
     * 新闻
     */
    public static final String QUOTE_NEWS = URL_API_HOST + APP_NAME + "/newsList.do?code=";

    /**
     * 搜索
     */
    public static final String QUOTE_SEARCH = URL_API_HOST + APP_NAME + "/searchPage.do";

    // K线图请求
    // =============================================================//

    /**
     * 日K线
     */
    public static final String DATA_QUOTE_KLINE_DAY = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=0";

    /**
     * 周K线
     */
    public static final String DATA_QUOTE_KLINE_WEEK = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=1";

    /**
     * 月K线
     */
    public static final String DATA_QUOTE_KLINE_MONTH = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=2";

    /**
     * 日线图
     */
    public static final String DATA_QUOTE_CHART_PIE_DAY = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=0&tyjsp=bxt";

    /**
     * 周线图
     */
    public static final String DATA_QUOTE_CHART_PIE_WEEK = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=1&tyjsp=bxt";

    /**
     * 月线图
     */
    public static final String DATA_QUOTE_CHART_PIE_MONTH = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=2&tyjsp=bxt";

    /**
     * 日K柱状图
     */
    public static final String DATA_QUOTE_CHART_BAR_DAY = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=0&tyjsp=zxt";

    /**
     * 周K柱状图
     */
    public static final String DATA_QUOTE_CHART_BAR_WEEK = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=1&tyjsp=zxt";

    /**
     * 月K柱状图
     */
    public static final String DATA_QUOTE_CHART_BAR_MONTH = URL_API_HOST + APP_NAME + "/quoteKlinelist.do?type=2&tyjsp=zxt";

    /**
     * OPTION自选商品查询列表
     */
    public static final String OPTION_SEARCH = URL_API_HOST + APP_NAME + "/myQuote.do";

    // 用户操作==============================================>>
    /**
     * 用户操作 ==>> 登陆
     */
    public static final String USER_LOGIN_VIEW = URL_API_HOST + APP_NAME + "/user/loginView.do";

    /**
     * 用户操作 ==>> 登陆状态
     */
    public static final String USER_LOGIN_FLAG = URL_API_HOST + APP_NAME + "/user/loginFlag.do";

    /**
     * 用户操作 ==>> 手机号登陆
     */
    public static final String USER_PHONE_LOGIN = URL_API_HOST + APP_NAME + "/user/phoneLogin.do?";

    /**
     * 用户操作 ==>> 自选操作添加
     */
    public static final String USER_OPTION_ADD = URL_API_HOST + APP_NAME + "/focusDeviceCommodity.do?";

    /**
     * 用户操作 ==>> 自选操作删除
     */
    public static final String USER_OPTION_DEL = URL_API_HOST + APP_NAME + "/unfocusDeviceCommodity.do?";

    /**
     * 用户操作 ==>> 自选列表
     */
    public static final String USER_OPTION_LIST = URL_API_HOST + APP_NAME + "/listAllFocusedCommodity.do?";

    /**
     * 用户操作 ==>> 新闻列表
     */
    public static final String NEWS_LIST = URL_API_HOST + APP_NAME + "/newsList.do";

    /**
     * 用户操作 ==>> 进入交易首页
     */
    public static final String TRADE_INDEX = URL_API_HOST + APP_NAME + "/trade/index.do";

    /**
     * 用户操作 ==>> 提交预委托
     */
    public static final String COMMOT_PREORDER = URL_API_HOST + APP_NAME + "/trade/commitPreOrder.do?";

    /**
     * 用户操作 ==>> 用户交易报价
     */
    public static final String TRADE_QUOTE_ORDER = URL_API_HOST + APP_NAME + "/trade/index.do";

    /**
     * 用户操作 ==>> 用户交易账号列表
     */
    public static final String TRADE_QUOTE_ACCOUNT = URL_API_HOST + APP_NAME + "/user/myAccount.do";

    /**
     * 用户操作 ==>> 用户交易账号切换重定向
     */
    public static final String TRADE_QUOTE_REDIRECT = URL_API_HOST + APP_NAME + "/user/redirectMain.do";

    /**
     * 用户操作 ==>> 交易商品列表
     */
    public static final String TRADE_QUOTE_LIST = URL_API_HOST + APP_NAME + "/trade/quoteList.do";

    /**
     * 用户操作 ==>> 用户交易账户开通
     */
    public static final String TRADE_ACCOUNT_OPEN = URL_API_HOST + APP_NAME + "/openView.do";

    /**
     * 用户操作 ==>> 交易查询
     */
    public static final String SEARCH = URL_API_HOST + APP_NAME + "/trade/search.do";

    /**
     * 用户操作 ==>> 账户资金
     */
    public static final String BALANCE = URL_API_HOST + APP_NAME + "/trade/balance.do";

    /**
     * 用户操作 ==>> 预约单删除
     */
    public static final String REMOVE_PREORDER = URL_API_HOST + APP_NAME + "/trade/removePreOrder.do?";

    /**
     * 用户操作 ==>> 预委托列表
     */
    public static final String PREORDER_LIST = URL_API_HOST + APP_NAME + "/trade/listPreOrder.do";

    /**
     * 用户操作 ==>> 删除报单
     */
    public static final String CANCEL_ORDER = URL_API_HOST + APP_NAME + "/trade/cancelOrder.do?";

    /**
     * 用户操作 ==>> 委托列表
     */
    public static final String DELEGATE_LIST = URL_API_HOST + APP_NAME + "/trade/listOrder.do";

    /**
     * 用户操作 ==>> 持仓列表
     */
    public static final String POSITION_LIST = URL_API_HOST + APP_NAME + "/trade/listPosition.do";

    /**
     * 用户操作 ==>> 成交列表
     */
    public static final String RESULT_LIST = URL_API_HOST + APP_NAME + "/trade/listResult.do";

    /**
     * The class declares no instance fields, so a serialized instance carries no data of its own.
     * A computed UID would include the public constants, so fixing it at 1 keeps streams readable
     * when constants are added or edited.
     */
    private static final long serialVersionUID = 1L;

}
