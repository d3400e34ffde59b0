/*
 * Wraps the hostname verifier that was HttpsURLConnection's default when this class was loaded,
 * and forwards every check to it unchanged.
 */
package com.belronia.app.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class MyHostnameVerifier implements HostnameVerifier {

    // 平台默认的主机名校验器，在被替换为默认值之前取得
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }

}
