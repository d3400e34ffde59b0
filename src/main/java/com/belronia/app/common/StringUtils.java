/*
 * Formats prices and volumes for display, checks strings for blankness, reads a stream into one
 * string, MD5-hashes text to hex and parses a query string into decoded values; URLParamParse uses
 * isEmpty to choose between returning null and building a map.
 */
package com.belronia.app.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class StringUtils {

	/**
	 * Groups thousands and keeps at most two decimals: 1234567.891 prints 1,234,567.89.
	 */
	private static final DecimalFormat df = new DecimalFormat("#,##0.##");
	/**
	 * Drops trailing zeros, so 3.10 prints 3.1; df2 always keeps two decimals, so 3.1 prints 3.10.
	 */
	private static final DecimalFormat df1 = new DecimalFormat("0.##");
	private static final DecimalFormat df2 = new DecimalFormat("0.00");
	
	public static String formatNumber1(double number)
	{
		return df1.format(number); 
	}
	public static String formatNumber2(double number)
	{
		return df2.format(number); 
	}
	public static String friendly_price(double number){
		if(number == 0) {
			return "--";
		}
		return df1.format(number);
	}
	
	public static String friendly_number(double number){
		String result;
		// Scales only when strictly above the unit: 250000 gives w = 25 and prints 25万, but
		// exactly 10000 gives w = 1 and prints 10,000.
		double w = number / 10000;
		double y = number / 100000000;
		if(y > 1){
			result = df.format(y) + "亿";
		}else if(w > 1) {
			result = df.format(w) + "万";
		}else if(number == 0){
			result = "--";
		}else {
			result = df.format(number);
		}
		return result;
	}
	
    /**
     * 判断字符串是否为null或全为空格
     * 
     * @param s 待校验字符串
     * @return 
     * true 空字符串 
     * <br>
     * false 非空字符串
     */
    public static boolean isEmpty(String s) {
        if (null == s) {
            return true;
        }
        
        if (s.length() == 0) {
            return true;
        }
        
        if("".equals(s)){
        	return true;
        }
        
        for(int i = 0; i < s.length(); i++) {
        	char c = s.charAt(i);
        	// Only space, tab, CR and LF count as blank; other Unicode spaces make the string
        	// non-empty.
        	if(c == ' ' || c == '\t'|| c =='\r'|| c =='\n'){
        		continue;
        	}else{
        		return false;
        	}
        }
        
        return true;
    }
	
	
	
	/**
	 * InputStream to 字符串
	 * @param is inputStream
	 * @param charset 字符集  gb2312  或 UTf-8
	 * @return 字符串
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public final static String Entity2UTF8(InputStream is, String charset) throws IllegalStateException, IOException {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = new BufferedReader(new InputStreamReader(is, charset));
		// readLine drops line terminators, so lines are joined with no separator between them.
		for (String data = br.readLine(); data != null; data = br.readLine())
			sb.append(data);

		return sb.toString();
	}
	/**
	 * md5加密
	 * @param str
	 * @return
	 */
	public static String MD5(String str) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		for ( int i = 0; i < charArray.length; i++){
			// Each char keeps only its low 8 bits, which matches MD5 over ISO-8859-1 bytes for
			// characters up to U+00FF.
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md5.digest(byteArray);

		StringBuffer hexValue = new StringBuffer();
		for ( int i = 0; i < md5Bytes.length; i++){
			// Masking plus zero padding gives two hex digits per byte, so the result is always 32
			// lowercase characters.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16){
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();

	}
	
	/**
	 * 解析URL字符串生成参数Map
	 * @param str
	 * @return 如果str为null或空串，null将返回
	 */
	public static Map<String,String> URLParamParse(String str){
		Map<String,String> retValue = null;
		if(!StringUtils.isEmpty(str)){
			retValue = new HashMap<String,String>();
			String[] s1 = str.split("&");
			for(String s2 : s1){
				// Keeps only the text between the first two '=': a=b=c stores b, and a= is skipped
				// since split drops the trailing empty piece; duplicate keys overwrite earlier
				// ones and values that fail to decode are skipped.
				String[] s3 = s2.split("=");
				if(s3.length>1){
					try {
						retValue.put(s3[0], URLDecoder.decode(s3[1], "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						continue;
					} catch (IllegalArgumentException e) {
						continue;
					}
				}
			}
		}
		return retValue;
	}
	
	/**
	 * 解析参数Map，获取key对应的string值
	 * @param paramMap
	 * @param key
	 * @param defaultValue 当paramMap为null，或key不存在时，defaultValue将返回
	 * @return
	 */
	public static <T> T getString(Map<String,T> paramMap, String key , T defaultValue){
		// A key mapped to null returns null, not defaultValue.
		if(paramMap != null && paramMap.containsKey(key))
			return paramMap.get(key);
		return defaultValue;
	}
	


}
