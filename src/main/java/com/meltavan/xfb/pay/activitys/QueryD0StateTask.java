/*
 * Queries merchant text from the pay service. When the flag is "00", it stores the d0flag value on
 * the activity as bankCardNumber, where OpenWebPageClickListener reads it. It URL-decodes the
 * t1text and d0text1 values, which are only logged.
 */
package com.meltavan.xfb.pay.activitys;

import java.net.URLDecoder;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.model.XmlDataModel;

/**
 * 查询D0提现接口
 */
class QueryD0StateTask implements Runnable {
    final WithdrawActivity activity;

    QueryD0StateTask(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            XmlDataModel dataModel = activity.payService.getMerText();
            if (dataModel != null) {
                // Any other flag, or a null model, leaves bankCardNumber unchanged.
                if ("00".equals(dataModel.getFlag())) {
                    activity.bankCardNumber = (String) dataModel.getData().get("d0flag");
                    // The single-argument URLDecoder.decode uses the platform default charset.
                    String t1Text = URLDecoder.decode((String) dataModel.getData().get("t1text"));
                    String d0Text = URLDecoder.decode((String) dataModel.getData().get("d0text1"));
                    Logger.debug("d0State=" + activity.bankCardNumber + ",t1Text=" + t1Text + ",d0Text=" + d0Text);
                }
            }
        } catch (PayException e) {
            activity.handleServiceException(e);
        }
    }
}
