package com.belronia.app.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {
	

	/**
	 * 将double转换为BigDecimal
	 * @param v 数值
	 * @param scale 小数位数
	 * @return
	 */
	public static BigDecimal get(Number v, int scale) {
		// A null value is treated as zero, so get(null, 2) returns 0.00 instead of throwing.
		if(v == null){
			v = 0;
		}
		return BigDecimal.valueOf(v.doubleValue()).setScale(scale, BigDecimal.ROUND_HALF_EVEN);
	}
	
	/**
	 * 将Number转换为int，null时返回0
	 * @param v 数值
	 * @return
	 */
	public static int get(Number v) {
		if(v == null){
			return 0;
		}
		return v.intValue();
	}
	
	
	/**
	 * 乘法
	 * @param v1
	 * @param v2
	 * @return 计算结果
	 */
	public static double multiply(Number v1, Number v2) {
		// A null operand counts as zero, so the product is then 0.
		if(v1 == null){
			v1 = 0;
		}
		if(v2 == null){
			v2 = 0;
		}
		BigDecimal b1 = new BigDecimal(v1.doubleValue());
		BigDecimal b2 = new BigDecimal(v2.doubleValue());
        return b1.multiply(b2).doubleValue();
	}

	
	/**
	 * 减法
	 * @param v1
	 * @param v2
	 */
	public static double subtract(Number v1, Number v2) {
		if(v1 == null){
			v1 = 0;
		}
		if(v2 == null){
			v2 = 0;
		}
		BigDecimal b1 = new BigDecimal(v1.doubleValue());
		BigDecimal b2 = new BigDecimal(v2.doubleValue());
        return b1.subtract(b2).doubleValue();
	}


	/**
	 * 除法，保留4位小数；参数为null或除数为0时返回0
	 * @param divisor 被除数
	 * @param dividend 除数
	 */
	public static double divide(Number divisor, Number dividend){
		// Returns 0 instead of throwing when either argument is null or the second is zero.
		// Otherwise the result is rounded to 4 places, e.g. 1 and 3 give 0.3333.
		if (divisor == null || dividend == null || dividend.doubleValue() == 0){
			return 0;
		}else{
			BigDecimal b1 = new BigDecimal(divisor.doubleValue());
			BigDecimal b2 = new BigDecimal(dividend.doubleValue());
			return b1.divide(b2,4,RoundingMode.HALF_DOWN).doubleValue();
		
		}

	}
	
}
