package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.meltavan.xfb.pay.R;

/**
 * 电子发票：显示订单的开票页面（url），提交后回到订单详情
 */
public class ElectronicInvoiceActivity extends BaseActivity {

	private WebView mWebView;

	private ImageView closeButton;

	private Button submitButton;

	private String url;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_electronic_invoice);

		mWebView = (WebView) findViewById(R.id.electronic_invoice_webview);
		closeButton = (ImageView) findViewById(R.id.electronic_invoice_close);
		submitButton = (Button) findViewById(R.id.electronic_invoice_submit);

		WebSettings set = mWebView.getSettings();
		set.setJavaScriptEnabled(true);
		// Passwords and form data typed into the invoice page are not stored by the WebView.
		set.setSavePassword(false);
		set.setSaveFormData(false);
		set.setUseWideViewPort(true);
		// With no cache, each open fetches the current state of the invoice page.
		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 页面内的跳转仍在本页面打开
		mWebView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void loadData() {
		super.loadData();
		closeButton.setOnClickListener(new ElectronicInvoiceCloseClickListener(this));
		submitButton.setOnClickListener(new ElectronicInvoiceSubmitClickListener(this));

		url = getIntent().getStringExtra("url");
		// Without a url the page stays blank, but close and submit still work.
		if (url != null && url.length() > 0) {
			mWebView.loadUrl(url);
		}
	}

	/**
	 * 开票完成：告诉订单详情页，关闭本页
	 */
	final void submit() {
		Intent intent = new Intent();
		// The caller sees RESULT_OK with invoice set to "success".
		intent.putExtra("invoice", "success");
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history. The activity handles back only when no
		// history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
