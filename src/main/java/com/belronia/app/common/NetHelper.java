/*
 * Sends the app's web requests and returns the response body as a string, read through
 * StringUtils.Entity2UTF8 with the GBK name. https_post and https_get use HttpsURLConnection, send
 * the stored cookie and save any Set-Cookie reply through setCookie. http_get and http_post use a
 * fresh Apache HttpClient per call. All four share the cookie kept in AppContext under "cookie"
 * and a User-Agent cached on its first build. Each makes at most three attempts, one second apart,
 * on the failures it catches, and reports failure as AppException; an interrupt during a pause
 * ends the attempts at once.
 */
package com.belronia.app.common;

import android.os.Build;

import com.belronia.app.AppContext;
import com.belronia.app.AppException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class NetHelper {

    /**
     * These timeouts are in milliseconds and apply only to the Apache client. The
     * HttpsURLConnection paths set their own 30000 ms connect timeout.
     */
    private final static int TIMEOUT_CONNECTION = 20000;
    private final static int TIMEOUT_SOCKET = 20000;
    /**
     * The attempt counter is compared with this value after it is incremented, so attempts run
     * while the counter is 0, 1 and 2.
     */
    private final static int RETRY_TIME = 3;
    /**
     * This charset name is passed with every response stream to StringUtils.Entity2UTF8; request
     * bodies are not encoded with it.
     */
    private final static String GBK = "GBK";

    private static String appCookie = "";
    private static String appUserAgent = "";
    /**
     * Set by cleanCookie and consumed by the next getCookie, which then erases the stored cookie.
     * It is volatile so that a clear made on one thread is seen on another.
     */
    private static volatile boolean cookieCleared = false;

    public static void cleanCookie() {
        appCookie = "";
        cookieCleared = true;
    }

    /**
     * 获取客户端cookie
     */
    public static String getCookie(AppContext appContext) {
        // The clear is deferred to here because cleanCookie has no AppContext to write to. Storage
        // is wiped once and the flag then drops, so cookies saved later with setCookie survive.
        if (cookieCleared) {
            appContext.setProperty("cookie", "");
            cookieCleared = false;
        }
        appCookie = appContext.getProperty("cookie");
        return appCookie;
    }

    /**
     * 设置客户端cookie
     */
    public static void setCookie(AppContext appContext, String cookies) {
        // Resetting the flag matters: after cleanCookie and then setCookie(ctx, "a"), getCookie
        // returns "a" instead of wiping it.
        cookieCleared = false;
        appContext.setProperty("cookie", cookies);
    }

    /**
     * 获取User-Agent
     */
    private static String getUserAgent(AppContext appContext) {
        // Built once and cached in a static, so later calls ignore the AppContext they pass. With
        // versionName "1.2" and versionCode 5, the result reads TradeApp/1.2_5/Android/, followed
        // by the OS release, the device model and the app id, separated by slashes.
        if (appUserAgent == null || appUserAgent == "") {
            StringBuilder buffer = new StringBuilder();
            buffer.append('/').append(appContext.getPackageInfo().versionName).append('_').append(appContext.getPackageInfo().versionCode);
            buffer.insert(0, "TradeApp");
            buffer.append("/Android");
            buffer.append("/").append(Build.VERSION.RELEASE);
            buffer.append("/").append(Build.MODEL);
            buffer.append("/").append(appContext.getAppId());
            appUserAgent = buffer.toString();
        }
        return appUserAgent;
    }

    /**
     * 获得HttpClient对象
     */
    private static HttpClient getHttpClient(AppContext appContext) {
        // A new DefaultHttpClient is made for every request, so the caller must shut down its
        // connection manager, as http_get and http_post do in finally.
        HttpClient httpClient = null;
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_CONNECTION);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        // 自动跟随重定向
        HttpClientParams.setRedirecting(httpParams, true);
        // The User-Agent travels in the client params, which is how the Apache requests send it.
        HttpProtocolParams.setUserAgent(httpParams, getUserAgent(appContext));
        httpClient = new DefaultHttpClient(httpParams);

        return httpClient;
    }

    /**
     * 获得HttpGet对象
     */
    private static HttpGet getHttpGet(String url, String cookie, String userAgent) {
        HttpGet httpGet = new HttpGet(url);
        return httpGet;
    }

    /**
     * 获得HttpPost对象
     */
    private static HttpPost getHttpPost(String url, String cookie, String userAgent) {
        HttpPost httpPost = new HttpPost(url);
        return httpPost;
    }

    /**
     * 公用 ==>> HTTPS方式的POST请求，URL中的查询串作为请求体提交
     */
    public static String https_post(AppContext appContext, String get_url) throws AppException {
        HttpsURLConnection conn = null;

        // The cookie and User-Agent are read once per call, so every retry sends the same values
        // even if an earlier response saved a new cookie.
        String get_cookie = getCookie(appContext);
        String userAgent = getUserAgent(appContext);
        int time = 0;
        Log.v("Debugger", "get_url==> " + get_url);
        do {
            try {
                // 取URL中的查询串作为请求参数
                URL url = new URL(get_url);
                // get_url must have a query string, and the part after '?' becomes the form body.
                // For example, ".../commitPreOrder.do?a=1&b=2" posts "a=1&b=2" to ".../commitPreOrder.do".
                String sUrl = url.getQuery();

                /*********** SSL相关设置 **********/
                SSLContext sslcontext = SSLContext.getInstance("TLS");
                // Each attempt builds a new TLS context with MyTrustManager and installs its
                // factory, together with a MyHostnameVerifier, as the process-wide defaults. Any
                // HttpsURLConnection opened afterwards that sets none of its own uses them, not
                // just this one.
                sslcontext.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
                // new MyHostnameVerifier() is evaluated before the default is replaced. On first
                // use, its class therefore captures the default in place at that moment, not an
                // instance of itself.
                HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier());

                /*********** HTTP访问的相关设置 ************/
                HttpsURLConnection.setDefaultRequestProperty("Connection", "Keep-Alive");
                HttpsURLConnection.setDefaultRequestProperty("User-Agent", userAgent);

                // The connection is opened on protocol, host, port and path only, dropping the
                // query, which is sent as the body instead. getPort() is -1 when the URL names no
                // port, and URL then uses the protocol's default.
                conn = (HttpsURLConnection) new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getPath()).openConnection();
                // 请求格式
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setConnectTimeout(30000);
                // 请求方式
                conn.setRequestMethod("POST");
                // 设置一般请求属性
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("User-Agent", userAgent);
                // 携带已保存的cookie
                conn.setRequestProperty("Cookie", get_cookie);
                // 设置请求头
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", String.valueOf(sUrl.length()));
                // 写数据
                OutputStream outStream = conn.getOutputStream();
                outStream.write(sUrl.getBytes());
                outStream.flush();
                outStream.close();

                // Reading a header makes the connection send the body and receive the response.
                // The cookie is saved before the status is checked, so a non-200 reply can still
                // replace the stored cookie.
                String set_cookie = conn.getHeaderField("Set-Cookie");
                if (!StringUtils.isEmpty(set_cookie)) {
                    setCookie(appContext, set_cookie);
                }

                // 获取服务器返回状态并且处理返回值
                int statusCode = conn.getResponseCode();
                if (statusCode == 200) {
                    String result = StringUtils.Entity2UTF8(conn.getInputStream(), GBK);
                    Log.v("Debugger", "get_content==> " + result);
                    return result;
                } else {
                    // This AppException is caught by the catch (Exception) below. A non-200 status
                    // is therefore retried too, and on the last attempt it surfaces wrapped by
                    // AppException.network.
                    throw AppException.http(statusCode);
                }
            } catch (Exception e) {
                // Three attempts in all, 1 s apart. An interrupt during the pause restores the flag
                // and ends the retries. Otherwise the last attempt's exception is the one wrapped.
                time++;
                if (time < RETRY_TIME) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        Thread.currentThread().interrupt();
                        throw AppException.network(e1);
                    }
                    continue;
                }
                // 发生网络异常
                throw AppException.network(e);
            } finally {
                // 释放连接
                if (conn != null) {
                    // finally runs on return, throw and continue alike, so each attempt's
                    // connection is closed before the next one starts. On success, the result
                    // string has already been read when the return passes through here.
                    conn.disconnect();
                }
                conn = null;
            }
        } while (time < RETRY_TIME);
        return null;
    }

    /**
     * 公用 ==>> HTTPS方式的GET请求
     */
    public static String https_get(AppContext appContext, String get_url) throws AppException {
        HttpsURLConnection conn = null;

        String get_cookie = getCookie(appContext);
        String userAgent = getUserAgent(appContext);
        int time = 0;
        Log.v("Debugger", "get_url==> " + get_url);
        do {
            try {
                /*********** SSL相关设置 **********/
                SSLContext sslcontext = SSLContext.getInstance("TLS");
                sslcontext.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier());

                /*********** HTTP访问的相关设置 ************/
                HttpsURLConnection.setDefaultRequestProperty("Connection", "Keep-Alive");
                HttpsURLConnection.setDefaultRequestProperty("User-Agent", userAgent);

                URL url = new URL(get_url);
                // Unlike https_post, the full URL, query included, is opened as it stands.
                conn = (HttpsURLConnection) url.openConnection();
                // 请求格式
                conn.setDoOutput(false);
                conn.setDoInput(true);
                conn.setConnectTimeout(30000);
                // 请求方式
                conn.setRequestMethod("GET");
                // 设置一般请求属性
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("User-Agent", userAgent);
                // 携带已保存的cookie
                conn.setRequestProperty("Cookie", get_cookie);
                // 建立连接
                conn.connect();

                String set_cookie = conn.getHeaderField("Set-Cookie");
                if (!StringUtils.isEmpty(set_cookie)) {
                    setCookie(appContext, set_cookie);
                }

                // 获取服务器返回状态并且处理返回值
                int statusCode = conn.getResponseCode();
                if (statusCode == 200) {
                    String result = StringUtils.Entity2UTF8(conn.getInputStream(), GBK);
                    Log.v("Debugger", "get_content==> " + result);
                    return result;
                } else {
                    throw AppException.http(statusCode);
                }
            } catch (Exception e) {
                // As in https_post, every exception lands here, including the AppException for a
                // non-200 status. The counter goes to 1, then 2, and the third failure is
                // rethrown.
                time++;
                if (time < RETRY_TIME) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        Thread.currentThread().interrupt();
                        throw AppException.network(e1);
                    }
                    continue;
                }
                // 发生网络异常
                throw AppException.network(e);
            } finally {
                // 释放连接
                if (conn != null) {
                    conn.disconnect();
                }
                conn = null;
            }
        } while (time < RETRY_TIME);
        return null;
    }

    /**
     * 公用 ==>> URL方式的GET请求
     */
    public static String http_get(AppContext appContext, String get_url) throws AppException {
        String result = null;

        Log.v("Debugger", "get_url==> " + get_url);
        String get_cookie = getCookie(appContext);
        String userAgent = getUserAgent(appContext);
        HttpClient httpClient = getHttpClient(appContext);
        // The request carries only the URL; its User-Agent comes from the client params.
        HttpGet httpGet = getHttpGet(get_url, get_cookie, userAgent);

        try {
            int time = 0;
            do {
                try {
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK) {
                        result = StringUtils.Entity2UTF8(httpResponse.getEntity().getContent(), GBK);
                        // break leaves the do-while with result set; apart from a throw, it is the
                        // only way out.
                        break;
                    } else {
                        throw AppException.http(statusCode);
                    }
                } catch (IOException e) {
                    time++;
                    if (time < RETRY_TIME) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            Thread.currentThread().interrupt();
                            throw AppException.network(e1);
                        }
                        continue;
                    }
                    // 发生网络异常
                    throw AppException.network(e);
                }
            } while (time < RETRY_TIME);
        } catch (AppException e) {
            throw e;
        } finally {
            // Runs on success and on every throw, releasing the per-call client created by
            // getHttpClient.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * 公用 ==>> POST方式的POST请求
     */
    public static String http_post(AppContext appContext, String get_url, Map<String, String> params) throws AppException {
        String result = null;

        Log.v("Debugger", "get_url==> " + get_url);
        String get_cookie = getCookie(appContext);
        String userAgent = getUserAgent(appContext);
        HttpClient httpClient = getHttpClient(appContext);
        HttpPost httpPost = getHttpPost(get_url, get_cookie, userAgent);
        List<NameValuePair> param = new ArrayList<NameValuePair>();
        // A null map posts an empty form. Each key is added once, in the map's iteration order.
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                param.add(new BasicNameValuePair(key, params.get(key)));
            }
        }

        try {
            int time = 0;
            do {
                try {
                    // The entity is rebuilt on every attempt and encoded as UTF-8, while the
                    // response is still read with GBK.
                    httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK) {
                        result = StringUtils.Entity2UTF8(httpResponse.getEntity().getContent(), GBK);
                        break;
                    } else {
                        throw AppException.http(statusCode);
                    }
                } catch (IOException e) {
                    time++;
                    if (time < RETRY_TIME) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            Thread.currentThread().interrupt();
                            throw AppException.network(e1);
                        }
                        continue;
                    }
                    // 发生网络异常
                    throw AppException.network(e);
                }
            } while (time < RETRY_TIME);
        } catch (AppException e) {
            throw e;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }
}
