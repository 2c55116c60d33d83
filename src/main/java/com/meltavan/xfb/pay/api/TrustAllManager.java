/*
 * Checks X.509 certificate chains by passing every call to the platform's default trust manager.
 * That manager comes from the default TrustManagerFactory algorithm with the system key store.
 * TrustAllSocketFactory creates one of these and installs it in its own TLS context, so server
 * chains on its sockets are judged against the default trust store.
 */
package com.meltavan.xfb.pay.api;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    /**
     * The socket factory that created this manager.
     */
    final TrustAllSocketFactory factory;
    // 系统默认的证书校验
    private final X509TrustManager defaultTrustManager;

    TrustAllManager(TrustAllSocketFactory factory)
            throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = factory;
        this.defaultTrustManager = findDefaultTrustManager();
    }

    /**
     * Initialising with a null KeyStore makes the factory load the system default trust store; the
     * first X509TrustManager it returns is used.
     */
    private static X509TrustManager findDefaultTrustManager()
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Reached when the factory offers no X509TrustManager. This aborts construction of this
        // manager and of the socket factory building it.
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        defaultTrustManager.checkClientTrusted(arg0, arg1);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        defaultTrustManager.checkServerTrusted(arg0, arg1);
    }
}
