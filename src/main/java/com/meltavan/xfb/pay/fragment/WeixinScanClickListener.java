/*
 * Opens the QR capture activity for the Weixin payOrder when the TENBARCODEPAY channel is enabled
 * and the camera may be used. Otherwise a toast says which check failed.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class WeixinScanClickListener implements View.OnClickListener {

    final WeixinCashierFragment cashierFragment;

    WeixinScanClickListener(WeixinCashierFragment fragment) {
        this.cashierFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PayManager.hasChannel("TENBARCODEPAY")) {

            boolean hasCameraPerssion = CameraPermissionUtil.hasCameraPermission();

            // Without camera permission the user is only asked by toast to enable it; nothing
            // requests the permission here.
            if (hasCameraPerssion) {
                CaptureQRCodeActivity.start(cashierFragment.activity, cashierFragment.payOrder);
            } else {
                ToastUtil.showToast("请开启摄像头权限");
            }
        } else {
            ToastUtil.showToast("暂未开通");
        }
    }
}// end of class
