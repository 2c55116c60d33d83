/*
 * Background call that reads notifyUrl from the response data, stores it in the static
 * AppConfig.channel and logs it under the devlog tag. A null response, null data or missing
 * notifyUrl leaves channel unchanged, and the response flag is not checked. A PayException is only
 * printed.
 */
package com.meltavan.xfb.pay.activitys;

import android.util.Log;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;

/**
 * 获取通知回调地址 notifyUrl
 */
class HomeCallbackUrlTask implements Runnable {

    final HomeActivity activity;

    HomeCallbackUrlTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            XmlDataModel model = activity.payService.getNotifyUrl();
            if(model != null && model.getData() != null){
                String posCallBackUrl = (String) model.getData().get("notifyUrl");
                if(posCallBackUrl != null ){
                    AppConfig.channel = posCallBackUrl;
                    Log.i("devlog" , "posCallBackUrl:" + posCallBackUrl);
                }
            }
        } catch (PayException e) {
            e.printStackTrace();
        }
    }
}
