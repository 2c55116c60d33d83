/*
 * Opens the QR-code capture screen for the current order. This happens only when the QQBARCODEPAY
 * channel is enabled and camera permission is granted; otherwise a toast asks for camera
 * permission or reports the channel as not yet enabled.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class QQScanClickListener implements View.OnClickListener {
    final QQPayFragment fragment;

    QQScanClickListener(QQPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PayManager.hasChannel("QQBARCODEPAY")) {
            if (CameraPermissionUtil.hasPermission())
                CaptureQRCodeActivity.start(fragment.activity, fragment.orderInfo);
            else
                ToastUtil.show("请开启摄像头权限");
        } else {
            ToastUtil.show("暂未开通");
        }
    }
}
