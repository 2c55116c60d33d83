/*
 * Pay handler for scanned red-packet codes. startPay shows a loading indicator and runs
 * RedPacketQueryTask on the fixed thread pool, and handleMessage turns that task's messages into
 * UI. Message 526 carries an error code and shows a one-button dialog. Message 528 carries the
 * scanned code and forwards the looked-up data to the capture callback.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

import java.util.HashMap;

public class RedPacketPayHandler extends PayHandler {

    public RedPacketPayHandler(BaseActivity activity, CaptureCallback callback, PayOrder payOrder) {
        super(activity, callback, payOrder);
    }

    @Override
    public void startPay(String code) {
        LoadingDialog.showLoading(this.activity);
        RedPacketQueryTask task = new RedPacketQueryTask(this, code);
        ThreadPoolManager.getFixedExecutor().execute(task);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 526:
                // obj is an Integer set by RedPacketQueryTask. Each of the nine codes that task
                // forwards gets its own text, and any other value keeps the default unknown-error
                // text.
                int errorCode = (Integer) message.obj;
                String text = "未知错误";
                if (errorCode == 242) {
                    text = "无效会员";
                } else if (errorCode == 247) {
                    text = "红包不属于当前商户发布";
                } else if (errorCode == 248) {
                    text = "店面不适配";
                } else if (errorCode == 249) {
                    text = "红包已使用";
                } else if (errorCode == 250) {
                    text = "红包已锁定";
                } else if (errorCode == 251) {
                    text = "红包已失效";
                } else if (errorCode == 252) {
                    text = "用户未注册";
                } else if (errorCode == 265) {
                    text = "红包未到使用日期";
                } else if (errorCode == 264) {
                    text = "红包不满足使用条件";
                }

                // Only the "返回" button is labelled, and its handler closes the scanner screen.
                DialogUtil.showConfirmDialog(this.activity, text, "返回", "", new RedPacketDialogListener(this));
                break;
            case 528:
                // The response's own data map is changed in place: the scanned code is added under
                // "randomcode" before the map goes to the callback. With no data or no callback,
                // nothing happens.
                HashMap data = this.payResult.getData();
                if (data != null && this.callback != null) {
                    data.put("randomcode", (String) message.obj);
                    this.callback.onResult(data);
                }

        }

    }

}
