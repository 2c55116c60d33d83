/*
 * Starts the QR scanner for a coupon when camera permission is granted; otherwise it shows a toast
 * asking the user to enable camera permission.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.DefaultScanQRCode;

class CouponScanClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponScanClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This method does not request the permission itself; without it, the method only shows
        // the toast.
        if (CameraPermissionUtil.hasCameraPermission()) {
            DefaultScanQRCode.start(activity,
                    300,
                    2);
        } else {
            ToastUtil.show("请开启摄像头权限");
        }
    }
}
