package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
		this.setContentView(2130968622);
		titleBar = (TitleBar) findViewById(2131493126);
		mWebView = (WebView) findViewById(2131493127);
		// Caching is disabled so each open fetches the page again.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		String adUrl = getIntent().getStringExtra("start_web");
		// An empty or missing "start_web" extra leaves the WebView blank.
		if (!TextUtils.isEmpty(adUrl)) {
			mWebView.loadUrl(adUrl);
		}
		this.bindTitleBar(titleBar);
	}

}
