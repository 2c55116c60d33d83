package com.gardetra.xfbpay.net;

import android.content.Context;

import com.gardetra.xfbpay.e.NetworkUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpUtil {

	public static HttpResult post(Context context, String urlString, byte[] data)
			throws NetworkUnavailableException {
		HttpPost httpPost = new HttpPost(urlString);
		httpPost.setEntity(new ByteArrayEntity(data));
		return executeWithRetry(context, urlString, httpPost);
	}

	private static HttpResult executeWithRetry(Context context,
			String urlString, HttpRequestBase request)
			throws NetworkUnavailableException {
		// Throws before any client exists, so callers must handle this exception separately from a
		// null result.
		if (!NetworkUtil.isNetworkConnected(context))
			throw new NetworkUnavailableException();

		DefaultHttpClient httpClient = HttpClientFactory.createClient(urlString
				.startsWith("https://"));

		// The same context is reused for every attempt and passed to the retry handler.
		HttpContext httpContext = new SyncBasicHttpContext(
				new BasicHttpContext());

		HttpRequestRetryHandler handler = httpClient.getHttpRequestRetryHandler();
		boolean retry = true;
		int execCount = 0;
		while (retry) {
			try {
				HttpResponse response = httpClient.execute(request,
						httpContext);
				if (response != null) {
					StatusLine statusLine = response.getStatusLine();
					if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
						return new HttpResult(response, httpClient, request);
					}
				}
				retry = false;
			} catch (Exception e) {

				// Any failure is wrapped as an IOException because retryRequest takes one.
				// execCount is 1 on the first failure, 2 on the second, and so on.
				IOException exception = new IOException(e.getMessage());
				execCount++;
				// If the handler declines, the loop ends and the method returns null.
				retry = handler.retryRequest(exception, execCount,
						httpContext);
				e.printStackTrace();
			}
		}
		return null;
	}
}
