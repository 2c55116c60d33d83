package com.meltavan.xfb.pay.activitys;

class WebActivityHolder {


    final WebActivity webActivity;

    WebActivityHolder(WebActivity webActivity) {
        this.webActivity = webActivity;
    }
}
