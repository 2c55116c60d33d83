/*
 * Keeps each navigation it is asked about inside the same WebView by loading the URL there and
 * returning true. When a page finishes, JavaScript is switched on, and if the activity still has a
 * webView its close handler is injected.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavan.xfb.pay.util.Logger;

class GoodsCategoryWebViewClient extends WebViewClient {

	final GoodsCategoryActivity activity;

	GoodsCategoryWebViewClient(GoodsCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.info("跳转的URL:" + url);
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(view, url);
		if(activity.webView != null){
			activity.injectCloseHandler();
		}
	}

}
