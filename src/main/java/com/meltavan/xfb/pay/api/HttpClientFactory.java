/*
 * Every call builds a new DefaultHttpClient with its own thread-safe connection manager, so
 * clients from separate calls share no pooled connections. The parameters fix HTTP/1.1, a UTF-8
 * content charset and the timeouts below.
 */
package com.meltavan.xfb.pay.api;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * 创建 HttpClient：http 走 80 端口，https 走 443 端口并校验证书及主机名
 */
public class HttpClientFactory {

    // 连接超时（毫秒）
    private static final int CONNECT_TIMEOUT = 20 * 1000;
    // 读取超时（毫秒）
    private static final int SO_TIMEOUT = 30 * 1000;
    // 最大重试次数
    private static final int MAX_RETRIES = 3;

    public static DefaultHttpClient getHttpClient(boolean isHttps) {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);

        SchemeRegistry registry = new SchemeRegistry();
        // Plain http is registered even when isHttps is true.
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        if (isHttps) {
            try {
                SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
                factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                // If setting up the SSL factory throws, the error is only printed and the client
                // comes back without an https scheme.
                registry.register(new Scheme("https", factory, 443));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The thread-safe manager lets one returned client serve requests from several threads.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
        DefaultHttpClient client = new DefaultHttpClient(manager, params);
        // Retries a failed request up to 3 times after an IOException. The true flag allows
        // retrying requests whose body was already sent.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(MAX_RETRIES, true));
        return client;
    }
}
