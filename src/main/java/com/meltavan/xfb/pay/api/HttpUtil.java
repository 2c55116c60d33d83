/*
 * Sends a byte body as an HTTP POST and returns the response wrapped in HttpResult, retrying under
 * the client's own retry handler. post builds the request, and execute2 picks a client by URL
 * scheme and checks connectivity first. It then loops: a 200 returns at once, while a non-200 or
 * any exception asks the retry handler whether to try again. A refusal ends in a PayException.
 */
package com.meltavan.xfb.pay.api;

import com.meltavan.xfb.pay.MyApplication;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.NetworkUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpUtil {

    /**
     * 发送数据
     *
     * @param url 请求地址
     * @param bytes 请求内容
     * @return 响应结果
     */
    public static HttpResult post(String url, byte[] bytes) throws PayException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(bytes));
        return execute2(url, post);
    }

    private static HttpResult execute2(String url, HttpRequestBase request) throws PayException {
        // retry starts true so that a success on the first attempt passes through the finally
        // block without throwing.
        boolean retry = true;
        boolean isHttps = url.startsWith("https://");
        int retryCount = 0;
        PayException pe = new PayException();
        DefaultHttpClient client = HttpClientFactory.getHttpClient(isHttps);
        // One context is shared across attempts, so the retry handler is given the same execution
        // context each time it is asked.
        HttpContext httpContext = new SyncBasicHttpContext(
                new BasicHttpContext());
        HttpRequestRetryHandler retryHandler = client
                .getHttpRequestRetryHandler();
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
            // With no network the call fails with error code 0 before any request is sent.
            throw pe.setErrorCode(0);
        }
        do {
            try {
                HttpResponse response = client.execute(request, httpContext);
                if (response == null
                        || response.getStatusLine().getStatusCode() != 200) {
                    // The body of a rejected response is consumed before the next attempt is made
                    // on the same client.
                    if (response != null && response.getEntity() != null) {
                        response.getEntity().consumeContent();
                    }
                    // This throw is caught by the catch below, so a non-200 status goes through
                    // the same retry decision as an I/O failure.
                    throw pe.setErrorCode(3);
                }
                HttpResult result = new HttpResult(response, client, request);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                // The handler accepts only an IOException, so every failure is rewrapped with its
                // message. retryCount is incremented first, so the first failure reports 1.
                retry = retryHandler.retryRequest(new IOException(e.getMessage()), ++retryCount,
                        httpContext);
            } finally {
                Logger.log("retryCount:" + retryCount + ", retry:" + retry);
                // Runs after the catch; once the handler declines, error code 1 is thrown instead
                // of looping again.
                if (!retry) {
                    throw pe.setErrorCode(1);
                }
            }
        } while (retry);
        return null;
    }

}
