/*
 * Holds the numeric command and view identifiers for the quote and trading screens, all as public
 * static final short constants grouped into numeric blocks. Each value is a compile-time constant,
 * so it can serve as a switch case label. It is also copied into the classes that use it, so
 * changing a number here means rebuilding every user. Several names are begin or end markers that
 * equal the first or last member of a block, or the start of the next block, so an identifier can
 * be classified by comparing it against them. Every value lies between 21 and 4300, well inside
 * the short range.
 */
package com.altalia.ums.android.base;

public class UmsQuoteDefine {
	 /**
	  * These identifiers run consecutively from 1740 to 1752, then jump to 1760 and 1761; 1753 to
	  * 1759 carry no name in this class.
	  */
	 public static final short IDM_InvSort = 1740;
	 public static final short IDM_MARKUP = 1741;
	 public static final short IDM_SWING = 1742;
	 public static final short IDM_DEALCOUNT = 1743;
	 public static final short IDM_QUANTITYRATE = 1744;
	 public static final short IDM_TOTALHOLD = 1745;
	 public static final short IDM_TOTALVALUE = 1745;
	 public static final short IDM_SUBMITRATE = 1746;
	 public static final short IDM_CHANGERATE = 1747;
	 public static final short IDM_PAYOFFRATE = 1748;
	 public static final short IDM_OUTFund_NewPrice = 1749;
	 public static final short IDM_OutFund_Volume =1750;
	 public static final short IDM_OutFund_BuyPrice =1751;
	 public static final short IDM_OutFund_ChiCang =1752;
	 public static final short ID_DISP_NAME	= 1760;
	 public static final short IDM_VieZhangFu = 1761;
	
	 /**
	  * The index view identifiers span 1700 to 1721 with 1701 and 1702 left free, and they are
	  * declared out of numeric order, so read the values rather than the layout when looking for a
	  * free number.
	  */
	 public static final short ID_SH_30 = 1700;
	 public static final short ID_SH_TREND = 1703;
	 public static final short ID_SH_LEADEXP = 1704;
	 public static final short ID_SZ_LEADEXP  = 1713;
	 public static final short ID_SZ_TOTALEXP = 1711;
	 public static final short ID_SZ_TRANEXP = 1712;
	 public static final short ID_SZSHTREND  = 1720;
	 public static final short  ID_HS_300 = 1721;
	 public static final short  ID_SH_A = 1705;
	 public static final short  ID_SH_B = 1706;
	 public static final short  ID_SZ_A = 1714;
	 public static final short  ID_SZ_B = 1715;
	 public static final short  ID_SZ_ADL = 1716;
	 public static final short  ID_SH_ADL = 1707;
	 public static final short  ID_SH_DUOKONG = 1708;
	 public static final short  ID_SH_LIDAO = 1709;
	 public static final short  ID_SH_PEREXP = 1710;
	 public static final short  ID_SZ_DUOKONG = 1717;
	 public static final short  ID_SZ_LIDAO = 1718;
	 public static final short  ID_SZ_PEREXP = 1719;
	 /**
	  * ID_ST_USERSBegin and ID_ST_USERSEnd equal the first and last entries, ID_ST_USERS_5 (1658)
	  * and ID_ST_USERS_MONTH (1664). An inclusive test Begin <= id <= End therefore accepts all
	  * seven, and id minus ID_ST_USERSBegin gives an index from 0 to 6; for example,
	  * ID_ST_USERS_30 (1660) gives 2.
	  */
	 public static final short  ID_ST_USERSBegin   = 1658;
	 public static final short  ID_ST_USERS_5   = 1658;
	 public static final short  ID_ST_USERS_15  = 1659;
	 public static final short  ID_ST_USERS_30  = 1660;
	 public static final short  ID_ST_USERS_60  = 1661;
	 public static final short  ID_ST_USERS_DAY   = 1662;
	 public static final short  ID_ST_USERS_WEEK  = 1663;
	 public static final short  ID_ST_USERS_MONTH = 1664;
	 public static final short  ID_ST_USERSEnd   = 1664;
	 public static final short  IDM_PageNext  = 1738;
	 public static final short  IDM_PageBack =  1739;
	 public static final short  IDC_STOCKCOMBOX = 1732;
	 public static final short  IDM_USESTOCK	= 1609;
	 public static final short  IDM_NONESTOCK =	1610;

	 /**
	  * These take 1730 and 1731 in the same number space as the menu identifiers, with
	  * IDC_STOCKCOMBOX at 1732, so reusing one of these values for another command would make the
	  * two indistinguishable wherever they are compared.
	  */
	 public static final short  WM_SEND_DATA = 1730;
	 public static final short  WM_LOGIN_SERVER = 1731;

	 /**
	  * These form three pairs from 1650 to 1655, where the second value of each pair is its
	  * partner plus one; for example, IDM_TECHNEXT 1653 = IDM_TECHPRE 1652 + 1.
	  */
	 public static final short  IDM_TECHONEPRE = 1650;
	 public static final short  IDM_TECHONENEXT = 1651;
	 public static final short  IDM_TECHPRE = 1652;
	 public static final short  IDM_TECHNEXT = 1653;
	 public static final short  IDM_ZOOMIN = 1654;
	 public static final short  IDM_ZOOMOUT = 1655;
	 /**
	  * IDM_USEREXPBEGIN and IDM_USEREXPEND bracket 1900 to 1910 without naming the values inside,
	  * which leaves eleven values if both ends are counted.
	  */
	 public static final short  IDM_USEREXPBEGIN = 1900;
	 public static final short  IDM_USEREXPEND = 1910;

	 // technical indicators
	 public static final short  TechBegin = 1677;
	 /**
	  * TechBegin above and TechEnd below equal MACD (1677) and BOLL (1696). An inclusive test
	  * TechBegin <= id <= TechEnd therefore covers all twenty consecutive indicators, and id -
	  * TechBegin gives a 0-based index; for example, RSI 1687 gives 10.
	  */
	 public static final short  MACD = 1677;
	 public static final short  DMI = 1678;
	 public static final short  DMA = 1679;
	 public static final short  TRIX = 1680;
	 public static final short  BRAR = 1681;
	 public static final short  VR = 1682;
	 public static final short  OBV = 1683;
	 public static final short  ASI = 1684;
	 public static final short  EMV = 1685;
	 public static final short  WVAD = 1686;
	 public static final short  RSI = 1687;
	 public static final short  WR = 1688;
	 public static final short  KDJ = 1689;
	 public static final short  CCI = 1690;
	 public static final short  ROC = 1691;
	 /**
	  * MACDEND shares 1691 with ROC and so ends a first run of fifteen indicators starting at
	  * MACD; MIKE to BOLL (1692 to 1696) lie past it but still inside TechEnd.
	  */
	 public static final short  MACDEND = 1691;
	 public static final short  MIKE = 1692;
	 public static final short  SAR = 1693;
	 public static final short  CR = 1694;
	 public static final short  EXPMA = 1695;
	 public static final short  BOLL = 1696;
	 public static final short  TechEnd = 1696;

	 /**
	  * These codes run from 21 to 32, far below the command identifiers that start at 1500, and no
	  * begin or end marker in this class encloses them.
	  */
	 public static final short  PKLINE = 21;
	 public static final short  VOL = 22;
	 public static final short  VOLUME_ZJLC = 23;
	 public static final short  PKLINE_RWCF = 24;
	 public static final short  PKLINE_SDLF = 25;
	 public static final short  VOLUME_SDLF_SH = 26;
	 public static final short  VOLUME_SDLF_ZH = 27;
	 public static final short  VOLUME_SDLF_DH = 28;
	 public static final short  VOLUME_SDLF_ZL = 29;
	 public static final short  VOLUME_RWCF = 30;
	 public static final short  VOLUME_OutFund = 31;
	 public static final short  VOLUME_OutFund_HB = 32;

	 /**
	  * The menu resources 3235 to 3238 and IDI_PASSWORD 2501 also fall inside the 1600 to 3600
	  * span bounded by menu_BEGIN and menu_END, so a range test on that span alone does not
	  * separate them from command identifiers.
	  */
	 public static final short  IDR_MAINFRAME = 128;
	 public static final short  IDR_MENUDAY = 3235;
	 public static final short  IDR_MENUFENSHI = 3236;
	 public static final short  IDR_MENUREPORT = 3237;
	 public static final short  IDR_MENUBIG = 3238;
	 public static final short  IDI_PASSWORD = 2501;
	 
	 /**
	  * menu_BEGIN 1600 and menu_END 3600 enclose the popup block from 2600, the menu block from
	  * 3200 and the part of the HQ block below 3600.
	  */
	 public static final short menu_BEGIN	= 1600;
	 public static final short ID_COMM_CONNECT	= 1601;
	 public static final short ID_COMM_DISCONNECT	= 1602;
	 public static final short IDM_EXIT  = 1603;
	 public static final short IDM_UPPAGE  = 1604;
	 public static final short IDM_DOWNPAGE  = 1605;
	 public static final short IDM_BIG = 1606;
	 public static final short IDM_SHOWTOOLBAR  = 1607;
	 public static final short IDM_ALLUSESTOCK = 1608;
	 /**
	  * ID_FONT1 to ID_FONT5 are consecutive, so font n is ID_FONT1 + n - 1; for example, n = 3
	  * gives 1613.
	  */
	 public static final short  ID_FONT1			= 1611;
	 public static final short  ID_FONT2			= 1612;
	 public static final short  ID_FONT3			= 1613;
	 public static final short  ID_FONT4			= 1614;
	 public static final short  ID_FONT5			= 1615;
	 public static final short  IDM_PaiMingUSESTOCK	= 1616;
	 public static final short IDM_ReportUSESTOCK = 1617;
	 /**
	  * The _ONE, _TWO and _THREE pairs step by ten, from 1618/1619 to 1628/1629 and 1638/1639. In
	  * each pair the ALL variant is one below its partner, as with IDM_ALLUSESTOCK 1608 and
	  * IDM_USESTOCK 1609.
	  */
	 public static final short IDM_ALLUSESTOCK_ONE	=		1618;
     public static final short IDM_USESTOCK_ONE		=	1619;
	 public static final short IDM_ALLUSESTOCK_TWO = 1628;
	 public static final short IDM_USESTOCK_TWO		=	1629;
	 public static final short IDM_ALLUSESTOCK_THREE = 1638;
	 public static final short IDM_USESTOCK_THREE		=  1639;
	 /**
	  * ID_COMPW_CHANGE 1621 sits in the gap between the _ONE and _TWO pairs.
	  */
	 public static final short ID_COMPW_CHANGE		= 1621;


	 /**
	  * These toolbar identifiers, 1501 to 1505, lie between menu_BEGIN_TOOLBAR (1500, declared at
	  * the end of the class) and menu_END_TOOLBAR (1599), so they stay below menu_BEGIN 1600.
	  */
	 public static final short IDTOOL_PaiMingMarket         	= 1501;
	 public static final short IDTOOL_UserDefBlock           	= 1502;
	 public static final short IDTOOL_UserDefInfo               = 1503;
	 public static final short IDTOOL_UserDefReport             = 1504;
	 public static final short IDTOOL_UserDefPopMenu            = 1505;

	/**
	 * POPUP_MENU_BEGIN 2600 has no matching end constant, and the popup entries declared here
	 * start at 2621.
	 */
	public static final short POPUP_MENU_BEGIN = 2600;

	/**
	 * The nineteen ID_BAOJIA values are consecutive from 2621 to 2639 even though the name
	 * suffixes skip, so a suffix cannot be turned into a value by arithmetic; for example,
	 * ID_BAOJIA_61 is 2628, not 2621 + 61.
	 */
	public static final short ID_BAOJIA_0 = 2621;
	public static final short ID_BAOJIA_1 = 2622;
	public static final short ID_BAOJIA_2 = 2623;
	public static final short ID_BAOJIA_3 = 2624;
	public static final short ID_BAOJIA_4 = 2625;
	public static final short ID_BAOJIA_5 = 2626;
	public static final short ID_BAOJIA_6 = 2627;
	public static final short ID_BAOJIA_61 = 2628;
	public static final short ID_BAOJIA_62 = 2629;
	public static final short ID_BAOJIA_63 = 2630;
	public static final short ID_BAOJIA_64 = 2631;
	public static final short ID_BAOJIA_65 = 2632;
	public static final short ID_BAOJIA_66 = 2633;
	public static final short ID_BAOJIA_81 = 2634;
	public static final short ID_BAOJIA_82 = 2635;
	public static final short ID_BAOJIA_83 = 2636;
	public static final short ID_BAOJIA_84 = 2637;
	public static final short ID_BAOJIA_85 = 2638;
	public static final short ID_BAOJIA_86 = 2639;

	/**
	 * The seven ID_DUOGU_TONGLIE values run from 2650 to 2656, with the _ALL entry first.
	 */
	public static final short ID_DUOGU_TONGLIE_ALL = 2650;

	public static final short ID_DUOGU_TONGLIE_SA = 2651;

	public static final short ID_DUOGU_TONGLIE_SB = 2652;

	public static final short ID_DUOGU_TONGLIE_ZA = 2653;

	public static final short ID_DUOGU_TONGLIE_ZB = 2654;

	public static final short ID_DUOGU_TONGLIE_SO = 2655;

	public static final short ID_DUOGU_TONGLIE_ZO = 2656;

	/**
	 * The page and report commands here, together with PAGE_BACK, Return_Advance and Refresh_HQ
	 * declared further down, fill every value from 2675 to 2689.
	 */
	public static final short REPORT_Fenshi_PAGE = 2675;
	public static final short REPORT_TECH_PAGE = 2676;
	public static final short REPORT_PAGE = 2677;
	public static final short REPORT_ZJLC_PAGE = 2678;
	public static final short REPORT_RealInfo = 2679;
	public static final short VERSION_UPDATE = 2680;
	public static final short USER_DEFINE_REPORT = 2681;
	public static final short USER_DEFINE_DUOGU = 2682;
	public static final short HELP_SYSTEM = 2683;
	public static final short Program_Start_Set = 2686;
	public static final short REPORT_SORTPAGE = 2688;
	public static final short REPORT_GETREPORTDATA = 2689;

	 public static final short ID_MENU_BEGIN	=  3200;
	 public static final short ID_MENU_SYSTERM_LOGIN   =3201;
	 public static final short ID_MENU_SYSTERM_LOGOUT  =3202;
	 public static final short  OLYMPIC_BOURSE   	=  3210;
	 public static final short   USERBLOCK_BOURSE  	=  3211;
	 public static final short USERBLOCK_WAIHUI	= 3212;
	 public static final short USERBLOCK_GUOJI_Index = 3213;
	 /**
	  * ST_USERSTOCKLIST 3594 through ST_ReturnBackDisplay 3599 sit just below menu_END 3600 and
	  * are declared out of order, with 3594 listed second.
	  */
	 public static final short  ST_SHOWLOG		= 3595;
	 public static final short  ST_USERSTOCKLIST	= 3594;
	 public static final short  ST_CLEARLOG		= 3596;
	 public static final short  ST_ScrollRight	= 3597;
	 public static final short  ST_ScrollLeft      = 3598;
	 public static final short ST_ReturnBackDisplay 		= 3599;
	 public static final short  menu_END			= 3600;
	 /**
	  * ID_MENU_Stock_HQ 3400 and ID_MENU_Stock_HQ_END 3700 bound the HQ block, and the end value
	  * equals ID_FUNCTION_LIST. An inclusive end check would therefore count 3700 in both blocks,
	  * while the half-open test 3400 <= id < 3700 keeps them apart. The span also contains the ST_
	  * entries 3429 to 3437 and 3594 to 3599, as well as menu_END.
	  */
	 public static final short ID_MENU_Stock_HQ  = 3400;
	 public static final short ID_MENU_Stock_HQ_END  = 3700;
	 /**
	  * Because its initializer is another constant, HQ_ROOT is still a compile-time constant
	  * usable as a case label, but case labels for both HQ_ROOT and ID_MENU_Stock_HQ in one switch
	  * would collide as duplicates.
	  */
	 public static final short HQ_ROOT = ID_MENU_Stock_HQ;
  	 /**
  	  * These (3446 to 3449) are declared ahead of the lower HQ values; the HQ entries are spread
  	  * over this part of the class and its end, from 3401 up to 3462.
  	  */
  	 public static final short   HQ_ChangeSoftPW		= 3446;
	 public static final short   HQ_ChangeHor		= 3447;
	 public static final short   HQ_ChangeReturnVer			= 3448;
	 public static final short   HQ_ChuQuan	    = 3449;
         public static final short  HQ_TREAD = 3401;
         public static final short  HQ_TECH = 3402;
         public static final short  HQ_RECENTBROWSE =3406;
         public static final short  HQ_QUERYSTOCK	= 3408 ;
         public static final short HQ_F10    = 3403;
         public static final short HQ_USERSTOCK = 3404;
         public static final short HQ_ADDUSERSTOCK = 3405;
         public static final short HQ_STOCKREPORT = 3407;
         public static final short HQ_CATEGORYPRICE     = 3411;
         public static final short  HQ_RETURNQUERYSTOCK 	   = 3409;
         public static final short  HQ_INDEXTREND			= 3410;
         public static final short  HQ_INFO			= 3412;
         public static final short  HQ_ReturnBack 			= 3413;  
       public static final short  HQ_ReportMarket			  = 3414;
	   public static final short  HQ_ReportOption         	= 3415;
       public static final short HQ_ReportInvSort      		= 3416;
	   public static final short  HQ_RiXianOption	= 3417;
	   public static final short HQ_ZouShi_NewPrice			= 3418;
	   public static final short HQ_ZouShi_Detail        		= 3419;
       public static final short  HQ_ZouShi_Trend 	    	= 3420;
	   public static final short  HQ_PM_ClearRecent 			= 3424;
	   public static final short  HQ_ZouShi_HistoryTrend 			= 3438;
	   public static final short  HQ_Next_Stock 			= 3439;
	   public static final short  HQ_Back_Stock 			= 3440;

		 public static final short  HQ_PM_FundPrice	= 3421;
		 public static final short  ST_SystermSetting  							= 3430;
		 public static final short  ST_SystermServer  							= 3431;
		 public static final short  ST_ChongZhiFangShi  						= 3432;
		 public static final short  ST_KeFuDianHua       						= 3433;
		 public static final short  ST_SoftVersion     						= 3434;
		 public static final short  ST_SoftInfo     							= 3435;
		 public static final short  ST_About      								= 3436;
		 public static final short  ST_DialPhone      						= 3437;

	public static final short Refresh_HQ                      = 2687;
    public static final short Return_Advance                 = 2685;
	public static final short PAGE_BACK                  = 2684;


	/**
	 * ID_FUNCTION_LIST 3700 and ID_FUNCTION_LIST_END 3800 hold the four list entries 3701 to 3704.
	 * Both bounds are shared with neighbouring blocks: 3700 with ID_MENU_Stock_HQ_END and 3800
	 * with ID_MENU_Stock_TRADE.
	 */
	public static final short ID_FUNCTION_LIST =3700;
	public static final short WT_StockTrade_LIST = 3701;
    public static final short WT_BANKCARD_LIST  = 3702;
	public static final short WT_ZJFUND_LIST = 3703;
	public static final short WT_FundTrade_LIST = 3704;
	public static final short ID_FUNCTION_LIST_END =3800;
	
	/**
	 * The stock trade block starts at 3800 with entries 3801 to 3813 and 3821 to 3834, and no end
	 * constant of its own is declared; WT_FUND_TRADE at 4000 is the next block start.
	 */
	public static final short ID_MENU_Stock_TRADE =3800;
	/**
	 * WT_FUND_TRADE 4000 and WT_FUND_TRADE_End 4200 bound the fund block, yet the values declared
	 * between them (3808 to 3811) belong to the stock trade numbers. WT_FUTURES_TRADE reuses 4200,
	 * so the end of one block is the start of the next.
	 */
	public static final short WT_FUND_TRADE = 4000;
    public static final short WT_BANKTODEALER = 3808;
    public static final short WT_DEALERTOBANK =  3809   ;
    public static final short WT_TRANSHISTORY = 3810 ;
	public static final short WT_QUERYBALANCE = 3811    ;
	public static final short WT_FUND_TRADE_End = 4200;
	public static final short  WT_FUTURES_TRADE = 4200 ;
		
	public static final short WT_LOGIN =3801 ;
     public static final short WT_OUT =3802 ;
	public static final short WT_BUY = 3803 ;
	public static final short WT_SALE =3804 ;
	public static final short WT_WITHDRAW =3805 ;

	
	
	public static final short WT_BUYSALE  = 3813;
	public static final short  WT_QUERY 	  = 3806  ;
	public static final short WT_PWD = 3807 ;  
	public static final short WT_TICKETBUY   = 3812;

	public static final short WT_QUERYFUNE = 3821;
	public static final short WT_QUERYGP = 3822;
	public static final short WT_QUERYDRWT = 3823;
	public static final short WT_QUERYDRCJ = 3824;
	public static final short WT_QUERYGDZL = 3825;
	public static final short WT_QUERYLSCJ = 3826;
	public static final short WT_QUERYPH = 3827;
	public static final short WT_QUERYLS = 3828;
	public static final short WT_QUERYJG = 3829;
	public static final short WT_CHANGESTOCK = 3830;
	public static final short WT_ChangeDealPW = 3831;
	public static final short WT_ChangeMoneyPW = 3832;
	public static final short WT_ServicePW = 3833;
	public static final short WT_ModifySelfInfo = 3834;
	
	
	
	/**
	 * These entries follow WT_FUND_TRADE consecutively from 4001 to 4021, so id - WT_FUND_TRADE
	 * gives 1 to 21; for example, WT_JJWITHDRAW 4008 gives 8.
	 */
	public  static final short	WT_JJRGFUND =4001;
	public  static final short WT_JJAPPLYFUND=4002;
	public  static final short WT_JJREDEEMFUND=4003;
	public  static final short WT_JJRGFUNDEX=4004;
	public  static final short WT_JJAPPLYFUNDEX =4005;
	public  static final short WT_JJREDEEMFUNDEX=4006;
	public  static final short WT_JJINQUIREENTRUST=4007;
	public  static final short WT_JJWITHDRAW =4008   ;
	public  static final short WT_INQUIREFUNDEX=4009;
	public  static final short WT_JJINQUIRECJ  =4010;
	public  static final short WT_JJINQUIREGUFEN=4011;
	public  static final short WT_JJINCHAXUNACCOUNT=4012;
	public  static final short WT_JJINZHUCEACCOUNT=4013;
	public  static final short WT_JJINZHUCEACCOUNTEx =4014;
	public  static final short WT_JJFHTypeChange  =4015;
	public  static final short WT_JJFHTypeChangeEx =4016;
	public  static final short WT_JJZJLCMessage=4017;
	public  static final short WT_JJZJLCChaXunAccount=4018;
	public  static final short WT_JJZJLCChangeFindPW=4019;
	public  static final short WT_JJINQUIREWT	=4020;
	public  static final short WT_JJINQUIRETrans=4021;
	

	/**
	 * The _ZJ variants stay inside the 4000 to 4200 fund span, and each one sits 50 above its
	 * plain counterpart; for example, WT_JJWITHDRAW_ZJ 4058 = WT_JJWITHDRAW 4008 + 50, and
	 * WT_FUND_TRADE_ZJ 4050 = WT_FUND_TRADE 4000 + 50.
	 */
	public  static final short WT_FUND_TRADE_ZJ =4050;
	public  static final short	WT_JJRGFUND_ZJ =4051;
	public  static final short WT_JJAPPLYFUND_ZJ=4052;
	public  static final short WT_JJREDEEMFUND_ZJ=4053;
	public  static final short WT_JJINQUIREENTRUST_ZJ=4057;
	public  static final short WT_JJWITHDRAW_ZJ =4058;
	public  static final short WT_INQUIREFUNDEX_ZJ=4059;
	public  static final short WT_JJINQUIRECJ_ZJ =4060;
	public  static final short WT_JJINQUIREGUFEN_ZJ =4061;
	public  static final short WT_JJINCHAXUNACCOUNT_ZJ =4062;
	public  static final short WT_JJINZHUCEACCOUNT_ZJ =4063 ;
	public  static final short WT_JJINZHUCEACCOUNTEx_ZJ =4064;
	public  static final short WT_JJFHTypeChange_ZJ =4065;
	public  static final short WT_JJINQUIREWT_ZJ	=4070;		
	
	
	/**
	 * The futures entries run from 4201 to 4204 and from 4219 to 4229, with 4205 to 4218 unnamed
	 * here, and WT_FUTURES_TRADE_End 4300 closes the span.
	 */
	public static final short WT_FUTURES_LOGIN = 4201 ;
	public static final short WT_FUTURES_ChangePass = 4202 ;
	public static final short WT_FUTURES_CodeCheck =4203 ;
	public static final short WT_FUTURES_Entrust = 4204 ;
	public static final short WT_FUTURES_InquireAccount =4219;
	public static final short WT_FUTURES_InquireReckoning =4220;
	public static final short WT_FUTURES_ReckoningAffirm=4221;
	public static final short WT_FUTURES_InquireHisTransfer =4222;
	public static final short WT_FUTURES_InquireFund =4223;
	public static final short WT_FUTURES_InquireDeal =4224;
	public static final short WT_FUTURES_InquireEntrust =4225;
	public static final short WT_FUTURES_InquireHold =4226;
	public static final short WT_FUTURES_InquireHistory =4227;
	public static final short WT_FUTURES_InquireDealHistory =4228;
	public static final short WT_FUTURES_InquireBank =4229;
	public static final short  WT_FUTURES_TRADE_End = 4300;

	/**
	 * menu_END_TOOLBAR 1599 pairs with menu_BEGIN_TOOLBAR 1500 at the end of the class and stops
	 * one short of menu_BEGIN 1600, so the toolbar and menu spans do not overlap.
	 */
	public static final short  menu_END_TOOLBAR    =			1599;

	public static final short HQ_ChangeStock =3441;


	public static final short ST_CustomerServiceList 					 =3429;
	/**
	 * These fill 1640 to 1642, between IDM_USESTOCK_THREE 1639 and IDM_TECHONEPRE 1650.
	 */
	public static final short ID_SA_USERS_FENTIME   =1640;
	public static final short ID_SA_USERS_LIDAO   =1641;
	public static final short ID_SA_USERS_LIANGBI   =1642;
   
    
    /**
     * Together with the entries below, these fill every value from 3450 to 3462 out of declaration
     * order, all inside the HQ span of 3400 to 3700.
     */
    public static final short HQ_OutFundList               = 3453;
    public static final short HQ_MOVEUSERSTOCK                 = 3454;
    public static final short HQ_ADDNEWUSERSTOCK                  = 3455;
    public static final short HQ_DOADDNEWUSERSTOCK             = 3456;
    public static final short HQ_CLEARUSERSTOCK                = 3457;
    public static final short HQ_ALLCLEARUSERSTOCK             = 3458;
    public static final short HQ_FindADDUSERSTOCK              = 3459;
    public static final short HQ_WinceFindStock                = 3460 ;
	public static final short HQ_INITNETSTOCK 					  		= 3461;

	public static final short HQ_OutFundQuery =3462;
    
    public static final short HQ_RealInfoList               = 3450;
    public static final short HQ_ZJLC 						= 3442;
    public static final short HQ_ZJLC_KLINE 					= 3443;
    public static final short HQ_RealInfo			=			 3445;
    public static final short HQ_RealInfoContent			= 3451;
    public static final short HQ_ReportSetting			=	3452;
   /**
    * The modifier order final static means the same as static final, so this is still a
    * compile-time constant.
    */
   public final static short HQ_SystermHelp=3444;
    
	public final static short menu_BEGIN_TOOLBAR    =			1500;

}
