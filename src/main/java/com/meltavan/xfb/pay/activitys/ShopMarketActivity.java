/*
 * Hosts a web page in a PayWebView, loading the URL passed as the intent extra "url" with
 * JavaScript on, caching off and a bar-style progress indicator. Header buttons get listeners from
 * helper classes, and a JavaScript interface named "windowInterface" is registered through
 * ShopMarketRefHolder. Back presses walk the web history and pop a list of titles to restore the
 * header text. When no history remains, the activity finishes with a slide-out animation.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.OnWebTitleListener;
import com.meltavan.xfb.pay.view.PayWebView;

import java.util.LinkedList;

public class ShopMarketActivity extends Activity {
    PayWebView webView;
    private LinearLayout backButton, closeButton, homeButton;
    private OnWebTitleListener webTitleListener = new ShopMarketWebChromeClient(this);
    TextView titleText;
    /**
     * Raw list whose last element is shown as the header title; each back navigation removes the
     * last entry.
     */
    LinkedList titleHistory;
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shop_market);

        webView = (PayWebView) findViewById(R.id.webView1);
        backButton = (LinearLayout) this.findViewById(R.id.btn_back);
        closeButton = (LinearLayout) this.findViewById(R.id.btn_close);
        homeButton = (LinearLayout) this.findViewById(R.id.btn_home);
        titleText = (TextView) this.findViewById(R.id.title);

        // Must run before loadUrl below so that url holds the extra; an empty value only shows a
        // toast, and loading still proceeds.
        readUrlFromIntent();
        webView.requestWebFocus();
        webView.setClickable(true);
        webView.setUseWideViewPort(true);
        webView.setJavaScriptEnabled(true);
        webView.addJsInterface(new ShopMarketRefHolder(this), "windowInterface");
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置进度条样式
        webView.setProgressStyle(PayWebView.PROGRESS_STYLE_BAR);
        titleHistory = new LinkedList();
        webView.setListener(webTitleListener);
        webView.setWebViewClient(new ShopMarketWebClient(this));

        webView.loadUrl(url);


        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new ShopMarketBackListener(this));
        closeButton.setOnClickListener(new ShopMarketCloseListener(this));
        homeButton.setOnClickListener(new ShopMarketBackClickListener(this));
    }

    private void readUrlFromIntent() {
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) ToastUtil.show("请求地址为空");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            // Example: with titles [A, B, C], going back removes C and shows B; with only [A],
            // removal empties the list and the header keeps its text.
            if (titleHistory != null && titleHistory.size() > 0) {
                titleHistory.removeLast();
                if (titleHistory.size() > 0 && titleHistory.getLast() != null) {
                    titleText.setText((CharSequence) titleHistory.getLast());
                }

            }
        } else {
            super.onBackPressed();
            this.setResult(200);
            this.finish();
        }
    }

    @JavascriptInterface
    final void bindCloseButtons() {
        // Injects a script that gives every element named "closeme" a click handler calling
        // windowInterface.closeWindow(), the interface registered in onCreate.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByName(\"closeme\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.windowInterface.closeWindow();  " +
                "    }  " +
                "}" +
                "})()");
    }

    @Override
    public void finish() {
        super.finish();
        // Placing the transition here makes every finishing path, including back presses, use the
        // slide animation.
        applyCloseAnimation();
    }

    protected void applyCloseAnimation() {
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading a blank page stops the current content before the reference is dropped.
            webView.loadUrl("about:blank");
            webView = null;
        }
        super.onDestroy();
    }
}
