package com.meltavan.xfb.pay.view;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Callbacks from a web view: the page title, plus both the older single-Uri and the newer
 * array-based file chooser entry points.
 */
public interface OnWebTitleListener {
	void onReceivedTitle(WebView view, String title);


	/**
	 *  开启本地文件系统回调
	 * @param uploadMsg  回调消息
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg);



	/**
	 *  开启本地文件系统回调
	 * @param webView  网页视图
	 * @param filePathCallback  文件路径回调
	 * @param fileChooserParams  文件选择参数
	 */
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);


}
