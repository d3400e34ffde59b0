/*
 * Packs a security's market into a 16-bit short and classifies it by masking. The top four bits
 * select the market (stock, Hong Kong, futures, outer-market, foreign) and the next four the
 * bourse. The main-market mask keeps everything but the low four bits, and those low bits give the
 * kind within the market. Most Make* helpers reduce a code through MakeMarket, MakeMidMarket,
 * MakeMainMarket or MakeSubMarket and compare the result with sums of the constants below.
 * GetNowLenByMarket chooses a length per market from the same masks. Everything is static, with no
 * shared state and no required call order.
 */
package com.altalia.ums.android.base;

public class CZZHsStruct {
	public static final short PYJC_MAX_LENGTH			= 16;	// 拼音简称的最大长度
	public static final short STOCK_NAME_SIZE			= 16;	// 股票名称的最大长度

	/**
	 * Kind codes fill only the low four bits, and many names share a value (1 is both A shares and
	 * beans). A kind therefore means something only together with the market bits, which is why
	 * MakeETF and MakeGZIndex check both.
	 */
	public static final short KIND_STOCKA				= 1;	// 大陆A股
	public static final short KIND_STOCKB				= 2;	// 大陆B股 2
	public static final short KIND_DZGY2				= 5;	// 二板		5
	public static final short KIND_DZGY					= 4;	// 大宗股	4
	public static final short KIND_THREEBOAD			= 5;	// 三板		5
	public static final short KIND_HUANGJIN				= 5;	// 黄金	  	5
	public static final short KIND_ZH					= 5;	// 组合	  	5
	public static final short KIND_CZY					= 5;	// 创真人 	5
	public static final short KIND_INDEX				= 0;	// 指数		0
	public static final short KIND_BEAN				      = 1;//品种。	豆类	1
	public static final short KIND_METAL				= 1;	// 金属		1
	public static final short KIND_XIAOM				= 1;	// 小麦		1
	public static final short KIND_MIANH				= 2;	// 棉花		2
	public static final short KIND_RUBBER				= 2;	// 橡胶		2
	public static final short KIND_YUMI					= 2;	// 玉米		2
	public static final short KIND_FUND				      =  4; // 基金		4
	public static final short KIND_JR					= 4;	// 金融		4
	public static final short KIND_GUZHI				= 4;	// 估值		4
	public static final short KIND_PTA                  = 4;   //pta
	public static final short KIND_JYX				      = 8;// 交易型开放式指数基金
	public static final short KIND_GY				          = 8;// 国有企业改革
	public static  final short KIND_LOF				     = 8;// 上市型开放式基金
	public static final short KIND_ETF					   = 9;//上交所ETF基金
	public static  final short KIND_GG					      = 9;//港股实时报价中的港股
	public static final short KIND_DOUYOU				= 6;	// 6
	public static final short KIND_DC					= 6;	// 6
	public static final short KIND_OTHERS				= 0;	// 其他		0
	public static final short KIND_BOND				      = 3;//	票据			3
	public static final short KIND_FUEL				       = 3;//	燃料			3
	public static final short KIND_SHIT					= 3;	// 燃料		3
	public static final short KIND_WARRANTS				= 3;	// 权证		3
	public static final short KIND_BAITANG				= 3;	// 白糖		3
	public static final short KIND_SMALLSTOCK			= 6;	// 中小板	6
	public static final short KIND_PLACE				= 7;	// 场内基金	7
	public static final short KIND_ZLYOU				   = 7;//	粮油			7
	public static final short KIND_LY					= 7;	// 7
	public static final short KIND_QuanZhen				      = 10;//				10
	public static final short KIND_QT					   = 10;	// 其它期货	10
	public static final short KIND_OtherIndex					= 14;	//	其他指数
	public static final short KIND_USERpublic			  = 16;	// 用户自定义	16

	public static final short SELF_BHOIL				= 0x4640;

	//国外基金
	public static final short KIND_OutFund				= 0x0600;
	public static final short KIND_OutFund_ZQ			 = 0x0002;//国外债券
	public static final short KIND_OutFund_GP			 = 0x0001;//国外股票
	public static final short KIND_OutFund_HB			 = 0x0004;//国外货币
	public static final short KIND_OutFund_HH			 = 0x0003;//国外混合
	/**
	 * KIND_OutFund_All is 0x000f, covering all four low kind bits used by the foreign-fund kinds
	 * above.
	 */
	public static final short KIND_OutFund_All			= 0x000f;

	// 港股分类
	public static final short HK_KIND_INDEX				= 0;
	public static final short HK_KIND_BOND				= 0;
	public static final short HK_KIND_FUTURES_INDEX		= 1;
	public static final short HK_KIND_MulFund			= 1;
	public static final short HK_KIND_FUND				= 2;

	// 外汇分类
	public static final short FX_TYPE_AU				= 0;
	public static final short FX_TYPE_CA				= 1;
	public static final short FX_TYPE_CN				= 2;
	public static final short FX_TYPE_DM				= 3;
	public static final short FX_TYPE_ER				= 4;
	public static final short FX_TYPE_HK				= 5;
	public static final short FX_TYPE_SF				= 6;
	public static final short FX_TYPE_UK				= 7;
	public static final short FX_TYPE_YN				= 8;

	// 市场定义
	public static final short FUTURES_MARKET			= 0x4000;
	public static final short STOCK_MARKET				= 0x1000;
	public static final short HK_MARKET					= 0x2000;
	public static final short FOREIGN_MARKET			= (short) 0x8000;

	public static final short QH_Bourse					= 0x4000;		// 期货
	public static final short WP_MARKET					= 0x5000;		//	外盘
	public static final short WH_BASE_RATE				= 0x0100;		// 外汇基准利率
	public static final short WH_ACROSS_RATE			= 0x0200;		//外汇掉期利率
	public static final short WH_FUTURES_RATE			= 0x0300;		//	外汇期货利率
	public static final short WP_INDEX_SUB				= 0x0000;
	public static final short WP_INDEX				    = 0x0100;//	外盘指数
	public static final short WP_INDEX_AZ				= 0x0110;	//	美洲指数
	public static final short WP_INDEX_OZ				= 0x0120;	//	欧洲
	public static final short WP_INDEX_MZ				= 0x0130;	//	美洲
	public static final short WP_INDEX_YL				= 0x0150;	//	亚洲
	public static final short WP_INDEX_TG				= 0x0140;	//	俄罗斯
	public static final short WP_INDEX_XHP				= 0x0170;	//		现货
	public static final short WP_INDEX_RH				= 0x0160;	//	日红
	public static final short WP_INDEX_FLB				= 0x0180;	//	非洲
	public static final short WP_INDEX_TW			    = 0x01A0;	//	台湾台银
	public static final short WP_INDEX_CCN				= 0x0190;	//	华华山		// 外盘 - 华华山
	public static final short WP_INDEX_MLX			    = 0x01B0;	//	马来西铝	// 外盘 - 马来西铝
	public static final short WP_CBOT					= 0x0300;		//	CBOT
	public static final short WP_LME					= 0x0200;		//外盘伦敦金属
	public static final short WP_LME_SUB				= 0x0000;	// 外盘 - 伦敦金属子
	public static final short WP_LME_CLT				= 0x0210;
	public static final short WP_LME_CLL				= 0x0220;
	public static final short WP_LME_CLM				= 0x0230;
	public static final short WP_LME_CLQ				= 0x0240;
	public static final short WP_LME_CLX				= 0x0250;
	public static final short WP_LME_CWT				= 0x0260;
	public static final short WP_LME_CW					= 0x0270;
	public static final short WP_NYMEX				    = 0x0400;	//外盘纽约商品
	public static final short WP_NYMEX_YY				= 0x0000;	// 外盘 - 纽约商品动燃料
	public static final short WP_NYMEX_RY				= 0x0001;	// 外盘 - 纽约商品有色金属
	public static final short WP_NYMEX_QY				= 0x0002;	// 外盘 - 纽约商品油
	public static final short WP_COMEX				    = 0x0500;	//外盘芝加哥
	public static final short WP_NOBLE_METAL			= 0x0900;//贵金属
	public static final short WP_NOBLE_METAL_XH			= 0x0000;	// 外盘贵属 - 直货
	public static final short WP_NOBLE_METAL_HJ			= 0x0001;	// 外盘贵属 - 黄金
	public static final short WP_NOBLE_METAL_BY			= 0x0002;	// 外盘贵属 - 白银
	public static final short WP_SICOM				    = 0x0B00;//	新加坡
	public static final short WP_LIBOR				     = 0x0C00;//	伦敦LIBOR
	public static final short WP_TOCOM				     = 0x0600;	//	东京
	public static final short WP_IPE					= 0x0700;		//	英国IPE
	public static final short WP_NYBOT				     = 0x0800;//	纽约棉花
	public static final short WP_NYSE					= 0x0D00;		//	美国纽约
	public static final short WP_CEC					= 0x0E00;		//中国期货
	public static final short WP_FUTURES_INDEX			= 0x0A00;	// 外盘期货指数

	// 伦敦金属交易所的细分市场
	public static boolean  MakeWP_LME(short stk1) {return ((MakeMainMarket((stk1))) >= (WP_MARKET + WP_LME_CLT) && (MakeMainMarket((stk1))) <= (WP_MARKET + WP_LME_CW));}

	/**
	 * True when both codes share the top four bits; for example 0x1101 and 0x1200 both reduce to
	 * 0x1000.
	 */
	public static boolean WhoMarket(short stk1, short stk2)
	{
		return (MakeMarket(stk1) == MakeMarket(stk2));
	}
	/**
	 * Needs a main market of 0x4200 (futures plus GE_BOURSE) and a low nibble of 4. For example
	 * 0x4204 passes, while 0x4214 fails because its main market is 0x4210.
	 */
	public static boolean MakeGZIndex( short stk)
	{
		return (MakeMainMarket(stk)==FUTURES_MARKET + GE_BOURSE && MakeSubMarket(stk)==KIND_GUZHI);
   }

	/**
	 * Compares the whole code rather than a masked part, so only exactly 0x2300 passes and 0x2301
	 * does not.
	 */
	public static boolean MakeHKIndex(short stk)
	{
		return stk == HK_MARKET + INDEX_BOURSE;
	}

	/**
	 * 0x1209 passes, since its market is 0x1000 and its kind is 9.
	 */
	public static boolean MakeETF(short stk)
	{
		return MakeMarket(stk)==STOCK_MARKET && MakeSubMarket(stk)==KIND_ETF;
	}

	/**
	 * Any code from 0x4600 to 0x460F passes, because the low kind nibble is dropped before the
	 * comparison.
	 */
	public static boolean MakeOutFund(short stk)
	{
		return MakeMainMarket(stk) == 0x4600;		//国外基金
	}


	/**
	 * Bourse codes sit in bits 8–11 and repeat across markets (0x0100 serves Shanghai, Hong Kong
	 * and Dalian). They are added to a market constant before comparing, and SH_Bourse and
	 * SZ_Bourse already include STOCK_MARKET.
	 */
	public static final short SH_BOURSE					= 0x0100;
	public static final short SZ_BOURSE					= 0x0200;
	public static final short SH_Bourse					= 0x1100;
	public static final short SZ_Bourse					= 0x1200;
	public static final short HK_BOURSE					= 0x0100;
	public static final short ZHENGZHOU_BOURSE			= 0x0300;
	public static final short DALIAN_BOURSE				= 0x0100;
	public static final short GE_BOURSE					= 0x0200;
	public static final short SHANGHAI_BOURSE			= 0x0200;
	public static final short INDEX_BOURSE				= 0x0300;
	public static final short SC_Others				      = 0x000F;//期货未分类
	public static final short SYSBK_BOURSE				= 0x0400;
	public static final short USERDEF_BOURSE			= 0x0800;
	/**
	 * Each mask is applied to nStock widened to int, then the result is cast back to short. This
	 * keeps a code with the top bit set negative, so it still equals constants such as
	 * FOREIGN_MARKET: (short)0x8000 is -32768, masks to 0x8000 and casts back to -32768.
	 */
	public static int MakeMainMarket(short nStock)
	{
		return (short) (0xFFF0 & nStock);
	}
	public static int MakeMarket(short nStock)
	{
		return (short) (0xF000 & nStock);
	}
    public static int MakeMidMarket(short nStock)
	{
		return (short) (0x0F00 & nStock);
	}
	public static int MakeSubMarket(short nStock)
	{
		return (short) (0x000F & nStock);
	}
	public static int MakeHexSubMarket(short nStock)
	{
		return (short) (0x000F & nStock);
	}
	/**
	 * The hex kind is already in 0–15, so the division yields 0 and the modulo returns the kind
	 * unchanged; for example 0x100C yields 12.
	 */
	public static int MakeSubMarketPos(short nStock)
	{
		return MakeHexSubMarket(nStock) / 16 * 10 + MakeHexSubMarket(nStock) % 16;       // 将16进制分类号转换为10进制的位置
	}

	/**
	 * True for stock-market codes with a nonzero bourse nibble and a kind of 0 or 14. For example
	 * 0x1100 and 0x110E pass, while 0x1000 fails because its bourse nibble is 0.
	 */
	public static boolean MakeIndexMarket(short stk1)
	{
		return ((MakeMarket((stk1))) == STOCK_MARKET
				&&(MakeMidMarket((stk1)))!=0
				&&((MakeSubMarket((stk1))==0)
				|| ((MakeSubMarket((stk1))== KIND_OtherIndex)))//其它可能是指数
				);
	}

	/**
	 * Range check on the main market from 0x5110 to 0x51B0. For example 0x5125 passes because it
	 * reduces to 0x5120, while 0x5100 falls below the range and fails.
	 */
	public static boolean  MakeWPIndex(short stk1) {return ((MakeMainMarket(stk1)) >= (WP_MARKET + WP_INDEX_AZ) && (MakeMainMarket(stk1)) <= (WP_MARKET + WP_INDEX_MLX));}

	 /**
	  * Chooses a length by the top nibble. Stock indexes give 0 and other stock codes 256; Hong
	  * Kong gives 8192; futures and outer-market give 16384. Foreign gives 0x8000, which is -32768
	  * as a short, and any other market gives 112.
	  */
	 public static short GetNowLenByMarket(short m_wMarket)
	{
		short wNowLen = 8192;
		switch(MakeMarket(m_wMarket))
		{
			case STOCK_MARKET : wNowLen=	(short) ((MakeIndexMarket(m_wMarket))?(0):(0x0100));break;

			case HK_MARKET: wNowLen=8192;break;
			case FUTURES_MARKET:   wNowLen=16384;break;
			case WP_MARKET:                wNowLen=16384;   break;//兼容lme
			case FOREIGN_MARKET: wNowLen=(short) 0x8000;break;
			default:
				wNowLen=112;
				break;
		}
		return wNowLen;
	}

}
