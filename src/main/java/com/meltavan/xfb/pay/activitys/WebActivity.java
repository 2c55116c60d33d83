/*
 * Shows one web page in a WebView, chosen by the "opentype" intent extra, with a matching title.
 * Types 1 to 11 load fixed pages, while 12 and 13 load the "url" extra, and 13 also adds a right
 * title-bar action. After loading, the view gets a WebPageClient, a WebActivityHolder bridge
 * exposed to scripts as windowInterface, and no-cache settings. Back navigation moves through the
 * page history before the screen closes.
 */
package com.meltavan.xfb.pay.activitys;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.TitleBar;

public class WebActivity extends BaseActivity {
	private TitleBar titleBar;
	private WebView webView;
	private int type = 0;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_web);
		titleBar = (TitleBar) findViewById(R.id.web_title_bar);
		webView = (WebView) findViewById(R.id.webview);
		type = getIntent().getIntExtra("opentype", 0);
		Logger.debug("type++++++++++++" + type);
		// An opentype not listed here, such as the default 0 or 7, loads no page but still gets
		// the client and settings below.
		switch (type) {
		case 1:
			webView.loadUrl("https://customer.paysite.example/mc/kjsy/help.htm");
			titleBar.setTitleText(getResources().getString(R.string.help_title));
			break;
		case 2:
			webView.loadUrl("https://customer.paysite.example/mc/kjsy/operate.htm");
			titleBar.setTitleText(getResources().getString(R.string.operate_title));
			break;
		case 3:
			webView.loadUrl("https://customer.paysite.example/mc/kjsy/version.htm");
			titleBar.setTitleText(getResources().getString(R.string.update_title));
			break;
		case 4:
			webView.loadUrl("https://customer.paysite.example/mc/kjsy/agreement.htm");
			titleBar.setTitleText("示例钱包用户协议");
			break;
		case 5:
			webView.loadUrl("https://wap.paysite-mobile.example/guize/hongli.html");
			titleBar.setTitleText("红利说明");
			break;
		case 6:
			webView.loadUrl("https://wap.paysite-mobile.example/guize/lilv.html");
			titleBar.setTitleText(getResources().getString(R.string.account_credit_details));
			break;
		case 8:
			webView.loadUrl("https://wap.paysite-mobile.example/guize/yued0.html");
			titleBar.setTitleText(getResources().getString(R.string.account_buy_details));
			break;
		case 9:
			webView.loadUrl("https://wap.paysite-mobile.example/guize/yue.html");
			titleBar.setTitleText(getResources().getString(R.string.account_buy_details));
			break;
		case 10:
			webView.loadUrl("https://wap.paysite-mobile.example/guize/yue.html");
			titleBar.setTitleText("示例钱包服务协议");
			break;
		case 11:
			webView.loadUrl("https://wap.paysite-mobile.example/guize/yue.html");
			titleBar.setTitleText("示例钱包借款协议");
			break;
		case 12:
			String urls12 = getIntent().getStringExtra("url");
			// A missing url extra becomes an empty string, so loadUrl gets a non-null argument.
			if (urls12 == null) {
				urls12 = "";
			}
			webView.loadUrl(urls12);
			titleBar.setTitleText(getString(R.string.track_compare));
			break;
		case 13:
			// 电子发票开具
			String urls13 = getIntent().getStringExtra("url");
			if (urls13 == null) {
				urls13 = "";
			}
			webView.loadUrl(urls13);
			titleBar.setTitleText("电子发票开具");
			// Only the invoice page gets the right title-bar action, handled by WebBackListener.
			titleBar.setRightClickListener(new WebBackListener(this));
			break;
		}
		webView.setWebViewClient(new WebPageClient(this));
		// Pages reach the WebActivityHolder object as window.windowInterface, the name the script
		// in bindFeedbackClose calls.
		webView.addJavascriptInterface(new WebActivityHolder(this),
				"windowInterface");
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS打开窗口
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不使用缓存
		// Removes these three names from the page's script bindings, leaving windowInterface as
		// the object this activity adds.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setBackClickListener(new WebBackPressListener(this));
	}

	/**
	 * click backBtn
	 */
	@Override
	public void onBackPressed() {
		// Goes back through the page history first; only on the first page does the back key close
		// the activity.
		if (webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
		} else {
			super.onBackPressed();
			finish();
		}

	}

	/*
	 * 给JS添加监听事件，完成后主动关闭自身窗口
	 */
	@JavascriptInterface
	final void bindFeedbackClose() {
		// Adds a click handler to each element named fankui that calls
		// windowInterface.closeWindow(), so the page can ask the activity to close. The elements
		// are looked up when the script runs, so it must run after the page has loaded.
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByName(\"fankui\"); "
				+ "for(var i=0;i<objs.length;i++) "
				+ " {"
				+ "    objs[i].onclick=function() "
				+ "     {"
				+ "          window.windowInterface.closeWindow();"
				+ "      }" + "  }" + "})()");
	}

}
