/*
 * Holds process-wide settings and protocol constants as static fields: the server endpoint and
 * login defaults, request type IDs, K-line period and analysis-cycle codes, login option bits, and
 * display and debug switches. Most fields are compile-time constants, which Java inlines at each
 * use, so reading them does not initialise the class. m_sConnectType, the font metrics and the two
 * mode flags are mutable statics shared by every caller. Initialising the class calls FontHelper
 * to fill the font fields, so the first access to a non-constant field depends on FontHelper
 * working.
 */
package com.altalia.ums.android.base;

public class PublicClassVar {
	/**
	 * Host and port are constants, so changing the endpoint means rebuilding.
	 */
	public static final String m_Address="203.0.113.10";//服务器IP地址
	public static final int m_Port=6660;
	/**
	 * Source of m_pJyhead below; changing this text changes those bytes too.
	 */
	public static final String m_jyhead="6389";//交易部分信息头
	public static final String m_userID="guest";
	public static final String m_userPwd="guest";
	
	/**
	 * Unlike its neighbours this is not final, so every reader sees whichever value was last
	 * assigned.
	 */
	public static int m_sConnectType=1;//连接方式			1:普通TCP/IP
	public static final int m_sAutoUpdate=1;
	

	/////////////////////////////////////////////////////////////////////////////////
	//协议ID 
	public static final short RT_LOGIN=258;//登陆
	public static final short RT_LOGIN_FOREIGN=265;//登陆
	public static final short RT_LOGIN_INFO=262;//登陆信息
	public static final short RT_LOGIN_HK=263;//登陆港股
	public static final short RT_LOGIN_FUTURES=264;//登陆期货
	public static final short RT_LOGIN_WP=266;//登陆外盘
	/**
	 * -32767 is the short form of 0x8001, written negative because 0x8001 exceeds Short.MAX_VALUE.
	 */
	public static final short RT_ZIPDATA=-32767;//压缩数据包
	/**
	 * RT_NOTZIP, RT_WINCE_MARK and RT_JAVA_MARK are distinct single bits: 0x40, 0x20 and 0x10.
	 */
	public static final short RT_NOTZIP=64;//未压缩数据包
	public static final short RT_WINCE_MARK=32;
	public static final short RT_JAVA_MARK=16;
	
	
	/**
	 * Several IDs here reappear under other names below: 513 is also NOWDATA and STKTRACEDATA, and
	 * 769 is also HISDATA. A switch cannot list two such names as separate case labels.
	 */
	public static final short RT_REALTIME=513;//实时行情
	public static final short RT_LIMITTICK=1539;//实时分笔数据
	public static final short RT_LIMITTICK_Offset=1548;//实时分笔,借用FuncReturn
	public static final short RT_TREND=769;//分时走势图
	public static final short RT_REPORTSORT=515;//报价排行
	public static final short RT_BUYSELLPOWER=771;//买卖力道走势图
	public static final short RT_HISTREND=772;//historyfenshi
	public static final short RT_INITIALINFO=257;//系统初始信息 	
	/**
	 * -28674 is the short form of 0x8FFE.
	 */
	public static final short RT_COMPASKDATA=-28674;// 复权K线数据协议请求
	public static final short RT_TECHDATA_SrvBuildData=1034;// 用户自编指标 服务器 Build 
	public static final short RT_TECHDATA_EX=1031;//新指标数据包格式
	public static final short RT_LEAD=1794;//龙头图
	public static final short RT_MAJORINDEXTREND=1795;//大盘实时分时走势
	public static final short RT_MAJORINDEXADL=1796;//大盘实时分时ADL
	public static final short RT_MAJORINDEXDBBI=1797;//大盘实时分时大单动向
	public static final short RT_MAJORINDEXBUYSELL=1798;//大盘实时分时买卖盘力道
	public static final short RT_ALLMARKETINFO=1801;//全市场信息
	public static final short RT_BULLETIN=0x0104;//专家预警
	public static final short RT_RETURN_EMPTY=0x0d03; //返回空数据
	public static final short RT_AUTOPUSH=0x0a01;//实时代码
	public static final short RT_AUTOPUSHSIMP=0x0a02;//实时代码
	public static final short RT_REPORTSORT_Simple=0x0d01;
	public static final short RT_PARTINITIALINFO=261;//系统初始信息(简化)
	public static final short RT_PARTINITIALINFO_Simple=0x0d02;//系统初始信息(简化)
	public static final short RT_TRENDSimple=778;//分时走势图 简单
	public static final short RT_TRENDSimple_price=779;//分时走势图 简单(价格)
	public static final short RT_TRENDSimple_volume=780;//分时走势图 简单(成交量)
	
	public static final short RT_HISTREND_INDEX=777;  // 查看指数分时
	public static final short RT_REPORTSORT_Stock =0x0d05;  // 来电
	public static final short RT_ZX_INDEX = 1290; //  指标      
	public static final short RT_ZX_GetDataByINDEX = 1291; //根据指标获取股票
	public static final short RT_CaiWuDataOther = 1292; // 其它财务数据 
	
	public static final short RT_PROMPT_INFO = 0x0508; //客户端风险提示
	
	public static final short RT_SEVER_EMPTY=0x0206;
	public static final short RT_WINCE_FIND=3585;

	
	////////////////////////////////////////////////////////////////////////////////
	//零散协议
	public static final short BUYSELLDATA=1026;//买五
	/**
	 * Same value as RT_TECHDATA_EX, 1031.
	 */
	public static final short DAYDATA=1031;//分析日数据
	/**
	 * 2561 already fits in a short, so the cast changes nothing.
	 */
	public static final short EVERYTIMEDATA=(short)2561;//每日分时
	public static final short HISKDATAFIRST=3;//历史分时决策K线
	public static final short ONLYKDATAFIRST=1;//历史已有数据决策K线
	public static final short ONLYDAYDATAFIRST=2321;
	public static final short ONLYDAYDATANEXT=2322;
	public static final short HISDAYDATAFIRST=2336;
	public static final short HISDATA=769;//历史分时
	public static final short HISDAY=0x20;
	public static final short ONLYKDATANEXT=2;//历史已有数据决策K线
	public static final short NOWDATA=(short)0x201;//读已有K线数据包.<=>RT_REALTIME
	public static final short STKTRACEDATA=513;
	public static final short TEXTDATA=2816;
	/**
	 * BAKCENVIROMENT and NEWENVIROMENT both equal 0x101, which is also RT_INITIALINFO (257).
	 */
	public static final short BAKCENVIROMENT=0x101;
	public static final short NEWENVIROMENT=0x101;
	public static final short RECONNECT=0x10;
	/**
	 * The values 771 through 1798 in this group match RT_BUYSELLPOWER, RT_HISTREND and RT_LEAD
	 * through RT_MAJORINDEXBUYSELL one for one.
	 */
	public static final short HISBUYSELLDATA=771;//利用功能号作大盘买卖力道的历史数据
	public static final short HISTEND=772;//历史动态客户端
	public static final short LEADDATA=1794;//龙头图
	public static final short BIGDATA=1795;//大盘分时走势
	public static final short BIGDATAADL=1796;//大盘分时ADL
	public static final short BIGDUOKONG=1797;//大盘分时大单动向
	public static final short BIGBUYSELL=1798;//大盘分时买卖盘力道
	public static final short QTTEXTDATA=2822;
	public static final short QSTEXTDATA=2820;
	public static final short QLTEXTDATA=2819;
	public static final short ZLTEXTDATA=2821;
	public static final short JJTEXTDATA=0xb07;
	
	public static final short SERVERINFO=0xCC0;	
	public static final short RT_InfoDataTransmit = 0xC0A;		//新闻资讯传递
	
	public static final short SHATEXTDATA=2817;
	/**
	 * With no public modifier, only classes in this package can read it.
	 */
	static final short SZNTEXTDATA=2818;
	
	/**
	 * Period codes step by 0x10 from 0x30 up to 0x90; MINUTE5 has the same value as
	 * PERIOD_TYPE_MINUTE5.
	 */
	public static final short MINUTE5=0x30;
	public static final short MINUTE15=0x40;
	public static final short MINUTE30=0x50;
	public static final short MINUTE60=0x60;
	public static final short MINUTE120=0x70;
	public static final short WEEK =0x80;
	public static final short MONTH =(short)0x90;
	
	//K线Period_type
	public static final short PERIOD_TYPE_MINUTE1 =(short)0xc0;
	/**
	 * Same value as MINUTE5 above.
	 */
	public static final short PERIOD_TYPE_MINUTE5 =(short)0x30;
	public static final short PERIOD_TYPE_DAY =0x10;

	//K线分析周期
	public static final short AnalisysFor5=1;
	/**
	 * Analysis cycles count from 1 to 7, shortest period to longest.
	 */
	public static final short AnalisysFor15=2;
	public static final short AnalisysFor30=3;
	public static final short AnalisysFor60=4;
	public static final short AnalisysForDay=5;
	public static final short AnalisysForWeek=6;
	public static final short AnalisysForMonth=7;
	
	/**
	 * Login options are bit values. Login_Option_WinceAutoPush and Login_Option_DayChuQuan_Back
	 * both equal 0x40, and 0x100 needs more than one byte.
	 */
	public static final short Login_Option_WinceAutoPush=0x40;//实时推送
	public static final short  Login_Option_CalcTechData=(short)0x80;//有后台计算指标
	public static final short Login_Option_TechByPerioadData=(short)0x100;//按周期计算指标
	public static final short Login_Option_DayChuQuan_left=(short)0x20;//日K线除权处理
	public static final short Login_Option_DayChuQuan_Back=(short)0x40;//日K线除权处理
	
	/**
	 * getBytes() uses the platform default charset; for these ASCII digits that yields one byte
	 * per character.
	 */
	public static final byte[] m_pJyhead=m_jyhead.getBytes();//交易部分信息头

	//逻辑处理
	public static int m_FontHeight=FontHelper.getHeight();
	/**
	 * Both font fields are computed once during class initialisation and are not final, so they
	 * keep those values unless reassigned.
	 */
	public static int  m_FontWidth=FontHelper.getStringWidth("8");
	
	/**
	 * Dev_Mode starts true and Debug_Detail false; both are non-final, so other code may toggle
	 * them at run time.
	 */
	public static boolean Dev_Mode=true;
	public static boolean Debug_Detail=false;
	
}
