package com.belronia.app.bean;

import java.net.URI;

/**
 * One link parsed by UUProtocolUtils, e.g. uu://OPEN/&lt;Base64&gt;: tag is the upper-cased scheme,
 * type the upper-cased host, param the decoded path (only for the UU scheme, else "").
 */
public class UUProtocol {

	private URI uri;
	private String tag;//协议标识，如UU、MAILTO
	private String type;//操作类型，如OPEN、SETDETAILCODE
	private String path;//路径（未解码）
	private String param;//参数（Base64解码后）

	public UUProtocol(URI uri, String tag, String type, String path, String param) {
		super();
		this.uri = uri;
		this.tag = tag;
		this.type = type;
		this.path = path;
		this.param = param;
	}

	public URI getUri() {
		return uri;
	}

	public String getTag() {
		return tag;
	}

	public String getType() {
		return type;
	}

	public String getParam() {
		return param;
	}

}
