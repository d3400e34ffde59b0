/*
 * Splits a URI string into an upper-cased scheme and host and its path without the leading slash;
 * for the UU scheme that path is Base64 and is decoded into the parameter string, otherwise it
 * stays empty. A syntax error gives null.
 */
package com.belronia.app.common;

import android.util.Base64;

import com.belronia.app.bean.UUProtocol;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * UU协议解析工具类
 * 
 */
public class UUProtocolUtils {

	/**
	 * 解析UU协议字符串
	 * @param url 协议
	 * @return UU协议对象。如果解析异常或URI为null，null将返回
	 */
	public static UUProtocol parse(String url){

		UUProtocol uu = null;
		URI u = null;
		String paramStr="";
		try {
			u = new URI(url);
		}catch (URISyntaxException e1) {}
		if(u!=null){
			String s = u.getScheme()==null?"":u.getScheme();
			s = s.toUpperCase();
			String t = u.getHost()==null?"":u.getHost();
			t = t.toUpperCase();
			String p = "";
			// A path of just / leaves p empty, so nothing is decoded.
			if(u.getPath()!=null&&u.getPath().length()>0){
				p = u.getPath().substring(1);
			}
			if("UU".equals(s)&&!StringUtils.isEmpty(p==null?"":p)){
				paramStr =  new String(Base64.decode(p,Base64.DEFAULT));
			}
			uu = new UUProtocol(u, s, t, p, paramStr);
		}
		return uu;
	}
}
