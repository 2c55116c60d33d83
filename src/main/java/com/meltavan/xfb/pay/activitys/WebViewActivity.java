/*
 * Hosts a WebView test page that loads a bundled HTML asset and lets page scripts call into the
 * activity through an object registered as "stub". initView inflates the layout and configures the
 * WebView, and loadData then attaches listeners to the views found there. The nested chrome client
 * reads the activity's progressDialog and TAG to show loading state, and turns JS alerts into
 * native ConfirmDialogs.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.ConfirmDialog;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * Wap网络商城测试专用页面
 * 
 */
public class WebViewActivity extends BaseActivity {
	private static String URL = "file:///android_asset/example.html";
	private TitleBar titleBar;
	WebView mWebView;
	EditText urlInput;
	String TAG = "MainActivity";
	ProgressDialog progressDialog;

	@Override
	protected void initView() {
		super.initView();
		// The layout must be set before initWebView, because every findViewById there looks up
		// views in this layout.
		setContentView(R.layout.activity_webview);
		initWebView();
	}

	@Override
	protected void loadData() {
		// titleBar stays null until initWebView has run, so this method has to be called after
		// initView.
		titleBar.setBackClickListener(new WebViewActivityBackListener(this));
		findViewById(R.id.button_jsinvoke).setOnClickListener(
				new WebViewJsInvokeListener(this));
		findViewById(R.id.button_load_url).setOnClickListener(
				new LoadUrlClickListener(this));
	}

	private void initWebView() {
		mWebView = (WebView) findViewById(R.id.webview_test);
		progressDialog = new ProgressDialog(this);
		urlInput=(EditText)findViewById(R.id.edit_url);
		titleBar = (TitleBar) findViewById(R.id.web_title_bar);
		titleBar.setTitleText("商城测试页面");
		WebSettings set = mWebView.getSettings();
		set.setSavePassword(false);
		set.setSaveFormData(false);
		set.setAllowFileAccess(true);
		set.setBuiltInZoomControls(true);
		set.setSupportZoom(false);
		set.setJavaScriptEnabled(true);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		set.setUseWideViewPort(true);
		// This later call replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout algorithm in
		// effect.
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Cached copies are used whenever present, even if stale, and the network is used only on
		// a cache miss.
		set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(new CustomWebViewClient(this));
		mWebView.setWebChromeClient(new MyWebChromeClient(this));
		// Page scripts reach the WebViewActivityRef object under the global name stub.
		mWebView.addJavascriptInterface(new WebViewActivityRef(this), "stub");// 核心JS调用Native代码方式
		mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		mWebView.removeJavascriptInterface("accessibility");
		mWebView.removeJavascriptInterface("accessibilityTraversal");
		mWebView.loadUrl(URL);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& !mWebView.canGoBack()) {
			// With no web history, onBackPressed runs and the key event still goes on to
			// super.onKeyDown.
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 网页加载进度显示
	 * 
	 */
	public static class MyWebChromeClient extends WebChromeClient {
		final WebViewActivity activity;

		public MyWebChromeClient(WebViewActivity mainActivity) {
			this.activity = mainActivity;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The dialog is shown again on each intermediate progress report and dismissed only
			// when progress reaches 100.
			if (newProgress == 100) {
				Log.e(activity.TAG, "网页加载完成");
				activity.progressDialog.dismiss();
			} else {
				activity.progressDialog.setMessage("加载中...");
				activity.progressDialog.show();
				Log.e(activity.TAG, "加载中");
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, final String message,
				final JsResult result) {
			final ConfirmDialog iOSAlertDialog = new ConfirmDialog(
					activity, "JS提示", "确定", "", message);
			iOSAlertDialog.show();
			iOSAlertDialog.setCallback(new JsConfirmCallback(this,result));
			// Returning true suppresses the WebView's default alert, and the JsResult is handed to
			// the callback so the dialog can finish the pending script call.
			return true;
		}

	}

}
