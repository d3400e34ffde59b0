/*
 * Helpers for market data code. They look up stock codes in lists, decode integers, strings and
 * floats from little-endian byte buffers, and parse numbers with fallbacks. They also compare and
 * print byte arrays, compute min/max and distance bounds over int ranges, and pack request
 * messages. XUserStock relies on findCodeInfoInStock for every code-based lookup. The two packing
 * methods each write a CompAskData or AskData header into a byte buffer, followed by payload
 * bytes. Apart from one fixed string field, no state is shared, so the methods can be called in
 * any order.
 */
package com.altalia.ums.android.fx;

import com.altalia.ums.android.base.BytesClass;
import com.altalia.ums.android.base.CZZHsStruct;
import com.altalia.ums.android.base.PublicClassVar;
import com.altalia.ums.android.structs.AskData;
import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.CompAskData;
import com.altalia.ums.android.structs.StockType;
import com.altalia.ums.android.structs.StockUserInfo;
import com.altalia.ums.android.xgt.XgtMarketInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class XSystemUtils {
	private static String m_strPakage = "com.altalia";
	
	public static String getPackageName(){
		return m_strPakage;
	}
	
	/**
	 * Starts from 781 and derives a market value from nType. For the five listed markets with a
	 * known StockType, the result is m_nTotalTime plus one, never below 241: a total of 240 gives
	 * 241, and 330 gives 331. Without a StockType, and for every other market, the result is 241,
	 * except that nType 17984 keeps 781.
	 */
	public static int getMarketDataLen(short nType){
		int nMinute = 781;
		short nMarket = (short) CZZHsStruct.MakeMarket(nType);
		switch(nMarket){
		case -32768:
		case 4096:
		case 8192:
		case 16384:
		case 20480:
			StockType psType = XgtMarketInfo.getStockType(nType);
			if(psType != null){
				nMinute = psType.m_nTotalTime;
				nMinute++;
				if(nMinute < 241){
					nMinute = 241;
				}
			}
			else{
				if(nType != 17984){
					nMinute = 241;
				}
			}
			break;
		default:
			if(nType != 17984){
				nMinute = 241;
			}
		}
		
		return nMinute;
	}
	
	/**
	 * Scans the whole list without stopping, so later matches overwrite earlier ones. The result
	 * is the index of the last matching entry, or -1 when nothing matches or either input is null
	 * or empty.
	 */
	public static int findCodeInfoInCode(CodeInfo pCode,List<CodeInfo> ayCodeList){
		int nFind = -1;
		if(pCode != null && ayCodeList != null && ayCodeList.size()>0){
			CodeInfo pStock = null;
			for(int j = 0;j<ayCodeList.size();j++){
				pStock = ayCodeList.get(j);
				if(pStock!= null && pCode.compareCodeInfo(pStock)){
					nFind = j;
				}
			}
		}
		return nFind;
	}
	
	/**
	 * Unlike findCodeInfoInCode, stops at the first StockUserInfo whose m_ciStockCode matches.
	 * XUserStock uses this for duplicate checks and reordering.
	 */
	public static int findCodeInfoInStock(CodeInfo pCode,List<StockUserInfo> ayStockList){
		int nFind = -1;
		if(pCode != null && ayStockList != null && ayStockList.size()>0){
			StockUserInfo pStock = null;
			for(int j = 0;j<ayStockList.size();j++){
				pStock = ayStockList.get(j);
				if(pStock!= null && pCode.compareCodeInfo(pStock.m_ciStockCode)){
					nFind = j;
					break;
				}
			}
		}
		return nFind;
	}
	
	public static StockUserInfo getCodeInfoInStock(CodeInfo pCode,List<StockUserInfo> ayStock){
		StockUserInfo pInfo = null;
		int j = findCodeInfoInStock(pCode, ayStock);
		if(j >= 0 && j <= ayStock.size()){
			pInfo = ayStock.get(j);
		}
		
		return pInfo;
	}

	/**
	 * 从数据中提取int
	 * 
	 * @param data
	 * @param start
	 * @param length
	 * @return
	 */
	public int getInt(final byte[] data, int start, final int length)
			throws Exception {
		int i;
		byte b;
		int temp = 0;
		for (i = 0; i < length; i++) {
			b = data[i + start];
			// Each byte is added as its high and low nibble at bit offset i*8. This masks off sign
			// extension, so the bytes build a little-endian unsigned value: {0x34, 0x12} with
			// length 2 gives 0x1234.
			temp += ((b >> 4) & 0x0F) << (i * 8 + 4);
			temp += (b & 0x0F) << (i * 8);
		}
		return temp;
	}

	/**
	 * In Chinese mode, length counts bytes and each pair is read low byte first as one UTF-16
	 * char; otherwise each byte becomes one char. Reading stops at the first NUL char, so {'a', 0,
	 * 'b'} gives "a".
	 */
	public String getString(byte[] inData, int start, final int length,
			boolean Chinese) throws Exception {
		char c;
		StringBuffer temp = new StringBuffer();
		int count = length;
		if (Chinese)
			count = length / 2;
		int charCount = 0;
		int index = 0;
		for (int i = 0; i < count; i++) {
			if (Chinese) {
				byte lowByte = inData[index++ + start];
				byte highByte = inData[index++ + start];
				c = (char) (highByte << 8 | (lowByte & 0xff));
				charCount += 2;
			} else {
				c = (char) inData[i + start];
				charCount += 1;
			}
			if (c == '\0')
				break;
			temp.append(c);
		}
		String tmpStr = temp.toString();
		return tmpStr;
	}

	/**
	 * 从四字节浮点数据中提取整数部分
	 * 
	 * @param bytes
	 * @return
	 * @throws Exception
	 */
	public long getFloat(byte[] bytes, int start) throws Exception {
		long b0 = bytes[start] & 0xFF;
		long b1 = bytes[start + 1] & 0xFF;
		long b2 = bytes[start + 2] & 0xFF;
		long b3 = bytes[start + 3] & 0xFF;
		// Treats the four bytes as a little-endian single-precision float. The exponent comes from
		// b3 and the top bit of b2, minus the bias of 127.
		long size = ((b3 << 1) + (b2 >> 7)) - 127;
		long temp = 0;
		// Restores the implied leading mantissa bit, then shifts the mantissa bytes by the
		// exponent to keep only the integer part. For 10.0f (bytes 00 00 20 41), size is 3, b2
		// becomes 0xA0, and 0xA0 >> 4 gives 10.
		b2 |= 0x80;
		if (size <= 0x07) {
			temp = b2 >> (7 - size);
		} else if ((size > 0x07) && size <= 0x0f) {
			temp = (b1 >> (15 - size)) + (b2 << (size - 7));
		} else if ((size > 0x0f) && (size <= 0x17)) {
			temp = (b0 >> (23 - size)) + (b1 << (size - 15)) + (b2 << (size - 7));
		} else if (size > 0x17) {
			temp = (b0 << (size - 23)) + (b1 << (size - 15)) + (b2 << (size - 7));
		}
		return temp;
	}

	/**
	 * Resetting j to -1 restarts the scan on the shortened tail, so the result is the text after
	 * the last cFind. For "a/b/c" with '/' the result is "c", and a string without cFind is
	 * returned unchanged.
	 */
	public static String fineOfString(String str,char cFind)throws NullPointerException{
		for(int j = 0;j < str.length();j++){
			if(str.charAt(j)==cFind){
				String strEnd = str.substring(j+1, str.length());
				str = strEnd;
				j = -1;
			}
		}
		return str;
	}
	
	
	/**
	 * Matches regex as a plain substring, not a pattern. A leading empty piece is kept, but a
	 * trailing one is dropped by the index check below. Tracing "a,,b," with "," gives ["a", "",
	 * "b"].
	 */
	public static String[] split(final String original, final String regex) {
		Vector<String> v = new Vector<String>();
		int startIndex = 0;
		int index = 0;
		startIndex = original.indexOf(regex);

		while (startIndex < original.length() && startIndex != -1) {
			String temp = original.substring(index, startIndex);
			v.addElement(temp);
			index = startIndex + regex.length();
			startIndex = original.indexOf(regex, startIndex + regex.length());
		}

		if ((index) < (original.length()))
			v.addElement(original.substring(index));

		String[] result = new String[v.size()];

		for (int i = 0; i < v.size(); i++)
			result[i] = v.elementAt(i);

		return result;
	}
	
	/**
	 * Parses in base 10 and returns idefault when parsing fails.
	 */
	public static int parse2Int(String str, int idefault) {
		return parse2Int(str, 10, idefault);
	}

	/**
	 * In case of failure, return the default value.
	 * 
	 * @param s
	 *            int string to be parsed
	 * @param base
	 *            Radix
	 * @param fallback
	 *            Default to be returned in case of failure
	 * @return Parsed int
	 */
	public static int parse2Int(String s, int base, int fallback) {
		int l = 0;
		try {
			// Integer.parseInt reports null input, bad digits and overflow as
			// NumberFormatException, so all of these return fallback.
			l = Integer.parseInt(s, base);
		} catch (NumberFormatException e) {
			System.out.println("Could not parse " + s);
			return fallback;
		}
		return l;
	}
	
	public static void setArrZero(int[] pData,int iBegin){
		if(pData!= null){
			for(int j = iBegin;j<pData.length;j++){
				pData[j] = 0;
			}
		}
	}
	
	/**
	 * Ignores both arguments and returns 1.
	 */
	public static int nTopDrawTextHeight(int nHeight,int nSize){
		return 1;
	}
	
	/**
	 * Ignores both arguments and returns 0.
	 */
	public static int nFenShiRightWidth(int nWidth,int nSize){
		return 0;
	}
	
	public static double getDouble(String str, double fallback) {
		double l = 0;
		try {
			l = Double.parseDouble(str);
		} catch (NumberFormatException e) {
			System.out.println("Could not parse " + str);
			return fallback;
		}
		return l;
	}
	
	/**
	 * 比较字节数组是否相同
	 * @param arr1
	 * @param arr2
	 * @param arrStartIdx arr2数组开始比较的位置
	 * @return
	 */
	public static boolean compareByteArray(byte[] arr1, byte[] arr2, int arrStartIdx) {
		if (arr1 == null || arr2 == null || arr2.length == 0 || arr1.length == 0 || arr2.length <= arrStartIdx) {
			return false;
		}
		int len1 = arr1.length;
		int len2 = arr2.length;
		// arr1 must fit inside arr2 from the start. With arr1 length 2 and arr2 length 4, starts 0
		// to 2 can match.
		if (arrStartIdx < 0 || arrStartIdx + len1 > len2) {
			return false;
		}
		for (int icnt = 0; icnt < len1; icnt++) {
			if (arr1[icnt] != arr2[arrStartIdx + icnt]) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Compares offset bytes starting at startIdx1 and startIdx2. An offset of 0 returns true for
	 * any two non-empty arrays, and a range running past either array's end returns false.
	 */
	public static boolean compareByteArray(byte[] arr1, int startIdx1, byte[] arr2, int startIdx2, int offset) {
		if (arr1 == null || arr2 == null || arr2.length == 0 || arr1.length == 0 || offset < 0) {
			return false;
		}
		int len1 = arr1.length;
		int len2 = arr2.length;
		if (len2 < 0 || len2 < startIdx2 + offset ||
				len1 < 0 || len1 < startIdx1 + offset) {
			return false;
		}
		for (int icnt = 0; icnt < offset; icnt++) {
			if (arr1[startIdx1 + icnt] != arr2[startIdx2 + icnt]) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 格式化byte数组，每个字节后加空格，输出十进制字符串
	 * @param bs
	 * @return
	 */
	public static String formatBytes2Hex(final byte[] bs) {
		if (bs == null || bs.length == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (byte bt : bs) {
			// Writes each byte as a signed decimal followed by a space, so {-1, 16} gives "-1 16
			// ".
			sb.append(String.format("%1$d ", bt));
		}
		return sb.toString();
	}
	
	/**
	 * 
	 * @param bs
	 * @param maxLen 最多输出的字节数
	 * @return
	 */
	public static String formatBytes2Hex(final byte[] bs, int maxLen) {
		if (bs == null || bs.length == 0) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// A maxLen of 0 or less leaves the loop empty, so the result is "". A maxLen longer than
		// the array is clamped to its length.
		if(maxLen > 0){
			maxLen = Math.min(maxLen, bs.length);
		}
		for (int icnt = 0; icnt < maxLen; icnt++) {
			byte bt = bs[icnt];
			sb.append(String.format("%1$d ", bt));
		}
		return sb.toString();
	}
	
	public static <T> boolean arrayContains(T[] array, T t) {
	    // Matching goes through equals, so a null t matches a null element.
	    return Arrays.asList(array).contains(t);
	}
	
	public static boolean arrayContains(int[] array, int t) {
		if (array == null || array.length == 0) {
			return false;
		}
		int ilen = array.length;
		for (int icnt = 0; icnt < ilen; icnt++) {
			if(array[icnt] == t) {
				return true;
			}
		}
	    return false;
	}
	
	public static boolean arrayContains(byte[] array, byte t) {
		if (array == null || array.length == 0) {
			return false;
		}
		int ilen = array.length;
		for (int icnt = 0; icnt < ilen; icnt++) {
			if(array[icnt] == t) {
				return true;
			}
		}
	    return false;
	}
	
	public static boolean arrayContains(String[] array, String t, boolean caseIgnore) {
		boolean ret = false;
        if (caseIgnore) {
            for (String str : array) {
                if (str.equalsIgnoreCase(t)) {
                    ret = true;
                    break;
                }
            }
        } else {
            for (String str : array) {
                if (str.equals(t)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
	}
	
	public static String joinString(String[] arr, String dot) {
		if (arr == null || arr.length == 0) {
			return "";
		}
		int len = arr.length;
		// The first element seeds the buffer, and each later one is preceded by dot: {"a", "b"}
		// with "," gives "a,b".
		StringBuffer sb = new StringBuffer(arr[0]);
		for (int icnt = 1; icnt < len; icnt++) {
			sb.append(dot + arr[icnt]);
		}
		return new String(sb);
	}
	
	/**
	 * Returns {min, max} over the range nStart inclusive to nEnd exclusive. A null array or an
	 * empty or inverted range gives {0, 0}.
	 */
	public static int[] getBoundaryVals(int[] pValues, int nStart, int nEnd) {
		int[] result;
		if (pValues == null) {
			result = new int[2];
			return result;
		}
		if (nStart < 0 || nEnd < 0 || nStart >= nEnd) {
			result = new int[2];
			return result;
		}
		int max, min, cur;
		// The first value seeds both bounds even if it is Integer.MAX_VALUE; only later MAX_VALUE
		// entries are skipped. Tracing {5, MAX, 2, 9} over 0..4 gives {2, 9}.
		max = min = pValues[nStart];
		for (int icnt = nStart + 1; icnt < nEnd; icnt++) {
			cur = pValues[icnt];
			if(cur == Integer.MAX_VALUE) {
				// 消除撑开max、min的无限值
				continue;
			}
			if (cur > max) {
				max = cur;
			}
			if (cur < min) {
				min = cur;
			}
		}

		return new int[] {
				min, max
		};
	}

	public static int[] getMaxMinValue(int[] pValues, int nStart, int nEnd, int lOldMaxValue, int lOldMinValue) {
		// Widens the old bounds with the range's bounds: old max 10 and min 4 merged with range
		// bounds {2, 7} gives {2, 10}. An invalid range contributes {0, 0} to the merge.
		int[] bounds = getBoundaryVals(pValues, nStart, nEnd);
		return new int[] {
				Math.min(lOldMinValue, bounds[0]),
				Math.max(lOldMaxValue, bounds[1])
		};
	}

	/**
	 * 得到离参考价格的最大距离
	 * @param pValues 价格数组
	 * @param nStart 开始点
	 * @param nEnd 结束点
	 * @param lReference 参考价格
	 * @param lOldMaxDiff 原最大价格差距
	 * @return
	 */
	public static int getMaxDiff(int pValues[],int nStart,int nEnd,int lReference,int lOldMaxDiff) {
		int i;
		int diff,lMaxDiff = lOldMaxDiff;

		try{
			// Zero entries are skipped, and the result never drops below lOldMaxDiff. Reference
			// 100 with values {0, 95, 108} and old diff 3 gives 8. A null array is caught and
			// yields 0.
			for(i=nStart;i< nEnd;i++) {
				if(pValues[i]==0) continue;
				diff = pValues[i]-lReference;
				diff = Math.abs(diff);
				if((diff>lMaxDiff)) lMaxDiff = diff;
			}
		} catch (NullPointerException ne) {
			lMaxDiff = 0;
		}
		return lMaxDiff;
	}
	
	/**
	 * 创建并集报文
	 * @param ayReqData 并集报文列表
	 * @return
	 */
	public static byte[] createUnionPack(List<byte[]> ayReqData) {
		byte[] pReqAsk = null;
		if(ayReqData != null){
			int nPackCount = ayReqData.size();
			if(nPackCount > 0){
				int nLen = CompAskData.size();
				int nLengthk,nDatak;
				nLengthk = nLen;
				// Layout: the CompAskData header, then one two-byte length per packet starting at
				// nLengthk, then the payloads back to back starting at nDatak. With two packets of
				// 3 and 5 bytes after an H-byte header, the lengths sit at H and H+2, and the data
				// at H+4 and H+7.
				nDatak = nLen + nPackCount*2;
				for(int i = 0;i<nPackCount;i++){
					byte[] pData= ayReqData.get(i);
					if(pData != null){
						nLen += pData.length;
					}
				}
				byte[] pData = null;
				
				CompAskData pAsk = new CompAskData();
				
				pReqAsk= new byte[nLen + nPackCount*2];
				
				pAsk.m_nAsk = (short)nPackCount;
				pAsk.m_nType = PublicClassVar.RT_COMPASKDATA;
				System.arraycopy(pAsk.GetBytes(), 0, pReqAsk, 0, nLengthk);
				for(int i = 0;i<nPackCount;i++){
					 pData= ayReqData.get(i);
					 // A null entry writes neither length nor data, so its two reserved bytes stay
					 // zero at the end of the length table.
					 if(pData != null){
						 short nDataLen = (short)pData.length;
						 System.arraycopy(BytesClass.shortToBytes(nDataLen), 0, pReqAsk, nLengthk, 2);
						 nLengthk += 2;
						 System.arraycopy(pData, 0, pReqAsk, nDatak, nDataLen);
						 nDatak += nDataLen;
					 }
				}
				// Empties the caller's list, so each request can be packed only once.
				ayReqData.clear();
			}
		}
		return pReqAsk;
	}
	
	/**
	 * 
	 * @param pCode
	 * @param nKey
	 * @param nPacketIndex
	 * @return
	 */
	public static byte[] getCaiWuLiuTong(CodeInfo pCode, int nKey, int nPacketIndex) {
		byte[] pData;
	    if (pCode == null)
	    {
	        pData = null;
	        return pData;
	    }
	    // Builds one AskData request for pCode with m_nSize 1 and the given key and packet index.
	    int lRetrun = AskData.size();
	    pData = new byte[lRetrun];
	    
	    AskData pAskData = new AskData();
    	//进行组包
    	pAskData.m_nPrivateKey = pCode;
    	pAskData.m_nIndex = (byte)nPacketIndex;
    	pAskData.m_nType = PublicClassVar.RT_CaiWuDataOther;
    	pAskData.m_nSize = 1;
    	pAskData.m_lKey = nKey;
    	
	    int k=0;
		// Copies every AskData byte except the last CodeInfo.size() bytes, then fills that tail
		// with pCode's own bytes.
		System.arraycopy(pAskData.GetBytes(), 0, pData, k, AskData.size() - CodeInfo.size());
		k += AskData.size() - CodeInfo.size();
		System.arraycopy(pCode.GetBytes(), 0, pData, k, CodeInfo.size());

	    return pData;
	}


	public static String formatArr(long[] arr) {
		if (arr == null || arr.length == 0) {
			return "";
		}
		int len = arr.length;
		// Labels each value with its index: {5, 7} gives "[0:5, 1:7]".
		String res = "[0:" + arr[0];
		for (int icnt = 1; icnt < len; icnt++) {
			res += ", " + icnt + ":" + arr[icnt];
		}
		res += "]";
		return res;
	}
}
