/*
 * Defines short integer column identifiers, grouped into numbered blocks that each sit between a
 * BEGIN and an END constant: 10000–10100, 10101–10151 and 10152–10202, all inside the outer
 * 10000–10999 span, plus a financial-statement block from 30000 to 30999. The class holds no state
 * and no methods, and other code refers to the constants by name. Every field is a static final
 * short set from a literal, so each is a compile-time constant that Java copies into any class
 * that uses it. A changed value therefore takes effect only in code recompiled against this class.
 */
package com.altalia.ums.android.base;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but nothing here needs an
 * instance because every member is static.
 */
public class CZZHsColDefine {

	/**
	 * Outer lower bound of the span that COLUMN_END closes. It has the same value as
	 * COLUMN_HQ_BASE_BEGIN, so a switch can list only one of the two as a case label, since Java
	 * rejects duplicate case constants.
	 */
	public static final short COLUMN_BEGIN = 10000;

	/**
	 * Starts the HQ_BASE block at 10000. The first named field in it is 10047, so no constant in
	 * this class names ids 10001 to 10046.
	 */
	public static final short COLUMN_HQ_BASE_BEGIN = 10000;

	/**
	 * The fields from here to COLUMN_HQ_BASE_ORDER_DIFF take one id each, rising by one without
	 * gaps from 10047 to 10072.
	 */
	public static final short COLUMN_HQ_BASE_NAME = 10047;

	public static final short COLUMN_HQ_BASE_OPEN = 10048;

	public static final short COLUMN_HQ_BASE_NEW_PRICE = 10049;

	public static final short COLUMN_HQ_BASE_RISE_VALUE = 10050;

	public static final short COLUMN_HQ_BASE_TOTAL_HAND = 10051;

	public static final short COLUMN_HQ_BASE_HAND = 10052;

	public static final short COLUMN_HQ_BASE_MAX_PRICE = 10053;

	public static final short COLUMN_HQ_BASE_MIN_PRICE = 10054;

	public static final short COLUMN_HQ_BASE_BUY_PRICE = 10055;

	public static final short COLUMN_HQ_BASE_SELL_PRICE = 10056;

	public static final short COLUMN_HQ_BASE_RISE_RATIO = 10057;

	public static final short COLUMN_HQ_BASE_CODE = 10058;

	public static final short COLUMN_HQ_BASE_PRECLOSE = 10059;

	public static final short COLUMN_HQ_BASE_VOLUME_RATIO = 10060;

	public static final short COLUMN_HQ_BASE_ORDER_BUY_PRICE = 10061;

	public static final short COLUMN_HQ_BASE_ORDER_BUY_VOLUME = 10062;

	public static final short COLUMN_HQ_BASE_ORDER_SELL_PRICE = 10063;

	public static final short COLUMN_HQ_BASE_ORDER_SELL_VOLUME = 10064;

	public static final short COLUMN_HQ_BASE_IN_HANDS = 10065;

	public static final short COLUMN_HQ_BASE_OUT_HANDS = 10066;

	public static final short COLUMN_HQ_BASE_MONEY = 10067;

	public static final short COLUMN_HQ_BASE_RISE_SPEED = 10068;

	public static final short COLUMN_HQ_BASE_AVERAGE_PRICE = 10069;

	public static final short COLUMN_HQ_BASE_RANGE = 10070;

	public static final short COLUMN_HQ_BASE_ORDER_RATIO = 10071;

	public static final short COLUMN_HQ_BASE_ORDER_DIFF = 10072;

	/**
	 * Closes the HQ_BASE block at 10100, leaving 10073 to 10100 inside it without a name. The next
	 * block begins one above, at 10101, so the two blocks share no id whether a range test treats
	 * its bounds as inclusive or exclusive.
	 */
	public static final short COLUMN_HQ_BASE_END = 10100;

	//扩展字段
	public static final short COLUMN_HQ_EX_BEGIN = 10101;

	/**
	 * Buy price and volume ids alternate from here. For level n the price is 10100 + 2n and the
	 * volume is 10101 + 2n, so level 3 gives 10106 and 10107, and level 5 gives 10110 and 10111.
	 */
	public static final short COLUMN_HQ_EX_BUY_PRICE1 = 10102;

	public static final short COLUMN_HQ_EX_BUY_VOLUME1 = 10103;

	public static final short COLUMN_HQ_EX_BUY_PRICE2 = 10104;

	public static final short COLUMN_HQ_EX_BUY_VOLUME2 = 10105;

	public static final short COLUMN_HQ_EX_BUY_PRICE3 = 10106;

	public static final short COLUMN_HQ_EX_BUY_VOLUME3 = 10107;

	public static final short COLUMN_HQ_EX_BUY_PRICE4 = 10108;

	public static final short COLUMN_HQ_EX_BUY_VOLUME4 = 10109;

	public static final short COLUMN_HQ_EX_BUY_PRICE5 = 10110;

	public static final short COLUMN_HQ_EX_BUY_VOLUME5 = 10111;

	/**
	 * Sell levels repeat the buy pattern ten ids higher. Level n has price 10110 + 2n and volume
	 * 10111 + 2n, so level 1 gives 10112 and 10113, and level 5 gives 10120 and 10121.
	 */
	public static final short COLUMN_HQ_EX_SELL_PRICE1 = 10112;

	public static final short COLUMN_HQ_EX_SELL_VOLUME1 = 10113;

	public static final short COLUMN_HQ_EX_SELL_PRICE2 = 10114;

	public static final short COLUMN_HQ_EX_SELL_VOLUME2 = 10115;

	public static final short COLUMN_HQ_EX_SELL_PRICE3 = 10116;

	public static final short COLUMN_HQ_EX_SELL_VOLUME3 = 10117;

	public static final short COLUMN_HQ_EX_SELL_PRICE4 = 10118;

	public static final short COLUMN_HQ_EX_SELL_VOLUME4 = 10119;

	public static final short COLUMN_HQ_EX_SELL_PRICE5 = 10120;

	public static final short COLUMN_HQ_EX_SELL_VOLUME5 = 10121;

	/**
	 * After the ten price and volume pairs, four single fields take 10122 to 10125. Ids 10126 to
	 * 10151 stay unnamed inside the block.
	 */
	public static final short COLUMN_HQ_EX_EXHAND_RATIO =10122;

	public static final short COLUMN_HQ_EX_5DAY_AVGVOLUME = 10123;

	public static final short COLUMN_HQ_EX_PE_RATIO = 10124;

	public static final short COLUMN_HQ_EX_DIRECTION = 10125;

	/**
	 * Ends the second block at 10151, one below COLUMN_FUTURES_BEGIN, so the ranges touch but do
	 * not overlap.
	 */
	public static final short COLUMN_HQ_EX_END = 10151;

	//期货相关字段

	public static final short COLUMN_FUTURES_BEGIN = 10152;

	/**
	 * Shares 10152 with COLUMN_FUTURES_BEGIN, so the block start is itself a field id. As at
	 * 10000, a switch can use only one of these two names as a case label.
	 */
	public static final short COLUMN_FUTURES_CODE = 10152;

	public static final short COLUMN_FUTURES_NAME = 10153;

	public static final short COLUMN_FUTURES_OPEN = 10154;

	public static final short COLUMN_FUTURES_PRECLOSE = 10155;

	public static final short COLUMN_FUTURES_HIGH = 10156;

	public static final short COLUMN_FUTURES_LOW = 10157;

	public static final short COLUMN_FUTURES_BID1_PRICE = 10158;

	public static final short COLUMN_FUTURES_ASK1_PRICE = 10159;

	public static final short COLUMN_FUTURES_BID1_VOL = 10160;

	/**
	 * Ids rise by one from 10152 to this field at 10161, then jump to 10170 for
	 * COLUMN_FUTURES_NEW_PRICE, so 10162 to 10169 carry no name here.
	 */
	public static final short COLUMN_FUTURES_ASK1_VOL = 10161;

	/**
	 * From here ids again rise by one with no gaps, through the commented fields, up to
	 * COLUMN_FUTURES_ORDER_RATIO2 at 10191.
	 */
	public static final short COLUMN_FUTURES_NEW_PRICE = 10170;

	public static final short COLUMN_FUTURES_VOLUME = 10171;

	public static final short COLUMN_FUTURES_AMOUNT = 10172;

	public static final short COLUMN_FUTURES_SETTLE = 10173;

	public static final short COLUMN_FUTURES_MARKET = 10174;

	public static final short COLUMN_FUTURES_NEW_VOL = 10175;

	public static final short COLUMN_FUTURES_TOTAL_AMOUNT = 10176;

	public static final short COLUMN_FUTURES_RISE_VALUE = 10177;

	public static final short COLUMN_FUTURES_ORDER_RATIO = 10178;

	public static final short COLUMN_FUTURES_PRESETTLE = 10179;

	public static final short COLUMN_FUTURES_Current_SETTLE=10180;//今结算

	public static final short COLUMN_FUTURES_IO_SUB = 10181;

	public static final short COLUMN_FUTURES_AMOUNT_SUB = 10182;

	public static final short COLUMN_FUTURES_OPEN_POSITION = 10183;

	public static final short COLUMN_FUTURES_CLEAR_POSITION = 10184;
	/**
	 * 昨结算
	 */
	public static final short COLUMN_FUTURES_PRESETTLE_PRICE = 10185;
	/**
	 * 历史最高
	 */
	public static final short COLUMN_FUTURES_HIS_HIGH = 10186;
	/**
	 * 历史最低
	 */
	public static final short COLUMN_FUTURES_HIS_LOW = 10187;
	/**
	 * 涨停价
	 */
	public static final short COLUMN_FUTURES_UPPER_LIM = 10188;
	/**
	 * 跌停价
	 */
	public static final short COLUMN_FUTURES_LOWER_LIM = 10189;
	/**
	 * 委差
	 */
	public static final short COLUMN_FUTURES_RISE_VALUE2 = 10190;
	/**
	 * 量比
	 */
	public static final short COLUMN_FUTURES_ORDER_RATIO2 = 10191;

	/**
	 * Closes the futures block at 10202, so 10192 to 10202 lie inside the block without a name.
	 */
	public static final short COLUMN_FUTURES_END = 10202;

	/**
	 * Upper bound of the outer span begun by COLUMN_BEGIN. Ids 10203 to 10999 lie inside it but
	 * outside every named block, and the financial block starts far above it, at 30000.
	 */
	public static final short COLUMN_END = 10999;

	//财务数据字段
	public static final short COLUMN_FINANCIAL_STATEMENT_BEGIN = 30000;
	/**
	 *总股本     
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZGB = 30000;
	/**
	 *国家股    
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GJG = 30001;
	/**
	 *发起人  
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_FQRG = 30002;
	/**
	 *发起人法人股
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_FRG = 30003;
	/**
	 *内部职工股 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_NBZGG = 30004;
	/**
	 *流通A股    
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LTAG = 30005;
	/**
	 *转配股
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZPG = 30006;
	/**
	 *H股
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_HG = 30007;
	/**
	 *B股
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_BG = 30008;
	/**
	 *优先股
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YXG = 30009;
	/**
	 *货币资金
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_HBZJ = 30010;
	/**
	 *短期投资净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_DQTZJE = 30011;
	/**
	 *应收账款净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZKJE = 30012;
	/**
	 *应收账款
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZK = 30013;
	/**
	 *应收票据
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSPJ = 30014;
	/**
	 *应收股利
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSGL = 30015;
	/**
	 *应收利息
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSLX = 30016;
	/**
	 *存货净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CHJE = 30017;
	/**
	 *流动资产
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LDZC = 30018;
	/**
	 *长期投资净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CQTZJE = 30019;
	/**
	 *固定资产合计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDZCHJ = 30020;
	/**
	 *固定资产净值
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDZCJZ = 30021;
	/**
	 *无形资产
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_WXZC = 30022;
	/**
	 *无形及其他资产
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_WXJQTZC = 30023;
	/**
	 *总资产
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZZC = 30024;
	/**
	 *短期借款
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_DQJK = 30025;
	/**
	 *应付账款
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YFZK = 30026;
	/**
	 *流动负债
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LDFZ = 30027;
	/**
	 *长期负债
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CQFZ = 30028;
	/**
	 *负债合计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_FZHJ = 30029;
	/**
	 *少数股东权益
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_SSGDQY = 30030;
	/**
	 *股东权益合计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDQYHJ = 30031;
	/**
	 *股本
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GB = 30032;
	/**
	 *资本公积
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZBGJ = 30033;
	/**
	 *盈余公积
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YYGJ = 30034;
	/**
	 *未分配利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_WFPLR = 30035;
	/**
	 *负债和股东权益总计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_FZHGDQYZJ = 30036;
	/**
	 *主营业务收入
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWSR = 30037;
	/**
	 *主营业务收入净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWSRJE = 30038;
	/**
	 *主营业务成本
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWCB = 30039;
	/**
	 *主营业务利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWLR = 30040;
	/**
	 *其他业务利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_QTYWLR = 30041;
	/**
	 *补贴收入
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_BTSR = 30042;
	/**
	 *营业外收入
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YYWSR = 30043;
	/**
	 *营业外支出
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YYWZC = 30044;
	/**
	 *营业费用
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YYFY = 30045;
	/**
	 *管理费用
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GLFY = 30046;
	/**
	 *财务费用
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CWFY = 30047;
	/**
	 *营业利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YYLR = 30048;
	/**
	 *投资收益
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_TZSY = 30049;
	/**
	 *利润总额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LRZE = 30050;
	/**
	 *所得税
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_SDS = 30051;
	/**
	 *净利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JLR = 30052;
	/**
	 *可供分配的利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_KGFPDLR = 30053;
	/**
	 *扣除非经常性损益后的净利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_KCFJCXSYHDJLR = 30054;
	/**
	 *经营活动现金流入小计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JYXJLRXJ = 30055;
	/**
	 *经营活动现金流出小计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JYXJLCXJ = 30056;
	/**
	 *经营活动产生的现金流量净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JYHDXJJE = 30057;
	/**
	 *投资活动现金流入小计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_TZXJLRXJ = 30058;
	/**
	 *投资活动现金流出小计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_TZXJLCXJ = 30059;
	/**
	 *投资活动产生的现金流量净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_TZXJJE = 30060;
	/**
	 *筹资活动现金流入小计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CZXJLRXJ = 30061;
	/**
	 *筹资活动现金流出小计
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CZXJLCXJ = 30062;
	/**
	 *筹资活动产生的现金流量净额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CZXJJE = 30063;
	/**
	 *现金及现金等价物净增加额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_XJJDJWJZJE = 30064;
	/**
	 *销售商品收到的现金
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_XSSPSDDXJ = 30065;
	/**
	 *应收账款总额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZKZE = 30066;
	/**
	 *坏账准备
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_HZZB = 30067;
	/**
	 *应收账款净额占总资产比例
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZKJEZZCZEBL = 30068;

	/**
	 * In the financial block, ids rise by one from 30000. The four YSZK entries form a numbered
	 * series whose n-th id is 30068 + n, so YSZK1 is 30069 and YSZK4 is 30072.
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZK1 = 30069;

	public static final short COLUMN_FINANCIAL_STATEMENT_YSZK2 = 30070;

	public static final short COLUMN_FINANCIAL_STATEMENT_YSZK3 = 30071;

	public static final short COLUMN_FINANCIAL_STATEMENT_YSZK4 = 30072;
	/**
	 *其他应收账款总额
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_QTYSZKZE = 30073;

	/**
	 * This QTYSK series follows COLUMN_FINANCIAL_STATEMENT_QTYSZKZE at 30073 the same way the YSZK
	 * series follows 30068. The n-th id is 30073 + n, so QTYSK3 is 30076.
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_QTYSK1 = 30074;

	public static final short COLUMN_FINANCIAL_STATEMENT_QTYSK2 = 30075;

	public static final short COLUMN_FINANCIAL_STATEMENT_QTYSK3 = 30076;

	public static final short COLUMN_FINANCIAL_STATEMENT_QTYSK4 = 30077;
	/**
	 *每股收益（扣除）
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGSYKC = 30078;
	/**
	 *每股收益（摊薄）
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGTBSY = 30079;
	/**
	 *每股收益（加权）
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGJQSY = 30080;
	/**
	 *每股收益
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGSY = 30081;
	/**
	 *每股净资产
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGJZC = 30082;
	/**
	 *调整后每股净资产
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_TZHMGJZC = 30083;
	/**
	 *每股资本公积金
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGZBGJJ = 30084;
	/**
	 *每股未分配利润
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGWFPLR = 30085;
	/**
	 *每股现金净流量
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGXJJLL = 30086;
	/**
	 *每股经营活动现金流量
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_MGJYHDXJLL = 30087;
	/**
	 *销售毛利率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_XSMLL = 30088;
	/**
	 *主营业务利润率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWLRL = 30089;
	/**
	 *销售净利率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_XSJLL = 30090;
	/**
	 *总资产收益率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZZCSYL = 30091;
	/**
	 *净资产收益率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JZCSYL = 30092;
	/**
	 *加权净资产收益率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JQJZCSYL = 30093;
	/**
	 *应收账款周转率（次）（应收账款周转率（次）） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YSZKZZL = 30094;
	/**
	 *存货周转率（次）（存货周转率（次）） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CHZZL = 30095;
	/**
	 *固定资产周转率（次）（固定资产周转率（次）） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDZCZZL = 30096;
	/**
	 *股东权益周转率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDQYZZL = 30097;
	/**
	 *总资产周转率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZZCZZL = 30098;
	/**
	 *流动比率（流动比率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LDBL = 30099;
	/**
	 *速动比率（速动比率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_SDBL = 30100;
	/**
	 *利息保障倍数（利息保障倍数） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LXBZBS = 30101;
	/**
	 *股东权益与固定资产比率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDQYYGDZCBL = 30102;
	/**
	 *长期负债与运营资金比率（长期负债与运营资金比率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_CQFZYYYZJBL = 30103;
	/**
	 *资产负债比率（资产负债比率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZCFZBL = 30104;
	/**
	 *股东权益比率（股东权益比率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDQYBL = 30105;
	/**
	 *固定资产比率（固定资产比率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_GDZCBL = 30106;
	/**
	 *主营业务增长率（主营业务增长率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZYYWSRZZL = 30107;
	/**
	 *营业利润增长率（营业利润增长率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YYLRZZL = 30108;
	/**
	 *税后利润增长率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_SHLRZZL = 30109;
	/**
	 *净资产增长率（净资产增长率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_JZCZZL = 30110;
	/**
	 *利润总额增长率
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LLZEZZL = 30111;
	/**
	 *总资产增长率（总资产增长率） 
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZZCZZHANGL = 30112;
	/**
	 *总股东数
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_ZGDS = 30113;
	/**
	 *累计折旧
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_LJZJ = 30114;
	/**
	 *预留字段1
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YLZD1 = 30115;
	/**
	 *预留字段2
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YLZD2 = 30116;
	
	/**
	 *预留字段3
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_YLZD3 = 30117;
	//fsrq 发生日期
	public static final short COLUMN_FINANCIAL_STATEMENT_FSRQ =30118;

	/**
	 * 财务数据字段结束
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_DATA_END=30117;

	/**
	 * Outer bound of the financial span. The highest named id is 30118, so everything from 30119
	 * to 30999 has no name here. 30999 is still under the short maximum of 32767, and a literal
	 * above that limit would not compile as a short without a cast.
	 */
	public static final short COLUMN_FINANCIAL_STATEMENT_END = 30999;


}
