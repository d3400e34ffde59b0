/*
 * An X509 trust manager that passes every check to the platform's default manager, so certificate
 * chains are judged against the system's trusted certificates just as they would be without it.
 * The factory is set up once, in the constructor, and any failure there reaches the caller as
 * GeneralSecurityException.
 */
package com.belronia.app.common;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyTrustManager implements X509TrustManager {

    // 平台默认的证书校验器，本类的三个方法都交给它
    private final X509TrustManager defaultManager;

    MyTrustManager() throws GeneralSecurityException {
        // A null key store means the platform's trusted certificates.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Takes the first trust manager the factory returns; if that one is not an
        // X509TrustManager, the cast throws ClassCastException.
        defaultManager = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultManager.getAcceptedIssuers();
    }

}
