/*
 * Subclass of the Apache SSLSocketFactory that makes its sockets from its own TLS SSLContext,
 * initialised with a TrustAllManager, instead of the parent's context. Both createSocket overrides
 * go through that context's socket factory: one layers over an existing socket and the other makes
 * an unconnected one.
 */
package com.meltavan.xfb.pay.api;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * This initialiser runs after the super constructor returns and before the constructor body,
     * so the context exists when init is called.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustManager tm = new TrustAllManager(this);
        // Passing null for key managers and for the random source makes the context use its
        // defaults for those; only the trust manager is supplied.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

}
