/*
 * Shows a goods category web page in a PayWebView, with two JavaScript bridges named
 * "windowInterface" and "stub" and a title stack that drives the back button. init reads flag,
 * storecode and merid from the intent, and onCreate loads the category list URL built from merid
 * and storecode. Back either closes the activity when the current title is 商品分类, calls a
 * page-supplied JavaScript function, or steps back in history and pops a title. A file chooser
 * result under request 201 goes to whichever of two ValueCallbacks is pending, and that callback
 * is then cleared.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.OnWebTitleListener;
import com.meltavan.xfb.pay.view.PayWebView;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.LinkedList;

public class GoodsCategoryActivity extends BaseActivity {
    PayWebView webView;
    /**
     * 标题
     */
    TitleBar titleBar;
    /**
     * 标题堆栈
     */
    LinkedList titleStack;
    String currentUrl;
    /**
     * Single-URI and URI-array file callbacks. handleFileChooserResult serves the first non-null
     * one and nulls it after delivery.
     */
    ValueCallback uploadCallback;
    ValueCallback uploadCallbackArray;
    private String sortListUrl = "";
    /**
     * Name of a page JavaScript function to call on back. While it is null, back uses web history
     * instead.
     */
    String backJsFunction;
    private String storeCode;
    private String merId;
    private String flag;

    int loadState = 1;
    private int retryCount = 0;

    /**
     * The three extras read here decide whether onCreate loads the page.
     */
    @Override
    protected void init() {
        super.init();
        storeCode = getIntent().getStringExtra("storecode");
        merId = getIntent().getStringExtra("merid");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category_layout);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getResources().getString(R.string.goods_category_title));
        webView = (PayWebView) findViewById(R.id.webview);
        webView.requestWebFocus();// 获取焦点
        webView.setClickable(true);//可点击
        webView.setUseWideViewPort(true);
        webView.setJavaScriptEnabled(true);//开启JavaScript使用
        // The injected script in injectCloseHandler calls closeWindow through this same name,
        // windowInterface.
        webView.addJsInterface(new GoodsCategoryViewHolder(this), "windowInterface");
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setProgressStyle(PayWebView.PROGRESS_STYLE_BAR);
        titleStack = new LinkedList();
        webView.setListener(webListener);
        // setWebContentsDebuggingEnabled exists from API 19, and here it is turned on only when
        // the app is flagged debuggable.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 19) {
            webView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.setWebViewClient(new GoodsCategoryWebViewClient(this));
        webView.addJsInterface(new GoodsCategoryCacheHolder(this), "stub");
        titleBar.setBackClickListener(new GoodsCategoryBackClickListener(this));
        // The page loads only when flag, storecode and merid were all supplied; otherwise the view
        // stays empty.
        sortListUrl = "https://gateway.example/unionfb/merproductinfo/addsortlistApp.do?merid=";
        if (!StringUtil.isEmpty(flag) && !StringUtil.isEmpty(storeCode) && !StringUtil.isEmpty(merId))
            webView.loadUrl(sortListUrl + merId + "&storecode=" + storeCode);

    }


    /**
     * As a field initializer it runs before onCreate, so setListener in onCreate receives a
     * non-null listener.
     */
    private OnWebTitleListener webListener = new GoodsCategoryWebChromeClient(this);

    /**
     * The chooser result returns under request 201 and goes to handleFileChooserResult.
     */
    final void openImageChooser(int type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), 201);
    }


    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            // The title 商品分类 marks the root page, so back from it closes the activity rather than
            // moving through web history.
            if ("商品分类".equals(titleStack.getLast())) {
                super.onBackPressed();
                setResult(RESULT_CANCELED);
                finish();
            } else {
                if (backJsFunction != null) {
                    Logger.info("----------------------mBackUrl---------------------");
                    webView.loadUrl("javascript:" + backJsFunction + "()");
                } else {
                    // History and the title stack move together: going back pops one title and
                    // shows the new last one.
                    webView.goBack();
                    titleStack.removeLast();
                    try {
                        titleBar.setTitleText((String) titleStack.getLast());
                    } catch (Exception e) {
                        titleBar.setTitleText((String) titleStack.get(titleStack.size() - 1));
                    }
                }
            }
        } else {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
            finish();
        }
    }


    @JavascriptInterface
    final void injectCloseHandler() {
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByName(\"closeme\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.windowInterface.closeWindow();      }  }})()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 201) handleFileChooserResult(resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A cancelled or empty result gives the single callback null. The array callback always gets a
     * one-element array, with Uri.parse("") standing in when there is no URI.
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        Uri[] uris = null;
        if (uploadCallback != null) {
            Uri rt = data == null || resultCode != RESULT_OK ? null : data.getData();
            uploadCallback.onReceiveValue(rt);
            uploadCallback = null;
        } else if (uploadCallbackArray != null) {
            uris = new Uri[]{(data == null || resultCode != RESULT_OK) ? null : data.getData()};
            if (uris[0] != null) {
                uploadCallbackArray.onReceiveValue(uris);
            } else {
                uris[0] = Uri.parse("");
                uploadCallbackArray.onReceiveValue(uris);

            }
            uploadCallbackArray = null;
        }
    }

    @Override
    public void onDestroy() {
        // The page is switched to about:blank and the reference dropped before the base destroy
        // runs.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView = null;
        }
        super.onDestroy();
    }

}
