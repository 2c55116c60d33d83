/*
 * Wraps one Apache HttpClient response together with the client and request that produced it, and
 * exposes the status code and a lazily fetched body stream. getInputStream opens the entity only
 * for codes below 300 and keeps the stream, so repeated calls return the same stream.
 */
package com.meltavan.xfb.pay.api;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpResult {
    private HttpResponse response;
    private HttpRequestBase request;
    private HttpClient client;
    private InputStream content;

    public HttpResult(HttpResponse response, HttpClient client, HttpRequestBase request) {
        this.response = response;
        this.client = client;
        this.request = request;
    }

    public int getCode() {
        return response.getStatusLine().getStatusCode();
    }

    public InputStream getInputStream() {
        // For a status of 300 or more this returns null. If getContent throws, content stays null,
        // so a later call tries again.
        if (content == null && getCode() < 300) {
            HttpEntity entity = response.getEntity();
            try {
                content = entity.getContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }
}
