package com.meltavan.xfb.pay.activitys;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltavan.xfb.pay.view.ConfirmDialog;

/**
 * 网页加载进度显示
 * 
 */
public class WebViewActivity$MyWebChromeClient extends WebChromeClient {
	final WebViewActivity activity;

	public WebViewActivity$MyWebChromeClient(WebViewActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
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
		return true;
	}

}
