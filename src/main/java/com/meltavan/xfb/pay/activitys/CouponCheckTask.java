package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * 验证扫到的优惠券（queryCouponsInfo，按当前订单金额），通过后把优惠金额填回优惠券页面
 */
class CouponCheckTask implements Runnable {

    final CouponActivity activity;
    final String couponCode;

    CouponCheckTask(CouponActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @Override
    public void run() {
        try {
            PayOrder order = PayManager.getInstance().getCurrentOrder();
            // With no current order, an empty amount is sent with the check.
            String amount = order == null ? "" : order.getAmount();
            XmlDataModel result = PayApi.getInstance().queryCoupon(couponCode, amount);
            if (result != null) {
                // The code is stored only on success, and before the message that fills in the
                // price.
                activity.couponCode = couponCode;
                activity.sendHandlerMessage(1, result.getData().get("couponprice"));
            }
        } catch (PayException e) {
            // 241 已使用、242 无效、246 非本商户、264 不满足条件等，按错误码提示
            activity.handleServiceException(e);
        } finally {
            // This sits in finally and runs on the UI thread, so the dialog closes on success,
            // error, or a null result alike.
            activity.runOnUiThread(new CouponDismissTask());
        }
    }

    /** 关闭加载框 */
    static class CouponDismissTask implements Runnable {
        @Override
        public void run() {
            LoadingDialog.dismissLoading();
        }
    }
}
