/*
 * Handler side of a coupon scan: startPay shows a spinner and runs CouponRunnable on the thread
 * pool, and handleMessage either passes the coupon data to the callback or shows an error dialog
 * picked by error code. Unlike the payment handlers it calls no reset and polls nothing.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

import java.util.HashMap;

public class CouponScanHandler extends PayHandler {

    public CouponScanHandler(BaseActivity activity, CaptureCallback scanner,
                             PayOrder payInfo) {
        super(activity, scanner, payInfo);
    }

    @Override
    public void startPay(String authCode) {
		LoadingDialog.showLoading(activity);
		CouponRunnable runnable = new CouponRunnable(this, authCode);
        ThreadPoolManager.getInstance().execute(runnable);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 525:
                LoadingDialog.dismissLoading();
                HashMap<String, String> result = payResult.getData();
                if (result != null && callback != null) {
                    // The scanned code from msg.obj is added under randomcode; a null map or
                    // callback skips the callback.
                    result.put("randomcode", (String) msg.obj);
                    callback.onResult(result);
                }
                break;
            case 526:
                LoadingDialog.dismissLoading();
                int code = (Integer) msg.obj;

                // For example 243 picks the locked-coupon text, while 245, with no branch of its
                // own, gets the last text.
                String message = code == 241 ? "优惠劵已使用" :
                        (code == 242 ? "无效会员" :
                                (code == 243 ? "优惠劵已锁定" :
                                        (code == 246 ? "不是当前商户的优惠劵" :
                                                (code == 264 ? "优惠劵不满足使用条件" : "优惠劵已失效"))));

                DialogUtil.showConfirmDialog(activity, message, "返回","", new CouponDialogListener(this));
                break;

            default:
        }
    }
}
