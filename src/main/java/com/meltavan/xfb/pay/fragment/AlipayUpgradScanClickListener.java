/*
 * Opens the QR capture screen for the upgraded Alipay cashier's payOrder when the Createandpaytwo
 * channel is enabled and camera permission is held. Otherwise it shows a toast saying the feature
 * is not enabled, or asking for camera permission.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class AlipayUpgradScanClickListener implements View.OnClickListener {

    final AlipayUpgradCashierFragment alipayUpgradFragment;

    AlipayUpgradScanClickListener(AlipayUpgradCashierFragment fragment) {
        this.alipayUpgradFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PayManager.hasChannel("Createandpaytwo")) {
            // Only a CashierActivity host can start the scan. Any other host makes the click a
            // silent no-op, with no toast.
            if (alipayUpgradFragment.activity instanceof CashierActivity) {

                boolean hasCameraPerssion = CameraPermissionUtil.hasCameraPermission();
                if (hasCameraPerssion) {
                    CaptureQRCodeActivity.start(alipayUpgradFragment.activity, alipayUpgradFragment.payOrder);
                } else {
                    ToastUtil.showToast("请开启摄像头权限");
                }
            }
        } else {
            ToastUtil.showToast("暂未开通");
        }
    }
}
