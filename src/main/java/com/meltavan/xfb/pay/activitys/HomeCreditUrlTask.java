/*
 * Background call that reads citicUrl from the credit URL response and stores it in the static
 * AppConfig.creditCardUrlWithParams. It needs a non-null model and data and a flag of "00".
 * Anything else, or a missing citicUrl, keeps the previous value, and a PayException is only
 * printed.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;

/**
 * 获取信用卡地址 citicUrl
 */
class HomeCreditUrlTask implements Runnable {

    final HomeActivity activity;

    HomeCreditUrlTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            XmlDataModel model = activity.payService.getCreditUrl();
            if(model != null && model.getData() != null && model.getFlag().equals("00")){
                String creditUrl = (String)model.getData().get("citicUrl");
                
                if(creditUrl != null){
                    AppConfig.creditCardUrlWithParams = creditUrl;
                    Logger.info("getCreditUrl:" + creditUrl);
                }
            }
        } catch (PayException e) {
            e.printStackTrace();
        }
    }
}
