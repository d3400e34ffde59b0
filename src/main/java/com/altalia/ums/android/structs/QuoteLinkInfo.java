/*
 * Holds the verification server address, its port (6660 unless changed) and the default quote
 * list, with a one-line text form for logging or display.
 */
package com.altalia.ums.android.structs;

public class QuoteLinkInfo {
    public String serverIP = "";//验证服务IP地址
    public int port = 6660; //默认端口为6660
    public String defaultLink = "";//默认的报价中心列表

    @Override
    public String toString()
    {
        return "ip:"+serverIP+", port:"+String.valueOf(port)+", default:"+defaultLink;
    }
}
