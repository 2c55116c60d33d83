/*
 * Hosts a PayWebView that opens the url extra and reports back to its caller, which started it for
 * a result. onCreate turns on JavaScript, disables the cache and registers a windowInterface
 * bridge backed by PayWebViewHolder. It then attaches PayWebChromeClient and PayWebViewClient,
 * both of which receive this activity. The history list of titles is popped on back navigation so
 * the title bar shows the earlier page's title.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.OnWebTitleListener;
import com.meltavan.xfb.pay.view.PayWebView;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.LinkedList;

public class PayWebViewActivity extends Activity {

    TitleBar titleBar;

    private PayWebView webView;
    private String url = "";
    /**
     * 标题
     */
    LinkedList history;

    private OnWebTitleListener progressListener = new PayWebChromeClient(this);

    /**
     * Uses startActivityForResult, so the caller's onActivityResult runs with this requestCode
     * when this screen closes.
     */
    public static void start(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, PayWebViewActivity.class);
        intent.putExtra("url", url);

        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_web_view);

        titleBar = (TitleBar) findViewById(R.id.title_bar);

        webView = (PayWebView) this.findViewById(R.id.webview);
        // The url is read before the view is configured; an empty one only raises a toast and
        // setup continues.
        loadUrlParam();

        webView.initSettings();

        webView.setClickable(true);

        webView.setUseWideViewPort(true);

        webView.setJavaScriptEnabled(true);

        // Page scripts reach PayWebViewHolder under the name windowInterface, the name
        // injectCloseHandler's script calls.
        webView.addJsInterface(new PayWebViewHolder(this), "windowInterface");

        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setProgressStyle(PayWebView.DEFAULT_PROGRESS_STYLE);

        // Created before the first page loads; onBackPressed reads and removes its entries.
        history = new LinkedList();

        webView.setListener(progressListener);

        //设置监听
        webView.setWebViewClient(new PayWebViewClient(this));

        //使用WebView加载显示url
        webView.loadUrl(url);

        titleBar.setLeftClickListener(new PayWebViewBackListener(this));
    }

    /**
     * 跳转处理
     *
     * @param context
     * @param intent
     * @return
     */
    public boolean canResolveIntent(Context context, Intent intent) {
        // True when at least one installed activity can handle the intent, letting a caller check
        // before startActivity and avoid ActivityNotFoundException.
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * 加载url参数
     */
    private void loadUrlParam() {
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("请求地址为空");
        }
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // Inside the page history it goes back one page, drops the last title and shows the one
        // before it. history must then still hold a title, because getLast on an empty LinkedList
        // throws NoSuchElementException.
        if (webView.canGoBack()) {
            webView.goBack();
            history.removeLast();
            titleBar.setTitle((String) history.getLast());
        } else {
            super.onBackPressed();
            setResult(200);
            finish();
        }
    }


    /**
     * Runs a script that makes every element named closeme call windowInterface.closeWindow when
     * clicked.
     */
    @JavascriptInterface
    final void injectCloseHandler() {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByName(\"closeme\"); for(var i=0;i<objs.length;i++) " +
                " { " +
                "   objs[i].onclick=function() "+
                "     {"+
                "          window.windowInterface.closeWindow();"+
                "      } "+
                " }})()");
    }
}
