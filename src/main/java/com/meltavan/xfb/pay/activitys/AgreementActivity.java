/*
 * Shows the service agreement as a web page. onCreate inflates the layout and points the WebView
 * at the agreement address with caching off, so each visit fetches the page again. It then sets
 * the title text from resources and attaches the back and web-client handlers.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.view.TitleBar;

public class AgreementActivity extends BaseActivity {
    private TitleBar titleBar;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        mWebView = (WebView) findViewById(R.id.webview_agreement);
        mWebView.loadUrl("https://customer.pay.example/mc/kjsy/agreement.htm");
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        titleBar = (TitleBar) findViewById(R.id.title_agreement);
        titleBar.setTitleText(getResources().getString(R.string.agreement_title));
        titleBar.setBackClickListener(new AgreementBackClickListener(this));
        mWebView.setWebViewClient(new AgreementWebViewClient(this));
    }

}
