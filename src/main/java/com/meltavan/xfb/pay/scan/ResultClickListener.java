/*
 * Closes the payment flow after a result dialog from JdPayHandler. It dismisses the dialog and
 * finishes AusCashierActivity when the order's source is 2. It then clears the current order in
 * PayManager and finishes the cashier and scanner activities. The final cast requires the
 * handler's activity to be a CaptureQRCodeActivity.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class ResultClickListener implements View.OnClickListener {
    final JdPayHandler owner;

    ResultClickListener(JdPayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();

        if (null != owner.payInfo && owner.payInfo.getSource() == 2) {
            ActivityCollector.getInstance().finishActivity("AusCashierActivity");
        }

        CashierState.isShowing = true;
        CashierState.isShowing = false;
        PayManager.getInstance().resetCurrentOrder();

        if (null != CashierActivity.instance) {
            CashierActivity.instance.finish();
        }
        ((CaptureQRCodeActivity) owner.activity).finish();
    }
}
