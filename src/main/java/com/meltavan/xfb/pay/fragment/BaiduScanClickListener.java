/*
 * Starts QR capture for the Baidu order when the bfbbarcode channel is enabled and camera
 * permission is granted. Otherwise it shows a toast.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class BaiduScanClickListener implements View.OnClickListener {
    final BaiduCashierFragment baiduFragment;

    BaiduScanClickListener(BaiduCashierFragment fragment) {
        this.baiduFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PayManager.hasChannel("bfbbarcode")) {
            // There is no CashierActivity host check here, unlike the Alipay listeners; whatever
            // activity the fragment holds is passed to the capture screen.
            boolean hasCameraPerssion = CameraPermissionUtil.hasCameraPermission();
            if (hasCameraPerssion) {
                CaptureQRCodeActivity.start(baiduFragment.activity, baiduFragment.payOrder);
            } else {
                ToastUtil.showToast("请开启摄像头权限");
            }
        } else {
            ToastUtil.showToast("暂未开通");
        }
    }
}
