package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.xfb.pay.AppConfig;

/**
 * 交易记录里的商城订单页，用网页显示。
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShopRecordFragment extends LazyLoadFragment {

    /** 商城订单列表页 */
    private static final String SHOP_RECORD_URL = "https://gateway.example/xqkp/XFBAppProduct/orderList.do?merid=";

    WebView mWebView;
    private boolean loaded;

    @Override
    protected View createView() {
        // loadData checks mWebView, so calls made before this view exists do nothing and leave
        // loaded false.
        mWebView = new WebView(activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 图片等页面加载完再显示，ShopRecordWebViewClient 里再打开
        settings.setLoadsImagesAutomatically(false);
        mWebView.setWebViewClient(new ShopRecordWebViewClient(this));
        mWebView.setOnKeyListener(new ShopRecordKeyListener(this));
        return mWebView;
    }

    @Override
    protected void loadData() {
        // 第一次切到这个页面时才加载
        if (mWebView != null && !loaded) {
            // loaded is set before loading, so later visits to the tab never reload the page.
            loaded = true;
            // The merchant id is AppConfig.userName, appended to the URL as it is.
            mWebView.loadUrl(SHOP_RECORD_URL + AppConfig.userName);
        }
    }
}
