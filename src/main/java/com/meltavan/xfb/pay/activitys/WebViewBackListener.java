package com.meltavan.xfb.pay.activitys;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
    final PayWebViewActivity webActivity;

    WebViewBackListener(PayWebViewActivity payWebViewActivity) {
        this.webActivity = payWebViewActivity;
    }

    @Override
    public void onClick(View view) {
        this.webActivity.onBackPressed();
    }
}
