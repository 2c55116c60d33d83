/*
 * Opens the card barcode scanning screen for the fragment's current pay order when the tap occurs,
 * or shows a toast if that channel is not available.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class CancelClickListener implements View.OnClickListener {
    final VipPayFragment fragment;

    CancelClickListener(final VipPayFragment vipPayFragment) {
        this.fragment = vipPayFragment;
    }

    @Override
    public void onClick(View v) {
        // The scanner only opens when the CARDBARCODEPAY channel is enabled; it receives the
        // fragment's activity as context and its pay order.
        if (PayManager.hasChannel("CARDBARCODEPAY")) {
            CaptureQRCodeActivity.start(fragment.activity, fragment.payOrder);
        } else {
            ToastUtil.show("暂未开通");
        }
    }
}
