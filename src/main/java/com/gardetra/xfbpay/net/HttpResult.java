/*
 * Wraps one Apache HttpClient response and turns its body into text. getInputStream opens the
 * entity stream once and keeps it, and getString drains that stream into a UTF-8 string and caches
 * it, so a later call returns the cached text instead of rereading a stream that is already
 * consumed.
 */
package com.gardetra.xfbpay.net;

import com.gardetra.xfbpay.e.IoUtil;
import com.gardetra.xfbpay.e.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

public class HttpResult {

	private HttpClient client;
	private HttpRequestBase request;
	private HttpResponse response;
	private InputStream inputStream;

	private String content;

	public HttpResult(HttpResponse response, HttpClient client,
			HttpRequestBase request) {
		this.response = response;
		this.client = client;
		this.request = request;
	}

	public int getCode() {
		return response.getStatusLine().getStatusCode();
	}

	/**
	 * A non-empty cached body is returned at once; otherwise the stream is read in 4096-byte
	 * chunks. A read error is only printed and leaves content null.
	 */
	public String getString() {
		if (!StringUtil.isEmpty(content))
			return content;

		InputStream inputStream = getInputStream();
		if (inputStream != null) {
			ByteArrayOutputStream baOutStream = null;
			try {
				baOutStream = new ByteArrayOutputStream();
				byte[] tempBytes = new byte[4096];
				int count = 0;
				while ((count = inputStream.read(tempBytes)) != -1) {
					baOutStream.write(tempBytes, 0, count);
				}
				byte[] data = baOutStream.toByteArray();
				content = new String(data, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IoUtil.close(baOutStream);
			}
		}

		return content;
	}

	public InputStream getInputStream() {
		if (inputStream == null) {
			int responseCode = getCode();
			// Only status codes below 300 expose a body; for a 404 this returns null, and
			// getString then returns null too.
			if (responseCode < 300) {
				HttpEntity responseEntity = response.getEntity();
				try {
					inputStream = responseEntity.getContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return inputStream;
	}
}
