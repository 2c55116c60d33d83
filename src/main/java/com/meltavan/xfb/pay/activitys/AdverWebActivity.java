/*
 * Shows an advert page in a WebView, using the URL passed as the "start_web" extra. Caching is
 * turned off, so each visit fetches fresh content, and the title bar is bound for back navigation.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 广告
 */
public class AdverWebActivity extends BaseActivity {

	private TitleBar titleBar;
	private WebView mWebView;

	@Override
	protected void initView() {
		super.initView();
		this.setContentView(R.layout.activity_adver_web);
		titleBar = (TitleBar) findViewById(R.id.adver_web_title_bar);
		mWebView = (WebView) findViewById(R.id.adver_web_m_web_view);
		// LOAD_NO_CACHE makes the WebView load from the network every time, never from its cache.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		String adUrl = getIntent().getStringExtra("start_web");
		// A null or empty URL leaves the WebView blank instead of loading anything.
		if (!TextUtils.isEmpty(adUrl)) {
			mWebView.loadUrl(adUrl);
		}
		this.bindTitleBar(titleBar);
	}

}
